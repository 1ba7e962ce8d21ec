/*
 * Maps a command to a supplier class. SysMsgViewSupplierFactory loads these through a service
 * loader and constructs them reflectively.
 */
package com.nd.module_im.sysMsg;

public interface ISysMsgViewSupplierCreatorOld {
    String getCmd();
    Class<? extends ISysMsgViewSupplier> getSupplierClass();
}
