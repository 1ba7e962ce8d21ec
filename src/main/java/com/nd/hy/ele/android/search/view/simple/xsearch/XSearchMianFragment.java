/*
 * Hosts the simple search screen: a keyword box over a guide page, a search history list and a tab
 * view for results, with empty, loading and load-fail state views. Startup arguments arrive
 * through the Bundle built in newInstance and land in the @Restore fields, and initData turns the
 * tab_property JSON into a code-to-search-keys map. A search starts from the keyboard's search
 * action, from a tapped history item or from the retry button, and each route funnels into
 * search2. search2 hides the guide and history, then hands a TabRequestData to the tab view. The
 * guide, history and tab views are created lazily by their getters and released in onDestroyView.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.module.TabRequestData;
import com.nd.hy.ele.android.search.util.BuryingPointUtils;
import com.nd.hy.ele.android.search.util.ResUtils;
import com.nd.hy.ele.android.search.util.SoftInputUtil;
import com.nd.hy.ele.android.search.util.StringUtils;
import com.nd.hy.ele.android.search.view.base.BaseFragment;
import com.nd.hy.ele.android.search.view.simple.xsearch.view.IGuidePageView;
import com.nd.hy.ele.android.search.view.simple.xsearch.view.ISearchHistoryView;
import com.nd.hy.ele.android.search.view.simple.xsearch.view.ITabView;
import com.nd.hy.ele.android.search.view.simple.xsearch.view.ViewUtils;
import com.nd.hy.ele.android.search.view.widget.XCustomEditText;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.LoadFailView;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class XSearchMianFragment extends BaseFragment implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

    public static final String TAG = "XSearchMianFragment";
    /**
     * Public and static, so one value is shared by every instance; search2 reads it on each search
     * to choose "offline" (true) or "online" as the search style.
     */
    public static boolean isStaticSearch = true;    // 是否静态查询

    /** 自定义状态视图管理器 */
    StateViewManager mStateViewManager;
    LinearLayout mLlAll;
    private XCustomEditText mEtKeyword;
    private ImageView mIvBack;
    public int descLineSpace = 500;     // 如果需要设置间距，这里设置
    public int descLineMaxWordSize = 500;// 设置一行最大字数
    private TextView mTvCancel;

    /**
     * Last keyword taken from the box or from a history item; search2 does nothing while it is
     * empty, and onItemClick reports it with each click event.
     */
    private String mKeyword;

    private IGuidePageView mGuidePageView;      // 显示默认的引导页
    private ISearchHistoryView mSearchHistoryView;      // 显示默认的搜索历史
    private ITabView mTabView;          // tab控件

    /**
     * These keys are the same strings newInstance writes into the Bundle and
     * XSearchRevisionActivity writes into its Intent.
     */
    @Restore("right_area_data_provider_name")
    private String mRightAreaDataProviderName;      // 总搜索域的数据提供者名称
    @Restore("right_area_click_event")
    private String mRightAreaClickEvent;    // 总搜索域的按钮点击事件
    @Restore("tab_property")
    private String mTabProperty;        // tab属性
    @Restore("is_show_guide")
    private boolean mIsShowGuide;       // 是否显示引导页

    /** 自定义控制显示的Tab列表 */
    @Restore("custom_tabs")
    private String mCustomTabs;
    /** 自定义引导页 */
    @Restore("guide_page")
    private String mCustomGuidePage;

    /**
     * Insertion order is kept, so tab codes come out in the order they appear in the tab_property
     * JSON.
     */
    private Map<String, String[]> mTabPropertyMap;      // tab属性列表的 map
    /**
     * Stays null when the map is empty, i.e. when tab_property is absent or yields no usable
     * entry.
     */
    private String[] mShowTabCodes;     // 需要显示tab 的 code
    private String mEmptyPageHint2;

    ImageView mIvEmptyViewLogo;
    TextView mTvEmptyViewHint;
    TextView mTvEmptyViewHint2;
    TextView mTvLoadFail;
    private TextView mTvCount;

    public static final int MAX_KEYWORD_SIZE = 5;            // 最大关键词数量

    public static XSearchMianFragment newInstance() {
        return newInstance(null, null, null, false);
    }

    /**
     * 自定义控制展示的标签页
     *
     * @param isShowGuide           是否显示引导页
     * @return
     */
    public static XSearchMianFragment newInstance(String rightAreaDataProviderName, String rightAreaClickEvent,
                                                  String tabProperty, boolean isShowGuide) {
        return newInstance(rightAreaDataProviderName, rightAreaClickEvent, tabProperty, isShowGuide, null, null);
    }

    /**
     * 自定义引导页
     *
     * @param customTabs 自定义控制显示的Tab列表 定义字段
     * @param customGuidePage 自定义引导页 配置
     * @return XSearchMianFragment
     */
    public static XSearchMianFragment newInstance(String rightAreaDataProviderName, String rightAreaClickEvent,
                                                  String tabProperty, boolean isShowGuide, String customTabs, String customGuidePage) {
        // The Bundle keys match the @Restore names on the fields above; a key renamed in only one
        // place leaves that field unset.
        XSearchMianFragment xSearchMainFragment = new XSearchMianFragment();
        Bundle b = new Bundle();
        b.putString("right_area_data_provider_name", rightAreaDataProviderName);
        b.putString("right_area_click_event", rightAreaClickEvent);
        b.putString("tab_property", tabProperty);
        b.putBoolean("is_show_guide", isShowGuide);
        b.putString("custom_tabs", customTabs);
        b.putString("guide_page", customGuidePage);
        xSearchMainFragment.setArguments(b);
        return xSearchMainFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_search_fragment_x_search_main_simple;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initData runs before initView, and initView before initStateView, because initStateView
        // builds the state manager on mLlAll, which initView assigns.
        LearningCard.reInitCardData(getContext());
        initData();
        initView();
        initStateView();
    }

    @Override
    public void onDestroyView() {
        // Each lazily built view is destroyed and nulled so that its getter builds a new one
        // against the next root view if the view is created again.
        if (mGuidePageView != null) {
            mGuidePageView.destroy();
            mGuidePageView = null;
        }

        if (mSearchHistoryView != null) {
            mSearchHistoryView.destroy();
            mSearchHistoryView = null;
        }

        if (mTabView != null) {
            mTabView.destroy();
            mTabView = null;
        }
        super.onDestroyView();
    }


    /**
     * Parses tab_property, e.g. [{"show_tab_group_code":"course","search_key":["a","b"]}], into
     * the map {"course" -> ["a","b"]} and sets mShowTabCodes to ["course"].
     */
    private void initData() {
        // 1.处理tab_property数据
        mTabPropertyMap = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(mTabProperty)) {
            try {
                JSONArray jsonArray = new JSONArray(mTabProperty);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jb = jsonArray.getJSONObject(i);
                    String showTabGroupCode = jb.getString("show_tab_group_code");
                    JSONArray searchKeyArray = jb.getJSONArray("search_key");
                    // Entries with an empty code or an empty search_key array are skipped. A
                    // repeated code replaces the earlier keys but keeps the earlier position in
                    // the map.
                    if (!TextUtils.isEmpty(showTabGroupCode) && searchKeyArray != null && searchKeyArray.length() != 0) {
                        String[] searchKeyArr = new String[searchKeyArray.length()];
                        for (int j = 0; j < searchKeyArray.length(); j++) {
                            searchKeyArr[j] = searchKeyArray.getString(j);
                        }
                        mTabPropertyMap.put(showTabGroupCode, searchKeyArr);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogHandler.e(TAG, "mTabPropertyMap初始化时错误，" + e.getMessage());
            }
        }

        // 2. 获取showTabCodes
        if (!mTabPropertyMap.isEmpty()) {
            mShowTabCodes = new String[mTabPropertyMap.size()];
            mTabPropertyMap.keySet().toArray(mShowTabCodes);
        }

        mEmptyPageHint2 = StringUtils.getXSearchEmptyText(getContext(), mShowTabCodes);
    }

    /**
     * Must run after initView, because it needs mLlAll. It must also run before the first search,
     * because getTabView passes mStateViewManager on.
     */
    private void initStateView() {
        StateViewManager.Builder builder = StateViewManager.with(mLlAll);
        // 初始化EmptyView
        EmptyView emptyView = new EmptyView(getContext(), R.layout.ele_search_simple_include_empty_view);
        View emptyLayout = emptyView.getView();
        mIvEmptyViewLogo = (ImageView) emptyLayout.findViewById(R.id.iv_empty_view_logo);
        mIvEmptyViewLogo.setImageResource(R.drawable.ele_search_x_icon_result_empty);
        mTvEmptyViewHint = (TextView) emptyLayout.findViewById(R.id.tv_empty_view_hint);
        mTvEmptyViewHint2 = (TextView) emptyLayout.findViewById(R.id.tv_empty_view_hint2);
        mTvEmptyViewHint2.setVisibility(View.GONE);

        // 初始化LoadFailView
        LoadFailView loadFailView = new LoadFailView(getContext(), R.layout.ele_search_x_simple_include_load_fail_view);
        View loadFailViewLayout = loadFailView.getView();
        mTvLoadFail = (TextView) loadFailViewLayout.findViewById(R.id.tv_loading_tip);
        // 设置重试监听
        TextView btRetry = (TextView) loadFailViewLayout.findViewById(R.id.tv_retry);
        btRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current mKeyword; when mKeyword is empty the retry does
                // nothing.
                search2();
            }
        });

        mStateViewManager = builder.empty(emptyView).loading(ViewUtils.getLoadingStateView(getContext()))
                .loadFail(loadFailView).build();
    }

    private void initView() {
        mLlAll = findViewCall(R.id.ll_all);
        // 1.初始化标题相关组件
        mIvBack = (ImageView) mRootView.findViewById(R.id.ele_iv_back);
        mIvBack.setOnClickListener(this);
        mTvCancel = (TextView) mRootView.findViewById(R.id.ele_tv_cancle);
        mTvCancel.setOnClickListener(this);

        // 2.初始化搜索框
        mEtKeyword = (XCustomEditText) mRootView.findViewById(R.id.ele_et_keyword);
        mEtKeyword.getEditText().setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtKeyword.getEditText().setMaxLines(1);

        // 设置搜索框内容长度
        int maxLength = 50;// 最大字符长度
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        mEtKeyword.getEditText().setFilters(filters);
        mEtKeyword.setCloseClickListener(this);
        // The TextWatcher callbacks below are empty, so typing alone never starts a search; only
        // the search action, a history item or retry do.
        setTextWatcher(this);
        setSearchActionListener(this);
        showSoftInput();
        // 展示default视图
        mEtKeyword.setHint( ResUtils.getString( R.string.ele_mysearch_x_search_tip ));
        // On startup the guide and history are shown; search2 hides them, and the close icon and
        // an emptied history bring them back.
        ViewUtils.setGuidePageAndSearchHistoryViewVisibility(getGuidePageView(), getSearchHistoryView(), true);
    }

    /**
     * 添加TextChangedListener
     *
     * @param listener
     */
    public void setTextWatcher(TextWatcher listener) {
        if (listener != null) {
            mEtKeyword.getEditText().addTextChangedListener(listener);
        }
    }

    /**
     * 添加键盘监听
     *
     * @param listener
     */
    public void setSearchActionListener(TextView.OnEditorActionListener listener) {
        if (mEtKeyword != null) {
            mEtKeyword.getEditText().setOnEditorActionListener(listener);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Returns true for every action id, so the fragment consumes each editor action, including
     * non-search ones, which are otherwise ignored.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // 搜索按钮
            mKeyword =  v.getText().toString().trim();
            mEtKeyword.setText(mKeyword);
            mEtKeyword.setSelection(mKeyword.length());
            // Only a non-empty keyword is stored in history; search2 then applies the same
            // emptiness check again.
            if (!TextUtils.isEmpty(mKeyword)) {
                getSearchHistoryView().addKeyword(mKeyword);
            }
            search2();
        }

        return true;
    }

    /**
     * Clears focus, hides the guide and history and closes the keyboard before handing the request
     * to the tab view. Public so the retry button and history clicks can reuse it.
     */
    public void search2() {
        if (!TextUtils.isEmpty(mKeyword)) {
            mEtKeyword.clearFocus();
            ViewUtils.setGuidePageAndSearchHistoryViewVisibility(getGuidePageView(), getSearchHistoryView(), false);
            hideSoftInput();

            TabRequestData requestData = new TabRequestData();
            requestData.searchKeyword = mKeyword;
            // Reads the shared static flag at search time, so a change made elsewhere affects the
            // next search of any instance.
            requestData.searchStyle = isStaticSearch ? "offline" : "online";
            requestData.customTabs = mCustomTabs;
            requestData.tabPropertyMap = mTabPropertyMap;
            requestData.rightAreaDataProviderName = mRightAreaDataProviderName;
            requestData.rightAreaClickEvent = mRightAreaClickEvent;
            getTabView().search(requestData);
        }
    }

    @Override
    public void onClick(View v) {
        // Both cancel and back close the keyboard before finishing the host activity;
        // getActivity() is null once the fragment is detached.
        if (v.getId() == R.id.ele_tv_cancle || v.getId() == R.id.ele_iv_back) {
            hideSoftInput();
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (v.getId() == R.id.iv_cet_icon) {
            showSoftInput();
            ViewUtils.setGuidePageAndSearchHistoryViewVisibility(getGuidePageView(), getSearchHistoryView(), true);
        }
    }

    public void hideSoftInput() {
        SoftInputUtil.hideSoftInput(getActivity(), mEtKeyword);
    }
    public void showSoftInput() {
        if (mEtKeyword == null) {
            LogHandler.w(TAG, "showSoftInput, mEtKeyword is null");
            return;
        }
        // 过300毫秒后拉起输入法
        mEtKeyword.getEditText().setFocusable(true);
        mEtKeyword.getEditText().setFocusableInTouchMode(true);
        mEtKeyword.getEditText().requestFocus();
        mEtKeyword.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // SHOW_FORCED keeps the keyboard up until it is closed explicitly, which
                    // hideSoftInput does before each search and before finishing.
                    inputManager.showSoftInput(mEtKeyword.getEditText(), InputMethodManager.SHOW_FORCED);
                }
            }
        }, 300);
    }

    /**
     * 单击事件
     */
    @ReceiveEvents(name = "Vtevent_click")
    public void onItemClick(String name, Object data) {
        // The instanceof test also rejects null, so any other payload type is ignored.
        if (data != null && data instanceof Resource4GlobalVo) {
            Resource4GlobalVo resource4GlobalVo = (Resource4GlobalVo) data;
            String id = resource4GlobalVo.getUnitId();
            String name2 = resource4GlobalVo.getTitle();
            final String type = resource4GlobalVo.getResourceType();
            // "open-course" and "lecturer_new" get their own events; every other resource type
            // uses the generic search-item event.
            if ("open-course".equals(type)) {
                BuryingPointUtils.eventXSearchEnterSearchCourseItem(mKeyword, id, name2);
            } else if ("lecturer_new".equals(type)) {
                BuryingPointUtils.eventXSearchEnterSearchLecturerItem(mKeyword, id, name2);
            } else {
                BuryingPointUtils.eventXSearchEnterSearchItem(mKeyword, id, name2);
            }
        }

    }

    private IGuidePageView getGuidePageView() {
        if (mGuidePageView == null) {
            // Needs mRootView and mCustomGuidePage, so it can first be called only after the view
            // exists and the arguments are restored, as initView does.
            mGuidePageView = ViewUtils.getGuidePageView((ViewGroup)mRootView.findViewById(R.id.ll_search_guide), mCustomGuidePage);
        }

        return mGuidePageView;
    }

    private ISearchHistoryView getSearchHistoryView() {
        if (mSearchHistoryView == null) {
            mSearchHistoryView = ViewUtils.getSearchHistoryView((ViewGroup)mRootView.findViewById(R.id.ll_search_history),
                    new ISearchHistoryView.IOnSearchHistoryListener() {
                        @Override
                        public void onItemClick(String keyword) {
                            // A history tap sets the keyword and searches directly without calling
                            // addKeyword, unlike onEditorAction.
                            mKeyword = keyword;
                            mEtKeyword.setText(keyword);
                            mEtKeyword.setSelection(keyword.length());
                            search2();
                        }

                        @Override
                        public void onEmpty() {
                            // When the history list becomes empty, the guide and history area is
                            // shown again.
                            ViewUtils.setGuidePageAndSearchHistoryViewVisibility(getGuidePageView(),
                                    getSearchHistoryView(), true);
                        }
                    });
        }

        return mSearchHistoryView;
    }

    private ITabView getTabView() {
        if (mTabView == null) {
            // Built on the first search with the child fragment manager, so mStateViewManager must
            // already be set by initStateView.
            mTabView = ViewUtils.getTabView(getChildFragmentManager(), mStateViewManager, mLlAll);
        }

        return mTabView;
    }
}
