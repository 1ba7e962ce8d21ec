/*
 * Loads the IContactViewSupport implementations through ServiceLoaderUtils on the first call and
 * caches that list in a static field for every later call.
 */
package com.nd.module_im.im.util;

import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.im.extend.im.recent_contact.IContactViewSupport;

import java.util.List;

public class RecentContactSupport {
    static List<IContactViewSupport> iContactViewSupports;
    public static List<IContactViewSupport> getContactViewSupports(){
        if (iContactViewSupports==null){
            iContactViewSupports = ServiceLoaderUtils.getFromServiceLoader(IContactViewSupport.class);
        }
        return iContactViewSupports;
    }
}
