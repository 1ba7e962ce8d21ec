/*
 * Hosts the share panel in a transparent activity and receives the results of third-party shares.
 * The static start methods pack the ShareObject, menu flags, custom menus, panel position and
 * full-screen flag into an Intent. onCreate reads them back, lets saved state override the
 * ShareObject and both flags, and passes a MyShareListener to ShareBox, which swaps ShareFragment
 * or MoreFragment into panel_layout. Event-bus events finish the activity or hide the panel. Weibo
 * and QQ results arriving through onNewIntent or onActivityResult show a toast, and in most
 * branches the activity then finishes.
 */
package com.nd.android.socialshare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.android.socialshare.R;
import com.nd.android.socialshare.ShareBox;
import com.nd.android.socialshare.ShareObject;
import com.nd.android.socialshare.bean.SocialShareCustomMenu;
import com.nd.android.socialshare.bean.SocialShareMenu;
import com.nd.android.socialshare.config.ShareComponent;
import com.nd.android.socialshare.direct.DirectShareFactory;
import com.nd.android.socialshare.sdk.utils.ToastUtil;
import com.nd.commonResource.activity.SocialBaseCompatActivity;
import com.nd.sdp.android.dlna.extenral.inter.IFloatViewStateListener;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends SocialBaseCompatActivity implements ShareFragment.SocialShareClick, WbShareCallback,
		IFloatViewStateListener {
	/**
	 * Intent extra keys; onSaveInstanceState reuses the first three as saved-state keys.
	 */
	private static final String KEY_SHARE_OBJECT = "KEY_SHARE_OBJECT";
	private static final String KEY_SHOW_SOCIAL_SHARE = "KEY_SHOW_SOCIAL_SHARE";
	private static final String KEY_SHOW_CMP_SHARE = "KEY_SHOW_CMP_SHARE";
	private static final String KEY_CUSTOM_MENUS = "KEY_CUSTOM_MENUS";
	private static final String KEY_ITEM_CLICKED = "KEY_ITEM_CLICKED";
	private static final String KEY_PANEL_POSITION = "KEY_PANEL_POSITION";
	private static final String KEY_IS_FULLSCREEN = "KEY_IS_FULLSCREEN";
	private static final String KEY_NEED_TOAST = "KEY_NEED_TOAST";
	/**
	 * Plain static ints compared by value; MoreFragment treats every value other than
	 * PANEL_POSITION_BOTTOM as the right-side panel.
	 */
	public static int PANEL_POSITION_RIGHT = 1;
	public static int PANEL_POSITION_BOTTOM = 0;
	/**
	 * Request code matched in onActivityResult to forward an authorize result and finish.
	 */
	private static final int SHARE_WEIBO_REQUEST_CODE = 5668;
	private ShareObject mShareObject;
	private MyShareListener myShareListener;
	private SocialShareCustomMenu mSocialShareCustomMenu;

	private boolean mbShowSocialShare;
	private boolean mbShowCmpShare;
	private int mPanelPosition;

	/**
	 * 
	 * 
	 * @param activity
	 *            上下文context
	 * @param shareObject
	 *            分享需要的ShareObject
	 * @param bShowSocialShare
	 *            是否显示社会化分享菜单
	 * @param bShowCmpShare
	 *            是否显示组件间分享菜单
	 */
	public static void start(Context activity, ShareObject shareObject,
			boolean bShowSocialShare, boolean bShowCmpShare) {
		// Uses no custom menus, panel position 0 (the value of PANEL_POSITION_BOTTOM) and no full
		// screen.
		start(activity, shareObject, bShowSocialShare, bShowCmpShare, null, 0, false);
	}

	public static void start(Context activity, ShareObject shareObject,
			boolean bShowSocialShare, boolean bShowCmpShare, SocialShareCustomMenu shareCustomMenu, int panelPosition, boolean isFullScreen) {
		// With both menus switched off there is nothing to show, so it only logs and no activity
		// is started.
		if (!bShowSocialShare && !bShowCmpShare) {
			Logger.e("ShareActivity", "社会化分享和组件间分享都关闭了，请检查配置");
			return;
		}
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra(KEY_SHARE_OBJECT, shareObject);
		intent.putExtra(KEY_SHOW_SOCIAL_SHARE, bShowSocialShare);
		intent.putExtra(KEY_SHOW_CMP_SHARE, bShowCmpShare);
		intent.putExtra(KEY_CUSTOM_MENUS, shareCustomMenu);
		intent.putExtra(KEY_PANEL_POSITION, panelPosition);
		intent.putExtra(KEY_IS_FULLSCREEN, isFullScreen);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The window is widened to full width and the full-screen flag is set before
		// setContentView, so the layout is inflated into the final window shape.
		params.width= WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
		if (getIntent().getBooleanExtra(KEY_IS_FULLSCREEN, false)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(R.layout.share_activity);
		mShareObject = (ShareObject) getIntent().getSerializableExtra(KEY_SHARE_OBJECT);
		mbShowSocialShare = getIntent().getBooleanExtra(KEY_SHOW_SOCIAL_SHARE, true);
		mbShowCmpShare = getIntent().getBooleanExtra(KEY_SHOW_CMP_SHARE, true);
		mSocialShareCustomMenu = (SocialShareCustomMenu) getIntent().getSerializableExtra(KEY_CUSTOM_MENUS);
		mPanelPosition = getIntent().getIntExtra(KEY_PANEL_POSITION, PANEL_POSITION_BOTTOM);
		// Runs after the Intent reads so that, on recreation, the saved ShareObject and flags
		// replace the Intent values; the panel position and custom menus always come from the
		// Intent.
		getBundle(savedInstanceState);
		// Created before init because init hands this listener to ShareBox.
		myShareListener = new MyShareListener(this);
		init();
		setTitle(R.string.share_read_share);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A Weibo share result arrives as a new Intent; doResultIntent dispatches it to one of the
		// onWbShare callbacks below, each of which shows a toast and finishes.
		WbShareHandler shareHandler = new WbShareHandler(this);
		shareHandler.doResultIntent(intent, this);
	}

	@Override
	public void onWbShareSuccess() {
		ToastUtil.show(R.string.umeng_share_success);
		finish();
	}

	@Override
	public void onWbShareFail() {
		ToastUtil.show(R.string.umeng_share_failed);
		finish();
	}

	@Override
	public void onWbShareCancel() {
		ToastUtil.show(R.string.umeng_share_cancel);
		finish();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_SHARE_OBJECT, mShareObject);
		outState.putBoolean(KEY_SHOW_SOCIAL_SHARE, mbShowSocialShare);
		outState.putBoolean(KEY_SHOW_CMP_SHARE, mbShowCmpShare);
	}

	private void getBundle(Bundle savedInstanceState) {
		// Does nothing on a first launch, when there is no saved state.
		if (savedInstanceState != null) {
			mShareObject = (ShareObject) savedInstanceState.getSerializable(KEY_SHARE_OBJECT);
			mbShowSocialShare = savedInstanceState.getBoolean(KEY_SHOW_SOCIAL_SHARE, true);
			mbShowCmpShare = savedInstanceState.getBoolean(KEY_SHOW_CMP_SHARE, true);
		}
	}

	private void init() {
		ShareBox.getInstance().init(this, mShareObject, mbShowSocialShare// 是否显示中文社会化分享
				, mbShowCmpShare// 是否显示组件间分享
				, myShareListener, mSocialShareCustomMenu);
		// Registered here and unregistered in onDestroy, so the receiver's finish and dismiss
		// calls only reach a live activity.
		EventBus.registerReceiver(mEventReceiver, "EVENTBUS_EXIST", "EVENTBUS_DISMISS_PANEL");
	}

	private EventReceiver mEventReceiver = new EventReceiver<MapScriptable>() {
		@Override
		public void onEvent(String eventName, MapScriptable data) {
			// "EVENTBUS_EXIST" is posted by MoreFragment's shade and Cancel taps.
			if (eventName.equals("EVENTBUS_EXIST")) {
				finish();
			} else if (eventName.equals("EVENTBUS_DISMISS_PANEL")) {
				// Hides the panel container but keeps the activity open.
				myShareListener.dismiss();
			}
		}

	};

	@Override
	public void onClick(SocialShareMenu menu) {
		DirectShareFactory ShareFactory = new DirectShareFactory(this,
				"shareInApp",
				mShareObject,
				menu,
				null, null);

		ShareFactory.startShare();
	}

	@Override
	protected void initTheme() {
		setTheme(R.style.share_transparent_activity);
	}

	/**
	 * Holds the activity only weakly, so the listener kept by ShareBox does not keep the activity
	 * reachable; each method does nothing once the activity has been collected.
	 */
	private static class MyShareListener implements ShareBox.SharePanelListener {
		private WeakReference<ShareActivity> reference;

		public MyShareListener(ShareActivity activity) {
			reference = new WeakReference<>(activity);
		}

		@Override
		public void showSocialPanel() {
			ShareActivity activity = reference.get();
			if (activity != null) {
				activity.findViewById(R.id.panel_layout).setVisibility(View.VISIBLE);
				FragmentManager fm = activity.getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();

				// Passes an empty list, so this ShareFragment gets no extra menus.
				ShareFragment shareFragment = ShareFragment.getInstance(new ArrayList<SocialShareMenu>(), activity.mPanelPosition);
				// replace removes whatever fragment panel_layout held before, so only one panel is
				// shown at a time.
				ft.replace(R.id.panel_layout, shareFragment);
				ft.commit();
			}
		}

		@Override
		public void showBothPanel() {
			ShareActivity activity = reference.get();
			if (activity != null) {
				activity.findViewById(R.id.panel_layout).setVisibility(View.VISIBLE);
				FragmentManager fm = activity.getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();

				ShareFragment shareFragment = ShareFragment.getInstance(getMorePanelList(activity), activity.mPanelPosition);
				ft.replace(R.id.panel_layout, shareFragment);
				ft.commit();
			}
		}

		@Override
		public void showMorePanel() {
			ShareActivity activity = reference.get();
			if (activity != null) {
				activity.findViewById(R.id.panel_layout).setVisibility(View.VISIBLE);
				FragmentManager fm = activity.getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();

				List<SocialShareMenu> menuList = getMorePanelList(activity);
				MoreFragment shareFragment = MoreFragment.getInstance(menuList, activity.mShareObject, activity.mPanelPosition);
				ft.replace(R.id.panel_layout, shareFragment);
				ft.commit();
			}
		}

		/**
		 * Builds a new list on each call: the configured social menus first, then any custom
		 * component menus. A null custom menu or a null custom list just leaves the social menus.
		 */
		private List<SocialShareMenu> getMorePanelList(ShareActivity activity) {
			List<SocialShareMenu> menuList = new ArrayList<>();
			menuList.addAll(ShareComponent.getSocialShareMenuList());
			if (activity.mSocialShareCustomMenu != null && activity.mSocialShareCustomMenu.getCustomCmpMenuList() != null) {
				menuList.addAll(activity.mSocialShareCustomMenu.getCustomCmpMenuList());
			}
			return menuList;
		}

		@Override
		public void dismiss() {
			ShareActivity activity = reference.get();
			if (activity != null) {
				activity.findViewById(R.id.panel_layout).setVisibility(View.GONE);
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result passes through Tencent first with a default listener, before the
		// request-code checks.
		Tencent.onActivityResultData(requestCode, resultCode, data, new DefaultUiListener());
		// QQ / QZone share request codes
		if (requestCode == 10103 || requestCode == 10104
				|| requestCode == 11103
				|| requestCode == 11104) {
			// Each outcome finishes the activity; onWarning does so without a toast.
			Tencent.handleResultData(data, new IUiListener() {
				@Override
				public void onComplete(Object o) {
					ToastUtil.show(R.string.umeng_share_success);
					finish();
				}

				@Override
				public void onError(UiError uiError) {
					ToastUtil.show(R.string.umeng_share_failed);
					finish();
				}

				@Override
				public void onCancel() {
					ToastUtil.show(R.string.umeng_share_cancel);
					finish();
				}

				@Override
				public void onWarning(int i) {
					finish();
				}
			});
		}
		// Also runs when the Tencent branch matched, so one result can reach both handlers.
		WbShareHandler shareHandler = ShareBox.getInstance().getSsoHandler();
		if (shareHandler != null) {
			shareHandler.doResultIntent(data, this);
		}
		// The activity finishes whatever the result code; the authorize event carrying the request
		// code, result code and data is sent only on RESULT_OK.
		if (requestCode == SHARE_WEIBO_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				MapScriptable<String, Object> passParams = new MapScriptable<>();
				passParams.put("share_request_code", requestCode);
				passParams.put("share_result_code", resultCode);
				passParams.put("share_data", data);
				AppFactory.instance().triggerEvent(this, "event_authorize_callback", passParams);
			}
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.unregisterReceiver(mEventReceiver);
	}

	@Override
	public boolean isHideFloatView() {
		// Always reports true to the floating-view state interface, whatever the activity's state.
		return true;
	}
}
