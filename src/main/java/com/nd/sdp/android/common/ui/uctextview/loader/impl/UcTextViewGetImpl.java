/*
 * Synchronous counterpart of the display builder. The setters record the uid, the loader choice
 * and the request flags, and get() runs the load on the calling thread, so it must not be called
 * on the main thread.
 */
package com.nd.sdp.android.common.ui.uctextview.loader.impl;

import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewGet;
import com.nd.sdp.android.common.ui.uctextview.textloader.TextLoader;
import com.nd.sdp.android.common.ui.uctextview.textloader.TextLoaderInstance;

public class UcTextViewGetImpl implements UcTextViewGet {
	private TextLoader mTextLoader;
	private boolean withCanceled;
	private long mUid;
	private boolean force;

	public UcTextViewGetImpl() {
		// The remark-name loader is the default, as in the asynchronous builder.
		mTextLoader = TextLoaderInstance.getInstance().getRemarkNameTextLoader();
	}

	/**
	 * uid赋值
	 *
	 * @param uid
	 * @return
	 */
	public UcTextViewGet uid(long uid) {
		mUid = uid;
		return this;
	}

	public UcTextViewGet showRemarkName(boolean showRemarkName){
		mTextLoader = showRemarkName ? TextLoaderInstance.getInstance().getRemarkNameTextLoader() :
				TextLoaderInstance.getInstance().getUcTextLoader();
		return this;
	}

	/**
	 * 同步获取文本
	 *
	 * @return
	 */
	public CharSequence get() {
		try {
			return mTextLoader.loadText(mUid, withCanceled, force);
		} catch (Exception e) {
			return String.valueOf(mUid);
		}
	}

	@Deprecated
	@Override
	public void withCanceled(boolean withCanceled) {
		this.withCanceled = withCanceled;
	}

	@Override
	public UcTextViewGet withCancel(boolean withCanceled) {
		this.withCanceled = withCanceled;
		return this;
	}

	@Override
	public UcTextViewGet withForceNet(boolean force) {
		this.force = force;
		return this;
	}
}
