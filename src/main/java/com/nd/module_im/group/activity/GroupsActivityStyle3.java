/*
 * Shows the current user's groups as tabbed pages, with a search overlay and an action-bar menu
 * for creating or joining groups. onCreate binds the views, registers a group-change observer with
 * the IM SDK and asks the presenter for the group list. When the list arrives through
 * setMyGroupsData, the pager adapter and tabs are built, and from then on the observer forwards
 * group changes to that adapter. Typing in the search view hides the tabs and passes the trimmed
 * query to a SearchFragment in a separate container; clearing the query brings the tabs back.
 * onDestroy cancels the pending permission check, removes the observer and tab listeners, and
 * tells the presenter to quit.
 */
package com.nd.module_im.group.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupList;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.group.adapter.GroupsViewPagerAdapter3;
import com.nd.module_im.group.domainModel.GroupModelFactory;
import com.nd.module_im.group.domainModel.IGroupModel;
import com.nd.module_im.group.domainModel.NormalGroupModel;
import com.nd.module_im.group.presenter.IMyGroupsPresenter;
import com.nd.module_im.group.presenter.impl.MyGroupsPresenterImpl;
import com.nd.module_im.group.views.GroupsView;
import com.nd.module_im.group.views.MyGroupsView;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.module_im.search_v2.fragment.SearchFragment;
import com.nd.module_im.search_v2.type.SearchTypeGenerator;
import com.nd.module_im.search_v2.utils.SearchUtils;
import com.nd.sdp.android.support.TabLayoutCompat;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 我的群组列表Activity
 */
public class GroupsActivityStyle3 extends BaseIMCompatActivity implements MyGroupsView.MyGroupsOnItemClickListener,
        AbsListView.OnScrollListener, IMyGroupsPresenter.IMyGroupsView,
        GroupsView.MyGroupsOnItemClickListener {

    /**
     * Tag used to find the search fragment again after the activity is recreated, so that a
     * restored instance is reused instead of a second one being added.
     */
    protected static final String TAG_SEARCH_FRAGMENT = "TAG_SEARCH_FRAGMENT";

    /**
     * Hosted in fl_search_content and assigned in addFragment during onCreate, before any query
     * can reach showSearch.
     */
    protected SearchFragment mSearchFragment;
    private FrameLayout mSearchContent;
    /**
     * Kept so that a repeated create-group tap, or onDestroy, can cancel a permission check that
     * is still pending.
     */
    private Subscription mCheckCreateGroupSub;
    private Toolbar mToolbar;
    private MenuItem mSearchMenu;
    private SearchView mSearchView;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Null until the group list arrives through setMyGroupsData, so every use of it elsewhere is
     * guarded.
     */
    private GroupsViewPagerAdapter3 mAdapter;
    protected IMyGroupsPresenter mPresenter;

    /**
     * Forwards group changes from the IM SDK to the pager adapter. Each forwarding callback
     * returns early while mAdapter is null, so changes that arrive before the first list load are
     * dropped, not queued. The list-init and init-failure callbacks have empty bodies.
     */
    private IGroupChangedObserver mObserver = new IGroupChangedObserver() {
        @Override
        public void onCreateGroup(Group group) {
            if (mAdapter == null) return;
            mAdapter.onCreateGroup(group);
        }

        @Override
        public void onAddGroup(Group group) {
            if (mAdapter == null) return;
            mAdapter.onAddGroup(group);
        }

        @Override
        public void onRemoveGroup(long gid) {
            if (mAdapter == null) return;
            mAdapter.onRemoveGroup(gid);
        }

        @Override
        public void onJoinGroupAccept(Group group) {
            if (mAdapter == null) return;
            mAdapter.onJoinGroupAccept(group);
        }

        @Override
        public void onGroupInfoChange(Group group, Map<String, Object> map) {
            if (mAdapter == null) return;
            mAdapter.onGroupInfoChange(group, map);
        }

        @Override
        public void onGroupListInit() {

        }

        @Override
        public void onGroupInitFailed(Throwable e) {

        }

        @Override
        public void onGroupLevelChanged(Group group) {
            if (mAdapter == null) return;
            mAdapter.onGroupLevelChange(group);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_groups_style3);

        FragmentManager fragmentManager = getSupportFragmentManager();

        // initComponent runs before initEvent because the list request started there can lead to
        // setMyGroupsData, which needs mViewPager and mTabLayout already bound.
        initComponent();
        initEvent();

        // Runs after the views are bound because the fragment is placed into fl_search_content.
        addFragment(fragmentManager, savedInstanceState);
    }

    protected void initComponent() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.im_chat_my_groups);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ViewPager
        mViewPager = (ViewPager)findViewById(R.id.vp_groups_style_3);
        // tabLayout
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        // 搜索结果
        mSearchContent = (FrameLayout) findViewById(R.id.fl_search_content);
        // Search results stay hidden until a non-empty query is typed.
        mSearchContent.setVisibility(View.GONE);
    }

    /**
     * Builds the pages from the group types returned by CompPage_GroupList, seeded with the loaded
     * list, and links the tabs to the pager. This activity receives item clicks and opens the chat
     * from them.
     */
    protected void initComponentValue(List<Group> mInitGroupList) {
        List<GroupTag> groupTagList = CompPage_GroupList.getIMGroupTypeMenuArray();
        mAdapter = new GroupsViewPagerAdapter3(this, groupTagList, mInitGroupList);
        mAdapter.setOnGroupItemClickListener(this);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        addOnGroupSelectedListener();
    }

    /**
     * The listener passes each newly selected tab to onGroupTabSelected, which has an empty body;
     * unselect and reselect events are ignored.
     */
    private void addOnGroupSelectedListener() {
        TabLayoutCompat.addOnTabSelectedListener(mTabLayout, new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                onGroupTabSelected(tab, mViewPager);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Starts listening for group changes and starts loading the list; onDestroy removes this
     * observer and quits this presenter.
     */
    protected void initEvent() {
        _IMManager.instance.getMyGroups().addGroupChangedObserver(mObserver);

        mPresenter = new MyGroupsPresenterImpl(this);
        mPresenter.getMyGroupsList();
    }

    private void onSearchCancel() {
        hideSearch();
    }

    /**
     * Does nothing once the activity is finishing. Trimming means a query of only spaces, such as
     * "  ", reaches showSearch as "", which shows the tabs but leaves the results container as it
     * was.
     */
    private void onSearchChange(String content) {
        if (isFinishing()) {
            return;
        }
        content = content.trim();

        showSearch(content);
    }

    /**
     * Non-empty content hides the tabs, shows the results container and runs the search in the
     * fragment. Empty content only makes the tabs visible.
     */
    void showSearch(String content) {
        if (TextUtils.isEmpty(content)) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
            mSearchContent.setVisibility(View.VISIBLE);

            mSearchFragment.search(content);
        }
    }

    private void hideSearch() {
        mTabLayout.setVisibility(View.VISIBLE);
        mSearchContent.setVisibility(View.GONE);
    }

    /**
     * Loads the group's model on the IO scheduler and opens its chat on the main thread. A null
     * model falls back to a NormalGroupModel built from the clicked group. Errors are only
     * printed, so a failed lookup opens nothing.
     */
    @Override
    public void onItemClick(View view, Group group) {
        if (group == null) {
            return ;
        }

        GroupModelFactory
                .getInstance()
                .getModelAsync(group.getGid())
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IGroupModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(IGroupModel iGroupModel) {
                        IGroupModel model = iGroupModel;
                        if (model == null) {
                            model = new NormalGroupModel(group);
                        }
                        model.enterChatUI(GroupsActivityStyle3.this);
                    }
                });
    }

    /**
     * Sets up the search item and its query listener, adds configured entries to the more submenu,
     * and hides create or join when the component does not support them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.im_chat_group_list, menu);

        MenuItem more = menu.findItem(R.id.action_settings);
        ThemeUtils.setMenuIconFromSkin(more, R.drawable.general_top_icon_more);

        mSearchMenu = menu.findItem(R.id.chat_menu_search);
        ThemeUtils.setMenuIconFromSkin(mSearchMenu, R.drawable.general_top_icon_search_android);
        mSearchView = (SearchView) mSearchMenu.getActionView();
        // Follow the locale's layout and text direction, so the search box matches right-to-left
        // languages.
        mSearchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        mSearchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // An empty query hides the results and anything else starts a search. Returning false
            // leaves the default handling to SearchView.
            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    onSearchCancel();
                } else {
                    onSearchChange(newText);
                }
                return false;
            }
        });
        // The listener from SearchUtils handles expand and collapse for the search item; the extra
        // listener added to it below records a statistics event.
        SearchUtils.OnActionExpandListenerCompat listenerCompat =
                SearchUtils.getDismissAllMenuItemListener(menu);
        MenuItemCompat.setOnActionExpandListener(mSearchMenu, listenerCompat);

        // 添加统计逻辑
        listenerCompat.addActionExpandListener(new SearchUtils.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Only expanding the search item counts as a search event. Returning false does
                // not consume the expand.
                if (item.getItemId() == mSearchMenu.getItemId()) {
                    EventAspect.triggerEvent("IM_group_home", "搜索");
                }
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return false;
            }
        });

        // Configured page entries are appended to the more submenu, after the items from the menu
        // resource.
        appendSdpMenu(more.getSubMenu());

        // 创建群，加群菜单项活动显示控制
        MenuItem addCreate = menu.findItem(R.id.chat_menu_add_group);
        if (!CompPage_GroupDetail.isSupportCreateGroup()) {
            addCreate.setVisible(false);
        }

        MenuItem addGroup = menu.findItem(R.id.chat_menu_join_group);
        if (!CompPage_GroupDetail.isSupportJoinGroup()) {
            addGroup.setVisible(false);
        }

        // When both create and join are hidden, the more item is hidden too, so any entries
        // appended by appendSdpMenu are no longer reachable. For example, create unsupported and
        // join unsupported hides more, even if getGroupMenuInfo returned entries.
        if (!addCreate.isVisible() && !addGroup.isVisible()) {
            more.setVisible(false);
        }
        return true;
    }

    /**
     * Adds one item per configured entry, titled with its name; tapping it opens the entry's cmp
     * page through AppFactory. A null or empty list adds nothing.
     */
    private void appendSdpMenu(Menu menu) {
        List<CompPage_GroupList.GroupMenuInfo> infos = CompPage_GroupList.getGroupMenuInfo();
        if (infos == null || infos.isEmpty()) {
            return;
        }

        for (final CompPage_GroupList.GroupMenuInfo groupMenuInfo : infos) {
            menu.add(groupMenuInfo.name).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    String cmp = groupMenuInfo.cmp;
                    AppFactory.instance().getIApfPage().goPage(GroupsActivityStyle3.this, cmp);
                    return true;
                }
            });
        }
    }

    /**
     * Handled items return true. The more item only records an event and returns false, leaving
     * the rest of its handling to the framework.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.chat_menu_join_group) {
            EventAspect.triggerEvent("IM_group_home", "加入群聊");
            Intent intent = new Intent(GroupsActivityStyle3.this, SearchGroupsActivity.class);
            startActivity(intent);
            return true;
        }

        if (item.getItemId() == R.id.chat_menu_add_group) {
            createGroup();
            return true;
        }

        if (item.getItemId() == R.id.action_settings) {
            EventAspect.triggerEvent("IM_group_home", "更多");
        }

        return false;
    }

    /**
     * Any earlier check is cancelled first, so only the latest result reaches
     * CheckCreateGroupSubscriber on the main thread.
     */
    private void createGroup() {
        if (mCheckCreateGroupSub != null) {
            mCheckCreateGroupSub.unsubscribe();
        }

        mCheckCreateGroupSub = UserPermissionChecker.getInstance().checkForCreateGroupPermission()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckCreateGroupSubscriber(this));
    }

    @Override
    public void onBackPressed() {
        EventAspect.triggerEvent("IM_group_home", "返回");
        super.onBackPressed();
    }

    /**
     * Undoes what onCreate and createGroup set up: the pending permission check, the SDK observer,
     * the tab listeners and the presenter.
     */
    @Override
    protected void onDestroy() {
        if (mCheckCreateGroupSub != null) {
            mCheckCreateGroupSub.unsubscribe();
        }
        _IMManager.instance.getMyGroups().removeGroupChangedObserver(mObserver);
        if (mTabLayout != null) {
            mTabLayout.clearOnTabSelectedListeners();
        }
        mPresenter.quit();
        super.onDestroy();
    }

    /**
     * Overridable factory for the search fragment; by default it searches with the default group
     * search types.
     */
    protected SearchFragment getSearchFragment() {
        return SearchFragment.newInstance(SearchTypeGenerator.generateDefaultGroupSearch());
    }

    /**
     * After recreation the fragment manager has already restored the tagged fragment, so it is
     * looked up instead of being replaced. Only a newly created fragment gets the scroll listener,
     * which hides the soft keyboard when the user starts dragging the results.
     */
    protected void addFragment(FragmentManager fragmentManager, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSearchFragment = (SearchFragment) fragmentManager.findFragmentByTag(TAG_SEARCH_FRAGMENT);
        }

        if (mSearchFragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            mSearchFragment = getSearchFragment();

            mSearchFragment.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        handleScrollStateChanged();
                    }
                }
            });

            transaction.replace(R.id.fl_search_content, mSearchFragment, TAG_SEARCH_FRAGMENT);
            transaction.commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A fling or touch scroll on a list hides the soft keyboard; an idle state does not.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            handleScrollStateChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    private void handleScrollStateChanged() {
        ActivityUtil.hideSoftInput(this);
    }

    /**
     * Presenter callback carrying the loaded groups; it builds the adapter and tabs from them.
     */
    @Override
    public void setMyGroupsData(List<Group> list) {
        initComponentValue(list);
    }

    private void onGroupTabSelected(TabLayout.Tab tab, ViewPager viewPager) {

    }

    /**
     * Lets the presenter use this activity as its Context.
     */
    @Override
    public Context getCurrentContext() {
        return this;
    }

}
