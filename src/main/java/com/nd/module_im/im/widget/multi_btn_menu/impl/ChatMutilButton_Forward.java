/*
 * Multi-select button that asks the presenter to start forwarding the checked messages.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;

public class ChatMutilButton_Forward extends ChatMutilButtonBase {
    public ChatMutilButton_Forward(Context context, IChatFragmentPresenter presenter) {
        super(context, presenter);
    }

    @Override
    protected int getIconId() {
        return R.drawable.chat_bottom_forward;
    }

    @Override
    protected int getDescriptionText() {
        return R.string.im_chat_mutil_btn_menu_view_desc_1;
    }

    @Override
    View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is null after destroy, so taps then do nothing.
                if (mPresenter == null)
                {

                    return;
                }

                // Unlike delete, there is no check here for an empty selection or a missing
                // conversation.
                mPresenter.doOnMultiForwardClicked();
            }
        };
    }
}
