/*
 * Player for exercise resources. Instead of playing media, it creates a Fragment from a class
 * stored in the course info's extra data and puts it at the CoursePlayer's view id through the
 * container's fragment manager. start removes any earlier exercise fragment, hides the cover and
 * forces portrait, non-full-screen display. stop removes the fragment by the static TAG that open
 * records.
 */
package com.nd.hy.android.lesson.core.player.exercise;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.base.AbsPlayer;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.widget.CoursePlayer;

public class ExercisePlayer extends AbsPlayer {

    public final static String BK_EXERCISE_CLASS = "bk_exercise_class";

    /**
     * Set in open to the simple class name of the created fragment. It is static, so stop removes
     * the fragment that any ExercisePlayer opened last.
     */
    public static String TAG;

    public ExercisePlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer) {
        super(delegate, coursePlayer);
    }

    @Override
    public void start() {
        // Removes a fragment left from an earlier open before the view is reset.
        stop();
        if (mCoverView != null) {
            mCoverView.setVisibility(View.GONE);
        }

        //Activity回复屏幕方向
        mDelegate.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mDelegate.setFullScreen(false);
    }

    @Override
    public void stop() {

        // Failures are logged, not thrown.
        try {
            Fragment exerciseFragment = mDelegate.getSupportFragmentManager().findFragmentByTag(TAG);
            if (exerciseFragment != null) {
                FragmentTransaction fragmentTransaction = mDelegate.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(exerciseFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            Ln.e(e);
        }

    }

    @Override
    public void open(ResourceProvider provider) {

        Class clz = (Class) provider.getPlatformCourseInfo().getExData().get(BK_EXERCISE_CLASS);
        // Without a configured class, it logs and returns without showing anything.
        if (clz == null) {
            Ln.e("未配置练习准备页！");
            return;
        }

        Fragment exerciseFragment = null;
        try {
            // Needs an accessible no-argument constructor. If that fails, exerciseFragment stays
            // null and the method returns below.
            exerciseFragment = (Fragment) clz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (exerciseFragment == null) {
            Ln.e("Exercise Fragment Create Fail! " + clz.getName());
            return;
        }
        try {
            Bundle arg = new Bundle();
            // The provider travels as a Serializable argument under the key exercise_provider.
            arg.putSerializable("exercise_provider", provider);
            exerciseFragment.setArguments(arg);

            TAG = exerciseFragment.getClass().getSimpleName();

            FragmentTransaction fragmentTransaction = mDelegate.getSupportFragmentManager().beginTransaction();
            // replace puts the fragment in the container whose id is the CoursePlayer's view id.
            fragmentTransaction.replace(mCoursePlayer.getId(), exerciseFragment, TAG);

            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }

    }

    @Override
    public void setArguments(Bundle bundle) {

    }
}
