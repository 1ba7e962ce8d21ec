/*
 * Read-only detail view of a submitted live application. newInstance stores the form and org
 * config under BUNDLE_FROM_KEY and BUNDLE_ORG_CONFIG_KEY. Editing and image adding are turned off.
 * The audit section opens only when the form has a review with a non-empty audit id. The remind
 * and watch-permission entries open list activities that show the existing remindUsers and
 * orgList, not pickers.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.impl.mapply.ui.RemindPersonListActivity;
import com.nd.sdp.live.impl.mapply.ui.WatchPermissionListActivity;

/**
 * 直播申请——Body
 */
public class ApplyFromDetailBodyFragment extends BaseApplyFromBodyFragment {

    /**
     * 构造器
     * @param data 直播内容
     * @param orgConfigResp 直播组织配置
     * @return 直播界面实例
     */
    public static BaseApplyFromBodyFragment newInstance(ApplyForm data, OrgConfigResp orgConfigResp) {
        BaseApplyFromBodyFragment fragment = new ApplyFromDetailBodyFragment();
        Bundle bundle = new Bundle();
        // key，对象
        bundle.putSerializable("BUNDLE_FROM_KEY", data);
        bundle.putSerializable("BUNDLE_ORG_CONFIG_KEY", orgConfigResp);
        
        // 参数传入
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isApplyEditable() {
        //设置状态为不能编辑
        return false;
    }

    @Override
    public boolean isImageAddable() {
        //删除不可见
        return false;
    }

    @Override
    public boolean isAuditOpen() {
        // The key can be present with a null form, hence the null check that follows.
        if (getArguments().containsKey("BUNDLE_FROM_KEY")) {
            ApplyForm apply = (ApplyForm) getArguments().getSerializable("BUNDLE_FROM_KEY");
            // For example, a form whose review has an audit id of "" keeps the audit section
            // closed.
            if (apply != null && apply.getReview() != null && !TextUtils.isEmpty(apply.getReview().getAudit_id()) ) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void selectRemindList() {
        //进入提醒人的列表显示
        RemindPersonListActivity.startThisActivity(act, remindUsers);
    }

    @Override
    protected void selectWatchPermission() {
        //进入人员/组织的选择
        WatchPermissionListActivity.startThisActivity(act, orgList);
    }
}
