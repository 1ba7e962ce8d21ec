package com.nd.android.loadingview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nd.android.loadingview.view.AnnularView;
import com.nd.android.loadingview.view.BarView;
import com.nd.android.loadingview.view.PieView;
import com.nd.android.loadingview.view.SpinView;

/**
 * A loading dialog set up through chained setters before it is shown. onCreate copies these
 * settings into the window and views once.
 */
public class ProgressDialog extends Dialog {

    public enum Style {
        /**
         * A ProgressDialog with an indeterminate spin view.
         */
        SPIN_INDETERMINATE,
        /**
         * A ProgressDialog with a pie view.
         */
        PIE_DETERMINATE,
        /**
         * A ProgressDialog with an annular view.
         */
        ANNULAR_DETERMINATE,
        /**
         * A ProgressDialog with a bar view.
         */
        BAR_DETERMINATE
    }

    public interface Determinate {

        void setProgress(int value);

        void setMax(int max);
    }

    public interface Indeterminate {

        /**
         * Sets the speed of the animation.
         *
         * @param animationSpeed The speed of the animation.
         */
        void setAnimationSpeed(float animationSpeed);
    }


    private View mView;
    private Determinate mDeterminateView;
    private Indeterminate mIndeterminateView;
    private Style mStyle;
    private String mLabel;
    private String mDetailsLabel;
    private int mMaxProgress, mAnimateSpeed;
    private float mCornerRadius, mDimAmount;
    private int mWindowColor;
    private boolean mIsAutoDismiss;
    private boolean mCancellable;


    /**
     * Construct the dialog with the given style.
     *
     * @param context Context
     * @param style The style used when no custom view has been set.
     */
    public ProgressDialog(Context context, Style style) {
        // Defaults are no dim, the default color, speed 1, corner radius 10, and auto dismiss and
        // cancelling both on. mMaxProgress stays 0.
        super(context);
        mStyle = style;
        mDimAmount = 0.0F;
        mWindowColor = context.getResources().getColor(R.color.default_color);
        mAnimateSpeed = 1;
        mCornerRadius = 10f;
        mIsAutoDismiss = true;
        mCancellable = true;
    }

    /**
     * Sets custom spinner view.
     *
     * @param view Custom view to be shown.
     * @return The ProgressDialog for chaining methods.
     */
    public ProgressDialog setCustomView(View view) {

        if (view == null) {
            return this;
        }

        // A view may implement both interfaces. One that implements neither gets no progress or
        // speed updates.
        if (view instanceof Determinate) {
            mDeterminateView = (Determinate) view;
        }

        if (view instanceof Indeterminate) {
            mIndeterminateView = (Indeterminate) view;
        }

        mView = view;

        return this;
    }

    /**
     * Sets the alpha of the progress dialog windows background color. Default value is {@code 0.0F}.
     *
     * @param dimAmount The alpha as a {@link java.lang.Float} from {@code .0F} to {@code 1.0F},
     *                  where {@code 0.0F} is completely transparent and {@code 1.0F} is completely opaque.
     *                  Value outside of these bounds will be ignored and not set.
     * @return The ProgressDialog for chaining methods.
     * @see {@link android.view.WindowManager.LayoutParams#dimAmount}
     */
    public ProgressDialog setDimAmount(float dimAmount) {
        if (dimAmount >= 0.0F && dimAmount <= 1.0F) {
            this.mDimAmount = dimAmount;
        }
        return this;
    }

    /**
     * Sets the progress dialog windows background color. Default value is {@code R.color.default_color}.
     *
     * @param color The color value set as an Integer.
     * @return The ProgressDialog for chaining methods.
     */
    public ProgressDialog setWindowColor(int color) {
        mWindowColor = color;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because the platform throws if a window feature is
        // requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_layout);
        Window window = getWindow();
        // The transparent window background leaves only the rounded BackgroundLayout visible. The
        // dim behind it comes from FLAG_DIM_BEHIND with mDimAmount, which defaults to 0.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = mDimAmount;
        window.setAttributes(params);
        // Touching outside never cancels the dialog; the back key does so only when mCancellable
        // is true. mCancellable is read here once, so setCancellable after creation has no effect.
        setCanceledOnTouchOutside(false);
        setCancelable(mCancellable);

        // The style applies only when no custom view was set. It goes through setCustomView, so
        // the built-in view is also registered as Determinate or Indeterminate.
        if (mView == null) {
            setStyle(mStyle);
        }
        initViews();
    }

    private void setStyle(Style style) {
        View newView;
        switch (style) {
            case SPIN_INDETERMINATE:
                SpinView spinView = new SpinView(getContext());
                newView = spinView;
                break;
            case PIE_DETERMINATE:
                PieView pieView = new PieView(getContext());
                newView = pieView;
                break;
            case ANNULAR_DETERMINATE:
                AnnularView annularView = new AnnularView(getContext());
                newView = annularView;
                break;
            case BAR_DETERMINATE:
                BarView barView = new BarView(getContext());
                newView = barView;
                break;
            default:
                newView = null;
                break;
        }
        setCustomView(newView);
    }

    /**
     * Max, speed and labels reach the views only here, so changing them after the dialog is
     * created does not update what is shown.
     */
    private void initViews() {
        BackgroundLayout background = (BackgroundLayout) findViewById(R.id.background);
        background.setBaseColor(mWindowColor);
        background.setCornerRadius(mCornerRadius);

        FrameLayout frame = (FrameLayout) findViewById(R.id.container);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        frame.addView(mView, params);

        if (mDeterminateView != null) {

            mDeterminateView.setMax(mMaxProgress);
        }

        if (mIndeterminateView != null) {

            mIndeterminateView.setAnimationSpeed(mAnimateSpeed);
        }

        if (mLabel != null) {
            TextView labelText = (TextView) findViewById(R.id.label);
            labelText.setText(mLabel);
            labelText.setVisibility(View.VISIBLE);
        }

        if (mDetailsLabel != null) {
            TextView detailsText = (TextView) findViewById(R.id.details_label);
            detailsText.setText(mDetailsLabel);
            detailsText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sets the current progress.
     *
     * @param value The current progress.
     * @return The ProgressDialog for chaining methods.
     */
    public ProgressDialog setProgress(int value) {
        // Progress is dropped until a determinate view exists. With the default max of 0 and auto
        // dismiss on, any progress of 0 or more meets the dismiss condition.
        if (null != mDeterminateView) {
            mDeterminateView.setProgress(value);

            if (mIsAutoDismiss && value >= mMaxProgress) {
                dismiss();
            }
        }

        return this;
    }


    /**
     * Sets the speed of the animation.
     * 1 is the default value.
     *
     * @param speed the speed of the animation.
     * @return The ProgressDialog for chaining methods.
     */
    public ProgressDialog setAnimationSpeed(int speed) {
        // Stored as an int but passed on to the indeterminate view as a float.
        mAnimateSpeed = speed;
        return this;
    }


    /**
     * Sets a label to be displayed alongside the loading view.
     *
     * @param label The label string.
     * @return The ProgressDialog for chaining methods.
     */
    public ProgressDialog setLabel(String label) {
        mLabel = label;

        return this;
    }

    /**
     * Sets a label to be displayed below the label (if visible) in the loading view.
     *
     * @param label The details label string.
     * @return The ProgressDialog for chaining methods.
     */
    public ProgressDialog setDetailsLabel(String label) {
        mDetailsLabel = label;

        return this;
    }

    /**
     * Sets the maximum allowed progress value. Progress values equal to or above it
     * dismiss the dialog when auto dismiss is enabled.
     *
     * @param max The progress value representing 100 percent completed.
     * @return The ProgressDialog for chaining methods.
     */
    public ProgressDialog setMaxProgress(int max) {
        mMaxProgress = max;
        return this;
    }

    /**
     * Sets whether the dialog can be cancelled. Touching outside the window never cancels it.
     *
     * @param cancellable Whether the dialog is cancelable.
     * @return The ProgressDialog for chaining methods.
     */
    public ProgressDialog setCancellable(boolean cancellable) {
        mCancellable = cancellable;
        return this;
    }

    /**
     * Sets whether the dialog should be auto dismiss when progress equals or greater then max progress.
     *
     * @param isAutoDismiss The flag to specify whether the dialog should be auto dismiss when progress equals max
     *                      default value is true, if set false, user need to call dismiss() to close dialog.
     * @return The ProgressDialog for chaining methods.
     */
    public ProgressDialog setAutoDismiss(boolean isAutoDismiss) {
        mIsAutoDismiss = isAutoDismiss;
        return this;
    }

}
