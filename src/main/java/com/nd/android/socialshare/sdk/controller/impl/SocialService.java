/*
 * Runs social sharing and OAuth authorization for one socialize entity, on top of the entity state
 * inherited from BaseController. A share goes one of three ways: a server-side post of a share
 * message through SocializeClient when the platform already has an unexpired token, a Weibo SDK
 * message for Sina, or the ShareEditActivity screen for other platforms, with authorization first
 * if no token is held. Authorization wraps the caller's listener so that tokens are saved and
 * registered listeners are notified. It then uses either a platform SSO handler or an AuthDialog;
 * the SSO handler needs platform app keys, which are fetched and cached. Post listeners live in
 * the shared SocializeConfig registry, which is emptied after each server post and after failed or
 * cancelled authorizations, and the entity's fireCallback flag decides whether that registry is
 * notified.
 */
package com.nd.android.socialshare.sdk.controller.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nd.android.socialshare.R;
import com.nd.android.socialshare.config.CmpProperty;
import com.nd.android.socialshare.sdk.bean.MultiStatus;
import com.nd.android.socialshare.sdk.bean.RequestType;
import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SNSPair;
import com.nd.android.socialshare.sdk.bean.ShareType;
import com.nd.android.socialshare.sdk.bean.SnsPlatform;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.bean.StatusCode;
import com.nd.android.socialshare.sdk.bean.UMShareMsg;
import com.nd.android.socialshare.sdk.bean.UMToken;
import com.nd.android.socialshare.sdk.common.UMAsyncTask;
import com.nd.android.socialshare.sdk.controller.UMSocialService;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners.SnsPostListener;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners.SocializeClientListener;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners.UMAuthListener;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners.UMDataListener;
import com.nd.android.socialshare.sdk.exception.SocializeException;
import com.nd.android.socialshare.sdk.media.SinaShareContent;
import com.nd.android.socialshare.sdk.media.UMediaObject;
import com.nd.android.socialshare.sdk.net.sdk.SocializeClient;
import com.nd.android.socialshare.sdk.net.sdk.base.SocializeReseponse;
import com.nd.android.socialshare.sdk.net.sdk.bean.GetPlatformKeyResponse;
import com.nd.android.socialshare.sdk.net.sdk.bean.PlatformKeyRequest;
import com.nd.android.socialshare.sdk.net.sdk.bean.ShareMultiRequest;
import com.nd.android.socialshare.sdk.net.sdk.bean.ShareMultiResponse;
import com.nd.android.socialshare.sdk.net.sdk.bean.ShareRequest;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.nd.android.socialshare.sdk.utils.AesHelper;
import com.nd.android.socialshare.sdk.utils.BitmapUtils;
import com.nd.android.socialshare.sdk.utils.ListenerUtils;
import com.nd.android.socialshare.sdk.utils.LoadingDialog;
import com.nd.android.socialshare.sdk.utils.OauthHelper;
import com.nd.android.socialshare.sdk.utils.SocializeUtils;
import com.nd.android.socialshare.sdk.utils.StatisticsDataUtils;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.android.socialshare.sdk.view.AuthDialog;
import com.nd.android.socialshare.sdk.view.ShareEditActivity;
import com.nd.android.socialshare.utils.ImageLoaderImpl;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * mSocializeEntity, isInit and actionBarInit come from BaseController; every share and auth step
 * reads and mutates that one entity.
 */
public final class SocialService extends BaseController implements UMSocialService {

	private static final String TAG = SocialService.class.getName();
	/**
	 * Shared by all instances and looked up by the Sina paths under the key "com.umeng.share" plus
	 * RequestType.SOCIAL; volatile covers only the reference, not concurrent changes to the map's
	 * contents.
	 */
	public static volatile Map<String, SocializeEntity> sSocializeEntityMap = new HashMap<>();
	/**
	 * Single slot: registering replaces any earlier listener. CommonPlatformShare forwards its
	 * authorization events here.
	 */
	private SocializeListeners.UMAuthListener mUMAuthListener;
	private SocializeConfig mSocializeConfig;
	/**
	 * Filled from a successful getPlatformKeys response, or loaded from stored values in
	 * authWithAPK when either map is still null.
	 */
	private Map<String,Object> mKeyMap;
	private Map<String, String> mSecretMap;
	/**
	 * Replaced on every Sina postShare made from an Activity and returned by getSsoHandler; null
	 * until the first such share.
	 */
	private WbShareHandler shareHandler;// 微博分享的handler

	public SocialService(SocializeEntity entity) {
		mSocializeEntity = entity;
		mSocializeConfig = SocializeConfig.getSocializeConfig();
		// The static field is overwritten on each construction, so every instance registers the
		// toast listener of the most recently built service.
		sSnsPostListener = new SnsPostListener() {
			@Override
			public void onStart() {
				ToastUtil.show(R.string.umeng_socialize_text_waitting_share);
			}
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				// 200 is the success code throughout this class; any other code goes to
				// StatusCode.showErrMsg with the generic failure text as fallback.
				if(stCode==200){
					ToastUtil.show(R.string.umeng_share_success);
				} else {
					StatusCode.showErrMsg(stCode, R.string.umeng_share_failed);
				}
			}
			@Override
			public void onCancel(SHARE_MEDIA platform) {
				ToastUtil.show(R.string.umeng_share_cancel);
			}
		};
	}

	/**
	 * Fetches platform app keys and secrets off the main thread. The listener is optional, and it
	 * gets -102 with a null map when the request returns nothing.
	 */
	public void getPlatformKeys(final Context context, final UMDataListener listener) {
		new UMAsyncTask<GetPlatformKeyResponse>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (listener != null) {
					listener.onStart();
				}
			}

			@Override
			protected GetPlatformKeyResponse doInBackground() {
				// The init check runs on a separate controller that wraps the same entity, so the
				// key request is built from an initialized entity.
				BaseController c = new BaseController(mSocializeEntity);
				if (!c.isInit(context)) {
					c.actionBarInit(context);
				}
				PlatformKeyRequest reseponse = new PlatformKeyRequest(context,
						mSocializeEntity);

				return (GetPlatformKeyResponse) new SocializeClient().execute(reseponse);
			}

			@Override
			protected void onPostExecute(GetPlatformKeyResponse result) {
				if (result != null) {
					// Both caches are replaced as a whole and persisted before the listener runs,
					// so containKey sees the new values by the time the listener acts.
					mSecretMap = result.mSecrets;
					mKeyMap = result.mData;

					SocializeUtils.savePlatformKey(context, mKeyMap);
					SocializeUtils.savePlatformSecret(context, mSecretMap);
					
					if(listener!=null){
						listener.onComplete(result.mStCode, mKeyMap);
					}
				} else {
					if(listener!=null){
						listener.onComplete(-102, null);
					}
				}
			}
		}.execute();

	}

	@Override
	public void initEntity(final Context context,
			final SocializeClientListener listener) {

				// Set on the calling thread before the task starts, so the AES password is in
				// place before the background init request is built.
				AesHelper.setPassword(SocializeUtils.getAppKey(context));
				new UMAsyncTask<Integer>() {
					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						if (listener != null) {
							listener.onStart();
						}
					}

					@Override
					protected Integer doInBackground() {
						return actionBarInit(context);
					}

					@Override
					protected void onPostExecute(Integer result) {
						super.onPostExecute(result);
						// Error handling runs first for any non-200 code; the listener then always
						// gets the raw code together with the entity.
						if (200 != result) {
							SocializeUtils.errorHanding(context, null, result);
						}
						if (listener != null) {
							listener.onComplete(result, mSocializeEntity);
						}
					}
				}.execute();
	}

	@Override
	public void clear(Context context) {
		OauthHelper.clearQauth(context);
		StatisticsDataUtils.cleanStatisticsData(context, true);
	}
	@Override
	public SocializeConfig getConfig() {
		// A config attached to the entity takes precedence. Otherwise the global config is used,
		// fetched again if the field has been cleared.
		if(mSocializeEntity.getEntityConfig()==null){
			if(mSocializeConfig==null){
				mSocializeConfig = SocializeConfig.getSocializeConfig();
			}
			return mSocializeConfig;
		}
		return mSocializeEntity.getEntityConfig();
	}
	
	@Override
	public boolean setShareMedia(UMediaObject media) {
		// A null media clears the entity's media and counts as success. Only objects that report
		// isMultiMedia are accepted; anything else leaves the entity's media unchanged and returns
		// false.
		if(media==null){
			mSocializeEntity.setMedia(null);
			return true;
		}
		
		if(media.isMultiMedia()){
			mSocializeEntity.setMedia(media);
			return true;
		}
		Logger.w(TAG, "unable set share media.type is no support.");
		return false;
	}

	public static SnsPostListener sSnsPostListener;
	@Override
	public void directShare(Context context, SHARE_MEDIA platform,
			SnsPostListener listener) {

		if (listener == null) {
			listener = ListenerUtils.createSnsPostListener();
		}

		// Each entry point records its own statistics code: 8 here, 2 in postShare, 3 in
		// doOauthVerify.
		mSocializeEntity.addStatisticsData(context, platform, 8);
		// Only NORMAL share types record the real platform as the selected one; every other type
		// records GENERIC.
		if (mSocializeEntity.getShareType() == ShareType.NORMAL) {
			SocializeConfig.setSelectedPlatform(platform);
		} else {
			SocializeConfig.setSelectedPlatform(SHARE_MEDIA.GENERIC);
		}

		// Must be registered before dispatch because postShareByCustomPlatform clears the registry
		// after each post, so every share re-registers it.
		mSocializeConfig.registerListener(sSnsPostListener);

		direct(context, platform, listener);
	}

	/**
	 * 向外提供微博的shareHandler
	 */
	@Override
	public WbShareHandler getSsoHandler() {
		return shareHandler;
	}

	private void direct(Context context, SHARE_MEDIA platform,
			SnsPostListener listener) {
		// The platform is converted through its name to look up the stored usid and token. A
		// valid, unexpired token allows a direct server post; without one, the interactive
		// postShare runs (Sina SDK, edit screen or authorization).
		SHARE_MEDIA temp = SHARE_MEDIA.convertToEmun(platform.toString());
		String usid = OauthHelper.getUsid(context, temp);
		boolean isAuth = OauthHelper.isAuthenticatedAndTokenNotExpired(context, temp);
		if (isAuth) {
			postShare(context, usid, platform, listener);
		} else {
			postShare(context, platform, listener);
		}
	}

	public void postShare(Context context, String usid, SHARE_MEDIA platform,
			SnsPostListener listener) {

		UMShareMsg shareMsg = null;
		// A pending share message takes precedence and is consumed here; otherwise a message is
		// built from the entity's current text and media.
		if (mSocializeEntity.getShareMsg() != null) {
			shareMsg = mSocializeEntity.getShareMsg();
			// 发送后要置为空
			mSocializeEntity.setShareMsg(null);
		} else {
			String text = mSocializeEntity.getShareContent();
			shareMsg = new UMShareMsg();
			shareMsg.mText = text;
			shareMsg.setMediaData(mSocializeEntity.getMedia());
		}

		// Makes the async post notify every SnsPostListener in the config at start and at
		// completion; onPostExecute resets it to false.
		mSocializeEntity.setFireCallback(true);
		postShareByCustomPlatform(context,usid, platform.toString(), shareMsg, listener);
	}
	
	public void postShareByCustomPlatform(final Context context,final String usid,
			final String mPlatform, final UMShareMsg shareMsg, final SnsPostListener listener) {

		
		// Can be null for a name that maps to no enum value; the not-initialized branch checks for
		// that before reading a per-platform status.
		final SHARE_MEDIA platForm = SHARE_MEDIA.convertToEmun(mPlatform);

		new UMAsyncTask<MultiStatus>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (listener != null) {
					listener.onStart();
				}
				
				if(mSocializeEntity.isFireCallback()){
					mSocializeConfig.fireAllListenersOnStart(SnsPostListener.class);
				}
			}

			@Override
			protected MultiStatus doInBackground() {

				// Always a single pair, which is why share() reads index 0 in its single-request
				// branch.
				SNSPair[] snsPair = new SNSPair[] { new SNSPair(mPlatform,usid) };
			
				MultiStatus multiStatus = null;
				
				
				// With an initialized entity the server share runs, and a null result becomes
				// -102. Otherwise the status is -104, replaced by the platform's own status in
				// that object unless the platform's status is -102.
				if (isInit(context)) {
					multiStatus = share(context, snsPair, shareMsg);
					if(multiStatus ==null){
						multiStatus = new MultiStatus(-102);
					}
					
				} else {
					multiStatus = new MultiStatus(-104);
					if (null != platForm) {
						int code = multiStatus.getPlatformStatus(platForm);
						if (-102 != code) {
							multiStatus.setStCode(code);
						}
					}
					return multiStatus;
				}
				return multiStatus;
			}

			@Override
			protected void onPostExecute(MultiStatus result) {
				super.onPostExecute(result);
				SHARE_MEDIA platform = SHARE_MEDIA.convertToEmun(mPlatform);
				// Both listeners get the status for this platform rather than the overall code of
				// the MultiStatus.
				int errorCode = result.getPlatformStatus(platform);

				if (200 != errorCode) {
					SocializeUtils.errorHanding(context, platform, errorCode);
				}

				// result的status就代表了当前post的平台
				if (listener != null) {
					listener.onComplete(platform, errorCode, mSocializeEntity);
				}
				
				if(mSocializeEntity.isFireCallback()){
					mSocializeConfig.fireAllListenersOnComplete(SnsPostListener.class, platform, errorCode, mSocializeEntity);
				}
				// Cleanup runs after both listener notifications: the registry is emptied,
				// statistics are cleared, the list of temporary URIs is persisted and fireCallback
				// is reset.
				mSocializeConfig.cleanListeners();
				StatisticsDataUtils.cleanStatisticsData(context, true);
				saveObject();
				mSocializeEntity.setFireCallback(false);
			}

		}.execute();
	}

	private void saveObject() {
		if( SocializeUtils.deleteUris != null &&  SocializeUtils.deleteUris.size() > 0){
			Set<String> uris = new HashSet<String>();
			Iterator<Uri>  it =  SocializeUtils.deleteUris.iterator();
			while(it.hasNext()){
				Uri str = it.next();
				uris.add(str.getScheme()+"://"+str.getAuthority()+str.getPath());
			}
			SocializeUtils.saveObject(uris, BitmapUtils.PATH + "image_uri_cache");
		}
	}

	/**
	 * Checks run in this order: a null message gives -102, no platforms gives -105, a non-empty
	 * mWeiBoId sends one ShareRequest for the first pair, and any other case sends a
	 * ShareMultiRequest for all pairs. A null response from either request gives -103.
	 */
	private MultiStatus share(Context context, SNSPair[] paltforms,
			UMShareMsg shareMsg) {
		if (shareMsg == null) {
			return new MultiStatus(-102);
		}

		String mWeiBoId = shareMsg.mWeiBoId;

		if (paltforms == null || paltforms.length < 1) {
			return new MultiStatus(-105);
		} else {
			if (!TextUtils.isEmpty(mWeiBoId)) {
				ShareRequest shareRequest = new ShareRequest(context,
						mSocializeEntity, paltforms[0].mPaltform,
						paltforms[0].mUsid, shareMsg);
				SocializeReseponse response = new SocializeClient()
						.execute(shareRequest);
				if (response == null) {
					return new MultiStatus(-103);
				}
				return new MultiStatus(response.mStCode, response.mMsg);
			} else {
				ShareMultiResponse multiResponse = (ShareMultiResponse) new SocializeClient()
						.execute(new ShareMultiRequest(context,
								mSocializeEntity, paltforms, shareMsg));
				if (multiResponse == null) {
					return new MultiStatus(-103);
				}

				Logger.d("", "#### ShareMultiResponse toString : "
						+ multiResponse.toString());

				// When the response's c is non-null, b is stored as an entity extra under c's
				// string form, and a is copied into the per-platform codes of the returned status.
				if (multiResponse.c != null) {
					mSocializeEntity.putExtra(multiResponse.c.toString(),
							multiResponse.b);
				}

				MultiStatus multiStatus = new MultiStatus(
						multiResponse.mStCode, multiResponse.mMsg);
				multiStatus.setPlatformCode(multiResponse.a);

				return multiStatus;
			}
		}
	}

	@Override
	public void postShare(Context context, SHARE_MEDIA platform,
			SnsPostListener listener) {
		if (listener == null) {
			listener = ListenerUtils.createSnsPostListener();
		}

		// The toast listener is registered before the custom-platform check, so a custom platform
		// returns with that registration in place and nothing else done.
		mSocializeEntity.addStatisticsData(context, platform, 2);

		SocializeConfig.setSelectedPlatform(platform);

		mSocializeConfig.registerListener(sSnsPostListener);

		if(platform.isCustomPlatform()){
			return ;
		}
		
		if (platform == SHARE_MEDIA.SINA) {
			// The SDK is installed with the app key, redirect URL and scope list on every Sina
			// share, before a handler is built.
			WbSdk.install(context,new AuthInfo(context, CmpProperty.getSinaAppKey(),
					CmpProperty.getSinaRedirectUrl(),
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
			// WbShareHandler needs an Activity; with any other context only an error is logged and
			// nothing is shared.
			if (context instanceof Activity) {
				shareHandler = new WbShareHandler((Activity) context);
				shareHandler.registerApp();
				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
				// May be null when no Sina content is registered; the message is then sent without
				// a text object.
				weiboMessage.textObject = getSinaTextObj(context);// 设置文字消息
				shareWithWbImageObj(context, shareHandler, weiboMessage);
			} else {
				Logger.e(TAG, "postShare: context is not Activity");
			}
		} else {
			CommonPlatformShare(context, platform, listener);
		}
	}

	// 分享图片到微博
	private void shareWithWbImageObj(Context context, WbShareHandler shareHandler, WeiboMultiMessage weiboMessage) {
		// Reads the Sina content from the shared entity map rather than from this service's own
		// entity; without that entity only the prepared message is sent.
		SocializeEntity entity = sSocializeEntityMap.get("com.umeng.share" + RequestType.SOCIAL.toString());
		if (entity != null) {
			SinaShareContent sinaShareContent = (SinaShareContent) entity.getMedia(SHARE_MEDIA.SINA);
			shareLocalImgWb(context, sinaShareContent, shareHandler, weiboMessage);
		} else {
			shareHandler.shareMessage(weiboMessage, false);
		}
	}

	//分享本地png、jpg等图片到微博
	private void shareLocalImgWb(Context context, SinaShareContent sinaShareContent ,WbShareHandler shareHandler, WeiboMultiMessage weiboMessage) {
		// There are three cases. A share image with a URL is downloaded and sent, but only when
		// the Weibo client is installed. A local file or cached image is attached. In every other
		// case the message is sent as it is.
		if (sinaShareContent != null && sinaShareContent.getShareImage() != null
				&& !TextUtils.isEmpty(sinaShareContent.toUrl())) {
			//分享网络图片到微博
			if (checkSinaSupportImg(context)) {
				//分享之前判断是否安装微博客户端
				loadImageAndShareWb(sinaShareContent.toUrl(), shareHandler, weiboMessage);
			}
		} else if (sinaShareContent != null) {
			// Path preference: an explicit local path, otherwise the share image's cache path when
			// both share media and share image are present.
			String localPathImg = "";
			if (!TextUtils.isEmpty(sinaShareContent.getLocalPathImg())) {
				localPathImg = sinaShareContent.getLocalPathImg();
			} else if (sinaShareContent.getShareMedia() != null
					&& sinaShareContent.getShareImage() != null){
				//分享本地缓存图片到微博
				try {
					Thread.sleep(200); //睡眠200毫秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				localPathImg = sinaShareContent.getShareImage().getImageCachePath();
			}
			if (!TextUtils.isEmpty(localPathImg)) {
				ImageObject imageObj = new ImageObject();
				Bitmap bitmap = null;
				// A decoded bitmap is preferred; when the file is missing or cannot be decoded,
				// the path itself goes into the ImageObject.
				if (BitmapUtils.isFileExist(localPathImg)) {
					bitmap = BitmapUtils.getBitmapFromFile(localPathImg);
				}
				if (bitmap != null) {
					imageObj.setImageObject(bitmap);
					if (!bitmap.isRecycled()) {
						bitmap.recycle();
					}
				} else {
					imageObj.imagePath = localPathImg;
				}
				weiboMessage.imageObject = imageObj;
				// Without the Weibo client only a toast appears and the message is not sent at
				// all, unlike the empty-path branch, which still sends the message without an
				// image.
				if (checkSinaSupportImg(context)) {
					//分享之前判断是否安装微博客户端
					shareHandler.shareMessage(weiboMessage, false);
				}
			} else {
				shareHandler.shareMessage(weiboMessage, false);
			}
		} else {
			shareHandler.shareMessage(weiboMessage, false);
		}
	}

	//判断是否安装微博客户端，未安装时提示不支持分享图片
	private boolean checkSinaSupportImg(Context context) {
		// Returns true when the Weibo client is installed; otherwise shows the no-image-support
		// toast and returns false, and callers then skip sending.
		if (WbSdk.isWbInstall(context)) {
			return true;
		} else {
			ToastUtil.show(R.string.share_sina_no_support_img_tip);
			return false;
		}
	}


	private void loadImageAndShareWb(String url, final WbShareHandler shareHandler, final WeiboMultiMessage weiboMessage) {
		// The image is loaded through the application context of the current activity. Every
		// outcome sends the message, and only a completed load attaches the image; the send
		// happens later, from the loader's callback.
		ImageLoaderImpl.INSTANCE.getInstance(AppFactory.instance().getCurrentActivityContext().getApplicationContext()).loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				ImageObject imageObj = new ImageObject();
				imageObj.setImageObject(loadedImage);
				weiboMessage.imageObject = imageObj;
				shareHandler.shareMessage(weiboMessage, false);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
				Logger.i(TAG, "分享图片下载失败");
				shareHandler.shareMessage(weiboMessage, false);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				super.onLoadingCancelled(imageUri, view);
				Logger.i(TAG, "分享图片取消下载");
				shareHandler.shareMessage(weiboMessage, false);
			}
		});
	}

	/**
	 * Returns null when the shared entity or its Sina content is missing; otherwise it copies
	 * text, title and target URL.
	 */
	private TextObject getSinaTextObj(Context context) {
		TextObject textObject = null;
		SocializeEntity entity = sSocializeEntityMap.get("com.umeng.share" + RequestType.SOCIAL.toString());
		if (entity != null) {
			SinaShareContent sinaShareContent = (SinaShareContent) entity.getMedia(SHARE_MEDIA.SINA);
			if (sinaShareContent != null) {//微博自定义分享
				textObject = new TextObject();
				textObject.text = sinaShareContent.getShareContent();
				textObject.title = sinaShareContent.getTitle();
				textObject.actionUrl = sinaShareContent.getTargetUrl();
			}
		}
		return textObject;
	}


	@Override
	public void registerListener(SnsPostListener listener) {
		// Post listeners go to the shared config registry, so they are cleared with it after each
		// server post.
		mSocializeConfig.registerListener(listener);
	}

	@Override
	public void unregisterListener(SnsPostListener listener) {
		mSocializeConfig.unregisterListener(listener);
	}

	@Override
	public void registerListener(UMAuthListener listener) {
		mUMAuthListener = listener;
	}

	@Override
	public void unregisterListener(
			com.nd.android.socialshare.sdk.controller.listener.SocializeListeners.UMAuthListener listener) {
		mUMAuthListener = null;
	}

	@Override
	public SocializeEntity getEntity() {
		return this.mSocializeEntity;
	}

	private void CommonPlatformShare(Context context, SHARE_MEDIA platform,
			SnsPostListener listener) {
		// ShareEditActivity gets the entity descriptor as "dc" and the platform name as "sns".
		final Intent intent = new Intent(context, ShareEditActivity.class);
		intent.putExtra("dc",
				mSocializeEntity.mDescriptor);
		intent.putExtra("sns", platform.toString());
		boolean isAuthenticated = OauthHelper.isAuthenticatedAndTokenNotExpired(context, platform);
		if (isAuthenticated) {
			// A result of zero or less means the listener is not yet in the registry, so the same
			// listener is never added twice.
			if (mSocializeConfig.contains(listener) <= 0) {
				mSocializeConfig.registerListener(listener);
			}
			context.startActivity(intent);
			if (mUMAuthListener != null) {
				// With a valid token no authorization runs, yet the auth listener still gets
				// onComplete, with a null bundle.
				mUMAuthListener.onComplete(null, platform);
			}
		} else {
			final Context mContext = context;
			final SnsPostListener mListener = listener;
			// The progress dialog lasts only until authorization starts: each callback below
			// closes it, onStart included.
			final ProgressDialog progressDialog = LoadingDialog
					.createProgressDialog(context, platform, "", false);
			SocializeListeners.UMAuthListener oauthListener = new SocializeListeners.UMAuthListener() {

				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {
					SocializeUtils.safeCloseDialog(progressDialog);
					OauthHelper.remove(mContext, platform);
					OauthHelper.removeTokenExpiresIn(mContext, platform);
					if (mUMAuthListener != null) {
						mUMAuthListener.onError(e, platform);
					}
				}

				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					SocializeUtils.safeCloseDialog(progressDialog);

					String uid = value.getString("uid");

					// With an empty uid the edit screen is not opened and the post listener is not
					// registered, but the auth listener still gets the bundle.
					if (!TextUtils.isEmpty(uid)) {
						OauthHelper.setUsid(mContext, platform, uid);

						Logger.d(TAG, "do oauth successed " + platform);

						if (mListener != null) {
							registerListener(mListener);
						}

						mContext.startActivity(intent);
					}

					if (mUMAuthListener != null) {
						mUMAuthListener.onComplete(value, platform);
					}
				}

				@Override
				public void onCancel(SHARE_MEDIA platform) {
					SocializeUtils.safeCloseDialog(progressDialog);
					if (mUMAuthListener != null) {
						mUMAuthListener.onCancel(platform);
					}
				}

				@Override
				public void onStart(SHARE_MEDIA platform) {
					SocializeUtils.safeCloseDialog(progressDialog);
					if (mUMAuthListener != null) {
						mUMAuthListener.onStart(platform);
					}
				}
			};
			SocializeUtils.safeShowDialog(progressDialog);
			doOauthVerify(context, platform, oauthListener);
		}
	}

	/**
	 * Steps: default listener if none, statistics, a platform support check (which can return
	 * early), wrapping through createOauth, then the SSO handler looked up by the platform's
	 * request code. The context must be an Activity. SSO needs both a handler and isSupportSSO;
	 * otherwise the AuthDialog flow runs.
	 */
	public void doOauthVerify(Context context, SHARE_MEDIA platform,
			SocializeListeners.UMAuthListener listener) {
		if (listener == null) {
			listener = ListenerUtils.creAuthListener();
		}

		mSocializeEntity.addStatisticsData(context.getApplicationContext(),
				platform, 3);

		// 判断平台是否支持授权
		if (!isSupportAuthorization(platform)) {
			return;
		}

		// createOauth takes its snapshot of registered auth listeners here, before the Activity
		// check.
		SocializeListeners.UMAuthListener tmpListener = createOauth(context,
				platform, listener);
		UMSsoHandler handler = mSocializeConfig.getSsoHandler(platform
				.getReqCode());

		Logger.d(TAG, "######## doOauthVerify -->  " + platform.toString());

		if (!(context instanceof Activity)) {
			Logger.e(TAG, "传入参数必须为Activity实例");
			return;
		} else {
			final Activity activity = (Activity) context;

			if (handler != null && isSupportSSO(context, platform)) {
				SocializeConfig.setSelectedPlatform(platform);
				authWithAPK(activity, platform, tmpListener, handler);
			} else {
				authWithoutAPK(activity, platform, tmpListener);
			}
		}
	}

	// 没有安装APP进行授权
	private void authWithoutAPK(Activity activity, SHARE_MEDIA platform,
			final UMAuthListener authListener) {
		mSocializeEntity.addStatisticsData(activity.getApplicationContext(),
				platform, 18);
		SocializeListeners.UMAuthListener myAuthListener = new SocializeListeners.UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
				if (authListener != null) {
					authListener.onStart(platform);
				}
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				ToastUtil.show(R.string.umeng_oauth_error);
				if (authListener != null) {
					authListener.onError(e, platform);
				}
				mSocializeConfig.cleanListeners();
				mSocializeEntity.setFireCallback(false);
			}

			@Override
			public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
				String uid = bundle.getString("uid");
				if (TextUtils.isEmpty(uid)) {
					ToastUtil.show(R.string.umeng_oauth_error);
					mSocializeConfig.cleanListeners();
					mSocializeEntity.setFireCallback(false);
				}

				if (authListener != null) {
					authListener.onComplete(bundle, platform);
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				if (authListener != null) {
					authListener.onCancel(platform);
				}

				mSocializeConfig.cleanListeners();
				mSocializeEntity.setFireCallback(false);
			}
		};
		final AuthDialog dialog = new AuthDialog(activity, mSocializeEntity,
				platform, myAuthListener);
		// onStart is fired directly, before the dialog is shown.
		myAuthListener.onStart(platform);
		SocializeUtils.safeShowDialog(dialog);
	}

	// 安装APK进行授权
	private void authWithAPK(Activity activity, SHARE_MEDIA platform,
			final UMAuthListener authListener, UMSsoHandler handler) {
		StatisticsDataUtils.addStatisticsData(activity, platform, 12);

		SocializeListeners.UMAuthListener umAuthListener = new SocializeListeners.UMAuthListener() {
			private boolean errorToggle = false;

			@Override
			public void onStart(SHARE_MEDIA platform) {
				authListener.onStart(platform);
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				Logger.e(TAG, "share type: " + platform.toString()
						+ "do auth by sso failed." + e.toString());
				
				errorToggle = !errorToggle;
				authListener.onError(e, platform);
				
				mSocializeConfig.cleanListeners();
				mSocializeEntity.setFireCallback(false);
			}

			@Override
			public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
				authListener.onComplete(bundle, platform);
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {

				authListener.onCancel(platform);
				mSocializeConfig.cleanListeners();
				mSocializeEntity.setFireCallback(false);
			}
		};
		DataListener dataListener = new DataListener(activity, platform,
				umAuthListener, handler);

		// Stored keys are loaded only if either cache is null, so one cached map is never mixed
		// with another map loaded from storage.
		if (mSecretMap == null || mKeyMap == null) {
			mSecretMap = SocializeUtils.getPlatformSecret(activity);
			mKeyMap = SocializeUtils.getPlatformKey(activity);
		}

		// With cached keys for this platform, authorization starts at once with status 200, and
		// the keys are refreshed in the background with no listener. Without them, authorization
		// waits for the fetch. A failed fetch passes a null map, which ends in an error unless the
		// platform is Weixin.
		if (containKey(platform)) {
			dataListener.onStart();
			dataListener.onComplete(200, mKeyMap);
			getPlatformKeys(activity, null);
		} else {
			getPlatformKeys(activity, dataListener);
		}
	}

	/**
	 * Connects the platform-key fetch to the SSO handler: when the keys arrive, it puts them into
	 * the handler and starts authorize with its own auth listener.
	 */
	private class DataListener implements SocializeListeners.UMDataListener {

		Activity activity;
		SHARE_MEDIA shareMedia;
		SocializeListeners.UMAuthListener authListener;
		SocializeListeners.UMAuthListener myAuthListener;
		UMSsoHandler ssoHandler;
		Bundle bundle;

		public DataListener(Activity context, SHARE_MEDIA platform,
				SocializeListeners.UMAuthListener listener, UMSsoHandler handler) {
			this.shareMedia = platform;
			this.authListener = listener;
			this.ssoHandler = handler;
			this.activity = context;
			// Built once per DataListener and passed to ssoHandler.authorize; it checks the
			// returned bundle before forwarding it.
			this.myAuthListener = createAuthListener();
		}

		private SocializeListeners.UMAuthListener createAuthListener() {
			return new UMAuthListener() {

				@Override
				public void onStart(SHARE_MEDIA platform) {

				}

				@Override
				public void onError(SocializeException e, SHARE_MEDIA platform) {
					if (authListener != null) {
						authListener.onError(e, platform);
					}
				}

				// Both Weixin platforms use the pair name "wxsession" instead of the platform
				// name; the other platforms use their own name with the returned uid.
				private UMToken createToken(Bundle value) {
					String token = value.getString("access_token");
					String uid = value.getString("uid");
					String openid = value
							.getString("openid");

					SNSPair pair = new SNSPair(shareMedia.toString(), uid);

					if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE
							|| shareMedia == SHARE_MEDIA.WEIXIN) {
						pair = new SNSPair("wxsession", uid);
					}
					return UMToken.buildToken(pair, token, openid);
				}
				
				@Override
				public void onComplete(Bundle value, SHARE_MEDIA platform) {
					// A result is valid only if it holds both access_token and uid. The bundle is
					// kept for the client listener below, and refresh token, scope and the
					// reversed app key are set only when a refresh token is present.
					if (value != null && value.containsKey("access_token")
							&& value.containsKey("uid")) {
						DataListener.this.bundle = value;
						
						UMToken token = createToken(value);
						token.setExpireIn(value.getString("expires_in"));
						
						
						String refreshToken = value.getString("refresh_token");
						if (!TextUtils.isEmpty(refreshToken)) {
							token.setRefreshToken(refreshToken);
							token.setScope(value.getString("scope"));
							token.setUmengSecret(SocializeUtils.reverse(SocializeUtils.getAppKey(activity)));
						}

						if (authListener != null) {
							authListener.onComplete(value, platform);
						}

					} else {
						Logger.e(TAG, platform.toString()
								+ " authorize data is invalid.");

						if (authListener != null) {
							authListener.onError(new SocializeException(
									"no found access_token"), platform);
						}
					}
				}

				@Override
				public void onCancel(SHARE_MEDIA platform) {
					if (authListener != null) {
						authListener.onCancel(platform);
					}
				}
			};
		}

		/**
		 * Reports the bundle saved by the last valid authorization on status 200, and otherwise an
		 * error that carries the status.
		 */
		protected SocializeListeners.SocializeClientListener createClientListener() {
			return new SocializeClientListener() {

				@Override
				public void onComplete(int status, SocializeEntity entity) {
					if (authListener != null) {
						if (status == 200) {
							authListener.onComplete(bundle, shareMedia);
						} else {
							authListener.onError(new SocializeException(status,
									"upload platform appkey failed."), shareMedia);
						}
					}
				}

				@Override
				public void onStart() {

				}
			};
		}

		@Override
		public void onStart() {
			if (authListener != null) {
				authListener.onStart(shareMedia);
			}
		}

		/**
		 * The status argument is not checked; only the map decides. A missing key for the platform
		 * name is an error except on Weixin, which authorizes without key injection.
		 */
		@Override
		public void onComplete(int status, Map<String, Object> info) {
			String platform = shareMedia.toString();
			boolean hasAppKey = (info != null && info.containsKey(platform));
			if (!hasAppKey && !isShareWeixin(shareMedia)) {
				if (authListener != null)
					authListener.onError(new SocializeException(
							"no appkey on " + platform), shareMedia);
			} else {
				if (hasAppKey) {
					String appKey = info.get(platform).toString();
					String secret = "";
					// Without a secret map the secret is the empty string; a map with no entry for
					// the platform gives null.
					if(mSecretMap!=null){
						secret = mSecretMap.get(platform);
					}
					// 初始化appkey
					ssoHandler.mExtraData.put("appKey", appKey);
					ssoHandler.mExtraData.put("appSecret", secret);

					// The static entity is set only once, so the first service to reach this point
					// keeps it for later handlers.
					if (UMSsoHandler.mEntity == null) {
						UMSsoHandler.mEntity = mSocializeEntity;
					}
				}

				ssoHandler.authorize(activity, myAuthListener);
			}
		}
	};

	/**
	 * Snapshots the auth listeners registered in the config when the wrapper is created; ones
	 * registered later are not notified. Each event goes first to the direct listener and then to
	 * every listener in the snapshot.
	 */
	private SocializeListeners.UMAuthListener createOauth(
			final Context context, final SHARE_MEDIA platform,
			final UMAuthListener listener) {
		final UMAuthListener[] allListeners = mSocializeConfig
				.getListener(UMAuthListener.class);

		return new UMAuthListener() {

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
				// Failure or cancel also deletes the stored authorization and token expiry for the
				// platform, so isAuthenticatedAndTokenNotExpired then fails.
				mSocializeEntity.addOauthData(context, platform, 0);

				OauthHelper.remove(context, platform);
				OauthHelper.removeTokenExpiresIn(context, platform);

				if (listener != null) {
					listener.onError(e, platform);
				}

				if (allListeners != null) {
					for (UMAuthListener l : allListeners) {
						l.onError(e, platform);
					}
				}
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				if (value != null) {
					mSocializeEntity.addOauthData(context, platform, 1);

					// The token is saved before any listener runs, so listeners already see the
					// stored credentials and any uid rewritten by saveToken.
					saveToken(context, platform, value);
				} else {
					mSocializeEntity.addOauthData(context, platform, 0);
				}
				if (listener != null) {
					listener.onComplete(value, platform);
				}

				if (allListeners != null) {
					for (UMAuthListener l : allListeners) {
						l.onComplete(value, platform);
					}
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				mSocializeEntity.addOauthData(context, platform, 0);

				OauthHelper.remove(context, platform);
				OauthHelper.removeTokenExpiresIn(context, platform);

				if (listener != null) {
					listener.onCancel(platform);
				}

				if (allListeners != null) {
					for (UMAuthListener l : allListeners) {
						l.onCancel(platform);
					}
				}
			}

			@Override
			public void onStart(SHARE_MEDIA platform) {

				if (listener != null) {
					listener.onStart(platform);
				}

				if (allListeners != null) {
					for (UMAuthListener l : allListeners) {
						l.onStart(platform);
					}
				}
			}
		};
	}

	private void saveToken(Context context, SHARE_MEDIA platform,
			Bundle value) {
		String usid = value.getString("usid");

		// 获取key和secret然后缓存到本地
		String access_key = value
				.getString("access_key");
		String access_secret = value
				.getString("access_secret");
		String access_token = value
				.getString("access_token");

		String uid = value.getString("uid");


		// For Tencent, when a usid is present, the uid is replaced by the entity's "user_id" extra
		// and written back into the bundle that the listeners receive.
		if (!TextUtils.isEmpty(usid)) {
			if (platform == SHARE_MEDIA.TENCENT) {
				uid = mSocializeEntity.getExtra("user_id");
				value.putString("uid", uid);
			}
		}

		// openid stands in for a missing access secret.
		if (TextUtils.isEmpty(access_secret)) {
			access_secret = value
					.getString("openid");
		}

		String expires_in = value.getString("expires_in");
		
		// 保存token过期时间
		OauthHelper.saveTokenExpiresIn(context, platform,
				TextUtils.isEmpty(expires_in)? mSocializeEntity.getExtra("expires_in"): expires_in);

		// 保存密钥
		if (!TextUtils.isEmpty(access_key) && !TextUtils.isEmpty(access_secret)) {
			OauthHelper.saveAccessToken(context, platform, access_key,
					access_secret);
		}

		if (!TextUtils.isEmpty(uid)) {
			OauthHelper.setUsid(context, platform, uid);
		}

		if (null != platform && !TextUtils.isEmpty(access_token)) {
			OauthHelper.saveAccessToken(context, platform, access_token,
					"null");
		}
		
		
		if(isShareWeixin(platform)){
			OauthHelper.saveRefreshToken(context, platform, value.getString("refresh_token"));
			// Bundle.getLong returns 0 when the key is absent, so a missing expiry is stored as 0.
			OauthHelper.saveRefreshTokenExpires(context, platform, value.getLong("refresh_token_expires"));
		}
	}

	/**
	 * Platforms whose enum reports no authorization support are rejected; the toast appears only
	 * when the platform is configured in the config.
	 */
	private boolean isSupportAuthorization(SHARE_MEDIA platform) {
		boolean isSupport = true;
		final SnsPlatform snsPlatform = mSocializeConfig.getPlatform(platform.toString());

		if (!platform.isSupportAuthorization()) {
			isSupport = false;
			if (snsPlatform != null) {
				ToastUtil.show(R.string.umeng_share_cannot_authorization);
			}
		}
		return isSupport;
	}

	private boolean isSupportSSO(Context context, SHARE_MEDIA platform) {
		boolean isSupport = true;

		// Only Sina is checked against the config; every other platform counts as SSO-capable, so
		// a non-null handler always sends it to authWithAPK.
		if (platform == SHARE_MEDIA.SINA) {
			isSupport = SocializeConfig.isSupportSinaSSO(context);
		}

		return isSupport;
	}

	private boolean isShareWeixin(SHARE_MEDIA platform) {
		boolean isWeixinShare = false;
		isWeixinShare = platform == SHARE_MEDIA.WEIXIN
				|| platform == SHARE_MEDIA.WEIXIN_CIRCLE;

		return isWeixinShare;
	}

	private boolean isShareWeixinQQ(SHARE_MEDIA platform) {
		boolean isShareWeixinQQ = isShareWeixin(platform) || platform == SHARE_MEDIA.QQ
				|| platform == SHARE_MEDIA.QZONE;


		return isShareWeixinQQ;
	}

	/**
	 * True only when both caches hold a non-empty entry under the platform name. For example, a
	 * non-empty key with an empty secret map gives false, so authWithAPK fetches the keys before
	 * it authorizes.
	 */
	private boolean containKey(SHARE_MEDIA platform) {
		String name = platform.toString();
		if (mKeyMap != null && mKeyMap.size() > 0) {
			if (mKeyMap.containsKey(name)
					&& !TextUtils.isEmpty(mKeyMap.get(name).toString())) {
				if (mSecretMap != null && mSecretMap.size() > 0) {
					if (mSecretMap.containsKey(name)
							&& !TextUtils
									.isEmpty(mSecretMap.get(name))) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
