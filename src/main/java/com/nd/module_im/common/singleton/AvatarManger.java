/*
 * Routes avatar display, click, bitmap, URI and cache requests to a category handler chosen by the
 * runtime class of the key, so one facade serves keys of several types. Handlers for MessageEntity
 * and EntityGroupType keys are built once when the enum loads. Any other key, including null, gets
 * a new UnknownCategoryAvatarManager on each call. Each public method only picks the category and
 * forwards its arguments unchanged.
 */
package com.nd.module_im.common.singleton;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.module_im.common.singleton.avatarManager.AbstractAvatarCategory;
import com.nd.module_im.common.singleton.avatarManager.EntityGroupAvatarManager;
import com.nd.module_im.common.singleton.avatarManager.MessageEntityAvatarManager;
import com.nd.module_im.common.singleton.avatarManager.UnknownCategoryAvatarManager;
import com.nd.module_im.viewInterface.common.IAvatarManager;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;

public enum AvatarManger {
	instance;

	/**
	 * 按key的类型分类管理头像
	 */
	private HashMap<Class<?>, AbstractAvatarCategory> mCategoryMap = new HashMap<>();


	AvatarManger() {
		// The map is filled only here and not changed elsewhere in this class, so only these two
		// key types share a lasting handler.
		mCategoryMap.put(MessageEntity.class,
				new MessageEntityAvatarManager());
		mCategoryMap.put(EntityGroupType.class,
				new EntityGroupAvatarManager());
	}

	/**
	 * 注册头像管理类
	 *
	 * @param key
	 *            每个类型的取值范围由当前文件的 {@code mCategoryMap} 所规定
	 * @param avatarManager
	 *            头像管理器
	 */
	public <T> void registerAvatarManager(T key, IAvatarManager avatarManager) {
		// For a null or unmapped key, the registration goes to an UnknownCategoryAvatarManager
		// created for this call, which this class does not keep.
		getCategory(key).registerAvatarManager(key, avatarManager);
	}

	private <T> AbstractAvatarCategory<T> getCategory(T type) {
		AbstractAvatarCategory category;
		if (type == null) {
			category = new UnknownCategoryAvatarManager();
		}
		else {
			// The lookup uses the exact class, so an instance of a subclass of a mapped key type
			// does not match.
			category = mCategoryMap.get(type.getClass());
			if (null == category) {
				category = new UnknownCategoryAvatarManager();
			}
		}
		return category;
	}

	public <T> void displayAvatar(T key, String uri, ImageView view,
								  boolean useDefImg) {
		displayAvatar(key, uri, view, useDefImg, null);
	}

	public <T> void displayAvatar(T key, String uri, ImageView view,
								  boolean useDefImg, DisplayImageOptions options) {
		// Passes a null file size, leaving the size choice to the category handler.
		displayAvatar(key, uri, view, useDefImg, null, options);
	}

    public <T> void displayAvatar(T key, String uri, ImageView view,
                                  boolean useDefImg, CsManager.CS_FILE_SIZE fileSize, DisplayImageOptions options) {
        getCategory(key).displayAvatar(key, uri, view, useDefImg, fileSize, options);
    }

	public <T> void clickAvatar(T key, String uri, Context context) {
		getCategory(key).clickAvatar(key, uri, context);
	}

	/**
	 * 获取Bitmap对象
	 *
	 * @param key
	 *            头像类型
	 * @param context
	 *            Context
	 * @param uri
	 *            头像uri
	 */
	public <T> Observable<? extends Bitmap> getAvatarBitmapObservable(T key,
                                                                      Context context, String uri) {
		return getCategory(key).getAvatarBitmapObservable(key, context, uri);
	}

    public <T> void removeCache(T key, String uri) {
        getCategory(key).removeCache(key, uri);
    }

	public <T> String getDisplayUri(T key, String uri) {
		return getCategory(key).getDisplayUri(key, uri);
	}

    public <T> String getDisplayUri(T key, String uri, CsManager.CS_FILE_SIZE fileSize) {
        return getCategory(key).getDisplayUri(key, uri, fileSize);
    }

	/**
	 * 获取Bitmap对象
	 *
	 * @param key
	 *            头像类型
	 * @param context
	 *            Context
	 * @param uri
	 *            头像uri
	 */
	public <T> Bitmap getAvatarBitmap(T key, Context context, String uri) {
		return getCategory(key).getAvatarBitmap(key, context, uri);
	}

    public <T> void clearCache(T key) {
        getCategory(key).clearCache(key);
    }

}
