/*
 * Apply form body used for auditing: it is built the same way as the other body fragments and is
 * read-only, with no image adding. It differs in isAuditOpen, which returns true when the form is
 * already marked audited or when its review carries a non-empty audit id. The remind and
 * watch-permission entries only open list activities that show the current remindUsers and
 * orgList.
 */
package com.nd.sdp.live.impl.mapply.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.impl.mapply.ui.RemindPersonListActivity;
import com.nd.sdp.live.impl.mapply.ui.WatchPermissionListActivity;

public class AuditApplyFromBodyFragment extends BaseApplyFromBodyFragment {
    /**
     * 构造器
     * @param data 直播内容
     * @param orgConfigResp 直播组织配置
     * @return 当前直播界面
     */
    public static BaseApplyFromBodyFragment newInstance(ApplyForm data, OrgConfigResp orgConfigResp) {
        BaseApplyFromBodyFragment fragment = new AuditApplyFromBodyFragment();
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
        if (getArguments().containsKey("BUNDLE_FROM_KEY")) {
            ApplyForm data = (ApplyForm) getArguments().getSerializable("BUNDLE_FROM_KEY");
            if (data != null) {
                // An audited form opens the audit section even when it has no review object.
                if(data.isAduited()){
                    return true;
                }
                // Second route: an unaudited form with a review holding a non-empty audit id also
                // opens it.
                if(data.getReview() != null && !TextUtils.isEmpty(data.getReview().getAudit_id())){
                    return true;
                }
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
