package com.nd.android.socialshare.sdk.controller.listener;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.socialshare.sdk.bean.CallbackConfig;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.exception.SocializeException;

import java.util.Map;

/**
 * Holder for the SDK's callback interfaces.
 */
public abstract class SocializeListeners {

	/**
	 * A private constructor on an abstract class means this type only groups the listener
	 * interfaces and is never instantiated.
	 */
	private SocializeListeners() {
	}

	/**
	 * 平台点击回调方法
	 * 
	 * @hide
	 */
	public static interface OnSnsPlatformClickListener {

		/**
		 * 平台点击回调方法
		 * 
		 * @param context
		 * @param entity
		 * @param listener
		 */
		void onClick(Context context, SocializeEntity entity,
				SnsPostListener listener);
	}

	/**
	 * Listener passed to UMSocialService.initEntity. Like the auth and post listeners, it is also
	 * a CallbackConfig.ICallbackListener.
	 */
	public static interface SocializeClientListener extends CallbackConfig.ICallbackListener {
		public  abstract void onStart();

		public  abstract void onComplete(int i, SocializeEntity entity);
	}

	/**
	 * 授权侦听
	 * 
	 * @hide
	 */
	public interface UMAuthListener extends CallbackConfig.ICallbackListener {
		/**
		 * 开始授权
		 * 
		 * @param platform
		 */
		void onStart(SHARE_MEDIA platform);

		/**
		 * 调取第三方授权界面出错。
		 * 
		 * @param platform
		 */
		public void onError(SocializeException e, SHARE_MEDIA platform);

		/**
		 * 完成授权
		 * 
		 * @param value
		 * @param platform
		 */
		public void onComplete(Bundle value, SHARE_MEDIA platform);

		/**
		 * 用户取消授权
		 * 
		 * @param platform
		 */
		public void onCancel(SHARE_MEDIA platform);
	}
	
	/**
	 * Unlike the other listeners, this one does not extend CallbackConfig.ICallbackListener, so it
	 * cannot be passed where that type is required.
	 */
	public static interface UMDataListener {
		public  abstract void onStart();

		public  abstract void onComplete(int i,
				Map<String, Object> map);
	}
	/**
	 * 分享操作侦听
	 * 
	 * @hide
	 */
	public static interface SnsPostListener extends CallbackConfig.ICallbackListener {
		/**
		 * 分享开始
		 */
		public  abstract void onStart();

		/**
		 * 分享完成
		 * 
		 * @param platform
		 *            分享到的平台
		 * @param stCode
		 *            状态码
		 * @param entity
		 *            分享内容实体
		 */
		public  abstract void onComplete(SHARE_MEDIA platform, int stCode,
				SocializeEntity entity);

		/**
		 * 取消分享
		 * 
		 * @param platform
		 */
		public  abstract void onCancel(SHARE_MEDIA platform);
	}

}
