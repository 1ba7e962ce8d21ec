/*
 * Fluent setter contract for a type toast's theme color, given either as a value or as a resource.
 */
package com.nd.module_popup.widget.toast.smart;

public interface ITypeToastSetting {

    ITypeToastSetting themeColor(int color);

    ITypeToastSetting themeColorRes(int colorRes);

}
