/*
 * Long-press menu item that translates a message via Translation.translate and acts as its own
 * ITranslationCallback. The outcome goes back to the context captured at click time: success
 * refreshes the item by id, failure shows a toast.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.widget.Toast;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.module_im.translation.Translation;
import com.nd.sdp.translation.ITranslationCallback;

import java.lang.ref.WeakReference;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 翻译，将文字翻译为用户设定的语言的菜单
 */
public class MenuItemTranslation implements IChatListLongClickMenu, ITranslationCallback {
    /**
     * Held weakly so a pending translation does not keep the context alive; each click replaces
     * it, so callbacks report to the most recently clicked context.
     */
    protected WeakReference<Context> contextWeakReference;

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_menu_item_translation);
    }

    @Override
    public void onClick(Context context, ISDPMessage message) {
        contextWeakReference = new WeakReference<>(context);
        Translation.translate(message, this);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_translate_normal;
    }

    @Override
    public void onTranslateSuccess(long itemId, String dstText) {
        if (contextWeakReference != null) {
            Context context = contextWeakReference.get();
            // Only a context implementing ITranslationNotifier can refresh the item; a cleared or
            // other context drops the result silently.
            if (context instanceof ITranslationNotifier) {
                ((ITranslationNotifier) context).onItemUpdate(itemId);
            }
        }
    }

    @Override
    public void onTranslateFailed(long itemId, int errCode, String errMsg) {
        if (contextWeakReference != null) {
            Context context = contextWeakReference.get();
            if (context != null) {
                Toast.makeText(context, R.string.im_chat_div_translate_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
