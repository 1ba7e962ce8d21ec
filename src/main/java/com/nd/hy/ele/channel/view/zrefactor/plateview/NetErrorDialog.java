package com.nd.hy.ele.channel.view.zrefactor.plateview;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.ele.channel.R;

/**
 * 网络连续出错时的提示框；同一 tag 的提示框已显示时不再弹出
 */
public class NetErrorDialog extends DialogFragment {

    public static void showDialog(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null || fragmentManager.isStateSaved()
                || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        new NetErrorDialog().show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.el_channel_network_lost)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
