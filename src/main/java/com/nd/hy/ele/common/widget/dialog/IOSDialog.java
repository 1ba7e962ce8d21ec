/*
 * Builds an iOS-styled alert with up to two buttons. A Builder collects the title, content, button
 * texts, colors and callbacks, and build() passes the builder to the private constructor. onCreate
 * reads the builder to fill a fixed layout: empty text hides its view, and hidden buttons change
 * which separators show. A click is ignored when FastClickUtils flags it as fast; otherwise it
 * runs the button's callback and, when autoDismiss is on, dismisses (positive) or cancels
 * (negative) the dialog.
 */
package com.nd.hy.ele.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.ele.common.widget.R;
import com.nd.hy.ele.common.widget.util.FastClickUtils;

/**
 * 仿IOS的对话框
 */
public class IOSDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvNegative;
    private TextView mTvPositive;
    /**
     * Held for the dialog's lifetime and read by onCreate and onClick, so builder changes made
     * before onCreate runs still take effect.
     */
    protected final Builder mBuilder;

    /**
     * Private, so dialogs come only from Builder.build(); the fixed ElecwIosDialog theme is
     * applied here.
     */
    private IOSDialog(Builder builder) {
        super(builder.context, R.style.ElecwIosDialog);
        this.mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ele_cw_dialog_ios);
        // The back key and outside touches close the dialog whatever autoDismiss says, since
        // autoDismiss covers only button clicks.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        // TextUtils.isEmpty treats null and "" alike, so an unset title hides the view instead of
        // showing a blank row.
        if (TextUtils.isEmpty(mBuilder.title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mBuilder.title);
            // The flag, not the color value, decides the override, because 0 is itself a valid
            // color; unset colors keep the layout's default.
            if (mBuilder.titleColorSet) {
                mTvTitle.setTextColor(mBuilder.titleColor);
            }
        }

        mTvContent = (TextView) findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(mBuilder.content)) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(mBuilder.content);
            if (mBuilder.contentColorSet) {
                mTvContent.setTextColor(mBuilder.contentColor);
            }
        }

        // Starts at 2 and drops by one for each hidden button, ending at 0, 1 or 2 to choose the
        // separators below.
        int buttonCount = 2;
        mTvPositive = (TextView) findViewById(R.id.tv_positive);
        // The listener is attached even if the button ends up GONE; a gone view gets no touches,
        // so only visible buttons reach onClick.
        mTvPositive.setOnClickListener(this);
        if (TextUtils.isEmpty(mBuilder.positiveText)) {
            mTvPositive.setVisibility(View.GONE);
            buttonCount--;
        } else {
            mTvPositive.setVisibility(View.VISIBLE);
            mTvPositive.setText(mBuilder.positiveText);
            if (mBuilder.positiveColorSet) {
                mTvPositive.setTextColor(mBuilder.positiveColor);
            }
        }

        mTvNegative = (TextView) findViewById(R.id.tv_negative);
        mTvNegative.setOnClickListener(this);
        if (TextUtils.isEmpty(mBuilder.negativeText)) {
            mTvNegative.setVisibility(View.GONE);
            buttonCount--;
        } else {
            mTvNegative.setVisibility(View.VISIBLE);
            mTvNegative.setText(mBuilder.negativeText);
            if (mBuilder.negativeColorSet) {
                mTvNegative.setTextColor(mBuilder.negativeColor);
            }
        }

        // Example: positive text set and negative empty gives buttonCount 1, so v_separator1 shows
        // and v_separator2 hides; with neither text, both hide.
        if (buttonCount == 0) {
            findViewById(R.id.v_separator1).setVisibility(View.GONE);
            findViewById(R.id.v_separator2).setVisibility(View.GONE);
        } else if (buttonCount == 1) {
            findViewById(R.id.v_separator1).setVisibility(View.VISIBLE);
            findViewById(R.id.v_separator2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.v_separator1).setVisibility(View.VISIBLE);
            findViewById(R.id.v_separator2).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops the click entirely when FastClickUtils reports it as too quick, before any
        // callback or dismissal.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        // The callback runs before dismissal, so it sees the dialog still showing.
        if (id == R.id.tv_positive) {
            if (mBuilder.onPositiveCallback != null) {
                mBuilder.onPositiveCallback.onClick(this, DialogAction.POSITIVE);
            }

            if (mBuilder.autoDismiss) {
                // dismiss() closes the dialog without firing an OnCancelListener.
                dismiss();
            }
        } else if (id == R.id.tv_negative) {
            if (mBuilder.onNegativeCallback != null) {
                mBuilder.onNegativeCallback.onClick(this, DialogAction.NEGATIVE);
            }

            if (mBuilder.autoDismiss) {
                // cancel() fires any OnCancelListener and then dismisses, so the negative button
                // behaves like back or an outside touch.
                cancel();
            }
        }
    }

    /**
     * 单个按钮处理回调
     */
    public interface SingleButtonCallback {

        /**
         * 按钮点击后的回调
         */
        void onClick(IOSDialog dialog, DialogAction which);
    }

    /**
     * Fluent setters each return this, and their values stay in private fields that the enclosing
     * dialog reads directly. Call build() for an unshown instance, or show() to build and display
     * in one step.
     */
    public static class Builder {

        private Context context;
        /**
         * True by default, so either button closes the dialog after its callback unless
         * setAutoDismiss(false) is called.
         */
        private boolean autoDismiss = true;
        private CharSequence title;
        private int titleColor;
        private boolean titleColorSet;
        private CharSequence content;
        private int contentColor;
        private boolean contentColorSet;
        private CharSequence positiveText;
        private int positiveColor;
        private boolean positiveColorSet;
        private CharSequence negativeText;
        private int negativeColor;
        private boolean negativeColorSet;
        private SingleButtonCallback onPositiveCallback;
        private SingleButtonCallback onNegativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /** 标题 */
        public Builder title(int titleRes) {
            // Resolves the resource through context.getText, which keeps styled text, then
            // delegates to title(CharSequence); unlike the button setters, id 0 is not skipped.
            title(context.getText(titleRes));
            return this;
        }

        /** 标题 */
        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /** 标题颜色 */
        public Builder titleColorRes(int colorRes) {
            // Resolves the color id to its value at once, then sets both the value and its flag
            // through titleColor.
            return titleColor(context.getResources().getColor(colorRes));
        }

        /** 标题颜色 */
        public Builder titleColor(int color) {
            this.titleColor = color;
            this.titleColorSet = true;
            return this;
        }

        /** 内容 */
        public Builder content(int contentRes) {
            content(context.getText(contentRes));
            return this;
        }

        /** 内容 */
        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /** 内容颜色 */
        public Builder contentColorRes(int colorRes) {
            return contentColor(context.getResources().getColor(colorRes));
        }

        /** 内容颜色 */
        public Builder contentColor(int color) {
            this.contentColor = color;
            this.contentColorSet = true;
            return this;
        }

        /** 积极按钮文字 */
        public Builder positiveText(int positiveRes) {
            // Id 0 returns at once and leaves any earlier text unchanged, so the button stays
            // hidden if no text was set.
            if (positiveRes == 0) return this;
            positiveText(context.getText(positiveRes));
            return this;
        }

        /** 积极按钮文字 */
        public Builder positiveText(CharSequence message) {
            this.positiveText = message;
            return this;
        }

        /** 积极按钮文字颜色 */
        public Builder positiveColorRes(int colorRes) {
            return positiveColor(context.getResources().getColor(colorRes));
        }

        /** 积极按钮文字颜色 */
        public Builder positiveColor(int color) {
            this.positiveColor = color;
            this.positiveColorSet = true;
            return this;
        }

        /** 消极按钮文字 */
        public Builder negativeText(int negativeRes) {
            if (negativeRes == 0) return this;
            negativeText(context.getText(negativeRes));
            return this;
        }

        /** 消极按钮文字 */
        public Builder negativeText(CharSequence message) {
            this.negativeText = message;
            return this;
        }

        /** 消极按钮文字颜色 */
        public Builder negativeColorRes(int colorRes) {
            return negativeColor(context.getResources().getColor(colorRes));
        }

        /** 消极按钮文字颜色 */
        public Builder negativeColor(int color) {
            this.negativeColor = color;
            this.negativeColorSet = true;
            return this;
        }

        /** 积极按钮点击回调 */
        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        /** 消极按钮点击回调 */
        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegativeCallback = callback;
            return this;
        }

        /** 点击按钮后，自动关闭，默认：true */
        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * Only constructs the dialog; the layout and texts are applied in onCreate when it is
         * first shown.
         */
        public IOSDialog build() {
            return new IOSDialog(this);
        }

        /**
         * Builds and shows in one step, returning the dialog so the caller can close it later.
         */
        public IOSDialog show() {
            IOSDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
