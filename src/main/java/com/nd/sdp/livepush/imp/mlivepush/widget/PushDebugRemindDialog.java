/*
 * Builds a dialog that reminds the user about debug pushing, states whether video is open for the
 * given broadcast id, and records the user's choice. The confirm button sets continuePush to true
 * and dismisses the dialog without calling the listener. The cancel button sets continuePush to
 * false and then calls the listener's confirm. After the dialog closes, callers read
 * isContinuePush to tell the two outcomes apart.
 */
package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;

public class PushDebugRemindDialog extends MaterialDialog {
    private IClickListener listener;

    /**
     * Starts false, so closing the dialog without pressing confirm leaves it false.
     */
    private boolean continuePush = false;

    protected PushDebugRemindDialog(Builder builder) {
        super(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public static PushDebugRemindDialog newInstance(Context ctx, long bid){
        MaterialDialog.Builder builder =initDialogBuilder(ctx, bid);
        return new PushDebugRemindDialog(builder);
    }

    private void initView(){

    }

    private static MaterialDialog.Builder initDialogBuilder(Context context, long bid) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.cancelable(true);
        builder.title(R.string.sl_push_debug_title);
        // The yes or no word is wrapped in a font color tag; Html.fromHtml then turns the result
        // into styled text, which is placed into the remind string's format placeholder.
        String havestr = "<font color='#0090ff'>"+
                (Broadcast.judgeVideoOpen(bid)?context.getResources().getString(R.string.live_push_common_yes):
                        context.getResources().getString(R.string.live_push_common_no))+
                "</font>";
        builder.content(Html.fromHtml(String.format(context.getResources().getString(R.string.sl_push_debug_remain), havestr)));
        builder.positiveText(context.getResources().getString(R.string.sl_push_debug_confirm));
        builder.positiveColor(ContextCompat.getColor(context, R.color.live_push_common_confirm_color));
        builder.onPositive(new SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // This is the only path that sets continuePush to true, and it does not notify the
                // listener.
                if (dialog != null && dialog instanceof PushDebugRemindDialog){
                    ((PushDebugRemindDialog) dialog).setContinuePush(true);
                    dialog.dismiss();
                }
            }
        });
        builder.negativeText(context.getResources().getString(R.string.sl_push_debug_cancel));
        builder.negativeColor(ContextCompat.getColor(context, R.color.live_push_common_confirm_color));
        builder.onNegative(new SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The listener's confirm fires only on this cancel path, and continuePush is
                // already false when it runs.
                if (dialog instanceof PushDebugRemindDialog){
                    ((PushDebugRemindDialog) dialog).setContinuePush(false);
                    ((PushDebugRemindDialog) dialog).callResult();
                }
            }
        });

        return builder;
    }

    public void callResult(){
        if (listener!=null){
            listener.confirm();
        }
    }

    public boolean isContinuePush() {
        return continuePush;
    }

    /**
     * Protected so the button callbacks can set it while outside code only reads it through
     * isContinuePush.
     */
    protected void setContinuePush(boolean continuePush) {
        this.continuePush = continuePush;
    }

    public void setListener(IClickListener listener){
        this.listener = listener;
    }


    public interface IClickListener{
        void confirm();
    }
}
