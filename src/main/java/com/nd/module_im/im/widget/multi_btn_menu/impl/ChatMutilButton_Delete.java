/*
 * Multi-select button that deletes the checked messages once the user confirms in a dialog.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.sdp.im.common.utils.ParamUtils;

public class ChatMutilButton_Delete extends ChatMutilButtonBase {

    public ChatMutilButton_Delete(Context context, IChatFragmentPresenter presenter) {
        super(context, presenter);
    }

    @Override
    protected int getIconId() {
        return R.drawable.chat_bottom_delete;
    }

    @Override
    protected int getDescriptionText() {
        return R.string.im_chat_mutil_btn_menu_view_desc_2;
    }

    @Override
    View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless a presenter exists, at least one message is checked and a
                // conversation is open.
                if (mPresenter == null || ParamUtils.isListEmpty(mPresenter.getMultiCheckList()) || mPresenter.getConversation() == null)
                {
                    return;
                }

                // The dialog is built from the button view's context, which is present while the
                // button is on screen.
                new MaterialDialog.Builder(mView.getContext())
                        .title(R.string.im_chat_prompt)
                        .content(R.string.im_chat_ensure_delete)
                        .negativeText(R.string.im_chat_cancel)
                        .negativeColorRes(R.color.im_chat_gray)
                        .positiveText(R.string.im_chat_ok)
                        .positiveColorRes(R.color.im_chat_light_green)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Deletion happens only on the positive button.
                                mPresenter.deleteMultiCheckMessages();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            // Cancel has no action of its own.
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {

                            }
                        })
                        .build()
                        .show();
            }
        };
    }
}
