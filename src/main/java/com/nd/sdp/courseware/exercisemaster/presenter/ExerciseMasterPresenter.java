/*
 * Mediates between a WebView that hosts the H5 exercise player and the native host. The
 * constructor injects a bridge into the page's JavaScript under the name IcrJsBridge and builds
 * six media sub presenters, and loadQuestion stores the question and config before loading the
 * player page. Host commands, such as answer requests, font size, paging, pause and destroy, go to
 * the page through the bridge as player calls or triggered events. Callbacks from the player are
 * first offered to processors registered per event name and otherwise passed to the event
 * listener, while activity results are routed by request code to registered processors. A
 * load-error flag shared by the page-load callbacks and getAnswer lets answer requests finish
 * without a working page.
 */
package com.nd.sdp.courseware.exercisemaster.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.pad.iclassroom.write.support.utils.JsonUtils;
import com.nd.sdp.courseware.exercise.common.model.FontSize;
import com.nd.sdp.courseware.exercise.common.util.ObjectMapperUtils;
import com.nd.sdp.courseware.exercisemaster.bridge.ExerciseMasterBridge;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseEventListener;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterBridge;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterListener;
import com.nd.sdp.courseware.exercisemaster.inf.IExerciseMasterPresenter;
import com.nd.sdp.courseware.exercisemaster.model.ActivityKey;
import com.nd.sdp.courseware.exercisemaster.model.Answer;
import com.nd.sdp.courseware.exercisemaster.model.Config;
import com.nd.sdp.courseware.exercisemaster.model.ConfigActivityCode;
import com.nd.sdp.courseware.exercisemaster.model.Question;
import com.nd.sdp.courseware.exercisemaster.model.QuestionInfo;
import com.nd.sdp.courseware.exercisemaster.presenter.audio.PlayAudioPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.audio.RecordAudioPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.camera.CameraPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.file.FileBrowserPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.image.ImageViewerPresenter;
import com.nd.sdp.courseware.exercisemaster.presenter.video.VideoPresenter;
import com.nd.sdp.courseware.exercisemaster.utils.FileUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 习题组件Presenter
 */
public class ExerciseMasterPresenter implements IExerciseMasterPresenter, IParentPresenter {
    private static final String TAG = "ExerciseMasterPresenter";

    private IWebView mWebView;
    private String mUrl;
    private Question mQuestion;
    private Config mConfig;
    private IExerciseMasterListener mExerciseMasterListener;
    private IExerciseEventListener mExerciseEventListener;
    private IExerciseMasterBridge mExerciseMasterBridge;
    /**
     * Set by onPageLoadedError and cleared by onPageLoaded; while true, getAnswer reports a null
     * answer instead of asking the page.
     */
    private boolean mIsLoadError;
    private Activity mActivity;

    /**
     * Maps each ActivityKey to a request code; read only by getActivityCode, which tolerates it
     * being null.
     */
    private ConfigActivityCode mActivityCodes;
    /**
     * Changed only through addSubPresenter, removeSubPresenter and destroySubPresenter; pause and
     * destroy walk this list, so a sub presenter never added here is never paused or destroyed by
     * this class.
     */
    private List<ISubPresenter> mSubPresenterList = new ArrayList<>();

    /**
     * 事件对应处理器集合
     */
    private Map<String, HashSet<IPlayerEventProcessor>> mPlayEventProcessorsMap = new HashMap<>();

    /**
     * Activity回调处理集合
     */
    private Map<Integer, IActivityResultProcessor> mActivityResultProcessors = new HashMap<>();

    public ExerciseMasterPresenter(Activity activity, IWebView webView, String url, ConfigActivityCode activityCodes) {
        mActivity = activity;
        // A null or empty url falls back to the player page bundled in the app assets.
        if (!TextUtils.isEmpty(url)) {
            mUrl = url;
        } else {
            mUrl = "file:///android_asset/com.nd.sdp.courseware.exercise/mobile-play-access.html";
        }

        mExerciseMasterBridge = new ExerciseMasterBridge(this);
        mWebView = webView;
        // Injection runs once, in the constructor, before loadQuestion can load any page.
        mWebView.getJsBridge().injectToJs("IcrJsBridge", mExerciseMasterBridge);
        mActivityCodes = activityCodes;

        initSubPresenter();
    }

    /**
     * Each sub presenter gets this object as parent through create; the list used by pause and
     * destroy changes only when addSubPresenter is called.
     */
    private void initSubPresenter() {
        new CameraPresenter().create(this);
        new FileBrowserPresenter().create(this);
        new VideoPresenter().create(this);
        new RecordAudioPresenter().create(this);
        new PlayAudioPresenter().create(this);
        new ImageViewerPresenter().create(this);
    }

    /**
     * Destroys every listed sub presenter, then empties the list so a second destroy call does
     * nothing to them.
     */
    private void destroySubPresenter() {
        for (ISubPresenter iSubPresenter : mSubPresenterList) {
            iSubPresenter.destroy();
        }

        mSubPresenterList.clear();
    }

    private void pauseSubPresenter() {
        for (ISubPresenter iSubPresenter : mSubPresenterList) {
            iSubPresenter.pause();
        }
    }


    /**
     * 加载答题组件地址
     */
    private void loadUrl() {
        Log.d(TAG, "loadUrl:" + mUrl);
        // Posting to the view's message queue makes the load run on the thread that owns the view,
        // whatever thread called loadQuestion.
        mWebView.getView().post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(mUrl);
            }
        });
    }

    @Override
    public void loadQuestion(Question question, Config config) {
        // The question and config are stored before loading starts, so getQuestion and getConfig
        // already return them while the page loads.
        mQuestion = question;
        mConfig = config;
        loadUrl();
    }

    @Override
    public Question getQuestion() {
        return mQuestion;
    }

    @Override
    public IExerciseMasterBridge getExerciseMasterBridge() {
        return mExerciseMasterBridge;
    }

    @Override
    public Config getConfig() {
        return mConfig;
    }

    @Override
    public void setExerciseMasterListener(IExerciseMasterListener listener) {
        mExerciseMasterListener = listener;
    }

    @Override
    public Answer getAnswerByH5(String questionType) {
        if (mExerciseMasterListener != null) {
            return mExerciseMasterListener.getAnswer(questionType);
        } else {
            return null;
        }
    }

    @Override
    public void getAnswer() {
        // After a failed page load the listener is told at once with a null answer instead of
        // waiting on the page.
        if (mIsLoadError) {
            onGetAnswerResult(null);
        } else {
            mExerciseMasterBridge.playerGetAnswer();
        }
    }

    @Override
    public void onPageLoaded(String url) {
        mIsLoadError = false;
        if (mExerciseMasterListener != null) {
            mExerciseMasterListener.onPageLoaded(url);
        }
    }

    @Override
    public void onGetAnswerResult(Answer answer) {
        if (mExerciseMasterListener != null) {
            mExerciseMasterListener.onGetAnswerResult(answer);
        }
    }

    @Override
    public void onPageLoadedError(JSONObject pData) {
        mIsLoadError = true;
        if (mExerciseMasterListener != null) {
            mExerciseMasterListener.onPageLoadedError(pData);
        }
    }

    @Override
    public void playerSetFontSize(FontSize fontSize) {
        if (fontSize != null) {
            // The font size is serialized to a JSON string, the form the bridge method takes; a
            // null size only logs an error and sends nothing.
            String fontSizeString = ObjectMapperUtils.writeValueAsString(fontSize);
            mExerciseMasterBridge.playerSetFontSize(fontSizeString);
        } else {
            Log.e(TAG, "playerSetFontSize调用失败，缺少字体参数信息！");
        }
    }

    @Override
    public void playerPause() {
        mExerciseMasterBridge.playerPause();
        // The player page is paused first, then each listed sub presenter.
        pauseSubPresenter();
    }

    @Override
    public void playerDestroy() {
        mExerciseMasterBridge.playerDestroy();
        destroySubPresenter();
    }

    @Override
    public boolean playerInvoke(String event, String param) {
        return mExerciseMasterBridge.playerInvoke(event, param);
    }

    @Override
    public void triggerEvent(String eventName, String params) {
        mExerciseMasterBridge.triggerEvent(eventName, params);
    }

    @Override
    public void setExerciseEventListener(IExerciseEventListener listener) {
        mExerciseEventListener = listener;
    }

    @Override
    public void playerCallback(String event, String params) {
        //查找事件对应处理器，处理回调
        HashSet<IPlayerEventProcessor> callbackProcessors = mPlayEventProcessorsMap.get(event);
        // Processors for the event are tried in HashSet order, which is unspecified; the first one
        // returning true consumes the callback. If no set exists or all return false, the event
        // listener receives it, so an event with two processors that both return false still
        // reaches triggerEventCallback.
        if (callbackProcessors != null) {
            for (IPlayerEventProcessor processor : callbackProcessors) {
                if (processor.playerCall(event, params)) {
                    return;
                }
            }
        }

        if (mExerciseEventListener != null) {
            mExerciseEventListener.triggerEventCallback(event, params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the processor registered for this exact request code is called; an unknown code is
        // ignored.
        IActivityResultProcessor processor = mActivityResultProcessors.get(requestCode);
        if (processor != null) {
            processor.onActivityResult(resultCode, data);
        }
    }

    @Override
    public void registerActivityResultProcessor(int requestCode, IActivityResultProcessor processor) {
        // One processor per request code: registering a second processor for the same code
        // replaces the first.
        mActivityResultProcessors.put(requestCode, processor);
    }

    @Override
    public void unRegisterActivityResultProcessor(IActivityResultProcessor processor) {
        // Removing through the values view drops the map entry, but Collection.remove removes only
        // one matching entry, so a processor registered under two codes needs two calls.
        mActivityResultProcessors.values().remove(processor);
    }

    @Override
    public void registerPlayerProcessor(String event, IPlayerEventProcessor processor) {
        // Sets are created lazily per event name, and adding the same processor twice keeps one
        // copy.
        HashSet<IPlayerEventProcessor> callbackProcessors = mPlayEventProcessorsMap.get(event);
        if (callbackProcessors == null) {
            callbackProcessors = new HashSet<>();
            mPlayEventProcessorsMap.put(event, callbackProcessors);
        }
        callbackProcessors.add(processor);
    }

    @Override
    public void unRegisterPlayerProcessor(String event, IPlayerEventProcessor processor) {
        HashSet<IPlayerEventProcessor> callbackProcessors = mPlayEventProcessorsMap.get(event);
        if (callbackProcessors == null) {
            return;
        }
        // An emptied set stays in the map, which playerCallback treats the same as having no set.
        callbackProcessors.remove(processor);
    }

    @Override
    public void addSubPresenter(BaseSubPresenter subPresenter) {
        // A null sub presenter is ignored.
        if (subPresenter == null) {
            return;
        }

        mSubPresenterList.add(subPresenter);
    }

    @Override
    public void removeSubPresenter(BaseSubPresenter subPresenter) {
        // The sub presenter is destroyed before it leaves the list; unlike addSubPresenter, a null
        // argument is not checked here.
        subPresenter.destroy();
        mSubPresenterList.remove(subPresenter);
    }

    @Override
    public int getActivityCode(ActivityKey key) {
        // Returns -1 when no codes are configured, when the key has no code, or when the code is
        // not positive; a stored code of 0 also gives -1, so callers can treat any negative result
        // as no code.
        if (mActivityCodes == null || mActivityCodes.getCodes() == null) {
            return -1;
        }
        Integer code = mActivityCodes.getCodes().get(key);
        if (code == null || code <= 0) {
            return -1;
        } else {
            return code;
        }
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onPreviewFile(JSONObject pData) {
        try {
            if (pData == null) {
                Log.e(TAG, "预览文件失败 pData is null");
                return;
            }

            // getString throws JSONException when the url key is missing, which the outer catch
            // logs; an empty url is silently ignored.
            final String path = pData.getString("url");
            Log.d(TAG, "预览文件路径:" + path);
            if (TextUtils.isEmpty(path)) {
                return;
            }

            mWebView.getView().post(new Runnable() {
                @Override
                public void run() {
                    // Inside the posted task the H5 data directory is looked up from the WebView's
                    // current URL, and the given url is resolved relative to it.
                    String currentPath = AppFactory.instance().getApfConfig().webViewUtils.getH5DataDir(mWebView.getUrl(), mActivity.getApplicationContext());
                    File baseDir = new File(currentPath + File.separator);
                    File filePath = new File(currentPath + File.separator + path);
                    Log.d(TAG, "预览文件 filePath：" + filePath);
                    try {
                        // A file whose canonical path falls outside the data directory is logged
                        // and not opened.
                        if (!isInsideDir(baseDir, filePath)) {
                            Log.e(TAG, "预览文件失败 路径不在数据目录内:" + filePath);
                            return;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "预览文件失败 e:" + e.getMessage());
                        return;
                    }
                    Log.d(TAG, "预览结果 " + FileUtils.openFileEx(mActivity, filePath));
                }
            });

        } catch (JSONException e) {
            Log.e(TAG, "预览文件失败 e:" + e.getMessage());
        }
    }

    /**
     * Canonical paths resolve dot segments and symbolic links before comparing. The added trailing
     * separator keeps longer sibling names out: with base /data/h5, the target /data/h5x/a fails
     * against /data/h5/, while /data/h5/sub/../a.txt resolves to /data/h5/a.txt and passes.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.startsWith(base);
    }

    @Override
    public void playerPrevPage() {
        // Paging is sent as a triggered event with an empty parameter string.
        mExerciseMasterBridge.triggerEvent("playerPrevPage", "");
    }

    @Override
    public void playerNextPage() {
        mExerciseMasterBridge.triggerEvent("playerNextPage", "");
    }

    @Override
    public void playerChangePage(QuestionInfo questionInfo) {
        // A question info without an id is dropped with a warning and nothing is sent to the page.
        if (questionInfo == null || TextUtils.isEmpty(questionInfo.questionId)) {
            Log.w(TAG, "播放指定习题 异常: questionInfo is null");
            return;
        }

        // The question info is serialized with JsonUtils, not the ObjectMapperUtils used for font
        // size.
        String param = JsonUtils.toJson(questionInfo);
        Log.d(TAG, "【Native => H5】playerChangePage info:" + param);
        mExerciseMasterBridge.triggerEvent("playerChangePage", param);
    }

}
