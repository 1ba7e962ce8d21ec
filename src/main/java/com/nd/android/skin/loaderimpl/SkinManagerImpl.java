/*
 * Implements ISkinManager by keeping the current skin path, one system SkinContext whose resources
 * are swapped on each change, and a lazily built observer list. init must run first, since
 * changeSkin and the notify methods dereference mSkinPath and mSystemSkinContext. changeSkin skips
 * a path equal to the current one; otherwise it starts a SkinChangeTask, which reports success to
 * SkinManager.notifySkinUpdate on the main thread. notifySkinUpdate saves the path through the
 * SkinConfig in SkinConfigHolder, attaches the new resources to the system context and informs
 * each registered SkinChangeListener.
 */
package com.nd.android.skin.loaderimpl;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.nd.android.skin.Skin;
import com.nd.android.skin.SkinConfig;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.skin.listener.ISkinUpdate;
import com.nd.android.skin.loader.ISkinManager;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;
import com.nd.android.skin.loader.SkinMenu;
import com.nd.android.skin.loader.context.ISkinContextForResources;
import com.nd.android.skin.loader.context.SkinContextFactory;
import com.nd.android.skin.log.Logger;
import com.nd.android.skin.setting.SkinChangeListener;
import com.nd.android.skin.setting.SkinConfigHolder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SkinManagerImpl implements ISkinManager {

	/**
	 * 记录当前皮肤的路径；
	 */
	private String mSkinPath;
	private Context mContext;

	/**
	 * A copy-on-write list, so iterating it while callbacks attach or detach observers cannot
	 * throw a concurrent modification error.
	 */
	private List<ISkinUpdate> skinObservers;

	/**
	 * It is created in init with null resources and package; attachResource later replaces what it
	 * serves.
	 */
	private ISkinContextForResources mSystemSkinContext;

	@Override
	public void init(Context context, SkinConfig skinConfig) {
		Context appContext = context;
		if (context != null) {
			appContext = context.getApplicationContext();
		}
		mSystemSkinContext = SkinContextFactory.getInstance().createByResources(appContext, null, null);
		SkinConfigHolder.INSTANCE.init(skinConfig);
		// This is the same fallback name SkinChangeTask uses, so calling changeSkin with an empty
		// path right after init returns onSuccess at once and starts no task.
		mSkinPath = "default_skin_path";
		mContext = appContext;
	}

	@Override
	public SkinMenu createSkinMenu(Context context, SkinContext skinContext, Menu menu, int id) {
		// The menu is always parsed. It is only re-skinned when a non-default skin is set and the
		// skin package finished loading; otherwise it keeps its inflated values and the status is
		// logged.
		SkinMenu skinMenu = new SkinMenu(skinContext);
		skinMenu.parse(context, menu, id);
		final SkinManager skinManager = SkinManager.getInstance();
		// 如果注入皮肤时包没有加载完成，这时候不要换肤；
		if (!skinManager.isDefaultSkin(context)) {
			if (Skin.sInitStatus == Skin.InitStatus.SUCCESS) {
				skinMenu.apply();
			} else if (Skin.sInitStatus == Skin.InitStatus.INIT) {
				Logger.e(this.getClass(), "没有初始化!!!!!!!!");
			} else if (Skin.sInitStatus == Skin.InitStatus.PENDING) {
				Logger.e(this.getClass(), "皮肤资源包还没有加载完成!!!!!!!!");
			}

		}
		return skinMenu;
	}

	@Override
	public void changeSkin(Context context, String skinPath, ILoaderListener listener) {
		if (context == null) {
			return;
		}
		Context appContext = context.getApplicationContext();
		// A null or empty path is normalised to the default name before the comparison below.
		if (TextUtils.isEmpty(skinPath)) {
			skinPath = "default_skin_path";
		}
		// Asking again for the current skin reports success without reloading.
		if (mSkinPath.equals(skinPath)) {
			Logger.w(SkinManager.class, "You need not have changed skin; already is from: " + skinPath);
			if (listener != null) {
				listener.onSuccess();
			}
			return;
		}
		if (!TextUtils.isEmpty(skinPath)) {
			// The task receives the application context, not the caller's.
			final SkinChangeTask task = new SkinChangeTask(appContext, listener);
			task.execute(skinPath);
		} else {
			final SkinChangeTask task = new SkinChangeTask(appContext, listener);
			task.execute();
		}
	}

	@Override
	public void attach(ISkinUpdate observer) {
		// The list is created on first attach; an observer already present is not added twice.
		if (skinObservers == null) {
			skinObservers = new CopyOnWriteArrayList<ISkinUpdate>();
		}
		if (!skinObservers.contains(observer)) {
			skinObservers.add(observer);
		}
	}

	@Override
	public void detach(ISkinUpdate observer) {
		// Detaching before any attach is a no-op.
		if (skinObservers == null) {
			return;
		}
		if (skinObservers.contains(observer)) {
			skinObservers.remove(observer);
		}
	}

	@Override
	public void notifySkinUpdate(String skinPath, Resources resources, String packageName) {
		// saveSkinPath updates mSkinPath first, so a later changeSkin with this same path is
		// skipped.
		saveSkinPath(mContext, skinPath);
		mSystemSkinContext.attachResource(resources, packageName);
		// The listeners are the ones registered in the SkinConfigHolder configuration.
		for (SkinChangeListener listener : SkinConfigHolder.INSTANCE.getSkinChangeListeners()) {
			listener.onSkinChanged(skinPath, resources, packageName);
		}
		if (skinObservers != null) {
			for (ISkinUpdate observer : skinObservers) {
			}
		}

	}

	@Override
	public void notifySkinUpdateWithoutCallback(String skinPath, Resources resources, String packageName) {
		// Only the in-memory path and the system context change here; nothing is persisted and no
		// listener is called. An unchanged path returns early.
		if (mSkinPath.equals(skinPath)) {
			Logger.w(this.toString(), "You need not have changed skin; already is from: " + skinPath);
			return;
		}
		mSkinPath = skinPath;
		mSystemSkinContext.attachResource(resources, packageName);
	}

	@Override
	public void saveSkinPath(Context context, String skinPath) {
		mSkinPath = skinPath;
		// Persistence is delegated to the SkinConfig held by SkinConfigHolder, which init sets up.
		SkinConfigHolder.INSTANCE.get().saveSkinPath(context, skinPath);
	}

	@Override
	public boolean isDefaultSkin(Context context) {
		return SkinConfigHolder.INSTANCE.get().isDefaultSkin(context);
	}

	@Override
	public boolean isDefaultSkin() {
		// The context-free variant checks against the system skin context's base context.
		return SkinConfigHolder.INSTANCE.get().isDefaultSkin(mSystemSkinContext.getBaseContext());
	}

	@Override
	public String getCustomSkin(Context context) {
		return SkinConfigHolder.INSTANCE.get().getCustomSkinPath(context);
	}

	@Override
	public SkinContext getSystemSkinContext() {
		return mSystemSkinContext;
	}

	@Override
	public void addSkinChangeableView(Context context, View v, String attr, int currentResColor) {
		// A context with no Skin makes this throw, so only skinned activities may register views.
		Skin skin = Skin.getSkin(context);
		// 所有换肤的Activity都要继承SkinActivityImpl
		if (skin == null) {
			throw new IllegalArgumentException("Activity must implement SkinActivityImpl");
		}
		skin.addSkinChangeableView(context, v, attr, currentResColor);
	}
}
