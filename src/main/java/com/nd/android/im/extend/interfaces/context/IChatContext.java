/*
 * Describes what a chat screen exposes to extensions: its layout containers, the message
 * RecyclerView, the current message list as an Observable, the conversation id and the subtitle
 * view. It also carries switches for the bottom view, the menu and the app bar. Through its parent
 * interfaces it adds the generic context and a key-value extra store shared by extensions.
 */
package com.nd.android.im.extend.interfaces.context;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public interface IChatContext extends IContext, IExtraProvider {

    LinearLayout getHeaderContainer();

    LinearLayout getBottomContent();

    LinearLayout getMessageListBottomContainer();

    RelativeLayout getContent();

    RecyclerView getRvMessage();

    /**
     * 滚动到某条消息所在的位置
     *
     * @param sdpMessage
     */
    boolean scrollTo(ISDPMessage sdpMessage, RecyclerView.OnScrollListener... delayOnScrollListeners);

    Observable<List<ISDPMessage>> getMessageListObs();

    String getConversationId();

    TextView getSubTitle();

    /**
     * 设置扩展菜单项中对应菜单项的图标ID
     *
     * @param resId
     */
    void setExtendMenuItemIconRes(int resId);

    /**
     * 设置扩展菜单项中对应菜单项的标题为指定的字符串资源
     *
     * @param resId
     */
    void setExtendMenuItemTitleRes(int resId);

    /**
     * Together with showChatMenuItem and showAppBar, true shows and false hides its part of the
     * screen.
     */
    void showChatBottomView(boolean show);

    /**
     * 是否显示聊天界面右上角的菜单
     */
    void showChatMenuItem(boolean show);

    void showAppBar(boolean show);
}
