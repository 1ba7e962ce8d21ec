/*
 * Links the "sensitive" system-message command to SensitiveWordViewSupplier, returning its class
 * rather than an instance.
 */
package com.nd.module_im.sysMsg.suppliers;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;

public class SysMsgViewSupplierCreator_SesintiveWord implements ISysMsgViewSupplierCreator {


    @Override
    public Class<? extends ISysMsgViewSupplierExt> getSupplierClass() {
        return SensitiveWordViewSupplier.class;
    }

    @Override
    public String getCmd() {
        return "sensitive";
    }
}
