/*
 * Static view helpers for number formatting, toasting service errors, building spans,
 * animation-end callbacks, unit conversion and guarded display of dialog fragments. The dialog
 * helpers look up a fragment by tag, skip one that is visible, rebuild one that is already added,
 * and commit with state loss allowed. The delayed and sleep variants share the CourseViewUtil
 * class lock and hold it for 500 ms after each show, so back-to-back requests are committed one at
 * a time.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.johnpersano.supertoasts.SuperToast;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class CourseViewUtil {

    public static int getRealDisplayHeight(Window window) {
        Rect rectangle = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int height = rectangle.height(); //去除状态栏之后的区域的高度。
        return height;
    }

    /**
     * Drops the fraction for whole values and otherwise rounds to one decimal. 3.0f gives "3";
     * 3.14f gives Math.round(31.4) = 31 and then "3.1".
     */
    public static String getFloatString(float ask) {
        int value = (int) ask;
        if (ask == value) {
            return String.valueOf(value);
        }
        double f = Math.round(ask * 10) / 10.0;
        return String.valueOf(f);
    }

    /**
     * Two-decimal variant: 3.146f gives Math.round(314.6) = 315 and then "3.15", while whole
     * values still print without a decimal point.
     */
    public static String getFloatString2(float ask) {
        int value = (int) ask;
        if (ask == value) {
            return String.valueOf(value);
        }
        double f = Math.round(ask * 100) / 100.0;
        return String.valueOf(f);
    }

    /**
     * 请求服务的消息提示
     *
     * @param bundle 消息bundle数据
     * @return true 是失败消息
     */
    public static boolean showRequestServiceError(Bundle bundle) {
        // A bundle with a non-null message counts as an error: the message is toasted and the
        // method returns true. A null bundle or a missing message returns false with no toast.
        if (bundle != null) {
            String message = bundle.getString("message");
            if (message != null) {
                showMessage(message);
                return true;
            }
        }
        return false;
    }

    public static SpannableStringBuilder genTrainHintMessage(String prefixHint, String suffixHint, int colorRes) {
        String hint = prefixHint + " ";
        String linkText = "";
        String suffixText = " " + suffixHint;
        // The message is the prefix, a space, the link text, a space and the suffix; both spans
        // start at hint.length() and cover exactly the link text.
        final String allMessage = hint + linkText + suffixText;
        SpannableStringBuilder spannable = new SpannableStringBuilder(allMessage);
        // The URLSpan is built from a Parcel. The string is written, the position is rewound to 0
        // so the constructor reads it back, and the Parcel is recycled after construction.
        android.os.Parcel p = android.os.Parcel.obtain();
        p.writeString("");
        p.setDataPosition(0);
        URLSpan urlSpan = new URLSpan(p);
        p.recycle();
        spannable.setSpan(urlSpan, hint.length(), hint.length() + linkText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(AppContextUtil.getContext().getResources().getColor(colorRes)), hint.length(), hint.length() + linkText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    public static void bindActionForAnimEnd(Animation mBaseAnimation, final Runnable run) {
        // Replaces any listener already set on the animation. run executes each time the animation
        // ends; start and repeat events are ignored.
        mBaseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                run.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> dialogBuilder, String tag) {
        // A dialog found by tag is reused when it is neither visible nor added. A visible one is
        // already showing, so nothing happens.
        DialogFragment targetFragment = (DialogFragment) fm.findFragmentByTag(tag);
        if (targetFragment == null) {
            targetFragment = dialogBuilder.build();
        } else if (targetFragment.isVisible()) {
            return;
        }
        // A fragment that is added but not visible can't be added again, so it is dismissed and a
        // new instance is built.
        if (targetFragment.isAdded()) {
            targetFragment.dismissAllowingStateLoss();
            targetFragment = dialogBuilder.build();
        }
        try {
            FragmentTransaction ft = fm.beginTransaction();
            // commitAllowingStateLoss avoids the exception a normal commit throws after the host
            // has saved its state; any other failure is only logged.
            ft.add(targetFragment, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /**
     * Posts the show to the main thread from a SafeAsyncTask, which then holds the class lock for
     * 500 ms, so this method returns before the dialog is committed.
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentDelayed(final FragmentManager fm, final IDialogBuilder<T> dialogBuilder, final String tag) {
        new SafeAsyncTask<Void>() {
            @Override
            public Void call() throws Exception {
                // Locks the same monitor as the static synchronized methods, so
                // safeShowDialogFragmentSleep and other delayed shows wait until this sleep ends.
                synchronized (CourseViewUtil.class) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            safeShowDialogFragment(fm, dialogBuilder, tag);
                        }
                    });
                    Thread.sleep(500);
                }
                return null;
            }
        }.execute();
    }

    /**
     * 显示对话框后休眠500毫秒，使连续显示的对话框依次提交
     *
     * @param fm             FM
     * @param dialogBuilder  对话框构建器
     * @param tag            TAG
     * @param <T>            类型
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentSleep(final FragmentManager fm, final IDialogBuilder<T> dialogBuilder, final String tag) {

        // Same lookup, reuse and rebuild rules as safeShowDialogFragment, but run inside the class
        // lock on the calling thread.
        DialogFragment targetFragment = (DialogFragment) fm.findFragmentByTag(tag);
        if (targetFragment == null) {
            targetFragment = dialogBuilder.build();
        } else if (targetFragment.isVisible()) {
            return;
        }
        if (targetFragment.isAdded()) {
            targetFragment.dismissAllowingStateLoss();
            targetFragment = dialogBuilder.build();
        }
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(targetFragment, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
        try {
            // The class lock is still held here, so another call to this method or to the delayed
            // variant waits out the 500 ms.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static void showMessage(String msg) {
        SuperToast toast = SuperToast.create(AppContextUtil.getContext(), msg, SuperToast.Duration.SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 设置view的显示隐藏方式
     *
     * @param view
     * @param visibility
     */
    public static void setViewVisibility(View view, int visibility) {
        // Calls setVisibility only when the value actually changes.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        // The converted value is truncated, not rounded: 10 dp at density 2.75 is 27.5 and returns
        // 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    public static void setEmptyTx(TextView textView, String tx) {
        // Null and empty text both set the view to an empty string, so null never reaches setText.
        if (!TextUtils.isEmpty(tx)) {
            textView.setText(tx);
        } else {
            textView.setText("");
        }
    }
}
