/*
 * Turns a phone number in a message into a blue, non-underlined link whose menu offers call, copy
 * and add-to-contacts, in that order. The label array and the listener array must keep the same
 * order, since the base class pairs them by index. Each action works on the number held in the
 * inherited text field.
 */
package com.nd.module_im.im.widget.msg_num_click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Contacts;
import android.text.TextPaint;
import android.view.View;

import com.nd.android.skin.log.Logger;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;

/**
 * 点击电话的响应事件
 */
public class MsgNumClick_Phone extends AbstractMsgNumClick {

    public MsgNumClick_Phone(String text) {
        super(text);
    }

    @Override
    public void setTextStyle(TextPaint tp) {
        // Runs after ClickableSpan's default styling, so it overrides the link color and removes
        // the default underline.
        tp.setColor(Color.BLUE);
        tp.setUnderlineText(false);
    }

    @Override
    public String[] getItems(Context context) {
        // Order: call, copy, add contact; it must match the listener array built in getListners.
        return new String[]{context.getResources().getString(R.string.im_chat_like_phone_call_text),
                context.getResources().getString(R.string.im_chat_copy),
                context.getResources().getString(R.string.im_chat_like_phone_add_text)};
    }

    @Override
    public View.OnClickListener[] getListners(final Context context) {

        View.OnClickListener addContactListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact(v.getContext());
            }
        };

        View.OnClickListener copyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context is used to reach the clipboard service; any failure is
                // only logged.
                Context context = v.getContext().getApplicationContext();
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if(clipboardManager != null) {
                        // The clip has no label, only the number as plain text.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMessage = e.getMessage();
                    Logger.w(MsgNumClick_Phone.class, "onClick error=" + errorMessage);
                }
            }
        };


        View.OnClickListener callListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context captured when the listeners were built, not the clicked view's
                // context.
                CommonUtils.callPhoneNumber(context,text);
            }
        };
        // Same order as getItems: index 0 calls, 1 copies, 2 adds a contact.
        return new View.OnClickListener[]{callListener,  copyListener, addContactListener};
    }

    /**
     * Opens the system insert screen for a new contact with the number filled in as its phone; a
     * failure to start it, such as no matching activity, is logged and otherwise ignored.
     */
    private void addContact(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType("vnd.android.cursor.dir/contact");
            intent.putExtra(Contacts.Intents.Insert.PHONE, text);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("MsgNumClick_Phone",  "addContact fail msg=" + e.getMessage());
        }
    }

    @Override
    public String getTitle(String num) {
        // Returns the number unchanged as the title.
        return num;
    }
}
