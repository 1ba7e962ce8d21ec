package com.nd.module_im.group.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.util.Pair;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.exception.GroupExceptionUtil;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.group.roles.http.dao.GroupGrankDao;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 群设置-任命：显示全部可任命的角色（设置页里只显示前几个）。参数：groupId(long)
 */
public class GoupSettingShowMoreRoleActivity extends BaseIMCompatActivity {

    private static final int REQUEST_APPOINT = 10001;

    private long mGroupId;
    private LinearLayout mContainer;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupId = getIntent().getLongExtra("groupId", 0);
        ScrollView scrollView = new ScrollView(this);
        mContainer = new LinearLayout(this);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
        loadRoles();
    }

    private void loadRoles() {
        // first:角色id -> 该角色成员, second:角色id -> 角色名, 只含比自己级别低的角色
        mSubscription = Observable.create(new Observable.OnSubscribe<Pair<Pair<Map<Integer, List<String>>, Map<Integer, String>>, Integer>>() {
            @Override
            public void call(Subscriber<? super Pair<Pair<Map<Integer, List<String>>, Map<Integer, String>>, Integer>> subscriber) {
                try {
                    Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
                    List<GroupMember> members = group.getMembersAllFromDb();
                    int myRoleId = group.getRoleID();
                    List<RoleInfo> roles = GroupRoleManager.INSTANCE.getGroupRoles(GoupSettingShowMoreRoleActivity.this,
                            String.valueOf(mGroupId));
                    Map<Integer, List<String>> roleMembers = new HashMap<>();
                    Map<Integer, String> roleNames = new HashMap<>();
                    for (RoleInfo roleInfo : roles) {
                        if (roleInfo.getId() > myRoleId) {
                            roleMembers.put(roleInfo.getId(), new ArrayList<String>());
                            roleNames.put(roleInfo.getId(), roleInfo.getName());
                        }
                    }
                    for (GroupMember member : members) {
                        List<String> uris = roleMembers.get(member.getRoleId());
                        if (uris != null) {
                            uris.add(member.getUri());
                        }
                    }
                    subscriber.onNext(Pair.create(Pair.create(roleMembers, roleNames), myRoleId));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<Pair<Map<Integer, List<String>>, Map<Integer, String>>, Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.display(GoupSettingShowMoreRoleActivity.this, R.string.im_chat_group_join_loading_failed);
                    }

                    @Override
                    public void onNext(Pair<Pair<Map<Integer, List<String>>, Map<Integer, String>>, Integer> result) {
                        mContainer.removeAllViews();
                        Map<Integer, List<String>> roleMembers = result.first.first;
                        List<Integer> roleIds = new ArrayList<>(roleMembers.keySet());
                        Collections.sort(roleIds);
                        // 级别最低的角色（普通成员）不需要任命
                        for (int i = 0; i < roleIds.size() - 1; i++) {
                            int roleId = roleIds.get(i);
                            GroupSettingTransferItem item = new GroupSettingTransferItem(GoupSettingShowMoreRoleActivity.this);
                            item.initData(roleId, result.first.second.get(roleId), mGroupId, roleMembers.get(roleId), result.second);
                            mContainer.addView(item);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_APPOINT || resultCode != RESULT_OK || data == null) {
            return;
        }
        final ArrayList<String> uris = data.getStringArrayListExtra("select_group_members");
        final int roleId = data.getIntExtra("role_id", -1);
        if (uris == null || uris.isEmpty() || roleId <= 0) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    new GroupGrankDao().post(mGroupId, uris, roleId);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        loadRoles();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.display(GoupSettingShowMoreRoleActivity.this, GroupExceptionUtil.getExceptionMessage(e, R.string.im_chat_failed));
                    }

                    @Override
                    public void onNext(Void aVoid) {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
