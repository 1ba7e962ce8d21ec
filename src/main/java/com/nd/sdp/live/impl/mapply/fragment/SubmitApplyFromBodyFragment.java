/*
 * Editable variant of the apply form body for a new submission. Images can be added and the audit
 * section stays closed. The remind and watch-permission entries launch SDP user and organization
 * pickers through SmartLiveSDPManager. Each passes the currently selected ids as a comma-joined
 * string so the picker can show them. The two pickers use separate request codes, 1800 for users
 * and 1804 for organizations, supplied through ICallBackListener along with act as the activity.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.smartcan.appfactory.component.ICallBackListener;

public class SubmitApplyFromBodyFragment extends BaseApplyFromBodyFragment {


    /**
     * 构造器
     * @param data 当前直播的内容
     * @param orgConfigResp 组织直播配置
     * @return 直播界面实例
     */
    public static BaseApplyFromBodyFragment newInstance(ApplyForm data, OrgConfigResp orgConfigResp) {
        BaseApplyFromBodyFragment fragment = new SubmitApplyFromBodyFragment();
        Bundle bundle = new Bundle();
        //key，对象
        bundle.putSerializable("BUNDLE_FROM_KEY", data);
        bundle.putSerializable("BUNDLE_ORG_CONFIG_KEY", orgConfigResp);

        // 参数传入
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isApplyEditable() {
        //设置状态为可编辑
        return true;
    }

    @Override
    public boolean isImageAddable() {
        //删除默认可见
        return true;
    }

    @Override
    public boolean isAuditOpen() {
        return false;
    }

    @Override
    protected void selectRemindList() {
        //进入提醒人的列表显示
        StringBuffer sb = new StringBuffer();
        if(remindUsers != null && remindUsers.size() != 0){
            for(String userId : remindUsers){
                sb.append(userId);
                sb.append(",");
            }
        }
        // The title comes from a string resource; the remaining arguments are passed as fixed
        // strings, with the joined ids last.
        SmartLiveSDPManager.instance.queryUsers(getResources().getString(com.nd.sdp.live.R.string.ndl_apply_form_remind_person), "", String.valueOf(1000), "0", sb.toString(), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return act;
            }

            @Override
            public int getRequestCode() {
                // Request code for the user picker, kept apart from the 1804 used for
                // organizations.
                return 1800;
            }
        });

    }

    @Override
    protected void selectWatchPermission() {

        // Same joining as for users: each org id is followed by a comma, and an empty selection
        // gives "".
        StringBuffer sb = new StringBuffer();
        if(orgList != null && orgList.size() != 0){
            for(String orgId : orgList){
                sb.append(orgId);
                sb.append(",");
            }
        }

        // Passes the title, the joined ids and the fixed string "40".
        SmartLiveSDPManager.instance.queryOrgs(getResources().getString(com.nd.sdp.live.R.string.ndl_apply_form_watch_permission_org), sb.toString(), String.valueOf(40), new ICallBackListener() {
            @Override
            public Activity getActivityContext() {
                return act;
            }

            @Override
            public int getRequestCode() {
                return 1804;
            }
        });
    }
}
