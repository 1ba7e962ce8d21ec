/*
 * Hides the activity's soft keyboard when executed; the hideKeyboard factory is the only way to
 * get one, and it holds no state.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

/**
 * 键盘控制
 */
public class SoftKeyboardMldHandler extends MldHandler {
	private SoftKeyboardMldHandler() {
	}

	public static SoftKeyboardMldHandler hideKeyboard() {
		return new SoftKeyboardMldHandler();
	}

	@Override
	protected void execute(NdUcBaseMvvmActivity activity) {
		activity.hideSoftKeyboard();
	}
}
