/*
 * Abstract group-settings screen. It reads a group id from the intent, asks a presenter for the
 * group detail, and builds a vertical list of setting blocks in mLlContent. initAllItems and
 * errorRefresh both take a detail map and start by destroying the old items and resetting
 * mBlockList and mBlockMap. They then call a subclass hook to add the built-in blocks, and on the
 * network scheduler they ask key-value providers for extra items. Those items are merged into
 * blocks keyed by group number, and setUpBlockList renders the result on the main thread. Activity
 * results and destruction are passed to every item of every block in mBlockList.
 */
package com.nd.module_im.group.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.IGroupSettingBlockFilter;
import com.nd.module_im.group.setting.block.IGroupSettingBlock;
import com.nd.module_im.group.setting.block.impl.GroupSettingCommonBlock;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.callback.IOnItemOperateCallback;
import com.nd.module_im.group.setting.divider.IGroupSettingDivider;
import com.nd.module_im.group.setting.divider.impl.GroupSettingBlockDivider;
import com.nd.module_im.group.setting.divider.impl.GroupSettingItemDivider;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferGroupItem;
import com.nd.module_im.group.setting.presenter.IGroupSettingPresenter;
import com.nd.module_im.group.setting.presenter.impl.GroupSettingPresenter;
import com.nd.module_im.im.widget.settingInject.GroupSettingInjectCustomItem;
import com.nd.module_im.im.widget.settingInject.GroupSettingInjectItem;
import com.nd.module_im.im.widget.settingInject.SettingInjectItemDataBase;
import com.nd.module_im.im.widget.settingInject.SettingInjectItemDataCustom;
import com.nd.module_im.im.widget.settingInject.SettingInjectItemDataDefault;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 功能描述 群信息配置页面
 *
 */
public abstract class GroupSettingActivity extends BaseIMCompatActivity
        implements IGroupSettingPresenter.IView, SwipeRefreshLayout.OnRefreshListener, IOnItemOperateCallback {

    private static final String TAG = GroupSettingActivity.class.getSimpleName();

    // 跳转此页需要传递参数 : 群 ID
    protected static final String PARAM_GROUP_ID = "group_id";

    /**
     * Provider filters. Non-empty answers under the first filter become default inject items,
     * which keep the params and the provider. Answers under the second filter become custom items
     * built from the returned string alone.
     */
    public static final String FILTER_INJECT_ITEM = "com.nd.sdp.android.im.filter.group.setting";
    public static final String FILTER_INJECT_ITEM_CUSTOM = "com.nd.sdp.android.im.filter.group.setting.custom";

    // 界面上的基本控件
    protected Toolbar mToolbar;
    protected SwipeRefreshLayout mSrLayout;
    protected LinearLayout mLlContent;
    /**
     * Appended after all other blocks only when the block filter's flag is true; nothing in this
     * class assigns it, so the quit area appears only if a subclass sets it.
     */
    protected IGroupSettingBlock mBlockQuit;

    // 存放所有的配置块
    protected List<IGroupSettingBlock> mBlockList;
    /**
     * Maps an injected item's group number to the common block created for it, so items with the
     * same group share one block. It is cleared together with mBlockList on each rebuild and holds
     * only blocks created for injected items.
     */
    protected Map<Integer, IGroupSettingBlock> mBlockMap = new HashMap<>();

    // 配置块之间的分隔栏
    protected IGroupSettingDivider mDivider;

    // presenter
    protected IGroupSettingPresenter mPresenter;

    // 群的 ID
    protected long mGroupId;

    // 群成员
    protected GroupMember mGroupMember;
    // 成员权限信息
    protected RoleInfo mRoleInfo;
    // 标签
    protected int mTag;
    // 群设置的详情，方便动态 block 使用
    protected Map<String, Object> mDetail;
    // 上下文
    protected Context mContext;

    //动态添加block拦截器
    IGroupSettingBlockFilter iGroupSettingBlockFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drops the window background drawable so it is not drawn beneath the content layout.
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.im_chat_activity_group_setting);

        // Views are bound before initData, so mSrLayout and mLlContent already exist when the
        // presenter is created and starts loading.
        initView();
        initData();

    }

    private void initView() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSrLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        mLlContent = (LinearLayout) findViewById(R.id.llContent);

        // Toolbar
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mToolbar.setTitle(R.string.im_chat_group_setting);

        // SwipeRefreshLayout
        mSrLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.chat_refresh_layout_scheme_color));
        mSrLayout.setOnRefreshListener(this);
        // The true argument makes the spinner scale while it moves from offset 0 down to the
        // chat_srlayout_offset dimension.
        mSrLayout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.chat_srlayout_offset));

        // 内容区域
        mLlContent.setVisibility(View.GONE);
    }

    private void initData() {

        // Set here rather than in initView; getContext returns this value, and blocks and dividers
        // are built with it.
        mContext = this;

        // A missing extra defaults to 0, and 0 is treated as an invalid id.
        mGroupId = getIntent().getLongExtra(PARAM_GROUP_ID, 0);

        if (mGroupId == 0) {
            // finish only schedules the close, so the return below is still needed to keep the
            // presenter from being created.
            finish();

            Logger.e(GroupSettingActivity.class.getSimpleName(), "Wrong Group ID");

            return;
        }

        mPresenter = new GroupSettingPresenter(this, mGroupId);
        // Pull-to-refresh and a successful owner transfer call the same getGroupDetail(true), so
        // every reload follows this path.
        mPresenter.getGroupDetail(true);

    }

    @Override
    public void showRefresh() {

        mSrLayout.setRefreshing(true);

    }

    @Override
    public void hideRefresh() {

        mSrLayout.setRefreshing(false);

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void closeView() {
        finish();
    }

    /**
     * Failure path. It rebuilds only the subclass's simple items from whatever detail was passed,
     * then still merges provider items. Unlike initAllItems it does not read the member, role or
     * tag entries, and it renders without consulting the block filter.
     */
    @Override
    public void errorRefresh(Map<String, Object> itemsDetail, final Throwable throwable) {
        // 保存群详情
        mDetail = itemsDetail;
        // 配置项的确定
        destroyAllItems();
        // Old items are destroyed first because destroyAllItems walks the current mBlockList;
        // replacing the list before that call would leave the old items undestroyed.
        mBlockList = new ArrayList<>();
        mBlockMap.clear();
        initSimpleItems(mDetail);

        // Provider calls run on the network scheduler, and results come back on the main thread,
        // where blocks and views can be changed.
        mInjectSubscription = Observable.create(new Observable.OnSubscribe<List<SettingInjectItemDataBase>>() {
            @Override
            public void call(final Subscriber<? super List<SettingInjectItemDataBase>> subscriber) {
                List<SettingInjectItemDataBase> items = new ArrayList<>();
                // The detail map is serialized to JSON once and the same string is passed to every
                // provider of both filters.
                String params = StringUtils.map2JsonString(mDetail);
                List<SettingInjectItemDataBase> injectItems = getInjectItemsByProvider(FILTER_INJECT_ITEM, params);
                items.addAll(injectItems);

                injectItems = getInjectItemsByProvider(FILTER_INJECT_ITEM_CUSTOM, params);
                items.addAll(injectItems);

                subscriber.onNext(items);
                subscriber.onCompleted();

            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<SettingInjectItemDataBase>>() {
            @Override
            public void onNext(List<SettingInjectItemDataBase> items) {
                // Each filter's list is sorted by group, and a group with no block yet gets a new
                // common block appended to the end of mBlockList. Injected groups therefore follow
                // the subclass's blocks in the order they first appear.
                for (SettingInjectItemDataBase item : items) {
                    int goupId = item.getGroup();
                    IGroupSettingBlock block = mBlockMap.get(goupId);
                    if (block == null) {
                        block = new GroupSettingCommonBlock(GroupSettingActivity.this);
                        block.initBlock(new ArrayList<IGroupSettingItem>(), new GroupSettingItemDivider(mContext));
                        mBlockList.add(block);
                        mBlockMap.put(goupId, block);
                    }
                    List<IGroupSettingItem> list = block.getItemList();
                    IGroupSettingItem injectItem;

                    if (item instanceof SettingInjectItemDataDefault) {
                        injectItem = new GroupSettingInjectItem(GroupSettingActivity.this, (SettingInjectItemDataDefault) item);
                    } else {
                        injectItem = new GroupSettingInjectCustomItem(GroupSettingActivity.this, (SettingInjectItemDataCustom) item);
                    }
                    // A position at or past the end appends; otherwise the item is inserted there.
                    // Positions are sorted in descending order within a group, so earlier inserts
                    // do not shift later ones. For example, with [a,b] and items at 1 then 0,
                    // inserting x at 1 gives [a,x,b], and then y at 0 gives [y,a,x,b].
                    if (item.getPosition() >= list.size()) {
                        list.add(injectItem);
                    } else {
                        list.add(item.getPosition(), injectItem);
                    }
                }

                // false skips the block filter, so the quit area is shown whenever mBlockQuit is
                // set.
                setUpBlockList(false);

                // The toast comes after rendering. Its message is derived from the throwable, with
                // the fetch-failed string as the fallback resource.
                if (throwable != null) {
                    String errorStr = GroupExceptionUtil.getExceptionMessage(throwable, R.string.im_chat_fetch_group_detail_failed);

                    ToastUtils.display(GroupSettingActivity.this, errorStr);
                }
            }
        });
    }

    /**
     * Success path. It caches the member, role info and tag from the detail map, lets the subclass
     * build its full set of blocks, merges provider items as errorRefresh does, and renders
     * through the block filter.
     */
    @Override
    public void initAllItems(Map<String, Object> itemsDetail) {
        // 保存群详情
        mDetail = itemsDetail;
        // 获取群成员信息
        if (mDetail.containsKey("group_member")) {
            // Values are cast without checks, so an object of another type under these keys throws
            // ClassCastException.
            mGroupMember = (GroupMember) mDetail.get("group_member");
        }
        // 获取群成员权限信息
        if (mDetail.containsKey("group_member_role_info")) {
            mRoleInfo = (RoleInfo) mDetail.get("group_member_role_info");
        }

        // A missing role is only logged along with the whole map, and the page is still built.
        if (mRoleInfo == null) {
            Log.w(TAG, StringUtils.mapToString(mDetail));
        }
        // 获取标签
        if (mDetail.containsKey("tag")) {
            // Unboxing cast: a null stored under tag throws NullPointerException, while a missing
            // key gives 0.
            mTag = (int) mDetail.get("tag");
        } else {
            mTag = 0;
        }

        // 配置项的确定
        destroyAllItems();
        mBlockList = new ArrayList<>();
        mBlockMap.clear();
        // The subclass adds its blocks here, before any injected item is merged, so its blocks
        // come first in mBlockList.
        setUpEveryIndividualBlock(mDetail);

        mInjectSubscription = Observable.create(new Observable.OnSubscribe<List<SettingInjectItemDataBase>>() {
            @Override
            public void call(final Subscriber<? super List<SettingInjectItemDataBase>> subscriber) {
                List<SettingInjectItemDataBase> list = new ArrayList<>();

                String itemsDetailString = StringUtils.map2JsonString(mDetail);
                list.addAll(getInjectItemsByProvider(FILTER_INJECT_ITEM, itemsDetailString));
                list.addAll(getInjectItemsByProvider(FILTER_INJECT_ITEM_CUSTOM, itemsDetailString));
                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<List<SettingInjectItemDataBase>>() {
            @Override
            public void onNext(List<SettingInjectItemDataBase> items) {
                for (SettingInjectItemDataBase item : items) {
                    int goupId = item.getGroup();
                    IGroupSettingBlock block = mBlockMap.get(goupId);
                    if (block == null) {
                        block = new GroupSettingCommonBlock(GroupSettingActivity.this);
                        block.initBlock(new ArrayList<IGroupSettingItem>(), new GroupSettingItemDivider(mContext));
                        mBlockList.add(block);
                        mBlockMap.put(goupId, block);

                    }
                    List<IGroupSettingItem> list = block.getItemList();
                    IGroupSettingItem injectItem;
                    if (item instanceof SettingInjectItemDataDefault) {
                        injectItem = new GroupSettingInjectItem(GroupSettingActivity.this, (SettingInjectItemDataDefault) item);
                    } else {
                        injectItem = new GroupSettingInjectCustomItem(GroupSettingActivity.this, (SettingInjectItemDataCustom) item);
                    }

                    // Same append-or-insert rule as in errorRefresh, relying on the descending
                    // position order within each group.
                    if (item.getPosition() >= list.size()) {
                        list.add(injectItem);
                    } else {
                        list.add(item.getPosition(), injectItem);
                    }
                }

                // true lets a registered IGroupSettingBlockFilter replace the block list and
                // decide whether the quit area is shown.
                setUpBlockList(true);
            }
        });
    }

    /**
     * Queries every key-value provider registered under the filter, asks each one for a string
     * given the JSON params, and wraps the non-empty answers. It returns an empty list when no
     * provider is registered. A provider that throws is logged and skipped, and the loop stops
     * early once the activity is finishing.
     */
    private List<SettingInjectItemDataBase> getInjectItemsByProvider(final String filter, String params) {
        List<IKvDataProvider> providers = AppFactory.instance().getIApfData().getDataCenter().queryKvProviderByFilter(filter);
        List<SettingInjectItemDataBase> list = new ArrayList<>();

        if (providers == null || providers.isEmpty()) {
            return list;
        }

        Logger.i(TAG, "inject :" + providers);
        for (final IKvDataProvider provider : providers) {
            try {
                if (isFinishing()) {
                    break;
                }
                String str = provider.getString(params);
                if (!TextUtils.isEmpty(str)) {
                    if (filter.equals(FILTER_INJECT_ITEM)) {
                        list.add(new SettingInjectItemDataDefault(params, str, provider));
                    } else {
                        list.add(new SettingInjectItemDataCustom(str));
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
        // Sorts by group ascending, then position descending, then priority ascending. For
        // example, (group 1, pos 2), (group 1, pos 0) and (group 0, pos 5) sort to (0,5), (1,2),
        // (1,0).
        Collections.sort(list, new Comparator<SettingInjectItemDataBase>() {
            @Override
            public int compare(SettingInjectItemDataBase itemLeft, SettingInjectItemDataBase itemRight) {
                int result = itemLeft.getGroup() - itemRight.getGroup();
                if (result == 0) {
                    result = itemRight.getPosition() - itemLeft.getPosition();
                    if (result == 0) {
                        result = itemLeft.getPriority() - itemRight.getPriority();
                    }
                }
                return result;
            }
        });
        return list;
    }

    /**
     * Holds the latest provider subscription, which onDestroy cancels.
     */
    private Subscription mInjectSubscription;

    /**
     * Lazily takes the first IGroupSettingBlockFilter found through ServiceLoaderUtils and caches
     * it. If none is found the field stays null and the lookup runs again on the next call.
     */
    private IGroupSettingBlockFilter getGroupSettingBlockFilter() {
        if (iGroupSettingBlockFilter == null) {
            List<IGroupSettingBlockFilter> findList = ServiceLoaderUtils.getFromServiceLoader(IGroupSettingBlockFilter.class);
            if (!ListUtils.isEmpty(findList)) {
                iGroupSettingBlockFilter = findList.get(0);
            }
        }
        return iGroupSettingBlockFilter;
    }

    private void setUpBlockList(boolean hasExtensions) {
        Observable<Pair<Boolean, List<IGroupSettingBlock>>> blockListPair;
        if (hasExtensions && getGroupSettingBlockFilter() != null) {
            // Any error from the filter falls back to the unfiltered list with the quit area
            // shown.
            blockListPair = getGroupSettingBlockFilter().intercept(String.valueOf(this.mGroupId), mBlockList).onErrorReturn(new Func1<Throwable, Pair<Boolean, List<IGroupSettingBlock>>>() {
                @Override
                public Pair<Boolean, List<IGroupSettingBlock>> call(Throwable throwable) {
                    // 捕获异常进行兼容处理
                    return new Pair<>(true, mBlockList);
                }
            });
        } else {
            blockListPair = Observable.just(new Pair<>(true, mBlockList));
        }
        // subscribeOn(io) moves the subscription to the filter's observable off the main thread,
        // and rendering is delivered back on the main thread.
        blockListPair.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Boolean, List<IGroupSettingBlock>>>() {
                    @Override
                    public void call(Pair<Boolean, List<IGroupSettingBlock>> pair) {
                        boolean hasQuitBlock = pair.first;
                        // The filter's list replaces mBlockList, so later activity results and
                        // destroyAllItems reach only the blocks it returned.
                        mBlockList = pair.second;
                        mDivider = new GroupSettingBlockDivider(mContext);
                        // 填充各配置块
                        mLlContent.removeAllViews();
                        // Old views are cleared first so a reload does not duplicate blocks.
                        // Dividers go only between blocks, so n blocks get n-1 dividers.
                        for (int indexBlock = 0; indexBlock < mBlockList.size(); indexBlock++) {
                            IGroupSettingBlock block = mBlockList.get(indexBlock);
                            if (indexBlock != 0) {
                                // 除了第一块以外，其他块都在其上部添加一个 Block 间的分隔栏。
                                mLlContent.addView(mDivider.getView());
                            }
                            mLlContent.addView(block.getView());
                        }

                        // The quit block is preceded by one more divider and is added only when
                        // the flag is true and mBlockQuit is set.
                        if (hasQuitBlock && mBlockQuit != null) {
                            // 填充退出按钮区
                            mLlContent.addView(mDivider.getView());
                            mLlContent.addView(mBlockQuit.getView());
                        }

                        // 显示页面
                        mLlContent.setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed without a message; the content is made visible only in
                    // the success callback.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh asks the presenter for the same full detail load as onCreate.
        mPresenter.getGroupDetail(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 将返回结果分发给实现了 IOnActivityResultCallback 的配置项
        if (mBlockList == null || mBlockList.size() == 0) {
            return;
        }

        // Results go to every item of every current block that implements
        // IOnActivityResultCallback, whatever the request code, so each item must check the code
        // itself.
        List<IGroupSettingItem> items = new ArrayList<>();

        for (IGroupSettingBlock block : mBlockList) {
            items.addAll(block.getItemList());
        }

        for (IGroupSettingItem item : items) {
            if (item instanceof IOnActivityResultCallback) {
                ((IOnActivityResultCallback) item).onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onOperateSuccess(IGroupSettingItem item) {
        // 如果是转让群主，则需要刷新 UI
        if (item instanceof GroupSettingTransferGroupItem) {
            // Only a successful GroupSettingTransferGroupItem operation reloads the detail; other
            // successes leave the page as it is.
            mPresenter.getGroupDetail(true);
        }
    }

    @Override
    public void onOperateFailed(IGroupSettingItem item) {
        // nothing
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.destroy();
        }
        // The provider subscription is cancelled before the items are destroyed, so a late
        // provider result cannot be merged into destroyed blocks.
        RxJavaUtils.doUnsubscribe(mInjectSubscription);

        destroyAllItems();

    }

    /**
     * Calls destroy on each item of each block in mBlockList and does nothing when the list is
     * null or empty. mBlockQuit's items are reached only if that block is also in the list.
     */
    private void destroyAllItems(){

        // 释放所有的配置块的资源
        if (mBlockList == null || mBlockList.size() == 0) {
            return;
        }

        List<IGroupSettingItem> items = new ArrayList<>();

        for (IGroupSettingBlock block : mBlockList) {
            items.addAll(block.getItemList());
        }

        for (IGroupSettingItem item : items) {
            item.destroy();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home is routed through onBackPressed so the back event is reported, and the superclass
        // still receives the item afterwards.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Reports a tracking event before the normal back handling.
        EventAspect.triggerEvent("IM_group_set_1", "返回");
        super.onBackPressed();
    }

    /**
     * 初始化配置项区域
     *
     * @param detail 群设置接口返回数据
     */
    protected abstract void initSimpleItems(Map<String, Object> detail);

    /**
     * 设置各配置块
     *
     * @param detail 群设置接口返回数据
     */
    protected abstract void setUpEveryIndividualBlock(Map<String, Object> detail);

}
