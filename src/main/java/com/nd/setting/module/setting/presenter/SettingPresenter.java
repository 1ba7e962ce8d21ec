/*
 * Turns a SettingPage into the flat list of header and entry rows that a list view shows, and
 * drives loading for an attached IListView. getPageSettings subscribes an Observable that loads
 * and builds on the io scheduler and delivers on the Android main thread. The subscriber shows
 * progress, pushes each list to the view and hides progress. The first load of a root page emits
 * twice: first from getSettingPage called with true, then from the plain call. mHasLoadedCache
 * limits that double emission to once per presenter. A RejectedExecutionException makes the same
 * work run again through a RequestCommand.
 */
package com.nd.setting.module.setting.presenter;

import android.text.TextUtils;

import com.nd.setting.base.BasePresenter;
import com.nd.setting.base.IListView;
import com.nd.setting.guide.GlobalHelper;
import com.nd.setting.models.bean.SettingCategory;
import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.setting.module.setting.helper.SettingPageHelper;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<IListView<SettingItem>> {
    /**
     * Set before the first root-page load runs, so later root loads take the single-emission path
     * even if that first load throws.
     */
    private boolean mHasLoadedCache;

    /**
     * 构建设置页面数据
     */
    private List<SettingItem> buildSettingItems(SettingPage page) {
        // Returns null rather than an empty list, and that null reaches the view's setList
        // unchanged.
        if (page == null || page.getCategories() == null) {
            return null;
        }

        boolean hasIcon = false;
        List<SettingItem> items = new ArrayList<>();
        for (SettingCategory category : page.getCategories()) {
            if (category.getItems() == null) {
                continue;
            }
            // Kept entries are counted first so the loop below can mark the last kept entry;
            // removed entries must not count toward it.
            int categoryItemSize = 0;
            for (SettingCategoryItem keptItem : category.getItems()) {
                if (!isRemoveSpecialItem(keptItem)) {
                    categoryItemSize++;
                }
            }
            int i = 0;
            for (SettingCategoryItem categoryItem : category.getItems()) {
                if (isRemoveSpecialItem(categoryItem)) {
                    continue;
                }

                SettingItem settingItem = new SettingItem(SettingItem.TYPE_SETTING_ITEM, categoryItem);
                // i counts only kept entries. In a category of three where the middle one is
                // removed, the first entry is marked first and the third is marked last. A single
                // kept entry is marked both first and last.
                if (i == 0) {
                    settingItem.setFirstItem(true);
                }
                if (i == categoryItemSize - 1) {
                    settingItem.setLastItem(true);
                }
                items.add(settingItem);
                if (categoryItem != null && !TextUtils.isEmpty(categoryItem.getIconUrl()) ) {
                    hasIcon = true;
                }
                i++;
            }
            // The header goes directly before this category's entries. For example, with 4 rows
            // already present and 2 kept entries, the list now holds 6 and the header is inserted
            // at 6 - 2 = 4. A category whose entries are all removed gets no header.
            if (category.getItems() != null && categoryItemSize > 0) {
                int mIndex = 0;
                if (items.size() >= categoryItemSize) {
                    mIndex = items.size() - categoryItemSize;
                } else {
                    mIndex = items.size() - categoryItemSize;
                }
                items.add(mIndex, new SettingItem(SettingItem.TYPE_SETTING_CATEGORY, category));
            }
        }

        // One icon anywhere on the page turns the left icon on for every row, headers included.
        for (SettingItem item : items) {
            item.setShowLeftIcon(hasIcon);
        }

        return items;
    }

    /**
     * 获取设置页面数据 不用rxjava
     */
    private void getPageSettingsWithBakMethod(final SettingPageIdentifier identifier) {
        if (mView == null) {
            return;
        }
        mView.showProgress(null);

        // Does the same page load and build as the Observable path, but runs through
        // RequestCommand instead of the Rx schedulers.
        new RequestCommand<List<SettingItem>>() {
            @Override
            public List<SettingItem> execute() throws Exception {
                SettingPage page = SettingPageHelper.INSTANCE.getSettingPage(identifier);
                return buildSettingItems(page);
            }
        }.post(new CommandCallback<List<SettingItem>>() {
            @Override
            public void onFail(Exception e) {
                if (mView == null) {
                    return;
                }

                mView.hideProgress();
                mView.error(e);
            }

            @Override
            public void onSuccess(List<SettingItem> settingItems) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
                mView.setList(settingItems);
            }
        });
    }

    /**
     * 获得根据pageid查询到的Observable
     */
    private Observable<List<SettingItem>> getSettingsObservable(final SettingPageIdentifier identifier) {
        return Observable.create(new Observable.OnSubscribe<List<SettingItem>>() {
            @Override
            public void call(Subscriber<? super List<SettingItem>> subscriber) {
                try {
                    if (identifier.isRootPage() && !mHasLoadedCache) {
                        mHasLoadedCache = true;

                        SettingPage settingPage = SettingPageHelper.INSTANCE.getSettingPage(identifier, true);
                        List<SettingItem> items = buildSettingItems(settingPage);
                        subscriber.onNext(items);

                        // The second list reaches the view through a second setList call and
                        // replaces the first list.
                        settingPage = SettingPageHelper.INSTANCE.getSettingPage(identifier);
                        items = buildSettingItems(settingPage);
                        subscriber.onNext(items);
                    } else {
                        SettingPage settingPage = SettingPageHelper.INSTANCE.getSettingPage(identifier);
                        List<SettingItem> items = buildSettingItems(settingPage);
                        subscriber.onNext(items);
                    }

                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any exception ends the stream here. If the cached root list was already
                    // emitted and the fresh load fails, the cached list stays on screen and an
                    // error is shown.
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private Observer<? super List<SettingItem>> getSettingsSubscriber(final SettingPageIdentifier identifier) {
        return new Subscriber<List<SettingItem>>() {
            @Override
            public void onCompleted() {
                if (mView == null) {
                    return;
                }

                mView.hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null) {
                    return;
                }
                // Progress stays shown in this branch, because the fallback shows it again and
                // hides it once its own result arrives.
                if (e != null && e instanceof RejectedExecutionException) {
                    getPageSettingsWithBakMethod(identifier);
                } else {
                    mView.hideProgress();
                    mView.error(e);
                }
            }

            @Override
            public void onStart() {
                if (mView == null) {
                    return;
                }
                // Runs when the subscription starts, before any loading happens.
                mView.showProgress(null);
            }

            @Override
            public void onNext(List<SettingItem> items) {
                if (mView == null) {
                    return;
                }
                // Progress is hidden after each list, so the cached root list already clears the
                // spinner before the fresh list arrives.
                mView.setList(items);
                mView.hideProgress();
            }
        };
    }

    /**
     * 特殊处理是否移除某个项
     */
    private boolean isRemoveSpecialItem(SettingCategoryItem categoryItem) {
        // A null entry is kept. It later becomes a row with null data and no flags set.
        if (categoryItem == null) {
            return false;
        }

        // The guest check and the third-party check are independent; failing either one removes
        // the entry.
        boolean showInGuest = categoryItem.isShowInGuest();
        boolean showInThirdLogin = categoryItem.isShowInThirdLogin();

        //是游客，并且这个页面不允许游客访问
        if (GlobalHelper.INSTANCE.isGuest() && !showInGuest) {
            return true;
        }
        //第三方登录，但这个页面不允许第三方登录访问
        if (GlobalHelper.INSTANCE.is3rdLogin() && !showInThirdLogin) {
            return true;
        }
        return false;
    }

    /**
     * 获取setting页面中的数据
     */
    public void getPageSettings(SettingPageIdentifier identifier) {
        // The new subscription is stored in mSubscription and replaces any earlier one held there.
        mSubscription = getSettingsObservable(identifier).subscribe(getSettingsSubscriber(identifier));
    }
}
