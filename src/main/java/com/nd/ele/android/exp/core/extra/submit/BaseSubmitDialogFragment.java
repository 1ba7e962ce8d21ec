/*
 * Shared base for the submit dialogs: it binds a layout with a loading panel and a confirm panel,
 * builds a SubmitPresenter and implements the view calls that presenter makes. afterCreate reads
 * the problem context from the cache manager and the core config by the SESSION_ID argument, and
 * dismisses at once if either is missing. Otherwise it creates the presenter and then calls
 * initView, which subclasses extend. The presenter starts in onReadyResume and its subscriptions
 * are released in onDetach. After a successful submit, postSubmitSuccessEvent ends the submit
 * timing, broadcasts the result on several channels and dismisses.
 */
package com.nd.ele.android.exp.core.extra.submit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.ai.AIConfig;
import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.data.inject.ExpDataLayerHelper;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.provider.ExpExtraEventProvider;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public abstract class BaseSubmitDialogFragment extends BaseCoreDialogFragment implements SubmitContract.View {
    protected LinearLayout mLlConfirm;
    protected TextView mTvConfirmTitle;
    protected TextView mTvConfirmContent;
    protected Button mBtnConfirmCancel;
    protected Button mBtnConfirmSure;
    protected RelativeLayout mRlLoading;
    protected TextView mTvLoadingContent;

    /**
     * The key listener reads this at each key event, so a later disableBack call changes the
     * behaviour without a new listener.
     */
    protected boolean mDisableBack;

    protected SubmitContract.Presenter mPresenter;
    protected ExpCoreConfig mExpCoreConfig;
    protected ProblemContext mProblemContext;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mProblemContext = ExpCacheManager.getInstance().getProblemContext();
        // Missing arguments give a null session id, which is passed to the config lookup as is.
        String sessionId = getArguments() != null ? getArguments().getString("SESSION_ID") : null;
        mExpCoreConfig = ExpConfigManager.getInstance().getCoreConfig(sessionId);

        // Dismissing here leaves mPresenter null, which onDetach, onReadyResume and the
        // auto-submit subclass check for.
        if (mProblemContext == null || mExpCoreConfig == null) {
            dismiss();
            return;
        }

        initPresenter();
        initView();
    }

    @Override
    public void onDetach() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDetach();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public boolean isViewAdd() {
        return isAdded();
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mRlLoading.setVisibility(View.VISIBLE);
            mLlConfirm.setVisibility(View.GONE);
        } else {
            // Turning the indicator off only hides loading; the confirm panel stays as it was last
            // left.
            mRlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadingContent(int strRes) {
        mTvLoadingContent.setText(strRes);
    }

    @Override
    public void disableBack(boolean disable) {
        mDisableBack = disable;
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key, so the dialog stays; false lets the
                    // dialog handle it normally.
                    return mDisableBack;
                }
                return false;
            }
        });
        // Touches outside cancel the dialog only while back is enabled.
        getDialog().setCanceledOnTouchOutside(!mDisableBack);
    }

    @Override
    public void showToast(String content) {
        showMessage(content);
    }

    @Override
    public void exitByStateError(String message) {
        // A null or empty message falls back to a generic submit-error-and-restart text, and the
        // hosting activity is then finished.
        String content = TextUtils.isEmpty(message) ? getString(R.string.ele_exp_core_submit_error_and_restart) : message;
        showMessage(content);
        getActivity().finish();
    }

    @Override
    public boolean isDialogFragmentShowing() {
        // All four must hold: attached, dialog created, window showing and fragment resumed.
        return isAdded() && getDialog() != null && getDialog().isShowing() && isResumed();

    }

    private void initPresenter() {
        mPresenter = new SubmitPresenter(
                this,
                ExpDataLayerHelper.INSTANCE.getDataLayer(),
                SchedulerProvider.getInstance(),
                mProblemContext,
                mExpCoreConfig);
    }

    protected void initView() {
        mLlConfirm = (LinearLayout) findView(R.id.ll_confirm);
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);
        mRlLoading = (RelativeLayout) findView(R.id.rl_loading);
        mTvLoadingContent = (TextView) findView(R.id.tv_loading_content);
    }

    protected void postSubmitSuccessEvent(UserPaperAnswer userPaperAnswer) {
        // Timing ends first, then the two app-wide events, the extra-event provider and the AI
        // event fire, and the dialog is dismissed last.
        ConsumeUtils.iEnd("core_submit_paper");
        this.sendSdpSubmitSuccessEvent(userPaperAnswer);
        sendSubmitSuccessSdpEventToOralTraining(getContext());
        ExpExtraEventProvider.postSubmitSuccess(userPaperAnswer);
        AIManager.getInstance().postEvent(AIConfig.EVENT_SUBMIT_PAPER_SUCCESS);
        this.dismiss();
    }

    /**
     * 发送SDP事件，通知测评完成
     */
    public static void sendSubmitSuccessSdpEventToOralTraining(Context context) {
        // Being static, it needs only a context; the payload carries a single type entry.
        final MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("type", 2);
        AppFactory.instance().triggerEvent(context, "ele.measure.ON_MEASURE_FINISH", mapScriptable);
    }

    private void sendSdpSubmitSuccessEvent(UserPaperAnswer userPaperAnswer) {
        // The payload carries the latest answer time as the string the model helper derives from
        // the answer.
        String time = UserPaperAnswer.getFinialLatestAnswerTimeStr(userPaperAnswer);
        final MapScriptable mapScriptable = new MapScriptable<>();
        mapScriptable.put("latest_answer_time", time);
        AppFactory.instance().triggerEvent(getContext(), "ele_exp_core_submit_success", mapScriptable);
    }
}
