package com.torsavio.chatroom.core.im.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import rx.Observable;

/**
 * 回放的聊天历史来源：由宿主按时间范围、条数取出一页历史消息。
 */
public interface IReplayChatHistroy {

    Observable<List<ISDPMessage>> getHistoryMessages(int start, int offset);
}
