/*
 * Lists shortcut candidates and adds the tapped one to the home screen. initData attaches a
 * ShortcutListPresenter and starts the list's auto refresh, and the refresh callback asks the
 * presenter to load data; setList replaces the list shown by the adapter, and error shows a
 * loading-failure toast. A tapped item goes to ShortcutHelper.createShortcut, and its result is
 * observed on the main thread and reported as a toast. Creation subscriptions are collected so
 * onDestroy can unsubscribe them before it detaches the presenter.
 */
package com.nd.setting.module.shortcut.view;

import setting.sdk.internal.core.shortcut.helper.ShortcutHelper;
import setting.sdk.internal.core.shortcut.presenter.ShortcutListPresenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.nd.setting.base.BaseListActivity;
import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.utils.ToastHelper;
import com.elnerel.nd.social.settingui.R;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ShortcutListActivity extends BaseListActivity<SettingCategoryItem> {

    private static final String TAG = ShortcutListActivity.class.getSimpleName();

    private ShortcutListAdapter adapter;
    private ShortcutListPresenter presenter;

    private String pageTitle;
    /**
     * Set to false when an auto refresh is requested and to true when onListViewRefresh runs.
     */
    private boolean autoRefreshing = true;
    /**
     * Holds every shortcut-creation subscription so all of them can be cancelled together in
     * onDestroy.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int getContentViewLayout() {
        return R.layout.setting_shortcut_list_activity;
    }

    @Override
    protected void initIntent() {
        // Falls back to the localized add-to-desktop title when the caller passes none.
        pageTitle = getIntent().getStringExtra("SETTING.INTENT_KEY_TITLE");
        if (TextUtils.isEmpty(pageTitle)) {
            pageTitle = getString(R.string.setting_title_add_to_desktop);
        }
    }

    @Override
    protected void initData() {
        presenter = new ShortcutListPresenter();
        presenter.attach(this);
        doAutoRefreshData();
    }

    protected void doAutoRefreshData() {
        autoRefreshing = false;
        mListView.doAutoRefresh();
    }

    @Override
    public void initView() {
        // The adapter is created before super.initView so getAdapter does not return null if the
        // base class asks for it there.
        adapter = new ShortcutListAdapter(this);
        super.initView();
    }

    @Override
    protected BaseListAdapter<SettingCategoryItem> getAdapter() {
        return adapter;
    }

    @Override
    protected int getListViewId() {
        return R.id.shortcut_listView;
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void setList(List<SettingCategoryItem> list) {
        // mList and the adapter share the same list, so the index used in onListViewItemClick
        // matches the rows on screen.
        mList = list;
        adapter.setList(mList);
    }

    @Override
    protected String getPageTitle() {
        return pageTitle;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending createShortcut results from showing toasts after the
        // activity is gone; the presenter is detached afterwards.
        subscriptions.unsubscribe();
        presenter.detach();
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes mList directly.
        onShortcutClick(mList.get(position));
    }

    @Override
    protected void onListViewRefresh(boolean isAutoRefresh) {
        this.autoRefreshing = true;
        // Passes true to loadData for every refresh, whether it is automatic or triggered by the
        // user.
        presenter.loadData(true);
    }

    @Override
    public void error(Throwable e) {
        ToastHelper.showToast(getString(R.string.setting_shortcut_loading_failed));
    }

    public void onShortcutClick(SettingCategoryItem item) {
        addShortcut(item);
    }

    public void addShortcut(final SettingCategoryItem item) {
        // ShortcutHelper gets the item's name, target and icon URL plus
        // ShortcutBridgeActivity.class, the activity that reads ShortcutHelper's title and URL
        // extras.
        subscriptions.add(ShortcutHelper.createShortcut(this, item.getName(),
                item.getTarget(), item.getIconUrl(), ShortcutBridgeActivity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShortcutHelper.CreateResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error and an unrecognised result share the same failure toast.
                        Log.e(TAG, "onShortcutItemClick, shortcut creation is failed with exception: " + e.getMessage(), e);
                        ToastHelper.showToast(getString(R.string.setting_create_shortcut_failed_on_home_screen));
                    }

                    @Override
                    public void onNext(ShortcutHelper.CreateResult createResult) {
                        // The checks run in order: success, then an existing shortcut matched by
                        // intent, then one matched by title; both existing cases show the same
                        // toast and differ only in the log line.
                        if (createResult.isSucceed()) {
                            ToastHelper.showToast(getString(R.string.setting_add_shortcut_to_home_succeed));
                        } else if (createResult.isExistsWithIntent()) {
                            Log.i(TAG, "onShortcutItemClick, shortcut exists with intent");
                            ToastHelper.showToast(getString(R.string.setting_shortcut_exists_on_home_screen));
                        } else if (createResult.isExistsWithTitle()) {
                            Log.i(TAG, "onShortcutItemClick, shortcut exists with title");
                            ToastHelper.showToast(getString(R.string.setting_shortcut_exists_on_home_screen));
                        } else {
                            Log.w(TAG, "onShortcutItemClick, shortcut creation is failed weird.");
                            ToastHelper.showToast(getString(R.string.setting_create_shortcut_failed_on_home_screen));
                        }
                    }
                }));
    }
}
