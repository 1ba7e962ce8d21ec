/*
 * Base separator that inflates the layout its subclass names, using the module theme.
 */
package com.nd.module_im.group.setting.divider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.module_im.R;
import com.nd.sdp.android.common.res.StyleUtils;

public abstract class GroupSettingBaseDivider implements IGroupSettingDivider {

    protected Context mContext;
    protected LayoutInflater mInflater;

    public GroupSettingBaseDivider(Context context) {
        this.mContext = context;
        this.mInflater = StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme);
    }

    protected abstract int getLayoutId();

    @Override
    public View getView() {
        // A new view is inflated on every call because a view can have only one parent. A block
        // with three rows calls this twice and gets two separate dividers.
        return mInflater.inflate(getLayoutId(), null, false);
    }
}
