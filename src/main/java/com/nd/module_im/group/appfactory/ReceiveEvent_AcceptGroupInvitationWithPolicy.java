/*
 * Handles the im_event_accept_group_invitation_policy event for a given group id. It first looks
 * the group up by group number on the network scheduler. Then, on the main thread, it checks
 * whether the group's tag enables the request-policy business, and only in that case sends a join
 * request through JoinRequstManager. A failed lookup, a missing group and a disabled policy all
 * end in one error path that logs the message and toasts it. The join step shows a progress dialog
 * while pending, opens the chat when the server reports an existing membership, and otherwise
 * toasts a failure.
 */
package com.nd.module_im.group.appfactory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_Base;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.group.interfaces.JoinRequstManager;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.display.ToastUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.enumConst.GroupJoinResultType;
import nd.sdp.android.im.sdk.group.enumConst.GroupSearchType;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ReceiveEvent_AcceptGroupInvitationWithPolicy extends ReceiveEvent_Base {
    private static final String TAG = "ReceiveEvent_AcceptGrou";
    private static final String EVENT_ACCEPT_INVITATION = "im_event_accept_group_invitation_policy";
    private static final String KEY_GID = "gid";

    public ReceiveEvent_AcceptGroupInvitationWithPolicy()
    {
        super(EVENT_ACCEPT_INVITATION, EVENT_ACCEPT_INVITATION, true);
    }

    @Override
    public MapScriptable onRecieveEvent( Context context, MapScriptable mapScriptable) {
        Object objGid = mapScriptable.get(KEY_GID);
        // A missing gid becomes "" and a present one goes through String.valueOf. Both null and an
        // empty value stop here with a log entry, and the returned map is null on every path.
        String gid = objGid == null ? "" : String.valueOf(objGid);
        if (TextUtils.isEmpty(gid)){
            LogProxy.e("ReceiveEvent_AcceptGroupInvitation", gid);
            return null;
        }

        acceptWithJoinPolicy(context, gid);
        return null;
    }

    private void acceptWithJoinPolicy(final Context context, final String gid){
        LogProxy.w(TAG, "acceptWithJoinPolicy: "+ gid);
        // Each subscription emits exactly one item, either the first search hit or null, and then
        // completes; it emits onError if the search throws. subscribeOn moves the search off the
        // caller's thread, and observeOn brings the result back to the main thread so the dialog
        // and toasts can touch the UI.
        Observable.create(new Observable.OnSubscribe<Group>() {
            @Override
            public void call(Subscriber<? super Group> subscriber) {
                try{
                    LogProxy.w(TAG, "search group info: "+ gid);
                    List<Group> groups = MyGroupsProxy.getInstance().searchGroup(GroupSearchType.GroupSearchByGroupNumber, gid, 0, 0);
                    if (groups.size() > 0){
                        // When the group-number search returns several groups, only the first is
                        // used.
                        subscriber.onNext(groups.get(0));
                    }else{
                        // Emitting null instead of an error lets onNext build a message that names
                        // the gid.
                        subscriber.onNext(null);
                    }

                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        }).
                subscribeOn(ImComExecutor.getInstance().getNetScheduler()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Group>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure ends here as a toast of the exception message, including
                        // errors thrown by the search and the two errors built in onNext.
                        LogProxy.e(TAG, e.getMessage());
                        ToastUtils.toast(context , e.getMessage());
                    }

                    @Override
                    public void onNext(Group group) {
                        if (group == null){
                            // Calls this subscriber's own onError directly rather than through the
                            // stream. For example, gid "123" with no search result shows "can't
                            // get group info:123".
                            onError(new Exception("can't get group info:" + gid));
                            return;
                        }

                        // only join through the policy flow when the group has it enabled
                        if (GroupCore.isBusinessValid(group.getTag(), "ENABLE_GROUP_REQUEST_POLICY")){
                            LogProxy.w(TAG, "accept invitation with policy");
                            accept(context, gid);
                        }else{
                            onError(new Exception(context.getString(R.string.im_group_join_policy_function_closed)));
                        }

                    }
                });

    }

    /**
     * Runs on the main thread after the policy check. A gid that is not a decimal long makes
     * Long.parseLong throw NumberFormatException here.
     */
    private void accept(Context context, String gid){
        JoinRequstManager joinRequstManager = new JoinRequstManager();
        joinRequstManager.doReqeust(context, Long.parseLong(gid), null, new JoinRequstManager.IView() {
            private ProgressDialog mProgressDialog;

            @Override
            public void pending() {
                final Activity activity = StyleUtils.contextWrapperToActivity(context);
                // The progress dialog is shown only when the context unwraps to an Activity that
                // is not finishing, and otherwise clearPending finds nothing to dismiss.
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
                    // Cleared so that a repeated clearPending call does nothing.
                    mProgressDialog = null;
                }
            }

            @Override
            public void onJoinSuccess(long gid, GroupJoinResultType result) {
            }

            @Override
            public void onJoinFailed(Throwable e) {
                // Strips one GroupException layer and then one DaoException layer before testing
                // for a ResourceException. Any other shape, or a null cause, ends in the generic
                // failure toast.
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

                ToastUtils.toast(context ,  R.string.im_chat_apply_join_group_failed);
            }

            @Override
            public boolean isFinishAfterJoinSuccess() {
                return true;
            }
        });
    }

    private void gotoChat(Context context, String gid)
    {
        // The hosting Activity, when the context unwraps to one, is finished after the chat opens,
        // so back navigation skips the screen that raised the event.
        ActivityUtil.goChatActivity(context, gid, "", "", true);

        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        if (activity != null){
            activity.finish();
        }
    }
}
