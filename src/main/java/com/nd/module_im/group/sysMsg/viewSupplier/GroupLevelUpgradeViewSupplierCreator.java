/*
 * Pairs GroupLevelUpgradeViewSupplier with the "GRP_GRADE_UP" command through
 * ISysMsgViewSupplierCreator, so that message type gets its supplier class.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;

public class GroupLevelUpgradeViewSupplierCreator implements ISysMsgViewSupplierCreator {
    @Override
    public Class<? extends ISysMsgViewSupplierExt> getSupplierClass() {
        return GroupLevelUpgradeViewSupplier.class;
    }

    @Override
    public String getCmd() {
        return "GRP_GRADE_UP";
    }
}
