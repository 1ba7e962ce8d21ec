/*
 * Opens the audit form for the application in the aid parameter. It first fetches the organization
 * config and opens the form only if live_limit is non-zero. No permission check applies, since
 * getRbacCode keeps the base pass value, so the config request starts as soon as goPage is called.
 * Results arrive on the main thread, where the message or the activity start happens.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.dao.resp.OrgConfigResp;
import com.nd.sdp.live.impl.mapply.ui.AuditApplyFormActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class CompPage_ApplyAuditDetail extends CompPage_Base {
    private final String PAGE_NAME = "live_apply_detail_auditable";
    private final String PAGE_ID = CMP + PAGE_NAME;
    private final String PAGE_PARAM_ADI = "aid";

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(CompPage_ApplyAuditDetail.this.getClass().getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    @Override
    protected void executeGoPage(final Context context, PageUri pageUri) {

        // A null uri returns before any request, so nothing is shown.
        if (pageUri == null) {
            return;
        }
        String aid = null;
        if (null != pageUri.getParam() && pageUri.getParam().containsKey(PAGE_PARAM_ADI)) {
            aid = pageUri.getParam().get(PAGE_PARAM_ADI);
        }
        // Copied into a final local so the anonymous callback can read it; it may still be null
        // when aid is missing.
        final String applyId = aid;
        GetOrgConfigDao configDao = new GetOrgConfigDao();
        // A fresh dao per call and no stored subscription, so repeated taps each start their own
        // config request.
        configDao.getObservable(null).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrgConfigResp>() {
                    @Override
                    public void call(OrgConfigResp orgConfigResp) {
                        // 检查组织架构是否有可用的直播时间
                        if (orgConfigResp == null) {
                            // A null response is reported with the same message as a failed
                            // request.
                            RemindUtils.instance.showMessage(context, R.string.ndl_apply_form_request_fail);
                        } else if (orgConfigResp.getLive_limit() == 0) {
                            // 组织架构的可用直播时长为0时提示无可用时段
                            RemindUtils.instance.showMessage(context, R.string.ndl_apply_form_no_live_solttime);
                        } else {
                            // Reached for any non-zero live_limit, negative values included.
                            AuditApplyFormActivity.startThisActivity(context, applyId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        RemindUtils.instance.showMessage(context, R.string.ndl_apply_form_request_fail);
                    }
                });

    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }


}
