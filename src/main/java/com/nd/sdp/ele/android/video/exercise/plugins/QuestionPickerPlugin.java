/*
 * Shows a popup button above a tapped question marker that names the question, and on tap enters
 * it unless an earlier question is still undone. Marker clicks in VideoExercisePlugin arrive at
 * onQuestionPick with screen coordinates. onQuestionPick places the plugin entry centred on x with
 * its bottom at y, shows it, and runs onCreated again to set the label. The popup hides when the
 * toolbar hides, when the mode changes, or when it is tapped.
 */
package com.nd.sdp.ele.android.video.exercise.plugins;

import android.view.View;
import android.widget.Button;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.util.ToastUtil;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.exercise.R;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnQuestionPickListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

/**
 * 当前试题选择
 */

public class QuestionPickerPlugin extends VideoPlugin implements OnToolBarListener, OnQuestionPickListener, View.OnClickListener {

    /**
     * Popup button whose text is the question's 1-based title.
     */
    private Button mBtnQuestionEnter;

    /**
     * The most recently picked question; it is null before the first pick, and onCreated skips
     * binding while it is null.
     */
    private VideoQuestion mVideoQuestion;

    public QuestionPickerPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The player creates its plugins at its start, before a question is entered: this runs again for the
        // entered question
        if (mVideoQuestion == null) {
            return;
        }
        mBtnQuestionEnter = (Button)findViewById(R.id.btn_question_enter);
        // A question at index 0 is labelled with the number 1.
        int index = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion);
        String title = String.format(getContext().getResources().getString(R.string.plt_vd_video_exercise), index + 1);
        mBtnQuestionEnter.setText(title);
        mBtnQuestionEnter.setOnClickListener(this);

    }

    @Override
    public void onToolBarActionStart() {

    }

    @Override
    public void onToolBarActionEnd() {

    }

    @Override
    public void onToolBarStateChanged(boolean onShow) {
        // The popup belongs to the toolbar, so it hides whenever the toolbar hides.
        if(!onShow){
            hide();
        }
    }

    @Override
    public void onQuestionPick(VideoQuestion videoQuestion, int x, int y) {
        this.mVideoQuestion = videoQuestion;
        // Centres the popup on the marker and puts its bottom at y. With width 200, height 80, x
        // 500 and y 600, left becomes 400 and top 520.
        getPluginEntry().left = x - getPluginEntry().width/2;
        getPluginEntry().top = y - getPluginEntry().height;
        show(true);
        // Runs after the question is stored so the label reflects the new pick.
        onCreated();
    }

    @Override
    public void onModeChanged(Mode currentMode) {
        super.onModeChanged(currentMode);
        hide();
    }

    @Override
    public void onClick(View v) {

        // Hides first, so the popup closes even when entry is refused below.
        hide();
        /**
         * 不是当前该试题， 而且试题没有答过。
         */
        VideoQuestion question = VideoExercisePlayer.get(getAppId()).findFirstUndoQuestion();
        // Refuses entry only when an undone question exists, differs from the picked one, and
        // comes before it. If the first undone question is at index 1 and the pick is at index 3,
        // the toast asks for question 2; picking the first undone question or any earlier one
        // passes.
        if( question!= mVideoQuestion && question != null) {
            int firstUndoIndex = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(question);
            int mVideoQuestionIndex = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(mVideoQuestion);
            if (mVideoQuestionIndex > firstUndoIndex) {
                ToastUtil.showShort(String.format(getContext().getResources().getString(R.string.plt_vd_please_do_exercise), firstUndoIndex + 1 + ""));
                return;
            }
        }

        // Passes the answered flag as fromPlayback. An answered question meets
        // QuestionAnsweredPlugin's test, and an unanswered one meets QuestionAnswerPlugin's.
        VideoExerciseNotification.getNotificationService(getAppId()).onEnterQuestion(mVideoQuestion, mVideoQuestion.isIsAnswered());
    }
}
