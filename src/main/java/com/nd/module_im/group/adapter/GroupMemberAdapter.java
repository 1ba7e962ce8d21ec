/*
 * Binds a group's members into a searchable list with alphabet section headers. Each row shows an
 * avatar, a display name resolved asynchronously, role tags, an optional "more" button and, in
 * selection mode, a checkbox. refresh replaces the member list and role data and triggers a
 * redraw; getView then binds each row, using the role infos and the department flag to build the
 * tags. The constructor chooses selection mode: a non-null observable list collects checked
 * members, and one shared checked listener enforces an optional cap read from the hosting
 * activity's intent. The context must be a BaseIMCompatActivity, because name lookups are tied to
 * its lifecycle.
 */
package com.nd.module_im.group.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.helper.UserInfoCfgParamBuilder;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.pinnedListView.SearchablePinnedHeaderListViewAdapter;
import com.nd.module_im.common.widget.pinnedListView.StringArrayAlphabetIndexer;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.roles.RoleNameUtils;
import com.nd.module_im.group.util.GeneralListComparator;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.userinfoview.group.GroupRequestBuilder;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.trello.rxlifecycle.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nd.sdp.android.im.core.utils.ObservableArrayList;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Subscriber;
import rx.Subscription;

public class GroupMemberAdapter extends SearchablePinnedHeaderListViewAdapter<GroupMember> {
    /**
     * The same instance is kept across refresh calls and returned by getOriginalList. It stays
     * null until the first refresh.
     */
    protected List<GroupMember> mGroupMembersList;

    private Context mContext;

    /**
     * Passed into role-tag generation for every row; a change takes effect on each row's next
     * bind.
     */
    private boolean isGroupDepartment;

    private long mGroupId;

    /**
     * Display-only adapter: with no selection list, rows hide their checkboxes and the checked
     * listener returns at once.
     */
    public GroupMemberAdapter(Context context, long groupId) {
        super();
        this.mContext = context;
        mGroupId = groupId;
        mSelectGroupMembers = null;
    }

    /**
     * Enables selection mode; the observer is handed to the ObservableArrayList that stores the
     * checked members.
     */
    public GroupMemberAdapter(Context context, DataSetObserver observer, long groupId) {
        super();
        this.mContext = context;
        mGroupId = groupId;
        mSelectGroupMembers = new ObservableArrayList<>(observer);
    }

    /**
     * When null, the "more" button is hidden on every row.
     */
    private MoreClickListener mClickMoreListener = null;
    /**
     * 查看界面更多点击事件
     */
    public void setClickMoreListener(MoreClickListener clickMoreListener) {
        this.mClickMoreListener = clickMoreListener;
    }

    public interface MoreClickListener{
        /** 是否显示点击字样
         */
        boolean isShowClick(View view, int pos);

        /**点击事件
         */
        void onClick(View view, int pos);
    }


    private List<RoleInfo> mRoleInfos;
    private Group mGroup;
    /**
     * Called from refresh before the list is replaced, so the next round of getView calls builds
     * tags from these roles; mGroup is looked up by the stored group id.
     */
    private void initRoleInfo(List<RoleInfo> roleInfos) {
        mRoleInfos = roleInfos;
        mGroup = ContactSdkUtil.getGroupByGid(mGroupId);
    }

    @Override
    public CharSequence getSectionTitle(int section) {
        // Assumes getSections returns AlphaBetSection objects and that the index is in range;
        // anything else throws.
        return ((StringArrayAlphabetIndexer.AlphaBetSection) getSections()[section]).getName();
    }

    /**
     * Produces one index key per member, in list order, via getPinYin; a null list gives an empty
     * array.
     */
    private String[] generateContactNames(List<GroupMember> contacts) {
        List<String> namesList = new ArrayList<String>();

        if (contacts != null) {
            for (final GroupMember contact : contacts) {
                final String name = getPinYin(contact);

                namesList.add(name);
            }
        }

        return namesList.toArray(new String[namesList.size()]);
    }

    /**
     * Key used for both indexing and filtering: the name sequencer, or the uri when the sequencer
     * is null or empty.
     */
    private String getPinYin(final GroupMember contact) {
        String nameSimpleSequencer = contact.getNameSimpleSequencer();
        if (TextUtils.isEmpty(nameSimpleSequencer)) {
            nameSimpleSequencer = contact.getUri();
        }
        return nameSimpleSequencer;
    }

    @Override
    public boolean doFilter(GroupMember item, CharSequence constraint) {
        if (TextUtils.isEmpty(constraint)) {
            return true;
        }

        String name = getPinYin(item);
        if (TextUtils.isEmpty(name) ||
                !name.toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault()))) {
            return false;
        }
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // There is nothing to bind before refresh has run.
        if (mGroupMembersList == null || position >= mGroupMembersList.size() + 1) {
            return null;
        }
        final GroupMember groupMember = mGroupMembersList.get(position);
        // A null entry leaves the recycled view unchanged.
        if (groupMember == null) {
            return convertView;
        }
        final Holder holder;
        if (null == convertView) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_chat_group_members_list_item, parent, false);
            holder.mIvGroupMemberHeadImage = (ImageView) convertView.findViewById(R.id.group_member_head_image);//头像
            holder.mTvGroupMemberName = (TextView) convertView.findViewById(R.id.group_member_name);//群成员姓名
            holder.headerView = (TextView) convertView.findViewById(R.id.header_text);
            holder.mTvGroupMemberNameTag = (TextView) convertView.findViewById(R.id.group_member_addtype);//群成员角色标签
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            // Visibility is fixed when the row is inflated, since selection mode cannot change
            // after construction.
            holder.mCheckBox.setVisibility(mSelectGroupMembers != null ? View.VISIBLE : View.GONE);
            holder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
            holder.mLlUserInfoContainer = (FrameLayout) convertView.findViewById(R.id.fl_userinfo_container);
            holder.btnMore = (ImageView) convertView.findViewById(R.id.btnMore);
            convertView.setTag(holder);
        }else{
            holder = (Holder)convertView.getTag();
        }

        // The click listener is replaced on every bind, so a recycled row calls back with its
        // current position and view.
        if (mClickMoreListener != null && mClickMoreListener.isShowClick(convertView, position)) {
            holder.btnMore.setVisibility(View.VISIBLE);
            final View finalConvertView = convertView;
            holder.btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickMoreListener != null)
                        mClickMoreListener.onClick(finalConvertView, position);
                }
            });//显示列表选项
        } else {
            holder.btnMore.setVisibility(View.GONE);
        }



        AvatarManger.instance.displayAvatar(nd.sdp.android.im.sdk.im.enumConst.MessageEntity.PERSON,
                groupMember.getUri(), holder.mIvGroupMemberHeadImage, true);
        holder.mIvGroupMemberHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarManger.instance.clickAvatar(MessageEntity.PERSON, groupMember.getUri(), mContext);
            }
        });

        // A recycled row may still have a lookup pending for its previous member. Cancelling it
        // keeps a late result from overwriting this member's name.
        if (holder.mGetNameSub != null) {
            holder.mGetNameSub.unsubscribe();
        }
        // Throws ClassCastException if the adapter was built with any other context type.
        BaseIMCompatActivity compatActivity = ((BaseIMCompatActivity) mContext);

        String uri = groupMember.getUri();
        // The subscription ends when the activity is destroyed. The text is only set when a result
        // arrives, so until then the row keeps whatever name it showed before.
        holder.mGetNameSub = GroupMemberNickHelperProxy.getGroupMemberNameObs("" + mGroupId, uri)
                .compose(compatActivity.<CharSequence>getActivityLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new GroupMemberNameSubscriber(uri, holder.mTvGroupMemberName));
        //更新角色标签
        setupGroupMemberNameTag(convertView, holder, groupMember);

        // The shared listener is detached while the box is set from the selection list, so
        // rebinding neither adds nor removes members nor triggers the limit toast.
        if(mSelectGroupMembers != null) {
            holder.mCheckBox.setOnCheckedChangeListener(null);
            holder.mCheckBox.setChecked(mSelectGroupMembers.contains(groupMember));
            holder.mCheckBox.setOnCheckedChangeListener(mCheckedChangeListener);
        }
        bindSectionHeader(holder.headerView, null, position);

        setUserInfo(holder, uri);
        return convertView;
    }

    /**
     * Puts a user-info view inside the row's container. The first bind creates the view and adds
     * it. Later binds of the recycled row hand the existing view back to the manager to rebind for
     * the new uid, so this method never adds a second child.
     */
    private void setUserInfo(Holder holder,String uid){
        UserInfoCfgParamBuilder builder = UserInfoCfgParamBuilder.defaultBuilder();
        IGroupViewManager manager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
        GroupRequestBuilder requestBuilder = UserInfoGroupDagger.instance.getUserInfoGroupCmp().getDefaultParamsFactory().obtainGroupRequestBuilder();
        requestBuilder.setDefaultViewType(1);
        requestBuilder.setComponentId("A07");
        requestBuilder.setUid(StringUtils.getLong(uid));
        requestBuilder.setExtraParam(builder.build());
        requestBuilder.setContext(holder.mLlUserInfoContainer.getContext());
        if(holder.mInfoGroupView==null){
            IUserInfoGroupView userInfoGroupView =  manager.getGroupView(requestBuilder);
            holder.mLlUserInfoContainer.addView(userInfoGroupView.getView(),ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mInfoGroupView = userInfoGroupView;
        }else{
            requestBuilder.setRecycleUIV(holder.mInfoGroupView);
            manager.bindGroupView(requestBuilder);
        }
    }

    /**
     * Writes a member's resolved name into a row. An empty result falls back to the uri. On error
     * the text view shows the uri.
     */
    private static class GroupMemberNameSubscriber extends Subscriber<CharSequence>{
        private String mUri;
        /**
         * Weak, so a pending lookup does not keep a scrolled-away or destroyed row alive; a
         * cleared reference makes both callbacks do nothing.
         */
        private WeakReference<TextView> mTvWeakName;

        public GroupMemberNameSubscriber(String uri, TextView nameView) {
            mUri = uri;
            mTvWeakName = new WeakReference<>(nameView);
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            TextView tvName = mTvWeakName.get();
            if (tvName != null) {
                tvName.setText(mUri);
            }
        }

        @Override
        public void onNext(CharSequence charSequence) {
            TextView tvName = mTvWeakName.get();
            if (tvName == null) {
                return;
            }
            String name = TextUtils.isEmpty(charSequence) ? mUri : charSequence.toString();
            tvName.setText(name);
        }
    }

    /**
     * 展示角色标签
     */
    private void setupGroupMemberNameTag(final View convertView, final Holder holder, final GroupMember groupMember) {
        final View itemView = convertView;
        CharSequence nameTags = RoleNameUtils.generateGroupMemberNameTags(itemView.getContext(), groupMember,isGroupDepartment, mRoleInfos);
        if (nameTags == null) {
            holder.mTvGroupMemberNameTag.setVisibility(View.GONE);
        } else {
            holder.mTvGroupMemberNameTag.setText(nameTags);
            holder.mTvGroupMemberNameTag.setVisibility(View.VISIBLE);
        }
        holder.mCheckBox.setTag(groupMember);
    }

    /**
     * 获取初始list
     */
    @Override
    public List<GroupMember> getOriginalList() {
        return mGroupMembersList;
    }

    /**
     * 更新
     */
    public void refresh(List<GroupMember> members, List<RoleInfo> roleInfos) {
        // Roles are stored first, so the tags drawn after notifyDataSetChanged use them.
        initRoleInfo(roleInfos);
        // The list instance is reused rather than replaced, so getOriginalList keeps returning the
        // same object. A null members argument makes addAll throw.
        if (mGroupMembersList != null) {
            mGroupMembersList.clear();
        } else {
            mGroupMembersList = new ArrayList<>();
        }
        mGroupMembersList.addAll(members);

        new GeneralListComparator();
        notifyDataSetChanged();
    }

    /**
     * Per-row view cache stored as the row tag. It also carries the row's pending name
     * subscription and the reused user-info view across recycling.
     */
    static class Holder {
        ImageView btnMore;
        TextView headerView;
        ImageView mIvGroupMemberHeadImage;//群成员头像
        TextView mTvGroupMemberName;//群成员姓名
        TextView mTvGroupMemberNameTag;//群成员角色标签
        Subscription mGetNameSub;
        CheckBox mCheckBox;

        FrameLayout mLlUserInfoContainer;

        IUserInfoGroupView mInfoGroupView;
    }

    /**
     * Null when the adapter is built without an observer; that disables checkboxes, selection
     * changes and the selection helpers.
     */
    private final ObservableArrayList<GroupMember> mSelectGroupMembers;
    /**
     * One listener is shared by every checkbox; the toggled member comes from the checkbox tag.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if(mSelectGroupMembers == null){
                return;
            }

            GroupMember val = (GroupMember)compoundButton.getTag();
            if(isChecked){
                //添加
                int limit = getLimit();
                // A limit of 0 means no cap, and the cap applies only while getLimitTip returns
                // null. Example: with limitSize 5 and five members already selected, checking a
                // sixth shows the toast and unchecks the box. That uncheck re-enters this listener
                // with isChecked false, and remove does nothing because the member was never
                // added.
                if(limit != 0 && mSelectGroupMembers.size() >= limit  && getLimitTip() == null){
                    //已达到勾选的最大数量，取消本次勾选
                    final String tip = mContext.getString(R.string.im_chat_select_user_reach_limit,
                            "" + limit);
                    ToastUtils.display(mContext, tip);
                    compoundButton.setChecked(false);
                    return;
                }
                // Prevents a duplicate when a member already in the list is checked again.
                if(!mSelectGroupMembers.contains(val)){
                    mSelectGroupMembers.add(val);
                }

            }else{
                //去除
                mSelectGroupMembers.remove(val);
            }
        }
    };

    public void setIsGroupDepartment(boolean isGroupDepartment) {
        this.isGroupDepartment = isGroupDepartment;
    }

    /**
     * Reads the cap from the hosting activity's intent. Returns 0 when the context does not
     * resolve to an activity or the extra is absent.
     */
    private int getLimit() {
        Activity activity = StyleUtils.contextWrapperToActivity(mContext);
        if (activity == null) {
            return 0;
        }
        return activity.getIntent()
                .getIntExtra("limitSize", 0);
    }

    /**
     * Reads the same extra key as a string; returns null when there is no activity or no string
     * value.
     */
    private String getLimitTip(){
        Activity activity = StyleUtils.contextWrapperToActivity(mContext);
        if(activity == null){
            return null;
        }

        return activity.getIntent().getStringExtra("limitSize");
    }

    /**
     * Toggles the row's checkbox as a click, which goes through the shared listener and its limit
     * check; the view must be a row produced by getView.
     */
    public void select(View convertView) {
        Holder holder = (Holder) convertView
                .getTag();
        holder.mCheckBox.performClick();
    }

    public void clear(){
        if(mSelectGroupMembers != null) {
            mSelectGroupMembers.clear();
        }
    }

    public ObservableArrayList<GroupMember> getSelectGroupMembers(){
        return mSelectGroupMembers;
    }

    /**
     * Appends without removing duplicates. It is ignored outside selection mode or for a null
     * list, and rows reflect the change on their next bind.
     */
    public void setSelectedGroupMembers(List<GroupMember> members){
        if(members == null || mSelectGroupMembers == null){
            return;
        }
        mSelectGroupMembers.addAll(members);
    }
}
