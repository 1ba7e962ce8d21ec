/*
 * Shows the members of a big discussion group. A tap opens a chat with the member or their card,
 * and a long press offers to remove the member when your role outranks theirs. onCreate builds the
 * change presenter and loads the group. The base class then delivers data to getDataSuccess, which
 * keeps the member list and, when it is non-empty, reads your own role on the IO scheduler. The
 * list listeners are installed on the main thread only after that role arrives. Removal goes
 * through the presenter, which reports back through toast and changeSuccess.
 */
package com.nd.sdp.im.bigconv.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.presenter.IGroupMemberChangePresenter;
import com.nd.module_im.group.presenter.impl.GroupMemberChangePresenter;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.im.bigconv.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 大讨论组成员
 *
 */
public class BigGroupMemberShowActivity extends BigGroupMemberBaseActivity implements IGroupMemberChangePresenter.View{
    /**
     * Intent extra keys written by the static starters and read back by getToolbarTitle and
     * setToolBarMenu; absent extras fall back to a default title and an unfocused search.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_FOCUS_ON_SEARCH = "focusOnSearch";
    private Group mGroup;
    private IGroupMemberChangePresenter mChangePresenter;
    /**
     * Last member list delivered to getDataSuccess; it stays null until the first successful load
     * and is handed to the presenter on each removal.
     */
    private List<GroupMember> mGroupMembers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built before the group check, so it is non-null even when finish()
        // runs; onDestroy calls cancelAll on it without a null check.
        mChangePresenter = new GroupMemberChangePresenter(this, getGroupId());
        mGroup = ContactSdkUtil.getGroupByGid(getGroupId());
        // finish() does not return from onCreate; nothing follows it here, so an unknown group
        // simply closes the screen.
        if (mGroup == null) {
            finish();
        }
    }

    @Override
    protected String getToolbarTitle() {
        // A missing or empty title extra falls back to the member-management string.
        String title = getIntent().getStringExtra(KEY_TITLE);
        return TextUtils.isEmpty(title) ?
                getString(R.string.im_chat_member_management) : title;
    }


    /**
     * Called on every successful refresh; each call replaces the list's click and long-click
     * listeners, so they always capture the most recently fetched role.
     */
    private void initEvent(final RoleInfo myRoleInfo){

        AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                    final int position, long id) {
                final GroupMember groupMem = mAdapter.getItem(position);
                String myUri = MessageUtils.getCurrentUri() + "";

                // A smaller role id ranks higher. For example, with your id 1 and the member's 3,
                // the settings dialog opens. With equal ids, or when yours is larger, a toast
                // appears instead, and your own row gets the cannot-change-self message.
                if (myRoleInfo.getId() < groupMem.getRoleId()) {
                    openNewGroupMemberSettingListDialog(myRoleInfo, groupMem, true);
                }else {//角色不高于对方，不允许操作，弹出提示
                    if(groupMem.getUri().equals(myUri)){
                        ToastUtils.display(BigGroupMemberShowActivity.this,R.string.im_chat_can_not_change_setting_self);
                    }else{
                        ToastUtils.display(BigGroupMemberShowActivity.this,R.string.im_chat_authentication_wrong);
                    }
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        };
        mListView.setOnItemLongClickListener(itemLongClickListener);

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any throwable here, such as a failed cast of the row item, is logged and
                // swallowed so a tap cannot crash the screen.
                try {
                    GroupMember groupMember = (GroupMember) parent.getItemAtPosition(position);

                    // Tapping your own row does nothing.
                    if (String.valueOf(UCManager.getInstance().getCurrentUserId()).equals(groupMember.getUri())){
                        return;
                    }
                    //判断组件
                    if (CompPage_GroupDetail.getGroupMemberClickable()){
                        ActivityUtil.goChatActivity(BigGroupMemberShowActivity.this,groupMember.getUri(),null,"",false);
                    }else {
                        //若组件没填充，则打开名片
                        AvatarManger.instance.clickAvatar(MessageEntity.PERSON,groupMember.getUri(),view.getContext());
                    }
                }
                catch (Throwable e){
                    Logger.e(BigGroupMemberShowActivity.class.getSimpleName(), e.getMessage());
                }
            }
        };
        mListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * The only caller passes true for higherCardPoints. Removal is therefore offered only when
     * your role allows removing members and the member's add type is not 3.
     */
    private void openNewGroupMemberSettingListDialog(RoleInfo myRoleInfo, final GroupMember groupMem, boolean higherCardPoints) {
        final List<String> itemsList = new ArrayList<String>();
        final String memberRemove = this.getString(R.string.im_chat_remove_the_member_out_of_group);

        if(myRoleInfo.isAllowRemoveMember() && (!higherCardPoints || groupMem.getAddType() != 3)) {
            itemsList.add(memberRemove);
        }

        // With no permitted action, a permission toast is shown instead of an empty dialog.
        if (itemsList.size() == 0) {
            ToastUtils.display(this, R.string.im_chat_authentication_wrong);
            return;
        }
        new MaterialDialog.Builder(this).items(itemsList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view,
                            int which, CharSequence text) {
                        // The selection is matched by its text rather than its index; whatever is
                        // picked, the dialog is dismissed afterwards.
                        if (memberRemove.equals(text)) {
                            mChangePresenter.removeTheMemberOutOfGroup(groupMem,
                                    mGroupMembers);

                        }
                        dialog.dismiss();
                    }
                }).negativeText(R.string.im_chat_cancel).show();
    }

    @Override
    public void getDataSuccess(List<GroupMember> groupMembers, List<RoleInfo> roleInfos) {
        // The base class handles the data first, then the list is kept for removals and the
        // listeners are refreshed.
        super.getDataSuccess(groupMembers, roleInfos);
        mGroupMembers = groupMembers;
        refreshView(groupMembers);
    }

    private void refreshView(List <GroupMember> groupMembers){
        // A missing adapter or a null or empty list installs no new listeners; any listeners from
        // an earlier refresh stay in place.
        if (mAdapter == null) {
            return ;
        }
        if (groupMembers == null) {
            return;
        }
        if (groupMembers.size() == 0 ) {
            return;
        }
        // The group is re-read on each refresh so the role lookup uses the latest local group.
        mGroup = ContactSdkUtil.getGroupByGid(getGroupId());
        if (mGroup != null) {
            doInitEvent(mGroup);
        }
    }

    private void doInitEvent(final Group group) {
        // getMyRoleInfo runs on the IO scheduler and initEvent runs on the main thread, because it
        // touches the ListView. An error is only printed, which leaves the listeners unset.
        Observable
                .create(new Observable.OnSubscribe<RoleInfo>() {
                    @Override
                    public void call(Subscriber<? super RoleInfo> subscriber) {
                        subscriber.onNext(group.getMyRoleInfo());
                        subscriber.onCompleted();
                    }
                })

                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<RoleInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RoleInfo roleInfo) {
                        initEvent(roleInfo);
                    }
                });
    }

    @Override
    public void toast(int resId) {
        ToastUtils.display(this, resId);
    }

    @Override
    public void changeSuccess() {
        // Redraws the rows from the adapter's current data after the presenter reports a change.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 启动Activity
     * @param activity context
     * @param groupID groupID
     */
    public static void startActivity(Activity activity, final long groupID) {
        // This overload sets neither a title nor the search flag, so the default title and an
        // unexpanded search apply.
        Intent intent = new Intent(activity, BigGroupMemberShowActivity.class);
        intent.putExtra("KEY_GID", groupID);
        activity.startActivity(intent);
    }

    /**
     * 跳转到成员页面
     * @param context
     * @param groupID
     * @param activityTitle 标题，为空时使用成员管理
     */
    public static void startActivity(Context context, long groupID, String activityTitle
    		, boolean focusOnSearch){
        Intent intent = new Intent(context, BigGroupMemberShowActivity.class);
        intent.putExtra("KEY_GID", groupID);
        if (!TextUtils.isEmpty(activityTitle)){
        	intent.putExtra(KEY_TITLE, activityTitle);
        }
        intent.putExtra(KEY_FOCUS_ON_SEARCH, focusOnSearch);
        // An application context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    	context.startActivity(intent);
    }

    @Override
    protected void setToolBarMenu(Menu menu) {
        super.setToolBarMenu(menu);
        // When the flag is set, the search action is expanded as soon as the menu is built.
        boolean focusOnSearch = getIntent().getBooleanExtra(KEY_FOCUS_ON_SEARCH, false);
        if (focusOnSearch) {
            menu.findItem(R.id.chat_menu_search).expandActionView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending work so that no callback reaches the destroyed screen.
        mChangePresenter.cancelAll();
    }
}
