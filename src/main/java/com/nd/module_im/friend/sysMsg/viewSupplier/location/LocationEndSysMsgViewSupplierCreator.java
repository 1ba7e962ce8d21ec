/*
 * Registers the location-share-ended system command: getCmd reports the command string this
 * creator answers, and getSupplierClass names LocationViewSupplier as the class that renders such
 * messages.
 */
package com.nd.module_im.friend.sysMsg.viewSupplier.location;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierCreator;
import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;

public class LocationEndSysMsgViewSupplierCreator implements ISysMsgViewSupplierCreator {
    @Override
    public Class<? extends ISysMsgViewSupplierExt> getSupplierClass() {
        return LocationViewSupplier.class;
    }

    @Override
    public String getCmd() {
        return "NTF_LOCATION_SHARE_END";
    }
}
