/*
 * Decides whether a finished request is worth recording: it rejects requests made while offline,
 * requests with no URL, and successful responses from the configured server host.
 */
package com.nd.sdp.networkmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.network.NetworkChecker;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;

public class WhiteAccess {

  /**
   * Created once with the first Context and reused on later calls.
   */
  private static NetworkChecker networkChecker;

  public static boolean pass(Context context, PlutoApmConfig config, String url, int statusCode) {
    //检查网络
    if (null == networkChecker) {
      networkChecker = new NetworkChecker(context);
    }
    if (!networkChecker.isOnline(context)) {
      //无网络时不记录
      return false;
    }
    if (TextUtils.isEmpty(url)) {
      return false;
    }

    // Only 200, 201 and 302 from the configured host are dropped, so a 500 from that host still
    // passes; with a null config this host check is skipped.
    if (config != null && url.contains(config.getServerHost()) && (statusCode == 200 || statusCode == 201 || statusCode == 302)) {
      MafLog.log("qc站点，正常数据不记录");
      return false;
    }

    return true;
  }
}
