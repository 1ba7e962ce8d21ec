/*
 * Lets the user pick members of one group and returns their URIs to the calling activity. The
 * static start/getIntent methods pack the options into Intent extras, and onCreate reads them back
 * through initParam before it builds the views and asks GroupMembersPresenter to load the group.
 * Loaded and searched members come back through getDataSuccess and getSearchResult. Each is
 * filtered by the optional checker, stripped of force-checked members and the current user, then
 * sorted before it reaches an adapter. The list mCheckUris is the one selection state shared by
 * the member list, the search list and the horizontal selected strip, and every change goes
 * through updateCheck so all three and the confirm button stay in step.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.group.adapter.ChooseGroupMemberAdapter;
import com.nd.module_im.group.adapter.GroupMembersChooseAdapter;
import com.nd.module_im.group.adapter.IAllChecker;
import com.nd.module_im.group.adapter.IGroupMemberClick;
import com.nd.module_im.group.adapter.IMemberCheckable;
import com.nd.module_im.group.presenter.IGroupMembersPresenter;
import com.nd.module_im.group.presenter.IOnRoleChangeDealer;
import com.nd.module_im.group.presenter.impl.GroupMembersPresenter;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Acts as the presenter's view, as the IMemberCheckable the adapters query for check state, and as
 * the callback handed to a role change dealer.
 */
public class GroupMembersChooseActivity extends BaseIMCompatActivity implements IGroupMembersPresenter.View, IMemberCheckable, IOnRoleChangeDealer.ICallback {
    /**
     * Intent extra keys that getIntent writes and onCreate, initParam and the callbacks read back;
     * a missing extra falls back to a default where it is read.
     */
    public static final String KEY_GID = "KEY_GID";
    public static final String PARAM_CHECK_URIS = "checkUris";
    public static final String PARAM_FORCE_CHECK_URIS = "forceCheckUris";
    public static final String PARAM_CHECKABLE_CHECK = "checkableChecker";
    /**
     * A limit of 0, which is also the default when read, means no cap on the selection.
     */
    public static final String PARAM_LIMIT = "limit";
    public static final String PARAM_NEED_ALL_CHECK = "needAllCheck";
    public static final String PARAM_REACH_LIMIT_TIP = "richLimitTip";
    public static final String PARAM_NEED_SELF = "needSelf";

    public static final String PARAM_MEMBERS_SORT = "membersSorter";
    public static final String PARAM_ROLE_CHANGE_DEALER = "roleChangeDealer";
    public static final String PARAM_TITLE = "title";
    /**
     * 约定将参数设为结果参数中的键值
     */
    public static final String RESULT_PARAM_SELECT_GROUP_MEMBERS = "select_group_members";

    /**
     * Read from KEY_GID; group dismiss and removal events for any other id are ignored.
     */
    protected long mGroupId;
    private Toolbar mToolbar;
    private RecyclerView mRvGroupMembers;
    private ProgressBar mPb;
    private Button mBtnComfirm;
    /**
     * URIs in the order they were selected; the selected strip binds by position into this list,
     * and it is returned on confirm. Never null after initParam.
     */
    private ArrayList<String> mCheckUris;
    /**
     * Members shown as checked that a click cannot toggle; when a checker is set they are also
     * left out of the shown lists.
     */
    private ArrayList<String> mForceCheckUris;
    private ListView mLvSearchGroupMember;
    private IGroupMembersPresenter mPresenter;
    /**
     * Null means every member that is not force-checked can be toggled.
     */
    private IMemberCheckableChecker mMemberCheckableChecker;
    /**
     * Falls back to MemberSorter_Pinyin when no sorter was passed in.
     */
    private IMemberSorter mMemberSorter;
    private ChooseGroupMemberAdapter mChooseGroupMemberAdapter;
    private GroupMembersChooseAdapter mSearchAdapter;
    private TextView mTvEmpty;
    /**
     * Set by getDataSuccess and passed to the search adapter along with search results.
     */
    protected List<RoleInfo> mRoleInfos;
    private SelectedAdapter mSelectedAdapter;

    /**
     * 检查当前成员是否可点击(可被选中)
     */
    @Override
    public boolean isCheckable(GroupMember member) {
        // With a checker set, nothing is checkable until onCreate has created the presenter.
        if (mMemberCheckableChecker != null) {
            if (mPresenter == null) {// 此时人还在加载，所以也不能点
                return false;
            }
            return mMemberCheckableChecker.isCheckable(mPresenter.getMySelfRole(), mPresenter.getRoleInfos(), member);
        }
        return true;
    }

    /**
     * 成员是否已被选中
     */
    @Override
    public boolean isChecked(GroupMember member) {
        // Linear scan of the selection, run for each bound row.
        return mCheckUris.contains(member.getUri());
    }

    /**
     * 成员是否被强制选中
     */
    @Override
    public boolean isForceChecked(GroupMember member) {
        return mForceCheckUris.contains(member.getUri());
    }

    /**
     * 检查当前成员是否全部被选中
     */
    private boolean isCheckAll() {
        // True only when the selection size equals the adapter item count minus one; with 6 items,
        // 5 selected URIs make it true, and an empty selection never does.
        return (null != mCheckUris
                && !mCheckUris.isEmpty()
                && mCheckUris.size() == (mChooseGroupMemberAdapter.getItemCount() - 1));
    }

    private void toastReachLimit(int limit) {
        String reachLimitTip = getIntent().getStringExtra(PARAM_REACH_LIMIT_TIP);
        // A non-empty caller tip replaces the default text, which is formatted with the limit.
        ToastUtils.display(GroupMembersChooseActivity.this, TextUtils.isEmpty(reachLimitTip) ? getString(R.string.im_chat_select_user_reach_limit, limit) : reachLimitTip);
    }

    /**
     * 选择或取消选择某一个群成员
     */
    public void checkGroupMember(GroupMember member, boolean isCheck) {
        // Selecting an already selected URI, or deselecting one that is not selected, does nothing
        // and skips the view refresh.
        if (member == null) {
            return;
        }
        String uri = member.getUri();

        if (isCheck) {
            //点击添加到集合中
            if (mCheckUris.contains(uri)) {
                return;
            }

            // Read on every call; 0 means unlimited.
            int limit = getIntent().getIntExtra(PARAM_LIMIT, 0);
            if (limit != 0 && mCheckUris.size() >= limit) {
                // With limit 3 and 3 selected, a fourth pick shows the toast and adds nothing.
                // With limit 1 and A selected, picking B clears A and then adds B, so single
                // choice acts like a radio button.
                if(limit > 1){
                    toastReachLimit(limit);
                    return;
                }
                //如果只允许选择一个而现在选择了不同于前一次选择的,不做提醒,而把之前选的删除选择现在这一个
                mCheckUris.clear();
            }
            mCheckUris.add(member.getUri());
            updateCheck();
        } else {
            //已被选，那么点击就是取消，把他从集合中去除
            if (!mCheckUris.contains(uri)) {
                return;
            }

            // Passes a String, so the object overload runs and removes the first equal URI.
            mCheckUris.remove(uri);
            updateCheck();
        }

    }

    /**
     * check所有群成员
     */
    private void checkAllMember() {
        // Adds members in adapter order, skipping ones already selected, until the limit is hit.
        // With limit 5, 3 already selected and 10 members, 2 are added and the toast shows once.
        List<GroupMember> allMembers = mChooseGroupMemberAdapter.getGroupMembersList();
        if (allMembers == null || allMembers.isEmpty()) {
            return;
        }

        int count = allMembers.size();
        for (int i = 0; i < count; i++) {
            GroupMember groupMember = allMembers.get(i);
            if (mCheckUris.contains(groupMember.getUri())) {
                continue;
            }
            int limit = getIntent().getIntExtra(PARAM_LIMIT, 0);
            //达到上限
            if (limit != 0 && mCheckUris.size() >= limit) {
                //超过上限
                toastReachLimit(limit);
                break;
            }
            mCheckUris.add(groupMember.getUri());
        }
        // Runs even when the loop stopped at the limit, so the partial selection is shown.
        updateCheck();
    }

    /**
     * 某个check选择有变化时调用
     */
    private void updateCheck() {
        // All three adapters render from mCheckUris, so each must redraw after any change.
        mChooseGroupMemberAdapter.notifyDataSetChanged();
        mSearchAdapter.notifyDataSetChanged();
        mSelectedAdapter.notifyDataSetChanged();

        updateConfirmButton();
    }

    private void updateConfirmButton() {
        // With 3 selected the label becomes the finish text plus "(3)"; with none it is the bare
        // text and the button is disabled.
        String finishText = getString(R.string.im_chat_finish);
        if (!mCheckUris.isEmpty()) {
            finishText += ("(" + mCheckUris.size() + ")");
        }
        mBtnComfirm.setText(finishText);
        //未选择人禁用确定按钮
        if (mCheckUris.isEmpty()) {
            mBtnComfirm.setEnabled(false);
        } else {
            mBtnComfirm.setEnabled(true);
        }
    }

    /**
     * Callers show exactly one of the three at a time: the member list, the search list or the
     * empty text.
     */
    private void showView(boolean memeber, boolean search, boolean empty) {
        //恢复群成员显示
        if (memeber) {
            mRvGroupMembers.setVisibility(View.VISIBLE);
        } else {
            mRvGroupMembers.setVisibility(View.GONE);
        }

        if (search) {
            mLvSearchGroupMember.setVisibility(View.VISIBLE);
        } else {
            mLvSearchGroupMember.setVisibility(View.GONE);
        }

        if (empty) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    protected void setToolBarMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_select_groupmember, menu);
        MenuItem item = menu.findItem(R.id.chat_menu_search);
        ThemeUtils.setMenuIconFromSkin(item, R.drawable.general_top_icon_search_android);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
        searchView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        // Submit returns false and leaves it to the default handling; each text change starts a
        // search, and a blank or whitespace-only query brings back the full member list.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                final String keyword = s.trim();
                if (TextUtils.isEmpty(keyword)) {
                    showView(true, false, false);
                } else {

                    search(keyword);
                }
                return true;
            }
        });
    }

    private void search(final String keyWord) {
        // The search list is shown before the presenter answers, so it keeps its previous rows
        // until getSearchResult refreshes or hides it.
        showView(false, true, false);
        mPresenter.searchGroupMember(keyWord);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        setToolBarMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation finishes without setResult, so the caller gets RESULT_CANCELED.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void close() {
        finish();
    }

    //选择群成员接口
    public static void start(Activity activity, int requestCode, long gid, ArrayList<String> checkUris, ArrayList<String> forceCheckUris, IMemberCheckableChecker checker, IMemberSorter sorter, boolean needSelf, int limt, String reachLimitTip, IOnRoleChangeDealer roleChangeDealer, String title) {
        // Passes needAllCheck as false, so the member adapter gets no all-checker.
        start(activity, requestCode, gid, checkUris, forceCheckUris, checker, sorter, needSelf, limt, reachLimitTip, roleChangeDealer, title, false);
    }

    public static void start(Activity activity, int requestCode, long gid, ArrayList<String> checkUris, ArrayList<String> forceCheckUris, IMemberCheckableChecker checker, IMemberSorter sorter, boolean needSelf, int limt, String reachLimitTip, IOnRoleChangeDealer roleChangeDealer, String title, boolean needAllCheck) {
        Intent intent = getIntent(activity, gid, checkUris, forceCheckUris, checker, sorter, needSelf, limt, reachLimitTip, roleChangeDealer, title, needAllCheck);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Lists and strings are put only when non-empty and objects only when non-null, so the reading
     * side sees them as absent and uses its defaults.
     */
    public static Intent getIntent(Activity activity, long gid, ArrayList<String> checkUris, ArrayList<String> forceCheckUris, IMemberCheckableChecker checker, IMemberSorter sorter, boolean needSelf, int limt, String reachLimitTip, IOnRoleChangeDealer roleChangeDealer, String title, boolean needAllCheck) {
        Intent intent = new Intent(activity, GroupMembersChooseActivity.class);
        intent.putExtra(KEY_GID, gid);
        if (null != checkUris && !checkUris.isEmpty()) {
            intent.putExtra(PARAM_CHECK_URIS, checkUris);
        }

        if (null != forceCheckUris && !forceCheckUris.isEmpty()) {
            intent.putExtra(PARAM_FORCE_CHECK_URIS, forceCheckUris);
        }

        if (null != checker) {
            intent.putExtra(PARAM_CHECKABLE_CHECK, checker);
        }

        if (null != sorter) {
            intent.putExtra(PARAM_MEMBERS_SORT, sorter);
        }

        if (!TextUtils.isEmpty(reachLimitTip)) {
            intent.putExtra(PARAM_REACH_LIMIT_TIP, reachLimitTip);
        }

        if (null != roleChangeDealer) {
            intent.putExtra(PARAM_ROLE_CHANGE_DEALER, roleChangeDealer);
        }

        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(PARAM_TITLE, title);
        }

        // Always written here, so the true default in initComponent only matters for intents built
        // elsewhere.
        intent.putExtra(PARAM_NEED_ALL_CHECK, needAllCheck);
        intent.putExtra(PARAM_NEED_SELF,needSelf);
        intent.putExtra(PARAM_LIMIT, limt);
        return intent;
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title goes on the toolbar itself because the action bar title display is turned off
        // just above.
        mToolbar.setTitle(getToolbarTitle());

    }

    private void initComponent() {
        mRvGroupMembers = (RecyclerView) findViewById(R.id.rv_group_members);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setRecycleChildrenOnDetach(true);
        mRvGroupMembers.setLayoutManager(manager);
        // The adapter passes the current all-checked state: true clears the whole selection, false
        // selects members up to the limit.
        boolean needAllCheck = getIntent().getBooleanExtra(PARAM_NEED_ALL_CHECK, true);
        IAllChecker iAllChecker = needAllCheck ? new IAllChecker() {
            @Override
            public void checkAll(boolean allCheck) {
                if (allCheck) {
                    mCheckUris.clear();
                    updateCheck();
                } else {
                    checkAllMember();
                }
            }

            @Override
            public boolean isAllCheck() {
                return isCheckAll();
            }
        } : null;
        mChooseGroupMemberAdapter = new ChooseGroupMemberAdapter(this, mGroupId, this, iAllChecker, new IGroupMemberClick() {
            @Override
            public void onGroupMemberClick(GroupMember groupMember) {
                doGroupMemberClick(groupMember);
            }
        });
        mRvGroupMembers.setAdapter(mChooseGroupMemberAdapter);
        // Keeps up to 20 spare holders of view type 0 for reuse.
        mRvGroupMembers.getRecycledViewPool().setMaxRecycledViews(0, 20);

        mTvEmpty = (TextView) findViewById(R.id.tvEmpty);
        mPb = (ProgressBar) findViewById(R.id.pb);
        //搜索源
        mLvSearchGroupMember = (ListView) findViewById(R.id.group_member_search_list);
        mSearchAdapter = getGroupMemberAdapter();
        mLvSearchGroupMember.setAdapter(mSearchAdapter);
        // Search taps take the same path as taps in the main list, so the force-check, checkable
        // and limit rules apply to both.
        mLvSearchGroupMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                GroupMember groupMember = mSearchAdapter.getItem(i);
                doGroupMemberClick(groupMember);
            }
        });
    }

    /**
     * Toggles the member: a selected URI is removed and an unselected one is added, while
     * force-checked and non-checkable members are ignored.
     */
    private void doGroupMemberClick(GroupMember groupMember) {
        if (groupMember == null) {
            return;
        }

        //强制选中的不可操作
        if (isForceChecked(groupMember) || !isCheckable(groupMember)) {
            return;
        }

        String uri = groupMember.getUri();

        checkGroupMember(groupMember, !mCheckUris.contains(uri));
    }

    private void initParam() {
        Bundle bundle = getIntent().getExtras();
        // Without extras or a group id the activity finishes at once.
        if (null == bundle) {
            finish();
            return;
        }
        if (!bundle.containsKey(KEY_GID)) {
            finish();
            return;
        }
        mGroupId = bundle.getLong(KEY_GID);
        // Both URI lists are created empty when not passed, so later code can use them without
        // null checks.
        if (null == (mCheckUris = (ArrayList<String>) getIntent().getSerializableExtra(PARAM_CHECK_URIS))) {
            mCheckUris = new ArrayList<>();
        }

        if (null == (mForceCheckUris = (ArrayList<String>) getIntent().getSerializableExtra(PARAM_FORCE_CHECK_URIS))) {
            mForceCheckUris = new ArrayList<>();
        }

        if (null == (mMemberSorter = (IMemberSorter) getIntent().getSerializableExtra(PARAM_MEMBERS_SORT))) {
            mMemberSorter = new MemberSorter_Pinyin();
        }

        // May stay null; see isCheckable and filterCheckable.
        mMemberCheckableChecker = (IMemberCheckableChecker) getIntent().getSerializableExtra(PARAM_CHECKABLE_CHECK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity_group_members_choose);
        initToolbar();

        // initParam runs first: the member adapters initComponent makes take mGroupId, and the
        // selected list and updateConfirmButton read mCheckUris.
        initParam();

        initComponent();
        // Horizontal strip that shows the currently selected members as avatars.
        RecyclerView rvSelected = (RecyclerView) findViewById(R.id.rvSelectedMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSelected.setLayoutManager(layoutManager);
        layoutManager.setRecycleChildrenOnDetach(true);
        rvSelected.setAdapter(mSelectedAdapter = new SelectedAdapter());

        mBtnComfirm = (Button) findViewById(R.id.btn_finish_select);
        mBtnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The result carries every original extra plus the selected URIs.
                intent.putExtras(getIntent());
                intent.putExtra(RESULT_PARAM_SELECT_GROUP_MEMBERS, mCheckUris);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Sets the label and enabled state before members load, so URIs passed in as pre-checked
        // already show their count.
        updateConfirmButton();
        rvSelected.getRecycledViewPool().setMaxRecycledViews(0, 20);

        // Made last, so isCheckable answers false until this point; fresh loads the group and
        // answers through getDataSuccess.
        mPresenter = new GroupMembersPresenter(this, this);
        mPresenter.init();
        mPresenter.fresh(mGroupId);
    }

    private void setResultAtAll() {
        // Finishes with result code 1 rather than RESULT_OK, and attaches no data.
        setResult(1);
        finish();
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgressDialog() {
        mPb.setVisibility(View.VISIBLE);
    }

    /**
     * 销毁进度条
     */
    @Override
    public void dismissProgressDialog() {
        mPb.setVisibility(View.GONE);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.display(this, msg);
    }

    @Override
    public void setIsDepartMentGroup(boolean isDepartment) {
    }

    private List<GroupMember> filterCheckable(List<RoleInfo> roleInfos, List<GroupMember> groupMembers) {
        // Hands back the very list passed in when there is no checker or nothing to filter;
        // otherwise builds a new list without force-checked and non-checkable members.
        if (null == groupMembers || groupMembers.isEmpty() || mMemberCheckableChecker == null) {
            return groupMembers;
        }
        List<GroupMember> checkableMembers = new ArrayList<>();
        Iterator<GroupMember> itr = groupMembers.iterator();
        while (itr.hasNext()) {
            GroupMember member = itr.next();
            if (mForceCheckUris.contains(member.getUri())) {
                continue;
            }
            if (mMemberCheckableChecker.isCheckable(mPresenter.getMySelfRole(), roleInfos, member)) {
                checkableMembers.add(member);
            }
        }
        return checkableMembers;
    }


    @Override
    public void getDataSuccess(List<GroupMember> groupMembers, final List<RoleInfo> roleInfos) {
        // Order is filter, drop self, sort, then check the limit. When no checker is set the list
        // is the presenter's own, so the self removal and the sort change it in place.
        List<GroupMember> checkableMembers = filterCheckable(roleInfos, groupMembers);
        mRoleInfos = roleInfos;

        filterSelf(checkableMembers);
        if (mMemberSorter != null) {
            mMemberSorter.sort(checkableMembers);
        }
        int limit = getIntent().getIntExtra(PARAM_LIMIT, 0);

        // With limit 10 and 12 members the all-checker is removed so select-all is gone; with
        // exactly 10 it stays.
        if (limit != 0 && checkableMembers.size() > limit) {
            mChooseGroupMemberAdapter.setAllChecker(null);
        }

        mChooseGroupMemberAdapter.refresh(checkableMembers, mRoleInfos);
    }

    @Override
    public void onGroupDismiss(long groupId) {
        if (groupId == mGroupId) {
            finish();
        }
    }

    @Override
    public void onRemoveGroup(long groupId) {
        if (groupId == mGroupId) {
            finish();
        }
    }

    @Override
    public void getSearchResult(List<GroupMember> groupMember) {
        // Null or empty results show the empty text instead of a list.
        if (groupMember == null || groupMember.isEmpty()) {
            showView(false, false, true);
            return;
        }

        // Filters with the presenter's current roles, while the adapter below gets mRoleInfos from
        // the last full load.
        List<GroupMember> checkableMembers = filterCheckable(mPresenter.getRoleInfos(), groupMember);

        filterSelf(checkableMembers);

        // The list can also end up empty after filtering, for example when the only match is the
        // current user.
        if (null == checkableMembers || checkableMembers.isEmpty()) {
            showView(false, false, true);
            return;
        }

        if (mMemberSorter != null) {
            mMemberSorter.sort(checkableMembers);
        }

        showView(false, true, false);//有结果显示结果
        mSearchAdapter.refresh(checkableMembers, mRoleInfos);
    }

    /**
     * 角色改变时的回调
     */
    @Override
    public void onSelfRoleChanged(RoleInfo mySelfRole) {
        // The dealer is read from the intent on each role change and gets this activity as its
        // callback; with no dealer the change is ignored.
        IOnRoleChangeDealer dealer = (IOnRoleChangeDealer) getIntent().getSerializableExtra(PARAM_ROLE_CHANGE_DEALER);
        if (dealer == null) {
            return;
        }
        dealer.deal(mySelfRole, this);
    }

    private void filterSelf(List<GroupMember> groupMember) {
        // needSelf defaults to false, so the current user is removed unless the caller asked to
        // keep them.
        boolean needSelf = getIntent().getBooleanExtra(PARAM_NEED_SELF, false);
        if (!needSelf) {
            int length = groupMember.size();
            for (int i = 0; i < length; i++) {
                // Removes only the first match and stops at once, so the removal never shifts the
                // loop index past the end.
                if (groupMember.get(i).getUri().equals(IMGlobalVariable.getCurrentUri())) {
                    groupMember.remove(i);
                    break;
                }
            }
        }
    }

    private GroupMembersChooseAdapter getGroupMemberAdapter() {
        return new GroupMembersChooseAdapter(this, mGroupId, this);
    }

    /**
     * Serializable so an implementation can be passed as an Intent extra; it decides per member
     * given the viewer's role and all roles.
     */
    public interface IMemberCheckableChecker extends Serializable {
        /**
         * 判断对应uri是否可以被选择
         */
        boolean isCheckable(RoleInfo mySelfRole, List<RoleInfo> allRoles, GroupMember targetMember);
    }

    /**
     * Serializable for the same reason; sorts the list in place before it is shown.
     */
    public interface IMemberSorter extends Serializable {
        void sort(List<GroupMember> groupMember);
    }


    private String getToolbarTitle() {
        String text = getIntent().getStringExtra(PARAM_TITLE);
        // A missing or empty title falls back to the default string.
        return TextUtils.isEmpty(text) ? getString(R.string.im_chat_select_group_member) : text;
    }

    private static class SelectedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Pending name lookup for the URI this holder shows; it is dropped on rebind and on
         * recycle so a late result cannot label a reused view.
         */
        public Subscription subscription;

        public SelectedViewHolder(View itemView) {
            super(itemView);
        }

        private void recycle() {
            RxJavaUtils.doUnsubscribe(subscription);
        }

        private void setUserName(String uri) {

            RxJavaUtils.doUnsubscribe(subscription);

            Observable<CharSequence> observable;

            ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(uri);

            // User URIs get their name from FriendNameUtils; every other contact type goes through
            // the contact cache proxy.
            if (type == ContactCacheType.USER) {
                observable = FriendNameUtils.getName(true, uri);
            } else {
                observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, uri);
            }

            subscription = observable.subscribe(
                    new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(CharSequence name) {
                            // The name only sets the avatar's accessibility description and is not
                            // shown as text.
                            final String des = itemView.getContext().getString(R.string.im_chat_item_head_content_description, name);
                            itemView.setContentDescription(des);
                        }
                    }
            );
        }
    }

    private class SelectedAdapter extends RecyclerView.Adapter<SelectedViewHolder> implements View.OnClickListener {
        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.im_chat_item_selected_members, parent, false);
            return new SelectedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, int position) {
            // Position maps straight into mCheckUris, so the strip lists members in the order they
            // were selected.
            final String uri = mCheckUris.get(position);
            // The inflated item root is cast to ImageView, so the item layout must have an
            // ImageView as its root.
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON, uri, (ImageView) holder.itemView, true);
            // The tag holds the URI that onClick removes.
            holder.itemView.setTag(uri);
            holder.itemView.setOnClickListener(this);
            holder.setUserName(uri);
        }

        @Override
        public int getItemCount() {
            return mCheckUris == null ? 0 : mCheckUris.size();
        }

        @Override
        public void onViewRecycled(SelectedViewHolder holder) {
            super.onViewRecycled(holder);
            holder.recycle();
        }

        @Override
        public void onClick(View v) {
            // Tapping an avatar removes that URI from the selection and refreshes every view
            // through updateCheck.
            String uri = (String) v.getTag();
            mCheckUris.remove(uri);
            updateCheck();
        }
    }
}
