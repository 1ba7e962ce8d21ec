/*
 * Maps a system-message command string to a supplier class implementing ISysMsgViewSupplierExt.
 */
package com.nd.android.im.extend.interfaces.view;

public interface ISysMsgViewSupplierCreator {
    String getCmd();
    Class<? extends ISysMsgViewSupplierExt> getSupplierClass();
}
