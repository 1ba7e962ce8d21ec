/*
 * Collects view helpers: screen measures, number formatting, a styled hint text, an animation-end
 * hook, and ways to show a DialogFragment by tag without stacking duplicates. The delayed and
 * sleep variants also hold the CourseViewUtil class lock, so calls through them are spaced at
 * least 500 ms apart.
 */
package com.nd.sdp.android.efv.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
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
     * 获取真实屏幕高度
     *
     * @param activityWindow Activity的Window
     * @return 减去顶部状态栏, navigation bar的屏幕高度
     */
    public static int getRealDisplayHeight(Window activityWindow) {
        Rect rect = new Rect();
        activityWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * float转字符串, 整数转为字符串后去掉.0
     */
    public static String getFloatString(float f) {
        // The int cast truncates toward zero, so the equality holds only for whole values; for
        // example, 3.0f gives "3".
        int intPart = (int) f;
        if (f == intPart) {
            return String.valueOf(intPart);
        }
        // Rounds half up to one decimal; for example, 2.46f becomes round(24.6)=25, giving "2.5",
        // and -1.25f becomes round(-12.5)=-12, giving "-1.2".
        return String.valueOf(Math.round(f * 10) / 10.0);
    }

    public static String getFloatString2(float f) {
        int intPart = (int) f;
        if (f == intPart) {
            return String.valueOf(intPart);
        }
        // Same as above but to two decimals; for example, 2.456f becomes round(245.6)=246, giving
        // "2.46".
        return String.valueOf(Math.round(f * 100) / 100.0);
    }

    /**
     * 安排培训结束时间文案生成
     *
     * @param prefix 前缀文案(空格分隔)
     * @param suffix 后缀文案
     */
    public static SpannableStringBuilder genTrainHintMessage(String prefix, String suffix, int colorResId) {
        String date = "";
        String start = prefix + " ";
        String end = " " + suffix;
        String str = start + date + end;
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // 设置可点击的日期文本
        Parcel p = Parcel.obtain();
        p.writeString(date);
        p.setDataPosition(0);
        // The Parcel constructor of URLSpan reads its URL string from the parcel, which is why the
        // position is reset to 0 first; the parcel can be recycled once the span holds the string.
        URLSpan span = new URLSpan(p);
        p.recycle();
        builder.setSpan(span, start.length(), start.length() + date.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置日期的颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContextUtil.getContext().getResources().getColor(colorResId));
        builder.setSpan(colorSpan, start.length(), start.length() + date.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Sets the animation's single listener, replacing any earlier one; the runnable runs on every
     * end.
     */
    public static void bindActionForAnimEnd(Animation anim, final Runnable runnable) {
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
     * A visible dialog under the tag means nothing is done. A found dialog that is still added is
     * dismissed and rebuilt, because one instance cannot be added twice. commitAllowingStateLoss
     * lets the add go through even after state was saved, and transaction errors are only logged.
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> fragmentBuilder, String tag) {
        T dialog = (T) fm.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = fragmentBuilder.build();
        } else if (dialog.isVisible()) {
            return;
        }
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
            dialog = fragmentBuilder.build();
        }
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * Returns at once. The show is posted to the main thread, where the fragment manager is used,
     * and its 500 ms pause runs in a background task under the class lock.
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentDelayed(final FragmentManager fm, final IDialogBuilder<T> fragmentBuilder, final String tag) {
        // The task takes the class lock again so its 500 ms sleep holds it; further calls to this
        // method or to safeShowDialogFragmentSleep wait until that sleep ends.
        SafeAsyncTask<Void> task = new SafeAsyncTask<Void>() {
            @Override
            public Void call() throws Exception {
                synchronized (CourseViewUtil.class) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            safeShowDialogFragment(fm, fragmentBuilder, tag);
                        }
                    });
                    Thread.sleep(500);
                }
                return null;
            }
        };
        task.execute();
    }

    /**
     * Uses the same tag logic as safeShowDialogFragment but runs on the calling thread, which it
     * blocks for 500 ms after the commit while holding the class lock.
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentSleep(final FragmentManager fm, final IDialogBuilder<T> fragmentBuilder, final String tag) {
        T dialog = (T) fm.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = fragmentBuilder.build();
        } else if (dialog.isVisible()) {
            return;
        }
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
            dialog = fragmentBuilder.build();
        }
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 仅当可见度不一致时设置可见度
     */
    public static void setViewVisibility(View view, int visibleSet) {
        if (view.getVisibility() != visibleSet) {
            view.setVisibility(visibleSet);
        }
    }

    public static int dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by the screen density and truncates; for example, 1.5 dp at density 1.5 gives
        // 2.25, which becomes 2 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    public static void setEmptyTx(TextView t, String msg) {
        // A null or empty msg both leave the view with empty text.
        if (!TextUtils.isEmpty(msg)) {
            t.setText(msg);
        } else {
            t.setText("");
        }
    }
}
