package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentManager;

import com.nd.hy.ele.android.search.view.widget.CheckNetDialog;

/**
 * 网络状态
 */
public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 提示检查网络 (one dialog at a time)
     */
    public static void showNetNotConnectDialog(FragmentManager fm) {
        if (fm == null || fm.findFragmentByTag(CheckNetDialog.TAG) != null) {
            return;
        }
        fm.beginTransaction().add(new CheckNetDialog(), CheckNetDialog.TAG).commitAllowingStateLoss();
    }
}
