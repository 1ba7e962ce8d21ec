/*
 * Loads a skin package on a background thread and reports the outcome on the main thread.
 * doInBackground picks the skin path. It first asks SkinContextFactory for cached resources;
 * failing that, it builds a Resources over the skin file through a reflected
 * AssetManager.addAssetPath call, wraps it with the skin's package name and stores it in
 * SkinResources. Either way, postAtFront queues a runnable at the head of the main looper. That
 * runnable hands the path, resources and package name to SkinManager and then calls the listener;
 * onPreExecute calls onStart before all of this.
 */
package com.nd.android.skin.loaderimpl;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.skin.loader.ResourcesWrapper;
import com.nd.android.skin.loader.SkinContext;
import com.nd.android.skin.loader.SkinManager;
import com.nd.android.skin.loader.context.SkinContextFactory;
import com.nd.android.skin.setting.SkinResources;
import com.nd.android.skin.util.PackageUtils;

import java.io.File;

public class SkinChangeTask extends AsyncTask<String, Void, Boolean> {

	private long beginTimeMillis = 0L;
	private Context mContext;
	private ILoaderListener mLoaderListener;
	private String mPackageName;
	private Resources mResources;
	private String mSkinPath;

	public SkinChangeTask(Context context, ILoaderListener iLoaderListener) {
		// The application context is kept so the task never holds an Activity; a null context is
		// stored as null.
		Context appContext = context;
		if (appContext != null)
			appContext = context.getApplicationContext();
		this.mContext = appContext;
		this.mLoaderListener = iLoaderListener;
	}

	protected Boolean doInBackground(String... skinPaths) {
		try {
			Log.i("SkinChangeTask", "换肤路径长度是" + skinPaths.length);
			// A missing or empty argument falls back to the "default_skin_path" name, so execute()
			// with no arguments loads that name.
			this.mSkinPath = "default_skin_path";
			if ((skinPaths.length > 0) && (!TextUtils.isEmpty(skinPaths[0])))
				this.mSkinPath = skinPaths[0];
			// A cached hit returns early without touching the file system.
			SkinContext skinContext = SkinContextFactory.getInstance().createByCachedResources(this.mContext, this.mSkinPath);
			if (null != skinContext) {
				this.mResources = skinContext.getResources();
				this.mPackageName = skinContext.getPackageName();
				postAtFront(true);
				return Boolean.valueOf(true);
			}

			// A path that is not an existing file, such as the default name with no cache entry,
			// is reported as a failure.
			if (new File(this.mSkinPath).exists()) {
				// addAssetPath is reached by reflection; any reflection error lands in the catch
				// below and is reported as a failure.
				AssetManager assetManager = AssetManager.class.newInstance();
				AssetManager.class.getMethod("addAssetPath",
						new Class[] { String.class }).invoke(assetManager, new Object[] { this.mSkinPath });
				Resources resources = this.mContext.getResources();
				// The app's display metrics and configuration are reused so skin resources resolve
				// qualifiers the same way as the app.
				Resources skinResources = new Resources(assetManager, resources.getDisplayMetrics(),
						resources.getConfiguration());
				this.mPackageName = PackageUtils.getPackageName(this.mContext, this.mSkinPath);
				this.mResources = new ResourcesWrapper(skinResources, this.mPackageName);
				// The wrapped resources are stored under the skin path.
				SkinResources.INSTANCE.put(this.mSkinPath, this.mResources);
				postAtFront(true);
				return Boolean.valueOf(true);
			}
			postAtFront(false);
		} catch (Exception e) {
			e.printStackTrace();
			postAtFront(false);
		}

		return Boolean.valueOf(false);
	}

	/**
	 * The fields read here are all written in doInBackground before this is posted. At the front
	 * of the queue, the runnable runs ahead of other pending main-thread messages; true notifies
	 * SkinManager and then calls onSuccess, while false calls only onFailed.
	 */
	private void postAtFront(final boolean result) {
		new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new Runnable() {
			public void run() {
				System.currentTimeMillis();
				if (result) {
					SkinManager.getInstance().notifySkinUpdate(SkinChangeTask.this.mSkinPath, SkinChangeTask.this.mResources,
							SkinChangeTask.this.mPackageName);
					if (SkinChangeTask.this.mLoaderListener != null)
						SkinChangeTask.this.mLoaderListener.onSuccess();
				} else if (SkinChangeTask.this.mLoaderListener != null) {
					SkinChangeTask.this.mLoaderListener.onFailed();
				}
			}
		});
	}

	/**
	 * Nothing happens here because the result is already delivered by postAtFront.
	 */
	protected void onPostExecute(Boolean result) {
	}

	protected void onPreExecute() {
		if (null != this.mLoaderListener)
			this.mLoaderListener.onStart();
		this.beginTimeMillis = System.currentTimeMillis();
	}
}
