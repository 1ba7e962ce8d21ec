/*
 * Lets a user create or edit a questionnaire's name, answer time, answer chances, description,
 * cover image and close rule (never, at a set time, or after a number of answers). afterCreate
 * requires the config, then binds views, attaches listeners and starts the presenter, whose
 * callbacks arrive through the contract methods such as initData, setLoadingIndicator and
 * showProgressDialog. Every edit path writes into one lazily created QuestionnaireParam reached
 * through getParam. The close type comes from a bottom sheet handled in onMenuItemClick, the close
 * time from a time picker, and the cover from a photo picker whose result lands in
 * onActivityResult. The done button runs generateParam to validate the fields and passes the
 * result, with the cover-upload flag, to the presenter's saveQuestionnaire.
 */
package com.nd.ele.android.exp.questionnaire.vp.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.questionnaire.CloseRule;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireParam;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;
import com.nd.ele.android.exp.questionnaire.R;
import com.nd.ele.android.exp.questionnaire.vp.base.QuestionnaireBaseActivity;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.FastClickUtils;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.common.timepicker2.config.DisplayType;
import com.nd.sdp.android.common.timepicker2.config.TimePickerBuilder;
import com.nd.sdp.android.common.timepicker2.listener.OnSelectResultListener;
import com.nd.sdp.android.common.ui.bottomsheet.NdBottomSheetDialog;
import com.nd.sdp.android.common.ui.bottomsheet.common.NdBottomSheetConstant;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 问卷编辑界面
 */
public class QuestionnaireEditorActivity extends QuestionnaireBaseActivity implements QuestionnaireEditorContract.View, NdBottomSheetDialog.OnMenuItemClickListener {

    /**
     * 添加或编辑问卷配置
     */
    private static final String CONFIG = "config";
    /**
     * 最大名字长度
     */
    private static final int NAME_MAX_SIZE = 100;
    /**
     * 最大描述长度
     */
    private static final int DESC_MAX_SIZE = 255;

    /**
     * 选择照片Request Code
     */
    private static final int REQUEST_CODE = 1;
    /**
     * 数值输入范围
     */
    private static final int MIN_INT = 1;
    /**
     * MIN_INT and MAX_INT bound the answer time, chance and close count fields. Their watchers
     * rewrite out-of-range input to the nearest bound, so 0 becomes 1 and 12000 becomes 9999.
     */
    private static final int MAX_INT = 9999;

    /**
     * 照片大小限制
     */
    private static final long PICTURE_MAX_LENGTH = 10 * 1024 * 1024;

    /**
     * 配置
     */
    @Restore(CONFIG)
    private QuestionnaireEditorConfig mConfig;

    /**
     * Shared parameter object that initData, the pickers, the close type menu and generateParam
     * all read and write. Always reach it through getParam, which creates it on first use.
     */
    private QuestionnaireParam mParam;

    // views
    private StateViewManager mStateViewManager;
    private ExpComSkinHeader mHeader;
    private LinearLayout mLlContent;

    private EditText mEtName;
    private EditText mEtAnswerTime;
    private EditText mEtChance;
    private EditText mEtDesc;
    private ImageView mIvCover;
    private ImageView mIvDelete;
    private RelativeLayout mRlCloseType;
    private TextView mTvCloseType;
    private RelativeLayout mRlCloseTime;
    private TextView mTvCloseTime;
    private EditText mEtCloseCount;
    private RelativeLayout mRlCloseCount;


    private TextView mTvDone;


    /**
     * Last name and description text that was within the length limit. The watchers restore this
     * text when an edit makes the field too long.
     */
    private String mPreName;
    private String mPreDesc;


    private QuestionnaireEditorPresenter mPresenter;


    private LoadingDialog mLoadingDialog;
    /**
     * Set to true once a local picture passes the size check, reset by deleteCover, and also
     * settable by the presenter through setNeedUploadCover. It is passed to saveQuestionnaire
     * together with the param; while it is true, the param's cover holds the local file path.
     */
    private boolean mIsNeedUploadCover;

    /**
     * Puts the config as a Serializable under CONFIG, the same key that mConfig is annotated to be
     * restored from.
     */
    public static void launch(Context context, QuestionnaireEditorConfig config){
        Intent intent = new Intent(context, QuestionnaireEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same packing as launch, but started for a result, so the caller's onActivityResult receives
     * requestCode when this screen finishes.
     */
    public static void launchForResult(Activity activity, QuestionnaireEditorConfig config, int requestCode){
        Intent intent = new Intent(activity, QuestionnaireEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CONFIG, config);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_questionnaire_activity_editor;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // mConfig must be filled by the time super.afterCreate returns, otherwise an
        // IllegalArgumentException is thrown. Views are bound before events because the listeners
        // use the view fields. Events are attached before the presenter starts because its start
        // can call back into initData and setLoadingIndicator, which need mStateViewManager and
        // the text fields.
        super.afterCreate(savedInstanceState);
        if(mConfig == null) {
            throw new IllegalArgumentException();
        }

        initViews();

        initEvents();

        initPresenter();


    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen whose afterCreate threw before initPresenter ran.
        super.onDestroy();
        if(mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void initViews(){
        mHeader = findView(R.id.sh_header);
        // The header title depends only on whether the config is in update mode.
        if(mConfig.isUpdate()) {
            // 编辑问卷
            mHeader.setCenterText(R.string.ele_exp_questionnaire_update);
        }else {
            // 新建问卷
            mHeader.setCenterText(R.string.ele_exp_questionnaire_create);
        }
        mHeader.bindBackAction(this);

        mLlContent = findView(R.id.ll_content);
        // Wraps the content layout so it can switch between the loading, content and load-fail
        // states. Retry from the fail state calls presenter.start again to reload.
        mStateViewManager = StateViewManager.with(mLlContent)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // 刷新数据
                        mPresenter.start();
                    }
                })
                .build();

        mEtName = findView(R.id.et_name);
        mEtAnswerTime = findView(R.id.et_answer_time);
        mEtChance = findView(R.id.et_chance);
        mEtDesc = findView(R.id.et_desc);
        mIvCover = findView(R.id.iv_cover);
        mIvDelete = findView(R.id.iv_delete);
        mRlCloseType = findView(R.id.rl_close_type);
        mTvCloseType = findView(R.id.tv_close_type);
        mRlCloseTime = findView(R.id.rl_close_time);
        mTvCloseTime = findView(R.id.tv_close_time);
        mRlCloseCount = findView(R.id.rl_close_count);
        mEtCloseCount = findView(R.id.et_close_count);
        mTvDone = findView(R.id.tv_done);
    }

    @Override
    public void showError(Throwable e) {
        // Every error reported by the presenter becomes a toast built from the throwable.
        ErrorHandlerUtil.showErrorToast(e);
    }

    @Override
    public void initData(QuestionnaireVo vo) {
        // Only update mode fills the form; in create mode the fields stay empty and mParam is
        // created later by getParam. When vo is null, mParam is created but nothing is shown.
        if(mConfig.isUpdate()) {
            // 编辑问卷
            mParam = getParam();
            if(vo == null) {
                return;
            }

            mParam.setName(vo.getName());
            mParam.setCover(vo.getCover());
            mParam.setDescription(vo.getDescription());
            // The stored answer time is divided by 60 for the field, and generateParam multiplies
            // by 60 on save, so 1800 shows as 30. Integer division drops the remainder, so 90
            // shows as 1 and is saved back as 60.
            mParam.setAnswerTime(vo.getAnswerTime() / 60);
            mParam.setChance(vo.getChance());
            mParam.setCloseType(vo.getCloseType());
            mParam.setCloseRule(vo.getCloseRule());
            // Enabled state, org nodes, visibility configs, context id and guest answering have no
            // widgets here. They are copied so they go back unchanged when the same param is
            // saved.
            mParam.setEnabled(vo.isEnabled());
            mParam.setAffiliatedOrgNode(vo.getAffiliatedOrgNode());
            mParam.setAffiliatedOrgRoot(vo.getAffiliatedOrgRoot());
            mParam.setVisibleConfig(vo.getVisibleConfig());
            mParam.setContextId(vo.getContextId());
            mParam.setStatVisibleConfig(vo.getStatVisibleConfig());
            mParam.setUserAnswerPaperVisibleConfig(vo.getUserAnswerPaperVisibleConfig());
            mParam.setGuestAnswer(vo.isGuestAnswer());

            // Setting text fires the field watchers: the name and description watchers record
            // mPreName and mPreDesc, and the answer time and chance watchers clamp a stored 0 to
            // 1.
            refreshNameView(mParam.getName());
            refreshDescView(mParam.getDescription());
            // The preview loads vo.getCoverUrl, while mParam keeps vo.getCover, so a displayable
            // URL and the stored cover value can differ.
            refreshCoverView(vo.getCoverUrl());
            refreshCloseTypeView(mParam.getCloseType(), mParam.getCloseRule());

            refreshAnswerTime(mParam.getAnswerTime());
            refreshChance(mParam.getChance());
        }
    }

    /**
     * Moves the cursor to the end of the new text, as all the refresh helpers do.
     */
    private void refreshChance(int chance) {
        mEtChance.setText(String.valueOf(chance));
        mEtChance.setSelection(mEtChance.length());
    }

    private void refreshAnswerTime(int answerTime) {
        mEtAnswerTime.setText(String.valueOf(answerTime));
        mEtAnswerTime.setSelection(mEtAnswerTime.length());
    }

    /**
     * Switches between the loading state and the content state; the fail state is set only by
     * showErrorIndicator.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mStateViewManager.showLoading();
        } else {
            mStateViewManager.showContent();
        }
    }

    /**
     * Shows the fail state, which offers the retry callback, and also toasts the error.
     */
    @Override
    public void showErrorIndicator(Throwable throwable) {
        mStateViewManager.showLoadFail();
        showError(throwable);
    }

    @Override
    public void finishPage() {
        // APF事件
        MapScriptable<String, String> data = new MapScriptable<>();
        // 问卷UUID
        data.put("uuid", mConfig.getUuid());
        // Fires an app-wide event carrying the questionnaire uuid from the config before the
        // screen closes, so listeners get it even though this activity finishes right after.
        AppFactory.instance().getIApfEvent().triggerEvent(this, "ele_exp_questionnaier_edit_success", data);

        finish();
    }

    private void initEvents(){
        // The length check runs in onTextChanged. Over 100 characters, setText(mPreName) restores
        // the previous text, which re-enters this method with the shorter text and stores it
        // again. If mPreName is still null, for example when 150 characters are pasted into an
        // empty field, setText(null) leaves the field empty.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > NAME_MAX_SIZE) {
                    mEtName.setText(mPreName);
                    mEtName.setSelection(mEtName.getText().length());
                    ToastUtil.showShort(getResources().getString(R.string.ele_exp_questionnaire_name_max_size_tip, NAME_MAX_SIZE));
                } else {
                    mPreName = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtAnswerTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field returns early so the user can clear it and type again;
                // generateParam reports an empty field later.
                String num = s.toString();
                if (TextUtils.isEmpty(num)) {
                    return;
                }
                try {
                    // setText inside afterTextChanged triggers this watcher again, and the second
                    // pass sees an in-range value and stops. Text too large for an int, such as
                    // 3000000000, throws NumberFormatException, which is caught and leaves the
                    // text as typed. generateParam then rejects it with the illegal-answer-time
                    // toast.
                    int number = Integer.valueOf(num);
                    if (number < MIN_INT) {
                        mEtAnswerTime.setText(String.valueOf(MIN_INT));

                    } else if (number > MAX_INT) {
                        mEtAnswerTime.setText(String.valueOf(MAX_INT));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mEtAnswerTime.setSelection(mEtAnswerTime.length());
            }
        });

        // Same clamp as the answer time field: "0" becomes 1, over 9999 becomes 9999, empty is
        // left alone and text too large for an int is left for generateParam to reject.
        mEtChance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                if (TextUtils.isEmpty(num)) {
                    return;
                }
                try {
                    int number = Integer.valueOf(num);
                    if (number < MIN_INT) {
                        mEtChance.setText(String.valueOf(MIN_INT));

                    } else if (number > MAX_INT) {
                        mEtChance.setText(String.valueOf(MAX_INT));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mEtChance.setSelection(mEtChance.length());
            }
        });

        // Same revert-on-overflow rule as the name field, but with a 255-character limit and
        // mPreDesc as the restore value.
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > DESC_MAX_SIZE) {
                    mEtDesc.setText(mPreDesc);
                    mEtDesc.setSelection(mEtDesc.getText().length());
                    ToastUtil.showShort(getResources().getString(R.string.ele_exp_questionnaire_desc_max_size_tip, DESC_MAX_SIZE));
                } else {
                    mPreDesc = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // FastClickUtils drops a click that follows the previous one too quickly, so a double tap
        // does not open two pickers.
        mIvCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showPhotoPicker();
            }
        });


        // Debounced like the cover click; removes the cover from the param and the preview.
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                deleteCover();
            }
        });

        // Opens the close type bottom sheet, whose choice is handled in onMenuItemClick.
        mRlCloseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showCloseTypeSelector();
            }
        });

        // The close time row is visible only for close type 1, so the date picker opens only in
        // that mode.
        mRlCloseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                showDateSelector();
            }
        });


        // Same clamp between 1 and 9999 as the other number fields. It only matters for close type
        // 2, which is the one branch where generateParam reads this field.
        mEtCloseCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                if (TextUtils.isEmpty(num)) {
                    return;
                }
                try {
                    int number = Integer.valueOf(num);
                    if (number < MIN_INT) {
                        mEtCloseCount.setText(String.valueOf(MIN_INT));

                    } else if (number > MAX_INT) {
                        mEtCloseCount.setText(String.valueOf(MAX_INT));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                mEtCloseCount.setSelection(mEtCloseCount.length());
            }
        });


        mTvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // generateParam shows a toast and returns null at the first failing check, so only
                // a fully validated param reaches the presenter.
                QuestionnaireParam param = generateParam();
                if(param != null) {
                    mPresenter.saveQuestionnaire(param, mIsNeedUploadCover);
                }
            }
        });
    }

    /**
     * Validates in order: name, answer time, chance, then the close rule, writing into the shared
     * mParam as it goes. A failure therefore leaves the earlier fields already updated; for
     * example, the name is set even when the answer time is empty.
     */
    private QuestionnaireParam generateParam() {
        // 编辑问卷
        QuestionnaireParam param = getParam();

        // 名称
        String name = mEtName.getText().toString();
        if(TextUtils.isEmpty(name)) {
            ToastUtil.showShort(R.string.ele_exp_questionnaire_name_empty);
            return null;
        } else {
            param.setName(name);
        }

        // 答题时长
        String answerTime = mEtAnswerTime.getText().toString();
        if(TextUtils.isEmpty(answerTime)) {
            ToastUtil.showShort(R.string.ele_exp_questionnaire_answer_time_empty);
            return null;
        } else {
            try {
                // The minutes typed are stored times 60, so "30" is saved as 1800.
                param.setAnswerTime(Integer.valueOf(answerTime) * 60);
            } catch (NumberFormatException e) {
                ToastUtil.showShort(R.string.ele_exp_questionnaire_answer_time_illegal);
                return null;
            }
        }

        // 答题次数
        String chance = mEtChance.getText().toString();
        if(TextUtils.isEmpty(chance)) {
            ToastUtil.showShort(R.string.ele_exp_questionnaire_chance_empty);
            return null;
        } else {
            try {
                param.setChance(Integer.valueOf(chance));
            } catch (NumberFormatException e) {
                ToastUtil.showShort(R.string.ele_exp_questionnaire_chance_illegal);
                return null;
            }
        }

        // 描述
        param.setDescription(mEtDesc.getText().toString());

        // 关闭问卷规则


        int type = param.getCloseType();
        // Type 0 drops any rule. Type 1 only checks that the time picker already put a close time
        // into the rule. Type 2 builds or reuses the rule from the count field and clears its
        // close time, so only one criterion is kept.
        if(type == 0) {
            // 不自动关闭问卷
            param.setCloseRule(null);
        } else if(type == 1) {
            // 指定时间关闭问卷
            CloseRule closeRule = param.getCloseRule();
            if(closeRule == null || TextUtils.isEmpty(closeRule.getCloseTime())) {
                ToastUtil.showShort(R.string.ele_exp_questionnaire_close_time_empty);
                return null;
            }
        } else if(type == 2) {
            // 根据回答人数关闭问卷
            String closeCount = mEtCloseCount.getText().toString();
            if(TextUtils.isEmpty(closeCount)) {
                ToastUtil.showShort(R.string.ele_exp_questionnaire_close_count_empty);
                return null;
            } else {
                try {
                    int count = Integer.valueOf(closeCount);
                    CloseRule closeRule = param.getCloseRule();
                    if(closeRule == null) {
                        closeRule = new CloseRule();
                    }
                    closeRule.setCloseTime(null);
                    closeRule.setClosePaperNumber(count);
                    param.setCloseRule(closeRule);
                } catch (NumberFormatException e) {
                    ToastUtil.showShort(R.string.ele_exp_questionnaire_close_count_illegal);
                    return null;
                }
            }
        }

        return param;
    }

    /**
     * The picker opens at the existing close time parsed from its ISO string, or at the current
     * time when no rule or time is set yet.
     */
    private void showDateSelector() {
        QuestionnaireParam param = getParam();
        CloseRule closeRule = param.getCloseRule();
        final Calendar calendar;

        if(closeRule == null || TextUtils.isEmpty(closeRule.getCloseTime())) {
            calendar = Calendar.getInstance();
        } else {
            calendar = TimeUtils.isoToCalendar(closeRule.getCloseTime());
        }

        // Preselects the same calendar that is used as the picker's start time, so the initial
        // highlight and position agree.
        CalendarModel model = new CalendarModel(this).addSelect(calendar);

        new TimePickerBuilder(this)
                .setCalendarModel(model)
                .setDisplayType(DisplayType.YEAR_MONTH_DAY_HOUR_MIN_SECOND, false)
                .setStartTime(calendar)
                .setOnSelectResultListener(new OnSelectResultListener() {
                    @Override
                    public void onSelectResultTime(Calendar beginTime, Calendar endTime, String dateString) {
                        // The row shows the picker's own formatted string, while the rule stores
                        // beginTime converted to ISO 8601. The rule is created when missing and
                        // written back into the shared param.
                        refreshCloseTypeTime(dateString);

                        QuestionnaireParam param = getParam();
                        CloseRule closeRule = param.getCloseRule();
                        if(closeRule == null) {
                            closeRule = new CloseRule();
                        }
                        closeRule.setCloseTime(TimeUtils.toISO8601(beginTime.getTime()));
                        param.setCloseRule(closeRule);
                    }
                })
                .build()
                .show();
    }

    private void showCloseTypeSelector() {
        // The menu items come from a resource, and clicks go to this activity's onMenuItemClick.
        // Tapping outside cancels the sheet and leaves the close type unchanged.
        NdBottomSheetDialog sheetDialog = new NdBottomSheetDialog
                .NdBottomSheetBuilder(QuestionnaireEditorActivity.this, R.menu.ele_exp_questionnaire_close_type)
                .setTitle(getResources().getString(R.string.ele_exp_questionnaire_close_rule_title))
                .setStyle(NdBottomSheetConstant.Style.ListNoIcon)
                .setCanCancelOutside(true).create();
        sheetDialog.setOnItemClickListener(this);
        sheetDialog.show();
    }

    /**
     * Clears the upload flag and the param's cover, then shows the add-attachment placeholder with
     * the delete icon hidden.
     */
    private void deleteCover() {

        mIsNeedUploadCover = false;
        getParam().setCover(null);
        refreshCoverView(null);
    }

    /**
     * Lazily creates the shared param, so create mode starts from a fresh object and later calls
     * all edit the same instance.
     */
    private QuestionnaireParam getParam() {
        if(mParam == null) {
            mParam = new QuestionnaireParam();
        }

        return mParam;
    }


    private void initPresenter(){
        // The questionnaire id comes from the config and is given to the presenter with both
        // questionnaire services and the scheduler provider. start begins its work, and results
        // come back through this activity's view methods.
        mPresenter = new QuestionnaireEditorPresenter(this, mConfig.getQuestionnaireId(), getDataLayer().getQuestionnaireServiceService(), getDataLayer().getQuestionnaireGatewayService(), this, SchedulerProvider.getInstance());
        mPresenter.start();
    }

    private void refreshNameView(String name) {
        mEtName.setText(name);
        mEtName.setSelection(mEtName.getText().length());
    }

    private void refreshDescView(String desc) {
        mEtDesc.setText(desc);
        mEtDesc.setSelection(mEtDesc.getText().length());
    }

    /**
     * An empty value shows the placeholder drawable and hides delete. Otherwise Glide loads either
     * a remote URL or a local picker path, and the delete icon is shown.
     */
    private void refreshCoverView(String cover) {
        if(TextUtils.isEmpty(cover)) {
            Glide.with(this).load(R.drawable.ele_exp_core_ic_add_attachment_normal).into(mIvCover);
            mIvDelete.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(cover).into(mIvCover);
            mIvDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both optional rows are hidden first, so at most one is visible after the switch. An unknown
     * type shows the "not closed" text with neither row visible.
     */
    private void refreshCloseTypeView(int type, CloseRule closeRule) {
        int text = R.string.ele_exp_questionnaire_close_type_not;
        mRlCloseCount.setVisibility(View.GONE);
        mRlCloseTime.setVisibility(View.GONE);

        switch (type) {
            case 0:
                text = R.string.ele_exp_questionnaire_close_type_not;
                break;

            case 1:
                text = R.string.ele_exp_questionnaire_close_type_time;
                mRlCloseTime.setVisibility(View.VISIBLE);
                if(closeRule != null) {
                    // The stored close time is reformatted for display by
                    // TimeUtils.dateToYMDhhmmssString; a missing rule shows an empty time.
                    refreshCloseTypeTime(TimeUtils.dateToYMDhhmmssString(closeRule.getCloseTime()));
                } else {
                    refreshCloseTypeTime("");
                }
                break;

            case 2:
                text = R.string.ele_exp_questionnaire_close_type_number;
                mRlCloseCount.setVisibility(View.VISIBLE);
                if(closeRule != null) {
                    refreshCloseTypeNum(closeRule.getClosePaperNumber());
                } else {
                    refreshCloseTypeNum(0);
                }
                break;

            default:
                break;
        }

        mTvCloseType.setText(text);
    }

    private void refreshCloseTypeTime(String date) {
        mTvCloseTime.setText(date);
    }

    /**
     * Zero clears the field instead of writing "0", which the watcher would clamp to 1. An unset
     * count therefore shows blank, and generateParam reports it as empty.
     */
    private void refreshCloseTypeNum(int num) {
        if(num == 0) {
            mEtCloseCount.setText(null);
        } else {
            mEtCloseCount.setText(String.valueOf(num));
            mEtCloseCount.setSelection(mEtCloseCount.length());
        }
    }

    private void showPhotoPicker() {

        // The picker allows one image and the camera, with no video and no original-size
        // selection. Its result returns to onActivityResult under REQUEST_CODE.
        PhotoPickerManger.startPhotoPicker(this,
                REQUEST_CODE,
                new PickerConfig.Builder()
                        .setShowCamera(true)
                        .setVideo(false)
                        .setSelectImagesOriginal(false)
                        .setMaxCount(1)
                        .setDoneTextRes(R.string.ele_exp_core_pbm_confirm)
                        .build());
    }


    @Override
    public void dismissProgressDialog() {
        // Safe to call before any dialog exists; a dialog is created only by showProgressDialog.
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showProgressDialog() {

        // The dialog is built once with the saving message and then reused on each save.
        if(mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setContent(R.string.ele_exp_questionnaire_save_questionnaire);
        }

        mLoadingDialog.show();
    }

    @Override
    public void setNeedUploadCover(boolean isNeedUpload) {
        // Lets the presenter change the flag, and the next saveQuestionnaire call receives the new
        // value.
        mIsNeedUploadCover = isNeedUpload;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only this screen's picker request with an OK result; a cancel or another request
        // leaves the cover unchanged.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                PhotoIncludeVideoResult result = PhotoPickerManger.getPickerResultFromActivityResult(data);
                if (result != null) {
                    ArrayList<IPickerData> pictures = result.getPickerDataList();
                    if (pictures != null && !pictures.isEmpty()) {
                        // Only the first picked item is used, matching the max count of 1 set in
                        // showPhotoPicker.
                        String picPath = pictures.get(0).getPath();
                        if (checkPictureSize(picPath)) {

                            // The flag, the param's cover path and the preview change only when
                            // the size check passes, so a rejected file keeps the previous cover.
                            mIsNeedUploadCover = true;
                            getParam().setCover(picPath);
                            refreshCoverView(picPath);

                        }
                    }
                }
            }
        }
    }

    /**
     * 校验照片大小
     */
    private boolean checkPictureSize(String picPath) {
        // A path with no file is rejected without a toast. Anything over 10485760 bytes (10 MB)
        // shows the size hint, while a file of exactly that size passes.
        File file = new File(picPath);
        if(!file.exists()) {
            return false;
        } else if (file.length() > PICTURE_MAX_LENGTH) {
            ToastUtil.showShort(R.string.ele_exp_questionnaire_cover_hint);
            return false;
        }
        return true;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        // Picking "not" drops the rule. Picking "time" zeroes the paper number but keeps any time.
        // Picking "number" clears the time but keeps any count. Any other id returns without
        // changing anything.
        int id = item.getItemId();

        int type = 0;
        QuestionnaireParam param = getParam();
        CloseRule closeRule = param.getCloseRule();

        if(R.id.menu_close_not == id) {
            closeRule = null;
            type = 0;
        } else if(R.id.menu_close_time == id) {
            if(closeRule != null) {
                closeRule.setClosePaperNumber(0);
            }
            type = 1;
        } else if(R.id.menu_close_number == id) {
            if(closeRule != null) {
                closeRule.setCloseTime(null);
            }
            type = 2;
        } else {
            return;
        }

        // The same rule instance is written back with the new type, and refreshCloseTypeView shows
        // the matching row and its current value.
        param.setCloseType(type);
        param.setCloseRule(closeRule);
        refreshCloseTypeView(type, closeRule);
    }


}
