/*
 * Hosts one settings page as a refreshable list. The page and title come from the launching
 * Intent, and rows load through a SettingPresenter that reports back through setList and error. A
 * root page also gets a logout footer whose visibility follows guest state; it updates on
 * LoginEvent and LogoutEvent from EventBus. Loading starts on the first onResume after initData
 * and again on the first resume after a login. Any resume with rows already loaded posts a
 * RefreshAllEvent. Clicking logout opens the logout page, and activities are finished after a
 * short delay posted to a Handler.
 */
package com.nd.setting.module.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.setting.base.BaseListActivity;
import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.event.entity.LoginEvent;
import com.nd.setting.event.entity.LogoutEvent;
import com.nd.setting.guide.GlobalHelper;
import com.nd.setting.guide.SettingComponent;
import com.nd.setting.guide.SettingErrorHelper;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.module.setting.event.EventHelper;
import com.nd.setting.module.setting.event.entity.RefreshAllEvent;
import com.nd.setting.module.setting.presenter.SettingItem;
import com.nd.setting.module.setting.presenter.SettingPresenter;
import com.nd.setting.utils.ActivityUtils2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.elnerel.nd.social.settingui.R;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import utils.EventAspect;

/**
 * 设置页面模块活动
 */
public class SettingActivity extends BaseListActivity<SettingItem> {

	protected View mLogoutView;
	protected TextView mLogoutTv;

	protected SettingAdapter mAdapter;
	protected SettingPresenter mPresenter;
	protected String mTitle;
	protected SettingPageIdentifier mPageIdentifier;
	public boolean mIsRootPage;

	public static final int MSG_ACTIVITY_FINISH = 1;
	public static final int MSG_GUEST_ACTIVITY_FINISH = 2;
	public static final String OPEN_GUEST_MODE = "open_guest_mode";
	private static final String UC_COMPONENT_ID = "com.nd.sdp.uc_component";

	//屏蔽不需要注销的状态稍后finish 加Handler
	public static class DelayedHandler extends Handler {
		/**
		 * Holds the activity through a weak reference so a pending delayed message does not keep
		 * it alive. If the activity has been collected, the message is dropped.
		 */
		private WeakReference<Activity> activityRef;

		public DelayedHandler(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final Activity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
					case MSG_ACTIVITY_FINISH:
						activity.finish();
						break;

					// Guest-mode logout: the other activities were already finished on click, so
					// this opens the logout page from here and then closes this one.
					case MSG_GUEST_ACTIVITY_FINISH:
						AppFactory.instance().getIApfPage().goPageWithReturn(activity, "cmp://com.nd.sdp.uc_component/logout");
						activity.finish();
						break;
				}
			}
		}
	}
	private DelayedHandler delayedHandler;
	/**
	 * Set in initData and on LoginEvent, then cleared by the next onResume, so each setting
	 * triggers exactly one refresh.
	 */
	private boolean mIsNeedRefresh = false;

	@Override
	protected boolean forceOrientationPortrait() {
		return isRootPageNow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Unregistering and detaching assume initData has run, since initData is where
		// registration happens and the presenter is created.
		EventBus.getDefault().unregister(this);
		EventHelper.INSTANCE.destroyWhenActivityDestroy();
		mPresenter.detach();
		super.onDestroy();
	}

    @Override
    protected BaseListAdapter<SettingItem> getAdapter() {
        // Created on first use and then reused, so setList and handleLogoutView update the same
        // adapter the list shows.
        if (mAdapter == null) {
            mAdapter = new SettingAdapter(this);
        }
        return mAdapter;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_setting_activity;
    }

    @Override
    protected int getListViewId() {
        return R.id.setting_listView;
    }

    @Override
    protected String getPageTitle() {
        return mTitle;
    }

    @Override
    protected void initData() {
		delayedHandler = new DelayedHandler(this);
		EventBus.getDefault().register(this);
        mPresenter = new SettingPresenter();
        mPresenter.attach(this);
		mIsNeedRefresh = true;
    }

    @Override
    protected void initFooterView() {
        ListView listView = getListView();
        mLogoutView = LayoutInflater.from(this).inflate(R.layout.setting_setting_logout_layout, listView, false);
        mLogoutTv = (TextView) mLogoutView.findViewById(R.id.login_out);
        // Depends on mIsRootPage, which initIntent sets. The footer is inflated for every page but
        // attached only on the root page, and mLogoutTv is set either way so initListener can bind
        // it.
        if (mIsRootPage) {
            listView.addFooterView(mLogoutView);
			handleLogoutView();
        }
    }

    @Override
    protected void initIntent() {
		Intent intent = getIntent();
		// If the Intent carries no identifier, a default SettingPageIdentifier is used, and its
		// isRootPage result decides whether this is the root page.
		mPageIdentifier = (SettingPageIdentifier) intent.getSerializableExtra("SETTING.INTENT_KEY_PAGE_IDENTIFIER");
		if (mPageIdentifier == null) {
			mPageIdentifier = new SettingPageIdentifier();
		}

		mIsRootPage = mPageIdentifier.isRootPage();
		if (mIsRootPage) {
			mTitle = getString(R.string.setting_xy_setting); // 根页面标题写死
		} else {
			// Title order for sub-pages: the Intent title first, then the identifier's name, then
			// the same fixed string the root page uses.
			mTitle = intent.getStringExtra("SETTING.INTENT_KEY_TITLE");
			if (TextUtils.isEmpty(mTitle)) {
				mTitle = mPageIdentifier.getName();
			}

			if (TextUtils.isEmpty(mTitle)) {
				//避免标题为空 默认显示一个标题
				mTitle = getString(R.string.setting_xy_setting);
			}
		}
    }

    @Override
    protected void initListener() {
        mLogoutTv.setOnClickListener(new View.OnClickListener() { //点击注销
            @Override
            public void onClick(View v) {
				//点击注销 并且开启游客模式 则finish剩余Activity
				IConfigBean ucConfigBean = SettingComponent.getConfigBeanById(UC_COMPONENT_ID);
				// The guest-mode flag comes from the user-center component's config and defaults
				// to false when no config is found.
				if (ucConfigBean != null && ucConfigBean.getPropertyBool(OPEN_GUEST_MODE, false)) {
					cloaseAllOtherActivity();
					// The logout page is opened 100 ms after the other activities are asked to
					// finish.
					delayedHandler.sendEmptyMessageDelayed(MSG_GUEST_ACTIVITY_FINISH, 100);
				} else {
					AppFactory.instance().getIApfPage().goPageWithReturn(SettingActivity.this, "cmp://com.nd.sdp.uc_component/logout");
					// The logout page opens at once, and this page finishes 300 ms later.
					delayedHandler.sendEmptyMessageDelayed(MSG_ACTIVITY_FINISH, 300);
				}

				EventAspect.statisticsEvent(SettingActivity.this, "social_setting_clickLogout", null);
			}
        });
    }

	@Override
	protected void onResume() {
		super.onResume();
		EventAspect.statisticsEvent(this, "social_setting_view", null);
		EventAspect.beginSession(this);
		EventAspect.startPage(this, SettingActivity.class.getName());

		if(mIsNeedRefresh){
			mIsNeedRefresh = false;
			doAutoRefreshData();
		}

		// RefreshAllEvent is posted only when rows are already shown, so on the first resume of an
		// empty page only the load above starts.
		if(mList != null && mList.size() > 0){
			EventBus.getDefault().post(new RefreshAllEvent());
		}
	}

	@Override
	protected void onPause() {
		EventAspect.endSession(this);
		EventAspect.endPage(this, SettingActivity.class.getName());
		super.onPause();
	}

	@Override
	protected void onListViewRefresh(boolean byPullToRefresh) {
		// Every refresh reloads the same identifier, so a root page's first load produces two list
		// updates.
		mPresenter.getPageSettings(mPageIdentifier);
	}

    @Override
    public void setList(List<SettingItem> mList) {
        this.mList = mList;
        // Keeps mList for the onResume check and for handleLogoutView, which passes it to the
        // adapter again.
        mAdapter.setList(mList);
    }

	@Override
	public void error(Throwable ex) {
		SettingErrorHelper.show(ex, R.string.setting_page_loading_failed);
	}

	/**
	 * 处理onResume刷新
	 */
	protected void doAutoRefreshData() {
		mListView.doAutoRefresh();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(LoginEvent event) {
		// A login changes which entries pass the guest and third-party filters. The list therefore
		// reloads on the next resume, while the footer updates immediately.
		mIsNeedRefresh = true;
		handleLogoutView();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(LogoutEvent event) {
		handleLogoutView();
	}

	private void handleLogoutView() {
		// Any exception here is caught and ignored, so a login or logout event never ends the
		// page.
		try{
			if (!GlobalHelper.INSTANCE.isGuest()) {
				mLogoutTv.setVisibility(View.VISIBLE);
			}else{
				mLogoutTv.setVisibility(View.GONE);
			}
			// Setting the same list again only redraws the existing rows; it does not filter them
			// again.
			mAdapter.setList(mList);
		}catch (Exception e){
			//do nothing..
		}
	}

	/**
	 * 关闭本页面之外所有页面
	 */
	private void cloaseAllOtherActivity() {
		try {
			List<Activity> activityList = ActivityUtils2.getActivities(AppFactory.instance().getIApfApplication().getApplicationContext());
			String settingName = this.getClass().getName();
			for (Activity activity : activityList) {
				// Matching by class name spares every instance of this activity's class, such as
				// parent settings pages, and finishes all the others.
				if (activity.getClass().getName().equals(settingName)) {
					continue;
				}
				activity.finish();
			}
		} catch (Exception e) {
			// A failure stops the loop and is only logged, so any activities not yet reached stay
			// open.
			Logger.e(SettingActivity.class, e.getMessage());
		}
	}
}
