/*
 * Shows a DialogFragment under a tag so that only one copy is up at a time. The tag is looked up
 * first: a visible dialog means nothing is done, an added but hidden one is dismissed and rebuilt,
 * and otherwise the builder supplies a new one. The Delayed variant posts the show to the main
 * thread from a background task. The Sleep variant shows on the caller's thread and then blocks
 * that thread for 500 ms while holding the class lock.
 */
package com.nd.hy.android.enroll.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;

public class EnrollDialogUtil {
    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /**
     * The dismissed instance is replaced by a fresh build because a fragment that is already added
     * cannot be added again.
     */
    public static <T extends DialogFragment> void safeShowDialogFragment(@NonNull FragmentManager fm, IDialogBuilder<T> builder, String tag) {
        DialogFragment sf = (DialogFragment) fm.findFragmentByTag(tag);
        if (sf == null) {
            sf = builder.build();
        } else if (sf.isVisible()) {
            return;
        }
        if (sf.isAdded()) {
            sf.dismissAllowingStateLoss();
            sf = builder.build();
        }
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(sf, tag);
            // commitAllowingStateLoss lets the show go ahead after onSaveInstanceState, where
            // commit would throw. Any other exception is only logged.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * The show is posted to the main thread, where the fragment manager is used. SafeAsyncTask's
     * thread then holds the class lock for 500 ms, which serializes these calls.
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentDelayed(@NonNull final FragmentManager fm, final IDialogBuilder<T> builder, final String tag) {
        // This method's own synchronized only covers starting the task, which returns at once, so
        // the waiting happens on the task's thread.
        new SafeAsyncTask<Void>() {
            @Override
            public Void call() throws Exception {
                synchronized (EnrollDialogUtil.class) {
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

    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentSleep(@NonNull FragmentManager fm, IDialogBuilder<T> builder, String tag) {
        DialogFragment sf = (DialogFragment) fm.findFragmentByTag(tag);
        if (sf == null) {
            sf = builder.build();
        } else if (sf.isVisible()) {
            // Returning early for a visible dialog also skips the sleep below.
            return;
        }
        if (sf.isAdded()) {
            sf.dismissAllowingStateLoss();
            sf = builder.build();
        }
        try {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(sf, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
        try {
            // The class lock is held while sleeping, so consecutive calls show their dialogs at
            // least 500 ms apart.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
