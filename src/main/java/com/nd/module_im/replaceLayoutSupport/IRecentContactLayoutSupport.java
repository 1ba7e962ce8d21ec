/*
 * Supplies the layout resource ids ReplaceLayoutSupporter uses for recent contact list items.
 */
package com.nd.module_im.replaceLayoutSupport;

public interface IRecentContactLayoutSupport {

    int getPsnItemLayoutRes();

    int getNormalLayoutRes();

}
