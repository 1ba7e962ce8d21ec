/*
 * Shows a floating panel for a video question picked on the player, with the question's number,
 * its time point and a redo label once it has been answered, centered on the point where it was
 * picked. onQuestionPick stores the question and the point, marks the panel as new and reruns
 * onCreated. onCreated binds the views and adds a layout listener that places and shows the panel
 * after its first measured layout. A click hides the panel and starts the exercise in DO mode,
 * unless an earlier question is still undone. Pausing playback or changing mode hides the panel.
 */
package com.nd.sdp.android.coursev5.video.plugin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.coursev5.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.engine.tools.TimeUtils;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.listener.OnQuestionPickListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

public class ELessonQuestionPickerPlugin extends VideoPlugin implements OnToolBarListener, OnQuestionPickListener,
        View.OnClickListener {

    private TextView mTvRedo;
    private TextView mTvTitle;
    private TextView mTvTime;
    private FrameLayout mFlContainer;
    /**
     * True from a pick until the first measured layout has placed the panel; while it is true,
     * onCreated leaves the container's visibility alone.
     */
    private boolean mIsNewView;
    /**
     * Pick coordinates, used as the center of the panel.
     */
    private int mX;
    private int mY;
    private VideoQuestion mVideoQuestion;
    private View.OnLayoutChangeListener mLayoutChangeListener;

    public ELessonQuestionPickerPlugin(PluginContext mPluginContext, PluginEntry mPluginEntry) {
        super(mPluginContext, mPluginEntry);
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

        // The player's index is zero-based, so a question at index 2 is titled as number 3.
        String title = String.format(AppContextUtil.getString(R.string.e_course_v5_vd_break_point_exercise),
                VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion) + 1);
        // The question time is taken as seconds and turned into milliseconds for the formatter, so
        // 90 becomes 90000 and is shown as a minute and a half.
        long questionTime = mVideoQuestion.getQuestionInTime() * 1000L;
        mTvTime.setText(TimeUtils.millisToString(questionTime, false));
        mTvTitle.setText(title);
        if (mVideoQuestion.isIsAnswered()) {
            mTvRedo.setVisibility(View.VISIBLE);
        } else {
            mTvRedo.setVisibility(View.GONE);
        }
        mFlContainer.setOnClickListener(this);
        // A panel that is already placed is shown at once; a new one waits for the layout listener
        // below.
        if (!mIsNewView) {
            mFlContainer.setVisibility(View.VISIBLE);
        }
        // Once measured, center a newly picked panel on the pick position
        mFlContainer.removeOnLayoutChangeListener(mLayoutChangeListener);
        mLayoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int mWidth = mFlContainer.getMeasuredWidth();
                int mHeight = mFlContainer.getMeasuredHeight();
                // Only the first sized layout after a pick moves the panel, because clearing
                // mIsNewView makes later layouts skip this block; a pick at (400, 300) with a
                // 200x100 panel gives left 300 and top 250.
                if (mWidth > 0 && mHeight > 0 && mIsNewView) {
                    getPluginEntry().left = mX - mWidth / 2;
                    getPluginEntry().top = mY - mHeight / 2;
                    mIsNewView = false;
                    show(true);
                }
            }
        };
        mFlContainer.addOnLayoutChangeListener(mLayoutChangeListener);
    }

    @Override
    public void onToolBarActionStart() {

    }

    @Override
    public void onToolBarActionEnd() {

    }

    @Override
    public void onToolBarStateChanged(boolean isPlay) {
        if (!isPlay) {
            this.hide();

        }
    }

    @Override
    public void onQuestionPick(VideoQuestion questionModel, int x, int y) {
        // The fields are set before onCreated runs, since onCreated returns early while
        // mVideoQuestion is null.
        mVideoQuestion = questionModel;
        mX = x;
        mY = y;
        show(true);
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
        this.hide();
        VideoQuestion handlingQuestion = VideoExercisePlayer.get(getAppId()).findFirstUndoQuestion();
        // The comparison is by reference; when the picked question is the first undone one, or
        // none is undone, the exercise starts directly.
        if (handlingQuestion != mVideoQuestion && handlingQuestion != null) {
            int handleQuestionIndex = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(handlingQuestion);
            int curQuestionIndex = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion);
            // With the first undone question at index 1 and the picked one at index 3, a toast
            // asks for question 2 and nothing starts; a picked question at or before index 1 goes
            // ahead.
            if (curQuestionIndex > handleQuestionIndex) {
                ToastUtil.showShort(String.format(AppContextUtil.getString(com.nd.sdp.ele.android.video.exercise.R.string.plt_vd_please_do_exercise), handleQuestionIndex+1));
                return;
            }
        }

        VideoExerciseNotification.getNotificationService(getAppId()).onStartExercise(
                mVideoQuestion,
                OnExerciseListener.Mode.DO);

        // After notifying the exercise start, the question is handed to the player's receiver.
        VideoExercisePlayer.get(getAppId()).getVideoQuestionReceiver().setVideoQuestion(mVideoQuestion);
    }
}
