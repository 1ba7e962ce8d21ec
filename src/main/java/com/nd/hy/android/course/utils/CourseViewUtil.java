/*
 * Collects view helpers for course screens: visible display height, compact number formatting,
 * toasting a server error message, highlighted hint text, animation end callbacks and guarded
 * dialog showing. The dialog helpers look up an existing fragment by tag and return when it is
 * visible. They rebuild the dialog when a hidden one is still added, then commit with state loss
 * allowed and log any transaction exception. The delayed and sleep variants also hold the class
 * lock and pause 500 ms, spacing out back-to-back requests.
 */
package com.nd.hy.android.course.utils;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.johnpersano.supertoasts.SuperToast;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 课程View操作工具类
 *
 */
public class CourseViewUtil {

    public static int getRealDisplayHeight(Window window) {
        Rect rectangle= new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // This is the height of the window's visible frame, which leaves out areas such as the
        // status bar or a shown soft keyboard.
        return rectangle.height();
    }

    /**
     * float的数字转为字符串 不要.0, 费float 保留一位小数
     */
    public static String getFloatString(float f) {
        // Whole values drop the fraction: 3.0f gives "3".
        if (f == (int) f) {
            return String.valueOf((int) f);
        }
        // Other values round to one decimal: for 2.46f, round(24.6) is 25, and 25 / 10.0 gives
        // "2.5".
        return String.valueOf((double) Math.round(f * 10) / 10);
    }

    /**
     * float的数字转为字符串 不要.0, 费float 保留两位小数
     */
    public static String getFloatString2(float f) {
        if (f == (int) f) {
            return String.valueOf((int) f);
        }
        // Two decimals: 1.234f gives round(123.4) = 123 and so "1.23", while 1.5f gives "1.5", not
        // "1.50".
        return String.valueOf((double) Math.round(f * 100) / 100);
    }

    /**
     * Returns true only when the bundle holds a message string, which is then shown as a centered
     * short toast; a null bundle or a missing message shows nothing.
     */
    public static boolean showRequestServiceError(Bundle bundle) {
        if (bundle != null) {
            String message = bundle.getString("message");
            if (message != null) {
                showMessage(message);
                return true;
            }
        }
        return false;
    }

    /**
     * 生成高亮showTxt 休息心跳一下
     *
     * @param prefix 前导text
     * @param showTxt 需要高亮显示的text
     */
    public static SpannableStringBuilder genTrainHintMessage(String prefix, String showTxt, int colorRes) {
        // A space goes on each side of the join, and both spans cover showTxt plus its leading
        // space. For prefix "ab" and showTxt "cd", the text is "ab  cd" and the spans run from 3
        // to 6.
        String prefixSpace = prefix + " ";
        String showTxtSpace = " " + showTxt;
        String totalMsg = prefixSpace + showTxtSpace;
        SpannableStringBuilder ssb = new SpannableStringBuilder(totalMsg);

        // The parcel is rewound to position 0 so that URLSpan reads the written value back, and it
        // is recycled once the span exists.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("");
        parcel.setDataPosition(0);
        // 由Parcel构造空URL的URLSpan
        URLSpan urlSpan = new URLSpan(parcel);
        parcel.recycle();
        ssb.setSpan(urlSpan, prefixSpace.length(), prefixSpace.length() + showTxtSpace.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // colorRes must be a color resource id; an unknown id throws Resources.NotFoundException.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(AppContextUtil.getContext().getResources().getColor(colorRes));
        ssb.setSpan(foregroundColorSpan, prefixSpace.length(), prefixSpace.length() + showTxtSpace.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return ssb;
    }

    /**
     * 绑定动画结束动作
     *
     * @param animation 动画
     * @param runnable  结束回调
     */
    public static void bindActionForAnimEnd(Animation animation, final Runnable runnable) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the end event runs the callback; a null runnable throws at that moment, not
                // when it is bound.
                runnable.run();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /**
     * 显示对话框
     */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder, String tag) {

        // The cast assumes that any fragment under this tag is a DialogFragment.
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = builder.build();
        } else if (dialog.isVisible()) {
            return;
        }

        // A hidden dialog that is still added is dismissed and replaced by a fresh build, because
        // one fragment instance cannot be added twice.
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
            dialog = builder.build();
        }

        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, tag);
            // Allowing state loss keeps a show after onSaveInstanceState from throwing; any other
            // transaction error is only logged.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * 显示对话框
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentDelayed(final FragmentManager fm, final IDialogBuilder<T> builder, final String tag) {
        new SafeAsyncTask<Void>() {

            @Override
            public Void call() throws Exception {
                // Holding the class lock while sleeping 500 ms after each post spaces out show
                // requests coming from separate calls.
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

    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentSleep(FragmentManager fm, IDialogBuilder<T> builder, String tag) {

        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = builder.build();
        } else if (dialog.isVisible()) {
            return;
        }

        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
            dialog = builder.build();
        }

        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }

        try {
            // The sleep runs on the caller's thread while this synchronized method still holds the
            // class lock.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private static void showMessage(String message) {
        SuperToast superToast = SuperToast.create(AppContextUtil.getContext(), message, SuperToast.Duration.SHORT);
        superToast.setGravity(Gravity.CENTER, 0, 0);
        superToast.show();
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
