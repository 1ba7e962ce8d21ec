/*
 * Shows a small popup for a breakpoint question picked on the video timeline and, when it is
 * tapped, starts that question unless an earlier question is still undone. onQuestionPick stores
 * the question and the tap point, calls show(true) and marks the view as new. onCreated fills the
 * title, time and redo label from that stored question, so it relies on onQuestionPick having set
 * it, and then attaches a layout listener. Once the container has a real measured size, the
 * listener centres the plugin on the stored point and shows it again. The popup hides when the
 * toolbar hides, when the mode changes and on its own click.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.efv.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.listener.OnQuestionPickListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/**
 * 微课
 */
public class ELessonQuestionPickerPlugin extends VideoPlugin implements OnToolBarListener,
        OnQuestionPickListener, View.OnClickListener {

    private FrameLayout mFlContainer;
    private TextView mTvRedo;
    private TextView mTvTime;
    private TextView mTvTitle;
    private VideoQuestion mVideoQuestion;
    /**
     * Point where the question was picked; the layout listener uses it as the centre of the popup
     * once the popup's size is known.
     */
    private int mX;
    private int mY;
    /**
     * True from a pick until the first layout with a non-zero size; while true, onCreated does not
     * make the container visible and the layout listener still has to place it.
     */
    private boolean mIsNewView;
    private View.OnLayoutChangeListener mLayoutChangeListener;

    public ELessonQuestionPickerPlugin(PluginContext context,
                                       PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mFlContainer = (FrameLayout) findViewById(R.id.fl_container);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRedo = (TextView) findViewById(R.id.tv_redo);

        // The format string takes the question's one-based position, so a question at index 2 is
        // shown as 3.
        String title = String.format(AppContextUtil.getString(R.string.efv_break_point_exercise),
                VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion) + 1);
        // The question time is multiplied by 1000 to give milliseconds for TimeUtils, e.g. 75
        // becomes 75000; the long literal keeps the product in long arithmetic.
        long time = mVideoQuestion.getQuestionInTime() * 1000L;

        mTvTime.setText(TimeUtils.millisToString(time, false));
        mTvTitle.setText(title);

        if (mVideoQuestion.isIsAnswered()) {
            mTvRedo.setVisibility(View.VISIBLE);
        } else {
            mTvRedo.setVisibility(View.GONE);
        }
        mFlContainer.setOnClickListener(this);

        // A view that has already been placed is made visible at once; a new view waits for the
        // layout listener to place it.
        if (!mIsNewView) {
            mFlContainer.setVisibility(View.VISIBLE);
        }
        // The previous listener is removed before a new one is added, so repeated onCreated calls
        // do not stack listeners that would each move the popup.
        mFlContainer.removeOnLayoutChangeListener(mLayoutChangeListener);
        mLayoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = mFlContainer.getMeasuredWidth();
                int height = mFlContainer.getMeasuredHeight();
                if (width > 0 && height > 0 && mIsNewView) {
                    // Centres the plugin on the pick point, e.g. a tap at x = 300 with a width of
                    // 200 gives left = 200.
                    getPluginEntry().left = mX - width / 2;
                    getPluginEntry().top = mY - height / 2;
                    // The flag is cleared before show(true), so later layout passes leave the
                    // position alone.
                    mIsNewView = false;
                    show(true);
                }
            }
        };
        mFlContainer.addOnLayoutChangeListener(mLayoutChangeListener);
    }

    @Override
    public void onToolBarStateChanged(boolean visible) {
        if (!visible) {
            hide();
        }
    }

    @Override
    public void onToolBarActionStart() {

    }

    @Override
    public void onToolBarActionEnd() {

    }

    @Override
    public void onQuestionPick(VideoQuestion videoQuestion, int x, int y) {
        mVideoQuestion = videoQuestion;

        mX = x;
        mY = y;

        show(true);

        // Marks the popup as waiting for placement; the layout listener centres it on (mX, mY) and
        // then clears the flag.
        mIsNewView = true;
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        hide();
    }

    @Override
    public void onClick(View view) {
        // The popup hides on every click, including one that is refused below.
        hide();
        VideoQuestion firstUndoQuestion = VideoExercisePlayer.get(getAppId()).findFirstUndoQuestion();
        // The click is refused only when the first undone question is a different one with a lower
        // index than the picked one; the toast then carries that question's one-based number. A
        // picked question at or before the first undone one passes.
        if (firstUndoQuestion != mVideoQuestion && firstUndoQuestion != null) {
            int index = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(firstUndoQuestion);
            if (VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion) > index) {
                ToastUtil.showShort(String.format(AppContextUtil.getString(com.nd.sdp.ele.android.video.exercise.R.string.plt_vd_please_do_exercise), index + 1));
                return;
            }
        }
        // Listeners are told the exercise starts in DO mode, and then the receiver is given the
        // picked question.
        VideoExerciseNotification.getNotificationService(getAppId()).onStartExercise(mVideoQuestion, OnExerciseListener.Mode.DO);
        VideoExercisePlayer.get(getAppId()).getVideoQuestionReceiver().setVideoQuestion(mVideoQuestion);
    }

}
