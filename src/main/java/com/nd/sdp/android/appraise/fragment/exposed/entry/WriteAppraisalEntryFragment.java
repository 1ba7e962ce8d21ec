/*
 * Shows an entry row that leads to writing or editing an appraisal, built as an MVP fragment whose
 * presenter is supplied by dependency injection. onCreate reads the target (biz code, object id,
 * name, container, extra fields, title, edit flag) from the arguments, preferring a JSON string
 * under object_data. A click on ll_entry asks the presenter to check whether the object has
 * already been commented. routeWriteAppraisal, loading, clearLoading and toast are this view's
 * side of the WriteAppraisalEntryView contract. Loading uses a delayed progress dialog so that
 * short requests show nothing, and onDestroy cancels it.
 */
package com.nd.sdp.android.appraise.fragment.exposed.entry;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiFragment;
import com.nd.sdp.android.appraise.constract.WriteAppraisalEntryView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.model.appraisal.AppraiseParams;
import com.nd.sdp.android.appraise.presenter.WriteAppraisalEntryPresenter;
import com.nd.sdp.android.appraise.route.WriteAppraisalRoute;
import com.nd.sdp.android.appraise.utils.CommonUtils;
import com.nd.sdp.android.appraise.utils.ToastUtil;

import java.io.IOException;

public class WriteAppraisalEntryFragment extends CustomLemonMvpDiFragment<WriteAppraisalEntryView, WriteAppraisalEntryPresenter> implements View.OnClickListener, WriteAppraisalEntryView {
    /**
     * Delay in milliseconds before the progress dialog appears; if clearLoading is called within
     * this time, the dialog is never shown.
     */
    private static int PENDING_DELAY = 500;
    protected String mBizCode;
    protected String mObjectId;
    protected String mObjectName;
    protected String mTitle;
    protected String mBizContainer;
    protected String mBizField1;
    protected String mBizField2;
    protected boolean isEdit = false;
    private Dialog mProgressDialog;

    /**
     * Posted by loading and removed by clearLoading; the checks keep it from showing a missing
     * dialog or showing one twice.
     */
    private final Runnable mShowProgressDialogRunnable = new Runnable() {
        @Override
        public void run() {
            if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    };

    /**
     * 实例化
     *
     * @param isEdit     是否是修改评价
     * @param bizCode    评价业务所在的应用唯一编码[必传]
     * @param objectId   评价对象ID[必传]
     * @param objectName 评价对象名称
     * @param title      评价标题
     */
    public static WriteAppraisalEntryFragment newInstance(String bizCode, String objectId, String objectName, String bizContainer, String bizField1, String bizField2, String title, boolean isEdit) {
        // These keys are the ones fetchParams reads when object_data is absent or cannot be
        // parsed.
        Bundle args = new Bundle();
        args.putString("biz_code", bizCode);
        args.putString("object_id", objectId);
        args.putString("object_name", objectName);
        args.putString("biz_container", bizContainer);
        args.putString("biz_field1", bizField1);
        args.putString("biz_field2", bizField2);
        args.putString("title", title);
        args.putBoolean("is_edit", isEdit);
        WriteAppraisalEntryFragment fragment = new WriteAppraisalEntryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.apc_fragment_write_appraisal_entry, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            fetchParams();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any pending dialog show and dismisses the dialog before the fragment is torn
        // down.
        clearLoading();
        super.onDestroy();
    }

    @Override
    public void inject(AppComponent appComponent) {
        // Ignores the passed component and looks up the one for the host activity, which then
        // injects this fragment.
        AppComponentFactory.getAppComponent(getActivity()).inject(this);
    }

    protected void fetchParams() {
        Bundle arg = getArguments();
        if (arg == null) {
            return;
        }

        // Becomes true only after the JSON parses; from then on the individual keys are never
        // read.
        boolean isUse_first = false;
        if (arg.containsKey("object_data")) {
            String content = arg.getString("object_data");
            if (!TextUtils.isEmpty(content)) {
                // 通过数据初始化参数
                ObjectMapper mapper = new ObjectMapper();
                mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                AppraiseParams s_params = null;
                try {
                    s_params = mapper.readValue(content, AppraiseParams.class);
                    isUse_first = true;

                    String bizCode = s_params.getBizCode();
                    String objectId = s_params.getObjectId();
                    String objectName = s_params.getObjectName();
                    String bizContainer = s_params.getBizContainer();
                    String bizField1 = s_params.getBizField1();
                    String bizField2 = s_params.getBizField2();
                    String title = s_params.getTitle();
                    // Only non-empty JSON values are taken; the others leave the field as it was,
                    // which on first creation is null.
                    if (!TextUtils.isEmpty(bizCode)) {
                        mBizCode = bizCode;
                    }
                    if (!TextUtils.isEmpty(objectId)) {
                        mObjectId = objectId;
                    }
                    if (!TextUtils.isEmpty(objectName)) {
                        mObjectName = objectName;
                    }
                    if (!TextUtils.isEmpty(bizContainer)) {
                        mBizContainer = bizContainer;
                    }
                    if (!TextUtils.isEmpty(bizField1)) {
                        mBizField1 = bizField1;
                    }
                    if (!TextUtils.isEmpty(bizField2)) {
                        mBizField2 = bizField2;
                    }
                    if (!TextUtils.isEmpty(title)) {
                        mTitle = title;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached when object_data is absent, empty or cannot be parsed. isEdit is read only here,
        // so JSON input leaves it unchanged.
        if (!isUse_first) {
            mBizCode = arg.getString("biz_code");
            // Prefixing with "" means these two fields are never null after this branch.
            mObjectId = "" + arg.getString("object_id");
            mObjectName = "" + arg.getString("object_name");
            mBizContainer = arg.getString("biz_container");
            mBizField1 = arg.getString("biz_field1");
            mBizField2 = arg.getString("biz_field2");
            mTitle = arg.getString("title");
            isEdit = arg.getBoolean("is_edit", false);
        }
    }

    private void initView(View view) {
        View contentView = view.findViewById(R.id.ll_entry);
        if (contentView != null) {
            contentView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_entry) {
            // Without a presenter the click does nothing.
            if (mPresenter != null) {
                // Only the biz code, object id and container are passed for the check.
                mPresenter.checkHasBeenCommented(mBizCode, mObjectId, mBizContainer);
            }
        }
    }

    @Override
    public void routeWriteAppraisal() {
        // Biz code and object id are required; the name, title and extra fields may be null.
        if (TextUtils.isEmpty(mBizCode) || TextUtils.isEmpty(mObjectId)) {
            return;
        }

        // Apart from the stored fields and isEdit, every argument here is a fixed value, so all
        // launches from this entry share them.
        WriteAppraisalRoute.launch(getContext(), null, mBizCode, mObjectId, mObjectName, mBizContainer, mBizField1, mBizField2, null, mTitle, isEdit, true, null, true, true, 200, 6, new AppraisalList.Item(), new AppraisalList.Tmp(), null);
    }

    @Override
    public void loading() {
        // The dialog is built once and reused: an indeterminate, non-cancelable progress indicator
        // with a please-wait message.
        if (mProgressDialog == null) {
            mProgressDialog = new MaterialDialog.Builder(getContext()).progress(true, 0)
                    .cancelable(false).content(R.string.apc_please_wait).build();
        }
        // Each call schedules another show, but the runnable's isShowing check keeps dialogs from
        // stacking, and one removeCallbacks clears all pending posts.
        CommonUtils.getUiHandler().postDelayed(mShowProgressDialogRunnable, PENDING_DELAY);
    }

    @Override
    public void clearLoading() {
        Handler handler = CommonUtils.getUiHandler();
        // Without a UI handler, the pending show is not cancelled and the dialog is not dismissed.
        if (handler != null) {
            handler.removeCallbacks(mShowProgressDialogRunnable);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void toast(int res) {
        // Shows the string resource through the shared toast helper.
        ToastUtil.toast(getContext(), res);
    }
}
