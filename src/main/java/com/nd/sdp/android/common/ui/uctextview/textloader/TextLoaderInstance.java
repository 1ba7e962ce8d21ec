/*
 * Process-wide holder for the two shared loaders and for the optional before and after display
 * hooks that the loaders consult on each load. The instance is created lazily with double-checked
 * locking on a volatile field.
 */
package com.nd.sdp.android.common.ui.uctextview.textloader;

import rx.functions.Func1;

/**
 * 单例管理
 *
 */
public class TextLoaderInstance {
	private static volatile TextLoaderInstance sTextLoaderInstance;
	private Func1<CharSequence, CharSequence> handlerAfterDisplayInfo;
	private Func1<Long, CharSequence> handlerBeforeDisplayInfo;

	private TextLoader mUcTextLoader;
	private TextLoader mRemarkNameTextLoader;

	public static TextLoaderInstance getInstance() {
		if (sTextLoaderInstance == null) {
			synchronized (TextLoaderInstance.class) {
				if (sTextLoaderInstance == null) {
					sTextLoaderInstance = new TextLoaderInstance();
				}
			}
		}

		return sTextLoaderInstance;
	}

	/**
	 * 显示名字前对uid的处理函数
	 * 从{@link TextLoader#loadText(long)}中接口调用
	 * 所以默认被该uid的展示时这个方法都有可能被调用
	 * @param handlerBeforeDisplayInfo
	 */
	public void addHandlerBeforeDisplayInfoFunc(Func1<Long, CharSequence> handlerBeforeDisplayInfo) {
		// Replaces any earlier hook rather than adding to it. A non-null result from the hook is
		// used as the display text without any lookup.
		this.handlerBeforeDisplayInfo = handlerBeforeDisplayInfo;
	}

	/**
	 * 显示名称后对displayName的处理函数
	 * 从{@link TextLoader#loadText(long)}中接口调用
	 * 所以默认被该uid的展示时这个方法都有可能被调用
	 * @param handlerAfterDisplayInfo
	 */
	public void addHandlerAfterDisplayInfoFunc(Func1<CharSequence, CharSequence> handlerAfterDisplayInfo){
		// Also a single slot, and passing null removes the hook.
		this.handlerAfterDisplayInfo = handlerAfterDisplayInfo;
	}

	Func1<Long, CharSequence> getHandlerBeforeDisplayInfo(){
		return handlerBeforeDisplayInfo;
	}

	Func1<CharSequence, CharSequence> getHandlerAfterDisplayInfo(){
		return handlerAfterDisplayInfo;
	}

	private TextLoaderInstance() {
		// Created once here, so all builders share the same two loader objects.
		mUcTextLoader = new UcUserTextLoader();
		mRemarkNameTextLoader = new RemarkNameTextLoader();
	}

	public TextLoader getUcTextLoader() {
		return mUcTextLoader;
	}

	public TextLoader getRemarkNameTextLoader() {
		return mRemarkNameTextLoader;
	}
}
