package com.nd.sdp.android.appraise.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 显示 DialogFragment：同一 tag 只显示一个；宿主已保存状态时允许丢失提交，不抛异常
 */
public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * 只在真正要显示时才创建对话框
     */
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder,
                                                                         String tag) {
        if (fm == null || builder == null || fm.findFragmentByTag(tag) != null) {
            return;
        }
        T dialog = builder.build();
        if (dialog == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, tag);
        ft.commitAllowingStateLoss();
    }
}
