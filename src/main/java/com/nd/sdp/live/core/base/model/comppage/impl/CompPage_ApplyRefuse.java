/*
 * Sends a refusal for the application named by the aid parameter and reports success or failure
 * with a message. As with approval, the inherited goPage first checks the close_audit_live_apply
 * permission. A subscription field then lets only one refusal request run at a time, and both
 * callbacks clear it so later taps work again.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import android.content.Context;

import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.mapply.dao.ApplyAuditDao;
import com.nd.sdp.live.core.mapply.dao.req.ApplyApprovalRequest;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.Subscription;
import rx.functions.Action1;

public final class CompPage_ApplyRefuse extends CompPage_Base {
    private final String PAGE_NAME = "live_apply_refuse";
    private final String PAGE_ID = CMP + PAGE_NAME;
    private final String PAGE_PARAM_ADI = "aid";
    private ApplyAuditDao applyAuditDao = new ApplyAuditDao();
    /**
     * Set while a refusal is pending; distinct from the base class's permission-check guard.
     */
    private Subscription subscription;

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(CompPage_ApplyRefuse.this.getClass().getName());
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    @Override
    public String getRbacCode() {
        return "close_audit_live_apply";
    }

    @Override
    protected void executeGoPage(final Context context, final PageUri pageUri) {

        //埋点：审核页面点击拒绝按钮
        VLCEventDao.onEvent("vlpc_live_apply", "拒绝");
        // The refuse event above is still logged when a pending request causes this return.
        if (this.subscription != null) {
            return;
        }
        String aid = null;
        // A missing uri, parameter map or key leaves aid null, which is still set on the dao.
        if (null != pageUri && null != pageUri.getParam() && pageUri.getParam().containsKey(PAGE_PARAM_ADI)) {
            aid = pageUri.getParam().get(PAGE_PARAM_ADI);
        }
        applyAuditDao.setAid(aid);

        // Refusal uses the refuse summary text and 2L, where approval sends 1L with its own text.
        ApplyApprovalRequest request = new ApplyApprovalRequest(context.getResources().getString(R.string.ndl_apply_summary_refuse), 2L);

        this.subscription = applyAuditDao.getObservable(request)
                .subscribe(new Action1<MarsNetEntity>() {
                    @Override
                    public void call(MarsNetEntity marsNetEntity) {
                        CompPage_ApplyRefuse.this.subscription = null;
                        RemindUtils.instance.showMessage(context, R.string.ndl_apply_form_audit_success);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The guard is cleared on failure too, so the user can retry.
                        CompPage_ApplyRefuse.this.subscription = null;
                        RemindUtils.instance.showMessage(context, R.string.ndl_apply_form_audit_fail);
                    }
                });
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }


}
