/*
 * Shows dialog fragments by tag without duplicates: a visible dialog under the tag is left alone,
 * an added but hidden one is dismissed and rebuilt, and the add commits allowing state loss. The
 * synchronized variants hold the class lock 500 ms per show.
 */
package com.nd.hy.android.search.tag.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;

/**
 * dialog弹出工具
 *
 */
public class EleTagDialogUtil {

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder, String tag) {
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
        // Errors from the transaction are only logged, so the dialog may simply not appear.
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }


    /**
     * Posts the show to the main thread, where the fragment manager is used, and holds the class
     * lock for 500 ms inside a SafeAsyncTask. The lock taken here covers only starting the task.
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentDelayed(final FragmentManager fm, final IDialogBuilder<T> builder, final String tag) {
        new SafeAsyncTask<Void>() {
            @Override
            public Void call() throws Exception {
                // Holding the lock through the sleep means another delayed call cannot post its
                // show until 500 ms after this one, and safeShowDialogFragmentSleep callers wait
                // too.
                synchronized (EleTagDialogUtil.class) {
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
     * Same checks as safeShowDialogFragment, then the calling thread sleeps 500 ms while holding
     * the class lock; an interrupt ends the wait early and is only printed.
     */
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
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * build is called only when no reusable fragment exists, so it must return a new instance each
     * time.
     */
    public interface IDialogBuilder<T extends DialogFragment> {
        public T build();
    }
}
