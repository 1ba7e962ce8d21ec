/*
 * Shows an exercise page in place of the CoursePlayer view by putting a fragment into the
 * container's child fragment manager. The fragment's class comes from the course's extra data.
 * start removes any earlier page, hides the cover, forces portrait and leaves full screen. open
 * builds the fragment, hands it the ResourceProvider and records its name in the static TAG, which
 * stop then uses to find and remove it.
 */
package com.nd.hy.android.platform.course.core.player.exercise;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;

public class ExercisePlayer extends AbsPlayer {

    public static final String BK_EXERCISE_CLASS = "bk_exercise_class";

    /**
     * Static, so it holds the simple name of the fragment opened last by any instance, and stop
     * looks up that name.
     */
    static public String TAG;

    public ExercisePlayer(ICoursePlayerContainer activity, CoursePlayer coursePlayer) {
        super(activity, coursePlayer);
    }

    @Override
    public void start() {
        // Removing the previous exercise page first keeps at most one page in the slot.
        this.stop();
        if (mCoverView != null) {
            mCoverView.setVisibility(View.GONE);
        }

        mDelegate.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mDelegate.setFullScreen(false);
    }

    @Override
    public void open(ResourceProvider resourceProvider) {
        // Unchecked cast: the exData entry must be a Fragment subclass with an accessible
        // no-argument constructor for newInstance below.
        Class<? extends Fragment> exerciseClass = (Class<? extends Fragment>) resourceProvider.getPlatformCourseInfo().getExData().get(BK_EXERCISE_CLASS);

        if (exerciseClass == null) {
            Ln.e("未配置练习准备页！");
            return;
        }

        Fragment exerciseFragment = null;
        try {
            exerciseFragment = exerciseClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (exerciseFragment == null) {
            Ln.e("Exercise Fragment Create Fail! " + exerciseClass.getName());
            return;
        }
        try {
            Bundle args = new Bundle();
            // The provider is passed as a Serializable under the key "exercise_provider".
            args.putSerializable("exercise_provider", resourceProvider);
            exerciseFragment.setArguments(args);
            TAG = exerciseFragment.getClass().getSimpleName();
            FragmentTransaction ft = mDelegate.getSupportFragmentManager().beginTransaction();
            // Uses the player view's id as the container, so the fragment replaces whatever sits
            // in that slot; state loss is tolerated.
            ft.replace(mCoursePlayer.getId(), exerciseFragment, TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    public void stop() {
        try {
            Fragment exercisePlayer = mDelegate.getSupportFragmentManager().findFragmentByTag(TAG);
            if (exercisePlayer != null) {
                FragmentTransaction ft = mDelegate.getSupportFragmentManager().beginTransaction();
                ft.remove(exercisePlayer);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    public void setArguments(Bundle bundle) {

    }


    @Override
    public void setFullScreen(boolean isFullScreen) {
    }
}
