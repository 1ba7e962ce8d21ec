/*
 * Lets a context receive the page theme from SkinImpl through setSysTheme instead of
 * Context.setTheme.
 */
package com.nd.android.skin;

@Deprecated
public interface ISkinDelegate {

    void setSysTheme(int resId);
}
