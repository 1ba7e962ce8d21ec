/*
 * Shows a DialogFragment under a tag at most once. It looks up any fragment by tag and leaves a
 * visible one alone, while an added but hidden one is dismissed and rebuilt through
 * IDialogBuilder. The dialog is added with commitAllowingStateLoss, and failures are only logged.
 * Class-level synchronization serializes concurrent calls.
 */
package com.nd.hy.ele.channel.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;

/**
 * 视图相关工具类
 */
public class ViewUtil {

    /**
     * 显示DialogFragment
     * @param fragmentManager 管理器
     * @param dialogBuilder 构造器
     * @param tag 标签
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fragmentManager, IDialogBuilder<T> dialogBuilder, String tag) {
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dialogFragment == null) {
            dialogFragment = dialogBuilder.build();
        } else if (dialogFragment.isVisible()) {
            return;
        }

        // 已添加的DialogFragment先关闭，再重新构建
        if (dialogFragment.isAdded()) {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = dialogBuilder.build();
        }

        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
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
