/*
 * An option row implementing the IDataBindingAdapterItem from com.nd.sdp.nduc.base.binding, not
 * the one in this module's binding.base package. A single view-params object drives the option's
 * visibility, label and checked state.
 */
package com.nd.sdp.uc.nduc.binding.other;

import android.view.View;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.util.ResourceUtil;

/**
 * 强制跳过弱密码相关控制模型
 */
public class SkipWeakPswItem implements IDataBindingAdapterItem {
    private CommonViewParams mVpSkipDays = new CommonViewParams();

    public SkipWeakPswItem() {
        // The configuration is read only once, here. When skipping is not allowed, the row is
        // hidden and no text is set.
        if (ConfigPropertyHelper.allowSkipWeakPswCheck()) {
            mVpSkipDays.getVisibility().set(View.VISIBLE);
            // Formats the allowed number of days from the configuration into the label string.
            mVpSkipDays.getTextString().set(ResourceUtil.getFormatString(R.string.nduc_weak_pwd_check_allow_skip_days,
                    ConfigPropertyHelper.getAllowSkipWeakPswCheckDays()));
        } else {
            mVpSkipDays.getVisibility().set(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_skip_weak_psw;
    }

    @Override
    public int getItemTag() {
        return 0;
    }

    public CommonViewParams getVpSkipDays() {
        return mVpSkipDays;
    }

    /**
     * Reads the checked state that the layout binds to; nothing in this class sets it.
     */
    public boolean isCheckedSkipDays() {
        return mVpSkipDays.getChecked().get();
    }
}
