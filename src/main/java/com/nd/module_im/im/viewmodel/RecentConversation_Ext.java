package com.nd.module_im.im.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.nd.android.im.extend.im.recent_contact.IRecentConversation_Ext;

import java.util.HashMap;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * 扩展插件提供的会话项（IRecentConversation_Ext）在最近会话列表中的一项
 */
public class RecentConversation_Ext implements IRecentConversation {
    private final IRecentConversation_Ext mExt;

    public RecentConversation_Ext(IRecentConversation_Ext ext) {
        mExt = ext;
    }

    @Override
    public void setMessageReaded() {
        mExt.setMessageReaded();
    }

    @Override
    public boolean hasUnreadCount() {
        return mExt.hasUnreadCount();
    }

    @Override
    public String getConversationId() {
        return mExt.getConversationId();
    }

    @Override
    public String getContactId() {
        return mExt.getContactId();
    }

    @Override
    public Observable<Boolean> getUnDisturb() {
        return mExt.getUnDisturb();
    }

    @Override
    public int getItemType() {
        return mExt.getItemType();
    }

    @Override
    public long getSortValue() {
        return mExt.getSortValue();
    }

    @Override
    public void updateSortValue(long sortValue) {
        mExt.updateSortValue(sortValue);
    }

    @Override
    public Observable<Long> getUpTime() {
        return mExt.getUpTime();
    }

    @Override
    public Observable<Integer> getUnreadCount() {
        return mExt.getUnreadCount();
    }

    @Override
    public Observable<Boolean> getUnreadDot() {
        return mExt.getUnreadDot();
    }

    @Override
    public void clickAvatar(View v) {
        mExt.clickAvatar(v);
    }

    @Override
    public void showAvatar(ImageView imageView) {
        mExt.showAvatar(imageView);
    }

    @Override
    public Observable<CharSequence> getName(Context context, int showType) {
        return mExt.getName(context, showType);
    }

    @Override
    public Observable<CharSequence> getMsgContent(Context context, ISDPMessage msg, int showType) {
        return mExt.getMsgContent(context, msg, showType);
    }

    @Override
    public Observable<ISDPMessage> getLatestMsg() {
        return mExt.getLatestMsg();
    }

    @Override
    public Observable<HashMap<String, Object>> getLatestMsgInfo(Context context, int showType) {
        return mExt.getLatestMsgInfo(context, showType);
    }

    @Override
    public Observable<HashMap<String, Object>> getDraft(Context context, int showType) {
        return mExt.getDraft(context, showType);
    }

    @Override
    public void onClick(View v) {
        mExt.onClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        return mExt.onLongClick(v);
    }

    @Override
    public IConversation getConversation() {
        return mExt.getConversation();
    }

    @Override
    public Observable<Boolean> getLastMessageReadStatus(Context context, int showType) {
        return mExt.getLastMessageReadStatus(context, showType);
    }

    @Override
    public void delete() {
        mExt.delete();
    }

    @Override
    public Observable<Pair<String, String>> getBigTitle() {
        return mExt.getBigTitle();
    }

    /**
     * 扩展的会话项自己处理点击，不打开聊天界面
     */
    @Override
    public Class<?> getChatClass() {
        return null;
    }

    @Override
    public int compareTo(IRecentConversation another) {
        return Long.compare(another.getSortValue(), getSortValue());
    }
}
