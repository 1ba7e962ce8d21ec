/*
 * Gives TextViews start and end padding and relative compound drawables across API levels by
 * passing each static call to one ICompat chosen once in the static initializer. BaseCompat maps
 * start to left and end to right; JbCompat overrides only setPaddingRelative, and JbMr1Compat adds
 * the relative getters, each extending the one below.
 */
package com.nd.ent.widget;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.TextView;

/**
 *
 * 兼容性
 *
 */
public final class EntTextViewCompat {

    private static ICompat IMPL;

    private EntTextViewCompat() {
    }



    static {
        // Chosen by SDK_INT: 17 and up gets JbMr1Compat, 16 gets JbCompat, anything lower
        // BaseCompat. On 16, for example, setPaddingRelative goes through EntTextViewCompatJb,
        // which still falls back to setPadding there, while getPaddingStart returns the left
        // padding.
        if (Build.VERSION.SDK_INT >= 17) {
            IMPL = new JbMr1Compat();
        } else if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new JbCompat();
        } else {
            IMPL = new BaseCompat();
        }
    }

    public static void setPaddingRelative(TextView textView, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        IMPL.setPaddingRelative(textView, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public static int getPaddingStart(TextView textView) {
        return IMPL.getPaddingStart(textView);
    }

    public static int getPaddingEnd(TextView textView) {
        return IMPL.getPaddingEnd(textView);
    }

    public static Drawable[] getCompoundDrawablesRelative(TextView textView) {
        return IMPL.getCompoundDrawablesRelative(textView);
    }

    static interface ICompat {

        void setPaddingRelative(TextView textView, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom);

        int getPaddingStart(TextView textView);

        int getPaddingEnd(TextView textView);

        Drawable[] getCompoundDrawablesRelative(TextView textView);
    }

    /**
     * Used below API 16; padding and drawables are handled in left, top, right, bottom order.
     */
    static class BaseCompat implements ICompat {
        @Override
        public void setPaddingRelative(TextView textView, int paddingStart, int paddingTop, int paddingEnd,
                int paddingBottom) {
            textView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }

        @Override
        public int getPaddingStart(TextView textView) {
            return textView.getPaddingLeft();
        }

        @Override
        public int getPaddingEnd(TextView textView) {
            return textView.getPaddingRight();
        }

        @Override
        public Drawable[] getCompoundDrawablesRelative(TextView textView) {
            return textView.getCompoundDrawables();
        }


    }

    static class JbCompat extends BaseCompat {

        @Override
        public void setPaddingRelative(TextView textView, int paddingStart, int paddingTop, int paddingEnd,
                int paddingBottom) {
            EntTextViewCompatJb.setPaddingRelative(textView, paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }

    /**
     * Inherits setPaddingRelative from JbCompat, which on API 17 and up reaches
     * TextView.setPaddingRelative directly.
     */
    static class JbMr1Compat extends JbCompat {

        @Override
        public int getPaddingEnd(TextView textView) {
            return EntTextViewCompatJbMr1.getPaddingEnd(textView);
        }

        @Override
        public int getPaddingStart(TextView textView) {
            return EntTextViewCompatJbMr1.getPaddingStart(textView);
        }

        /**
         * The array holds start, top, end and bottom drawables, the positions BaseCompat fills
         * with left, top, right and bottom.
         */
        @Override
        public Drawable[] getCompoundDrawablesRelative(TextView textView) {
            return EntTextViewCompatJbMr1.getCompoundDrawablesRelative(textView);
        }
    }
}
