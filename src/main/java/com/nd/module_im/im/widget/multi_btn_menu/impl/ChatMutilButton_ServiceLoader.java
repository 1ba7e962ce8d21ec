/*
 * Multi-select button backed by an external menu implementation, which receives the checked
 * messages and a callback it can use to end multi-select mode.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.multi_msg_menu.IMultiMsgMenu;
import com.nd.android.im.extend.interfaces.view.multi_msg_menu.IMultiMsgOperator;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;

public class ChatMutilButton_ServiceLoader extends ChatMutilButtonBase {

    /**
     * Hides the inherited mView field, so in this class mView is the chat view, not the button's
     * image view.
     */
    private IChatFragmentPresenter.IView mView;
    private IMultiMsgMenu mMultiMsgMenu;

    public ChatMutilButton_ServiceLoader(Context context, IChatFragmentPresenter presenter, IChatFragmentPresenter.IView iView, IMultiMsgMenu multiMsgMenu) {
        super(context, presenter);
        mMultiMsgMenu = multiMsgMenu;
        mView = iView;
    }

    @Override
    protected int getIconId() {
        return mMultiMsgMenu.getIconResId();
    }

    @Override
    protected int getDescriptionText() {
        return mMultiMsgMenu.getTitleResId();
    }

    @Override
    View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the presenter's current checked list with no check of its own; whether
                // and when multi-select ends is left to the menu through the callback.
                mMultiMsgMenu.click(v.getContext(), mPresenter.getMultiCheckList(), new IMultiMsgOperator() {
                    @Override
                    public void cancelMultiMsg() {
                        mView.cancelMultiCheckView();
                    }
                });
            }
        };
    }
}
