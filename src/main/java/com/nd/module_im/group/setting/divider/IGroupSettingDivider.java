/*
 * Supplies a separator view for the group settings screen, one view per call.
 */
package com.nd.module_im.group.setting.divider;

import android.view.View;

public interface IGroupSettingDivider {

    View getView();

}
