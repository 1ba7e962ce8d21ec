/*
 * A single-member picker that returns the tapped member's URI under RESULT_KEY_URI with RESULT_OK.
 * The CHOOSE_TYPE extra chooses the mode. In @ mode, the default, a tap returns at once; in
 * transfer mode the member's display name is looked up first and shown in a confirmation dialog.
 * Every loaded or searched list passes through refreshView, which removes the current user and, in
 * a department group in transfer mode, members whose addType is 1 or 2.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Subscriber;

/**
 * 选择群成员界面
 */
public class GroupMemberChooseActivity extends GroupMemberBaseActivity {
    /**
     * 启动其他的Activity参数的key
     */
    public static final String RESULT_KEY_URI = "RESULT_KEY_UID";    //结果的uri
    public static final String CHOOSE_TYPE = "CHOOSE_TYPE";//类型的key
    public static final int TYPE_CHOOSE_AT = 11;    //选择at时
    public static final int TYPE_CHOOSE_TRANFER = 12; //选择转让群

    /**
     * Request code used by the two-argument startActivity, which also picks @ mode.
     */
    public static final int AT_GROUP_MEMBER_REQUEST_CODE = 10111;
    private int mType;    //区分启动类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read after super.onCreate, so it is set only once the base setup and the presenter's
        // first load request have been made.
        mType = getIntent().getIntExtra(CHOOSE_TYPE, TYPE_CHOOSE_AT);

        initEvent();
    }


    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_select_group_member);
    }


    private void initEvent() {
        // This screen adds no header rows, so the click position indexes the adapter directly.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final GroupMember groupMember = mAdapter.getItem(position);
                if(mType == TYPE_CHOOSE_TRANFER){
                    final String uri = groupMember.getUri();
                    // Transfer mode asks for the member's display name before confirming.
                    ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, uri)
                            .subscribe(new Subscriber<CharSequence>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // If the name lookup fails, the dialog shows the raw URI.
                                    showTranDialog(uri, groupMember);
                                }

                                @Override
                                public void onNext(CharSequence name) {
                                    //如果为空直接显示uri
                                    String alterName = uri;
                                    // An empty or null name falls back to the URI, so the dialog
                                    // always names someone.
                                    if (!TextUtils.isEmpty(name)) {
                                        alterName = name.toString();
                                    }
                                    showTranDialog(alterName, groupMember);
                                }
                            });
                }else{
                    selectGroupMember(groupMember);
                }
            }
        });
    }

    /**
     * The first parameter holds whatever label should appear in the prompt, either the display
     * name or the URI. Only the positive button returns the member; cancel just dismisses the
     * dialog.
     */
    private void showTranDialog(String uri, final GroupMember groupMember) {
        new MaterialDialog.Builder(GroupMemberChooseActivity.this)
                .title(R.string.im_chat_hint)
                .content(String.format(getResources().getString(R.string.im_chat_sure_transfer_group), uri))
                .positiveText(R.string.im_chat_confirm)
                .negativeText(R.string.im_chat_button_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        selectGroupMember(groupMember);
                    }

                }).show();
    }


    @Override
    public void getDataSuccess(List<GroupMember> list, List<RoleInfo> roleInfos) {
        // super saves the unfiltered list first, so the members removed here still come back when
        // the search is cleared.
        super.getDataSuccess(list, roleInfos);

        refreshView(list);
    }

    @Override
    public void getSearchResult(List<GroupMember> list) {
        super.getSearchResult(list);

        refreshView(list);
    }

    /**
     * 刷新视图
     * 过滤自己
     * @param list
     */
    private void refreshView(List<GroupMember> list) {
        // A null or empty list returns early without refreshing, so the adapter keeps what it
        // showed before.
        if(this.mAdapter == null){
            return;
        }
        if(list == null){
            return;
        }
        if(list.size() == 0){
            return;
        }
        String currentUri = IMGlobalVariable.getCurrentUri();
        GroupMember groupMember;
        // size() is re-read on every pass because entries are removed inside the loop.
        for (int i = 0; i < list.size(); i++) {
            groupMember = list.get(i);
            if (groupMember.getUri().equals(currentUri)) {
                list.remove(groupMember);
                // After a removal the next element shifts into index i, so i is stepped back to
                // re-examine it. Example: [me, A, B] becomes [A, B], and i goes to -1, then 0,
                // which checks A.
                i--;
                continue;
            }
            //如果是部门群模式，选择转让群时，过滤addType为1或2的成员
            if(getIsDepartmentGroup() && mType == TYPE_CHOOSE_TRANFER){
                // In transfer mode within a department group, members whose addType is 1 or 2
                // cannot be chosen and are removed.
                if(groupMember.getAddType() == 2 || groupMember.getAddType() == 1){
                    list.remove(groupMember);
                    i--;
                }
            }
        }
        this.mAdapter.refresh(list, mRoleInfos);
    }

    /**
     * 选择群成员
     * 返回选择的用户id，并finish
     *
     * @param groupMember
     */
    private void selectGroupMember(GroupMember groupMember) {
        // A null member gives no result, and the screen stays open.
        if (groupMember == null) {
            return;
        }
        Intent intent = new Intent();

        intent.putExtra(RESULT_KEY_URI, groupMember.getUri());
        setResult(RESULT_OK, intent);

        finish();
    }


    public static void startActivity(Activity context, long gId) {
        startActivity(context, gId, AT_GROUP_MEMBER_REQUEST_CODE, GroupMemberChooseActivity.TYPE_CHOOSE_AT);
    }

    public static void startActivity(Activity context, long gId, int requestCode, int type) {
        Intent intent = new Intent(context, GroupMemberChooseActivity.class);
        intent.putExtra(KEY_GID, gId);
        intent.putExtra(CHOOSE_TYPE, type);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Uses the platform Fragment, so the result is delivered to that fragment's onActivityResult
     * rather than to its activity's.
     */
    public static void fragmentStartActivity(Fragment fragment, long gId, int requestCode, int type) {
        Intent intent = new Intent(fragment.getActivity(), GroupMemberChooseActivity.class);
        intent.putExtra(KEY_GID, gId);
        intent.putExtra(CHOOSE_TYPE, type);
        fragment.startActivityForResult(intent, requestCode);
    }
}
