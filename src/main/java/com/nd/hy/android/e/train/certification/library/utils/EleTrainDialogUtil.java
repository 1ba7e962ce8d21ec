package com.nd.hy.android.e.train.certification.library.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.view.util.DialogUtils;

/**
 * Shows a dialog fragment once per tag, also after the host saved its state (see DialogUtils)
 */
public class EleTrainDialogUtil {

    public interface IDialogBuilder<T extends DialogFragment> extends DialogUtils.IDialogBuilder<T> {
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fm, IDialogBuilder<T> builder,
                                                                         String tag) {
        DialogUtils.safeShowDialogFragment(fm, builder, tag);
    }
}
