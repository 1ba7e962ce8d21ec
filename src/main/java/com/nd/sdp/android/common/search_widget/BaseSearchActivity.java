/*
 * Base activity for a search screen, acting as the callback host for the section and "more" search
 * fragments. It reads the keyword, search mode and extra bundle from the launching intent, then
 * makes the layout's toolbar the action bar. Subclasses feed typed text to passSearchKeyword,
 * which pushes it into two BehaviorSubjects; fragments read them through getInstantSearchString
 * and getFireSearchString. routeFragment swaps the fragment in the container only while a flag
 * allows it. initData and onResumeFragments set that flag true, and onPause sets it false. The
 * fragment click callbacks are empty here.
 */
package com.nd.sdp.android.common.search_widget;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment;
import com.nd.sdp.android.common.search_widget.fragment.SectionSearchFragment;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.util.ProviderUtil;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 封装搜索页面的生命周期回调，用来监听fragment的回调事件。
 */
public class BaseSearchActivity extends CommonBaseCompatActivity implements SectionSearchFragment.ISectionSearchFragmentCallback, SearchMoreFragment.ISearchMoreFragmentCallback {

    // 标记fragment类型
    protected static final String TAG_MORE_FRAGMENT = "TAG_MORE_FRAGMENT";
    protected static final String TAG_SECTION_FRAGMENT = "TAG_SECTION_FRAGMENT";
    /**
     * Intent extra keys read by initData; whoever builds the launching intent must use these same
     * strings.
     */
    protected static final String PARAM_SEARCH_KEYWORD = "PARAM_SEARCH_KEYWORD";
    protected static final String PARAM_SEARCH_MODE = "PARAM_SEARCH_MODE";
    protected static final String PARAM_SEARCH_EXTRA_PARAMS = "PARAM_SEARCH_EXTRA_PARAMS";
    private static final String TAG = "BaseSearchActivity";
    // 是否允许fragment事务提交
    protected boolean mFragmentTransmitPermitted;
    protected Toolbar mToolbar;

    /**
     * Carries the text on every change for suggestion updates. As a BehaviorSubject it hands its
     * latest value to each new subscriber, so a fragment attached after typing still gets the
     * current text.
     */
    protected BehaviorSubject<String> mInstantSearchStringObservable = BehaviorSubject.create();
    /**
     * Carries the text that starts a content search; it also replays its latest value to late
     * subscribers.
     */
    protected BehaviorSubject<String> mFireSearchStringObservable = BehaviorSubject.create();
    /**
     * Subscriptions added here are unsubscribed by clear() in onDestroy, tying their lifetime to
     * this activity.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    // 初始化参数
    // 关键字
    protected String mKeyword;
    // 搜索方式
    protected SearchMode mSearchMode;
    // 搜索门户
    protected SearchPortal mSearchPortal;
    // 额外参数
    protected Bundle mExtraParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.toolbar for initView and R.id.fl_container for
        // routeFragment.
        setContentView(R.layout.search_widget_activity_search);
        // initData runs before initView, so a subclass's initView can already use the intent
        // fields.
        initData();
        initView();
    }

    /**
     * 初始化参数
     */
    protected void initData() {
        mKeyword = getIntent().getStringExtra(PARAM_SEARCH_KEYWORD);
        // getSerializableExtra returns null when the extra is absent, so mSearchMode can be null.
        mSearchMode = (SearchMode) getIntent().getSerializableExtra(PARAM_SEARCH_MODE);
        mExtraParams = getIntent().getBundleExtra(PARAM_SEARCH_EXTRA_PARAMS);
        // Starts as true because onResumeFragments has not run yet; without this, routing from
        // onCreate would be dropped.
        mFragmentTransmitPermitted = true;
    }

    /**
     * 初始化view
     */
    protected void initView() {
        // 使用布局中的Toolbar作为ActionBar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 文本框搜索文本
     *
     * @param searchString
     */
    protected void passSearchKeyword(String searchString) {
        // 同时发送到触发搜索和实时搜索两个流
        mFireSearchStringObservable.onNext(searchString);
        // The fire stream receives the text before the instant stream does.
        mInstantSearchStringObservable.onNext(searchString);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // 处理导航栏返回事件
        onBackPressed();
        // onBackPressed runs first; the super call's result is what gets returned.
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Blocks routing from pause until fragments resume. After state is saved,
        // FragmentTransaction.commit() throws IllegalStateException.
        mFragmentTransmitPermitted = false;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Reopens routing once fragments are resumed and commits are allowed again.
        mFragmentTransmitPermitted = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.clear();
        Log.d(TAG, "onDestroy");
    }

    /**
     * 路由fragment
     *
     * @param searchFragment
     * @param fragmentTag
     */
    protected void routeFragment(Fragment searchFragment, String fragmentTag) {
        // Requests made while routing is blocked are dropped, not queued for later.
        if (!mFragmentTransmitPermitted) {
            return;
        }
        Log.d(TAG, "route fragment with tag " + fragmentTag);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment in fl_container. The tag lets callers find it again with
        // findFragmentByTag. commit() runs asynchronously on the main thread.
        fragmentTransaction.replace(R.id.fl_container, searchFragment, fragmentTag).commit();
    }

    /**
     * 检测provider（过滤可用的provider）
     *
     * @param providerCodes
     */
    protected void checkProviders(List<String> providerCodes) {
        // 使用的provider
        if (ParamUtils.isListEmpty(providerCodes)) {
            return;
        }
        // Filters the caller's list in place through the iterator, which avoids
        // ConcurrentModificationException, so the list must be modifiable. For example, ["a","b"]
        // with only "a" registered becomes ["a"].
        Iterator<String> iterator = providerCodes.iterator();
        while (iterator.hasNext()) {
            String providerCode = iterator.next();
            if (!ProviderUtil.isProviderRegistered(providerCode)) {
                iterator.remove();
            }
        }
    }

    /**
     * @return 实时更新的搜索字符串，控制fragment的联想变化
     */
    @Override
    public Observable<String> getInstantSearchString() {
        // Returns the subject itself, so subscribers see every value passed to passSearchKeyword.
        return mInstantSearchStringObservable;
    }

    /**
     * @return 触发搜索的搜索字符串，控制fragment内容搜索
     */
    @Override
    public Observable<String> getFireSearchString() {
        return mFireSearchStringObservable;
    }

    /**
     * @return 获取搜索焦点
     */
    @Override
    public Observable<Boolean> getSearchViewFocus() {
        // 默认打开状态
        return Observable.just(true);
    }

    /**
     * Does nothing here; the focus stream above always reports true.
     */
    @Override
    public void onSearchViewFocusClear() {

    }

    /**
     * 子类需要处理fragment的与product的交互事件
     *
     * @param providers
     */
    @Override
    public void onSectionSearchNetSearchItemClicked(List<String> providers) {

    }

    /**
     * 子类需要处理fragment的与product的交互事件
     *
     * @param keyword
     * @param mode
     */
    @Override
    public void onSectionSearchFooterItemClicked(String keyword, SearchMode mode) {

    }

    /**
     * 子类需要处理fragment的与product的交互事件
     *
     * @param providers
     */
    @Override
    public void onSearchMoreNetSearchItemClicked(List<String> providers) {

    }

    /**
     * 子类需要处理fragment的与product的交互事件
     *
     * @param keyword
     * @param mode
     */
    @Override
    public void onSearchMoreFooterItemClicked(String keyword, SearchMode mode) {

    }
}
