package com.nd.module_im.group.appfactory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;

/**
 * Handles an app-factory event that carries a group id and starts a join request under the group's
 * join policy. It serves no pages.
 */
public class GroupJoinPolicyComponent extends ComponentBase {
    private static final String TAG = "GroupJoinPolicyComponen";
    private static final String KEY_GID = "gid";

    @Override
    public void onInit() {
        LogProxy.i(TAG, "onInit");
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
    }

    @Override
    public void onDestroy() {
        LogProxy.i(TAG, "onDestroy");
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String url,MapScriptable maps) {
        LogProxy.i(TAG, "receiveEvent:" + url);
        // Without a gid the event is logged and dropped. Null is returned either way, so the
        // caller never gets a result map.
        Object objGid = maps.get(KEY_GID);
        if (objGid == null){
            LogProxy.e(TAG, "receiveEvent but gid is null");
            return null;
        }

        acceptWithJoinPolicy(context, objGid.toString());
        return null;
    }

    /**
     * gid must be a decimal long; Long.parseLong throws NumberFormatException for anything else.
     */
    private void acceptWithJoinPolicy(Context context, final String gid){
        JoinRequstManager joinRequstManager = new JoinRequstManager();
        joinRequstManager.doReqeust(context, Long.parseLong(gid), null, new JoinRequstManager.IView() {
            private ProgressDialog mProgressDialog;

            @Override
            public void pending() {
                // The progress dialog needs a live Activity. When none can be resolved or it is
                // finishing, no dialog is shown and clearPending has nothing to dismiss.
                final Activity activity = StyleUtils.contextWrapperToActivity(context);
                if (activity != null && !activity.isFinishing()) {
                    mProgressDialog = ActivityUtil.showProgressDialog(activity,
                            mProgressDialog,
                            "",
                            context.getString(R.string.im_chat_requesting_now));
                    mProgressDialog.show();
                }
            }

            @Override
            public void clearPending() {
                if (mProgressDialog != null) {
                    ImMaterialDialogUtil.dismissDialog(mProgressDialog);
                    mProgressDialog = null;
                }
            }

            @Override
            public void onJoinSuccess(long gid, GroupJoinResultType result) {
            }

            @Override
            public void onJoinFailed(Throwable e) {
                // Peels at most one GroupException layer and then one DaoException layer, in that
                // order, to reach a ResourceException from the server call. Any other shape falls
                // through to the generic failure toast.
                Throwable eParse = e;
                if (eParse instanceof GroupException) {
                    eParse = eParse.getCause();
                }

                if (eParse instanceof DaoException) {
                    eParse = eParse.getCause();
                }

                if (eParse instanceof ResourceException) {
                    ResourceException exception = (ResourceException) eParse;
                    // already a member: open the chat instead
                    if (exception.getExtraErrorInfo() != null &&
                            "IMG/MEMBER_DUPLICATE".equals(exception.getExtraErrorInfo().getCode())) {
                        gotoChat(context, String.valueOf(gid));
                        return;
                    }
                }

                ToastUtils.display(context,  R.string.im_chat_apply_join_group_failed);
            }

            @Override
            public boolean isFinishAfterJoinSuccess() {
                return true;
            }
        });
    }

    /**
     * Opens the chat first, then finishes the hosting Activity if the context resolves to one.
     */
    private void gotoChat(Context context, String gid)
    {
        ActivityUtil.goChatActivity(context, gid, "", "", true);

        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity != null){
            activity.finish();
        }
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }



}
