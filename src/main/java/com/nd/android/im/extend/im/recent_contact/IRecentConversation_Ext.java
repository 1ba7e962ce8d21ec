/*
 * Contract for one entry of the recent-conversation list: its identity, sort and pin values,
 * unread state, name, avatar, latest message, draft, and click and delete handling. Most display
 * values come back as Observables, so an implementation may load them asynchronously. Several
 * methods take the caller's context and a showType that selects the display mode.
 */
package com.nd.android.im.extend.im.recent_contact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.util.Pair;

import java.util.HashMap;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public interface IRecentConversation_Ext {

    int TYPE_DEFAULT = 0;
    int TYPE_PERSON = 1;

    String KEY_TIME = "time";
    String KEY_MSG = "msg"; //avalue IMessage
    String KEY_CONTENT = "content"; //avalue 正文


    void setMessageReaded();

    //是否有未读数量
    boolean hasUnreadCount();

    /**
     * 会话唯一id
     * */
    String getConversationId();

    String getContactId();

    /***
     * 是否免打扰
     * */
    Observable<Boolean> getUnDisturb();


    /**
     * 获取item类型，二级item，默认一级
     *
     * @return item类型
     */
    int getItemType();


    /**
     * 用于排序
     * */
    long getSortValue();

    /**
     * 更新排序值
     * */
    void updateSortValue(long sortValue);

    /**
     * 置顶时间
     */
    Observable<Long> getUpTime();

    /**获取未读数量**/
    Observable<Integer> getUnreadCount();

    /**
     *是否显示小红点
     */
    Observable<Boolean> getUnreadDot();


    /**
     * 点击头像
     * */
    void clickAvatar(View v);

    /**获取显示的头像**/
    void showAvatar(ImageView imageView);

    Observable<CharSequence> getName(Context context, int showType);//0非商务选择,1商务选择,2联系人选择.

    /**
     * 获取消息内容
     * */
    Observable<CharSequence> getMsgContent(Context context, ISDPMessage msg, int showType);

    /**
     * 获取最新消息，耗时
     * */
    Observable<ISDPMessage> getLatestMsg();

    /**
     * Unlike getLatestMsg, this returns a map of values worked out for the given context and
     * showType rather than the message itself.
     */
    Observable<HashMap<String, Object>> getLatestMsgInfo(Context context, int showType);

    /**
     * 获取草稿
     */
    Observable<HashMap<String, Object>> getDraft(Context context, int showType);

    void onClick(View v);

    boolean onLongClick(View v);

    IConversation getConversation();

    Observable<Boolean> getLastMessageReadStatus(Context context, int showType);

    void delete();

    Observable<Pair<String, String>> getBigTitle();
}
