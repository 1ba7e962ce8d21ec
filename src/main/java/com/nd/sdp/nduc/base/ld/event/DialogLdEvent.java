/*
 * Describes an AlertDialog as plain data and builds it on the activity when the event is executed.
 * Callers fill a Params object through Builder.create() and the with* methods; build() then wraps
 * that same Params in the event, and the executor reads it only at show time. Subclasses can
 * extend Executor and override getCustomView to put their own view in place of the message.
 */
package com.nd.sdp.nduc.base.ld.event;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.nduc.base.frame.NdUcBaseMvvmActivity;
import com.nd.sdp.nduc.base.ld.LdEvent;
import com.nd.sdp.nduc.base.ld.LdEventExecutor;

/**
 * 弹窗对话框
 * <p>
 * see {@link androidx.appcompat.app.AlertDialog}
 */
public class DialogLdEvent extends LdEvent {
    private static final String TAG = DialogLdEvent.class.getSimpleName();

    /**
     * Shared with the Builder that created it, so builder calls made after build() still change
     * this event's dialog.
     */
    protected Params P;

    /* package */ DialogLdEvent(Params p) {
        P = p;
    }

    @Override
    public LdEventExecutor getExecutor() {
        return new Executor();
    }

    protected class Executor extends LdEventExecutor {

        @Override
        public void execute(NdUcBaseMvvmActivity activity) {
            createAndShowDialog(activity);
        }


        protected void createAndShowDialog(Context context) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            // A positive resource id wins over the string; e.g. titleId set and title "x" shows
            // the resource, titleId 0 falls back to the string, and neither leaves no title.
            if (P.titleId > 0) {
                builder.setTitle(P.titleId);
            } else if (!TextUtils.isEmpty(P.title)) {
                builder.setTitle(P.title);
            }

            View customView = getCustomView(context);
            // The message is used only when there is no custom view; with one, msg and msgId are
            // ignored.
            if (customView == null) {
                if (P.msgId > 0) {
                    builder.setMessage(P.msgId);
                } else if (!TextUtils.isEmpty(P.msg)) {
                    builder.setMessage(P.msg);
                }
            } else {
                builder.setView(customView);
            }

            // A button is added only when its text resource id is positive; fields left at the
            // default 0 add no button.
            if (P.positiveButtonText > 0) {
                builder.setPositiveButton(P.positiveButtonText, P.positiveListener);
            }
            if (P.negativeButtonText > 0) {
                builder.setNegativeButton(P.negativeButtonText, P.negativeListener);
            }
            if (P.neutralButtonText > 0) {
                builder.setNeutralButton(P.neutralButtonText, P.neutralListener);
            }

            // cancelable defaults to false, so unless setCancelable(true) was called, back presses
            // and outside taps do not close the dialog.
            builder.setCancelable(P.cancelable);

            builder.show();
        }

        /**
         * Hook for subclasses; returning null here keeps the message path.
         */
        protected View getCustomView(Context context) {
            return null;
        }
    }

    /**
     * Zero ids and null strings mean "not set" throughout the executor.
     */
    protected static class Params {
        protected String title;
        protected int titleId;
        protected CharSequence msg;
        protected int msgId;

        protected int positiveButtonText;
        protected DialogInterface.OnClickListener positiveListener;

        protected int negativeButtonText;
        protected DialogInterface.OnClickListener negativeListener;

        protected int neutralButtonText;
        protected DialogInterface.OnClickListener neutralListener;

        protected boolean cancelable;
    }

    public static class Builder {
        Params P;

        Builder() {
            P = new Params();
        }

        public Builder withTitle(String title) {
            P.title = title;
            return this;
        }

        public Builder withTitle(int titleId) {
            P.titleId = titleId;
            return this;
        }

        public Builder withMsg(CharSequence msg) {
            P.msg = msg;
            return this;
        }

        public Builder withMsg(int msgId) {
            P.msgId = msgId;
            return this;
        }

        public Builder withPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            P.positiveButtonText = textId;
            P.positiveListener = listener;
            return this;
        }

        public Builder withNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            P.negativeButtonText = textId;
            P.negativeListener = listener;
            return this;
        }

        public Builder withNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            P.neutralButtonText = textId;
            P.neutralListener = listener;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            P.cancelable = cancelable;
            return this;
        }

        public static Builder create() {
            return new Builder();
        }

        public DialogLdEvent build() {
            return new DialogLdEvent(P);
        }

    }


}
