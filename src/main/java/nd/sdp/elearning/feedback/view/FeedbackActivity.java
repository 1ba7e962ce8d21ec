/*
 * Fetches a feedback form template and then opens a form page for result, passing it context data
 * and a tip. The caller either supplies data JSON, or in screenshot mode supplies an image path;
 * the image is compressed, uploaded, and turned into data that describes the app. Both paths end
 * in getFeedback, which reads the shared mData and mTip fields, so those must be set before it
 * runs. The state view shows loading, content or a retryable failure, and the activity finishes
 * once the form page returns.
 */
package nd.sdp.elearning.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.elearning.feedback.R;
import nd.sdp.elearning.feedback.base.AppConfig;
import nd.sdp.elearning.feedback.model.FeedbackTemplate;
import nd.sdp.elearning.feedback.model.ImageInfo;
import nd.sdp.elearning.feedback.service.FeedbackService;
import nd.sdp.elearning.feedback.service.GetTokenUpload;
import nd.sdp.elearning.feedback.util.AppUtils;
import nd.sdp.elearning.feedback.util.FileUtils;
import nd.sdp.elearning.feedback.util.RxUtil;
import nd.sdp.elearning.feedback.util.ToastUtil;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class FeedbackActivity extends AppCompatActivity implements IUploadProcessListener {
    public static final String IS_TEMP_ID = "IS_TEMP_ID";
    public static final String DATA = "data";
    public static final String TEMP_PARAM = "TEMP_PARAM";
    public static final String UPLOAD_KEY = "upload";
    /**
     * RESOURCE_TYPE, RESOURCE_ID and RESOURCE_NAME are keys inside the data JSON sent to the form;
     * RESOURCE_NAME is also read from caller JSON to build the tip.
     */
    public static final String RESOURCE_TYPE = "resource_type";
    public static final String RESOURCE_ID = "resource_id";
    public static final String RESOURCE_NAME = "resource_name";
    public static final String IS_SCREENSHOT_FEEDBACK = "is_screenshot_feedback";
    public static final String IMAGES_PATH = "imagesPath";
    /**
     * Passed to the form page as its request code and matched in onActivityResult; results with
     * any other code are ignored there.
     */
    public static final int REQUEST_CODE_FEEDBACK = 21845;

    /**
     * The three %s slots are filled in order with the form id, the URI-encoded data JSON and the
     * URI-encoded tip text. A null data or tip becomes an empty string.
     */
    private String mCmpToFeedback = "cmp://com.nd.sdp.component.custom-form/form?formId=%s&data=%s&tip=%s";
    /**
     * Middle segment of every remote upload path built by generatorRemoteDstPath.
     */
    private static final String REMOTE_FILE_STORE_PATH =  "/feedback/images/screenshot";
    private static final int SCOPE_OPEN = 1; //0 表示不开放，1 表示开放

    private StateViewManager stateViewManager;
    /**
     * Null, or the feedback_object string followed by a resource or app name; it is URI-encoded
     * only when the form URL is built.
     */
    private String mTip;
    /**
     * Holds data JSON that is already URI-encoded, or null, and is inserted into the form URL
     * unchanged.
     */
    private String mData;

    private boolean mIsTempId = false;
    private String mTempParam;

    private String mImagesPath; //屏幕截取的图片路径
    /**
     * Set by the compression step and read again in onNotifySuccess to report the file size.
     */
    private String mImagesCompressPath; //压缩后的图片路径
    private boolean mIsScreenshotFeedback; //是否屏幕截取反馈

    /**
     * templateParam is used as a template id when isTemplateId is true, otherwise as a template
     * code.
     */
    public static void start(Context context, String templateParam, String data, boolean isTemplateId) {
        Intent intent = new Intent(context, FeedbackActivity.class)
                .putExtra(TEMP_PARAM, templateParam)
                .putExtra(DATA, data)
                .putExtra(IS_TEMP_ID, isTemplateId);

        // A start from a non-Activity context such as the application context needs the new-task
        // flag.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    /**
     * imagesPath may hold several comma-separated paths, but only the first is used; templateParam
     * is always treated as a template code.
     */
    public static void startScreenshotFeedback(Context context, String templateParam, String imagesPath) {
        Intent intent = new Intent(context, FeedbackActivity.class)
                .putExtra(TEMP_PARAM, templateParam)
                .putExtra(IMAGES_PATH, imagesPath)
                .putExtra(IS_TEMP_ID, false)
                .putExtra(IS_SCREENSHOT_FEEDBACK, true);

        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_main);
        // Zero enter and exit animations, repeated when the activity finishes, so the host page
        // switches without animation.
        overridePendingTransitionNull();
        initStateView();
        mTempParam = getIntent().getStringExtra(TEMP_PARAM);
        mIsTempId = getIntent().getBooleanExtra(IS_TEMP_ID, false);
        mIsScreenshotFeedback = getIntent().getBooleanExtra(IS_SCREENSHOT_FEEDBACK, false);
        mImagesPath = getIntent().getStringExtra(IMAGES_PATH);
        // An empty image path falls back to the data JSON path even when the screenshot flag is
        // set.
        if (mIsScreenshotFeedback && !TextUtils.isEmpty(mImagesPath)) {
            if (mImagesPath.contains(",")) { //只取第一张图片
                // Example: "a.png,b.png" becomes "a.png".
                mImagesPath = mImagesPath.split(",")[0];
            }
            uploadImage(mImagesPath);
        } else {
            String json = getIntent().getStringExtra(DATA);
            Map<String, Object> dataMap;
            try {
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Gson gson = new Gson();
                // Gson returns null for a null or empty string, so dataMap may be null without
                // error; malformed JSON throws and ends the activity below.
                dataMap = gson.fromJson(json, type);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showShort(R.string.feedback_data_parsing_error);
                finish();
                overridePendingTransitionNull();
                return;
            }

            if (null != dataMap && null != dataMap.get(RESOURCE_NAME)) {
                String resourceName = (String) dataMap.get(RESOURCE_NAME);
                if (!TextUtils.isEmpty(resourceName)) {
                    // The tip is set only when resource_name is present and non-empty; otherwise
                    // it stays null and the URL gets an empty tip.
                    mTip = getResources().getString(R.string.feedback_object) + resourceName;
                }
            }

            // The caller's JSON is encoded as received, not re-serialized from dataMap.
            mData = ProtocolUtils.UriEncode(json);

            getFeedback();
        }
    }

    private void initStateView() {
        // Retry repeats the path onCreate chose, reusing the stored image path or the already
        // encoded data.
        stateViewManager = StateViewManager.with(this).retry(new RetryListener() {
            @Override
            public void onRetry() {
                stateViewManager.showLoading();
                if (mIsScreenshotFeedback && !TextUtils.isEmpty(mImagesPath)) {
                    uploadImage(mImagesPath);
                } else {
                    getFeedback();
                }
            }
        }).build();
        stateViewManager.showLoading();
    }

    /**
     * Each call issues a new template request; on success the form opens, and on error the failure
     * view with retry appears and the error message is toasted.
     */
    private void getFeedback() {
        getObservable().compose(RxUtil.applySchedulers())
                .subscribe(new Observer<FeedbackTemplate>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        stateViewManager.showLoadFail();
                        ToastUtil.showShort(e.getMessage());
                    }

                    @Override
                    public void onNext(FeedbackTemplate template) {
                        stateViewManager.showContent();
                        // Example: form id "f1" with mData and mTip both null gives
                        // "...form?formId=f1&data=&tip=".
                        goPageForResult(String.format(mCmpToFeedback, template.getFormId(), mData == null ? "" : mData, mTip != null ? ProtocolUtils.UriEncode(mTip) : ""), REQUEST_CODE_FEEDBACK);
                    }
                });
    }

    private Observable<FeedbackTemplate> getObservable() {
        return mIsTempId ? FeedbackService.getTemplate(mTempParam) : FeedbackService.getTemplateByCode(mTempParam);
    }

    private void uploadImage (final String imagesPath) {
        // Compression runs when the observable is subscribed; its result is also stored in
        // mImagesCompressPath for the upload callbacks.
        Observable observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    mImagesCompressPath = FileUtils.compressImageByPixel(FeedbackActivity.this, imagesPath);
                    subscriber.onNext(mImagesCompressPath);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });

        observable.compose(RxUtil.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A compression failure takes the same route as an upload failure: the form still
                // opens, only without the image.
                onNotifyFail(null, null);
            }

            @Override
            public void onNext(String path) {
                String fileName = FileUtils.getFileName(mImagesCompressPath);
                // The upload reports back to this activity through the listener methods below.
                CSClient.upload(AppConfig.getServerName(), mImagesCompressPath, generatorRemoteDstPath(fileName), "", SCOPE_OPEN, FeedbackActivity.this, new GetTokenUpload(), null);
            }
        });
    }

    @Override
    public void onNotifySuccess(String uuid, Dentry dentry) {
        // Builds a one-entry upload list describing the uploaded file, plus the app as the
        // feedback resource, then reopens the template flow with this data.
        List<ImageInfo> imageInfoList = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setDentryId(dentry.getDentryId().toString());
        imageInfo.setPath(dentry.getPath());
        imageInfo.setFileName(FileUtils.getFileName(dentry.getPath()));
        imageInfo.setServerName(AppConfig.getServerName());
        imageInfo.setSize(FileUtils.getFileSize(mImagesCompressPath));
        imageInfoList.add(imageInfo);
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put(UPLOAD_KEY, imageInfoList);
        dataMap.put(RESOURCE_TYPE, "product");
        dataMap.put(RESOURCE_ID, AppUtils.getAppId());
        dataMap.put(RESOURCE_NAME, AppUtils.getAppName(FeedbackActivity.this));
        mData = ProtocolUtils.UriEncode(new Gson().toJson(dataMap));
        mTip = getResources().getString(R.string.feedback_object) + AppUtils.getAppName(FeedbackActivity.this);
        getFeedback();
    }

    @Override
    public void onNotifyProgress(String uuid, long completed, long total, float percentage) {
    }

    @Override
    public void onNotifyFail(String uuid, Exception exception) {
        // Same data as onNotifySuccess without the upload entry, so feedback can still be sent
        // without the screenshot.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put(RESOURCE_TYPE, "product");
        dataMap.put(RESOURCE_ID, AppUtils.getAppId());
        dataMap.put(RESOURCE_NAME, AppUtils.getAppName(FeedbackActivity.this));
        mData = ProtocolUtils.UriEncode(new Gson().toJson(dataMap));
        mTip = getResources().getString(R.string.feedback_object) + AppUtils.getAppName(FeedbackActivity.this);
        getFeedback();
    }

    /**
     * Example: server name "srv" and file "a.jpg" give "/srv/feedback/images/screenshot/a.jpg".
     */
    private String generatorRemoteDstPath(String target) {
        StringBuilder builder = new StringBuilder();
        builder.append("/");
        builder.append(AppConfig.getServerName());
        builder.append(REMOTE_FILE_STORE_PATH);
        builder.append("/");
        builder.append(target);
        return builder.toString();
    }

    private void goPageForResult(String cmp, final int requestCode) {
        // The callback hands the factory the request code and this activity, so the form's result
        // arrives in onActivityResult.
        EleAppFactory.getInstance().goPageForResult(this, cmp, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return FeedbackActivity.this;
            }
        });

        overridePendingTransitionNull();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_FEEDBACK:
                // Only result code 1 with non-null data counts as a successful submission; any
                // other result closes silently.
                if (resultCode == 1 && data != null) {
                    ToastUtil.showShort(R.string.feedback_submit_success);
                }

                // The activity closes after the form returns, whatever the outcome.
                finish();
                overridePendingTransitionNull();
                break;

            default:
                break;
        }
    }

    protected void overridePendingTransitionNull() {
        overridePendingTransition(0, 0);
    }
}
