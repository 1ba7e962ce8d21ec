/*
 * Provides view helpers: visible window height, compact score strings, a colored hint string, an
 * animation-end hook, dialog showing that avoids duplicates, visibility and dp conversion, and
 * text setting that never passes null.
 */
package com.nd.sdp.android.coursev5.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class CourseViewUtil {

    /**
     * The decor view's visible display frame leaves out areas such as a shown soft keyboard, so
     * this height can be smaller than the screen height.
     */
    public static int getRealDisplayHeight(Window window) {
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * Whole scores drop the decimals, so 4.0 gives "4"; other scores keep one decimal, so 4.25
     * gives round(42.5) = 43, then 4.3.
     */
    public static String getFloatString(float score) {
        int integer = (int) score;
        if (score == integer) {
            return String.valueOf(integer);
        } else {
            return String.valueOf(Math.round(score * 10) / 10d);
        }
    }

    /**
     * Same as getFloatString but keeps two decimals: 4.256 gives round(425.6) = 426, then 4.26.
     */
    public static String getFloatString2(float score) {
        int integer = (int) score;
        if (score == integer) {
            return String.valueOf(integer);
        } else {
            return String.valueOf(Math.round(score * 100) / 100d);
        }
    }

    public static SpannableStringBuilder genTrainHintMessage(String prefixStr, String message, int color) {
        // 链接文字（为空）
        final String linkStr = "";
        // The result text is the prefix, a space, the empty link text, another space and the
        // message, so "A" and "B" give "A  B".
        final String prefix = prefixStr + " ";
        final String suffix = " " + message;
        final String text = prefix + linkStr + suffix;
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // URLSpan reads its URL from the parcel, so the string is written first and the position
        // is reset to 0 so the read starts at that string.
        Parcel parcel = Parcel.obtain();
        //链接数据
        final String url = "";
        parcel.writeString(url);
        parcel.setDataPosition(0);

        // With an empty link text, start equals end, so both spans cover zero characters at the
        // end of the prefix.
        final int start = prefix.length();
        final int end = prefix.length() + linkStr.length();
        style.setSpan(new URLSpan(parcel), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The span has already read its URL, so the parcel can go back to the pool.
        parcel.recycle();
        // The color argument is a color resource id, resolved through the application context.
        int textColor = AppContextUtil.getContext().getResources().getColor(color);
        style.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }

    /**
     * Replaces any listener already set on the animation; only the end callback runs the action.
     */
    public static void bindActionForAnimEnd(Animation animation, final Runnable action) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                action.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Supplies a new dialog instance whenever the helpers need one.
     */
    public static interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /**
     * Shows a dialog under a tag at most once: a visible dialog with that tag stops the call, and
     * an added but hidden one is dismissed and replaced by a freshly built instance.
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm,
                                                                         IDialogBuilder<T> builder, String tag) {
        DialogFragment mDialog = (DialogFragment) fm.findFragmentByTag(tag);
        if (mDialog == null) {
            mDialog = builder.build();
        } else {
            if (mDialog.isVisible()) {
                return;
            }
        }
        // A dialog just returned by the builder is not yet added, so this only affects a dialog
        // found by tag.
        if (mDialog.isAdded()) {
            mDialog.dismissAllowingStateLoss();
            mDialog = builder.build();
        }
        try {
            FragmentTransaction mTransaction = fm.beginTransaction();
            mTransaction.add(mDialog, tag);
            // commitAllowingStateLoss lets the add go through after the state is saved; any other
            // failure is only logged.
            mTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }

    }

    /**
     * Posts the show to the main thread, where the fragment manager is used. A SafeAsyncTask then
     * holds the class lock for 500 ms, so consecutive calls are spaced at least 500 ms apart.
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentDelayed(final FragmentManager fm,
            final IDialogBuilder<T> builder, final String tag) {
        new SafeAsyncTask<Void>() {
            @Override
            public Void call() throws Exception {
                synchronized (CourseViewUtil.class) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            safeShowDialogFragment(fm, builder, tag);
                        }
                    });
                    Thread.sleep(500);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Runs the same show logic as safeShowDialogFragment on the calling thread, then sleeps while
     * holding the class lock.
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentSleep(FragmentManager fm,
                                                                                 IDialogBuilder<T> builder, String tag) {
        DialogFragment mDialog = (DialogFragment) fm.findFragmentByTag(tag);
        if (mDialog == null) {
            mDialog = builder.build();
        } else {
            if (mDialog.isVisible()) {
                return;
            }
        }
        if (mDialog.isAdded()) {
            mDialog.dismissAllowingStateLoss();
            mDialog = builder.build();
        }
        try {
            FragmentTransaction mTransaction = fm.beginTransaction();
            mTransaction.add(mDialog, tag);
            mTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }

        // The 500 ms sleep blocks the calling thread and keeps the class lock, so other
        // synchronized calls in this class wait until it ends.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新视图可见性
     */
    public static void setViewVisibility(View view, int visibility) {
        // setVisibility is called only when the value changes.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Converts using the display metrics' density; the float result is truncated, so 1.5 dp at
     * density 3 gives 4 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                .getResources().getDisplayMetrics());
    }

    /**
     * Null or empty content shows an empty string, so setText never gets null.
     */
    public static void setEmptyTx(TextView tx, String content) {
        if (!TextUtils.isEmpty(content)) {
            tx.setText(content);
        } else {
            tx.setText("");
        }
    }
}
