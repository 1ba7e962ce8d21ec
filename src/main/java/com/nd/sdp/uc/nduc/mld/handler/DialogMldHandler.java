/*
 * Builds and shows a configurable AlertDialog. Builder fills a private Params object, build wraps
 * it in a handler, and execute turns those params into a dialog each time it runs. The body is
 * picked in a fixed order: spannable message, then account-suspended countdown, then a data-bound
 * view, then a plain message. The shown dialog is kept through a weak reference so a bound view or
 * the countdown's end can dismiss it.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.util.CommonUtil;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.bean.OrgAccountInfo;
import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

public class DialogMldHandler extends MldHandler {

    private static final String TAG = DialogMldHandler.class.getSimpleName();

    /**
     * Refers to the most recently shown dialog; reassigned on each execute.
     */
    private WeakReference<AlertDialog> mAlertDialog = null;
    private Params P;

    private DialogMldHandler(Params P) {
        this.P = P;
    }

    @Override
    public void execute(NdUcBaseMvvmActivity activity) {
        createAndShowDialog(activity);
    }

    /**
     * Lets a plain Activity show the dialog directly, without the null check done in
     * MldHandler.onChanged.
     */
    public void execute(Activity activity) {
        createAndShowDialog(activity);
    }

    private void createAndShowDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Only one body is used: a true useSpanText wins even if a countdown or bound item is also
        // set.
        if (P.useSpanText) {
            TextView TextView = new TextView(context);
            TextView.setText(P.msg);
            TextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
            TextView.setPadding(padding, padding, padding, padding);
            // LinkMovementMethod makes clickable spans in msg respond to taps, and the transparent
            // highlight hides the tap highlight color; the 24dp padding is converted to pixels for
            // the current screen.
            TextView.setMovementMethod(LinkMovementMethod.getInstance());
            TextView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            builder.setView(TextView);
        } else if (P.accountSuspendedTime > 0) {
            builder.setView(getAccountSuspendedTimeDialogView(context, P.accountSuspendedTime));
        } else if (P.iDataBindingAdapterItem != null) {
            // A MldDialogBinding gets a way to close this dialog and is told when it closes; other
            // bound items are shown without either hook.
            if (P.iDataBindingAdapterItem instanceof MldDialogBinding) {
                final MldDialogBinding mldDialogBinding = (MldDialogBinding) P.iDataBindingAdapterItem;
                mldDialogBinding.setDismissDialog(new OnShouldCloseDialogListener() {
                    @Override
                    public void dismissDialog() {
                        dismiss();
                    }
                });

                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mldDialogBinding.onDialogDismiss();
                    }
                });
            }

            builder.setView(CommonUtil.bindView(context, P.iDataBindingAdapterItem));

        } else {
            // Resource ids are treated as set only when positive; msgId wins over msg, and with
            // neither the dialog has no message.
            if (P.msgId > 0) {
                builder.setMessage(P.msgId);
            } else {
                if (!TextUtils.isEmpty(P.msg)) {
                    builder.setMessage(P.msg);
                }
            }
        }

        // Same rule for the title: a positive titleId is used over the string title.
        if (P.titleId > 0) {
            builder.setTitle(P.titleId);
        } else {
            if (!TextUtils.isEmpty(P.title)) {
                builder.setTitle(P.title);
            }
        }

        // A button is added only when its text resource id is positive, so a listener given with
        // id 0 is never attached.
        if (P.positiveButtonText > 0) {
            // The countdown is stopped before the caller's listener runs, so onFinish cannot also
            // fire while the positive action is being handled.
            if (P.accountSuspendedTime > 0) { // 停用倒计时中，点击时先停止计时
                builder.setPositiveButton(P.positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        if (P.positiveListener != null) {
                            P.positiveListener.onClick(dialog, which);
                        }
                    }
                });
            } else {
                builder.setPositiveButton(P.positiveButtonText, P.positiveListener);
            }
        }

        if (P.negativeButtonText > 0) {
            builder.setNegativeButton(P.negativeButtonText, P.negativeListener);
        }

        if (P.neutralButtonText > 0) {
            builder.setNeutralButton(P.neutralButtonText, P.neutralListener);
        }

        // cancelable defaults to false in Params, so without setCancelable(true) back presses and
        // outside taps do not close the dialog.
        builder.setCancelable(P.cancelable);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Button colors are set after show because AlertDialog creates its buttons only when
        // shown; a color id only takes effect if its button was added above.
        if (P.positiveButtonColor > 0) {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourceUtil.getColor(P.positiveButtonColor));
        }

        if (P.negativeButtonColor > 0) {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ResourceUtil.getColor(P.negativeButtonColor));
        }

        mAlertDialog = new WeakReference<>(alertDialog);
    }

    /**
     * Does nothing when no dialog has been shown or it has already been collected.
     */
    private void dismiss() {
        if (mAlertDialog != null) {
            AlertDialog alertDialog = mAlertDialog.get();
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Written by getAccountSuspendedTimeDialogView and read by the positive button listener; holds
     * the timer of the latest countdown dialog.
     */
    private CountDownTimer mCountDownTimer;

    private View getAccountSuspendedTimeDialogView(Context context, long accountSuspendedTime) {
        View view = LayoutInflater.from(context).inflate(R.layout.nduc_binding_locked_dialog, null);
        final TextView TextView = view.findViewById(R.id.tv_time);

        // The suspended time is in seconds and ticks every second; for 125 seconds the first tick
        // has about 125000 ms left, giving 125 seconds, shown as 2 minutes and 5 seconds.
        mCountDownTimer = new CountDownTimer(accountSuspendedTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (TextView == null) {
                    this.cancel();
                    return;
                }

                long allSeconds = millisUntilFinished / 1000;
                long min = allSeconds / 60;
                long second = allSeconds % 60;
                // The format string is read from the application context and must accept two
                // numbers, minutes then seconds.
                String differenceTime = String.format(AppContextUtils.getContext().getString(R.string.nduc_lock_account_counter_down_time), min, second);
                TextView.setText(differenceTime);
            }

            @Override
            public void onFinish() {
                // When the countdown runs out the dialog closes itself.
                DialogMldHandler.this.dismiss();
            }
        };

        mCountDownTimer.start();
        // The dialog's view leaves its window when the dialog closes or its activity is destroyed,
        // and the timer stops with it.
        final CountDownTimer countDownTimer = mCountDownTimer;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                countDownTimer.cancel();
            }
        });
        return view;
    }

    /**
     * Holds every option the Builder sets; int ids are treated as unset at 0 or below.
     */
    private static class Params {

        private int titleId;
        private int msgId;
        private int positiveButtonText;
        private DialogInterface.OnClickListener positiveListener;
        private int negativeButtonText;
        private int neutralButtonText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener neutralListener;
        private String title;
        private CharSequence msg;
        private boolean cancelable = false;
        private boolean useSpanText;
        private long accountSuspendedTime;
        private OrgAccountInfo orgAccountInfo;
        private int positiveButtonColor;
        private int negativeButtonColor;

        private IDataBindingAdapterItem iDataBindingAdapterItem;
    }

    /**
     * The only way to get a DialogMldHandler: call create, chain the with/set methods, then build.
     */
    public static class Builder {
        private Params P;

        private Builder() {
            P = new Params();
        }

        public Builder withTitle(String title) {
            this.P.title = title;
            return this;
        }

        public Builder withTitle(int titleId) {
            this.P.titleId = titleId;
            return this;
        }

        public Builder withMsg(CharSequence msg) {
            this.P.msg = msg;
            return this;
        }

        public Builder withMsg(int msgId) {
            this.P.msgId = msgId;
            return this;
        }

        public Builder withPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.P.positiveButtonText = positiveButtonText;
            this.P.positiveListener = listener;
            return this;
        }

        public Builder withNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.P.negativeButtonText = negativeButtonText;
            this.P.negativeListener = listener;
            return this;
        }

        public Builder withNeutralButton(int neutralButtonText, DialogInterface.OnClickListener listener) {
            this.P.neutralButtonText = neutralButtonText;
            this.P.neutralListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.P.cancelable = cancelable;
            return this;
        }

        public Builder setUseSpanText(boolean useSpanText) {
            this.P.useSpanText = useSpanText;
            return this;
        }

        public Builder withAccountSuspendedTime(long accountSuspendedTime) {
            this.P.accountSuspendedTime = accountSuspendedTime;
            return this;
        }

        public Builder withPositiveButtonColor(int positiveButtonColor) {
            this.P.positiveButtonColor = positiveButtonColor;
            return this;
        }

        public Builder withNegativeButtonColor(int negativeButtonColor) {
            this.P.negativeButtonColor = negativeButtonColor;
            return this;
        }

        public Builder withIDataBindingAdapterItem(IDataBindingAdapterItem iDataBindingAdapterItem) {
            this.P.iDataBindingAdapterItem = iDataBindingAdapterItem;
            return this;
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * The handler keeps this Params object, so later calls on the same Builder change what an
         * already built handler shows next time.
         */
        public DialogMldHandler build() {
            return new DialogMldHandler(this.P);
        }
    }

    /**
     * Handed to a MldDialogBinding so its bound view can close the dialog that contains it.
     */
    public interface OnShouldCloseDialogListener {

        void dismissDialog();
    }
}
