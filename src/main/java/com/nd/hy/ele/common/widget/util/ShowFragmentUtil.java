/*
 * Shows a DialogFragment under a tag without stacking duplicates. safeShowDialogFragment skips the
 * show when a dialog under the tag is already visible. Otherwise it reuses a registered dialog
 * that is not added, or builds a fresh one through IDialogBuilder, and commits the add while
 * allowing state loss.
 */
package com.nd.hy.ele.common.widget.util;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 显示Fragment工具辅助类
 */
public class ShowFragmentUtil {

    /**
     * 对传入的DialogFragment进行处理，根据{@link FragmentManager}中是否存在该Fragment<br>
     *
     * @param manager FragmentManager
     * @param builder <pre><code>
     *   IDialogBuilder{
     *               @Override
     *               public CommonProgressDialogNew build() {
     *                         return new CommonProgressDialogNew();
     *               }
     *           };
     * </code></pre>
     * @param tag     标记
     * @param <T>     DialogFragment的子类
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(
            FragmentManager manager, IDialogBuilder<T> builder, String tag) {

        DialogFragment builtDialog;
        // A fragment under the tag that is not a DialogFragment makes this cast throw
        // ClassCastException.
        final DialogFragment existedDialog = (DialogFragment) manager.findFragmentByTag(tag);

        if (existedDialog == null) {
            builtDialog = builder.build();
        } else if (existedDialog.isVisible()) {
            // A dialog already visible under the tag means the call does nothing.
            return;
        } else {
            builtDialog = existedDialog;
        }

        // A fragment cannot be added twice, so a found dialog that is still added is dismissed and
        // replaced by a new build. The existing instance is reused only when it is not added.
        if (builtDialog.isAdded()) {
            builtDialog.dismissAllowingStateLoss();
            builtDialog = builder.build();
        }

        // commitAllowingStateLoss lets the add go through even after onSaveInstanceState, at the
        // cost of the dialog possibly not being restored. Any exception from the transaction is
        // swallowed, so the dialog simply does not appear.
        try {
            final FragmentTransaction trans = manager.beginTransaction();
            trans.add(builtDialog, tag);
            trans.commitAllowingStateLoss();
        } catch (Exception e) {
            // Ignore exception
        }
    }

    /**
     * 创建DialogFragment的实例
     *
     * @param <T> DialogFragment的子类
     */
    public interface IDialogBuilder<T extends DialogFragment> {

        /**
         * 创建实例
         */
        T build();
    }

}
