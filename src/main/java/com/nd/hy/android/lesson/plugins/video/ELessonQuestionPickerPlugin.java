/*
 * Shows a bubble for an in-video exercise question that the user picks on the player, placed
 * centred on the tapped point. onQuestionPick stores the question and tap coordinates, then runs
 * onCreated to fill in the question number, its time and the redo mark. A layout listener waits
 * until the bubble has a measured size, then moves the plugin entry so the bubble is centred and
 * shows it. A click checks whether an earlier question is still undone before it starts the
 * exercise in DO mode. Toolbar hiding and mode changes both hide the bubble.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.listener.OnQuestionPickListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/**
 * 提问气泡
 */
public class ELessonQuestionPickerPlugin extends VideoPlugin implements OnToolBarListener, OnQuestionPickListener,
        View.OnClickListener {

    private FrameLayout mFlContainer;
    private TextView mTvTime;
    private TextView mTvTitle;
    private TextView mTvRedo;

    private VideoQuestion mVideoQuestion;
    /**
     * Tap coordinates from onQuestionPick; the bubble's centre is placed on this point.
     */
    private int mX;
    private int mY;
    /**
     * True from a pick until the first layout with a nonzero size has positioned the bubble; while
     * true the container is not made visible directly.
     */
    private boolean mIsNewView;
    /**
     * Kept so onCreated can remove the old listener before adding a new one; otherwise each pick
     * would stack another listener.
     */
    private View.OnLayoutChangeListener mLayoutChangeListener;
    public ELessonQuestionPickerPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The player creates its plugins at its start, before a question is picked: this runs again for the
        // entered question
        if (mVideoQuestion == null) {
            return;
        }
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRedo = (TextView) findViewById(R.id.tv_redo);

        // findQuestionIndexBy is zero-based, so the title shows 1 for the first question.
        String title = String.format(AppContextUtil.getString(R.string.e_lesson_break_point_exercise),
            VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion)+1);
        // The in-time is in seconds; TimeUtils expects milliseconds, so 90 becomes 90000.
        long inTime = mVideoQuestion.getQuestionInTime()*1000L;
        mTvTime.setText(TimeUtils.millisToString(inTime, false));
        mTvTitle.setText(title);

        if (mVideoQuestion.isIsAnswered()) {
            mTvRedo.setVisibility(View.VISIBLE);
        } else {
            mTvRedo.setVisibility(View.GONE);
        }

        mFlContainer.setOnClickListener(this);
        if (!mIsNewView) {
            mFlContainer.setVisibility(View.VISIBLE);
        }
        mFlContainer.removeOnLayoutChangeListener(mLayoutChangeListener);
        mLayoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                final int w = mFlContainer.getMeasuredWidth();
                final int h = mFlContainer.getMeasuredHeight();
                if (w > 0 && h > 0 && mIsNewView) {
                    // Centres the bubble on the tap: with mX 300 and width 200, left becomes 200;
                    // top is found the same way from mY and the height.
                    getPluginEntry().left = mX - w / 2;
                    getPluginEntry().top = mY - h / 2;
                    // Cleared before show(true) so later layout passes do not move the bubble
                    // again.
                    mIsNewView = false;
                    show(true);
                }
            }
        };
        mFlContainer.addOnLayoutChangeListener(mLayoutChangeListener);
    }

    @Override
    public void onToolBarStateChanged(boolean isVisible) {
        if (!isVisible) {
            hide();
        }
    }

    @Override
    public void onToolBarActionEnd() {

    }

    @Override
    public void onToolBarActionStart() {

    }

    @Override
    public void onQuestionPick(VideoQuestion question, int x, int y) {
        this.mVideoQuestion = question;
        mX = x;
        mY = y;
        show(true);
        // Set before onCreated so that it leaves the container's visibility to the layout
        // listener, which first positions the bubble.
        mIsNewView = true;
        onCreated();
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        hide();
    }

    @Override
    public void onClick(View v) {
        hide();
        // Null when no question is left undone; the check below then lets any picked question
        // start.
        VideoQuestion undoFirstQuestion = VideoExercisePlayer.get(getAppId()).findFirstUndoQuestion();
        if (undoFirstQuestion!=mVideoQuestion && undoFirstQuestion!=null) {
            //存在其它未做题时, 若它排在所选题之前, 则先提示去做该题
            int undoIndex = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(undoFirstQuestion);
            int redoIndex = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion);

            // Example: the first undone question is at index 1 and the picked one at index 3, so 3
            // > 1 and the toast asks for question 2 instead of starting.
            if (redoIndex>undoIndex) {
                ToastUtil.showShort(String.format(
                        AppContextUtil.getString(com.nd.sdp.ele.android.video.exercise.R.string.plt_vd_please_do_exercise),
                        undoIndex+1));
                return;
            }
        }

        // Starts the exercise in DO mode, then hands the same question to the player's question
        // receiver.
        VideoExerciseNotification.getNotificationService(getAppId()).onStartExercise(mVideoQuestion, OnExerciseListener.Mode.DO);
        VideoExercisePlayer.get(getAppId()).getVideoQuestionReceiver().setVideoQuestion(mVideoQuestion);
    }
}
