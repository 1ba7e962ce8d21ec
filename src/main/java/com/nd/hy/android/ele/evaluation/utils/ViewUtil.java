/*
 * Shows a dialog fragment under a tag without stacking a second copy, and converts dp values to
 * pixels using the context's display metrics.
 */
package com.nd.hy.android.ele.evaluation.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class ViewUtil {
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fragmentManager, IDialogBuilder<T> builder, String tag) {
        T fragment = (T) fragmentManager.findFragmentByTag(tag);
        // A dialog already visible under the tag is left in place and nothing new is shown.
        if (fragment == null) {
            fragment = builder.build();
        } else if (fragment.isVisible()) {
            return;
        }
        // A fragment that is added but not visible is dismissed and replaced by a fresh build, so
        // a new instance is added under the tag.
        if (fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
            fragment = builder.build();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, tag);
        // Allowing state loss lets this run after the host's state is saved, but the dialog may
        // then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static int dpToPx(Context context, float value) {
        // The float result is truncated toward zero, so 1.5 px becomes 1.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }
}
