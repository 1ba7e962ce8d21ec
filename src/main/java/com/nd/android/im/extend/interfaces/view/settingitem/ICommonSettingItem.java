/*
 * A setting entry that builds its View from a Context and has a destroy hook.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.content.Context;
import android.view.View;

public interface ICommonSettingItem {
    View getView(Context context);
    void destroy();
}
