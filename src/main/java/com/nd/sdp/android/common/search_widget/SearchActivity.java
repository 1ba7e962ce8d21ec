/*
 * Hosts an aggregate search screen. The static starters pack a portal code, provider codes, an
 * initial keyword, optional extras and the class of an ISearchPortalGetter into an Intent.
 * onCreate instantiates that getter and loads the portal on an io thread. Once the portal arrives,
 * it chooses between a default fragment, a single-source fragment and a multi-source fragment. The
 * SearchView built from the options menu pushes typed and submitted text into observables that the
 * fragments consume. Lifecycle and result events fan out to registered ISearchActivityCallback
 * listeners, and nested searches start another SearchActivity, relaying OK results back up the
 * chain.
 */
package com.nd.sdp.android.common.search_widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.nd.sdp.android.common.search_widget.fragment.DefaultFragment;
import com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment;
import com.nd.sdp.android.common.search_widget.fragment.SectionSearchFragment;
import com.nd.sdp.android.common.search_widget.provider.DefaultKeywordGetter;
import com.nd.sdp.android.common.search_widget.provider.IDefaultKeywordProvider;
import com.nd.sdp.android.common.search_widget.provider.IPageSectionProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchPortalGetter;
import com.nd.sdp.android.common.search_widget.provider.InnerSearchPortalGetter;
import com.nd.sdp.android.common.search_widget.provider.ServerSearchPortalGetter;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistory;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistorys;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.sdk.sharepref.PortalSharePreOperator;
import com.nd.sdp.android.common.search_widget.util.RxUtil;
import com.nd.sdp.android.common.search_widget.util.SearchWidgetUtil;
import com.nd.sdp.android.common.search_widget.view.ISearchActivityCallback;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 搜索界面 activity
 * 传参方式：
 * 1、[必传]搜索门户 Code，用来做 SearchPortal 的查询
 * 2、[必传]搜索来源 ProviderCodes，用来做 Portal 的查询以及发起全局搜索的数据来源
 * 3、[可选]搜索发起时输入的搜索字符串
 * 4、[可选]搜索对外提供获取 providerCodes 的工具类
 * 5、[可选]搜索首页默认关键字提供类用于获取自定义的 keyword
 * 6、[可选]如数据搜索额外参数 extraParams
 * 推荐使用 {@link SearchActivity#start(Context, String, List, String, Bundle)}
 */
public class SearchActivity extends BaseSearchActivity
        implements SectionSearchFragment.ISectionSearchFragmentCallback,
        SearchMoreFragment.ISearchMoreFragmentCallback,
        ISearchHandler,
        DefaultFragment.IDefaultFragmentCallback {

    private static final String TAG = "SearchActivity";

    /**
     * Request code used when this screen starts a nested SearchActivity; onActivityResult matches
     * it to copy the nested result and finish.
     */
    private static final int SEARCH_MORE_REQUEST_CODE = 100;

    /**
     * Intent extra key holding the getter class; initProviderGetter creates it by reflection, so
     * the class needs an accessible no-argument constructor.
     */
    private static final String PARAM_PROVIDER_CODES_GETTER = "PARAM_PROVIDER_CODES_GETTER";

    /**
     * Set only by startForResult; the instance innerStart reads it to decide whether nested
     * screens must also be started for result.
     */
    private static final String PARAM_IS_START_FOR_RESULT = "PARAM_IS_START_FOR_RESULT";

    /**
     * Fragment tag under which routeFragments adds the DefaultFragment; removeSection looks it up
     * by this tag.
     */
    private static final String TAG_DEFAULT_FRAGMENT = "TAG_DEFAULT_FRAGMENT";

    /**
     * Assigned in initSearchView from the options menu, so it is null until the menu is inflated;
     * getSearchViewQueryString, initSearchViewHint and clearSearchViewFocus check for that.
     */
    private SearchView mSearchView;

    /**
     * Decides how the portal is loaded, and its concrete type also decides whether the default
     * fragment is used; it stays null when the extra is missing or instantiation fails, and
     * onCreate then stops early.
     */
    private ISearchPortalGetter mProviderCodesGetter;
    /**
     * Set only when the extras name a keyword provider class; initSearchViewHint clears it when
     * the provider gives an empty keyword, which also disables the custom branch of
     * doDefaultSearch.
     */
    private DefaultKeywordGetter mKeywordGetter;
    /**
     * Read from the intent in initData; used as the key for the preference fallback and forwarded
     * to nested searches so they keep the same portal.
     */
    private String mSearchPortalCode;

    /**
     * Emits the search box focus state on every change and is handed to fragments by
     * getSearchViewFocus; as a PublishSubject it gives late subscribers only later changes.
     */
    private PublishSubject<Boolean> mSearchFocusObservable = PublishSubject.create();
    /**
     * Copy-on-write so a callback can add or remove listeners while the process loops below are
     * iterating, without a ConcurrentModificationException.
     */
    private List<ISearchActivityCallback> mSearchActivityCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Shared store behind saveData and getData; ConcurrentHashMap throws NullPointerException for
     * a null key or value.
     */
    private Map<String, Object> mDataMap = new ConcurrentHashMap<>();

    /**
     * 不需要结果的启动方式
     * 推荐使用此方式启动。
     * @param context 入口上下文
     * @param portalCode 搜索引擎入口 portalCode
     * @param providerCodes 待查搜索源编码列表
     * @param keyword 初始搜索字符串，可选
     * @param extraParams 搜索额外参数
     */
    public static void start(Context context,
                             String portalCode,
                             List<String> providerCodes,
                             String keyword,
                             Bundle extraParams) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("PARAM_SEARCH_PORTAL_CODE", portalCode);
        // Provider codes are written only when the list is a java.util.ArrayList; any other List
        // type leaves the extra absent.
        if (providerCodes instanceof ArrayList) {
            intent.putStringArrayListExtra("PARAM_DEFAULT_PROVIDER_CODES", (ArrayList<String>) providerCodes);
        }
        intent.putExtra("PARAM_SEARCH_KEYWORD", keyword);
        // The server getter class makes onCreate load the portal through ServerSearchPortalGetter
        // and makes doAfterGotPortal register the default-fragment switcher.
        intent.putExtra(PARAM_PROVIDER_CODES_GETTER, ServerSearchPortalGetter.class);

        // Null extras simply leave the key out of the intent.
        if (extraParams != null) {
            intent.putExtra("PARAM_SEARCH_EXTRA_PARAMS", extraParams);
        }

        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 不需要结果的启动方式
     * @param context 入口上下文
     * @param portalCode 搜索引擎入口 portalCode
     * @param providerCodes 待查搜索源编码列表
     * @param keyword 初始搜索字符串，可选
     */
    public static void start(Context context,
                             String portalCode,
                             List<String> providerCodes,
                             String keyword) {
        // Same as the five-argument start with no extra params.
        start(context, portalCode, providerCodes, keyword, null);
    }

    /**
     * 需要获取回传结果的启动方式。
     * @param activity 入口
     * @param requestCode 请求码
     * @param portalCode 门户 code
     * @param providerCodes 待查搜索源 code 列表
     * @param keyword 初始搜索字符串，可选
     * @param extraParams 搜索额外参数
     */
    public static void startForResult(Activity activity,
                                      int requestCode,
                                      String portalCode,
                                      List<String> providerCodes,
                                      String keyword,
                                      Bundle extraParams) {
        // Builds the same intent as start; the only difference is the for-result flag below.
        Intent intent = new Intent(activity, SearchActivity.class);

        intent.putExtra("PARAM_SEARCH_PORTAL_CODE", portalCode);
        if (providerCodes instanceof ArrayList) {
            intent.putStringArrayListExtra("PARAM_DEFAULT_PROVIDER_CODES", (ArrayList<String>) providerCodes);
        }
        intent.putExtra("PARAM_SEARCH_KEYWORD", keyword);
        intent.putExtra(PARAM_PROVIDER_CODES_GETTER, ServerSearchPortalGetter.class);

        if (extraParams != null) {
            intent.putExtra("PARAM_SEARCH_EXTRA_PARAMS", extraParams);
        }

        // Marks this chain so that nested screens launched from here are also started for result
        // and can hand a result back.
        intent.putExtra(PARAM_IS_START_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 内部启动，传入搜索源与关键字。
     * @param context 上下文
     * @param pluginNames plugin code
     * @param keyword 关键字
     */
    public static void innerStart(Context context,
                                  List<String> pluginNames,
                                  String keyword) {
        // Does nothing unless there is at least one source and a non-empty keyword. No portal code
        // or extras are passed; sources go under the passed-codes key and the inner getter class
        // is used.
        if (pluginNames != null && !pluginNames.isEmpty() && !TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("PARAM_SEARCH_KEYWORD", keyword);
            if (pluginNames instanceof ArrayList) {
                intent.putStringArrayListExtra("PARAM_PASSED_PROVIDER_CODES", (ArrayList<String>) pluginNames);
            }
            intent.putExtra(PARAM_PROVIDER_CODES_GETTER, InnerSearchPortalGetter.class);

            context.startActivity(intent);
        }
    }

    /**
     * Activity 内部启动
     * @param activity 源 activity
     * @param providerClassNames 待查的 Provider class name
     * @param mode 数据搜索模式
     * @param keyword 关键字
     */
    private void innerStart(Activity activity,
                           List<String> providerClassNames,
                           SearchMode mode,
                           String keyword) {
        // Same guard as the static innerStart: a null or empty source list or an empty keyword
        // starts nothing.
        if (providerClassNames != null && !providerClassNames.isEmpty() && !TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(activity, SearchActivity.class);
            // Forwards this screen's extra params, so the nested search sees the same extras.
            intent.putExtra("PARAM_SEARCH_EXTRA_PARAMS", mExtraParams);
            intent.putExtra("PARAM_SEARCH_KEYWORD", keyword);
            // 继承门户以及门户配置搜索源
            intent.putExtra("PARAM_SEARCH_PORTAL_CODE", mSearchPortalCode);
            // 设置搜索首屏时的搜索模式
            intent.putExtra("PARAM_SEARCH_MODE", mode);
            if (providerClassNames instanceof ArrayList) {
                intent.putStringArrayListExtra("PARAM_PASSED_PROVIDER_CODES", (ArrayList<String>) providerClassNames);
            }
            // Nested screens always use the inner getter, so they never show the default fragment
            // or register the switcher.
            intent.putExtra(PARAM_PROVIDER_CODES_GETTER, InnerSearchPortalGetter.class);

            // 由 startForResult 启动时，需将结果传回上一层
            if (getIntent().getBooleanExtra(PARAM_IS_START_FOR_RESULT, false)) {
                activity.startActivityForResult(intent, SEARCH_MORE_REQUEST_CODE);
            } else {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Activity 内启动等待结果
     * @param activity 源 activity
     * @param providerClassNames 待查的 Provider class name
     * @param mode 搜索模式
     * @param keyword 关键字
     */
    private void innerStartForResult(Activity activity,
                                    List<String> providerClassNames,
                                    SearchMode mode,
                                    String keyword) {
        // Like the instance innerStart, but it always starts for result and does not forward the
        // extra params.
        if (providerClassNames != null && !providerClassNames.isEmpty() && !TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("PARAM_SEARCH_KEYWORD", keyword);
            // 继承门户以及门户配置搜索源
            intent.putExtra("PARAM_SEARCH_PORTAL_CODE", mSearchPortalCode);
            // 设置搜索首屏时的搜索模式
            intent.putExtra("PARAM_SEARCH_MODE", mode);
            if (providerClassNames instanceof ArrayList) {
                intent.putStringArrayListExtra("PARAM_PASSED_PROVIDER_CODES", (ArrayList<String>) providerClassNames);
            }
            intent.putExtra(PARAM_PROVIDER_CODES_GETTER, InnerSearchPortalGetter.class);

            activity.startActivityForResult(intent, SEARCH_MORE_REQUEST_CODE);
        }
    }

    /**
     * Non-OK results are dropped before anything else, so callbacks never see them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // 来自搜索更多界面的返回数据
        if (requestCode == SEARCH_MORE_REQUEST_CODE) {
            // An OK result from a nested search becomes this screen's result and the screen
            // closes, so the result passes back through every screen to the first caller.
            setResult(RESULT_OK, data);
            finish();
        }

        // 分发结果
        processOnActivityResult(requestCode, resultCode, data);
    }

    /**
     * mSearchView only exists after this runs, which may be before or after the portal result is
     * delivered.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_widget_search_activity_menu, menu);
        initSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * super.initData runs first, and then initDefaultKeywordProvider reads mExtraParams.
     */
    @Override
    protected void initData() {
        super.initData();
        mSearchPortalCode = getIntent().getStringExtra("PARAM_SEARCH_PORTAL_CODE");

        initProviderGetter();
        initDefaultKeywordProvider();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a getter the portal cannot be loaded, so no fragment is routed and the screen
        // stays empty.
        if (mProviderCodesGetter == null) {
            Log.w(TAG, "mProviderCodesGetter == null");
            return;
        }

        Bundle bundle = getIntent().getExtras();

        // Intents without extras are rejected too, since the getter reads everything it needs from
        // this bundle.
        if (bundle == null || bundle.isEmpty()) {
            Log.w(TAG, "开启搜索界面需要传参，请使用 SearchActivity#start 的方式启动聚合搜索");
            return;
        }

        // The lookup runs on the io scheduler and is observed on the main thread, where fragments
        // can be routed and the search view touched.
        Subscription subscription = mProviderCodesGetter
                .getSearchPortal(bundle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the portal saved in shared preferences for the same code is
                        // used. If reading it throws, a local portal with keyword and suggest
                        // status 0 and history status 1 is built so the screen still opens. The
                        // error then still reaches the subscriber's error action, which only
                        // prints it.
                        try {
                            mSearchPortal = PortalSharePreOperator.getPortal(SearchActivity.this,
                                    SearchWidgetUtil.getSearchWidgetUri(), mSearchPortalCode);
                        } catch (Exception e) {
                            e.printStackTrace();

                            mSearchPortal = new SearchPortal();
                            mSearchPortal.setKeywordStatus(0);
                            mSearchPortal.setSuggestStatus(0);
                            mSearchPortal.setHistoryStatus(1);
                        }
                        doAfterGotPortal();
                    }
                })
                .subscribe(new Action1<SearchPortal>() {
                    @Override
                    public void call(SearchPortal searchPortal) {
                        // A null portal routes nothing and leaves mSearchPortal as it was.
                        if (searchPortal == null) {
                            return;
                        }

                        mSearchPortal = searchPortal;
                        doAfterGotPortal();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        mCompositeSubscription.add(subscription);
        // 通知 Callback
        processOnActivityCreate();
    }

    /**
     * Creates the getter from the intent's class extra. A failing newInstance only prints the
     * trace and leaves the field null, and a class that is not an ISearchPortalGetter throws
     * ClassCastException here.
     */
    private void initProviderGetter() {
        Class providerClass = (Class) getIntent().getSerializableExtra(PARAM_PROVIDER_CODES_GETTER);
        if (providerClass == null) {
            return;
        }
        try {
            mProviderCodesGetter = (ISearchPortalGetter) providerClass.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a keyword provider from the class stored in the extras; any instantiation failure
     * leaves mKeywordGetter null, and the hint then falls back to empty.
     */
    private void initDefaultKeywordProvider() {
        if (mExtraParams == null) {
            return;
        }

        Class providerClass = (Class) mExtraParams.getSerializable("PARAM_PROVIDER_KEYWORD_PROVIDER");
        if (providerClass == null) {
            return;
        }

        try {
            IDefaultKeywordProvider provider = (IDefaultKeywordProvider) providerClass.newInstance();
            mKeywordGetter = new DefaultKeywordGetter(provider);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread each time a portal is delivered, from either the success or the
     * fallback path.
     */
    private void doAfterGotPortal() {
        // 处理切换搜索界面
        if (mProviderCodesGetter instanceof ServerSearchPortalGetter) {
            // Only server portals switch between the default page and the result pages as the
            // query empties or fills.
            registerDefaultFragmentSwitcher();
        }

        // 加载 fragment
        routeFragments(mSearchPortal.getSourceItems(), mSearchMode, mExtraParams);

        // [添加事件] 在 fragment 绑定完成后再初始化 queryHint
        mToolbar.post(new Runnable() {
            // Posting to the toolbar queue defers the hint until after the current routing call
            // returns; the isFinishing check skips the work if the screen closed meanwhile.
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // [内部逻辑] 初始化 SearchView 的提示
                initSearchViewHint();
            }
        });
    }

    /**
     * Re-routes only when the query crosses between empty and non-empty. For example, typing "",
     * "a", "ab" and then clearing gives a route at "a" and a route at "", but none at "ab". A
     * one-element list holds the last state because the anonymous action can only capture final
     * locals. It starts as true, since the screen begins on the default page.
     */
    private void registerDefaultFragmentSwitcher() {
        final List<Boolean> lastKeywordEmpty = new ArrayList<>();
        lastKeywordEmpty.add(0, true);

        mCompositeSubscription.add(
                getInstantSearchString().subscribe(new Action1<String>() {
                    @Override
                    public void call(String keyword) {
                        // 关键判断
                        // 上次为空，这次为非空：
                        if (lastKeywordEmpty.get(0) && !TextUtils.isEmpty(keyword)) {
                            routeFragments(mSearchPortal.getSourceItems(), mSearchMode, mExtraParams);
                            lastKeywordEmpty.set(0, false);
                        }
                        // 上次为非空，这次为空
                        if (!lastKeywordEmpty.get(0) && TextUtils.isEmpty(keyword)) {
                            routeFragments(mSearchPortal.getSourceItems(), mSearchMode, mExtraParams);
                            lastKeywordEmpty.set(0, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "get instant search string failed.", throwable);
                    }
                })
        );
    }

    /**
     * Keyword status 0 takes the hint from the custom provider if one is set and otherwise leaves
     * it empty; any other status uses the portal's keyword description behind a localized prefix.
     */
    private void initSearchViewHint() {
        // The options menu may not exist yet; initSearchView runs this again once it does.
        if (mSearchView == null) {
            return;
        }
        String queryHint;
        if (mSearchPortal.getKeywordStatus() == 0) {
            if (mKeywordGetter != null) {
                // Waits for both the keyword and its description and pairs them, so the hint is
                // set only when both have arrived.
                Subscription subscription = Observable
                        .zip(mKeywordGetter.getKeyword(SearchActivity.this),
                                mKeywordGetter.getKeywordDescription(SearchActivity.this),
                                new Func2<String, String, Pair<String, String>>() {
                                    @Override
                                    public Pair<String, String> call(String s, String s2) {
                                        return Pair.create(s, s2);
                                    }
                                })
                        .compose(RxUtil.<Pair<String, String>>applySchedulers())
                        .subscribe(new Action1<Pair<String, String>>() {
                            @Override
                            public void call(Pair<String, String> kPair) {
                                String key = kPair.first;
                                String description = kPair.second;
                                // The hint shows only the description, with null turned into "".
                                description = TextUtils.isEmpty(description) ?
                                        "" : description;

                                mSearchView.setQueryHint(description);

                                // An empty keyword drops the getter, so a later empty submit in
                                // doDefaultSearch does not try the custom provider.
                                if (TextUtils.isEmpty(key)) {
                                    mKeywordGetter = null;
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.w(TAG, "get default keyword failed.", throwable);
                            }
                        });
                mCompositeSubscription.add(subscription);
                // Returns here because the hint is set asynchronously above, not by the final
                // setQueryHint.
                return;
            } else {
                // 没有自定义关键字提供者
                queryHint = "";
            }
        } else {
            String keywordDefault = mSearchPortal.getKeywordDesc();
            if (TextUtils.isEmpty(keywordDefault)) {
                queryHint = "";
            } else {
                // For example, a description "news" becomes the prefix string followed by "news".
                queryHint = getString(R.string.search_widget_search_hint_prefix) + keywordDefault;
            }
        }

        mSearchView.setQueryHint(queryHint);
    }

    private void initSearchView(Menu menu) {
        // Expanding the action view at once shows the search box open; collapsing it later
        // finishes the screen via the expand listener.
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);

        //设置默认展开
        MenuItemCompat.expandActionView(searchMenuItem);
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, mSearchViewOnActionExpandListener);

        // The hint and the focus handling below all act on this view, so it must be assigned
        // before any of them.
        mSearchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        // 阿拉伯语等 RTL 语言需要 SearchView 作为右对齐处理
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            mSearchView.setGravity(Gravity.START);
            mSearchView.setTextDirection(View.TEXT_DIRECTION_RTL);
            mSearchView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // Typed text goes to the instant-search observable and submits go to the fire-search
        // observable, both through this listener.
        mSearchView.setOnQueryTextListener(mOnQueryTextListener);

        //添加焦点变化监听，方便遮罩和返回键的处理
        mSearchView.setOnQueryTextFocusChangeListener(mOnQueryTextFocusChangeListener);
        // 如果有初始关键字，则先填充，再 clearFocus 以显示 fragment
        if (!TextUtils.isEmpty(mKeyword)) {
            // Fills the box and fires the keyword before clearing focus, so fragments get the
            // initial keyword.
            setSearchViewQueryText(mKeyword);
            mSearchView.clearFocus();
        }
        // If the portal arrived before the menu existed, the hint is set here; otherwise the task
        // posted in doAfterGotPortal sets it.
        if (mSearchPortal != null) {
            initSearchViewHint();
        }
    }

    /**
     * Maps codes to classes through SearchManager's registry, dropping unknown codes, then picks a
     * page. A server portal with an empty query gets the default page, a single class gets
     * SearchMoreFragment, and anything else gets SectionSearchFragment. For example, codes [a, b,
     * x] with x unregistered and the query "cat" give two classes and the section page.
     */
    private void routeFragments(List<String> providerCodes, SearchMode searchMode, Bundle extraParams) {
        List providerClasses = new ArrayList<>();
        if (providerCodes != null) {
            for (String code : providerCodes) {
                Class clazz = (Class) SearchManager.INSTANCE.getSearchProviderMap().get(code);
                if (clazz != null) {
                    providerClasses.add(clazz);
                }
            }
        }

        // If no code resolves to a provider class, a toast is shown and the current fragment is
        // left in place.
        if (ParamUtils.isListEmpty(providerClasses)) {
            Toast.makeText(this, R.string.search_widget_no_providers, Toast.LENGTH_SHORT).show();
            return;
        }

        // Reads the live SearchView text, which is "" while the menu has not been created yet.
        String queryString = getSearchViewQueryString();
        // 服务端门户且没有关键字时跳到 Default 界面
        if (mProviderCodesGetter instanceof ServerSearchPortalGetter &&
                TextUtils.isEmpty(queryString)) {
            // 初始状态还是需要一个搜索关键字广播的
            mFireSearchStringObservable.onNext("");
            // The same tag is reused, which is how removeSection later finds this fragment.
            routeFragment(DefaultFragment.newInstance(mSearchPortal), TAG_DEFAULT_FRAGMENT);
            return;
        }
        // 只有一个来源则切换到 SearchMore
        if (providerClasses.size() == 1) {
            // The single class is passed on with the search mode and the extras.
            routeFragment(SearchMoreFragment.newInstance((Class) providerClasses.get(0), searchMode, extraParams),
                    "TAG_MORE_FRAGMENT");
        } else {
            routeFragment(SectionSearchFragment.newInstance(providerClasses, searchMode, extraParams),
                    "TAG_SECTION_FRAGMENT");
        }
    }

    /**
     * Returns "" when there is no view yet or its query is null, so callers never get null.
     */
    private String getSearchViewQueryString() {
        if (mSearchView == null) {
            return "";
        }

        if (mSearchView.getQuery() == null) {
            return "";
        }

        return mSearchView.getQuery().toString();
    }

    /**
     * Fragment 点击网络搜索
     */
    @Override
    public void onSectionSearchNetSearchItemClicked(List<String> providerClasses) {
        // Opens a nested search in NET mode over the given sources with the current query; nothing
        // opens if the query is empty.
        innerStart(this, providerClasses, SearchMode.NET, mSearchView.getQuery().toString());
    }

    /**
     * Fragment 点击跳转至更多的回调
     * @param providerClass provider class
     * @param mode 搜索模式
     */
    @Override
    public void onSectionSearchFooterItemClicked(String providerClass, SearchMode mode) {
        // Wraps the one provider in a list so the shared innerStart guard and extras handling
        // apply.
        List<String> fireProviders = new ArrayList<>();
        fireProviders.add(providerClass);
        innerStart(this, fireProviders, mode, mSearchView.getQuery().toString());
    }

    /**
     * 单搜索源跳转更多，也只会发起一个 provider 的搜索
     */
    @Override
    public void onSearchMoreFooterItemClicked(String providerClass, SearchMode mode) {
        // Same nested start as the section footer, with one provider and the given mode.
        List<String> fireProviders = new ArrayList<>();
        fireProviders.add(providerClass);
        innerStart(this, fireProviders, mode, mSearchView.getQuery().toString());
    }

    /**
     * Fragment 点击网络搜索
     */
    @Override
    public void onSearchMoreNetSearchItemClicked(List<String> providerClasses) {
        // Nested NET-mode search over the listed sources with the current query text.
        innerStart(this,
                providerClasses,
                SearchMode.NET,
                mSearchView.getQuery().toString());
    }

    /**
     * 清除 searchview 的焦点
     */
    @Override
    public void onSearchViewFocusClear() {
        // Clearing focus emits false on the focus observable through the focus listener.
        mSearchView.clearFocus();
    }

    @Override
    public Observable<Boolean> getSearchViewFocus() {
        // Fragments subscribe here to react to the search box gaining or losing focus.
        return this.mSearchFocusObservable;
    }

    /**
     * Fills the box, fires the keyword, and clears focus so content replaces the suggestion state;
     * an empty keyword changes nothing.
     */
    @Override
    public void goSearch(String keyWord) {
        // 关键字为空，不做处理
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }

        setSearchViewQueryText(keyWord);

        // 清除焦点
        mSearchView.clearFocus();
    }

    @Override
    public void removeSection(Class<? extends IPageSectionProvider> clazz) {
        // A null class throws through checkNotNull; if the default page is not currently added,
        // the call does nothing.
        ParamUtils.checkNotNull(clazz, "clazz == null");

        // 取 Default 页面
        DefaultFragment defaultFragment = (DefaultFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG_DEFAULT_FRAGMENT);
        if (defaultFragment != null) {
            defaultFragment.removePageSection(clazz);
        }
    }

    @Override
    public SearchPortal getSearchPortal() {
        // Hands out the result of clone() rather than the field itself.
        return mSearchPortal.clone();
    }

    @Override
    public void appendHistory(String keyword) {
        // Uses the same path as a submit, including the checks for an empty keyword and a missing
        // portal.
        saveQueryTextSubmit(keyword);
    }

    /**
     * Nothing is saved for an empty keyword or before the portal is loaded. The entry is stamped
     * with the current time, the returned history list is ignored, and only failure and completion
     * are logged.
     */
    private void saveQueryTextSubmit(String keyword) {
        if (TextUtils.isEmpty(keyword) || mSearchPortal == null) {
            return;
        }

        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setTime(System.currentTimeMillis());
        searchHistory.setKeyword(keyword);
        Subscription subscription = mSearchPortal
                .appendHistoryObservable(this, SearchWidgetUtil.getSearchWidgetUri(), searchHistory)
                .compose(RxUtil.<SearchHistorys>applySchedulers())
                .subscribe(new Action1<SearchHistorys>() {
                    @Override
                    public void call(SearchHistorys searchHistorys) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.w(TAG, "append search history failed.", throwable);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        Log.d(TAG, "history updated");
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * setQuery with submit false does not call onQueryTextSubmit, so a keyword filled this way is
     * not added to history. The text change itself still reaches onQueryTextChange.
     */
    private void setSearchViewQueryText(String keyWord) {
        // 将 SearchView 的 Query 正文填充
        mSearchView.setQuery(keyWord, false);
        // 激活广播
        passSearchKeyword(keyWord);
    }

    /**
     * Forwards every focus change to mSearchFocusObservable, so fragments can show or hide
     * overlays and handle back presses.
     */
    private View.OnFocusChangeListener mOnQueryTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            mSearchFocusObservable.onNext(hasFocus);
        }
    };

    private SearchView.OnQueryTextListener mOnQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Trimming makes a blank query such as "   " count as empty, which triggers the
            // default-keyword search.
            query = query.trim();

            //如果输入框是空，则使用默认关键字搜索
            if (TextUtils.isEmpty(query)) {
                doDefaultSearch();
            } else {
                // 保存搜索历史
                saveQueryTextSubmit(query);
                // 广播搜索关键字事件
                mFireSearchStringObservable.onNext(query);
                // 运行至此，可关闭 SearchView 的焦点，以显示内容区域
                mSearchView.clearFocus();
            }
            // Returning false leaves the SearchView free to run its own default submit handling.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Trimmed so that "cat " and "cat" emit the same keyword to the instant-search stream
            // and the switcher.
            newText = newText.trim();
            // 广播搜索关键字事件
            mInstantSearchStringObservable.onNext(newText);
            return false;
        }
    };

    /**
     * Expansion is only logged; a collapse, such as from the toolbar's back arrow, closes the
     * whole screen.
     */
    private MenuItemCompat.OnActionExpandListener mSearchViewOnActionExpandListener = new MenuItemCompat.OnActionExpandListener() {
        @Override
        public boolean onMenuItemActionExpand(MenuItem menuItem) {
            Log.d(TAG, "search view expand");
            return false;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem menuItem) {
            Log.d(TAG, "search view collapse");
            SearchActivity.this.finish();

            // Returning false suppresses the collapse itself while the activity finishes.
            return false;
        }
    };

    /**
     * For status 0 with a custom getter, fetches the keyword and description and fills the box
     * only if both are non-empty. For status 1, the portal's default keyword is used under the
     * same both-non-empty rule. In every other case, including status 0 without a getter, an empty
     * submit does nothing.
     */
    private void doDefaultSearch() {
        if (mSearchPortal == null) {
            return;
        }

        int keywordStatus = mSearchPortal.getKeywordStatus();

        // 自定义关键字逻辑
        if (0 == keywordStatus && mKeywordGetter != null) {
            // The getter is asked again on each empty submit rather than reusing the pair fetched
            // for the hint.
            Subscription subscription = Observable
                    .zip(mKeywordGetter.getKeyword(SearchActivity.this),
                            mKeywordGetter.getKeywordDescription(SearchActivity.this),
                            new Func2<String, String, Pair<String, String>>() {
                                @Override
                                public Pair<String, String> call(String s, String s2) {
                                    return Pair.create(s, s2);
                                }
                            })
                    .compose(RxUtil.<Pair<String,String>>applySchedulers())
                    .subscribe(new Action1<Pair<String, String>>() {
                        @Override
                        public void call(Pair<String, String> kPair) {
                            String key = kPair.first;
                            String description = kPair.second;

                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(description)) {
                                return;
                            }

                            // A default keyword filled here is searched but not saved to history,
                            // since setSearchViewQueryText does not save.
                            setSearchViewQueryText(key);
                            mSearchView.clearFocus();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.w(TAG, "get default keyword failed.", throwable);
                        }
                    });
            mCompositeSubscription.add(subscription);
            return;
        }

        // 服务器关键字逻辑
        if (1 == keywordStatus) {
            String description = mSearchPortal.getKeywordDesc();
            String keywordDefault = mSearchPortal.getKeywordDefault();

            if (TextUtils.isEmpty(keywordDefault) || TextUtils.isEmpty(description)) {
                return;
            }

            // The default keyword is fired through setSearchViewQueryText, and clearing focus then
            // shows the results area.
            setSearchViewQueryText(keywordDefault);

            mSearchView.clearFocus();
        }
    }

    /**
     * Each lifecycle helper below calls its matching method on every registered callback in
     * insertion order.
     */
    private void processOnActivityCreate() {
        for (ISearchActivityCallback callback : mSearchActivityCallbacks) {
            callback.onSearchActivityCreate();
        }
    }

    private void processOnActivityStart() {
        for (ISearchActivityCallback callback : mSearchActivityCallbacks) {
            callback.onSearchActivityStart();
        }
    }

    private void processOnActivityResume() {
        for (ISearchActivityCallback callback : mSearchActivityCallbacks) {
            callback.onSearchActivityResume();
        }
    }

    private void processOnActivityPause() {
        for (ISearchActivityCallback callback : mSearchActivityCallbacks) {
            callback.onSearchActivityPause();
        }
    }

    private void processOnActivityStop() {
        for (ISearchActivityCallback callback : mSearchActivityCallbacks) {
            callback.onSearchActivityStop();
        }
    }

    private void processOnActivityDestroy() {
        for (ISearchActivityCallback callback : mSearchActivityCallbacks) {
            callback.onSearchActivityDestroy();
        }
    }

    /**
     * Called only for OK results, after any relay to the previous screen has been set up.
     */
    private void processOnActivityResult(int requestCode, int resultCode, Intent data) {
        for (ISearchActivityCallback callback : mSearchActivityCallbacks) {
            callback.onSearchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void addSearchActivityCallback(ISearchActivityCallback callback) {
        // Duplicate registrations are skipped by an equals-based contains check, so each listener
        // gets each event once.
        if (mSearchActivityCallbacks.contains(callback)) {
            return;
        }

        mSearchActivityCallbacks.add(callback);
    }

    @Override
    public void removeSearchActivityCallback(ISearchActivityCallback callback) {
        // Removing a listener that is not registered does nothing.
        mSearchActivityCallbacks.remove(callback);
    }

    @Override
    public void saveData(String key, Object param) {
        // A later save with the same key replaces the earlier value.
        mDataMap.put(key, param);
    }

    @Override
    public Object getData(String key) {
        return mDataMap.get(key);
    }

    @Override
    public Bundle getExtraParams() {
        // Returns the activity's own bundle, which is also passed to routed fragments and
        // forwarded to nested searches.
        return mExtraParams;
    }

    @Override
    protected void onStart() {
        // Each lifecycle override below calls super first and then notifies callbacks, including
        // onDestroy.
        super.onStart();
        processOnActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        processOnActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        processOnActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        processOnActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        processOnActivityDestroy();
    }

    /**
     * The default fragment asks its host to take the focus off the search box.
     */
    @Override
    public void clearSearchViewFocus() {
        // The menu may not be built yet, so a missing view is skipped instead of dereferenced.
        if (mSearchView != null) {
            mSearchView.clearFocus();
        }
    }
}
