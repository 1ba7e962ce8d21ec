/*
 * Turns a class's simple name into a lowercase type string, dropping a trailing "View", so
 * ComboSortView gives "combosort"; a null class or an empty simple name gives "".
 */
package com.nd.sdp.android.ele.common.ui.common;

import android.text.TextUtils;

public class ClassTypeUtil {

    public static String getType(Class c) {
        if(c == null) {
            return "";
        }
        String simpleName = c.getSimpleName();
        if (!TextUtils.isEmpty(simpleName) && simpleName.length() > 0) {
            StringBuffer sb = new StringBuffer(simpleName.substring(0, 1).toLowerCase());
            if(simpleName.endsWith("View")){
                // The end index length - 4 cuts off the four-letter "View" suffix; for
                // "SwitchSortView" it appends "witchSort" after "s".
                sb.append(simpleName, 1, simpleName.length() - 4);
            } else {
                sb.append(simpleName, 1, simpleName.length());
            }
            simpleName = sb.toString().toLowerCase();
            sb.setLength(0);// 清空
            return simpleName;
        }
        return simpleName;
    }
}
