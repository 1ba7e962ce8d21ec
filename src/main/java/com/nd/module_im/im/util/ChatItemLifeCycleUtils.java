/*
 * Forwards a chat list item's bind and recycle events, with the item's context, to each hook in
 * the given set.
 */
package com.nd.module_im.im.util;

import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.module_im.plugin.lifecycle.IChatItemLifeCycle;

import java.util.Set;

/**
 * 会话和消息项生命周期工具类
 */
public class ChatItemLifeCycleUtils {

	/**
	 * 调用IChatItemLifeCycle的onItemViewBind方法
	 *
	 * @param iChatItemLifeCycles 需要调用的集合
	 * @param iContext            上下文对象
	 * @param <T>                 继承于IChatItemLifeCycle的对象
	 */
	public static <T extends IChatItemLifeCycle> void onBindViewHolder(Set<T> iChatItemLifeCycles,
																	   IContext iContext) {
		// A null set or null context silently skips every callback, just as an empty set does.
		if (iChatItemLifeCycles == null || iContext == null) {
			return;
		}

		// Hooks run in the set's own iteration order, and one that throws stops the rest from
		// running.
		for (T iChatItemLifeCycle : iChatItemLifeCycles) {
			iChatItemLifeCycle.onItemViewBind(iContext);
		}
	}

	/**
	 * 调用IChatItemLifeCycle的onViewRecycled方法
	 *
	 * @param iChatItemLifeCycles 需要调用的集合
	 * @param iContext            上下文对象
	 * @param <T>                 继承于IChatItemLifeCycle的对象
	 */
	public static <T extends IChatItemLifeCycle> void onViewRecycled(Set<T> iChatItemLifeCycles,
																	   IContext iContext) {
		if (iChatItemLifeCycles == null || iContext == null) {
			return;
		}

		// The same null guard and ordering as in the bind case apply here.
		for (T iChatItemLifeCycle : iChatItemLifeCycles) {
			iChatItemLifeCycle.onViewRecycled(iContext);
		}
	}

}
