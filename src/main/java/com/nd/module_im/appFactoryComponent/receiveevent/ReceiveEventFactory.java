/*
 * Lazily created singleton that holds every IReceiveEvent handler the IM component answers, keyed
 * by each handler's method name. The constructor fills the registry with the built-in handlers.
 * registerDefaultEvent stores the component id and registers each handler's event with AppFactory.
 * registerEvent and unregisterEvent add or remove extra handlers at runtime using that stored id,
 * so they depend on registerDefaultEvent having run first. onReceiveEvent dispatches an incoming
 * call by method name to the matching handler and returns its result.
 */
package com.nd.module_im.appFactoryComponent.receiveevent;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_AppLanguageChanged;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_AppSettingAutoPlayConfigChanged;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ChageAvatar;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ChatPage;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_CheckImConnectState;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_CheckUidInConversation;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ContactSelectPageFinish;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_DBClearUserChatHistory;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_DragTabCount;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_DynChatInputMenu;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_DynTitleMenu;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_EmailMultiForward;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ForwardFromOtherModule;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ForwardFromOtherModule2;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ForwardNetDisk;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetCacheInfo;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetChatFileSession;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetGroupInfos;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetGroupMemberCount;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetGroupMemberInfos;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetGroupRoles;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GetNoDisturbMembers;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GoContact;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GroupAdClose;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_GroupStickAt;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_OnAvatarClick;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_OpenTabActivity;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_PlaySmiley;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QRCodeProcessContent;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QueryGroupMembersSync;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QueryServerTime;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_QuickReply;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ResetUnReadCount;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SelOrg;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SendBoxMessageFromOtherModule;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SendMsgFromOtherModule;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SetAppAgentConvReaded;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ShareToFriend;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_ShareToGroup;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SyncMessage;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SyncMessagePersonal;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_SyncMessageShareFile;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_UploadData;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebShareCallBack;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewMenuCopy;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewMenuOpenWith;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewMenuShare;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewUrlDownload;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接收AppFactory事件
 */
public final class ReceiveEventFactory {
	/**
	 * volatile, so that a thread passing the unlocked null check in getInstance sees a fully
	 * constructed instance.
	 */
	private static volatile ReceiveEventFactory sInstance;
	/**
	 * Keyed by getMethodName, not by event name. Because it is a ConcurrentHashMap, registration
	 * and dispatch may run on different threads, and a null method name is rejected with an
	 * exception.
	 */
	private Map<String, IReceiveEvent> mReceiveEvents = new ConcurrentHashMap<>();
	/**
	 * Set only by registerDefaultEvent; before that call it is null, and registerEvent and
	 * unregisterEvent pass it to AppFactory as is.
	 */
	private String mComponentId;

	/**
	 * 实例
	 */
	public static ReceiveEventFactory getInstance() {
		// The outer check skips locking once the instance exists; the inner check under the lock
		// stops two racing threads from each creating one.
		if (sInstance == null) {
			synchronized (ReceiveEventFactory.class) {
				if (sInstance == null) {
					sInstance = new ReceiveEventFactory();
				}
			}
		}
		return sInstance;
	}

	private ReceiveEventFactory() {
		// The registry is complete before getInstance returns, so registration and dispatch never
		// see a partial set.
		initEvent();
	}

	/**
	 * Any handler whose method name is already present is silently skipped, so the first one added
	 * keeps that name.
	 */
	private void initEvent() {
		addReceiveEvent(new ReceiveEvent_OpenTabActivity()); // 通知Launcher Tab切换
		addReceiveEvent(new ReceiveEvent_ChageAvatar()); //: 聊天中更换头像
		addReceiveEvent(new ReceiveEvent_ForwardNetDisk()); //: 转发网盘路径（图标）到网盘
		addReceiveEvent(new ReceiveEvent_DragTabCount()); // 拖动了当前的Tab，发此通知通知Launcher
		addReceiveEvent(new ReceiveEvent_SyncMessage()); // 拉取SDP的离线消息
		addReceiveEvent(new ReceiveEvent_SyncMessageShareFile()); // 拉取SDP的离线消息(通知中心需要单独拉取)
		addReceiveEvent(new ReceiveEvent_QRCodeProcessContent());
		addReceiveEvent(new ReceiveEvent_GetChatFileSession()); // Launcher在好友界面获取文件传输助手的代理convId
		addReceiveEvent(new ReceiveEvent_GetCacheInfo()); // Luancher中需要获取当前微应用的清理信息
		addReceiveEvent(new ReceiveEvent_SelOrg()); // 获取组织架构树
		addReceiveEvent(new ReceiveEvent_ForwardFromOtherModule());  //通知自身模块发送后缀为.declared格式的消息
		addReceiveEvent(new ReceiveEvent_ChatPage());
		addReceiveEvent(new ReceiveEvent_ResetUnReadCount()); // 修改新朋友验证消息的未读数目
		addReceiveEvent(new ReceiveEvent_GoContact()); // 跳转好友主页
		addReceiveEvent(new ReceiveEvent_SyncMessagePersonal());
		addReceiveEvent(new ReceiveEvent_QueryServerTime());
		addReceiveEvent(new ReceiveEvent_WebViewMenuShare());
		addReceiveEvent(new ReceiveEvent_WebViewMenuCopy());
		addReceiveEvent(new ReceiveEvent_WebViewMenuOpenWith());
		addReceiveEvent(new ReceiveEvent_WebViewUrlDownload());
		addReceiveEvent(new ReceiveEvent_SendBoxMessageFromOtherModule()); // 通知自身模块发送后缀为.boxed格式的消息
		addReceiveEvent(new ReceiveEvent_ForwardFromOtherModule2()); //通知自身模块发送后缀为.newsflash格式的消息
		addReceiveEvent(new ReceiveEvent_DynTitleMenu()); // 动态web聊天界面标题区域菜单
		addReceiveEvent(new ReceiveEvent_CheckUidInConversation()); // 查看当前uid是否在消息聊天列表中
		addReceiveEvent(new ReceiveEvent_DynChatInputMenu()); // 设置聊天框左边加号，支持区分分层
		addReceiveEvent(new ReceiveEvent_SendMsgFromOtherModule()); // 通知自身模块发送指定uid的文本和图片消息
		addReceiveEvent(new ReceiveEvent_CheckImConnectState()); // 检测IM连接状态
		addReceiveEvent(new ReceiveEvent_GetGroupMemberCount()); // 获取群成员数量
		addReceiveEvent(new ReceiveEvent_GetGroupInfos());
		addReceiveEvent(new ReceiveEvent_GroupAdClose());
		addReceiveEvent(new ReceiveEvent_GetGroupMemberInfos());
		addReceiveEvent(new ReceiveEvent_PlaySmiley()); // 播放聊天表情
		addReceiveEvent(new ReceiveEvent_ShareToFriend()); // 分享 : app module share to friend
		addReceiveEvent(new ReceiveEvent_ShareToGroup()); // 分享 : app module share to group
		addReceiveEvent(new ReceiveEvent_AppLanguageChanged()); // 应用国际化变化时触发
		addReceiveEvent(new ReceiveEvent_WebShareCallBack());
		addReceiveEvent(new ReceiveEvent_GetGroupRoles());
		addReceiveEvent(new ReceiveEvent_OnAvatarClick()); // [IM] 群聊中点击头像
		addReceiveEvent(new ReceiveEvent_EmailMultiForward());
		addReceiveEvent(new ReceiveEvent_SetAppAgentConvReaded());
		addReceiveEvent(new ReceiveEvent_QueryGroupMembersSync());
		addReceiveEvent(new ReceiveEvent_QuickReply());
		addReceiveEvent(new ReceiveEvent_GroupStickAt());
		addReceiveEvent(new ReceiveEvent_GetNoDisturbMembers());
		addReceiveEvent(new ReceiveEvent_UploadData());
		addReceiveEvent(new ReceiveEvent_AppSettingAutoPlayConfigChanged());
		addReceiveEvent(new ReceiveEvent_ContactSelectPageFinish());
		addReceiveEvent(new ReceiveEvent_DBClearUserChatHistory()); // 清空Im db数据库会话table的消息
	}

	/**
	 * 注册所有类中事件
	 */
	public void registerDefaultEvent(Context context, String identifier) {
		// Stored for later use by registerEvent and unregisterEvent, which take no identifier of
		// their own.
		mComponentId = identifier;

		// ConcurrentHashMap iteration order is not insertion order, so events are registered with
		// AppFactory in no fixed order.
		for (Map.Entry<String, IReceiveEvent> entry : mReceiveEvents.entrySet()) {
			try {
				IReceiveEvent receiveEvent = entry.getValue();
				// A handler with an empty event name stays in the registry and can still be
				// reached through onReceiveEvent, but it is not registered with AppFactory.
				if (!TextUtils.isEmpty(receiveEvent.getEventName())) {
					AppFactory.instance().registerEvent(context, receiveEvent.getEventName(), identifier, receiveEvent.getMethodName(), receiveEvent.isSyn());
				}
			} catch (Exception ex) {
				// A failure for one handler is printed and the loop goes on to the rest.
				ex.printStackTrace();
			}
		}
	}

	/**
	 * [外部模块注册特殊的事件]动态注册其他类中的事件
	 */
	public void registerEvent(Context context, IReceiveEvent receiveEvent) {
		// A null context or handler is ignored without any signal to the caller.
		if (context != null && receiveEvent != null) {
			// 成功注册到KeyMap表中后，将其注册到APF中
			if (addReceiveEvent(receiveEvent)) {
				if (!TextUtils.isEmpty(receiveEvent.getEventName())) {
					AppFactory.instance().registerEvent(context, receiveEvent.getEventName(), mComponentId,
							receiveEvent.getMethodName(), receiveEvent.isSyn());
				}
			}
		}
	}

	/**
	 * [外部模块取消注册特殊的事件]
	 */
	public void unregisterEvent(Context context, IReceiveEvent receiveEvent) {
		if (context != null && receiveEvent != null) {
			// Removal is by method name, so it removes whichever handler holds that name, even if
			// it is not the instance passed in.
			mReceiveEvents.remove(receiveEvent.getMethodName());
			AppFactory.instance().getIApfEvent().unRegisterEvent(context, receiveEvent.getEventName(),
					mComponentId, receiveEvent.getMethodName(), receiveEvent.isSyn());
		}
	}

	/**
	 * Returns true only when the method name was new and the handler was stored; a duplicate
	 * leaves the existing handler in place.
	 */
	private boolean addReceiveEvent(IReceiveEvent receiveEvent) {
		if (mReceiveEvents.containsKey(receiveEvent.getMethodName())) {
			return false;
		}
		mReceiveEvents.put(receiveEvent.getMethodName(), receiveEvent);
		return true;
	}

	/**
	 * 是否包含此事件
	 * @param type：methodName
	 */
	public boolean containsEvent(String type) {
		// type is compared against method names, the registry keys, not against event names.
		return mReceiveEvents.containsKey(type);
	}

	/**
	 * 感知事件：此处为IM组件可以接收到的APF事件的入口，其内部实现入参处理、结果反馈处理
	 */
	public MapScriptable onReceiveEvent(Context activity, String key,
			MapScriptable param) {
		// A null context, an empty key or an unregistered method name returns null; otherwise the
		// handler's result is returned unchanged.
		if (activity != null && !TextUtils.isEmpty(key) && mReceiveEvents.containsKey(key)) {
			return mReceiveEvents.get(key).onRecieveEvent(activity, param);
		}
		return null;
	}
}
