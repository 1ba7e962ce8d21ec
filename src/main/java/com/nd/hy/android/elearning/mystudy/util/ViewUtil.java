/*
 * Small view helpers: they measure the window's visible height, format floats without a needless
 * decimal part, and add a dialog fragment under a tag only when one is not already showing.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.graphics.Rect;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;

public class ViewUtil {

    /**
     * Returns the height of the decor view's visible display frame, which can be smaller than the
     * window itself.
     */
    public static int getRealDisplayHeight(Window window) {
        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);
        return outRect.height();
    }


    /**
     * Whole values print with no decimal part and other values are rounded to one place: 3.0f
     * gives "3" and 2.46f gives round(24.6)=25, then 25/10.0, so "2.5".
     */
    public static String getFloatString(float f) {
        int i = (int) f;
        if (f - i == 0) {
            return String.valueOf(i);
        } else {
            return String.valueOf(Math.round(f * 10) / 10.d);
        }
    }

    /**
     * Works like getFloatString but keeps two places: 1.234f gives round(123.4)=123, then
     * 123/100.0, so "1.23".
     */
    public static String getFloatString2(float f) {
        int i = (int) f;
        if (f - i == 0) {
            return String.valueOf(i);
        } else {
            return String.valueOf(Math.round(f * 100) / 100.d);
        }
    }

    /**
     * If a fragment with the tag is visible, the method does nothing. An invisible one is reused
     * unless it is still added, in which case it is dismissed and a fresh one is built. The commit
     * allows state loss, and exceptions are logged rather than thrown.
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> dialogBuilder, String tag) {
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(tag);
        DialogFragment dialogFragment = null;
        if (fragment == null) {
            dialogFragment = dialogBuilder.build();
        } else {
            if (fragment.isVisible()) return;
            dialogFragment = fragment;
        }
        if (dialogFragment.isAdded()) {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = dialogBuilder.build();
        }
        try {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(dialogFragment, tag);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }

    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }
}
