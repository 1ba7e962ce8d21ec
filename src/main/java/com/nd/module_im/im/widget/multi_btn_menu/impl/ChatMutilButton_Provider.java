/*
 * Multi-select button defined by a menu item descriptor: it converts the checked messages the item
 * supports into JSON and sends them as an app event named by the item. If some checked messages
 * are not supported and the item has dialog text, the user confirms first. After the event is
 * sent, the chat view leaves multi-select mode.
 */
package com.nd.module_im.im.widget.multi_btn_menu.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.im.forward.Msg2JsonFactory;
import com.nd.module_im.im.presenter.IChatFragmentPresenter;
import com.nd.module_im.viewInterface.chat.longClick.MultiMenuItem;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMutilButton_Provider extends ChatMutilButtonBase {

    /**
     * Used only to leave multi-select mode after the event is sent.
     */
    private IChatFragmentPresenter.IView mIView;
    private MultiMenuItem mMultiMenuItem;

    public ChatMutilButton_Provider(Context context, IChatFragmentPresenter presenter, IChatFragmentPresenter.IView iView, MultiMenuItem multiMenuItem) {
        super(context, presenter);
        mMultiMenuItem = multiMenuItem;
        mIView = iView;
    }

    @Override
    protected int getIconId() {
        return mMultiMenuItem.getIconResId();
    }

    @Override
    protected int getDescriptionText() {
        return mMultiMenuItem.getTitleResId();
    }


    /**
     * Unsupported messages are skipped. If a supported message converts to null JSON, the method
     * returns at once: no event is sent and multi-select stays open.
     */
    private void doClick() {

        List<ISDPMessage> list = mPresenter.getMultiCheckList();

        final MapScriptable<String, Object> param = new MapScriptable<>();

        JSONArray datas = new JSONArray();
        for(ISDPMessage msg : list)
        {
            if(!mMultiMenuItem.isSupport(msg))
            {
                continue;
            }
            JSONObject json = Msg2JsonFactory.getInstance().getJson(msg);
            if(json == null)
            {
                return;
            }
            datas.put(json);
        }

        // The event gets one entry, "msgs", holding the JSON array as a string, not as an array
        // object.
        param.put("msgs", datas.toString());

        AppFactory.instance().getIApfEvent().triggerEvent(mContext, mMultiMenuItem.getEventName(), param);

        mIView.cancelMultiCheckView();
    }

    @Override
    View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter == null || ParamUtils.isListEmpty(mPresenter.getMultiCheckList()) || mPresenter.getConversation() == null)
                {
                    return;
                }

                // 检查所选消息是否都被该菜单项支持
                boolean isSupportAll = true;
                for (ISDPMessage msg : mPresenter.getMultiCheckList()) {
                    if (!mMultiMenuItem.isSupport(msg)) {
                        isSupportAll = false;
                        break;
                    }
                }

                // With no dialog content there is nothing to warn with, so the action runs
                // directly, still skipping unsupported messages.
                if(isSupportAll || TextUtils.isEmpty(mMultiMenuItem.getDialogContent()))
                {
                    doClick();
                }
                else
                {
                    String dialogTitle = mMultiMenuItem.getDialogTitle();
                    if(TextUtils.isEmpty(dialogTitle))
                    {
                        // Falls back to the generic prompt title when the item gives none.
                        dialogTitle = mView.getContext().getString(R.string.im_chat_prompt);
                    }
                    new MaterialDialog.Builder(mView.getContext())
                            .title(dialogTitle)
                            .content(mMultiMenuItem.getDialogContent())
                            .negativeText(R.string.im_chat_cancel)
                            .negativeColorRes(R.color.im_chat_gray)
                            .positiveText(R.string.im_chat_ok)
                            .positiveColorRes(R.color.im_chat_light_green)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {

                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    doClick();
                                }
                            })
                            .show();
                }
            }
        };
    }
}
