/*
 * Builds a cancelable dialog that asks the user to confirm leaving debug mode. newInstance
 * configures a MaterialDialog.Builder with the message and the confirm and cancel buttons, then
 * wraps it in this subclass. The confirm handler casts the dialog back to this type and calls
 * callResult, which forwards to the listener given through setListener. The cancel handler only
 * dismisses the dialog.
 */
package com.nd.sdp.livepush.imp.mlivepush.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.livepush.R;

public class PushDebugExitDialog extends MaterialDialog {
    private IClickListener listener;

    protected PushDebugExitDialog(Builder builder) {
        super(builder);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public static PushDebugExitDialog newInstance(Context ctx){
        MaterialDialog.Builder builder =initDialogBuilder(ctx);
        return new PushDebugExitDialog(builder);
    }

    private void initView(){

    }

    /**
     * The builder is static and is built before the instance exists, so the button callbacks reach
     * instance state only through the dialog argument they receive.
     */
    private static MaterialDialog.Builder initDialogBuilder(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.cancelable(true);
        builder.content(R.string.sl_push_debug_exit);
        builder.positiveText(context.getResources().getString(R.string.live_push_common_confirm));
        builder.positiveColor(ContextCompat.getColor(context, R.color.live_push_common_confirm_color));
        builder.onPositive(new SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // The cast succeeds because newInstance passes this builder to the
                // PushDebugExitDialog constructor.
                if (dialog instanceof PushDebugExitDialog){
                    ((PushDebugExitDialog) dialog).callResult();
                }
            }
        });
        builder.negativeText(context.getResources().getString(R.string.live_push_common_cancel));
        builder.negativeColor(ContextCompat.getColor(context, R.color.live_push_common_confirm_color));
        builder.onNegative(new SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                if (dialog != null){
                    dialog.dismiss();
                }
            }
        });

        return builder;
    }

    public void callResult(){
        // If no listener has been set, pressing confirm does nothing in this handler.
        if (listener!=null){
            listener.confirm();
        }
    }

    public void setListener(IClickListener listener){
        this.listener = listener;
    }


    public interface IClickListener{
        void confirm();
    }
}
