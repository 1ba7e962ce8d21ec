/*
 * Handles taps on another sender's avatar in an anonymous chat room. Only a viewer with the needed
 * role gets past the checks; the sender's display name is then looked up off the main thread, and
 * a popup with two actions opens beside the avatar. Each action closes the popup and asks for
 * confirmation in a dialog, then calls the room SDK to kick the sender, or to kick and blacklist
 * them. mUserName and mWindow are shared by the click handler, the popup and the inner listeners.
 * Results are reported with toasts on the main thread.
 */
package com.nd.android.im.chatroom_ui.view.widget.room;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.utils.ErrorUtils;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 聊天室用户头像点击事件
 *
 */
public class ChatRoomHeadClickListener implements BaseChatItemViewHelper.HeadClickListener {

    /**
     * Added straight to a window x coordinate, so it counts pixels, not dp.
     */
    private static final int POPUP_PADDING = 16;
    /**
     * Room whose cached role and members decide access; it is also the target of kick and
     * blacklist calls.
     */
    private String mRoomId;
    /**
     * Holds the most recent popup, replaced on each display, so that an action tap can dismiss it.
     */
    private PopupWindow mWindow;
    /**
     * Name shown in dialog and toast text; it holds the raw sender id until the display-name
     * lookup succeeds.
     */
    private String mUserName;

    public ChatRoomHeadClickListener(String roomId) {
        mRoomId = roomId;
    }

    @Override
    public void onClick(View view, final ISDPMessage message) {
        if (message.isFromSelf()) {
            return;
        }
        IChatRoom chatRoom = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getCache().getChatRoomFromCache(mRoomId);
        if (chatRoom == null) {
            return;
        }
        ChatRoomMemberRole role = chatRoom.getRole();
        if (role == ChatRoomMemberRole.MEMBER) {//普通成员，不作处理
            return;
        }
        IChatRoomMember member = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getCache().getChatMemberFromCache(mRoomId, message.getSender());
        // A viewer who is OWNER always proceeds. Any other non-MEMBER viewer proceeds only when
        // the sender is missing from the member cache or is a plain MEMBER, so that viewer cannot
        // act on another manager or the owner.
        if (role != ChatRoomMemberRole.OWNER && member != null && member.getRole() != ChatRoomMemberRole.MEMBER) {//管理员或者聊天室拥有者才有权限
            return;
        }
        // Set before the async lookup so that, if the lookup fails, the popup and dialogs still
        // have a name to show.
        mUserName = message.getSender();
        ContactCacheManager.getInstance().getCache(ContactCacheType.ANONYMOUS).getDisplayName(message.getSender())
                .flatMap(new Func1<NameValue, Observable<String>>() {
                    @Override
                    public Observable<String> call(NameValue nameValue) {
                        Object obj;
                        // A null NameValue falls back to the sender id; otherwise the display name
                        // comes from its second field.
                        if (nameValue == null) {
                            obj = message.getSender();
                        } else {
                            obj = nameValue.second.toString();
                        }
                        return Observable.just((String) obj);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The popup opens only after the name is known, and on the main thread, so
                        // later dialog text uses the resolved name.
                        mUserName = s;
                        displayPopupWindow(view, message);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed lookup still opens the popup, with mUserName left as the sender
                        // id.
                        displayPopupWindow(view, message);
                    }
                });
    }

    private void displayPopupWindow(View view, ISDPMessage message) {
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        View popShowView = inflater.inflate(R.layout.chatroom_view_head_click_popup, null);
        findView(popShowView, message);
        mWindow = new PopupWindow(popShowView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mWindow.setOutsideTouchable(true);
        // Giving the popup a background drawable together with setOutsideTouchable lets a touch
        // outside it dismiss it.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // The popup's top aligns with the avatar and sits just right of it; an avatar at x=40 and
        // 100 px wide puts the popup at x=40+100+16=156.
        mWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() + POPUP_PADDING, location[1]);
    }

    private void findView(View root, ISDPMessage message) {
        TextView blackList = (TextView) root.findViewById(R.id.head_click_black);
        TextView out = (TextView) root.findViewById(R.id.head_click_out);
        // Each button gets its own listener, and each listener captures the message so it acts on
        // that sender.
        blackList.setOnClickListener(new AddBlackClick(root.getContext(), message));
        out.setOnClickListener(new OutRoomClick(root.getContext(), message));
    }

    /**
     * Reuses OutRoomClick's dismiss-and-confirm flow, changing only the dialog text and what
     * confirming does.
     */
    private class AddBlackClick extends OutRoomClick {

        AddBlackClick(Context context, ISDPMessage message) {
            super(context, message);
        }

        @Override
        protected String getContent() {
            return mContext.getResources().getString(R.string.chatroom_chat_kick_and_black_dialog_content, mUserName);
        }

        @Override
        protected void onConfirm() {
            if (isNetNotAvaiable(mContext)) {
                return;
            }
            IChatRoomManager manager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
            // combineLatest subscribes to the kick and blacklist requests together and emits once
            // both have produced a list; an error from either goes to onError.
            Observable.combineLatest(kickMember(), manager.getChatRoomUserOperator().addBlacklist(mRoomId, ids), new Func2<List<Boolean>, List<Boolean>, Boolean>() {
                @Override
                public Boolean call(List<Boolean> kickList, List<Boolean> blackList) {
                    // True only when both lists are non-empty and the first entry of each is true;
                    // only index 0 matters because ids holds a single id.
                    return !(kickList == null || kickList.isEmpty() || blackList == null || blackList.isEmpty())
                            && kickList.get(0) && blackList.get(0);
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A missing-permission error gets its own toast; any other error shows
                            // the generic kick-failure text.
                            if (ErrorUtils.isNoPermission(e)) {
                                Toast.makeText(mContext, R.string.chatroom_edit_chat_room_no_permission, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.chatroom_chat_head_click_kick_fail, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNext(Boolean success) {
                            if (success) {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.chatroom_room_added_black_list, mUserName), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.chatroom_chat_head_click_kick_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

        @Override
        protected void onCancel() {
            super.onCancel();
        }
    }

    /**
     * Kick action and base for AddBlackClick: tapping closes the popup, shows a confirm dialog,
     * and on confirm runs onConfirm, which subclasses may override along with getContent.
     */
    private class OutRoomClick implements View.OnClickListener {
        Context mContext;
        private ISDPMessage mMessage;
        /**
         * Holds exactly one entry, the sender id added in the constructor; it is passed as-is to
         * kick and blacklist.
         */
        List<String> ids = new ArrayList<>();

        OutRoomClick(Context context, ISDPMessage message) {
            mContext = context;
            mMessage = message;
            ids.add(message.getSender());
        }

        @Override
        public void onClick(View v) {
            if (mWindow != null) {
                // The popup is closed before the dialog opens, so both are never on screen
                // together.
                mWindow.dismiss(); // 退出的时候记得关掉这个弹框
            }
            displayDialog();
        }

        /**
         * Positive closes the dialog and calls onConfirm, negative closes it and calls onCancel;
         * dispatching through these methods lets subclasses change the behaviour.
         */
        private void displayDialog() {
            new MaterialDialog.Builder(mContext)
                    .content(getContent())
                    .negativeText("取消")
                    .positiveText("确定")
                    .negativeColor(mContext.getResources().getColor(R.color.chatroom_room_out_dialog_button_color))
                    .positiveColor(mContext.getResources().getColor(R.color.chatroom_room_out_dialog_button_color))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            onConfirm();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            onCancel();
                        }
                    })
                    .build()
                    .show();
        }

        protected String getContent() {
            return mContext.getString(R.string.chatroom_chat_kick_dialog_content, mUserName);
        }

        protected void onConfirm() {
            // With no network a toast is shown and no request is made.
            if (isNetNotAvaiable(mContext)) {
                return;
            }
            // The request is subscribed on the io scheduler, and results are observed on the main
            // thread because the handlers show toasts.
            kickMember().observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<Boolean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (ErrorUtils.isNoPermission(e)) {
                                Toast.makeText(mContext, R.string.chatroom_edit_chat_room_no_permission, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.chatroom_chat_head_click_kick_fail, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNext(List<Boolean> list) {
                            // A null or empty list, or a false first entry, counts as failure.
                            if (list == null || list.size() <= 0 || !list.get(0)) {
                                Toast.makeText(mContext, R.string.chatroom_chat_head_click_kick_fail, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.chatroom_room_kicked, mUserName), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

        }

        /**
         * Shared by both actions, so kick and kick-and-blacklist remove the same single-id list
         * through the anonymous room manager.
         */
        Observable<List<Boolean>> kickMember() {
            return ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS).getChatRoomUserOperator().kick(mRoomId, ids);
        }

        protected void onCancel() {

        }
    }

    /**
     * Returns true after showing a toast when the network is unavailable; callers return early on
     * true.
     */
    private boolean isNetNotAvaiable(Context context) {
        if (!NetworkUtils.isNetworkAvaiable(context)) {
            Toast.makeText(context, R.string.im_chat_connect_failuer_toast, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
