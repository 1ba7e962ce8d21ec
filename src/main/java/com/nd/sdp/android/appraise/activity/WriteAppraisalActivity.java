/*
 * Runs a screen where the user writes a new appraisal or edits an existing one, built from a
 * server template of appraisal modes. Extras go in through the start methods, and onCreate reads
 * them in fetchParams. getTemplateOrShowTemplate then gets a template, either from the presenter
 * or from serialized extras, and show turns each mode into a layout widget that is kept in a
 * per-type list. On submit, check validates the score inputs, and the presenter opens an upload
 * session. uploadFileQueue then uploads the tele-text images one at a time and the voice record
 * last, and commitAppraise reads every list into one request for the presenter. The presenter's
 * success and failure callbacks close the screen or re-enable the submit button.
 */
package com.nd.sdp.android.appraise.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.commons.bus.EventBus;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.activity.config.WriteAppraisalActivityConfig;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiActivity;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.constract.WriteAppraiseView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalDetail;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.PhotoInfo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentIconVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentLabelVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentStarVo;
import com.nd.sdp.android.appraise.model.appraisal.data.ContentTeletextVo;
import com.nd.sdp.android.appraise.model.dto.AppraiseMode;
import com.nd.sdp.android.appraise.model.dto.AppraiseTemplates;
import com.nd.sdp.android.appraise.model.dto.Label;
import com.nd.sdp.android.appraise.model.dto.StarPointAppraiseModel;
import com.nd.sdp.android.appraise.model.dto.UploadSessionInfo;
import com.nd.sdp.android.appraise.model.dto.WordAppraiseModel;
import com.nd.sdp.android.appraise.model.dto.icon.IconAppraiseGroup;
import com.nd.sdp.android.appraise.model.dto.icon.IconAppraiseIconModel;
import com.nd.sdp.android.appraise.model.dto.icon.IconAppraiseModel;
import com.nd.sdp.android.appraise.model.dto.tele_text.TeleTextAppraiseModel;
import com.nd.sdp.android.appraise.model.remote.request.AppraiseCommitRequest;
import com.nd.sdp.android.appraise.model.remote.request.DentrySerializable;
import com.nd.sdp.android.appraise.model.remote.response.UploadResultInfo;
import com.nd.sdp.android.appraise.presenter.WriteAppraisePresenter;
import com.nd.sdp.android.appraise.utils.AppraisalDataUtils;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ContextUtil;
import com.nd.sdp.android.appraise.utils.ErrorHandlerUtil;
import com.nd.sdp.android.appraise.utils.FileUtils;
import com.nd.sdp.android.appraise.view.widget.CustomLabelAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.IconAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.LabelChooseAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.MyScrollView;
import com.nd.sdp.android.appraise.view.widget.PointsChooseAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.PointsCustomAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.StarAppraiseLayout;
import com.nd.sdp.android.appraise.view.widget.TeleTextAppraiseLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * desc: 写评论
 */
public class WriteAppraisalActivity extends CustomLemonMvpDiActivity<WriteAppraiseView, WriteAppraisePresenter> implements WriteAppraiseView {
    /**
     * Tag used for every Log call on this screen.
     */
    protected final String LOG_TAG = "WriteAppraisalActivity";
    protected static final int REQUESTCODE_TAKE_PHOTO = 9001;
    /**
     * onActivityResult handles results only for this request code and passes the returned data to
     * the tele-text layout.
     */
    protected static final int REQUESTCODE_SELECT_MEDIA = 9003;
    /**
     * Caller-supplied title; when non-empty, initView shows it in place of the default write or
     * edit caption.
     */
    protected String mTitle;

    /**
     * Vertical container that show fills with one widget per appraisal mode, followed by the
     * anonymous-publish row.
     */
    protected LinearLayout mContentLl;
    protected MyScrollView mContentSv;
    protected View mBackIv;
    protected TextView mTitleTv;
    /**
     * Submit button; it stays hidden until show gets a non-empty template, and it is disabled
     * while an upload or commit is in progress.
     */
    protected TextView mSubmitTv;

    /**
     * Main-thread handler; the add methods use it to post their filling and edit-mode restore code
     * so that it runs after the current show pass.
     */
    protected Handler mHandler;
    protected LayoutInflater mInflater;

    /**
     * Star widgets in template order; commitAppraise reads this list first when building
     * appraiseData.
     */
    protected List<StarAppraiseLayout> mStarAppraiseLayoutList;
    /**
     * Score-choice widgets; checkStarAppraise requires each one to have a value above zero before
     * submit.
     */
    protected List<PointsChooseAppraiseLayout> mPointsChooseAppraiseLayoutList;
    /**
     * Free-entry score widgets; checkPoints validates each one, and cancelPointsCustomFocus clears
     * their focus.
     */
    protected List<PointsCustomAppraiseLayout> mPointsCustomAppraiseLayoutList;
    protected List<CustomLabelAppraiseLayout> mCustomLabelAppraiseLayoutList;
    protected List<LabelChooseAppraiseLayout> mLabelChooseAppraiseLayoutList;
    /**
     * Icon widgets; each chosen icon in each one becomes its own ContentIconVo on commit.
     */
    protected List<IconAppraiseLayout> mIconAppraiseLayoutList;
    /**
     * Holds the tele-text widget that was added last, or null when the template has no kind 4
     * mode. Null makes onSubmit skip censoring and makes uploadFileQueue commit at once.
     */
    protected TeleTextAppraiseLayout mTeleTextAppraiseLayout;

    /**
     * 配置
     */
    private WriteAppraisalActivityConfig mWriteAppraisalConfig;

    /**
     * Title visibility flags read from extras; DefaultConfig supplies true when the caller left
     * them out.
     */
    protected boolean mShowStarTitle;
    protected boolean mShowLabelTitle;
    protected boolean mShowTextTitle;

    /**
     * 接收 start左右标题参数
     */
    protected String mStarCustomDes;

    /**
     * 接收 评论最少行数参数
     */
    protected int mTextMinLines;

    /**
     * 接收 评论字数限制参数
     */
    protected int mTextAppraiseLimit;

    /**
     * Anonymous-publish row. It is inflated once on the first show and reused, so a later show
     * only updates its visibility and checked state.
     */
    protected View mAnonymousPublishEnableView;

    protected CheckBox mHideNameCb;
    protected TextView mHideNameTipsTv;

    /**
     * Switches fl_container between loading, content, empty and failure views; dispatchStateView
     * creates it during initView.
     */
    protected StateViewManager mStateViewManager;

    /**
     * 是否编辑评论进入该页面
     */
    protected boolean isEdit = false;

    /**
     * Business identifiers for the commit request. In edit mode getAppraiseDetailSuccessful
     * overwrites them with the values stored on the appraisal being edited.
     */
    protected String mBizId = "";
    protected String mBizCode;
    protected String mRole;
    protected String mBizContainer;
    protected String mBizField1;
    protected String mBizField2;
    protected String mObjectId = "";
    protected String mObjectName = "";
    /**
     * Id of an existing appraisal; when it is set in edit mode, the template comes from a
     * presenter detail request instead of the extras.
     */
    protected String mContentId;
    /**
     * Template currently on screen. The submit click handler, show, commitAppraise and
     * addAnonymousPublishEnableView read it.
     */
    protected AppraiseTemplates mTemplate;
    /**
     * Appraisal being edited. The edit-mode prefills and the commit read its data, its anonymity
     * flag and its id, so it must be set before show runs in edit mode.
     */
    protected AppraisalList.Item mAppraiseItem;

    /**
     * Results of the image uploads in upload order; commitAppraise turns each one into an attr of
     * kind 1.
     */
    protected List<UploadResultInfo> mImageUploadResults = new ArrayList<>();
    /**
     * Result of the voice-record upload; when it is non-null, commitAppraise adds it as an attr of
     * kind 2.
     */
    protected UploadResultInfo mRecordUploadResultInfo;
    /**
     * Session from getUploadSessionSuccess; its session UUID, path and serviceName feed every
     * upload and the attrs on commit.
     */
    protected UploadSessionInfo mUploadSessionInfo;
    /**
     * Index into the tele-text photo list of the next image to upload; the upload callback
     * advances it after each image finishes.
     */
    protected int mCurrentTaskIndex = 0;
    protected String mCurrentTaskId = "";

    /**
     * Fallback values that fetchParams uses for each display extra the caller did not supply.
     */
    public static class DefaultConfig {
        /**
         * 默认配置，显示标题
         */
        public static final boolean SHOW_STAR_TITLE = true;

        /**
         * 默认配置，显示标签评价标题
         */
        public static final boolean SHOW_LABEL_TITLE = true;

        /**
         * 默认配置，显示文字评价标题
         */
        public static final boolean SHOW_TEXT_TITLE = true;

        /**
         * 默认配置，评论字数限制
         */
        public static final int TEXT_APPRAISE_LIMIT = 200;

        /**
         * 默认配置，评论最少行数
         */
        public static final int TEXT_APPRAISE_MIN_LINES = 6;
    }

    /**
     * 跳转写评论(用户编辑/修改评论，而不是新发表评论)
     *
     * @param contentId 评论ID
     */
    public static void start(Context activity, String contentId) {
        // Edit entry that passes only the appraisal id; getTemplateOrShowTemplate then loads the
        // detail and template through the presenter.
        Intent intent = new Intent(activity, WriteAppraisalActivity.class);
        intent.putExtra("content_id", contentId);
        intent.putExtra("is_edit", true);
        // A context that does not resolve to an activity needs FLAG_ACTIVITY_NEW_TASK, because
        // Android rejects startActivity from a non-activity context without it.
        if (ContextUtil.getActivity(activity) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 跳转写评论(用户新发表评论,而不是编辑评论/修改评论)
     *
     * <p>bizId、bizCode、objectId、objectName 只需要使用一样就行了，有bizCode就用bizCode，否则使用bizId</p>
     *
     * @param activity
     * @param bizId          业务ID
     * @param bizCode        业务code
     * @param objectId       对象ID
     * @param mRole          角色身份id（如果没有不要写null，写个"0"进来，mRole可能为 "" ， mRole不可能为null）
     * @param showStarTitle  星标评价是否显示星标评价标题
     * @param starCustomDes  自定义星标评价左右标题描述，按顺序用";"分隔
     * @param showLabelTitle 标签评价是否显示标签评价标题
     * @param showTextTitle  文字评价是否显示文字评论标题
     * @param textLimit      文字评论字数限制
     */
    public static void start(Context activity, String bizId, String bizCode, String objectId, String objectName, String bizContainer, String bizField1, String bizField2, String mRole, String tile,
                             boolean isEdit, boolean showStarTitle, String starCustomDes, boolean showLabelTitle, boolean showTextTitle, int textLimit, int textMinLines,
                             AppraisalList.Item item, AppraisalList.Tmp template) {
        // No content_id is put here, so when isEdit is true the screen rebuilds its state from the
        // serialized appraise_item and appraise_temp extras.
        Intent intent = new Intent(activity, WriteAppraisalActivity.class);
        //  业务id
        intent.putExtra("biz_id", bizId);
        //  业务code
        intent.putExtra("biz_code", bizCode);
        //  被评论对象ID
        intent.putExtra("object_id", objectId);
        //  被评论对象名称
        intent.putExtra("object_name", objectName);
        //  所属业务容器
        intent.putExtra("biz_container", bizContainer);
        //	业务字段1
        intent.putExtra("biz_field1", bizField1);
        //	业务字段2
        intent.putExtra("biz_field2", bizField2);
        //  角色身份Id
        intent.putExtra("role", mRole);
        //  标题
        intent.putExtra("title", tile);

        // With no content_id present, true sends getTemplateOrShowTemplate down the branch that
        // reads the item and template from these extras.
        intent.putExtra("is_edit", isEdit);

        intent.putExtra("show_star_title", showStarTitle);
        intent.putExtra("star_custom_des", starCustomDes);
        intent.putExtra("show_label_title", showLabelTitle);
        intent.putExtra("show_text_title", showTextTitle);
        intent.putExtra("text_appraise_limit", textLimit);
        intent.putExtra("text_appraise_min_lines", textMinLines);

        // Both objects must be Serializable to travel as extras; getSerializableExtra reads them
        // back in getTemplateOrShowTemplate.
        intent.putExtra("appraise_item", item);
        intent.putExtra("appraise_temp", template);

        if (ContextUtil.getActivity(activity) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);
    }

    protected int getLayout() {
        return R.layout.apc_activity_write_appraisal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up the views, and before the init hook, so
        // that subclasses can find views in init.
        setContentView(getLayout());

        init();

        // Read before any show call, because the star, custom-label and tele-text widgets and the
        // anonymous row all inflate layout ids from this config.
        mWriteAppraisalConfig = getWriteAppraisalActivityConfig();

        mHandler = new Handler();
        mInflater = LayoutInflater.from(this);

        // The lists must exist before show adds to them and before commitAppraise or the check
        // methods iterate over them.
        mStarAppraiseLayoutList = new ArrayList<>();
        mPointsChooseAppraiseLayoutList = new ArrayList<>();
        mCustomLabelAppraiseLayoutList = new ArrayList<>();
        mPointsCustomAppraiseLayoutList = new ArrayList<>();
        mLabelChooseAppraiseLayoutList = new ArrayList<>();
        mIconAppraiseLayoutList = new ArrayList<>();

        // Order matters: initView needs isEdit and mTitle from fetchParams, and it creates the
        // state view manager that the template request then drives.
        fetchParams();
        initView();
        getTemplateOrShowTemplate();
    }

    /**
     * 获取写评论配置实力建议重写本方法
     *
     * @return 写评论配置实力
     */
    protected WriteAppraisalActivityConfig getWriteAppraisalActivityConfig() {
        // Subclasses override this to supply other layout ids and widget configs; the base returns
        // a default instance.
        return new WriteAppraisalActivityConfig();
    }

    /**
     * 子类可覆盖构造方法
     */
    protected void init() {

    }

    /**
     * 获取参数
     */
    protected void fetchParams() {
        // Each extra falls back to false, null or a DefaultConfig constant when absent; the start
        // method that takes only a content id sets just two of them.
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        mBizId = getIntent().getStringExtra("biz_id") + "";
        mObjectId = getIntent().getStringExtra("object_id") + "";
        mObjectName = getIntent().getStringExtra("object_name") + "";
        mBizCode = getIntent().getStringExtra("biz_code");
        mBizContainer = getIntent().getStringExtra("biz_container");
        mBizField1 = getIntent().getStringExtra("biz_field1");
        mBizField2 = getIntent().getStringExtra("biz_field2");
        mRole = getIntent().getStringExtra("role");
        mTitle = getIntent().getStringExtra("title");
        mContentId = getIntent().getStringExtra("content_id");
        mShowStarTitle = getIntent().getBooleanExtra("show_star_title", DefaultConfig.SHOW_STAR_TITLE);
        mStarCustomDes = getIntent().getStringExtra("star_custom_des");
        mShowLabelTitle = getIntent().getBooleanExtra("show_label_title", DefaultConfig.SHOW_LABEL_TITLE);
        mShowTextTitle = getIntent().getBooleanExtra("show_text_title", DefaultConfig.SHOW_TEXT_TITLE);
        mTextAppraiseLimit = getIntent().getIntExtra("text_appraise_limit", DefaultConfig.TEXT_APPRAISE_LIMIT);
        mTextMinLines = getIntent().getIntExtra("text_appraise_min_lines", DefaultConfig.TEXT_APPRAISE_MIN_LINES);
    }

    /**
     * 获取模板
     */
    protected void getTemplateOrShowTemplate() {
        // Three routes lead to show. Edit with an id makes the presenter fetch the detail, which
        // reaches getAppraiseDetailSuccessful. Edit without an id uses the serialized extras. A
        // new appraisal fetches the business templates.
        if (isEdit) { // 修改评论
            if (!TextUtils.isEmpty(mContentId)) {
                mPresenter.getAppraiseDetail(mContentId);
            } else {
                // The item must be stored before wrapAppraiseTemplates, because show reads it
                // while prefilling in edit mode.
                mAppraiseItem = (AppraisalList.Item) getIntent().getSerializableExtra("appraise_item");
                wrapAppraiseTemplates((AppraisalList.Tmp) getIntent().getSerializableExtra("appraise_temp"));
            }
        } else { // 新增评论
            fetchBizTemplates();
        }
    }

    /**
     * 包装模板
     */
    protected void wrapAppraiseTemplates(AppraisalList.Tmp temp) {
        // Converts the template by writing it to JSON and reading it back as AppraiseTemplates, so
        // fields map by JSON property name. Unknown properties are ignored rather than failing the
        // read.
        ObjectMapper mapper = new ObjectMapper();
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        try {
            String strT = mapper.writeValueAsString(temp);
            mTemplate = mapper.readValue(strT, AppraiseTemplates.class);
            show(mTemplate);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAppraiseDetailSuccessful(AppraisalDetail appraiseDetail) {
        // Copies the stored business fields so the edit commit carries the original values, not
        // the empty launch extras.
        AppraisalDetail.Item content = appraiseDetail.getContentVo();
        AppraisalDetail.Tmp template = appraiseDetail.getBizTemplateInfoVo();
        mBizId = content.getBizId();
        mObjectId = content.getObjectId();
        mObjectName = content.getObjectName();
        mBizContainer = content.getBiz_container();
        mBizField1 = content.getBiz_field1();
        mBizField2 = content.getBiz_field2();
        mRole = content.getRole();
        // Must be set before wrapAppraiseTemplates calls show, because the anonymous row reads
        // isAnonymous from it synchronously.
        mAppraiseItem = content;
        wrapAppraiseTemplates(template);
    }

    /**
     * 获取评价模板
     */
    protected void fetchBizTemplates() {
        // Requests templates by bizCode when one is present, otherwise by bizId; the same rule
        // chooses the identifier sent in commitAppraise.
        mPresenter.getBizTemplates(TextUtils.isEmpty(mBizCode) ? mBizId : mBizCode);
    }

    /**
     * Reads an asset file into one string; lines are joined with no separator, so line breaks are
     * dropped. On IOException it returns whatever was read so far, which is empty if the file
     * could not be opened.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Injects this activity through the component from AppComponentFactory rather than the
        // appComponent parameter.
        AppComponentFactory.getAppComponent(this).inject(this);
    }


    /**
     * Called after fetchParams, so isEdit and mTitle are already known when the title is chosen.
     */
    protected void initView() {
        mSubmitTv = (TextView) findViewById(R.id.tv_submit);
        mBackIv = findViewById(R.id.iv_back);

        mTitleTv = (TextView) findViewById(R.id.tv_title);
        if (mTitleTv != null) {
            if (isEdit) {
                mTitleTv.setText(R.string.apc_edit_appraise);
            } else {
                mTitleTv.setText(R.string.apc_write_appraise);
            }

            // A non-empty caller title overrides the write or edit caption set just above.
            if (!TextUtils.isEmpty(mTitle)) {
                mTitleTv.setText(mTitle);
            }
        }
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mContentLl = (LinearLayout) findViewById(R.id.ll_content);
        mContentSv = (MyScrollView) findViewById(R.id.sv_content);
        // Hidden until show receives a template with at least one mode; showError hides it again.
        mSubmitTv.setVisibility(View.GONE);

        if (CommonUtils.isInkDisplay(this)) {
            mSubmitTv.setTextColor(getResources().getColor(R.color.apc_black));
        }

        mSubmitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no usable template there is nothing to submit, so a toast replaces the
                // submit and the button is re-enabled.
                if (mTemplate != null && mTemplate.appraiseModeList != null && !mTemplate.appraiseModeList.isEmpty()) {
                    onSubmit();
                } else {
                    Toast.makeText(WriteAppraisalActivity.this, R.string.apc_no_comment_info, Toast.LENGTH_SHORT).show();
                    setSubmitButtonEnable(true);
                }
            }
        });

        dispatchStateView();
    }

    /**
     * Wraps fl_container; ink displays get a dedicated loading layout.
     */
    protected void dispatchStateView() {
        StateViewManager.Builder builder = StateViewManager
                .in((FrameLayout) findViewById(R.id.fl_container));
        if (CommonUtils.isInkDisplay(this)) {
            builder.loading(R.layout.apc_dialog_loading_ink);
        }
        // Retry always fetches business templates, including in edit mode.
        mStateViewManager = builder.retry(new RetryListener() {
            @Override
            public void onRetry() {
                fetchBizTemplates();
            }
        })
                .build();
        // Starts in the loading state until show, showEmpty or showError changes it.
        showLoading();
    }

    /**
     * 提交
     */
    protected void onSubmit() {
        // Validation runs first. With a tele-text widget, the upload starts only inside the censor
        // callback, so content that does not pass the censor step is never uploaded.
        if (check()) {
            if (mTeleTextAppraiseLayout != null) {
                mTeleTextAppraiseLayout.censorHandler(new TeleTextAppraiseLayout.OnCensorHandlerCallback() {
                    @Override
                    public void callback() {
                        // Disabling here prevents a second submit; only the commit and edit
                        // failure callbacks, the empty-data branch of commitAppraise and the
                        // no-template click path re-enable it.
                        setSubmitButtonEnable(false);
                        mPresenter.startUpload(mTeleTextAppraiseLayout.getPhotoInfos());
                    }
                });
            } else {
                setSubmitButtonEnable(false);
                // 没有图文评价时无图片可上传
                mPresenter.startUpload(new ArrayList<PhotoInfo>());
            }

        }
    }

    /**
     * 校验
     *
     * @return 是否校验正确
     */
    protected boolean check() {
        // 校验"星标评价"和"自定义评分"
        return checkStarAppraise() && checkPoints();
    }

    /**
     * Stops at the first free-entry score out of range and toasts its title and allowed range. For
     * example, a model with scoreMin 1 and scoreMax 10 gives a message that embeds 1 and 10
     * between the resource strings.
     */
    protected boolean checkPoints() {
        if (mPointsCustomAppraiseLayoutList != null && !mPointsCustomAppraiseLayoutList.isEmpty()) {
            for (PointsCustomAppraiseLayout pointsCustomAppraiseLayout : mPointsCustomAppraiseLayoutList) {
                if (!pointsCustomAppraiseLayout.isValueCorrect()) {
                    Toast.makeText(WriteAppraisalActivity.this, pointsCustomAppraiseLayout.getAppraiseMode().title
                            + getString(R.string.apc_wrong)
                            + getString(R.string.apc_please_enter_larger)
                            + pointsCustomAppraiseLayout.getStarPointAppraiseModel().scoreMin
                            + getString(R.string.apc_smaller)
                            + pointsCustomAppraiseLayout.getStarPointAppraiseModel().scoreMax
                            + getString(R.string.apc_points), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 校验星标评价
     *
     * @return 校验是否成功，true表示成功，反之失败。
     */
    protected boolean checkStarAppraise() {
        // Inspects the score-choice widgets, not the star widgets; a choice value of zero or less
        // counts as unanswered and blocks submit with one toast.
        if (mPointsChooseAppraiseLayoutList != null && !mPointsChooseAppraiseLayoutList.isEmpty()) {
            for (PointsChooseAppraiseLayout pointsChooseAppraiseLayout : mPointsChooseAppraiseLayoutList) {
                if (pointsChooseAppraiseLayout.getChooseValue() <= 0) {
                    Toast.makeText(WriteAppraisalActivity.this, R.string.apc_star_empty_hint, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    public void setCanScroll(boolean status) {
        mContentSv.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and every other request code.
        if (resultCode == RESULT_OK && requestCode == REQUESTCODE_SELECT_MEDIA) {
            completeSelectMedia(data);
        }
    }

    /**
     * Does nothing when the template had no tele-text mode.
     */
    protected void completeSelectMedia(Intent data) {
        Log.d(LOG_TAG, "onActivityResult REQUESTCODE_SELECT_MEDIA");
        if (mTeleTextAppraiseLayout != null) {
            mTeleTextAppraiseLayout.completeSelectMedia(data);
        }
    }


    @Override
    public void showLoading() {
        // These state methods can be called by the presenter, so each one checks for the manager
        // before using it.
        if (mStateViewManager != null) {
            mStateViewManager.showLoading();
        }
    }

    @Override
    public void showError() {
        if (mStateViewManager != null) {
            mStateViewManager.showLoadFail();
        }
        // A failed load leaves nothing to submit, so the button is hidden together with the
        // failure view.
        mSubmitTv.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        if (mStateViewManager != null) {
            mStateViewManager.showContent();
        }
    }

    @Override
    public void showEmpty() {
        if (mStateViewManager != null) {
            mStateViewManager.showEmpty();
        }
    }

    /**
     * Hook that runs after every mode widget and the anonymous row are added, but before the
     * runnables posted by the add methods have filled or prefilled them.
     */
    protected void afterAllAppraiseChildViewCreated() {
    }


    /**
     * 子类可覆盖该方法，在该方法中可以为子view 实现视觉变化。
     *
     * @param anonymousPublishEnableView 是否允许匿名的view
     */
    protected void afterAddAnonymousPublishEnableView(View anonymousPublishEnableView) {

    }

    /**
     * 子类可覆盖该方法，在该方法中可以为子view 实现视觉变化。
     *
     * @param starAppraiseLayout 星标评价View
     */
    protected void afterAddStarAppraise(StarAppraiseLayout starAppraiseLayout) {
    }

    /**
     * 子类可覆盖该方法，在该方法中可以为子view 实现视觉变化。
     *
     * @param pointsChooseAppraiseLayout 星标评分View
     */
    protected void afterAddPointChooseLayout(PointsChooseAppraiseLayout pointsChooseAppraiseLayout) {
    }

    /**
     * 子类可覆盖该方法，在该方法中可以为子view 实现视觉变化。
     *
     * @param pointsCustomAppraiseLayout 自定义评分View
     */
    protected void afterAddPointCustomLayout(PointsCustomAppraiseLayout pointsCustomAppraiseLayout) {
    }

    /**
     * 子类可覆盖该方法，在该方法中可以为子view 实现视觉变化。
     *
     * @param labelAppraiseLayout 自定义标签View
     */
    protected void afterAddCustomLabelAppraiseLayout(CustomLabelAppraiseLayout labelAppraiseLayout) {
    }

    /**
     * 子类可覆盖该方法，在该方法中可以为子view 实现视觉变化。
     *
     * @param labelChooseAppraiseLayout 标签选择View
     */
    protected void afterAddLabelChooseAppraiseLayout(LabelChooseAppraiseLayout labelChooseAppraiseLayout) {
    }

    /**
     * 子类可覆盖该方法，在该方法中可以为子view 实现视觉变化。
     *
     * @param iconAppraiseLayout 图标评价View
     */
    protected void afterAddIconAppraiseLayout(IconAppraiseLayout iconAppraiseLayout) {
    }

    /**
     * 子类可覆盖该方法，在该方法中可以为子view 实现视觉变化。
     *
     * @param teleTextAppraiseLayout 图文评价View
     */
    protected void afterAddTeleTextAppraiseLayout(TeleTextAppraiseLayout teleTextAppraiseLayout) {
    }

    /**
     * Builds one widget per template mode in list order and skips null entries. In kind 1, style 1
     * gives stars; style 2 gives free entry when scoringStyle is 0 and choice otherwise. In kind
     * 2, style 1 gives custom labels and any other style gives label choice. Unknown kinds add
     * nothing.
     */
    @Override
    public void show(AppraiseTemplates template) {
        if (template == null || template.appraiseModeList == null || template.appraiseModeList.isEmpty()) {
            showEmpty();
        } else {
            Log.d(LOG_TAG, template.id);
            showContent();

            mSubmitTv.setVisibility(View.VISIBLE);

            // Stored again here because the presenter can call show directly on the
            // business-template path, which does not go through wrapAppraiseTemplates.
            mTemplate = template;
            for (AppraiseMode appraiseMode : template.appraiseModeList) {

                if (appraiseMode == null) {
                    continue;
                }
                Log.i(LOG_TAG, "appraiseMode.kind-->" + appraiseMode.kind);
                int kind = appraiseMode.kind;
                switch (kind) {
                    case 1:
                        // 1：星标评价、评分
                        if (appraiseMode.modeStar.style == 1) {
                            Log.i(LOG_TAG, "添加星星评价");
                            addStarAppraise(appraiseMode.title, appraiseMode.modeStar, appraiseMode);
                        } else if (appraiseMode.modeStar.style == 2) {
                            if (appraiseMode.modeStar.scoringStyle == 0) {
                                Log.i(LOG_TAG, "添加自定义填分评价");
                                addPointCustomLayout(appraiseMode.title, appraiseMode.modeStar, appraiseMode);
                            } else {
                                Log.i(LOG_TAG, "添加选分评价");
                                addPointChooseLayout(appraiseMode.title, appraiseMode.modeStar, appraiseMode);
                            }
                        }
                        break;
                    case 2:
                        // 2：标签评价
                        if (appraiseMode.modeLabel.style == 1) {
                            Log.i(LOG_TAG, "添加自定义标签评价");
                            addCustomLabelAppraiseLayout(appraiseMode.title, appraiseMode.modeLabel, appraiseMode);
                        } else {
                            Log.i(LOG_TAG, "添加标签选择评价");
                            addLabelChooseAppraiseLayout(appraiseMode.title, appraiseMode.modeLabel, appraiseMode);
                        }
                        break;
                    case 3:
                        // 3：图标评价
                        Log.i(LOG_TAG, "添加图标评价");
                        addIconAppraiseLayout(appraiseMode.title, appraiseMode.modeIcon, appraiseMode);
                        break;
                    case 4:
                        // 4：图文评论
                        Log.i(LOG_TAG, "添加图片语音评价");
                        addTeleTextAppraiseLayout(appraiseMode.modeTeleText, appraiseMode);
                        break;
                    default:
                        break;
                }
            }

            // Added after the mode widgets so the anonymous row sits last in mContentLl.
            addAnonymousPublishEnableView(template);

            afterAllAppraiseChildViewCreated();
        }
    }

    /**
     * 添加匿名
     *
     * @param template 模板信息
     */
    protected void addAnonymousPublishEnableView(AppraiseTemplates template) {
        // Inflated and attached only once; the listener shows the tips text while the box is
        // checked and clears it when unchecked.
        if (mAnonymousPublishEnableView == null) {
            mAnonymousPublishEnableView = mInflater.inflate(mWriteAppraisalConfig.layout_anonymous_publish_enable, null);
            mHideNameCb = (CheckBox) mAnonymousPublishEnableView.findViewById(R.id.cb_hide_name);
            mHideNameTipsTv = (TextView) mAnonymousPublishEnableView.findViewById(R.id.tv_hide_name_tips);
            mHideNameCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mHideNameTipsTv.setText(R.string.apc_hide_name_tips);
                    } else {
                        mHideNameTipsTv.setText("");
                    }
                }
            });

            mContentLl.addView(mAnonymousPublishEnableView);
        }
        // The row is hidden when the template's write operation list is null or empty;
        // commitAppraise then sends anonymous 0.
        if (template.operation == null || template.operation.write == null || template.operation.write.isEmpty()) {
            mAnonymousPublishEnableView.setVisibility(View.GONE);
        } else {
            if (isEdit) {
                // In edit mode the box starts from the stored anonymity, which also triggers the
                // listener and updates the tips text.
                mHideNameCb.setChecked(mAppraiseItem.isAnonymous());
                afterAddAnonymousPublishEnableView(mAnonymousPublishEnableView);
            } else {
                afterAddAnonymousPublishEnableView(mAnonymousPublishEnableView);
            }
        }
    }

    /**
     * 添加星星评价
     *
     * @param title 标题
     * @param star  星标评价模型
     */
    public void addStarAppraise(String title, StarPointAppraiseModel star, final AppraiseMode appraiseMode) {
        // Config, mode and model are set before the widget is attached; only the edit-mode value
        // restore is deferred to the handler.
        final StarAppraiseLayout starAppraiseLayout = (StarAppraiseLayout) mInflater.inflate(mWriteAppraisalConfig.layout_start_appraise, null, false);
        starAppraiseLayout.setStarAppraiseConfig(mWriteAppraisalConfig.starAppraiseLayoutConfig);
        starAppraiseLayout.setAppraiseMode(appraiseMode);
        starAppraiseLayout.setStarPointAppraiseModel(star);

        if (!TextUtils.isEmpty(mStarCustomDes)) {
            // Custom left and right texts apply only when the string splits into exactly five
            // parts. For example, "a;b;c;d;e" gives 5 and is used, while "a;b;c;d;" gives 4,
            // because split drops trailing empty strings, and is ignored.
            String[] strings = mStarCustomDes.split(";");
            if (strings.length == 5) {
                starAppraiseLayout.setCustomDes(strings);
            }
        }

        starAppraiseLayout.showTitle(mShowStarTitle);
        starAppraiseLayout.setTitleStr(title);

        mStarAppraiseLayoutList.add(starAppraiseLayout);
        mContentLl.addView(starAppraiseLayout);

        // Deferred so it runs after the current show pass. It looks up the saved star entry by the
        // mode's appraiseId and truncates the stored value to int.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isEdit) {
                    ContentStarVo contentStarVo = AppraisalDataUtils.findContent(mAppraiseItem.getData(), appraiseMode.appraiseId, ContentStarVo.class);
                    if (contentStarVo != null) {
                        starAppraiseLayout.setAppraiseValue((int) contentStarVo.val);
                        // Keeping the stored entry lets commitAppraise reuse it, with its existing
                        // fields, when editing.
                        starAppraiseLayout.setContentStarVo(contentStarVo);
                    }
                }

            }
        });

        afterAddStarAppraise(starAppraiseLayout);
    }

    /**
     * 添加选择分数
     *
     * @param title                  标题
     * @param starPointAppraiseModel 星标评分模型
     */
    public void addPointChooseLayout(final String title, final StarPointAppraiseModel starPointAppraiseModel, final AppraiseMode appraiseMode) {
        // Unlike the star widget, the model and title are set inside the posted runnable, after
        // the widget has been added to mContentLl.
        final PointsChooseAppraiseLayout pointsChooseAppraiseLayout = (PointsChooseAppraiseLayout) mInflater.inflate(R.layout.apc_layout_points_appraise, null, false);

        pointsChooseAppraiseLayout.setAppraiseMode(appraiseMode);
        mPointsChooseAppraiseLayoutList.add(pointsChooseAppraiseLayout);
        mContentLl.addView(pointsChooseAppraiseLayout);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                pointsChooseAppraiseLayout.setStarPointAppraiseModel(starPointAppraiseModel);
                pointsChooseAppraiseLayout.setTitle(title);
                if (isEdit) {
                    ContentStarVo contentStarVo = AppraisalDataUtils.findContent(mAppraiseItem.getData(), appraiseMode.appraiseId, ContentStarVo.class);
                    if (contentStarVo != null) {
                        // Restores the saved score and keeps the stored entry so the edit commit
                        // updates it instead of creating a new one.
                        pointsChooseAppraiseLayout.setValue((int) contentStarVo.val);
                        pointsChooseAppraiseLayout.setContentStarVo(contentStarVo);
                    }
                }

            }
        });
        afterAddPointChooseLayout(pointsChooseAppraiseLayout);
    }

    /**
     * 添加自定义填分布局
     *
     * @param title                  标题
     * @param starPointAppraiseModel 星标评分模型
     */
    public void addPointCustomLayout(final String title, final StarPointAppraiseModel starPointAppraiseModel, final AppraiseMode appraiseMode) {
        // Free-entry score widget; its text value is parsed as an integer on commit, with an empty
        // value sent as 0.
        final PointsCustomAppraiseLayout pointsCustomAppraiseLayout = (PointsCustomAppraiseLayout) mInflater.inflate(R.layout.apc_layout_custom_points_appraise, null, false);
        pointsCustomAppraiseLayout.setAppraiseMode(appraiseMode);
        mPointsCustomAppraiseLayoutList.add(pointsCustomAppraiseLayout);
        mContentLl.addView(pointsCustomAppraiseLayout);

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                pointsCustomAppraiseLayout.setStarPointAppraiseModel(starPointAppraiseModel);
                pointsCustomAppraiseLayout.setTitle(title);

                if (isEdit) {
                    ContentStarVo contentStarVo = AppraisalDataUtils.findContent(mAppraiseItem.getData(), appraiseMode.appraiseId, ContentStarVo.class);
                    if (contentStarVo != null) {
                        pointsCustomAppraiseLayout.setValue((int) contentStarVo.val);
                        pointsCustomAppraiseLayout.setContentStarVo(contentStarVo);
                    }
                }
            }
        });
        afterAddPointCustomLayout(pointsCustomAppraiseLayout);
    }

    /**
     * 添加自定义标签评价布局
     *
     * @param title               标题
     * @param wordAppraiseModel 单词评价模型
     */
    public void addCustomLabelAppraiseLayout(final String title, final WordAppraiseModel wordAppraiseModel, final AppraiseMode appraiseMode) {
        // Custom label widget, inflated from the config layout so subclasses can replace it.
        final CustomLabelAppraiseLayout customLabelAppraiseLayout = (CustomLabelAppraiseLayout) mInflater.inflate(mWriteAppraisalConfig.layout_custom_label_appraise, null, false);
        customLabelAppraiseLayout.setAppraiseMode(appraiseMode);
        mCustomLabelAppraiseLayoutList.add(customLabelAppraiseLayout);
        mContentLl.addView(customLabelAppraiseLayout);

        // When this widget's popup closes, the focus is cleared from all free-entry score fields.
        customLabelAppraiseLayout.setOnDismissListener(new CustomLabelAppraiseLayout.OnDismissListener() {
            @Override
            public void OnDismiss() {
                cancelPointsCustomFocus();
            }
        });

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                customLabelAppraiseLayout.setAdapterConfig(mWriteAppraisalConfig.writeAppraisalLabelAdapterConfig);
                customLabelAppraiseLayout.setWordAppraiseModel(wordAppraiseModel);
                customLabelAppraiseLayout.showTitle(mShowLabelTitle);
                customLabelAppraiseLayout.setTitle(title);
                if (isEdit) {
                    // Restores the labels saved for this mode; the stored entry supplies the id
                    // that the edit commit reuses.
                    ContentLabelVo contentLabelVo = AppraisalDataUtils.findContent(mAppraiseItem.getData(), appraiseMode.appraiseId, ContentLabelVo.class);
                    if (contentLabelVo != null) {
                        customLabelAppraiseLayout.setChooseLabels(contentLabelVo.labels);
                        customLabelAppraiseLayout.setContentLabelVo(contentLabelVo);
                    }
                }
            }
        });
        afterAddCustomLabelAppraiseLayout(customLabelAppraiseLayout);
    }

    /**
     * 添加标签选择布局
     *
     * @param title               标题
     * @param wordAppraiseModel 单词评价模型
     */
    public void addLabelChooseAppraiseLayout(final String title, final WordAppraiseModel wordAppraiseModel, final AppraiseMode appraiseMode) {
        // Label choice widget; on commit only labels whose isChoose flag is set are sent.
        final LabelChooseAppraiseLayout labelChooseAppraiseLayout = (LabelChooseAppraiseLayout) mInflater.inflate(R.layout.apc_layout_label_choose, null, false);
        labelChooseAppraiseLayout.setAppraiseMode(appraiseMode);
        mLabelChooseAppraiseLayoutList.add(labelChooseAppraiseLayout);
        mContentLl.addView(labelChooseAppraiseLayout);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                labelChooseAppraiseLayout.setWordAppraiseModel(wordAppraiseModel);
                labelChooseAppraiseLayout.showTitle(mShowLabelTitle);
                labelChooseAppraiseLayout.setTitleStr(title);
                if (isEdit) {
                    ContentLabelVo contentLabelVo = AppraisalDataUtils.findContent(mAppraiseItem.getData(), appraiseMode.appraiseId, ContentLabelVo.class);
                    if (contentLabelVo != null) {
                        labelChooseAppraiseLayout.setChooseLabels(contentLabelVo.labels);
                        labelChooseAppraiseLayout.setContentLabelVo(contentLabelVo);
                    }
                }
            }
        });
        afterAddLabelChooseAppraiseLayout(labelChooseAppraiseLayout);
    }

    /**
     * 添加图标评价
     *
     * @param title              标题
     * @param iconAppraiseModel 图评价模型
     */
    public void addIconAppraiseLayout(final String title, final IconAppraiseModel iconAppraiseModel, final AppraiseMode appraiseMode) {
        final IconAppraiseLayout iconAppraiseLayout = (IconAppraiseLayout) mInflater.inflate(R.layout.apc_layout_icon_appraise, null, false);
        iconAppraiseLayout.setAppraiseMode(appraiseMode);
        mIconAppraiseLayoutList.add(iconAppraiseLayout);
        mContentLl.addView(iconAppraiseLayout);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                iconAppraiseLayout.setIconAppraiseModel(iconAppraiseModel);
                iconAppraiseLayout.setTitle(title);
                if (isEdit) {
                    // An icon mode can have several saved entries, one per chosen icon, so the
                    // whole matching list is restored.
                    List<ContentIconVo> list = AppraisalDataUtils.findContentList(mAppraiseItem.getData(), appraiseMode.appraiseId, ContentIconVo.class);
                    if (list != null && !list.isEmpty()) {
                        iconAppraiseLayout.setContentIconVoList(list);
                    }
                }
            }
        });

        afterAddIconAppraiseLayout(iconAppraiseLayout);
    }

    /**
     * 添加图文评论
     *
     * @param teleTextAppraiseModel 图文评价模型
     */
    public void addTeleTextAppraiseLayout(final TeleTextAppraiseModel teleTextAppraiseModel, final AppraiseMode appraiseMode) {
        // Replaces the field, so only the most recently added tele-text widget takes part in
        // upload, censoring and commit.
        mTeleTextAppraiseLayout = (TeleTextAppraiseLayout) mInflater.inflate(mWriteAppraisalConfig.layout_tele_text_appraise, null, false);
        mTeleTextAppraiseLayout.setLayoutConfig(mWriteAppraisalConfig.teleTextAppraiseLayoutConfig);
        mTeleTextAppraiseLayout.setAppraiseMode(appraiseMode);
        mContentLl.addView(mTeleTextAppraiseLayout);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTeleTextAppraiseLayout.setTeleTextAppraiseModel(teleTextAppraiseModel);
                mTeleTextAppraiseLayout.showTitle(mShowTextTitle);
                mTeleTextAppraiseLayout.setTitle(appraiseMode.title);
                // Minimum lines and character limit come from the launch extras or DefaultConfig:
                // 6 lines and 200 characters by default.
                mTeleTextAppraiseLayout.setMinLines(mTextMinLines);
                mTeleTextAppraiseLayout.setTextLimit(mTextAppraiseLimit);
                if (isEdit) {
                    // Restores the saved text and attachments; the remote photo and record values
                    // later decide what is re-uploaded.
                    ContentTeletextVo contentTeletextVo = AppraisalDataUtils.findContent(mAppraiseItem.getData(), appraiseMode.appraiseId, ContentTeletextVo.class);
                    if (contentTeletextVo != null) {
                        mTeleTextAppraiseLayout.setTeleTextData(contentTeletextVo);
                    }
                }
            }
        });

        afterAddTeleTextAppraiseLayout(mTeleTextAppraiseLayout);
    }

    /**
     * 扫描并去除自定义填分的焦点
     */
    protected void cancelPointsCustomFocus() {
        // Called when a custom label popup closes, so that no score field keeps focus behind it.
        if (mPointsCustomAppraiseLayoutList != null && !mPointsCustomAppraiseLayoutList.isEmpty()) {
            for (PointsCustomAppraiseLayout pointsCustomAppraiseLayout : mPointsCustomAppraiseLayoutList) {
                pointsCustomAppraiseLayout.cancelFocus();
            }
        }
    }

    @Override
    public void getUploadSessionSuccess(UploadSessionInfo mUploadSessionInfo) {
        // The session must be stored first, because every upload in the queue reads its UUID and
        // path.
        this.mUploadSessionInfo = mUploadSessionInfo;

        uploadFileQueue();
    }

    @Override
    public void commitAppraiseSuccess() {
        // Runs after a new appraisal is committed. It passes the object id to CloudAltasManager,
        // then fires an app event with the object id and biz fields.
        CloudAltasManager.evaluateSubmit(mObjectId, false);

        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("object_id", mObjectId);
        mapScriptable.put("biz_container", mBizContainer);
        mapScriptable.put("biz_field1", mBizField1);
        mapScriptable.put("biz_field2", mBizField2);
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_COMMENT_SUCCESS", mapScriptable);

        // Sticky posts keep the last event, so subscribers that register after this screen closes
        // still receive it.
        EventBus.postEventSticky("appraise_success");
        EventBus.postEventSticky("appraise_refresh_star");
        Toast.makeText(WriteAppraisalActivity.this, R.string.apc_appraise_success, Toast.LENGTH_SHORT).show();
        // Leaves the screen through onBackPressed, which also hides the keyboard.
        onBackPressed();
    }

    @Override
    public void commitAppraiseFailed(Throwable e) {
        // Appends the handled error text to the failure message and re-enables submit so the user
        // can retry.
        String error_hint = ErrorHandlerUtil.errorHandle(e);
        Toast.makeText(WriteAppraisalActivity.this, getString(R.string.apc_appraise_failed) + "-" + error_hint, Toast.LENGTH_SHORT).show();
        setSubmitButtonEnable(true);
    }

    @Override
    public void editAppraiseSuccess() {
        // After an edit, the appraisal id is passed here rather than the object id used after a
        // new commit.
        CloudAltasManager.evaluateSubmit(mAppraiseItem.getId(), true);
        Toast.makeText(WriteAppraisalActivity.this, R.string.apc_edit_appraise_success, Toast.LENGTH_SHORT).show();
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("object_id", mObjectId);
        mapScriptable.put("biz_container", mBizContainer);
        mapScriptable.put("biz_field1", mBizField1);
        mapScriptable.put("biz_field2", mBizField2);
        AppFactory.instance().getIApfEvent().triggerEvent(AppContextUtils.getContext(), "APPRAISE_PRO_EVENT_COMMENT_SUCCESS", mapScriptable);

        EventBus.postEventSticky("edit_appraise_success");
        EventBus.postEventSticky("appraise_refresh_star");
        onBackPressed();
    }

    @Override
    public void editAppraiseFailed(Throwable e) {
        String error_hint = ErrorHandlerUtil.errorHandle(e);
        Toast.makeText(WriteAppraisalActivity.this, getString(R.string.apc_edit_appraise_failed) + "-" + error_hint, Toast.LENGTH_SHORT).show();
        setSubmitButtonEnable(true);
    }

    /**
     * 设置提交按钮是否可以点击
     *
     * @param enabled true 表示可以点击，false表示不可以点击
     */
    @Override
    public void setSubmitButtonEnable(boolean enabled) {
        // The only place that changes the submit button's enabled state.
        mSubmitTv.setEnabled(enabled);
    }

    /**
     * 队列形式上传文件（图片和音频）
     */
    protected void uploadFileQueue() {
        // Runs once per finished upload and performs one step each time. Images go first, one per
        // call, then the record; the chain ends in uploadComplete. For example, with 2 photos and
        // a record, the index goes 0, 1, 2; at 2 the record is uploaded, and its callback commits.
        if (mTeleTextAppraiseLayout == null) {
            uploadComplete();
            return;
        }

        List<PhotoInfo> photoInfos = mTeleTextAppraiseLayout.getPhotoInfos();
        if (mUploadSessionInfo != null) {

            // Reached when there are no photos or every photo is done, so the cached images are
            // cleared and the record is handled.
            if (photoInfos == null || photoInfos.isEmpty() || mCurrentTaskIndex >= photoInfos.size()) {
                mPresenter.delCacheImage(this);

                if (TextUtils.isEmpty(mTeleTextAppraiseLayout.getRecordPath())) {
                    uploadComplete();
                } else {
                    // When editing, an unchanged record path equals the remote path, so it is not
                    // uploaded again; commitAppraise re-adds the remote record attr instead.
                    if (isEdit) {
                        // 编辑评论
                        if (!mTeleTextAppraiseLayout.getRecordPath().equals(mTeleTextAppraiseLayout.getRemoteRecordPath())) {
                            // 音频被修改过
                            mCurrentTaskId = upload(mTeleTextAppraiseLayout.getRecordPath(), UUID.fromString(mUploadSessionInfo.session), true);
                        } else {
                            uploadComplete();
                        }
                    } else {
                        mCurrentTaskId = upload(mTeleTextAppraiseLayout.getRecordPath(), UUID.fromString(mUploadSessionInfo.session), true);
                    }
                }

            } else {
                // Uploads the photo at the current index; the upload callback advances the index
                // and calls this method again.
                mCurrentTaskId = upload(photoInfos.get(mCurrentTaskIndex).getImagePath(), UUID.fromString(mUploadSessionInfo.session), false);
            }

        } else {
            // Without a session no upload is possible; the user is told to retry.
            Toast.makeText(WriteAppraisalActivity.this, R.string.apc_failure_and_retry, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传文件
     *
     * @param filepath 文件绝对路径
     * @param uuid     会话id
     */
    protected String upload(final String filepath, UUID uuid, final boolean isRecord) {
        // Starts one asynchronous upload into the session directory and returns its task id, or
        // null on DaoException. Only onNotifyPostExecute with a non-empty result moves the queue
        // on.
        String dataTaskId;
        // 设置处理类
        IDataProcessListener IDataProcessListener = new IDataProcessListener() {
            @Override
            public void onNotifyProgress(String dataTaskId, String szLocalPath, boolean bIsUp, long
                    progress, long dataSize) {
                Log.e(LOG_TAG, "onNotifyProgress progress=" + progress + ", total=" + dataSize);
            }

            @Override
            public void onNotifyPostFail(String dataTaskId, String szLocalPath, boolean bIsUp, Exception e) {
                Log.e(LOG_TAG, "onNotifyPostFail", e);
            }

            @Override
            public void onNotifyBeginExecute(String dataTaskId, String szLocalPath, boolean bIsUp) {
                Log.e(LOG_TAG, "onNotifyBeginExecute ");
            }

            @Override
            public void onNotifyPostExecute(String remoteUrl, String localFilePath, boolean bIsUp, Object result) {
                Log.e(LOG_TAG, "onNotifyPostExecute remoteUrl=" + remoteUrl + ", result=" + result);
                // An empty result marks a stopped task, so nothing is recorded and the queue does
                // not advance.
                if (result == null || result.toString().equals("")) {
                    Log.e(LOG_TAG, "上传任务停止成功 localFilePath=" + localFilePath);
                    return;
                }
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

                DentrySerializable dentrySerializable = null;
                try {
                    // The result string is the stored file entry as JSON; unknown properties are
                    // ignored so extra server fields do not fail the read.
                    dentrySerializable = mapper.readValue((String) result, DentrySerializable.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Pairs the local path with a static download URL built from the stored entry's
                // path, and keeps the entry for commitAppraise.
                UploadResultInfo uploadResultInfo = new UploadResultInfo("", filepath, CsManager.getDownCsUrlByStatic(dentrySerializable.getPath()));
                uploadResultInfo.dentry = dentrySerializable;
                // A record upload is always the last step, so it goes straight to commit; an image
                // advances the index and asks the queue for the next file.
                if (isRecord) {
                    mRecordUploadResultInfo = uploadResultInfo;
                    uploadComplete();
                } else {
                    mImageUploadResults.add(uploadResultInfo);
                    mCurrentTaskIndex++;
                    uploadFileQueue();
                }
            }
        };

        String filename = FileUtils.getFileName(filepath);
        Log.d(LOG_TAG, "upload filePath=" + filepath + ", fileName=" + filename);
        // The entry is placed under the session's path and named after the local file; the
        // existing comment marks scope 1 as the access-control type.
        Dentry dentry = new Dentry.DentryBuilder()// 此处使用build模式创建DentryModel
                .setScope(1)// 设置访问控制类型
                .setPath(mUploadSessionInfo.path)// 必填 dentry的path
                .setName(filename)// 必填 名称
                .build();
        ExtendUploadData data = new ExtendUploadData();
        data.setExpireDays(0);
        try {
            dataTaskId = dentry.upload(filepath, data, this, uuid, IDataProcessListener, true);
            return dataTaskId;
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Single hand-off point from the upload chain to the commit; subclasses can override it.
     */
    protected void uploadComplete() {
        commitAppraise();
    }

    /**
     * Builds the request from the current template and every widget list. The order is stars,
     * score choice, free-entry score, label choice, custom labels, icons, then tele-text.
     */
    protected void commitAppraise() {
        AppraiseCommitRequest commitRequest = new AppraiseCommitRequest();
        commitRequest.bizTemplateId = mTemplate.id;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Only the calendar date is sent, formatted as year-month-day in the device's default time
        // zone.
        commitRequest.createTime = sdf.format(new Date());
        // Anonymity is 1 only when the template allows the write operation and the box is checked;
        // otherwise it is 0.
        if (mTemplate.operation == null || mTemplate.operation.write.isEmpty()) {
            commitRequest.anonymous = 0;
        } else {
            if (mHideNameCb.isChecked()) {
                commitRequest.anonymous = 1;
            } else {
                commitRequest.anonymous = 0;
            }
        }

        if (mTeleTextAppraiseLayout == null) {
            commitRequest.hasPicture = 0;
        } else {
            // A picture counts whether it is newly picked or was kept from the saved appraisal.
            if (mTeleTextAppraiseLayout.getImagePathList().isEmpty() && mTeleTextAppraiseLayout.getRemotePhotoPathList().isEmpty() ) {
                commitRequest.hasPicture = 0;
            } else {
                commitRequest.hasPicture = 1;
            }
        }
        commitRequest.status = 1;
        // Exactly one of bizId and bizCode is set, with bizCode preferred, matching
        // fetchBizTemplates.
        if (TextUtils.isEmpty(mBizCode)) {
            commitRequest.bizId = mBizId;
        } else {
            commitRequest.bizCode = mBizCode;
        }

        // Empty object id or name is replaced by the literal "a" before sending.
        commitRequest.objectId = TextUtils.isEmpty(mObjectId) ? "a" : mObjectId;
        commitRequest.objectName = TextUtils.isEmpty(mObjectName) ? "a" : mObjectName;
        commitRequest.bizContainer = mBizContainer;
        commitRequest.bizField1 = mBizField1;
        commitRequest.bizField2 = mBizField2;
        commitRequest.role = mRole;
        commitRequest.appraiseData = new ArrayList<>();
        for (StarAppraiseLayout starAppraiseLayout : mStarAppraiseLayoutList) {
            ContentStarVo contentStarVo = new ContentStarVo();
            contentStarVo.contentId = starAppraiseLayout.getAppraiseMode().modeStar.appraiseId;
            contentStarVo.bizModeKind = starAppraiseLayout.getAppraiseMode().kind;
            contentStarVo.bizModeId = starAppraiseLayout.getAppraiseMode().appraiseId;
            contentStarVo.val = (int) starAppraiseLayout.getAppraiseValue();

            // When editing, the stored entry replaces the new one so its existing ids are kept;
            // only the value and kind are refreshed.
            if (isEdit && starAppraiseLayout.getContentStarVo() != null) {
                contentStarVo = starAppraiseLayout.getContentStarVo();
                contentStarVo.val = (int) starAppraiseLayout.getAppraiseValue();
                contentStarVo.bizModeKind = starAppraiseLayout.getAppraiseMode().kind;
            }
            commitRequest.appraiseData.add(contentStarVo);
        }

        for (PointsChooseAppraiseLayout pointsChooseAppraiseLayout : mPointsChooseAppraiseLayoutList) {
            ContentStarVo contentStarVo = new ContentStarVo();
            contentStarVo.contentId = pointsChooseAppraiseLayout.getAppraiseMode().modeStar.appraiseId;
            contentStarVo.bizModeKind = pointsChooseAppraiseLayout.getAppraiseMode().kind;
            contentStarVo.bizModeId = pointsChooseAppraiseLayout.getAppraiseMode().appraiseId;
            contentStarVo.val = pointsChooseAppraiseLayout.getChooseValue();

            if (isEdit && pointsChooseAppraiseLayout.getContentStarVo() != null) {
                contentStarVo = pointsChooseAppraiseLayout.getContentStarVo();
                contentStarVo.val = pointsChooseAppraiseLayout.getChooseValue();
            }
            commitRequest.appraiseData.add(contentStarVo);
        }

        for (PointsCustomAppraiseLayout pointsCustomAppraiseLayout : mPointsCustomAppraiseLayoutList) {
            ContentStarVo contentStarVo = new ContentStarVo();
            contentStarVo.contentId = pointsCustomAppraiseLayout.getAppraiseMode().modeStar.appraiseId;
            contentStarVo.bizModeKind = pointsCustomAppraiseLayout.getAppraiseMode().kind;
            contentStarVo.bizModeId = pointsCustomAppraiseLayout.getAppraiseMode().appraiseId;
            String value = pointsCustomAppraiseLayout.getValue();
            // An empty free-entry field is sent as 0.
            value = TextUtils.isEmpty(value) ? "0" : value;
            contentStarVo.val = Integer.valueOf(value);

            if (isEdit && pointsCustomAppraiseLayout.getContentStarVo() != null) {
                contentStarVo = pointsCustomAppraiseLayout.getContentStarVo();
                contentStarVo.val = Integer.valueOf(value);
            }
            commitRequest.appraiseData.add(contentStarVo);
        }

        for (LabelChooseAppraiseLayout labelChooseAppraiseLayout : mLabelChooseAppraiseLayoutList) {
            ContentLabelVo contentLabelVo = new ContentLabelVo();
            contentLabelVo.contentId = labelChooseAppraiseLayout.getAppraiseMode().modeLabel.appraiseId;
            contentLabelVo.bizModeId = labelChooseAppraiseLayout.getAppraiseMode().appraiseId;
            contentLabelVo.bizModeKind = labelChooseAppraiseLayout.getAppraiseMode().kind;
            contentLabelVo.labels = new ArrayList<>();
            // Choice is read from the template's own label objects, which the widget marks with
            // isChoose.
            for (Label label : labelChooseAppraiseLayout.getAppraiseMode().modeLabel.labels) {
                if (label.isChoose) {
                    ContentLabelVo.Label s = new ContentLabelVo.Label();
                    s.name = label.title;
                    s.id = label.id;
                    contentLabelVo.labels.add(s);
                }
            }

            // Label entries are always rebuilt; editing only carries over the stored id so the
            // server updates the existing entry.
            if (isEdit && labelChooseAppraiseLayout.getContentLabelVo() != null) {
                contentLabelVo.id = labelChooseAppraiseLayout.getContentLabelVo().id;
            }
            commitRequest.appraiseData.add(contentLabelVo);
        }

        for (CustomLabelAppraiseLayout customLabelAppraiseLayout : mCustomLabelAppraiseLayoutList) {
            ContentLabelVo contentLabelVo = new ContentLabelVo();
            contentLabelVo.contentId = customLabelAppraiseLayout.getAppraiseMode().modeLabel.appraiseId;
            contentLabelVo.bizModeId = customLabelAppraiseLayout.getAppraiseMode().appraiseId;
            contentLabelVo.bizModeKind = customLabelAppraiseLayout.getAppraiseMode().kind;
            contentLabelVo.labels = new ArrayList<>();
            for (Label label : customLabelAppraiseLayout.getAppraiseMode().modeLabel.labels) {
                if (label.isChoose) {
                    ContentLabelVo.Label s = new ContentLabelVo.Label();
                    s.name = label.title;
                    s.id = label.id;
                    contentLabelVo.labels.add(s);
                }
            }

            if (isEdit && customLabelAppraiseLayout.getContentLabelVo() != null) {
                contentLabelVo.id = customLabelAppraiseLayout.getContentLabelVo().id;
            }
            commitRequest.appraiseData.add(contentLabelVo);
        }

        for (IconAppraiseLayout iconAppraiseLayout : mIconAppraiseLayoutList) {
            // Every chosen icon across every group becomes a separate entry with a fresh random
            // id.
            for (IconAppraiseGroup iconAppraiseGroup : iconAppraiseLayout.getIconAppraiseModel().iconAppraiseGroupList) {
                for (IconAppraiseIconModel iconAppraiseIconModel : iconAppraiseGroup.iconList) {
                    if (iconAppraiseIconModel.isChoose) {
                        ContentIconVo contentIconVo = new ContentIconVo();
                        contentIconVo.bizModeId = iconAppraiseLayout.getAppraiseMode().appraiseId;
                        contentIconVo.bizModeKind = iconAppraiseLayout.getAppraiseMode().kind;
                        contentIconVo.contentId = iconAppraiseLayout.getAppraiseMode().modeIcon.appraiseId;
                        contentIconVo.id = UUID.randomUUID().toString();
                        contentIconVo.iconId = iconAppraiseIconModel.iconId;
                        commitRequest.appraiseData.add(contentIconVo);
                    }
                }
            }
        }

        if (mTeleTextAppraiseLayout != null) {
            ContentTeletextVo contentTeletextVo = new ContentTeletextVo();
            contentTeletextVo.contentId = mTeleTextAppraiseLayout.getAppraiseMode().modeTeleText.appraiseId;
            contentTeletextVo.bizModeKind = mTeleTextAppraiseLayout.getAppraiseMode().kind;
            contentTeletextVo.bizModeId = mTeleTextAppraiseLayout.getAppraiseMode().appraiseId;
            contentTeletextVo.content = mTeleTextAppraiseLayout.getContent();
            contentTeletextVo.attrs = new ArrayList<>();
            // Kept remote images come first, followed by the newly uploaded images in upload
            // order.
            for (ContentTeletextVo.Attr remoteAttr : mTeleTextAppraiseLayout.getRemoteImgAttr()) {
                contentTeletextVo.attrs.add(remoteAttr);
            }
            for (UploadResultInfo uploadResultInfo : mImageUploadResults) {
                ContentTeletextVo.Attr attr = new ContentTeletextVo.Attr();
                attr.name = uploadResultInfo.dentry.getName();
                attr.dentryId = uploadResultInfo.dentry.getDentryId().toString();
                attr.path = uploadResultInfo.dentry.getPath();
                attr.serverName = mUploadSessionInfo.serviceName;
                attr.kind = 1;
                contentTeletextVo.attrs.add(attr);
            }
            // A fresh record upload wins; otherwise an unchanged remote record is re-attached
            // as-is, and a removed record adds nothing.
            if (mRecordUploadResultInfo != null) {
                ContentTeletextVo.Attr attr = new ContentTeletextVo.Attr();
                attr.name = mRecordUploadResultInfo.dentry.getName();
                attr.dentryId = mRecordUploadResultInfo.dentry.getDentryId().toString();
                attr.path = mRecordUploadResultInfo.dentry.getPath();
                attr.serverName = mUploadSessionInfo.serviceName;
                attr.kind = 2;
                attr.duration = (int) mTeleTextAppraiseLayout.getRecordDuration();
                contentTeletextVo.attrs.add(attr);
            } else if (!TextUtils.isEmpty(mTeleTextAppraiseLayout.getRecordPath()) && mTeleTextAppraiseLayout.getRecordPath().equals(mTeleTextAppraiseLayout.getRemoteRecordPath())) {
                contentTeletextVo.attrs.add(mTeleTextAppraiseLayout.getRemoteRecordAttr());
            }

            if (isEdit && mTeleTextAppraiseLayout.getContentTeletextVo() != null) {
                contentTeletextVo.id = mTeleTextAppraiseLayout.getContentTeletextVo().id;
            }
            commitRequest.appraiseData.add(contentTeletextVo);
        }

        // 限制没有上传任何评论
        if (commitRequest.appraiseData.isEmpty()) {
            setSubmitButtonEnable(true);
            Toast.makeText(WriteAppraisalActivity.this, R.string.apc_comment_empty_hint, Toast.LENGTH_SHORT).show();
            hideLoadingDialog();
            return;
        }

        // Edits go to the presenter with the existing appraisal id; new appraisals are committed
        // without one.
        if (isEdit) {
            mPresenter.commitAppraiseEdit(commitRequest, mAppraiseItem.getId());
        } else {
            mPresenter.commitAppraise(commitRequest);
        }
    }


    /**
     * Hides the soft keyboard for the window of the given view, but only while the input method
     * reports that it is active.
     */
    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs on the back arrow, the system back and after a successful commit, so the keyboard
        // is closed before the screen finishes.
        hideKeyboard(mContentLl);
        super.onBackPressed();
    }
}
