/*
 * Shows an organization tree in one RecyclerView and user search results in a second, swapping
 * between them as the search text goes from empty to non-empty. newInstance packs the
 * item-provider classes and root options into the arguments. onViewCreated turns them into
 * provider instances, builds the views, and creates the tree presenter, which reports back through
 * the IView callbacks such as onLoadRootSucs and onSearchSucs. When OrgTreeConfig enables tag
 * filtering, the options menu starts a sync presenter; its success creates a tag presenter whose
 * tags fill the filter panel. Filter changes come back through loadRootByTags, and the current tag
 * lists are reused for every later root or sub-node load. mRootOrgId, the search text and offset,
 * and the tag presenter's selections are the state these paths share.
 */
package com.nd.android.im.orgtree_ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.orgtree_ui.OrgTreeConfig;
import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.adapter.OrgTreeAdapter;
import com.nd.android.im.orgtree_ui.adapter.SearchAdapter;
import com.nd.android.im.orgtree_ui.bean.IOrgMoreMenuItem;
import com.nd.android.im.orgtree_ui.bean.TagDimensionInternal;
import com.nd.android.im.orgtree_ui.bean.TagInternal;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeActivityCallback;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeAdpterItemProvider;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeExpandListener;
import com.nd.android.im.orgtree_ui.interf.ISearchAdapterItemProvider;
import com.nd.android.im.orgtree_ui.interf.ISearchMoreTrigger;
import com.nd.android.im.orgtree_ui.interf.impl.OrgTreeAdpterItemProvider_Normal;
import com.nd.android.im.orgtree_ui.presenter.IOrgSynPresenter;
import com.nd.android.im.orgtree_ui.presenter.IOrgTreePresenter;
import com.nd.android.im.orgtree_ui.presenter.ITagPresenter;
import com.nd.android.im.orgtree_ui.presenter.impl.OrgSynPresenter;
import com.nd.android.im.orgtree_ui.presenter.impl.OrgTreePresenter;
import com.nd.android.im.orgtree_ui.presenter.impl.TagPresenter;
import com.nd.android.im.orgtree_ui.tree.TreeNodeHelper;
import com.nd.android.im.orgtree_ui.util.MenuItemUtil;
import com.nd.android.im.orgtree_ui.util.OrgTreeUtils;
import com.nd.android.im.orgtree_ui.util.SearchUtils;
import com.nd.android.im.orgtree_ui.view.OrgTreeItemDecoration;
import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.PanelFilterView;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrgTreeFragment extends CommonBaseFragment implements IOrgTreePresenter.IView, IOrgTreeExpandListener, ISearchMoreTrigger, ITagPresenter.IView,
        IOrgSynPresenter.IView {
    /**
     * Page size of every search request; a returned page of exactly this size makes onSearchSucs
     * show the load-more item.
     */
    public static final int SEARCH_LIMIT = 20;

    /**
     * Argument keys read back in initData; the root org id uses the literal key "rootOrgId" in
     * both places instead of a constant.
     */
    private static final String KEY_ORGTREEE_ADAPTER_ITEM_PROVIDER_CLASS = "orgTreeAdpterItemProviderClass";
    private static final String KEY_SEARCH_ADAPTER_ITEM_PROVIDER_CLASS= "searchAdapterItemProviderClass";
    private static final String KEY_ROOT_MY_ORG = "rootMyOrg";


    /**
     * Instantiated reflectively in initData from the classes passed to newInstance and handed to
     * the tree and search adapters.
     */
    private IOrgTreeAdpterItemProvider mOrgTreeAdpterItemProvider;
    private ISearchAdapterItemProvider mSearchAdapterItemProvider;
    /**
     * Created only in onCreateOptionsMenu when tag filtering is enabled, so it may stay null;
     * onDestroyView checks it.
     */
    private IOrgSynPresenter mSynPresenter;
    /**
     * Created lazily in onSynSucs, so every use checks for null; while null, loads run with null
     * or empty tag lists.
     */
    private ITagPresenter mTagPresenter;
    /**
     * Starts as the argument value (0 by default), may be replaced by the configured org id in
     * initPresenter, and is passed to every loadRoot call and to OrgTreeConfig.getSearchPageCmp.
     */
    private long mRootOrgId;
    private boolean mRootMyOrg;
    private static final String TAG = OrgTreeFragment.class.getSimpleName();

    /**
     * Same as the four-argument form with isRootMyOrg false and root org id 0.
     */
    public static  OrgTreeFragment newInstance( Class<? extends IOrgTreeAdpterItemProvider> cls
                                              , Class<? extends ISearchAdapterItemProvider> searchCls ) {
        return newInstance( cls, searchCls, false, 0L );
    }

    /**
     * Classes are stored with putSerializable, which works because java.lang.Class is
     * Serializable; initData later creates them through their no-argument constructors.
     */
    public static  OrgTreeFragment newInstance( Class<? extends IOrgTreeAdpterItemProvider> cls
                                              , Class<? extends ISearchAdapterItemProvider> searchCls,
                                               boolean isRootMyOrg, long rootOrgId ) {
        OrgTreeFragment fragment = new OrgTreeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ORGTREEE_ADAPTER_ITEM_PROVIDER_CLASS, cls);
        bundle.putSerializable(KEY_SEARCH_ADAPTER_ITEM_PROVIDER_CLASS, searchCls);
        bundle.putBoolean(KEY_ROOT_MY_ORG, isRootMyOrg);
        bundle.putLong("rootOrgId", rootOrgId);
        fragment.setArguments(bundle);
        return fragment;
    }



    private IOrgTreePresenter mPresenter;
    private SwipeRefreshLayout mSrlRefresh;
    /**
     * Created on the first successful root load and reused afterwards; null before that, which
     * updateView and onDataChange allow for.
     */
    protected OrgTreeAdapter mOrgTreeAdapter;
    protected SearchAdapter  mSearchAdapter;
    /**
     * Receives the tree helper only once the first root load succeeds.
     */
    private OrgTreeItemDecoration mOrgTreeItemDecoration;
    private RecyclerView mRvOrgTree;
    private RecyclerView mRvSearch;
    private View mLoadFailView;
    private ProgressBar mSearchProgress;
    private TextView mTvSearchNoResultTip;
    private RelativeLayout mFlTagHeader;
    private TextView mTvTagTip;
    private PanelFilterView mPanelFilterView;
    private ImageView mIvClose;
    private TextView mTvAllUserAmount;

    /**
     * Trimmed query and the offset of the next page; a new query resets the offset to 0,
     * onSearchSucs advances it, and trigger reads both to fetch more.
     */
    private String mCurrSearchText;
    private int mCurrSearchOffset = 0;

    /**
     * Accumulates items from onLoadOrgMoreMenuSucs; onOptionsItemSelected matches clicked menu ids
     * against it.
     */
    private List<IOrgMoreMenuItem> mOrgMoreMenuItems = new ArrayList<>();
    /**
     * Lazily filled by getSearchPageCmp; null means not read yet, and an empty value means the
     * built-in search view is used.
     */
    private String searchPageCmp = null;
    private MenuItem mMenuTagItem;
    /**
     * Kept so onDestroyView can unsubscribe and stop the config callback from calling loadRoot
     * after the view is gone.
     */
    private Subscription mConfigSubscription;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initData creates the providers that initView passes to SearchAdapter,
        // initEvent needs mLoadFailView from initView, and initPresenter comes last because its
        // async callback touches views and the presenter.
        initData();
        initView(view);
        initEvent();
        initPresenter();
    }

    private void initPresenter() {
        mPresenter = new OrgTreePresenter(this);
        // The "my org" display is switched on only when the tree provider is the normal
        // implementation; any other provider keeps the presenter's default.
        if (mOrgTreeAdpterItemProvider instanceof OrgTreeAdpterItemProvider_Normal) {
            mPresenter.setShowMyOrg(true);
        }
        // Pending spinner is shown before the config read so the user sees loading during the
        // background lookup.
        mPresenter.setRootMyOrg(mRootMyOrg);

        //加载根，优先使用配置中的组织id
        showLoadPending();
        // The configured org id is read on the io scheduler and delivered on the main thread. For
        // example, a stored "123" makes the root 123, while a null or empty value keeps the
        // argument id.
        mConfigSubscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A missing KV provider yields null, which the main-thread callback treats like an
                // empty value.
                IKvDataProvider pf = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.im-orgtree-plugin");
                if (pf != null) {
                    return pf.getString("org_tree_data_source_orgid_key");
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (!TextUtils.isEmpty(s)) {
                    mRootOrgId = Long.parseLong(s);
                }
                // Tag lists are null because no filter exists yet; expandNodeId comes from the
                // host activity's intent and is 0 when absent.
                OrgTreeFragment.this.mPresenter.loadRoot(null, null, null, getActivity().getIntent().getLongExtra("expandNodeId", 0), mRootOrgId);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the tree still loads, using the root id from the arguments.
                OrgTreeFragment.this.mPresenter.loadRoot(null, null, null, getActivity().getIntent().getLongExtra("expandNodeId", 0), mRootOrgId);
            }
        });
    }

    private void initData() {
        // Missing argument values fall back to 0 and false, matching the two-argument newInstance.
        mRootOrgId = getArguments().getLong("rootOrgId");
        mRootMyOrg = getArguments().getBoolean(KEY_ROOT_MY_ORG, false);
        Class<IOrgTreeAdpterItemProvider> cls = ( Class<IOrgTreeAdpterItemProvider> )getArguments().getSerializable(KEY_ORGTREEE_ADAPTER_ITEM_PROVIDER_CLASS);
        Class<ISearchAdapterItemProvider> searchCls = ( Class<ISearchAdapterItemProvider> )getArguments().getSerializable(KEY_SEARCH_ADAPTER_ITEM_PROVIDER_CLASS);

        // Without both provider classes the host activity is closed; the early return leaves both
        // providers null.
        if( null == cls || null == searchCls ) {
            getActivity().finish();
            return;
        }
        try {
            // Each class needs an accessible no-argument constructor; an exception is only
            // printed, leaving the affected provider null.
            mOrgTreeAdpterItemProvider = cls.newInstance();
            mSearchAdapterItemProvider = searchCls.newInstance();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    private void initEvent() {
        // Retry after a failed root load hides the error view and reloads, passing the current tag
        // selections when a tag presenter exists so the retry keeps the filtered tree.
        mLoadFailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadFailView.setVisibility(View.GONE);
                if (mTagPresenter == null){
                    mPresenter.loadRoot(null, null, null, getActivity().getIntent().getLongExtra("expandNodeId", 0),
                        mRootOrgId);
                }else {
                    mPresenter.loadRoot(mTagPresenter.getOrgTags(), mTagPresenter.getNodeTags(), mTagPresenter.getUserTags(),
                            getActivity().getIntent().getLongExtra("expandNodeId", 0),
                            mRootOrgId);
                }
            }
        });
    }



    private void initToolbar(View view) {
        // The host activity must implement IOrgTreeActivityCallback; otherwise this cast throws
        // ClassCastException.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ( (IOrgTreeActivityCallback) getActivity() ).setToolbar( toolbar );
    }

    private void initView(View view) {
        initToolbar(view);
        mSrlRefresh = (SwipeRefreshLayout) view.findViewById(R.id.srl_refresh);
        // Disabled here so the layout only acts as the root-loading spinner; initResyncListener
        // re-enables it for pull-to-sync when tag filtering is on.
        mSrlRefresh.setEnabled(false);
        mRvOrgTree = (RecyclerView) view.findViewById(R.id.rv_org_tree);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvOrgTree.setLayoutManager(layoutManager);
        mOrgTreeItemDecoration = new OrgTreeItemDecoration(OrgTreeFragment.this.getResources());
        mRvOrgTree.addItemDecoration(mOrgTreeItemDecoration);
        // With no item animator, the frequent notifyDataSetChanged refreshes redraw rows without
        // animation.
        mRvOrgTree.setItemAnimator(null);
        mLoadFailView = view.findViewById(R.id.err_layout);
        mSearchProgress = (ProgressBar) view.findViewById(R.id.progress_bar_search);
        mRvSearch = (RecyclerView) view.findViewById(R.id.rv_org_search);
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Child views go back to the recycled pool when the search list is detached from its
        // window.
        searchLayoutManager.setRecycleChildrenOnDetach( true );
        mRvSearch.setLayoutManager(searchLayoutManager);
        mSearchAdapter = new SearchAdapter(getActivity(), this, mSearchAdapterItemProvider);
        mRvSearch.setAdapter( mSearchAdapter );
        mRvSearch.setItemAnimator(null);
        mTvSearchNoResultTip = (TextView) view.findViewById(R.id.tv_search_no_result_tips);
        //fl_tag_header
        mFlTagHeader = (RelativeLayout) view.findViewById(R.id.fl_tag_header);
        mTvTagTip = (TextView) view.findViewById(R.id.tv_tag_tip);
        mPanelFilterView = (PanelFilterView) view.findViewById(R.id.pfv_tag);
        // Each change in the tag panel is forwarded to the tag presenter. The panel only gets
        // conditions in onLoadTagSucs, which the tag presenter created in onSynSucs delivers.
        mPanelFilterView.addFilterChangedListener(new OnFilterChangedListener() {
            @Override
            public void onFilterResultChanged(AbsFilterView filter, List<SingleFilterResult> resultList) {
                mTagPresenter.loadTagOrgTreeByFilterResultList(resultList);

            }
        });
        mIvClose = (ImageView) view.findViewById(R.id.iv_close_tip);
        // Closing the tag tip drops the whole tag filter, through resetOrgtree.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetOrgtree();
            }
        });
        //tv_all_user_amount
        mTvAllUserAmount = (TextView) view.findViewById(R.id.tv_all_user_amount);
    }

    /**
     * Clears the tag selection, reloads the unfiltered root with no node to expand, hides the tag
     * header and resets the panel so the UI matches the unfiltered tree.
     */
    private void resetOrgtree() {
        if (mTagPresenter != null) {
            mTagPresenter.clear();
        }
        mPresenter.loadRoot(null, null, null, 0, mRootOrgId);
        mFlTagHeader.setVisibility(View.GONE);
        mPanelFilterView.reset();
    }

    @Override
    public void loadRootByTags(List<Long> otherTags,List<Long> nodeTags, List<Long> userTags, String str) {
        // Org or node tags chosen with no user tags are rejected. For example, otherTags=[5],
        // nodeTags=[], userTags=[] shows a toast, resets the panel and selection, and does not
        // reload.
        if (!(otherTags.isEmpty() && nodeTags.isEmpty()) && userTags.isEmpty()) {
            Toast.makeText(getContext(), R.string.orgtree_tag_user_empty_tip, Toast.LENGTH_SHORT).show();
            mPanelFilterView.reset();
            mTagPresenter.clear();
            return;

        }
        // All three lists empty means no filter, so the header hides; any user tag (with or
        // without others) shows the header with the summary text str.
        if (otherTags.isEmpty() && nodeTags.isEmpty() && userTags.isEmpty()) {
            mFlTagHeader.setVisibility(View.GONE);
        }else {
            mFlTagHeader.setVisibility(View.VISIBLE);
            mTvTagTip.setText(str);
        }
        // Expand node 0 means no node is auto-expanded. The user count is hidden until
        // onLoadUserAmountByTagSucs shows it for the new filter.
        mPresenter.loadRoot(otherTags, nodeTags, userTags, 0, mRootOrgId);
        mTvAllUserAmount.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im_orgtree_fragment_orgtree, container, false);
    }

    /**
     * Items are appended on every call. If the combined list is still empty, the more item is left
     * as inflated.
     */
    @Override
    public void onLoadOrgMoreMenuSucs(Menu menu, List<IOrgMoreMenuItem> items) {
        mOrgMoreMenuItems.addAll(items);
        if ( mOrgMoreMenuItems.isEmpty() ) {
            return;
        }
        MenuItem menuItem = menu.findItem(R.id.orgtree_menu_more);
        menuItem.setVisible(true);
        // With exactly one item, the more button itself becomes that action, and
        // onOptionsItemSelected routes its click there. An icon id of 0 keeps the inflated icon.
        if ( mOrgMoreMenuItems.size() == 1 ) {
            IOrgMoreMenuItem item = mOrgMoreMenuItems.get( 0 );
            if( item.getICon() != 0 ) {
                menuItem.setIcon( item.getICon() );
            }
            menuItem.setTitle( item.getLabel() );
        } else {
            // With several items, the submenu is rebuilt from the whole list in list order, each
            // entry using the item's own id, and is kept out of the action bar.
            SubMenu subMenu = menuItem.getSubMenu();
            subMenu.clear();
            for ( int i = 0, len = mOrgMoreMenuItems.size(); i < len; i++ ) {
                IOrgMoreMenuItem item = mOrgMoreMenuItems.get( i );
                subMenu.add(Menu.NONE, item.getId(), i, item.getLabel());
                // The submenu was cleared and filled in order, so index i is the item just added.
                MenuItem mi = subMenu.getItem( i );
                mi.setShowAsAction( MenuItem.SHOW_AS_ACTION_NEVER );
                MenuItemUtil.setMenuItemDrawable( mi, item.getICon() );
            }
        }

    }

    /**
     * Read once and cached; a non-empty value means search opens a separate page instead of the
     * inline SearchView.
     */
    private String getSearchPageCmp() {
        if( searchPageCmp == null ) {
            searchPageCmp = OrgTreeConfig.getSearchPageCmp( mRootOrgId );
        }
        return  searchPageCmp;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Empty page value: inflate the menu with an inline SearchView. Otherwise inflate the
        // provider menu, whose search item is handled in onOptionsItemSelected by going to that
        // page.
        if (TextUtils.isEmpty(getSearchPageCmp())) {
            inflater.inflate(R.menu.im_orgtree_toolbar_orgtree, menu);

            MenuItem searchMenuItem = menu.findItem(R.id.orgtree_menu_search);
            MenuItemUtil.setMenuItemDrawable(searchMenuItem, R.drawable.general_top_icon_search_android);
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setEnabled( false );
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                // Submitting restarts the search at offset 0 for a non-empty trimmed query; it
                // differs from the text-change path only in the final flag passed to search.
                @Override
                public boolean onQueryTextSubmit(String query) {
                    mCurrSearchText = query.trim();
                    if (!TextUtils.isEmpty(mCurrSearchText) ) {
                        mCurrSearchOffset = 0;
                        mPresenter.search(mCurrSearchText, mCurrSearchOffset, SEARCH_LIMIT, true);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Non-empty text switches to the search list, hiding the tree and tag header,
                    // and starts a new search from offset 0.
                    mCurrSearchText = newText.trim();
                    if (!TextUtils.isEmpty(mCurrSearchText)) {
                        mRvSearch.setVisibility(View.VISIBLE);
                        mSrlRefresh.setVisibility(View.GONE);
                        mFlTagHeader.setVisibility(View.GONE);
                        mCurrSearchOffset = 0;
                        mPresenter.search(mCurrSearchText, mCurrSearchOffset, SEARCH_LIMIT, false);
                    } else {
                        // Cleared text cancels the pending search, empties the result list and
                        // removes its load-more item, and restores the tree. The tag header
                        // returns only while tags are active.
                        mPresenter.cancelSearch();
                        mRvSearch.setVisibility(View.GONE);
                        mTvSearchNoResultTip.setVisibility(View.GONE);
                        mSearchProgress.setVisibility(View.GONE);
                        mSrlRefresh.setVisibility(View.VISIBLE);
                        mSearchAdapter.reset(new ArrayList<UserInfo>());
                        mSearchAdapter.setNeedLoadMoreItem(false);
                        if (mTagPresenter != null &&mTagPresenter.isHasTags()) {
                            mFlTagHeader.setVisibility(View.VISIBLE);
                        }
                    }
                    return true;
                }
            });
            // The listener from SearchUtils is built from the whole menu and attached to the
            // search item, and a further expand listener is registered on it.
            SearchUtils.OnActionExpandListenerCompat listener = SearchUtils.getDismissAllMenuItemListener(menu);
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, listener);
            listener.addActionExpandListener(new SearchUtils.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    return false;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    return false;
                }
            });
        } else {
            inflater.inflate(R.menu.im_orgtree_toolbar_orgtree_by_provider, menu);
        }

        //加载更多菜单
        boolean isNeedMoreItem = getActivity().getIntent().getBooleanExtra("needMoreItem", false);
        if (isNeedMoreItem) {
            mPresenter.loadOrgMoreMenu(getActivity().getApplicationContext(), menu);
        }

        // With tag filtering enabled, the sync presenter is created, initialized and asked for the
        // last sync result. Its onSynSucs callback then creates the tag presenter. Pull-to-refresh
        // is switched on for manual resync.
        boolean isNeedFilterTag = OrgTreeConfig.isNeedFilterTagMenu();
        if (isNeedFilterTag) {
            mMenuTagItem = menu.findItem(R.id.orgtree_menu_item_filter_tag);
            mSynPresenter = new OrgSynPresenter(this);
            mSynPresenter.init();
            mSynPresenter.loadSyncResult();
            initResyncListener();
        }
    }

    /**
     * Pull-to-refresh only asks to resync tags; the spinner stops at once because progress is not
     * shown through this layout.
     */
    private void initResyncListener() {
        mSrlRefresh.setEnabled(true);
        mSrlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSrlRefresh.setRefreshing(false);


                IOrgTagManager tagmanager = null;
                IOrgManager manager = Org.getIOrgManager();
                // Resync needs the org manager to also implement IOrgTagManager; otherwise the
                // pull does nothing.
                if (manager instanceof IOrgTagManager) {
                    tagmanager = (IOrgTagManager) manager;
                }

                if(tagmanager == null) {
                    return;
                }

                try {
                    // 1: sync in progress
                    if (tagmanager.getStatus() == 1) {
                        OrgTreeUtils.display(getContext(), R.string.orgtree_syncing);
                        return;
                    }
                } catch (Exception e){
                    // If reading the status throws, the error is printed and the confirmation
                    // dialog is still shown.
                    e.printStackTrace();
                }

                sureSyncOrgtreeTag();
            }
        });
    }

    /**
     * Confirmation before syncing; only the positive button continues to doSyncOrgtreeTag, and
     * both buttons dismiss the dialog.
     */
    private void sureSyncOrgtreeTag() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.orgtree_start_sync)
                .content(R.string.orgtree_sync_tip)
                .positiveText(R.string.orgtree_btn_ok_text)
                .negativeText(R.string.orgtree_btn_cancel_text)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dialog.dismiss();
                        doSyncOrgtreeTag();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void doSyncOrgtreeTag() {
        // Without network, a message is shown and the sync presenter is never started.
        if(!OrgTreeUtils.isNetworkAvaiable(getContext())) {
            OrgTreeUtils.display(getContext(), R.string.orgtree_network_unavailable);
            return;
        }
        mSynPresenter.startSync();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // Checks run in order: home, external search page, tag filter, then more-menu items;
        // anything unmatched goes to the superclass.
        if( item.getItemId() == android.R.id.home ) {
            getActivity().onBackPressed();
            return true;
        }
        if (!TextUtils.isEmpty(getSearchPageCmp()) && ( item.getItemId() == R.id.orgtree_menu_search )) {
            AppFactory.instance().getIApfPage().goPage( getContext(), getSearchPageCmp() );
            return true;
        }
        if (item.getItemId() == R.id.orgtree_menu_item_filter_tag) {

            // Hides the keyboard before opening the filter panel through a simulated click.
            OrgTreeUtils.hideSoftInput(getActivity());
            mPanelFilterView.performClick();
            return true;
        }

        if ( !mOrgMoreMenuItems.isEmpty() ) {
            // A single more item has no submenu, so a click on the more button itself runs it.
            if( item.getItemId() == R.id.orgtree_menu_more && mOrgMoreMenuItems.size() == 1 ) {
                FragmentActivity activity = getActivity();
                if( activity != null ) {
                    mOrgMoreMenuItems.get( 0 ).onClick( activity );
                }
                return true;
            }
            // With several items, the clicked submenu id is matched against each item's id; the
            // first match runs and consumes the click.
            for ( IOrgMoreMenuItem item_ : mOrgMoreMenuItems ) {
                if ( item_.getId() ==  item.getItemId() ) {
                    FragmentActivity activity = getActivity();
                    if( activity != null ) {
                        item_.onClick( activity );
                    }
                    return true;
                }
            }
        }

        return super.onOptionsItemSelected( item );
    }

    /**
     * Brings a row into view. Example with rows 10 to 20 visible: position 14 is child 4, and
     * scrolling by its top moves row 14 to the top; positions 5 or 30 are outside, so
     * scrollToPosition just makes them visible.
     */
    private void moveToPosition( int position) {
        int firstItem = ((LinearLayoutManager) mRvOrgTree.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) mRvOrgTree.getLayoutManager()).findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRvOrgTree.scrollToPosition(position);
        } else if ( position <= lastItem ) {
            int top = mRvOrgTree.getChildAt( position - firstItem ).getTop();
            mRvOrgTree.scrollBy( 0, top );
        } else {
            mRvOrgTree.scrollToPosition(position);
        }
    }

    /**
     * Results arriving after the activity is gone or finishing are dropped.
     */
    @Override
    public void onLoadRootSucs(TreeNodeHelper helper, int pos) {
        Activity activity = getActivity();
        if( null == activity || activity.isFinishing() ) {
            return;
        }
        // The first success binds a new adapter and gives the helper to the decoration. Later
        // calls only refresh the existing adapter and then scroll to pos.
        if (mOrgTreeAdapter == null) {
            mOrgTreeAdapter = new OrgTreeAdapter(helper, OrgTreeFragment.this, mOrgTreeAdpterItemProvider);
            mRvOrgTree.setAdapter(mOrgTreeAdapter);
            mOrgTreeItemDecoration.setTreeNodeHelper( helper );
        } else {
            mOrgTreeAdapter.notifyDataSetChanged();
        }
        moveToPosition( pos );
    }

    @Override
    public void onDataChange() {
        if( mOrgTreeAdapter != null ) {
            mOrgTreeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadRootFaild(Throwable throwable) {
        mLoadFailView.setVisibility(View.VISIBLE);
    }

    /**
     * Scrolls to count only when the presenter reports org nodes were loaded; the list is
     * refreshed either way.
     */
    @Override
    public void onLoadSubNodeSucs(int count, int orgNodeSize) {
        mOrgTreeAdapter.notifyDataSetChanged();
        if (orgNodeSize > 0) {
            moveToPosition(count);
        }
    }

    @Override
    public void onLoadSubNodeFaild(Throwable throwable) {
        Activity activity = getActivity();
        if( null == activity || activity.isFinishing() ) {
            return;
        }
        Toast.makeText( activity, R.string.orgtree_data_load_faild, Toast.LENGTH_SHORT ).show();
    }

    /**
     * Expanding scrolls to the expanded row; collapsing only refreshes.
     */
    @Override
    public void onExpand(int position) {
        mOrgTreeAdapter.notifyDataSetChanged();
        moveToPosition( position );
    }

    @Override
    public void onUnexpand(int position) {
        mOrgTreeAdapter.notifyDataSetChanged();
    }

    /**
     * First page with no users: clear the list and show the no-result tip.
     */
    @Override
    public void onSearchSucs(List<UserInfo> userInfos, int offset, int pageSize) {
        if (  offset == 0 && CollectionUtils.isEmpty( userInfos ) ) {
            mSearchAdapter.reset( new ArrayList<UserInfo>() );
            mTvSearchNoResultTip.setVisibility( View.VISIBLE );
            return;
        }

        mTvSearchNoResultTip.setVisibility( View.GONE );
        // Example: offset 0 with 20 users and pageSize 20 replaces the list, sets the next offset
        // to 20 and shows load-more. Then offset 20 returning 7 users appends them, sets 27 and
        // hides load-more.
        if ( offset == 0 ) {
            mSearchAdapter.reset(userInfos);
        } else {
            mSearchAdapter.append(userInfos);
        }
        mCurrSearchOffset = offset + pageSize;
        mSearchAdapter.setNeedLoadMoreItem( userInfos.size() == pageSize );
    }

    @Override
    public void onSearchFaild(Throwable throwable) {
        Activity activity = getActivity();
        if( null == activity || activity.isFinishing() ) {
            return;
        }
        Toast.makeText( activity, R.string.orgtree_data_load_faild, Toast.LENGTH_SHORT ).show();
    }

    /**
     * The swipe layout's spinner is the indicator for root loading, and the separate progress bar
     * is for search.
     */
    @Override
    public void showLoadPending() {
        mSrlRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoadPending() {
        mSrlRefresh.setRefreshing(false);
    }

    @Override
    public void showSearchPending() {
        mSearchProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissSearchPending() {
        mSearchProgress.setVisibility(View.GONE);
    }

    /**
     * Shows the total user count for the current tag filter; loadRootByTags hides it again before
     * each filtered reload.
     */
    @Override
    public void onLoadUserAmountByTagSucs(int sum) {
        mTvAllUserAmount.setVisibility(View.VISIBLE);
        mTvAllUserAmount.setText(getString(R.string.orgtree_all_user_amount_format, String.valueOf(sum)));
    }

    @Override
    public void onLoadUserAmountByTagFaild(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Unsubscribing keeps the config callback from calling loadRoot after the view is destroyed;
     * the optional presenters are quit only if they were created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mConfigSubscription != null) {
            mConfigSubscription.unsubscribe();
        }
        mPresenter.quit();
        if (mSynPresenter != null) {
            mSynPresenter.quit();
        }
        if (mTagPresenter != null) {
            mTagPresenter.quit();
        }
    }

    /**
     * Copies the current tag selections into fresh lists so sub-node loads keep the same filter as
     * the root. With no tag presenter, empty lists are passed, not null.
     */
    @Override
    public void loadSubNode(long nodePkgId, long childOrgDbId, int pos) {
        List<Long> orgTagIds = new ArrayList<>();
        List<Long> nodeTagIds = new ArrayList<>();
        List<Long> userTagIds = new ArrayList<>();
        if (mTagPresenter != null) {
            orgTagIds.addAll(mTagPresenter.getOrgTags());
            nodeTagIds.addAll(mTagPresenter.getNodeTags());
            userTagIds.addAll(mTagPresenter.getUserTags());
        }
        mPresenter.loadSubNode(orgTagIds, nodeTagIds, userTagIds, nodePkgId, childOrgDbId, pos);
    }

    @Override
    public void expandOrgUnexpand(long nodePkgId, int pos) {
        mPresenter.expandOrUnexpand(nodePkgId, pos);
    }

    /**
     * Loads the next page for the stored query from mCurrSearchOffset, as last set by
     * onSearchSucs. The load-more item is hidden first so it is not offered again while the page
     * loads.
     */
    @Override
    public void trigger() {
        mSearchAdapter.setNeedLoadMoreItem(false);
        mPresenter.search( mCurrSearchText, mCurrSearchOffset, SEARCH_LIMIT, false );
    }

    /**
     * Refreshes both lists; either adapter may still be null.
     */
    public void updateView() {
        if ( mOrgTreeAdapter != null ) {
            mOrgTreeAdapter.notifyDataSetChanged();
        }
        if( mSearchAdapter != null ) {
            mSearchAdapter.notifyDataSetChanged();
        }
    }

    public List<String> getNodeUserSon( long nodePkgId ) {
        return mPresenter.getNodeUserSon( nodePkgId );
    }

    public long getParentId(long nodePkgId) {
        return mPresenter.getParentId(nodePkgId);
    }

    /**
     * Each tag becomes a filter node with its name as text and its id as the string value, for
     * example id 42 becomes "42".
     */
    private List<ConditionTreeNode> getConditionTreeNodeList(List<TagInternal> tags) {
        List<ConditionTreeNode> nodes = new ArrayList<>();
        for (TagInternal i : tags) {
            String name = i.getName();
            nodes.add(new ConditionTreeNode().setText(name).setValue(i.getId() + ""));
        }
        return nodes;
    }


    /**
     * Builds one multi-select condition per tag dimension, keyed by the dimension id as a string.
     * Null dimensions and dimensions with no tags are skipped.
     */
    @Override
    public void onLoadTagSucs(LongSparseArray<TagDimensionInternal> tagList) {
        List<AbsFilterCondition> conditionList=new ArrayList<>();
        for (int i = 0, len = tagList.size(); i < len; i++) {
            TagDimensionInternal valueAt = tagList.valueAt(i);
            if (valueAt == null) {
                continue;
            }
            List<TagInternal> tags = valueAt.getTagList();
            if (tags == null || tags.size() == 0) {
                continue;
            }
            List<ConditionTreeNode> nodeList = getConditionTreeNodeList(tags);
            String title = valueAt.getName();
            conditionList.add(new SingleFilterCondition()
                    .setMultiMode(true)
                    .setShowFoldButton(true)
                    .setKey(valueAt.getTagDimensionId() + "")
                    .setTitle(title)
                    .setData(nodeList));
        }
        // With no usable dimension, only a warning is logged and the filter menu item stays as it
        // was.
        if (conditionList.size() == 0) {
            Log.w(TAG, "taginfo is empty");
            return;
        }

        // Showing and enabling the menu item is what lets the user open the panel; it also tells
        // onSynSucs that tags are already loaded.
        mPanelFilterView.setConditionList(conditionList);
        mMenuTagItem.setVisible(true);
        mMenuTagItem.setEnabled(true);
    }

    @Override
    public void onLoadTagFaild(Throwable e) {
        Log.e("OrgTreeFragment", "load tag faild");
    }

    /**
     * The tag presenter is created once. Tags are loaded only while the filter item is still
     * hidden; once visible, a later sync just re-enables it.
     */
    @Override
    public void onSynSucs() {
        if (mTagPresenter == null) {
            mTagPresenter = new TagPresenter(this);
        }
        if (!mMenuTagItem.isVisible()) {
            mTagPresenter.loadTag();
        } else {
            mMenuTagItem.setEnabled(true);
        }
    }

    @Override
    public void onSynFaild() {
        Log.e("OrgTreeFragment", "sync faild");
    }

    @Override
    public void loadRootByTags(List<Long> otherTags, List<Long> userTags, String str) {
    }

}
