/*
 * Forwards a JSON array of messages to every selected group. It first offers a share dialog that
 * may edit the array, or, if no dialog is shown, starts at once. Sending runs on an IO thread
 * inside ShareOnSubscribe, behind a cancelable progress dialog. The activity is finished when
 * sending completes, fails or the dialog is dismissed. mMsgJsonArray is shared state: the dialog's
 * positive action replaces it before startSend reads it.
 */
package com.nd.module_im.group.listener.impl;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.util.Pair;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.coresdk.entityGroup.EntityGroup;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.utils.sharedialog.ShareDialogBuilder;
import com.nd.module_im.group.listener.ISelGroupsListener;
import com.nd.module_im.im.forward.ChatForwardMessageFactory;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.entityGroup.EntityGroupCom;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 批量发送组内消息
 */
public class SelGroupsListener_SendGroupsMsgs implements ISelGroupsListener {

    /**
     * The serialized message array. It is replaced with the dialog's edited array on confirm, so
     * the value read when startSend runs is the one that gets sent.
     */
    private String mMsgJsonArray;

    public SelGroupsListener_SendGroupsMsgs(String msgs) {
        mMsgJsonArray = msgs;
    }

    /**
     * Falls back to an empty array when the stored string fails to parse, so the dialog still gets
     * a non-null array.
     */
    private JSONArray returnJSONArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(mMsgJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    public void onSelGroups(final Activity activity, final List<String> gids, boolean isSyncBurnAfterRead) {
        // Nothing is shown or sent for an empty selection.
        if (gids.isEmpty()) {
            return;
        }
        String message = IMGlobalVariable.getContext().getString(R.string.im_chat_forward_msg);
        // Each target is paired with the GROUP entity type value, the form constructShareDialog
        // takes.
        List<Pair<Integer, String>> sendGids = new ArrayList<>();
        for (String gid : gids) {
            sendGids.add(new Pair<>(EntityGroupType.GROUP.getValue(), gid));
        }
        boolean isOpen = ShareDialogBuilder.show(
                activity,
                SelectContactManager.constructShareDialog(
                        activity,
                        sendGids,
                        message,
                        returnJSONArray(), new ShareDialogBuilder.ShareImageDialogCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog, JSONArray jsonArray) {
                                // This must come before startSend, which copies mMsgJsonArray into
                                // the ShareOnSubscribe it builds.
                                mMsgJsonArray = jsonArray.toString();
                                startSend(activity, gids);
                                dialog.dismiss();

                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {

                                // An Activity implementing IActivityConn is told about the cancel;
                                // any other Activity gets no callback and stays open.
                                if (activity != null && activity instanceof ShareDialogBuilder.IActivityConn) {
                                    ((ShareDialogBuilder.IActivityConn) activity).onXDialogNegative();
                                }
                            }
                        })
        );
        //如果不显示，则直接转发
        if (!isOpen) {
            // No dialog was shown, so the original array is forwarded unedited.
            startSend(activity, gids);
        }
    }

    /**
     * 开始消息转发
     */

    private void startSend(final Activity activity, final List<String> gids) {

        // An indeterminate, cancelable progress dialog. Cancelling it triggers the dismiss
        // listener below, which stops the send.
        final MaterialDialog mDialog = new MaterialDialog.Builder(activity)
                .progress(true, 0)
                .cancelable(true)
                .content(R.string.im_chat_sharing)
                .show();

        // The send loop runs on Schedulers.io and its callbacks run on the main thread.
        // onTerminateDetach releases the subscriber references once the stream ends.
        final Subscription subscription =
                Observable.create(new ShareOnSubscribe(gids, mMsgJsonArray))
                        .onTerminateDetach()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {
                                ImMaterialDialogUtil.dismissDialog(mDialog);
                                ToastUtils.display(activity, R.string.im_chat_share_complete);
                                activity.finish();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                                ImMaterialDialogUtil.dismissDialog(mDialog);
                                activity.finish();
                            }

                            @Override
                            public void onNext(Void aVoid) {

                            }
                        });

        // Any dismissal unsubscribes, which makes the loop in ShareOnSubscribe return at its next
        // isUnsubscribed check, and then finishes the activity.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscription.unsubscribe();
                activity.finish();
            }
        });
    }

    /**
     * Sends each parsed message to each group's conversation and emits no items, only onCompleted.
     * Groups with no local record or no resolvable conversation are skipped silently.
     */
    public static class ShareOnSubscribe implements Observable.OnSubscribe<Void> {

        private String mMsgJsonArray;
        private List<String> gids;

        public ShareOnSubscribe(List<String> gids, String msgs) {
            this.gids = gids;
            this.mMsgJsonArray = msgs;
        }

        @Override
        public void call(Subscriber<? super Void> subscriber) {

            //发送群消息
            IConversation imConversation = null;
            Group item = null;
            for (String gid : gids) {
                // Checked before each group and before each message, so an unsubscribe stops the
                // loop between sends. In that case onCompleted is not called.
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                item = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(gid));
                if (item == null) {
                    continue;
                }
                // An existing conversation is looked up by the group's conversation id first; only
                // when none exists is one requested by gid and entity type.
                imConversation = _IMManager.instance.getConversation(item.getConvid());
                if (imConversation == null) {
                    try {
                        EntityGroupType type = EntityGroupType.GROUP;
                        // Department-tagged groups may have a different entity group type, which
                        // is read from the EntityGroup record when one is found. Otherwise GROUP
                        // is used.
                        if (item.getTag() == GroupTag.DEPARTMENT.getValue()) {
                            EntityGroup conversation = EntityGroupCom.getEntityGroup(item.getConvid());
                            if (conversation != null) {
                                type = EntityGroupType.getType(conversation.getEntityGroupType());
                            }
                        }
                        imConversation = _IMManager.instance.getConversation(gid, type);
                    } catch (ResourceException e) {
                        e.printStackTrace();
                    }
                }

                if (imConversation == null) {
                    continue;
                }
                try {
                    // The array is re-parsed for every group. A parse error skips the rest of that
                    // group's messages but moves on to the next group.
                    JSONArray jsonArray = new JSONArray(mMsgJsonArray);
                    int length = jsonArray.length();
                    for (int index = 0; index < length; index++) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        ISDPMessage msg = ChatForwardMessageFactory.INSTANCE.create(jsonObject);
                        // Entries the factory cannot turn into a message are skipped without
                        // error.
                        if (msg != null) {
                            imConversation.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached after all groups have been tried, even if some were skipped, so the UI
            // always reports completion.
            subscriber.onCompleted();
        }
    }
}
