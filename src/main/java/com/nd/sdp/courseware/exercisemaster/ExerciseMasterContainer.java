/*
 * Hosts an exercise player web page inside a caller-supplied ViewGroup and relays calls between
 * the caller, the web player and an upload service. Construction runs in a fixed order: the
 * environment is resolved first because building the container reads its env value, then the web
 * container, presenter and module bridger are created, and finally the upload presenter and task
 * map are prepared. Most player operations pass straight to the presenter, while player events
 * reach the caller through an event dispatcher installed on the web container. Attachment uploads
 * are tracked in a map keyed by the uuid the upload presenter returns, so that its callbacks can
 * find the caller's listener and the submitted answers.
 */
package com.nd.sdp.courseware.exercisemaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.nd.pad.module.presenter.PresenterManager;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseEventListener;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterContainer;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterListener;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadAnswerListener;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadAnswersListener;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadConfig;
import com.nd.sdp.courseware.exercisemaster.inf.IUploadListener;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.ConfigActivityCode;
import com.nd.sdp.courseware.exercisemaster.model.ExerciseMasterEnvironment;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;
import com.nd.sdp.courseware.exercisemaster.model.UploadTaskInfo;
import com.nd.sdp.courseware.exercisemaster.presenter.ExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.utils.EnvironmentUtils;
import com.nd.sdp.courseware.exercisemaster.utils.LogUtils;
import com.nd.sdp.courseware.exerciseupload.inf.ICSConfig;
import com.nd.sdp.courseware.exerciseupload.inf.IUploadCallback;
import com.nd.sdp.courseware.exerciseupload.model.ResultCode;
import com.nd.sdp.courseware.exerciseupload.model.UploadResult;
import com.nd.sdp.courseware.exerciseupload.upload.ExercisesUploadPresenter;
import com.nd.sdp.module.bridge.ModuleWebBridger;
import com.nd.sdp.module.bridge.model.JsScreenShotInfo;
import com.nd.sdp.module.bridge.module.imp.IcrNativeBusinessHelper;
import com.nd.sdp.module.bridge.player.IPlayerListener;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.script.webkit.impl.WebContainerFactory;
import com.nd.smartcan.frame.event.IComponentContext;
import com.nd.smartcan.frame.event.IEventCenterManager;
import com.nd.smartcan.frame.event.IEventDispatcher;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.InvokeDelegate;
import com.nd.smartcan.webview.WebContainerDelegate;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 作业容器组件
 */
public class ExerciseMasterContainer implements IExerciseMasterContainer {

    /**
     * Log tag for the Android Log calls; the LogUtils calls do not use it.
     */
    private static final String TAG = "ExerciseMasterCmp";
    /**
     * Scale factor that turns a completed fraction into a whole percent in upload progress
     * reports.
     */
    private final int PERCENTAGE = 100;

    /** 容器所属Activity*/
    private Activity activity;
    /** 容器层级布局参数*/
    private ViewGroup.LayoutParams mFameLayoutParams;
    /** 容器内播放器布局参数*/
    private ViewGroup.LayoutParams mWebViewLayoutParams;
    /** App Factory容器委托*/
    private WebContainerDelegate mWebContainerDelegate;
    /** 作业Presenter*/
    private IExerciseMasterPresenter mPresenter;

    /**
     * Upload presenter obtained from getInstance during construction; destroyUploadTask calls its
     * destroy and clears the reference.
     */
    private ExercisesUploadPresenter mUploadPresenter;
    /**
     * Upload tasks keyed by uuid, each holding the answers and listener of a started upload; a
     * ConcurrentHashMap, so lookups from upload callbacks and inserts from upload calls need no
     * extra locking. destroyUploadTask clears it and sets it to null.
     */
    private Map<String, UploadTaskInfo> mUploadTaskMap;

    /**
     * Kept here as well as in the presenter because the event dispatcher reads it to report answer
     * changes; null until setExerciseMasterListener is called.
     */
    private IExerciseMasterListener mListener;
    private IExerciseEventListener mExerciseEventListener;

    /** 模块桥接器*/
    private ModuleWebBridger mModuleWebBridger;
    /** Env*/
    private ExerciseMasterEnvironment mEnvironment;
    /**
     * True by default, so construction turns on WebView content debugging when the SDK is at least
     * 19 and the env value is not 8.
     */
    private boolean mWebViewDebug = true;

    /**
     * Passes a null environment, which makes initEnv resolve one through EnvironmentUtils.
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup viewGroup) {
        this(activity, viewGroup, (ExerciseMasterEnvironment)null);
    }

    /**
     * Defaults the system WebView flag to true.
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup viewGroup, ExerciseMasterEnvironment env) {
        this(activity, viewGroup, env, true);
    }

    /**
     * The first flag is passed on as useSystemWebView when the web container is generated.
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup viewGroup, ExerciseMasterEnvironment env, boolean flag) {
        this(activity, viewGroup, env, flag, true);
    }

    /**
     * The second flag chooses between the container's wrapping view and its original view; the
     * activity code defaults to null.
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup viewGroup, ExerciseMasterEnvironment env, boolean flag, boolean flag1) {
        this(activity, viewGroup, env, flag, flag1, null);
    }

    /**
     * initEnv must run before initContainer, which reads mEnvironment to decide on debugging and
     * the page URL; initUploadData comes last so uploads work once construction returns. Field
     * initializers such as mInvokeHandler and mPlayerListener have already run when this body
     * executes, so they are non-null when registered.
     */
    public ExerciseMasterContainer(Activity activity, ViewGroup viewGroup, ExerciseMasterEnvironment env, boolean flag, boolean flag1, ConfigActivityCode code) {
        initEnv(env);
        initContainer(activity, viewGroup, flag, flag1, code);
        initUploadData();
    }

    /**
     * The AppFactory lookup result is not kept; with a null env only the fallback from
     * EnvironmentUtils is stored, and a failed lookup just logs.
     */
    private void initEnv(ExerciseMasterEnvironment env) {
        if (null == env) {
            try {
                //防止未取到组件，不影响外面调用
                AppFactory.instance().getComponent("com.nd.sdp.courseware.courseware-exercise-master");
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "无法取到作业业务组件或非应用工厂接入方式！");
            }
            mEnvironment = EnvironmentUtils.getExerciseMasterEnvironment();
        } else {
            mEnvironment = env;
        }
    }

    /**
     * Stores the frame and WebView layout params; initContainer reads both fields when it attaches
     * the views.
     */
    public void setViewLayoutParam(ViewGroup.LayoutParams fameLayoutParams, ViewGroup.LayoutParams webViewLayoutParams){
        mFameLayoutParams = fameLayoutParams;
        mWebViewLayoutParams = webViewLayoutParams;
    }

    /**
     * Builds the web container, chooses which view to attach, enables debugging when allowed,
     * creates the presenter with the page URL for the current env, and then builds the bridger.
     */
    private void initContainer(Activity activity, ViewGroup viewGroup, boolean useSystemWebView, boolean useContainerView, ConfigActivityCode code) {
        this.activity = activity;
        //仅扫描assets资源
        PresenterManager.setScanAssetsOnly(true);
        mWebContainerDelegate = WebContainerFactory.generateWebContainerDelegate(activity, null, useSystemWebView, true);

        //模块JS2Java回调
        InvokeDelegate.getInstance().addInvokeHandler(mInvokeHandler);

        View view = null;

        // The container view is attached as is; with the original view, existing WebView params
        // cause the WebView to be removed and re-added with them.
        if (useContainerView){
            view = mWebContainerDelegate.getWebContainer().getView();
        } else {
            view = mWebContainerDelegate.getWebContainer().getOriginalView();
            if (null != mWebViewLayoutParams) {
                //以指定布局参数重新添加WebView
                ((ViewGroup)view).removeView(mWebContainerDelegate.getWebContainer().getWebView().getView());
                ((ViewGroup)view).addView(mWebContainerDelegate.getWebContainer().getWebView().getView(), mWebViewLayoutParams);
            }
        }

        // Without frame params the attached view fills the parent in both directions.
        if (null == mFameLayoutParams) {
            mFameLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        viewGroup.addView(view, mFameLayoutParams);


        IWebView webView = mWebContainerDelegate.getWebContainer().getWebView();

        // Skipped below SDK 19, where setWebContentsDebuggingEnabled does not exist, and when the
        // env value is 8; any exception is only logged.
        if (mWebViewDebug && (Build.VERSION.SDK_INT >= 19) && (8 != mEnvironment.getEnv())) {
            try {
                WebView.setWebContentsDebuggingEnabled(true);
            } catch (Exception e) {
                Log.e(TAG, "setWebContentsDebuggingEnabled error");
            }
        }

        // An env value of -1 loads host plus "?" plus params from the environment, e.g. host
        // "index.html" and params "a=1" give "index.html?a=1"; any other value loads the bundled
        // asset page.
        if (-1 == mEnvironment.getEnv()) {
            mPresenter = new ExerciseMasterPresenter(activity, webView, mEnvironment.getHost() + "?" + mEnvironment.getParams(), code);
        } else {
            Log.d(TAG, "在线模式");
            mPresenter = new ExerciseMasterPresenter(activity, webView, "file:///android_asset/com.nd.sdp.courseware.exercise/mobile-play-access.html", code);
        }

        // Must follow presenter creation because the bridger builder takes mPresenter's bridge.
        createBridger();
    }

    /**
     * Stores the listener for the answer-changed dispatcher and also hands it to the presenter.
     */
    @Override
    public void setExerciseMasterListener(IExerciseMasterListener listener) {
        mListener = listener;
        mPresenter.setExerciseMasterListener(listener);
    }

    @Override
    public void loadQuestion(Question question, Config config) {
        Log.d(TAG, "加载题目资源");
        // A question of type "nd_oral" fires the init_ai event before loading; a null question
        // skips this check and is still passed to the presenter.
        if ((null != question) && (TextUtils.equals("nd_oral", question.type))) {
            Log.d(TAG, "需要加载口语题 提前初始化AI引擎");
            triggerInitAIEvent();
        }
        mPresenter.loadQuestion(question, config);
    }

    /**
     * Set on the bridger in createBridger; both callbacks only log, and destroy detaches and
     * clears it.
     */
    IPlayerListener mPlayerListener = new IPlayerListener() {
        @Override
        public void onPageLoaded(INativeContext mINativeContext, JSONObject data) {
            LogUtils.d("onPageLoaded");
        }

        @Override
        public void onMainLoaded(INativeContext mINativeContext, JSONObject data) {
            LogUtils.d("onMainLoaded");
        }
    };

    /**
     * Created in createBridger and given to the bridger builder; cleared in destroy.
     */
    IcrNativeBusinessHelper mIcrNativeBusinessHelper;

    /**
     * Every override is empty and screenShot returns null, so the bridger gets no input-area,
     * event or screenshot handling from this container.
     */
    private IcrNativeBusinessHelper createIcrNativeBusinessHelper() {
        return new IcrNativeBusinessHelper(activity) {
        @Override
        public void notifyCurrentInputArea(RectF rect, int i) {

        }

        @Override
        public void onEvent(String s, String s1) {

        }

        @Override
        public String screenShot(JsScreenShotInfo jsScreenShotInfo, int hThumbnail, int vThumbnail, int top, int left) {
            return null;
        }
    };
    }

    /**
     * Builds the bridger from the business helper and the web container, plugs in the presenter's
     * bridge and player listener, then installs an event dispatcher on the web container.
     */
    private void createBridger() {
        mIcrNativeBusinessHelper = createIcrNativeBusinessHelper();
        ModuleWebBridger.Builder builder = new ModuleWebBridger.Builder(mIcrNativeBusinessHelper, mWebContainerDelegate.getWebContainer());
        builder.setModuleBridge(mPresenter.getExerciseMasterBridge());
        mModuleWebBridger = builder.build();

        mModuleWebBridger.setPlayerListener(mPlayerListener);

        //设置事件分发
        mWebContainerDelegate.setDispatcher(new IEventDispatcher() {
            @Override
            public void triggerEvent(IComponentContext iComponentContext, String eventName, Map map, IEventCenterManager iEventCenterManager) {
                LogUtils.d("triggerEvent event:" + eventName);
                if (!TextUtils.isEmpty(eventName)) {
                    // Only "playerAnswerChanged" with a non-null map is handled: its "questionId"
                    // entry is cast to String and forwarded. Other events are only logged, and
                    // nothing is forwarded while mListener is null.
                    if (TextUtils.equals(eventName, "playerAnswerChanged") && null != map) {
                        String questionId = (String) map.get("questionId");
                        LogUtils.d("triggerEvent questionId:" + questionId);
                        if (null != mListener) {
                            mListener.onPlayerAnswerChanged(questionId);
                        }
                    }
                }
            }
        });
    }

    /**
     * The null check keeps any existing map; this runs once, from the constructor.
     */
    private void initUploadData() {
        mUploadPresenter = ExercisesUploadPresenter.getInstance();
        if (null == mUploadTaskMap) {
            mUploadTaskMap = new ConcurrentHashMap<>();
        }
    }

    @Override
    public Question getQuestion() {
        return mPresenter.getQuestion();
    }

    @Override
    public void getCurrentAnswerData() {
        mPresenter.getAnswer();
    }

    @Override
    public IWebView getWebView() {
        return mWebContainerDelegate.getWebView();
    }

    @Override
    public void setFontSize(FontSize fontSize) {
        mPresenter.playerSetFontSize(fontSize);
    }

    @Override
    public void pause() {
        mPresenter.playerPause();
    }

    /**
     * Teardown order: the presenter and bridger go first, then the WebView is pointed at
     * about:blank, loses its dispatcher, and is stopped and destroyed; after that upload tasks are
     * dropped, listeners cleared and the JS invoke handler unregistered.
     */
    @Override
    public void destroy() {

        mPresenter.playerDestroy();
        mModuleWebBridger.destroy();
        mModuleWebBridger.setPlayerListener(null);
        mPlayerListener = null;
        mIcrNativeBusinessHelper = null;
        mWebContainerDelegate.getWebContainer().getWebView().loadUrl("about:blank");
        mWebContainerDelegate.setDispatcher(null);
        mWebContainerDelegate.getWebView().stopLoading();
        mWebContainerDelegate.getWebView().destroy();
        // Clears the task map and destroys the upload presenter, so later upload callbacks find no
        // listener.
        destroyUploadTask();
        mListener = null;
        mExerciseEventListener = null;
        // Pairs with the addInvokeHandler call in initContainer.
        InvokeDelegate.getInstance().removeInvokeHandler(mInvokeHandler);
    }

    /**
     * Starts one upload for all answers and returns its uuid; callbacks find the caller's listener
     * through the task recorded under that uuid. Null entries are dropped by createAnswers but
     * kept in the recorded answer list.
     */
    @Override
    public String uploadAttachment(IUploadConfig uploadConfig, List<Answer> answers, final IUploadAnswersListener listener) {

        String uuid = mUploadPresenter.upload(createCSConfig(uploadConfig),
                createAnswers(answers),
                new IUploadCallback() {
                    @Override
                    public void onTaskStart(String uuid) {
                        LogUtils.d("upload Attachment onTaskStart UUID:" + uuid);
                    }

                    @Override
                    public void onTaskProgress(String uuid, int current, int all) {
                        LogUtils.d("upload Attachment onTaskProgress UUID:" + uuid + ";current:" + current + ";all:" + all);
                        IUploadAnswersListener luploadListener = (IUploadAnswersListener) getUploadListener(uuid);
                        if (null != luploadListener) {
                            // Percent is current over all, scaled by 100 and truncated: 3 of 4
                            // gives 75 and 1 of 3 gives 33. A total of 0 or less reports 0 instead
                            // of dividing by zero.
                            luploadListener.onProgress(uuid, (all > 0) ? (int) ((float)current / (float)all * PERCENTAGE) : 0);
                        }
                    }

                    @Override
                    public void onTaskFinish(String uuid, UploadResult uploadResult) {
                        LogUtils.d("upload Attachment onTaskFinish UUID:" + uuid);
                        // The cast selects the list overload of disposeUploadResult.
                        IUploadAnswersListener luploadListener = (IUploadAnswersListener) getUploadListener(uuid);
                        disposeUploadResult(uuid, uploadResult, luploadListener);
                    }
                });
        // A null or empty uuid is returned as is and no task is recorded, so no listener can be
        // found for it.
        if (!TextUtils.isEmpty(uuid)) {
            addUploadTask(uuid, answers, listener);
        }
        return uuid;
    }

    /**
     * Wraps the single answer in a list to share the upload path; unlike the list variant,
     * progress is only logged and never reaches the listener.
     */
    @Override
    public String uploadAttachment(IUploadConfig uploadConfig, Answer answer, IUploadAnswerListener listener) {

        List<Answer> answers = new ArrayList<>();
        answers.add(answer);
        String uuid = mUploadPresenter.upload(createCSConfig(uploadConfig),
                createAnswers(answers),
                new IUploadCallback() {
                    @Override
                    public void onTaskStart(String uuid) {
                        LogUtils.d("upload Attachment onTaskStart UUID:" + uuid);
                    }

                    @Override
                    public void onTaskProgress(String uuid, int current, int all) {
                        LogUtils.d("upload Attachment onTaskProgress UUID:" + uuid + ";current:" + current + ";all:" + all);
                    }

                    @Override
                    public void onTaskFinish(String uuid, UploadResult uploadResult) {
                        LogUtils.d("upload Attachment onTaskFinish UUID:" + uuid);
                        // The cast selects the single-answer overload of disposeUploadResult.
                        IUploadAnswerListener luploadListener = (IUploadAnswerListener) getUploadListener(uuid);
                        disposeUploadResult(uuid, uploadResult, luploadListener);
                    }
                });
        if (!TextUtils.isEmpty(uuid)) {
            addUploadTask(uuid, answers, listener);
        }
        return uuid;
    }

    /**
     * Stores the flag and applies it at once, under the same SDK and env conditions used at
     * construction.
     */
    @Override
    public void isWebViewDebug(boolean debug) {
        mWebViewDebug = debug;
        if ((Build.VERSION.SDK_INT >= 19) && (8 != mEnvironment.getEnv())) {
            try {
                WebView.setWebContentsDebuggingEnabled(debug);
            } catch (Exception e) {
                Log.e(TAG, "setWebContentsDebuggingEnabled error");
            }
        }
    }

    @Override
    public void triggerEvent(String eventName, String eventValue) {
        // A null or empty event name is logged and dropped without reaching the presenter.
        if (TextUtils.isEmpty(eventName)) {
            LogUtils.e("triggerEvent eventName is null");
            return;
        }
        LogUtils.d("triggerEvent eventName:" + eventName + ";eventData:" + eventValue);
        mPresenter.triggerEvent(eventName, eventValue);
    }

    /**
     * Runs on each JS-to-native invoke: it always puts "type" as "h5" into the native context and,
     * while the delegate exists, a "data_path" derived from the WebView's current URL.
     */
    private InvokeDelegate.InvokeHandler mInvokeHandler = new InvokeDelegate.InvokeHandler() {
        @Override
        public void handleInvoke(INativeContext iNativeContext) {
            Log.d(TAG, "handleInvoke()");
            if (null != mWebContainerDelegate) {
                String url = mWebContainerDelegate.getWebView().getUrl();
                iNativeContext.putContextObject("data_path", AppFactory.instance().getApfConfig().webViewUtils.getH5DataDir(url, activity.getApplicationContext()));
            }
            iNativeContext.putContextObject("type", "h5");
        }
    };

    /**
     * Returns false without calling the presenter for a null or empty type; otherwise returns the
     * presenter's result.
     */
    @Override
    public boolean playerInvoke(String type, String data) {
        if (TextUtils.isEmpty(type)) {
            LogUtils.e("playerInvoke type is null");
            return false;
        }
        LogUtils.d("playerInvoke type:" + type + ";data:" + data);
        return mPresenter.playerInvoke(type, data);
    }

    @Override
    public void setExerciseEventListener(IExerciseEventListener listener) {
        mExerciseEventListener = listener;
        mPresenter.setExerciseEventListener(mExerciseEventListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void playerPrevPage() {
        mPresenter.playerPrevPage();
    }

    @Override
    public void playerNextPage() {
        mPresenter.playerNextPage();
    }

    @Override
    public void playerChangePage(QuestionInfo questionInfo) {
        mPresenter.playerChangePage(questionInfo);
    }

    /**
     * A null result reports failure with the answers recorded for the uuid, listing each non-null
     * one's questionId as an error. Otherwise the result code picks onSuccess or onFail, both
     * given the result's answers converted back to this package's model; onFail also gets the
     * message and the result's error answers.
     */
    private void disposeUploadResult(String uuid, UploadResult uploadResult, IUploadAnswersListener listener) {
        String errMsg = null;
        List<Answer> answers = null;
        List<String> errAnswers = null;
        if (null == uploadResult) {
            errMsg = "upload result data is null";
            LogUtils.e(uuid + " errMsg:" + errMsg);
            if (null != listener) {
                answers = getUploadAnswers(uuid);
                errAnswers = getErrAnswers(answers);
                listener.onFail(uuid, errMsg, answers, errAnswers);
            }
        } else {
            int resultCode = uploadResult.getCode();
            errMsg = uploadResult.getMsg();
            LogUtils.d(uuid + " upload finish result:" + resultCode + ";msg:" + errMsg);
            if (ResultCode.SUCCESS.getCode() == resultCode) {
                if (null != listener) {
                    listener.onSuccess(uuid, getAnswers(uploadResult.getAnswers()));
                }
            } else {
                if (null != listener) {
                    listener.onFail(uuid, errMsg, getAnswers(uploadResult.getAnswers()), uploadResult.getErrorAnswers());
                }
            }
        }
    }

    /**
     * Answers come from the recorded task when the result is null and from the result otherwise;
     * each callback gets only the first answer, or null when there is none.
     */
    private void disposeUploadResult(String uuid, UploadResult uploadResult, IUploadAnswerListener listener) {
        String errMsg = null;
        if (null == uploadResult) {
            errMsg = "upload result data is null";
            LogUtils.e(uuid + " errMsg:" + errMsg);
            if (null != listener) {
                listener.onFail(uuid, errMsg, getAnswer(getUploadAnswers(uuid)));
            }
        } else {
            int resultCode = uploadResult.getCode();
            errMsg = uploadResult.getMsg();
            LogUtils.d(uuid + " upload finish result:" + resultCode + ";msg:" + errMsg);
            List<Answer> answers = getAnswers(uploadResult.getAnswers());
            if (ResultCode.SUCCESS.getCode() == resultCode) {
                if (null != listener) {
                    listener.onSuccess(uuid, getAnswer(answers));
                }
            } else {
                if (null != listener) {
                    listener.onFail(uuid, errMsg, getAnswer(answers));
                }
            }
        }
    }

    /**
     * A null config becomes a new UploadConfigImpl; any other config is used directly.
     */
    private ICSConfig createCSConfig(IUploadConfig config) {
        return (null == config) ? new UploadConfigImpl() : config;
    }

    /**
     * Copies questionId and userAnswer into the upload module's Answer type, skipping null
     * entries, so the output can be shorter than the input.
     */
    private List<com.nd.sdp.courseware.exerciseupload.model.Answer> createAnswers(List<Answer> answers) {
        List<com.nd.sdp.courseware.exerciseupload.model.Answer> results = new ArrayList<>();
        for (Answer item: answers) {
            if (null == item) {
                continue;
            }
            com.nd.sdp.courseware.exerciseupload.model.Answer answer = new com.nd.sdp.courseware.exerciseupload.model.Answer();
            answer.setQuestionId(item.questionId);
            answer.setUserAnswer(item.userAnswer);
            results.add(answer);
        }
        return results;
    }

    /**
     * Records nothing and logs once destroy has set the map to null; a repeated uuid replaces the
     * earlier task.
     */
    private void addUploadTask(String uuid, List<Answer> answers, IUploadListener listener) {
        if (null == mUploadTaskMap) {
            LogUtils.e("add Upload Answers, mWaitUploadAnswers is null");
            return;
        }
        UploadTaskInfo uploadTaskInfo = new UploadTaskInfo();
        uploadTaskInfo.setUuid(uuid);
        uploadTaskInfo.setAnswers(answers);
        uploadTaskInfo.setListener(listener);
        mUploadTaskMap.put(uuid, uploadTaskInfo);
    }

    /**
     * Returns null for an unknown uuid or after destroy; callers cast the result to the listener
     * type their upload call stored.
     */
    private IUploadListener getUploadListener(String uuid) {
        IUploadListener listener = null;
        if (null != mUploadTaskMap) {
            if (mUploadTaskMap.containsKey(uuid)) {
                listener = mUploadTaskMap.get(uuid).getListener();
            }
        }

        return listener;
    }

    private List<Answer> getUploadAnswers(String uuid) {
        List<Answer> answers = null;
        if (null == mUploadTaskMap) {
            LogUtils.e("get Upload Answers, mWaitUploadAnswers is null");
            return null;
        }
        if (mUploadTaskMap.containsKey(uuid)) {
            UploadTaskInfo info = mUploadTaskMap.get(uuid);
            if (null != info) {
                answers = info.getAnswers();
            }
        }
        return answers;
    }

    /**
     * Collects questionIds in input order and skips null answers, e.g. answers a, null, b give the
     * ids of a and b.
     */
    private List<String> getErrAnswers(List<Answer> answers) {
        List<String> errAnswers = new ArrayList<>();
        for (Answer item: answers) {
            if (null == item) {
                continue;
            }
            errAnswers.add(item.questionId);
        }
        return errAnswers;
    }

    /**
     * Null input gives an empty list, not null.
     */
    private List<Answer> getAnswers(List<com.nd.sdp.courseware.exerciseupload.model.Answer> answers) {
        List<Answer> results = new ArrayList<>();
        if (null != answers) {
            for (com.nd.sdp.courseware.exerciseupload.model.Answer item: answers) {
                Answer answer = new Answer();
                answer.questionId = item.getQuestionId();
                answer.userAnswer = item.getUserAnswer();
                results.add(answer);
            }
        }
        return results;
    }

    /**
     * Gives the first answer, or null for a null or empty list.
     */
    private Answer getAnswer(List<Answer> answers) {
        return ((null != answers) && (answers.size() > 0)) ? answers.get(0) : null;
    }

    private void destroyUploadTask() {
        if (null != mUploadTaskMap) {
            mUploadTaskMap.clear();
            mUploadTaskMap = null;
        }
        if (null != mUploadPresenter) {
            mUploadPresenter.destroy();
            mUploadPresenter = null;
        }
    }

    /**
     * Fires the app-level "init_ai" event with an empty MapScriptable, using the application
     * context from AppFactory.
     */
    private void triggerInitAIEvent() {
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        AppFactory.instance().getIApfEvent().triggerEvent(context, "init_ai", new MapScriptable<>());
    }

}
