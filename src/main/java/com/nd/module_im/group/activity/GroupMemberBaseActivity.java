/*
 * A base screen that lists one group's members, reading the group id from the launching intent and
 * asking GroupMemberBasePresenter to load them. The presenter reports back through the View
 * callbacks: loaded data, search results, no result, progress, group dismissal and removal.
 * onCreate fixes the order: layout, toolbar, intent data, list and adapter, then the presenter.
 * Subclasses hook in by overriding setContentView, setHeaderView, getGroupMemberAdapter and
 * getToolbarTitle, and they extend getDataSuccess and getSearchResult after calling super. A saved
 * copy of the last full load lets clearing the search box restore the list without asking the
 * presenter again.
 */
package com.nd.module_im.group.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.pinnedListView.PinnedHeaderListView;
import com.nd.module_im.group.adapter.GroupMemberAdapter;
import com.nd.module_im.group.presenter.IGroupMemberBasePresenter;
import com.nd.module_im.group.presenter.impl.GroupMemberBasePresenter;
import com.nd.module_im.im.util.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 选择群成员 基类 只用于呈现群成员列表
 *
 *扩展【其他功能】：
 * 1、继承此类时应该重写getToolbarTitle
 * 2、如果进一步对点击的item【绑定点击事件】应该重写setHeaderView
 */

public abstract class GroupMemberBaseActivity extends BaseIMCompatActivity implements IGroupMemberBasePresenter.View {
    protected PinnedHeaderListView mListView;
    protected GroupMemberAdapter mAdapter;
    private Toolbar mToolbar;
    protected long mGroupId;
    /**
     * Set by getDataSuccess and read by subclasses when they refresh the adapter, including after
     * a search.
     */
    protected List<RoleInfo> mRoleInfos;
    public static final String KEY_GID = "KEY_GID";
    private IGroupMemberBasePresenter mPresenter;
    //过滤时用于保存全量数据
    private List<GroupMember> mAllGroupMembersCopy;
    /**
     * Filled in by the presenter through setIsDepartMentGroup.
     */
    protected boolean mIsDepartMentGroup = false;
    private ProgressBar mPb;
    private TextView mTvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initToolbar and initComponent, which look up views by id in whichever
        // layout the subclass supplies.
        setContentView();

        initToolbar();

        // Without a group id the screen closes before the list and presenter are created, which is
        // why onDestroy null-checks them.
        if (!initData()) {
            finish();
            return;
        }

        // The list, adapter and saved copy must exist before the presenter starts, because its
        // callbacks use them.
        initComponent();

        mPresenter = new GroupMemberBasePresenter(this,this);
        mPresenter.init();
        // This extra may be absent, in which case null is handed to the presenter together with
        // the group id.
        String membersProviderName = getIntent().getStringExtra("customMembersProviderName");
        mPresenter.fresh(mGroupId,membersProviderName);
    }

    protected void setContentView() {
        setContentView(R.layout.im_chat_activity_group_member_base);
    }

    protected long getGroupId(){
        return mGroupId;
    }

    private void initComponent() {
        mTvEmpty = (TextView) findViewById(R.id.tvEmpty);
        mPb = (ProgressBar) findViewById(R.id.pb);
        mListView = (PinnedHeaderListView) findViewById(R.id.group_member_base_list);

        LayoutInflater inflater = LayoutInflater.from(this);
        View pinnedHeaderView = inflater.inflate(R.layout.im_chat_pinned_header_listview_side_header, mListView, false);
        mListView.setPinnedHeaderView(pinnedHeaderView);

        // Runs before setAdapter because ListView header views must be added first on older
        // Android versions.
        setHeaderView();

        // Subclasses can supply an adapter with their own observer; it also serves as the list's
        // scroll listener.
        this.mAdapter = getGroupMemberAdapter();
        mAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.im_chat_pinned_header_text));
        mAdapter.setPinnedHeaderBackgroundColor(getResources().getColor(R.color.common_window_background));
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
        mAllGroupMembersCopy = new ArrayList<>();
    }

    protected void setHeaderView() {
    }

    protected GroupMemberAdapter getGroupMemberAdapter() {
        return new GroupMemberAdapter(this,mGroupId);
    }

    /**
     * Returns false when the intent has no extras or no KEY_GID entry; a stored id of 0 is still
     * accepted.
     */
    private boolean initData() {

        Bundle data = getIntent().getExtras();

        if(data == null){
            return false;
        }
        if(!data.containsKey(KEY_GID)){
            return false;
        }
        mGroupId = data.getLong(KEY_GID);

        return true;
    }

    /**
     * 初始化Toolbar
     */
    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // getToolbarTitle is called from inside the base onCreate, so overrides must not rely on
        // subclass fields that are set after super.onCreate returns.
        mToolbar.setTitle(getToolbarTitle());
    }

    protected abstract String getToolbarTitle();

    protected void setToolBarMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.im_chat_select_groupmember, menu);
        MenuItem searchViewItem = menu.findItem(R.id.chat_menu_search);
        ThemeUtils.setMenuIconFromSkin(searchViewItem, R.drawable.general_top_icon_search_android);
        SearchView searchView = (SearchView) searchViewItem.getActionView();
        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        searchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        searchView.setQueryHint(getString(R.string.im_search_name_hint));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            /**
             * 搜索过滤事件回调
             * @param newText
             * @return
             */
            @Override
            public boolean onQueryTextChange(String newText) {
                // 去除首尾空格之后再搜索
                newText = newText.trim();
                if (TextUtils.isEmpty(newText)) {
                    // Passes a fresh list, because getDataSuccess clears the saved copy before
                    // adding from its argument; passing the saved copy itself would empty it.
                    // Subclasses may also remove entries from the list they receive.
                    List<GroupMember> groupMembers = new ArrayList<>();
                    groupMembers.addAll(mAllGroupMembersCopy);
                    getDataSuccess(groupMembers,mRoleInfos);
                    mTvEmpty.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }else{
                    // A non-empty trimmed query goes to the presenter; the answer arrives through
                    // getSearchResult or getNoResult.
                    search(newText);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour,
                // since filtering already happens as the text changes.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both may be null when onCreate finished early for lack of a group id.
        if (mPresenter != null) {
            mPresenter.cancelAll();
        }
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    private void search(String query) {
        // Hides both the list and the empty text while the search runs; getSearchResult shows the
        // list again and getNoResult shows the empty text.
        mListView.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.GONE);
        mPresenter.searchGroupMember(query);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setToolBarMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showProgressDialog() {
        mPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgressDialog() {
        mPb.setVisibility(View.GONE);
    }

    @Override
    public void toast(String hint) {
        ToastUtils.display(this, hint);
    }

    @Override
    public void getDataSuccess(List<GroupMember> list, List<RoleInfo> roleInfos) {
        // Replaces the saved full list before subclasses filter the same list object; the adapter
        // itself is refreshed only by subclasses.
        mAllGroupMembersCopy.clear();
        mAllGroupMembersCopy.addAll(list);
        this.mRoleInfos = roleInfos;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id ==  android.R.id.home) {
            finish();
            return  true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGroupDismiss(long gId) {
        // Close only when the event concerns the group this screen shows.
        if(gId == mGroupId){
            finish();
        }
    }

    @Override
    public void onRemoveGroup(long gid){
        if(gid == mGroupId){
            finish();
        }
    }

    @Override
    public void getNoResult() {
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void getSearchResult(List<GroupMember> list) {
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setIsDepartMentGroup(boolean bDepartmentGroup){
        mIsDepartMentGroup = bDepartmentGroup;
        mAdapter.setIsGroupDepartment(bDepartmentGroup);
    }

    /**
     * Returns the live saved list, not a copy, so changing it changes what a cleared search
     * restores.
     */
    protected List<GroupMember> getAllGroupMembersCopy(){
        return mAllGroupMembersCopy;
    }

    public boolean getIsDepartmentGroup(){
        return mIsDepartMentGroup;
    }
}
