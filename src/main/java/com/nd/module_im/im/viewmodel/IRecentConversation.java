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
 * 最近会话列表的一项
 */
public interface IRecentConversation extends Comparable<IRecentConversation> {

    int TYPE_DEFAULT = IRecentConversation_Ext.TYPE_DEFAULT;
    int TYPE_PERSON = IRecentConversation_Ext.TYPE_PERSON;

    String KEY_TIME = IRecentConversation_Ext.KEY_TIME;
    String KEY_MSG = IRecentConversation_Ext.KEY_MSG;
    String KEY_CONTENT = IRecentConversation_Ext.KEY_CONTENT;

    /**
     * 把会话的消息置为已读
     */
    void setMessageReaded();

    //是否有未读数量
    boolean hasUnreadCount();

    /**
     * 会话唯一id
     */
    String getConversationId();

    String getContactId();

    /**
     * 是否免打扰
     */
    Observable<Boolean> getUnDisturb();

    /**
     * 获取item类型，二级item，默认一级
     */
    int getItemType();

    /**
     * 用于排序，值越大越靠前
     */
    long getSortValue();

    /**
     * 更新排序值
     */
    void updateSortValue(long sortValue);

    /**
     * 置顶时间
     */
    Observable<Long> getUpTime();

    /**获取未读数量**/
    Observable<Integer> getUnreadCount();

    /**
     * 是否显示小红点
     */
    Observable<Boolean> getUnreadDot();

    /**
     * 点击头像
     */
    void clickAvatar(View v);

    /**获取显示的头像**/
    void showAvatar(ImageView imageView);

    Observable<CharSequence> getName(Context context, int showType);

    /**
     * 获取消息内容
     */
    Observable<CharSequence> getMsgContent(Context context, ISDPMessage msg, int showType);

    /**
     * 获取最新消息，耗时
     */
    Observable<ISDPMessage> getLatestMsg();

    Observable<HashMap<String, Object>> getLatestMsgInfo(Context context, int showType);

    /**
     * 获取草稿
     */
    Observable<HashMap<String, Object>> getDraft(Context context, int showType);

    void onClick(View v);

    boolean onLongClick(View v);

    IConversation getConversation();

    Observable<Boolean> getLastMessageReadStatus(Context context, int showType);

    /**
     * 从最近会话中删除
     */
    void delete();

    Observable<Pair<String, String>> getBigTitle();

    /**
     * 点击后打开的聊天界面（Fragment类），不打开聊天界面的返回null
     */
    Class<?> getChatClass();
}
