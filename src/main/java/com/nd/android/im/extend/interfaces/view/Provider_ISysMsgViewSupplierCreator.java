/*
 * Registers four system-message view supplier creator classes with the service loader. Each
 * creator maps a command string to a supplier class, so listing a creator here is what makes that
 * command's system messages available to the loader.
 */
package com.nd.android.im.extend.interfaces.view;

import com.nd.module_im.friend.sysMsg.viewSupplier.location.LocationEndSysMsgViewSupplierCreator;
import com.nd.module_im.group.sysMsg.viewSupplier.GroupLevelDegradeViewSupplierCreator;
import com.nd.module_im.group.sysMsg.viewSupplier.GroupLevelUpgradeViewSupplierCreator;
import com.nd.module_im.sysMsg.suppliers.SysMsgViewSupplierCreator_SesintiveWord;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ISysMsgViewSupplierCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size list in the written order; new creators go inside
        // this call.
        return Arrays.asList(
                GroupLevelDegradeViewSupplierCreator.class, LocationEndSysMsgViewSupplierCreator.class, GroupLevelUpgradeViewSupplierCreator.class, SysMsgViewSupplierCreator_SesintiveWord.class
        );
    }
}
