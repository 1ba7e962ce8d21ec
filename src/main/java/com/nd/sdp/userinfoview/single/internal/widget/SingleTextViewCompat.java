/*
 * Maps "relative" start/end padding calls on a TextView to whatever the running Android version
 * supports. The static block picks one implementation into IMPL once, when the class is first
 * used. The three public static methods forward to it. The implementations form a chain: the API
 * 17 one inherits the API 16 setter, and the API 16 one inherits the base left/right getters.
 */
package com.nd.sdp.userinfoview.single.internal.widget;

import android.os.Build;
import android.widget.TextView;

public class SingleTextViewCompat {
    interface ISingleTextViewCompat{
        void setPaddingRelative(TextView v, int pl, int pt, int pr, int pb);

        int getPaddingStart(TextView v);

        int getPaddingEnd(TextView v);
    }

    static class BaseSingleTextViewCompatImpl implements ISingleTextViewCompat{
        @Override
        public void setPaddingRelative(TextView v, int pl, int pt, int pr, int pb) {
            // The base path treats start as left and end as right, so padding is not mirrored for
            // right-to-left layouts below API 16.
            v.setPadding(pl, pt, pr, pb);
        }

        @Override
        public int getPaddingStart(TextView v) {
            return v.getPaddingLeft();
        }

        @Override
        public int getPaddingEnd(TextView v) {
            return v.getPaddingRight();
        }
    }

    static class JbSingleTextViewCompatImpl extends BaseSingleTextViewCompatImpl{
        @Override
        public void setPaddingRelative(TextView v, int pl, int pt, int pr, int pb) {
            SingleTextViewCompatJb.setPaddingRelative(v, pl, pt, pr, pb);
        }
    }

    static class JbMr1SingleTextViewCompatImpl extends JbSingleTextViewCompatImpl{
        @Override
        public int getPaddingEnd(TextView v) {
            return SingleTextViewCompatJbMr1.getPaddingEnd(v);
        }

        @Override
        public int getPaddingStart(TextView v) {
            return SingleTextViewCompatJbMr1.getPaddingStart(v);
        }
    }

    /**
     * Assigned only in the static block below and never reassigned, so every call in the process
     * goes through the same implementation.
     */
    static ISingleTextViewCompat IMPL;
    static {
        // API 17 and up gets the relative setter and getters; API 16 gets only the relative setter
        // and keeps the left/right getters; anything older gets plain left/right for all three.
        if (Build.VERSION.SDK_INT >= 17) {
            IMPL = new JbMr1SingleTextViewCompatImpl();
        } else if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new JbSingleTextViewCompatImpl();
        } else {
            IMPL = new BaseSingleTextViewCompatImpl();
        }
    }

    private SingleTextViewCompat() {
    }

    public static void setPaddingRelative(TextView v, int pl, int pt, int pr, int pb) {
        IMPL.setPaddingRelative(v, pl, pt, pr, pb);
    }

    public static int getPaddingStart(TextView v) {
        return IMPL.getPaddingStart(v);
    }

    public static int getPaddingEnd(TextView v) {
        return IMPL.getPaddingEnd(v);
    }
}
