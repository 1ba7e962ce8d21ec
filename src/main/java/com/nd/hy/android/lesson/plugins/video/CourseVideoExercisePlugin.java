/*
 * Extends the video exercise plugin so each in-video question appears as a dot over the seek bar,
 * and so seeks past a trial-view limit or past the first unanswered question are blocked.
 * Answering runs through a remote session and a result upload. The video resource comes from the
 * player's argument bundle; if the bundle has none, it is read from JSON in the extra data of the
 * download task's first repository. startExercise must run before the exported createSession and
 * exerciseFinish, because it sets the current question and breakpoint content they send, and
 * createSession supplies the session id that exerciseFinish reports. A result code of 4 posts an
 * event that refreshResult handles by saving the answer state and redrawing the dot.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.VideoResource;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.ExperienceUtil;
import com.nd.hy.android.lesson.data.model.BreakExerciseResult;
import com.nd.hy.android.lesson.data.model.BreakExerciseResultParam;
import com.nd.hy.android.lesson.data.model.BreakPointContentVo;
import com.nd.hy.android.lesson.data.model.UserExamSession;
import com.nd.hy.android.lesson.data.store.BreakExerciseResultStore;
import com.nd.hy.android.lesson.data.store.BreakExerciseSessionStore;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.exercise.VideoExerciseNotification;
import com.nd.sdp.ele.android.video.exercise.VideoExercisePlayer;
import com.nd.sdp.ele.android.video.exercise.listener.OnExerciseListener;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;
import com.nd.sdp.ele.android.video.exercise.plugins.VideoExercisePlugin;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CourseVideoExercisePlugin extends VideoExercisePlugin implements View.OnLayoutChangeListener {

    /**
     * Start as empty objects so they are never null before onAppStart. onAppStart replaces them
     * with the bundle entries keyed by class simple name, and this can make them null when those
     * keys are missing.
     */
    private PlatformResource resource = new PlatformResource();
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();

    /**
     * Set only by createSession's success callback and sent by exerciseFinish. It stays null until
     * a session has been created.
     */
    private String mSessionId;
    /**
     * Chosen in startExercise by the index of the opened question. createSession and
     * exerciseFinish both send it to the server.
     */
    private BreakPointContentVo mBreakPointContentVo;
    /**
     * The question last opened through startExercise. refreshResult needs it to know which stored
     * result and which dot to update, and ignores events while it is null.
     */
    private VideoQuestion mCurrentQuestion;
    /**
     * Collects the network subscriptions from createSession and exerciseFinish so onAppDestroy can
     * cancel them together.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private static final String SDP_EVENT_KEY_IS_SUCCESS = "is_success";
    private static final String SDP_EVENT_KEY_SESSION_ID = "session_id";
    private static final String SDP_EVENT_KEY_ERROR_MESSAGE = "error_message";
    /**
     * Last measured width seen by onLayoutChange; only a change from this value triggers
     * refreshLocation.
     */
    private int mRlExerciseWidth;//随屏幕旋转，宽度发生变化；
    /**
     * Set to true only after onAppDestroy has run.
     */
    private boolean isDestroy;

    public CourseVideoExercisePlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration lets refreshResult receive the e_lesson_exercise_finish event and exposes
        // the @ExportMethod methods through the bridge; onUnLoad undoes both.
        EventBus.registerAnnotatedReceiver(this);
        MethodBridge.registerAnnotatedClass(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
        MethodBridge.unregisterAnnotatedClass(this);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The container width is 0 until first layout and changes on resize, so this listener lets
        // the dots be repositioned once real sizes are known.
        mRlExercise.addOnLayoutChangeListener(this);
    }

    @Override
    public void onAppDestroy() {
        // Unsubscribing pending requests stops their callbacks from firing events after the app is
        // destroyed.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
        super.onAppDestroy();
        isDestroy = true;
    }


    @Override
    public void onAppStart() {
        super.onAppStart();
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            // getSerializable returns null for a missing key, so these assignments can overwrite
            // the empty defaults with null.
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
        }
    }

    @Override
    protected void buildExerciseQuestionsViews() {
        // Dots are built only once (isCreateDotView); later width changes move the existing
        // buttons through refreshLocation instead of rebuilding them.
        if (mRlExercise == null || mVideoExercise == null || getContext() == null || isCreateDotView) {
            return;
        }
        mRlExercise.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        List<VideoQuestion> videoQuestions = mVideoExercise.getVideoQuestions();
        // Video length in whole seconds. A video shorter than one second gives 0, so the method
        // returns here and the division below never runs with a zero divisor.
        int length = (int) (getLength() / 1000);
        if (0 == length) {
            Log.d(VideoExercisePlugin.class.getSimpleName(), "video length == 0");
            return;
        }
        int mRlExerciseWidthInner = mRlExercise.getWidth();
        // Before first layout the width is 0. Returning without setting isCreateDotView lets a
        // later call retry once the view has a size.
        if (mRlExerciseWidthInner == 0) {
            Log.d(VideoExercisePlugin.class.getSimpleName(), "mRlExercise length == 0");
            return;
        }
        int seekBarPaddingValue = getSeekBarPaddingValue();
        // The seek bar track excludes the padding on both ends, so dots are spread over the inner
        // width only.
        int seekBarWidth = mRlExerciseWidthInner - seekBarPaddingValue * 2;
        for (int i = 0; i < videoQuestions.size(); i++) {
            VideoQuestion videoQuestion = videoQuestions.get(i);
            ImageButton imageButton = (ImageButton) inflater.inflate(R.layout.plt_vd_exercise_question, null);
            // Maps a question time in seconds to a pixel offset, multiplying before dividing to
            // keep integer precision. For example, a question at 30 s in a 120 s video, with a
            // 1000 px container and 20 px padding, gives seekBarWidth 960; 30*960/120 = 240, plus
            // 20 gives 260 px.
            int x = (videoQuestion.getQuestionInTime() * seekBarWidth / length) + seekBarPaddingValue;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // setMarginStart exists only from API 17; older versions fall back to a plain left
            // margin.
            if (Build.VERSION.SDK_INT >= 17) {
                lp.setMarginStart(x);
            } else {
                lp.setMargins(x, 0, 0, 0);
            }
            if (videoQuestion.isIsAnswered()) {
                imageButton.setImageResource(R.drawable.e_lesson_ic_breakpoint_completed);
            } else {
                imageButton.setImageResource(R.drawable.e_lesson_ic_breakpoint_uncompleted);
            }
            // The tag lets refreshQuestionAnswerStatus find the question behind each button.
            // Children are added in list order, and refreshLocation relies on that order.
            imageButton.setTag(videoQuestion);
            mRlExercise.addView(imageButton, lp);
            imageButton.setOnClickListener(this);
            String tag = VideoExercisePlugin.class.getSimpleName();
            StringBuilder sb = new StringBuilder();
            sb.append(" x = ")
                    .append(x)
                    .append(" length = ")
                    .append(length)
                    .append(" time = ")
                    .append(videoQuestion.getQuestionInTime())
                    .append(" width = ")
                    .append(mRlExerciseWidthInner);
            Logger.debug(tag, sb.toString());
        }
        isCreateDotView = true;
    }

    @Override
    public void onStartExercise(VideoQuestion question, OnExerciseListener.Mode mode) {
        // Playback is paused before the exercise opens.
        pause();
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            // The bundle's VideoResource takes priority. If it has none, the copy stored with the
            // download task is used, and if that is missing too, only the pause above takes
            // effect.
            VideoResource mVideoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
            if (mVideoResource != null) {
                startExercise(mVideoResource, question);
            } else {
                mVideoResource = getDownloadVideoResource(resource);
                if (mVideoResource != null) {
                    startExercise(mVideoResource, question);
                }
            }
        }
    }

    @Override
    public boolean onBeforeVideoSeek(long time) {
        //如果试看，并且拖动的时间超过试看的时间范围，则返回true，不让响应主event
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            VideoResource mVideoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
            // Both seek limits below apply only when a video resource is available, from the
            // bundle or the download store; otherwise the decision falls to the superclass.
            if ((mVideoResource == null ? getDownloadVideoResource(resource) : mVideoResource) != null) {
                HashMap<String, Object> configMap = ExperienceUtil.getExperienceConfig(resource, courseInfo);
                boolean status = ExperienceUtil.isCanExperience(configMap);
                Integer expLength = ExperienceUtil.getExpLength(configMap);
                // time is in milliseconds and expLength in seconds. With expLength 60, a seek to
                // 61000 ms returns true and is refused, while 60000 ms is allowed.
                if (status && (null != expLength) && time > expLength * 1000) {
                    return true;
                }
                //控制课程播放器进度条不能超越答题的时间点
                if (mVideoExercise != null) {
                    // Seeks beyond the first unanswered question are refused. With that question
                    // at 45 s, a seek to 50000 ms is blocked and a seek to exactly 45000 ms is
                    // allowed; the 1000L keeps the product in long range.
                    VideoQuestion videoQuestion = VideoExercisePlayer.get(getAppId()).findFirstUndoQuestion();
                    if (videoQuestion != null && time > videoQuestion.getQuestionInTime() * 1000L) {
                        return true;
                    }
                }
            }
        }
        return super.onBeforeVideoSeek(time);
    }

    @Override
    protected boolean enterQuestion(long videoPosition) {
        // The position is truncated to whole seconds, so 45999 ms checks second 45. When a
        // question exists there, the first undone question is the one started, and that need not
        // be the one at this second.
        if (VideoExercisePlayer.get(getAppId()).hasQuestionAtTime(videoPosition / 1000)) {
            VideoQuestion question = VideoExercisePlayer.get(getAppId()).findFirstUndoQuestion();
            // Notifies exercise listeners in DO mode and hands the same question to the player's
            // receiver; returning true reports that a question was entered.
            VideoExerciseNotification.getNotificationService(getAppId()).onStartExercise(question, OnExerciseListener.Mode.DO);
            VideoExercisePlayer.get(getAppId()).getVideoQuestionReceiver().setVideoQuestion(question);
            return true;
        }
        return false;
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    @ReceiveEvents(name = "e_lesson_exercise_finish")
    public void refreshResult(Boolean isAnswered) {
        //打点题点击点开，用户答完题后，打点题的状态由原来的未答改为已答状态;
        if (isAnswered != null) {
            if (mCurrentQuestion != null) {
                // setQuestionAnswerStatus runs first and keys the stored result by the current
                // question's time. The flag is set before refreshQuestionAnswerStatus because that
                // method reads it to pick the icon.
                setQuestionAnswerStatus(isAnswered);
                mCurrentQuestion.setIsAnswered(isAnswered);
                refreshQuestionAnswerStatus();
            }
        }
    }

    /**
     * Dots are matched to the current question by question-in time rather than by identity, so
     * every dot with that time gets the new icon.
     */
    private void refreshQuestionAnswerStatus() {
        if (mRlExercise != null && mRlExercise.getChildCount() > 0) {
            for (int i = 0; i < mRlExercise.getChildCount(); i++) {
                ImageButton imageButton = (ImageButton) mRlExercise.getChildAt(i);
                VideoQuestion videoQuestion = (VideoQuestion) imageButton.getTag();
                if (videoQuestion != null && videoQuestion.getQuestionInTime() == mCurrentQuestion.getQuestionInTime()) {
                    if (mCurrentQuestion.isIsAnswered()) {
                        imageButton.setImageResource(R.drawable.e_lesson_ic_breakpoint_completed);
                    } else {
                        imageButton.setImageResource(R.drawable.e_lesson_ic_breakpoint_uncompleted);
                    }
                }
            }
        }
    }

    /**
     * Records the answer in the resource's breakExamResult map under the question time in seconds,
     * as a string such as "45". When the resource was loaded from the download store, the updated
     * resource is also written back to the repository's extra data, so the state persists there.
     */
    private void setQuestionAnswerStatus(Boolean isAnswered) {
        boolean isDown = false;
        Bundle bundle = getVideoPlayer().getArguments();
        if (bundle != null) {
            VideoResource videoResource = (VideoResource) bundle.getSerializable(VideoResource.class.getSimpleName());
            if (videoResource == null) {
                videoResource = getDownloadVideoResource(resource);
                isDown = true;//从下载数据库中取video resource 需要对result进行存值；
            }
            if (videoResource != null) {
                HashMap<String, Boolean> breakExamResult = videoResource.getBreakExamResult();
                if (breakExamResult != null && isAnswered != null) {
                    breakExamResult.put(String.valueOf(mCurrentQuestion.getQuestionInTime()), isAnswered);
                }
            }
            if (isDown) {
                // Download tasks are looked up by the resource type's string form and its uuid,
                // the same key getDownloadExtraString uses.
                DownloadTask downloadTask = DownloadHelper.getDownloadTask(resource.getType().toString(), resource.getUuid());
                if (downloadTask != null) {
                    List<?> repositories = downloadTask.getRepositories();
                    // Only the first repository is read and written, matching the read path in
                    // getDownloadExtraString.
                    ResourceRepository mResourceRepository = (ResourceRepository) repositories.get(0);
                    if (mResourceRepository != null) {
                        String extraDataJson = mResourceRepository.getExtraData();
                        // Written under the same key getDownloadVideoResource reads.
                        extraDataJson = putExtraData(extraDataJson, "repoExtraDataVideo", videoResource);
                        mResourceRepository.setExtraData(extraDataJson);
                        mResourceRepository.save();
                    }
                }
            }
        }
    }

    /**
     * The object is serialized with the download helper's mapper and stored as a JSON string value
     * nested inside the outer JSON, not as an object; getDownloadVideoResource reverses this by
     * reading a string and parsing it again. On a JSON or mapping error the input string is
     * returned unchanged.
     */
    private String putExtraData(String extraDataJson, String key, Object obj) {
        try {
            JSONObject jsonObject = new JSONObject(extraDataJson);
            String value = DownloadHelper.getMapperInstance().writeValueAsString(obj);
            jsonObject.put(key, value);
            extraDataJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return extraDataJson;
    }

    /**
     * Returns null when there is no download task, no extra data, unparsable JSON, a missing key
     * or a mapping failure; every such error is swallowed.
     */
    private VideoResource getDownloadVideoResource(PlatformResource resource) {
        JSONObject jsonObj = getDownloadExtraJson(resource);
        if (jsonObj == null)
            return null;
        try {
            String value = jsonObj.getString("repoExtraDataVideo");
            return DownloadHelper.getMapperInstance().readValue(value, VideoResource.class);
        } catch (Exception e) {
            //nothing
        }
        return null;
    }

    private JSONObject getDownloadExtraJson(PlatformResource resource) {
        String jsonStr = getDownloadExtraString(resource);
        if (jsonStr == null) {
            return null;
        }
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            //nothing
        }
        return null;
    }

    private String getDownloadExtraString(PlatformResource resource) {
        String extraJsonStr = null;
        if (resource == null) {
            return null;
        }
        DownloadTask downloadTask = DownloadHelper.getDownloadTask(resource.getType().toString(), resource.getUuid());
        if (downloadTask != null) {
            List<?> repositories = downloadTask.getRepositories();
            ResourceRepository mResourceRepository = (ResourceRepository) repositories.get(0);
            extraJsonStr = mResourceRepository.getExtraData();
        }
        return extraJsonStr;
    }

    private void startExercise(VideoResource mVideoResource, VideoQuestion question) {
        mCurrentQuestion = question;
        // The exam point list is expected to line up by index with the player's question list, so
        // the index of the question selects its breakpoint content.
        List<BreakPointContentVo> breakPointContentVoList = mVideoResource.getExamPoints();

        //根据点击的index 取相应的对象
        int index = VideoExercisePlayer.get(getAppId()).findQuestionIndexBy(question);
        // An out-of-range or empty list only logs an error. mCurrentQuestion is still replaced,
        // but mBreakPointContentVo keeps its earlier value and no exercise screen opens.
        if (breakPointContentVoList != null && !breakPointContentVoList.isEmpty() && index < breakPointContentVoList.size()) {
            mBreakPointContentVo = breakPointContentVoList.get(index);
            // Opens the breakpoint exercise screen and passes whether the question is already
            // answered.
            CmpLaunchUtil.toBreakExercise(getActivity(), mCurrentQuestion.isIsAnswered());
        } else {
            Log.e(CourseVideoExercisePlugin.class.getSimpleName(), "breakPointContentVoList is error");
        }
    }

    /**
     * 创建session，类似上课点名创建签到id。答题结果上报必须要兄这个sessionId
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.plugins.video.CourseVideoExercisePlugin.createSession")
    private void createSession() {
        // Uses the course id, resource id and breakpoint content chosen by startExercise. The
        // outcome reaches the caller only through the
        // businesscourse_breakpoint_exercise_session_result event.
        Observable<UserExamSession> createObs = BreakExerciseSessionStore.get(courseInfo.getCourseId(), resource.getResourceId(), mBreakPointContentVo).network();

        // The request runs on the io scheduler and the callbacks on the main thread, so mSessionId
        // is assigned and events are fired on the main thread.
        Subscription subscription = createObs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession mUserExamSession) {
                        // A null session sends no event at all, so the caller receives neither a
                        // success nor a failure.
                        if (mUserExamSession == null) {
                            return;
                        }
                        mSessionId = mUserExamSession.getUserExamSessionId();
                        MapScriptable param = new MapScriptable();
                        param.put(SDP_EVENT_KEY_IS_SUCCESS, true);
                        param.put(SDP_EVENT_KEY_SESSION_ID, mSessionId);
                        // When the plugin has no context, the result event is dropped, although
                        // mSessionId has already been stored.
                        if (getContext() != null) {
                            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "businesscourse_breakpoint_exercise_session_result", param);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        MapScriptable param = new MapScriptable();
                        param.put(SDP_EVENT_KEY_IS_SUCCESS, false);
                        param.put(SDP_EVENT_KEY_ERROR_MESSAGE, throwable.getMessage());
                        if (getContext() != null) {
                            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "businesscourse_breakpoint_exercise_session_result", param);
                        }
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    /**
     * 上报答题结果到后台。
     */
    @ExportMethod(name = "com.nd.hy.android.lesson.plugins.video.CourseVideoExercisePlugin.exerciseFinish")
    private void exerciseFinish(MapScriptable params) {
        // Defaults to 0 when params are absent or the value is not a Long; an Integer value, for
        // instance, is ignored and 0 is sent.
        long userLastestExamTime = 0;
        if (params != null) {
            Object userLatestAnsTime = params.get("user_latest_answer_time");
            if (userLatestAnsTime != null && userLatestAnsTime instanceof Long) {
                userLastestExamTime = (Long) userLatestAnsTime;
            }
        }

        // Sends the session id from createSession. If no session was created it is still null
        // here.
        BreakExerciseResultParam paramObj = new BreakExerciseResultParam(courseInfo.getCourseId(), resource.getResourceId(),
                mBreakPointContentVo, mSessionId, userLastestExamTime);
        Observable<BreakExerciseResult> ans = BreakExerciseResultStore.get(paramObj).network();
        Subscription subscription = ans.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BreakExerciseResult>() {
                    @Override
                    public void call(BreakExerciseResult breakExerciseResult) {
                        if (breakExerciseResult == null) {
                            return;
                        }
                        // Only result code 4 posts e_lesson_exercise_finish with true, which
                        // refreshResult in this class handles; every non-null result is also
                        // forwarded to the caller below.
                        if (breakExerciseResult.getResult() == 4) {
                            EventBus.postEvent("e_lesson_exercise_finish", true);
                        }
                        sendExerciseResultEvent(breakExerciseResult.getResult(), breakExerciseResult.getMessage());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request is reported to the caller as result 0 with the
                        // throwable's message.
                        sendExerciseResultEvent(0, throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Fires businesscourse_breakpoint_exercise_result with the result code and message. It is
     * skipped when the plugin has no context.
     */
    private void sendExerciseResultEvent(final int result, String errMsg) {
        MapScriptable param = new MapScriptable();
        param.put("result", result);
        param.put("message", errMsg);
        if (getContext() != null) {
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "businesscourse_breakpoint_exercise_result", param);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Compares the measured width with the last one seen, so repeated layouts at the same
        // width do not move the dots again.
        int mRlExerciseWidthInner = mRlExercise.getMeasuredWidth();
        if (mRlExerciseWidth != mRlExerciseWidthInner) {
            mRlExerciseWidth = mRlExerciseWidthInner;
            refreshLocation();
        }
    }

    /**
     * Moves existing dots without rebuilding them. It works only after buildExerciseQuestionsViews
     * has created them, and uses the same offset formula.
     */
    private void refreshLocation() {
        if (mRlExercise == null || mVideoExercise == null || getContext() == null || !isCreateDotView) {
            return;
        }
        if (mRlExercise.getChildCount() <= 0) {
            return;
        }
        List<VideoQuestion> videoQuestions = mVideoExercise.getVideoQuestions();
        int length = (int) (getLength() / 1000);
        if (0 == length) {
            Log.d(VideoExercisePlugin.class.getSimpleName(), "video length == 0");
            return;
        }
        int mRlExerciseWidthInner = mRlExercise.getWidth();
        if (mRlExerciseWidthInner == 0) {
            Log.d(VideoExercisePlugin.class.getSimpleName(), "mRlExercise length == 0");
            return;
        }
        int seekBarPaddingValue = getSeekBarPaddingValue();
        int seekBarWidth = mRlExerciseWidthInner - seekBarPaddingValue * 2;
        //重新计算位置
        for (int i = 0; i < videoQuestions.size(); i++) {
            VideoQuestion videoQuestion = videoQuestions.get(i);
            int x = (videoQuestion.getQuestionInTime() * seekBarWidth / length) + seekBarPaddingValue;
            // Assumes child i belongs to question i, as buildExerciseQuestionsViews adds them in
            // list order.
            View childView = mRlExercise.getChildAt(i);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) childView.getLayoutParams();
            if (Build.VERSION.SDK_INT >= 17) {
                lp.setMarginStart(x);
            } else {
                lp.setMargins(x, 0, 0, 0);
            }
            // Setting the params again makes the view lay itself out with the new margin.
            childView.setLayoutParams(lp);
        }
    }
}
