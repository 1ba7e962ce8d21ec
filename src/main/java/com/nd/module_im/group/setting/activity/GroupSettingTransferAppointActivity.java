/*
 * Shows and edits the members who hold one group role. onCreate reads the group id, the role id
 * being edited and the viewer's own role id from the launching intent, then builds the presenter
 * with them; the presenter's adapter is shown through setAdapter. The first presenter refresh
 * starts in onCreateOptionsMenu, so the list loads only once the menu has been inflated.
 * updateView reloads member ids off the main thread and passes them back to the presenter on the
 * main thread. Picking more members goes through GroupMembersChooseActivity, and the result
 * reaches the presenter's addMember in onActivityResult.
 */
package com.nd.module_im.group.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.activity.GroupMembersChooseActivity;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.setting.callback.IOnActivityResultCallback;
import com.nd.module_im.group.setting.presenter.IGroupSettingAppointPresenter;
import com.nd.module_im.group.setting.presenter.impl.GroupSettingAppointPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 任命群职位成员
 */
public class GroupSettingTransferAppointActivity extends BaseIMCompatActivity implements IGroupSettingAppointPresenter.IView, IOnActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the member picker; onActivityResult only handles results that carry it.
     */
    public static final int REQUEST_CODE_CHOOSE_MEMBER = 10001;

    /**
     * Extra key under which the presenter's role id is attached to the member picker intent.
     */
    public static final String FIELD_ROLE_ID = "role_id";

    private RecyclerView mGroupMembers;

    /**
     * mRoleId is the role whose members are listed; mMyRoleId is the viewer's own role, which
     * MemberChecker compares against. Both are 0 when the intent lacks the extra.
     */
    private int mRoleId;
    private int mMyRoleId;
    private long mGroupId;
    private IGroupSettingAppointPresenter mPresenter;

    private Toolbar mToolbar;

    private MenuItem mSettingMenu;
    private SwipeRefreshLayout mSrLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.im_chat_activity_group_appoint);

        Intent intent = getIntent();
        mGroupId = intent.getLongExtra("group", 0L);
        mRoleId = intent.getIntExtra("roleId", 0);
        mMyRoleId = intent.getIntExtra("myRoleId", 0);
        // initView must run after the extras are read, because it passes mRoleId and mGroupId to
        // the presenter constructor.
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        mGroupMembers = (RecyclerView) findViewById(R.id.rv_group_members);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSrLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mGroupMembers.setLayoutManager(layoutManager);
        mPresenter = new GroupSettingAppointPresenter(this,mRoleId,mGroupId);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // A pull gesture calls onRefresh below, which stops the spinner once the presenter reports
        // completion.
        mSrLayout.setOnRefreshListener(this);
    }

    @Override
    public void showSettingMenu(){
        // Does nothing if the menu has not been created yet, so a call that arrives before
        // onCreateOptionsMenu leaves the item hidden. The item is shown only when the group role
        // setting feature check passes.
        if(mSettingMenu != null){
            if(CompPage_GroupDetail.isSupportGroupRoleSetting())
                mSettingMenu.setVisible(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_chat_group_setting_appoint, menu);
        mSettingMenu = menu.findItem(R.id.chat_menu_setting);
        mSettingMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Fires an event through EventAspect before leaving the page.
                EventAspect.triggerEvent("IM_group_set_1", "\u7fa4\u804c\u4f4d");
                // The page address is the role system base URL plus a fixed path with the group id
                // as query; for group 123 it ends in "/group/position/#/manage?gid=123".
                String url = GroupFactory.getRoleSystemH5BaseUrl() + "/group/position/#/manage?gid=" + mGroupId;
                AppFactory.instance().goPage(GroupSettingTransferAppointActivity.this,url);
                return true;
            }
        });
        // Hidden until the presenter calls showSettingMenu.
        mSettingMenu.setVisible(false);
        // Initial load with no listener, unlike onRefresh, which passes one to stop the spinner.
        mPresenter.refresh(null);
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setTitle(String roleName) {
        mToolbar.setTitle(getString(R.string.im_chat_group_add_member, roleName));
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        mGroupMembers.setAdapter(adapter);
    }

    @Override
    public void showAddMore(List<String> members) {
        // The picker allows at most 30 selections. The same 30 is also formatted into the
        // too-many-selected message, so both must change together. MemberChecker limits which
        // members can be ticked.
        Intent intent = GroupMembersChooseActivity.getIntent(this,mGroupId,null,null, new MemberChecker(members,mMyRoleId),null,false,30,
                getContext().getString(R.string.im_chat_group_member_too_many_member_selected,30),
                null,getContext().getString(R.string.im_chat_group_add_group_manager,mPresenter.getRoleName()),false);
        intent.putExtra(FIELD_ROLE_ID, mPresenter.getRoleId());
        startActivityForResult(intent,REQUEST_CODE_CHOOSE_MEMBER);
    }

    /**
     * Latest updateView load; it is kept so the next call or release can cancel it.
     */
    private Subscription mUpdateViewSubScription;

    @Override
    public void updateView() {
        // Cancels the earlier load so a slower, older result cannot overwrite a newer one.
        if (mUpdateViewSubScription != null) {
            mUpdateViewSubScription.unsubscribe();
        }
        // getMembers runs on the network scheduler because of subscribeOn. The list is handed to
        // notifyUpdateMembers on the main thread. Errors are only printed, so the list keeps its
        // old content.
        mUpdateViewSubScription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(mPresenter.getMembers());
                subscriber.onCompleted();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> uris) {
                        mPresenter.notifyUpdateMembers(uris);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored before the request code is checked.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_MEMBER: {
                List<String> uris = null;
                if (data != null)
                    uris = data.getStringArrayListExtra("select_group_members");
                // A missing or empty selection skips addMember. The role passed is mRoleId from
                // the intent.
                if (uris != null && uris.size() > 0) {
                    mPresenter.addMember(mRoleId,uris);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh(new IGroupSettingAppointPresenter.RefreshListener() {
            @Override
            public void onRefresh() {
                // Runs when the presenter finishes, ending the pull-to-refresh spinner.
                mSrLayout.setRefreshing(false);
            }
        });
    }

    private void release() {
        if (mUpdateViewSubScription != null) {
            mUpdateViewSubScription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a pending member load first, so it cannot call into the presenter after the
        // presenter is released.
        release();
        if(mPresenter != null){
            mPresenter.release();
        }
        super.onDestroy();
    }

    /**
     * Rows are laid out as: 0 the master role label, 1 the master, 2 the role label with member
     * count, then one row per member, and last the add entry. With 2 members there are 6 rows: the
     * members sit at positions 3 and 4, and position 5 equals 2+3, so it is the add row.
     */
    public static class Adapter extends RecyclerView.Adapter<Holder> {
        Context mContext;
        LayoutInflater mLayoutInflater;
        List<String> mMembers;
        GroupSettingAppointPresenter.OnItemClickListener mOnItemClickListener;
        String mMaster;
        String mMasterRoleName;
        String mRoleName;
        long mGid;

        public Adapter(Context context, List<String> members,String master,GroupSettingAppointPresenter.OnItemClickListener onItemClickListener,String masterRoleName,String roleName,long gid) {
            mLayoutInflater = LayoutInflater.from(context);
            mMembers = members;
            mMaster = master;
            mContext = context;
            mMasterRoleName = masterRoleName;
            mRoleName = roleName;
            mOnItemClickListener = onItemClickListener;
            mGid = gid;
        }

        /**
         * Replaces the list and redraws all rows.
         */
        public void updateMembers(List<String> members){
            mMembers = members;
            notifyDataSetChanged();
        }

        /**
         * Replaces the list without notifying, so the caller must trigger the redraw itself.
         */
        public void setMembers(List<String> members){
            mMembers = members;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = mLayoutInflater.inflate(R.layout.im_chat_item_group_appoint_member, viewGroup, false);
            return new Holder(view,mOnItemClickListener);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            switch (position){
                case 0: {
                    holder.showLabel(mMasterRoleName);
                    break;
                }
                case 1: {
                    holder.showMaster(mMaster,mGid+"");
                    break;
                }
                case 2:{
                    holder.showLabel(mContext.getString(R.string.im_chat_group_role_manager,mRoleName,mMembers.size()));
                    break;
                }
                default:{
                    // the last row is the "add more" entry
                    if (position == mMembers.size() + 3) {
                        holder.showAddMore(mContext.getString(R.string.im_chat_group_role_add_member,mRoleName));
                    } else {
                        holder.showMember(mMembers.get(position-3),mGid+"");
                    }
                    break;
                }
            }
            // Dividers appear from position 4 on: between member rows and above the add row, never
            // on the headers or the first member.
            holder.showDivider(position>3);
        }

        @Override
        public int getItemCount() {
            // Three header rows plus the add row, so an empty list still gives 4 rows.
            return mMembers.size()+4;
        }

        /**
         * Cancels pending name lookups so a recycled row does not get a stale name.
         */
        @Override
        public void onViewRecycled(Holder holder) {
            super.onViewRecycled(holder);
            holder.release();
        }
    }

    /**
     * A reused row view can switch between label, master, member and add modes. Each show method
     * therefore resets visibility, background and mMemberId. mMemberId is non-null only in master
     * and member modes, and the click handlers depend on that.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        ImageView mIvHead;
        TextView mTvName;
        Button mBtnDel;
        View mView;
        View mDivider;
        String mMemberId;
        Subscription  mSubscription;
        Subscription mMasterSubscription;

        GroupSettingAppointPresenter.OnItemClickListener mOnItemClickListener;

        public Holder(View itemView,GroupSettingAppointPresenter.OnItemClickListener onItemClickListener) {
            super(itemView);
            mIvHead = (ImageView) itemView.findViewById(R.id.iv_head);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mBtnDel = (Button) itemView.findViewById(R.id.btn_delete);
            mDivider = itemView.findViewById(R.id.v_divider);
            mView = itemView;
            mOnItemClickListener = onItemClickListener;

            // The delete button is visible only in member mode; the null check also stops clicks
            // after a mode change.
            mBtnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mMemberId != null)
                        mOnItemClickListener.onMemberDelete(mMemberId);
                }
            });

            // Only the add row both shows the head image and has a null id, so only its head
            // starts adding. A click on the master's head does nothing.
            mIvHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mMemberId == null){
                        mOnItemClickListener.onMemberAdd();
                    }
                }
            });

        }

        void showLabel(String label){
            mIvHead.setVisibility(View.GONE);
            mBtnDel.setVisibility(View.GONE);
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(label);
            // Label rows use color9 and all other modes color7; each mode sets its colour because
            // holders are reused.
            mView.setBackgroundColor(mView.getContext().getResources().getColor(R.color.color9));
            mMemberId = null;
        }

        void showMaster(String masterId,String gid){
            mIvHead.setVisibility(View.VISIBLE);
            mBtnDel.setVisibility(View.GONE);
            mTvName.setVisibility(View.VISIBLE);
            mView.setBackgroundColor(mView.getContext().getResources().getColor(R.color.color7));
            // The master and member modes keep separate subscriptions. Each mode cancels its own
            // previous lookup before starting a new one.
            if(mMasterSubscription != null)
                mMasterSubscription.unsubscribe();
            mMasterSubscription = GroupMemberNickHelperProxy.getGroupMemberNameObs(gid,masterId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CharSequence>() {
                        @Override
                        public void call(CharSequence name) {
                            mTvName.setText(name.toString());
                        }
                    });
            // displayAvatar replaces the add icon a reused add row may still show.
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON,masterId,mIvHead,true);
            mMemberId = masterId;
        }

        void showDivider(boolean isShow){
            mDivider.setVisibility(isShow?View.VISIBLE:View.GONE);
        }

        void showMember(String memberId,String gid){
            mIvHead.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
            mBtnDel.setVisibility(View.VISIBLE);
            mView.setBackgroundColor(mView.getContext().getResources().getColor(R.color.color7));
            if(mSubscription != null)
                mSubscription.unsubscribe();
            mSubscription = GroupMemberNickHelperProxy.getGroupMemberNameObs(gid,memberId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<CharSequence>() {
                        @Override
                        public void call(CharSequence name) {
                            mTvName.setText(name.toString());
                        }
                    });
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON,memberId,mIvHead,true);
            mMemberId = memberId;
        }

        void showAddMore(String more){
            mIvHead.setVisibility(View.VISIBLE);
            mBtnDel.setVisibility(View.GONE);
            mTvName.setVisibility(View.VISIBLE);
            mTvName.setText(more);
            // Sets the add icon; master and member modes overwrite it through displayAvatar.
            mIvHead.setImageResource(R.drawable.group_setting_appoint_btn_add);
            mView.setBackgroundColor(mView.getContext().getResources().getColor(R.color.color7));
            mMemberId = null;
        }

        /**
         * Nulling both subscriptions makes a repeated release harmless.
         */
        void release(){
            if(mSubscription != null){
                mSubscription.unsubscribe();
                mSubscription = null;
            }
            if(mMasterSubscription != null){
                mMasterSubscription.unsubscribe();
                mMasterSubscription = null;
            }
        }
    }

    /**
     * Decides which members the picker lets the user tick, using the viewer's role id and the ids
     * already holding the role.
     */
    static class MemberChecker implements GroupMembersChooseActivity.IMemberCheckableChecker{
        int myRoleId;
        List<String> uris;

        public MemberChecker(List<String> uris,int myRoleId){
            this.uris = uris;
            this.myRoleId = myRoleId;
        }

        @Override
        public boolean isCheckable(RoleInfo roleInfo,List<RoleInfo> roleInfos, GroupMember groupMember) {
            // A member is checkable only when its role id is strictly greater than the viewer's
            // and its uri is not already listed. With myRoleId 2, a role-3 member not in the list
            // is checkable, while a role-2 member is not. uris must be non-null.
            if(groupMember.getRoleId()> myRoleId && !uris.contains(groupMember.getUri())) {
                return true;
            }

            return false;
        }
    }
}
