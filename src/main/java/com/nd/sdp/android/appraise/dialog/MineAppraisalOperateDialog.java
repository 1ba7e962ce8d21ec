/*
 * Shows a bottom sheet of actions on an appraisal the user wrote: cancel, edit, add a follow-up,
 * and delete. A Config travels as a Serializable in the fragment arguments. onActivityCreated
 * reads it first, then finds the views, then wires the buttons, and each button appears only if
 * the config's Operation allows it. Delete turns the same window into a centred confirm panel and
 * asks the presenter to delete. The presenter answers through deleteAppraisalSuccess or
 * deleteAppraisalFail, and both close the dialog. Results reach the caller through an
 * OperateListener, set on the instance that showDialog returns.
 */
package com.nd.sdp.android.appraise.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiDialogFragment;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.config.ConfigData;
import com.nd.sdp.android.appraise.constract.MineAppraisalOperateView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.Operation;
import com.nd.sdp.android.appraise.presenter.MineAppraisalOperatePresenter;
import com.nd.sdp.android.appraise.route.WriteAppraisalRoute;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.Serializable;

/**
 * 我作出的评价的操作弹窗
 * 删除 / 编辑 / 追加 / 取消
 */
public class MineAppraisalOperateDialog extends CustomLemonMvpDiDialogFragment<MineAppraisalOperateView, MineAppraisalOperatePresenter>
        implements MineAppraisalOperateView {

    /**
     * Also used as the fragment tag when showDialog adds the dialog.
     */
    private static final String TAG = "MineAppraisalOperateDialog";

    /**
     * Panel that holds the four action buttons; showDeleteConfirmDialog hides it when the confirm
     * panel takes its place.
     */
    private LinearLayout mLlSelect;

    // 删除 / 编辑 / 追加 / 取消
    private TextView mTvCancel;
    private TextView mTvEdit;
    private TextView mTvDelete;
    private TextView mTvAdd;

    /**
     * Delete-confirm panel, hidden until showDeleteConfirmDialog shows it in place of mLlSelect;
     * on an ink display it gets a bordered background.
     */
    private LinearLayout mLlConfirm;
    // 删除确认
    private TextView mTvConfirmTitle;
    private TextView mTvConfirmContent;
    private TextView mTvConfirmCancel;
    private TextView mTvConfirmSure;

    /**
     * 参数
     */
    private Config mConfig;

    /**
     * 回调
     */
    private OperateListener mOperateListener;

    /**
     * 获取实例
     *
     * @param fragmentManager fragmentManager
     * @param config          设置参数
     * @return 返回实例
     */
    public static MineAppraisalOperateDialog showDialog(final FragmentManager fragmentManager,
                                                        final Config config) {
        // The instance is built before the builder runs, so the builder hands back this same
        // object and the caller can call setOperateListener on it.
        final MineAppraisalOperateDialog mineAppraisalOperateDialog = newInstance(config);
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {

            @Override
            public DialogFragment build() {
                return mineAppraisalOperateDialog;
            }
        }, TAG);
        return mineAppraisalOperateDialog;
    }

    /**
     * Stores the config under the "config" key, the same key that initData reads back.
     */
    private static MineAppraisalOperateDialog newInstance(final Config config) {
        MineAppraisalOperateDialog fragment = new MineAppraisalOperateDialog();
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ApcComDialog);
    }

    @Override
    public void inject(AppComponent appComponent) {
        // The appComponent argument is not used; the component is looked up from the context, and
        // the generated members injector fills in mPresenter.
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so window size and position are set on the dialog window in
        // onActivityCreated.
        return inflater.inflate(R.layout.apc_dialog_mine_appraisal_operate, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated dialog dismisses itself instead of rebuilding, so the state saved in
        // onSaveInstanceState is not read back here.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the action sheet to the bottom edge at full screen width;
        // showDeleteConfirmDialog later moves it to the centre.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(true);
        // Order matters: initEvent reads mConfig from initData and the views found by initView.
        initData();
        initView();
        initEvent();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("config", mConfig);
    }

    private void initData() {
        // Reads the Config that newInstance put into the arguments.
        mConfig = (Config) getArguments().getSerializable("config");
    }

    private void initView() {
        // With no view, the view fields stay null and nothing is looked up.
        if (getView() == null) return;

        mLlSelect = getView().findViewById(R.id.ll_select);

        mTvCancel = getView().findViewById(R.id.tv_cancel);
        mTvEdit = getView().findViewById(R.id.tv_edit);
        mTvDelete = getView().findViewById(R.id.tv_delete);
        mTvAdd = getView().findViewById(R.id.tv_add);

        mLlConfirm = getView().findViewById(R.id.ll_confirm);
        mTvConfirmTitle = getView().findViewById(R.id.tv_confirm_title);
        mTvConfirmContent = getView().findViewById(R.id.tv_confirm_content);
        mTvConfirmCancel = getView().findViewById(R.id.tv_confirm_cancel);
        mTvConfirmSure = getView().findViewById(R.id.tv_confirm_sure);

        // Falls back to the application context when the fragment has none, so the ink-display
        // check still gets a context.
        Context context = getContext();
        if (context == null){
            context = AppFactory.instance().getIApfApplication().getApplicationContext();
        }
        if (CommonUtils.isInkDisplay(context)) {
            mLlConfirm.setBackgroundResource(R.drawable.apc_bg_dialog_with_border);
        }
    }

    /**
     * Reuses the same dialog window: it centres it, swaps the action panel for the confirm panel,
     * and puts the item's object name into the confirm text.
     */
    private void showDeleteConfirmDialog() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        mLlSelect.setVisibility(View.GONE);
        mLlConfirm.setVisibility(View.VISIBLE);
        mTvConfirmContent.setText(getString(R.string.apc_delete_appraisal_tip, mConfig.getItem().getObjectName()));
    }

    private void initEvent() {
        // 取消
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A null Operation hides edit, add and delete, leaving only cancel.
        Operation operation = mConfig.getOperation();
        // 编辑 写评价
        if (operation != null && operation.isModifyAble()) {
            mTvEdit.setVisibility(View.VISIBLE);
            mTvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppraisalList.Item item = mConfig.getItem();
                    Context context = getContext();
                    // Editing goes ahead only when the item's template id matches the config's
                    // template id; for example "t1" against "t1" opens the editor, while "t1"
                    // against "t2" shows the changed-template toast and closes. equals is called
                    // on the item's id, so that id must not be null.
                    if (item.getBizTemplateId().equals(mConfig.getTemplateId())) {
                        dismiss();
                        // 编辑评价
                        WriteAppraisalRoute.launch(context, item.getBizId(), mConfig.getBizCode(),
                                item.getObjectId(), item.getObjectName(), mConfig.getBizContainer(), mConfig.getBizField1(), mConfig.getBizField2(), mConfig.getRole(),
                                null, true, true, null,
                                true, true, 200, 6, mConfig.getItem(), mConfig.getTmp(), null);
                        // The listener is told only after the editor has been launched, and only
                        // on the matching-template branch.
                        if (null != mOperateListener) {
                            mOperateListener.startEditAppraisal();
                        }
                    } else {
                        // 模板已经变更，不再支持在客户端编辑
                        showToast(context.getResources().getString(R.string.apc_failure_cause_template_changed));
                        dismiss();
                    }
                }
            });
        } else {
            mTvEdit.setVisibility(View.GONE);
        }

        // 追加
        if (operation != null && operation.isAdditionalAble() && TextUtils.isEmpty(mConfig.getItem().getAdditional())
                && !ConfigData.getInstance().isDowngradeLimit()) {
            // Add is shown only when all of these hold: an Operation exists, it allows additions,
            // the item has no additional text yet (null or empty), and the global downgrade limit
            // is off.
            mTvAdd.setVisibility(View.VISIBLE);
            mTvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before dismiss; with no listener set, the tap only
                    // closes the dialog.
                    if (null != mOperateListener) {
                        mOperateListener.startAddAppraisal();
                    }
                    dismiss();
                }
            });
        } else {
            mTvAdd.setVisibility(View.GONE);
        }

        // 删除
        if (operation != null && operation.isDeleteAble()) {
            mTvDelete.setVisibility(View.VISIBLE);
            mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete does not close the dialog; it switches to the confirm panel, and the
                    // request is sent only from the confirm button.
                    showDeleteConfirmDialog();
                }
            });
        } else {
            mTvDelete.setVisibility(View.GONE);
        }

        // 删除 取消
        mTvConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the confirmation closes the whole dialog rather than going back to
                // the action panel.
                dismiss();
            }
        });
        // 删除 确认
        mTvConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the presenter calls deleteAppraisalSuccess or
                // deleteAppraisalFail. The button is disabled meanwhile, so only one request is
                // sent.
                mTvConfirmSure.setEnabled(false);
                // Sends the item's id; the presenter answers through one of the two callbacks
                // below.
                mPresenter.deleteAppraisal(mConfig.getItem().getId());
            }
        });

    }

    /**
     * Called by the presenter after the delete succeeds: it records the click event, passes the
     * deleted id to the listener if one is set, then closes.
     */
    @Override
    public void deleteAppraisalSuccess() {
        // 云图删除
        CloudAltasManager.vieweValDeleteClick(mConfig.getItem().getId());
        if (null != mOperateListener) {
            mOperateListener.deleteAppraisalSuccess(mConfig.getItem().getId());
        }
        dismiss();
    }

    @Override
    public void deleteAppraisalFail(String msg) {
        showToast(msg);
        dismiss();
    }

    /**
     * Not stored in the saved state, so the caller must set it on the instance that showDialog
     * returns.
     */
    public void setOperateListener(OperateListener operateListener) {
        mOperateListener = operateListener;
    }

    /**
     * Used for the delete failure message and for the changed-template message on edit.
     */
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 我作出评价的操作弹窗的参数
     */
    public static class Config implements Serializable {

        /**
         * The appraisal being acted on; delete, the edit launch and the add check all read from
         * it, so it must be set.
         */
        private AppraisalList.Item mItem;
        /**
         * Only passed through to the edit screen launch.
         */
        private AppraisalList.Tmp mTmp;
        /**
         * Its flags decide which of edit, add and delete are shown; null hides all three.
         */
        private Operation mOperation;
        /**
         * Compared with the item's template id before editing is allowed.
         */
        private String mTemplateId;
        /**
         * This field and the four after it are only passed through to the edit screen launch.
         */
        private String mBizCode;
        private String mBizContainer;

        private String mBizField1;
        private String mBizField2;

        private String mRole;


        public AppraisalList.Item getItem() {
            return mItem;
        }

        public AppraisalList.Tmp getTmp() {
            return mTmp;
        }

        public Operation getOperation() {
            return mOperation;
        }

        public String getTemplateId() {
            return mTemplateId;
        }

        public String getBizCode() {
            return mBizCode;
        }

        public String getBizContainer() {
            return mBizContainer;
        }

        public String getBizField1() {
            return mBizField1;
        }

        public String getBizField2() {
            return mBizField2;
        }

        public String getRole() {
            return mRole;
        }

        /**
         * Every field is optional; anything not set stays null in the built Config.
         */
        public static class Builder {
            private AppraisalList.Item mItem;
            private AppraisalList.Tmp mTmp;
            private Operation mOperation;
            private String mTemplateId;
            private String mBizCode;
            private String mBizContainer;
            private String mBizField1;
            private String mBizField2;
            private String mRole;


            public Builder setItem(AppraisalList.Item item) {
                mItem = item;
                return this;
            }

            public Builder setTmp(AppraisalList.Tmp tmp) {
                mTmp = tmp;
                return this;
            }

            public Builder setOperation(Operation operation) {
                mOperation = operation;
                return this;
            }

            public Builder setTemplateId(String templateId) {
                mTemplateId = templateId;
                return this;
            }

            public Builder setBizCode(String bizCode) {
                mBizCode = bizCode;
                return this;
            }

            public Builder setBizContainer(String bizContainer) {
                mBizContainer = bizContainer;
                return this;
            }

            public Builder setBizField1(String bizField1) {
                mBizField1 = bizField1;
                return this;
            }

            public Builder setBizField2(String bizField2) {
                mBizField2 = bizField2;
                return this;
            }

            public Builder setRole(String role) {
                mRole = role;
                return this;
            }

            /**
             * Copies the current builder values into a new Config, so later setter calls do not
             * change a Config already built.
             */
            public Config build() {
                Config config = new Config();
                config.mItem = mItem;
                config.mTmp = mTmp;
                config.mOperation = mOperation;
                config.mTemplateId = mTemplateId;
                config.mBizCode = mBizCode;
                config.mBizContainer = mBizContainer;
                config.mBizField1 = mBizField1;
                config.mBizField2 = mBizField2;
                config.mRole = mRole;
                return config;
            }
        }
    }

    /**
     * startEditAppraisal fires after the editor is launched, startAddAppraisal fires before the
     * dialog closes, and deleteAppraisalSuccess receives the deleted item's id.
     */
    public interface OperateListener {
        void startEditAppraisal();

        void startAddAppraisal();

        void deleteAppraisalSuccess(String id);
    }
}
