/*
 * Click throttle with one static timestamp shared by every caller in the process. A click is
 * allowed only when more than 500 ms have passed since the last allowed one, and reset makes the
 * next call pass.
 */
package com.nd.sdp.uc.nduc.util;

public final class ClickUtils {

	private static final int SPACE_TIME = 500;

	private static long lastClickTime;
	/**
	 * 是否允许点击
	 */
	public static boolean isAllowClick() {
		boolean flag;
		long currentClickTime = System.currentTimeMillis();
		if ((currentClickTime - lastClickTime) > SPACE_TIME) {
			flag = true;
		} else {
			flag = false;
		}
		if(flag){
			lastClickTime = currentClickTime;
		}
		return flag;
	}

	public static void reset(){
		lastClickTime = 0;
	}
}
