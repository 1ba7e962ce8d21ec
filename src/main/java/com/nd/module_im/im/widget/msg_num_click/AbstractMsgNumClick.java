/*
 * Shows a pop-up menu of actions for a piece of text in a chat message, which subclasses supply as
 * matching arrays of labels and click listeners. doNumClick fetches both arrays and passes them to
 * showMenuDialog, which maps a tapped row to the listener at the same index. The built dialog is
 * kept in a field so that rows made by getLayout can close it after running their listener.
 */
package com.nd.module_im.im.widget.msg_num_click;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;

public abstract  class AbstractMsgNumClick implements IMsgNumClick {

    /**
     * Set by each showMenuDialog call; getLayout's click handler dismisses whatever dialog was
     * built last.
     */
    private MaterialDialog dialog;
    /**
     * The text this handler acts on; it is also used unchanged as the dialog title.
     */
    protected String text;

    public AbstractMsgNumClick(String text) {
        this.text = text;
    }

    @Override
    public void doNumClick(Context context) {
        // The title comes from the stored text, not from getTitle.
        showMenuDialog(context, this.text, getItems(context), getListners(context));
    }

    /**
     * Menu labels; the entry at index i belongs to the listener at index i of getListners.
     */
    public abstract String[] getItems(Context context);

    public abstract View.OnClickListener[] getListners(Context context);

    public abstract String getTitle(String num);


    /**
     * Shows nothing when there are no items, or when a listener array is given whose length
     * differs from the item count (for example 3 labels with 2 listeners). A null listener array
     * is allowed: the menu appears, but picking a row does nothing.
     */
    protected void showMenuDialog(Context context, String num, String[] items,
                                final View.OnClickListener[] listenerArray) {

        if (items == null || items.length == 0){
            return;
        }
        if (listenerArray != null && items.length != listenerArray.length){
            return;
        }
        dialog = new MaterialDialog.Builder(context)
                .title(num)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Also skips null entries, so a slot in the array can be left empty to
                        // make a row inert.
                        if (listenerArray != null && listenerArray.length > which) {
                            View.OnClickListener listener = listenerArray[which];
                            if (listener != null) {
                                listener.onClick(itemView);
                            }
                        }
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Builds a full-width row of fixed height from a dimension resource, holding one centered text
     * view; a click runs the optional listener and then dismisses the stored dialog.
     */
    protected View getLayout(Context context, String text, final View.OnClickListener listener) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.chat_like_account_item_height));
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        final TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.im_chat_like_account_btn_text_color));
        // The size resource is read in pixels, so the unit is set to PX to stop it being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.chat_like_account_btn_text_size));
        textView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.CENTER;

        linearLayout.addView(textView, params1);
        linearLayout.setLayoutParams(layoutParams);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return linearLayout;
    }



}
