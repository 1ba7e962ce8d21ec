package com.nd.ele.android.exp.common.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 播放器页面的 Fragment 工具
 */
public class ExamPlayerViewUtil {

    private ExamPlayerViewUtil() {
    }

    /**
     * Builds the dialog only when it is about to be shown.
     */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /**
     * 把 fragment 放进容器（替换容器里原来的 fragment）
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        if (fragmentManager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示对话框：a dialog with the same tag that is already added is not shown twice, and nothing is
     * shown once the state is saved.
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fragmentManager,
                                                                        IDialogBuilder<T> builder, String tag) {
        if (fragmentManager == null || builder == null || fragmentManager.isStateSaved()) {
            return;
        }
        Fragment old = fragmentManager.findFragmentByTag(tag);
        if (old != null && old.isAdded()) {
            return;
        }
        T dialog = builder.build();
        if (dialog == null || dialog.isAdded()) {
            return;
        }
        dialog.show(fragmentManager, tag);
    }
}
