/*
 * Hosts one plugin page. onCreate creates a fixed-id container, reads the page URI from the
 * intent, sets the orientation, shows a loading dialog and starts a background task. The task
 * finds the light component by the URI's host and builds its config. On the main thread,
 * onLightComponentReady resolves the URI against the component's page controller config. For the
 * "react" protocol it puts a PluginReactFragment into the container, and the fragment then reports
 * back through loadCompleted, reload and invokeDefaultOnBackPressed. The activity also acts as the
 * system proxy for the page: it adds frames to the container and holds a single result callback.
 */
package com.nd.smartcan.appfactory.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.android.loadingview.ProgressDialog;
import com.nd.android.react.wrapper.core.ndbridge.ISystemProxy;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.common.ReactLightConfig;
import com.nd.smartcan.appfactory.script.config.LightConfigManager;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightComponentList;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.utils.ReactUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

public class PluginActivity extends FragmentActivity implements IPluginActivity, ISystemProxy, IKeyEventInterface {
	public static final String TAG = PluginActivity.class.getName();
	public static final String INTENT_URI = "intent_uri";
	/**
	 * The container's view id. Fragment transactions target this id.
	 */
	private static final int CONTAINER_VIEW_ID = 777;
	private FrameLayout mContainerView;
	/**
	 * Holds one pending callback at a time. It is cleared after one delivery, so each
	 * startActivityForResult needs a fresh registration.
	 */
	private ActivityResultCallback mActivityResultCallback;

	private Fragment mCurFragment;
	private String mStrUri;
	/**
	 * Becomes true on the first key event dispatched through ndDispatchKeyEvent and is never
	 * reset. It then changes how the default back action behaves.
	 */
	private boolean mIsRunInContainer = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContainerView = new FrameLayout(this);
		mContainerView.setId(CONTAINER_VIEW_ID);
		setContentView(mContainerView);

		Intent intent = getIntent();
		mStrUri = intent.getStringExtra(INTENT_URI);

		//根据插件页面设置屏幕方向
		ReactUtils.setOrientation(this, PluginUtils.getWidgetPageIdFromPageUri(mStrUri));

		mLoadingDialog = new ProgressDialog(this,
				ProgressDialog.Style.SPIN_INDETERMINATE);
		// Stays visible until the fragment's onShow calls loadCompleted. If the init task yields
		// no component, it is dismissed when the task completes.
		mLoadingDialog.show();

		startInitTask(mStrUri);
	}

	@Override
	public void reload(LightAppComponent lightAppComponent) {
		// Shows the dialog again and reruns the same resolution with the new component. Because
		// the container is replaced, the old fragment is swapped out.
		mLoadingDialog.show();
		onLightComponentReady(lightAppComponent);
	}

	@Override
	public void loadCompleted() {
		mLoadingDialog.dismiss();
	}

	public void onLightComponentReady(LightAppComponent lightAppComponent) {
		// The component's config is cast to ReactLightConfig. Its page controller config turns
		// mStrUri into the concrete page URI whose protocol is checked next.
		String uri = PluginUtils.parsePlugin(mStrUri, ((ReactLightConfig) lightAppComponent.getLightConfig()).getPageControllerConfig());
		String protocol = ProtocolUtils.parseProtocol(uri);
		// Only the "react" protocol gets a fragment. Any other protocol leaves the container empty
		// and only stops the spinner.
		if ("react".equals(protocol)) {
			Fragment fragment = PluginReactFragment.getReactFragment(uri, lightAppComponent);
			// Assigned even when null. In that case back presses use the default behaviour.
			mCurFragment = fragment;
			if (null != fragment) {
				// Uses replace rather than add, so a reload does not stack a second fragment on
				// top of the first.
				getSupportFragmentManager().beginTransaction().replace(CONTAINER_VIEW_ID, fragment).commit();
			} else {
				mLoadingDialog.dismiss();
			}
		} else {
			Logger.e(TAG, uri + " isn't react protocol!");
			mLoadingDialog.dismiss();
		}
	}

	private void startInitTask(String strUri) {
		new LightComponentInitializeTask(this, strUri, new LightComponentReady() {
			@Override
			public void onLightComponentReady(LightAppComponent lightAppComponent) {
				PluginActivity.this.onLightComponentReady(lightAppComponent);
			}
		}).execute();
	}

	@Override
	public boolean ndDispatchKeyEvent(KeyEvent keyEvent) {
		// Key events arriving here come from a containing activity, so the flag is set before the
		// normal dispatch.
		mIsRunInContainer = true;
		return dispatchKeyEvent(keyEvent);
	}

	public void invokeDefaultOnBackPressed() {
		Activity activity = getParent();
		// Inside a container, back moves the whole task to the background instead of finishing
		// this activity. The parent must also implement IContainInterface.
		if (mIsRunInContainer && activity instanceof IContainInterface) {
			activity.moveTaskToBack(true);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is delegated to the fragment when there is one. The default behaviour is reached only through
		// invokeDefaultOnBackPressed.
		if (mCurFragment != null && mCurFragment instanceof PluginReactFragment) {
			((PluginReactFragment) mCurFragment).onBackPressed();
		} else {
			invokeDefaultOnBackPressed();
		}
	}

	//按下menu键走此方法
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only the menu key is forwarded to the fragment. Every other key takes the default
		// handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			if (mCurFragment != null && mCurFragment instanceof PluginReactFragment) {
				return ((PluginReactFragment) mCurFragment).onKeyUp(keyCode, event);
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void openFrame(View view, ViewGroup.LayoutParams layoutParams) {
		if (mContainerView != null) {
			mContainerView.addView(view, layoutParams);
		}
	}

	@Override
	public void openHardwareAccelerate() {
		if (mContainerView != null) {
			// The container check means this only acts after onCreate has run.
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
	}

	@Override
	public boolean registerMenu(Map<String, String> menu) {
		// Menus are not supported. Both registration calls report failure.
		return false;
	}

	@Override
	public boolean unRegisterMenu(String menuItemId) {
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that arrives when no callback is registered is dropped.
		if (mActivityResultCallback != null) {
			mActivityResultCallback.onActivityResult(requestCode, resultCode, data);
			mActivityResultCallback = null;
		}
	}

	@Override
	public void setActivityResultCallback(ActivityResultCallback activityResultCallback) {
		mActivityResultCallback = activityResultCallback;
	}

	@Override
	public Context getContext() {
		return this;
	}

	public interface LightComponentReady{
		void onLightComponentReady(LightAppComponent lightAppComponent);
	}

	/**
	 * Created in onCreate, so reload and loadCompleted must not be called before it.
	 */
	ProgressDialog mLoadingDialog;

	/**
	 * A static nested class, so it holds no implicit reference to the activity, only the context
	 * passed in.
	 */
	public static class LightComponentInitializeTask extends AsyncTask<Void, Void, LightAppComponent> {  //后台加载轻应用组件及其配置

		private Context mContext;
		private LightComponentReady mLightComponentReady;
		private String mStrUri;

		public LightComponentInitializeTask(Context context, String strUri, LightComponentReady lightComponentReady) {
			mContext = context;
			mLightComponentReady = lightComponentReady;
			// The prefix is added before parsing so the string can be read as a URI with a host.
			mStrUri = PluginUtils.addPrefixPlugin(strUri);
		}

		@Override
		protected LightAppComponent doInBackground(Void... voids) {
			LightAppComponent lightAppComponent = null;
			try {
				//按uri的host查找插件信息，先查类型1，找不到再查类型0
				String componentId = new URI(mStrUri).getHost();
				LightComponentList list = LightAppFactory.getInstance().getLightComponentList();
				LightComponent lightComponent = null;
				lightComponent = list.getItem(componentId, 1);
				if (null == lightComponent) {
					lightComponent = list.getItem(componentId, 0);
				}
				//config
				LightConfig lightConfig = LightConfigManager.create(mContext, lightComponent);

				lightAppComponent = new LightAppComponent(lightComponent, lightConfig);
			} catch (URISyntaxException e) {
				Logger.e(PluginActivity.class, "uri: " + mStrUri + " is invalid");
			}

			return lightAppComponent;
		}

		@Override
		protected void onPostExecute(LightAppComponent lightAppComponent) {
			// When nothing was built, the spinner is stopped through loadCompleted, but only if
			// the context is a PluginActivity.
			if (null != lightAppComponent) {
				mLightComponentReady.onLightComponentReady(lightAppComponent);
			} else if (mContext instanceof PluginActivity) {
				((PluginActivity) mContext).loadCompleted();
			}
		}

	}
}
