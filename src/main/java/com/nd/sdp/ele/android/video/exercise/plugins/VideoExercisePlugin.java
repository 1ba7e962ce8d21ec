/*
 * Loads the exercise on the first play, draws a marker for each question along the seek bar, and
 * turns playback positions and seeks into question entry. The constructor creates the notification
 * instance for this app id and starts the player's exercise receiver. onCreated resets the marker
 * flag and starts a 100 ms polling task, which retries building markers until the layout width,
 * the video length and the exercise are all available. When a position change or seek lands on a
 * second that holds a question, the first undone question is entered. Marker clicks report the
 * marker's position to the picker. onAppDestroy closes the player, stops the receiver and stops
 * the polling task.
 */
package com.nd.sdp.ele.android.video.exercise.plugins;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnShowFromErrorListener;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.exercise.R;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseProvider;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 视频练习插件层
 */

public class VideoExercisePlugin extends VideoPlugin implements View.OnClickListener, OnExerciseListener, OnShowFromErrorListener{


    /**
     * 试题布局
     */
    protected  RelativeLayout mRlExercise;

    /**
     * Null until the provider's load completes; marker building waits for it.
     */
    protected VideoExercise mVideoExercise;

    /**
     * 是否为第一次播放视频
     */
    protected boolean mIsFirstPlay = true;

    /**
     * Polling subscription; it is null when no task runs.
     */
    private Subscription mSubscription ;

    /**
     * True once markers are built. It stops the polling and blocks rebuilding until onCreated
     * resets it.
     */
    protected boolean isCreateDotView = false;

    public VideoExercisePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);

        // The notification instance is created before any listener callback can need it.
        VideoExerciseNotification.newInstance(getAppId());

        VideoExercisePlayer.get(getAppId()).startExerciseReceiver(getContext());
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mRlExercise = (RelativeLayout)findViewById(R.id.rl_exercise);
        isCreateDotView = false;
        startBuildTask();
    }

    private void startBuildTask(){
        // Cancels any earlier poller, so repeated onCreated calls never leave two tasks running.
        stopTask();
        // interval ticks off the main thread; observeOn moves each tick to the main thread because
        // building touches views.
        mSubscription = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        buildExerciseQuestionsViews();
                        // Stops polling after the first tick that manages to build the markers.
                        if(isCreateDotView){
                            stopTask();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.printStackTrace(throwable);
                    }
                });
    }

    private void stopTask(){
        if(mSubscription != null && !mSubscription.isUnsubscribed()){
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * 构建练习题分布。若UI未渲染出来则不构建，由定时任务再次尝试。
     *
     */
    protected void buildExerciseQuestionsViews() {

        if(mRlExercise == null || mVideoExercise == null || getContext() == null || isCreateDotView){
            return;
        }

        // Clears old markers so a rebuild never duplicates them.
        mRlExercise.removeAllViews();
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        List<VideoQuestion> videoQuestions = mVideoExercise.getVideoQuestions();
        // Length in whole seconds by integer division: 125400 ms becomes 125.
        int length = (int) (getLength() / 1000);
        // A zero length would divide by zero below, so building waits for a later tick.
        if (length == 0) {
            Log.d(VideoExercisePlugin.class.getSimpleName(), "video length == 0");
            return;
        }
        // A width of 0 means the layout has not been measured yet, so building waits for a later
        // tick.
        if(mRlExercise.getWidth() == 0){
            Log.d(VideoExercisePlugin.class.getSimpleName(), "mRlExercise length == 0");
            return;
        }

        // The marker band is inset on both sides by the seek bar padding.
        int padding = getSeekBarPaddingValue();

        int width = mRlExercise.getWidth() - padding*2;

        for (int i = 0; i < videoQuestions.size(); i++) {
            /**
             * 计算其所在位置。
             */
            VideoQuestion videoQuestion = videoQuestions.get(i);
            ImageButton btnIv = (ImageButton) layoutInflater.inflate(R.layout.plt_vd_exercise_question, null);
            // Maps time to pixels, multiplying before dividing. With a 1000 px band, a 200 s video
            // and a question at 50 s, x = 50 * 1000 / 200 = 250, plus 16 px padding gives 266.
            int x = videoQuestion.getQuestionInTime() * width / length;
            x += padding;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // setMarginStart exists only from API 17; older versions use a left margin.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(x);
            } else {
                layoutParams.setMargins(x, 0, 0, 0);
            }
            // The question tag is what onClick reads back to know which marker was tapped.
            btnIv.setTag(videoQuestion);
            mRlExercise.addView(btnIv, layoutParams);
            btnIv.setOnClickListener(this);
            Logger.debug(VideoExercisePlugin.class.getSimpleName()," x = " + x+ " length = " + length + " time = "+videoQuestion.getQuestionInTime()
                    +" width = "+mRlExercise.getWidth());
        }

        isCreateDotView = true;
    }

    @Override
    public boolean onBeforeVideoPlay(Video currVideo, long timeStamp) {

        // The exercise loads only on the first play. This method returns false in every case.
        if(mIsFirstPlay){
            mIsFirstPlay = false;
            VideoExerciseProvider videoExerciseProvider = VideoExercisePlayer.get(getAppId()).getVideoExerciseProvider();
            if(videoExerciseProvider != null){
                videoExerciseProvider.load(new VideoExerciseProvider.OnVideoExerciseLoadListener(){
                    @Override
                    public void onLoadComplete(VideoExercise videoExercise) {
                        // The stored exercise is picked up by the polling task on its next tick.
                        mVideoExercise = videoExercise;
                        VideoExerciseNotification.getNotificationService(getAppId()).onLoadComplete(videoExercise);
                        VideoExercisePlayer.get(getAppId()).setVideoExercise(mVideoExercise);
                    }

                    @Override
                    public void onLoadFailed(String title) {
                        VideoExerciseNotification.getNotificationService(getAppId()).onLoadFailed(title);
                    }
                });
            }
        }
        return false;
    }

    @Override
    public boolean onBeforeVideoSeek(long position) {
        // Returns whatever the question entry returns for the seek target.
        return enterQuestion(position);
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
    }

    @Override
    public void onVideoPositionChanged(long position) {
        super.onVideoPositionChanged(position);
        enterQuestion(position);
    }

    /**
     * Converts milliseconds to whole seconds. It enters the first undone question, which need not
     * be the question at this second.
     */
    protected boolean enterQuestion(long position) {
        if (VideoExercisePlayer.get(getAppId()).hasQuestionAtTime(position / 1000)) {
            VideoQuestion videoQuestion = VideoExercisePlayer.get(getAppId()).findFirstUndoQuestion();
            return VideoExerciseNotification.getNotificationService(getAppId()).onEnterQuestion(videoQuestion, false);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Signals the toolbar action end before the picker is shown.
        NotificationService.get(getAppId()).onToolBarActionEnd();
        VideoQuestion tag = (VideoQuestion) v.getTag();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int y;
        /**
         * 试题选择的位置要在试题之上
         */
        int toolBarHeight = getVideoPlayer() == null ? 0 : getVideoPlayer().getToolBar().getHeight();
        // Puts the picker's bottom at the top of the toolbar: an app height of 1080 and a toolbar
        // of 120 give y = 960.
        y = getAppHeight() - toolBarHeight;
        VideoExerciseNotification.getNotificationService(getAppId()).onQuestionPick(tag, location[0], y);
    }

    @Override
    public void onAppDestroy() {
        super.onAppDestroy();
        // Closes the player and stops the receiver, then stops polling so no tick runs after
        // destroy.
        VideoExercisePlayer.get(getAppId()).close(getAppId());
        VideoExercisePlayer.get(getAppId()).stopExerciseReceiver();
        stopTask();
    }

    @Override
    public void onStartExercise(VideoQuestion videoQuestion, OnExerciseListener.Mode mode) {

    }

    @Override
    public void onStopExercise(VideoQuestion videoQuestion) {
        // After an exercise closes, an answered question resumes playback. An unanswered one is
        // entered again with fromPlayback false, which meets QuestionAnswerPlugin's test.
        if(videoQuestion.isIsAnswered()){
            play();
        }else{
            VideoExerciseNotification.getNotificationService(getAppId()).onEnterQuestion(videoQuestion, videoQuestion.isIsAnswered());
        }
    }

    protected int getSeekBarPaddingValue(){
        int px = 0;

        if(getContext() != null){
            float density = getContext().getResources().getDisplayMetrics().density;
            // Converts 8 dp to pixels: a density of 2.0 gives 16 px. With no context the padding
            // is 0.
            px = (int) (density*8.0f);
        }

        return px;
    }

    @Override
    public void onShowFromError() {
        // Shows this layer again when the player recovers from an error.
        show();
    }
}
