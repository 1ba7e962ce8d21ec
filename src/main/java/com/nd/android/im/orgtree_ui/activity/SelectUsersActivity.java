/*
 * Runs a user picker over an org tree and hands the chosen uids to a caller-supplied action class.
 * start packs the limit, forced and preselected uids, limit tip, action class, title and root
 * options into an Intent, and onCreate reads them back. onCreate then installs an OrgTreeFragment,
 * a horizontal strip of selected avatars and a confirm button. The fragment reads and changes the
 * selection through the callback methods here, all of which work on mCurrSelUids and cache
 * department states in mNodeStateMap. After each change, updateView refreshes the strip, the tree
 * and the button together. Confirm and back both create the action class and pass it the current
 * list.
 */
package com.nd.android.im.orgtree_ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.action.ISelectUsersAction;
import com.nd.android.im.orgtree_ui.bean.CheckNodeState;
import com.nd.android.im.orgtree_ui.fragment.OrgTreeFragment;
import com.nd.android.im.orgtree_ui.interf.IOrgTreeActivityCallback;
import com.nd.android.im.orgtree_ui.interf.ISelectUserOrgTreeCallback;
import com.nd.android.im.orgtree_ui.interf.impl.OrgTreeAdpterItemProvider_SelUsers;
import com.nd.android.im.orgtree_ui.interf.impl.SearchAdapterItemProvider_SelUsers;
import com.nd.android.im.orgtree_ui.util.AvatarDisplayUtil;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.content.CsManager;
import com.nd.social3.org.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选人器主界面
 */

public class SelectUsersActivity extends CommonBaseCompatActivity implements IOrgTreeActivityCallback, ISelectUserOrgTreeCallback{

    /**
     * Set once by addOrgTreeFragment during onCreate; the callbacks and menu methods dereference
     * it without a null check, so they depend on onCreate having run first.
     */
    private OrgTreeFragment mOrgTreeFragment;

    /**
     * Department id to cached check state. Clicks and checkNode refresh only the affected
     * department's entry, the avatar strip clears the whole map, and getNodeState fills misses
     * lazily.
     */
    protected Map<Long, CheckNodeState> mNodeStateMap = new HashMap<>();
    /** 所有部门树出来的fragment共享这些参数，由activity来统一维护
     */
    /// 业务方需强制选中的人的uid，如果为null或空，可选范围为所有人
    protected ArrayList<String> mForceCheckUids;
    /// 本次选中的人的uid
    private ArrayList<String> mCurrSelUids;
    /// 限制选人数量，0是无限制
    private int mLimit;

    /** 已选人员面板相关
     */
    private RecyclerView mRvSelectedMembers;

    /**
     * Binds straight from mCurrSelUids by position, so every change to that list must be followed
     * by updateView to keep positions valid.
     */
    private SelectedAdapter mAdapter;

    private Button mBtnFinish;
    private String mTitle;//titile可以改，不是全都是“选择联系人”
    private boolean mRootMyOrg;//是否以我的组织作为根节点
    private long mRootOrgId;


    private static final String KEY_FORCE_SELECT_UIDS = "forceSelectedUids";
    private static final String KEY_SELECT_UIDS = "selectedUids";
    private static final String KEY_LIMIT = "limit";
    private static final String KEY_REACH_LIMIT_TIP = "reachLimitTip";
    private static final String KEY_SELECT_USERS_ACTION = "selectUsersAction";
    private static final String KEY_ROOT_MY_ORG = "rootMyOrg";
    private static final String KEY_TITLE = "title";


    /**
     * 启动选人器界面
     * @param activity                   发起跳转并接收结果的界面
     * @param requestCode                请求码
     * @param limit                      限制选人数量，0是无限制
     * @param forceCheckUids             业务方需强制选中的uid，如果为null或空，可选范围为所有人
     * @param alreadySelUids             业务方已选择的uid，此处是考虑到有已默认选中的场景
     * @param reachLimitTip              达到限制数量时提示语，传null或""则显示默认提示语
     * @param selectUsersAction          点击确定时启动动作，必须继承ISelectUsersAction
     */
    public static void start(Activity activity, int requestCode, int limit, ArrayList<String> forceCheckUids, ArrayList<String> alreadySelUids, String reachLimitTip, Class<? extends ISelectUsersAction> selectUsersAction) {
        // Delegates with rootMyOrg false, a null title and no extra map, so initData later reads
        // rootOrgId as 0.
        start(activity, requestCode, limit, forceCheckUids, alreadySelUids, reachLimitTip, selectUsersAction, false, null);
    }

    public static void start(Activity activity, int requestCode, int limit, ArrayList<String> forceCheckUids, ArrayList<String> alreadySelUids, String reachLimitTip, Class<? extends ISelectUsersAction> selectUsersAction, boolean rootMyOrg, String title) {
        start(activity, requestCode,limit,forceCheckUids,alreadySelUids,reachLimitTip,selectUsersAction,rootMyOrg,title,null);
    }

    /**
     * From the map only the key "rootOrgId" is read, and it must hold a Long because of the cast.
     * For example, an Integer value would throw ClassCastException.
     */
    public static void start(Activity activity, int requestCode, int limit, ArrayList<String> forceCheckUids, ArrayList<String> alreadySelUids, String reachLimitTip, Class<? extends ISelectUsersAction> selectUsersAction, boolean rootMyOrg, String title,Map<String,Object> map) {
        Intent intent = new Intent(activity, SelectUsersActivity.class);
        intent.putExtra(KEY_LIMIT, limit);
        if (forceCheckUids != null) {
            intent.putStringArrayListExtra(KEY_FORCE_SELECT_UIDS, forceCheckUids);
        }
        if (alreadySelUids != null) {
            intent.putStringArrayListExtra(KEY_SELECT_UIDS, alreadySelUids);
        }
        if (!TextUtils.isEmpty(reachLimitTip)) {
            intent.putExtra(KEY_REACH_LIMIT_TIP, reachLimitTip);
        }
        // The Class object goes in as a Serializable extra; returnResult reads it back and
        // instantiates it reflectively.
        intent.putExtra(KEY_SELECT_USERS_ACTION, selectUsersAction);
        intent.putExtra(KEY_ROOT_MY_ORG,rootMyOrg);
        intent.putExtra(KEY_TITLE,title);
        if(map != null && map.size() > 0){
            Long rootOrgId = (Long) map.get("rootOrgId");
            if(rootOrgId != null){
                // Only positive ids are written, so zero, negative or absent values all leave
                // initData with its default of 0.
                if(rootOrgId > 0){
                    intent.putExtra("rootOrgId",rootOrgId);
                }
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_orgtree_activity_select_users);
        // Order matters. initData must fill mRootMyOrg and mRootOrgId before the fragment is
        // built, and fill mCurrSelUids before initOkButton and the adapter read it.
        initData();
        addOrgTreeFragment();
        initRvSelectView();
        initOkButton();
    }

    private void initRvSelectView() {
        mRvSelectedMembers = (RecyclerView) findViewById(R.id.rvSelectedMembers);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvSelectedMembers.setLayoutManager(layoutManager);
        // The adapter never overrides getItemViewType, so 0 is its only view type; up to 20 avatar
        // views are kept for reuse.
        mRvSelectedMembers.getRecycledViewPool().setMaxRecycledViews(0, 20);
        mAdapter = new SelectedAdapter();
        mRvSelectedMembers.setAdapter(mAdapter);
    }

    private void initOkButton() {
        mBtnFinish = (Button) findViewById(R.id.btn_finish_select);
        mBtnFinish.setText(android.R.string.ok);
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true marks a confirm; the back key sends the same list with false.
                returnResult(true);
            }
        });
        updateOkButton();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not finish the activity here;
        // what happens next is left to the action's userClick.
        returnResult(false);
    }

    //带着结果回到调用选人器的地方
    public void returnResult(boolean hasConfirm) {
        // Instantiation goes through the class's no-arg constructor. Any failure, including a
        // missing extra, which makes the call throw on null, is caught and printed. The action
        // then stays null and nothing is returned.
        ISelectUsersAction selectUsersAction = null;
        Serializable serializable = getIntent().getSerializableExtra(KEY_SELECT_USERS_ACTION);
        try {
            selectUsersAction = (ISelectUsersAction)((Class)serializable).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectUsersAction != null) {
            // Passes the live mCurrSelUids list itself.
            selectUsersAction.userClick(this, mCurrSelUids, hasConfirm);
        }
    }

    //更新确认按钮的可用状态及文案
    private void updateOkButton() {
        // Counts only mCurrSelUids, so forced uids count toward the button and the limit only if
        // the caller also passed them as already selected.
        mBtnFinish.setEnabled(!mCurrSelUids.isEmpty());
        String ok = getString(android.R.string.ok);
        if (!mCurrSelUids.isEmpty()) {
            ok += "(" + mCurrSelUids.size() + ")";//设置确认按钮文案为“确定（3）”
        }
        mBtnFinish.setText(ok);
    }

    //初始化,从启动选人器界面中获取已选人员列表，强制选择列表，选择限制数量
    protected void initData() {
        mRootMyOrg = getIntent().getBooleanExtra(KEY_ROOT_MY_ORG, false);
        // Uses the literal key written by start, not a constant; 0 means no specific root org.
        mRootOrgId = getIntent().getLongExtra("rootOrgId", 0);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        mLimit = getIntent().getIntExtra(KEY_LIMIT, 0);
        // Missing lists become empty ones, so later contains and size calls need no null checks.
        mForceCheckUids = getIntent().getStringArrayListExtra(KEY_FORCE_SELECT_UIDS);
        if (mForceCheckUids == null) {
            mForceCheckUids = new ArrayList<String>();
        }
        //已选人物（前面的已选人物要作为已选人物，亮起）
        mCurrSelUids = getIntent().getStringArrayListExtra(KEY_SELECT_UIDS);
        if (mCurrSelUids == null) {
            mCurrSelUids = new ArrayList<String>();
        }
    }

    //实现业务的fragment需要设置于根部中
    private void addOrgTreeFragment() {
        // Prevents a second fragment if called again on the same instance; replace targets
        // ll_container.
        if (mOrgTreeFragment != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mOrgTreeFragment = getOrgTreeFragment();
        transaction.replace(R.id.ll_container, mOrgTreeFragment);
        transaction.commit();
    }

    /** ISelectUserOrgTreeCallback 功能实现
     */

    //这个应该是从业务fragment里面来的
    @Override
    public void onUserClick(UserInfo userInfo) {
        // Uids are compared as decimal strings, e.g. uid 1001 becomes "1001", so callers must
        // supply forced and preselected uids in the same form.
        String uid = "" + userInfo.getUid();
        //不能是被从前面勾上的
        if (mForceCheckUids.contains(uid)) {
            return;
        }
        // Toggle behaviour. Removing always succeeds, even at the limit. Adding is refused first
        // when full: with limit 3 and 3 selected, the user only sees the toast.
        if (mCurrSelUids.contains(uid)) {
            mCurrSelUids.remove(uid);
        } else {
            //选中  如果还有空位置
            if (mLimit != 0 && mCurrSelUids.size() >= mLimit) {
                String tip = getIntent().getStringExtra(KEY_REACH_LIMIT_TIP);
                // An empty or missing tip falls back to orgtree_select_user_limit formatted with
                // mLimit.
                Toast.makeText(this, TextUtils.isEmpty(tip)? String.format(getString(R.string.orgtree_select_user_limit), mLimit) : tip, Toast.LENGTH_SHORT).show();
                return;
            }
            mCurrSelUids.add(uid);
        }

        // Only the user's own parent department is recomputed, and -1 means the fragment returned
        // no parent. Other cached departments keep their stored state.
        long parentId = mOrgTreeFragment.getParentId(userInfo.getUid());
        if (parentId != -1) {
            mNodeStateMap.put(parentId, checkNodeState(parentId));//重新计算父部门的勾选状态
        }
        updateView();
    }

    private void updateView() {
        mAdapter.notifyDataSetChanged();//上面已选人员头像更新
        mOrgTreeFragment.updateView();//下面组织树更新
        updateOkButton();//ok按钮更新
    }

    /**
     *设置标题，顺便设置标题栏的返回按钮
     */
    @Override
    public void setToolbar(Toolbar toolbar) {
        // getSupportActionBar is non-null right after setSupportActionBar with this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A null or empty mTitle falls back to orgtree_app_name.
        if(TextUtils.isEmpty(mTitle)) {
            toolbar.setTitle(R.string.orgtree_app_name);
        }else{
            toolbar.setTitle(mTitle);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The fragment fills the menu; returning true keeps it shown.
        mOrgTreeFragment.onCreateOptionsMenu(menu, getMenuInflater());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item handling, including the up arrow enabled in setToolbar, depends wholly on the
        // fragment's result.
        return mOrgTreeFragment.onOptionsItemSelected(item);
    }

    //在creat方法中就构建了组织树fragment
    private OrgTreeFragment getOrgTreeFragment() {
        return OrgTreeFragment.newInstance(OrgTreeAdpterItemProvider_SelUsers.class, SearchAdapterItemProvider_SelUsers.class,mRootMyOrg,mRootOrgId);
    }//最核心的是这个fragment，利用业务provider方法生成这个fragment，所以要看这个里面生成的adapter和UI

    /**
     * 组织机构部门列表UI显示的范围分为全中/(全不中+半中)，队列显示的范围为全中，部门列表UI底下部分显示的是全中+不全中+不中
     * #param parentId : 选中的部门
     */
    @NonNull
    CheckNodeState checkNodeState(long parentId) {
        // Forced users are ignored. Example: a department of [a, b, c] with a forced, b selected
        // and c not gives soncheck. If only a and b are present it gives check. If every user is
        // forced, or the list is empty, it gives uncheck.
        boolean bHaveCheckUid = false;//有中数据
        boolean baHaveUncheckUid = false;//有不中数据
        List<String> uids = mOrgTreeFragment.getNodeUserSon(parentId);//取部门下的用户
        for (String uid : uids) {  //确认uid叶子状态：强制，不中，已中
            if (mForceCheckUids.contains(uid)) {//是否是强制的
                continue;
            }
            if (mCurrSelUids.contains(uid)) {//判断是否在选中列表中，如果在就说明叶子状态为已选中
                bHaveCheckUid = true;
            }else{//如果不在选中列表中，说明叶子状态是未选中
                baHaveUncheckUid = true;
            }
        }//确认部门状态：全中，半中，不中
        if (bHaveCheckUid && baHaveUncheckUid) {//有中，有不中
            return CheckNodeState.soncheck;
        }else if (bHaveCheckUid) {//三选一都是！所以用if else
            return CheckNodeState.check;
        }else {
            return CheckNodeState.uncheck;
        }
    }

    @NonNull
    @Override
    public CheckNodeState getNodeState(long parentId) {
        // Cache miss example: the first call for department 7 computes and stores its state, and
        // later calls reuse it until a change refreshes or clears it.
        CheckNodeState state = mNodeStateMap.get(parentId);
        if (state == null) {//缓存中没有时重新计算部门状态
            state = checkNodeState(parentId);
            mNodeStateMap.put(parentId, state);
        }
        return state;
    }

    @NonNull
    @Override
    public CheckNodeState getUserState(long uid) {
        String uidstr = "" + uid;
        // Forced users not also listed in mCurrSelUids report uncheck; whether they can be toggled
        // is answered separately by isUserCheckable.
        if (mCurrSelUids.contains(uidstr)) {
            return CheckNodeState.check;
        } else {
            return CheckNodeState.uncheck;
        }
    }

    @Override
    public boolean isNodeCheckable(long parentId) {
        // Returns true at the first non-forced user, so departments that are empty or made up
        // entirely of forced users cannot be checked.
        List<String> uids = mOrgTreeFragment.getNodeUserSon(parentId);
        for (String uid : uids) {
            if (mForceCheckUids.contains(uid)) {
                continue;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isUserCheckable(long uid) {
        String uidstr = "" + uid;
        if (mForceCheckUids.contains(uidstr)) {//用户是否强制
            return false;
        }
        return true;
    }

    @Override//点击部门勾选框时调用
    public void checkNode(long parentId, CheckNodeState state) {
        // && binds tighter than ||, so the test reads check OR (soncheck AND limit reached). With
        // limit 5, 5 selected and a half-checked department, the department's users are removed.
        if (state == CheckNodeState.check || state == CheckNodeState.soncheck && mLimit != 0 && mCurrSelUids.size() >= mLimit) {//取消选中：部门全中，或半中且已达上限
            List<String> uids = mOrgTreeFragment.getNodeUserSon(parentId);//从当前部门中拿到子用户列表
            for (String uid : uids) {
                if (mForceCheckUids.contains(uid)) {//强制选中的用户不处理
                    continue;
                }
                mCurrSelUids.remove(uid);
            }
        } else {//选中：不中，或半中且未达上限

            List<String> uids = mOrgTreeFragment.getNodeUserSon(parentId);
            //部门下的人员添加到已选人员列表中
            for (String uid : uids) {
                if (mForceCheckUids.contains(uid)) {
                    continue;
                }
                // Fills only up to the limit. With limit 3, 1 selected and 4 free users, two are
                // added, then the toast shows and the loop stops, leaving the department soncheck.
                if (mLimit != 0 && mCurrSelUids.size() >= mLimit) {
                    String tip = getIntent().getStringExtra(KEY_REACH_LIMIT_TIP);
                    Toast.makeText(this, TextUtils.isEmpty(tip)? String.format(getString(R.string.orgtree_select_user_limit), mLimit) : tip, Toast.LENGTH_SHORT).show();
                    break;
                }
                // The limit is tested before this duplicate check, so an already-selected user met
                // at the limit still ends the loop with the toast.
                if (!mCurrSelUids.contains(uid)) {
                    mCurrSelUids.add(uid);
                }
            }

        }
        // Only this department's entry is refreshed here; the whole map is cleared only by
        // removals from the avatar strip.
        mNodeStateMap.put(parentId, checkNodeState(parentId));
        updateView();
    }

    private class SelectedViewHolder extends RecyclerView.ViewHolder {

        public SelectedViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected class SelectedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflated root is cast to ImageView in onBindViewHolder, so the layout's root
            // view must be an ImageView.
            View view = LayoutInflater.from(SelectUsersActivity.this).inflate(R.layout.im_orgtree_view_selected_members, parent, false);
            return new SelectedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String uid = mCurrSelUids.get(position);
            AvatarDisplayUtil.displayAvatar(uid, (ImageView) holder.itemView, true, CsManager.CS_FILE_SIZE.SIZE_80);
            // The tag carries the uid to onClick, where the adapter itself is the one shared
            // listener for every item.
            holder.itemView.setTag(uid);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mCurrSelUids.size();
        }

        @Override
        public void onClick(View v) {
            String uid = (String) v.getTag();
            mCurrSelUids.remove(uid);
            // The removed user's department is not looked up here, so the whole cache is dropped;
            // getNodeState then recomputes entries on demand.
            mNodeStateMap.clear();//部门状态需按新的已选列表重新计算
            updateView();
        }
    }
}
