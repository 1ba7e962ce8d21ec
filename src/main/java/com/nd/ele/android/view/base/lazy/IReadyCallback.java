/*
 * Callback for a page's ready start and resume steps; DEFAULT does nothing and stands in when a
 * page does not implement this interface.
 */
package com.nd.ele.android.view.base.lazy;

/**
 * <p>Title: IReadyCallback</p>
 * <p>Description: 页面就绪回调，DEFAULT 为空回调</p>
 */


public interface IReadyCallback {
	public static final IReadyCallback DEFAULT = new IReadyCallback(){

		@Override
		public void onHandleReadyStart() {
			
		}

		@Override
		public void onHandleReadyResume() {
			
		}
		
	};
	
    public void onHandleReadyStart();

    public void onHandleReadyResume();
}
