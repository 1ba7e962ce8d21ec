/*
 * Singleton that opens a template item's mobile URL after posting the item's payload on EventBus
 * as EVENT_CLICK. When the item has a non-blank project id and a payload that converts to UnitVo
 * with tenant data, that data is wrapped in TenantInfo and passed to goRoutePage. In every other
 * case the URL goes to goPage.
 */
package com.nd.hy.android.refactor.elearning.template.util;

import android.content.Context;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.android.refactor.elearning.template.event.IEvent;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

public enum CardPageUtils {
    INSTANCE;

    public void goPage(Context context, TempViewModel tempViewModel) {
        // The click event is posted first and on every path, before any navigation choice or early
        // return.
        EventBus.postEvent(IEvent.EVENT_CLICK, tempViewModel.getObject());

        Ln.d("tempViewModel.getProjectId():" + tempViewModel.getProjectId());
        Ln.d("tempViewModel.getMobileUrl():" + tempViewModel.getMobileUrl());
        if (StringUtil.isNotBlank(tempViewModel.getProjectId())) {
            if (tempViewModel.getObject() == null) {
                EleAppFactory.getInstance().goPage(context, tempViewModel.getMobileUrl());
                return;
            }
            // Conversion goes through a JSON round trip and yields null on failure, which falls to
            // the plain goPage branch.
            UnitVo unitVo = ObjectUtils.ObjectToUnitVo(tempViewModel.getObject());
            // An override tenant takes precedence over the plain tenant when both are present.
            if (unitVo != null && unitVo.getOverrideTenant() != null) {//这个是组合模板的租户。
                TenantInfo tn = new TenantInfo(unitVo.getOverrideTenant().getOverrideSdpBizType(), unitVo.getOverrideTenant().getOverrideSdpTenantId(), "");
                EleAppFactory.getInstance().goRoutePage(tempViewModel.getMobileUrl(), tn);
            } else if (unitVo != null && unitVo.getTenant() != null) {//这个是原声模板的租户。
                TenantInfo tn = new TenantInfo(unitVo.getTenant().getBizType(), "", "");
                EleAppFactory.getInstance().goRoutePage(tempViewModel.getMobileUrl(), tn);
            } else {
                EleAppFactory.getInstance().goPage(context, tempViewModel.getMobileUrl());
            }
        } else {
            EleAppFactory.getInstance().goPage(context, tempViewModel.getMobileUrl());
        }
    }

    public void goPageWithSdpContext(Context context, String sdpContext) {
    }
}
