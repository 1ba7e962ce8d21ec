/*
 * Static helpers for network monitoring: they take the host out of a URL, flatten a Throwable's
 * messages into strings, build Pinpoint-style trace, span and proxy header values, and describe
 * the carrier and the connection type. The trace ID joins a fresh random UUID, the current
 * millisecond time and a process-wide counter that only the synchronized getSequence advances.
 * ConnectivityManager and TelephonyManager are cached in static fields the first time they are
 * needed, using whichever Context arrives first. getOperators packs the carrier name and the
 * connection type into a one-element list, and the carrier name is only read when the stored
 * privacy-agreement flag is true.
 */
package com.nd.sdp.networkmonitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.sdp.networkmonitor.greendao.OperatorInfo;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Utils {

  /**
   * Starts at 1 and is changed only inside synchronized getSequence, so concurrent callers get
   * distinct values within the process; like any int it wraps to negative after Integer.MAX_VALUE.
   */
  private static  int sSequence = 1;

  /**
   * Filled lazily by getConnectivityManager and then shared by every caller.
   */
  static ConnectivityManager mConnectivityManager;

  static TelephonyManager mTelephonyManager;

  //解析失败时返回原字符串
  public static String getHost(String url) {
    // Null and empty input both give "", not the input.
    if (TextUtils.isEmpty(url)) {
      return "";
    }

    String host = "";
    try {
      host = new URL(url).getHost();
    } catch (MalformedURLException ignore) {
    }

    // A string without a protocol prefix makes new URL throw, so host stays empty and the whole
    // input is returned unchanged.
    if (TextUtils.isEmpty(host)) {
      host = url;
    }
    return host;
  }

  //将异常变成字符串 (提取MetaMsg、LocalizedMsg和cause的Msg)
  public static List<String> convertExceptionStack(Throwable thrown) {
    // A null throwable gives an empty list rather than null.
    if (thrown == null)
      return new ArrayList<>(0);
    List<String> result = new ArrayList<>();
    String metaMsg = thrown.getMessage();
    String localizedMessage = thrown.getLocalizedMessage();
    // The localized message is added only when the plain message is non-null and differs from it,
    // so a plain Throwable with equal messages yields one entry; the result holds at most three
    // strings in the order message, localized message, cause message.
    if (metaMsg != null) {
      result.add(metaMsg);
      if (!TextUtils.isEmpty(localizedMessage) && !metaMsg.equals(localizedMessage))
        result.add(localizedMessage);
    }
    // Only the direct cause is read; deeper causes are not walked.
    Throwable cause = thrown.getCause();
    if (cause != null && !TextUtils.isEmpty(cause.getMessage())) {
      result.add(cause.getMessage());
    }

    return result;
  }

  public static String getPinpoint_TraceID() {
      // Format is agentId^timestamp^sequence, for example 32 hex characters, then the millisecond
      // time, then 1 on the first call; the agent part is a new UUID on every call, so no two IDs
      // share it.
      return getAgentId() + "^" + getTimestamp() + "^" + getSequence();
  }

  public static String getPinpoint_SpanID() {
       // A new Random per call; the result can be any long, including a negative one.
       Random random = new Random();
       return String.valueOf(random.nextLong());
  }

  public static String getPinpoint_ProxyApp(String appId) {
    // Produces "t=<current millis> app=<appId>".
    return "t=" + getTimestamp() + " app=" + appId;
  }

  private static String getAgentId(){
      // Removing the four hyphens turns the 36-character UUID string into 32 characters.
      return UUID.randomUUID().toString().replace("-", "");
  }

  private static String getTimestamp(){
      return String.valueOf(System.currentTimeMillis());
  }

  private static synchronized String getSequence(){
      // Post-increment, so the first call returns "1" and the next returns "2".
      int seq = sSequence ++;
      return String.valueOf(seq);
  }

  private String getOperatorType(Context context) {
    String IMSI = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
    if ("46001".equals(IMSI) || "46006".equals(IMSI) || "46009".equals(IMSI)) {
      return "2";
    } else if ("46000".equals(IMSI) || "46002".equals(IMSI) || "46004".equals(IMSI) || "46007".equals(IMSI)) {
      return "1";
    } else if ("46003".equals(IMSI) || "46005".equals(IMSI) || "46011".equals(IMSI)) {
      return "3";
    }else{
      return  "0";
    }
  }


  /**
   * 判断SIM卡状态
   */
  private boolean checkSim(Context context) {
    TelephonyManager mTelephonyManager=
            (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    String simOperator=mTelephonyManager.getSimOperator();
    return !TextUtils.isEmpty(simOperator);

  }

  private static TelephonyManager getTelephonyManager(Context context) {
    // The first Context's service is kept, and Context arguments on later calls are ignored.
    if (null == mTelephonyManager) {
      mTelephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    return mTelephonyManager;
  }

  public static String getOperatorName(Context context) {
      try {
          // Returns "NONE" when the agreement flag is false or when any Throwable occurs;
          // otherwise it returns whatever getSimOperatorName reports.
          if(getUcAgreement(context)) {
              return getTelephonyManager(context).getSimOperatorName();
          }else {
              MafLog.log("getOperatorName 用户隐私协议未同意");
              return "NONE";
          }
      } catch (Throwable t) {
          MafLog.error(t);
          return "NONE";
      }
  }

  /**
   * 读取用户是否同意隐私协议
   */
  private static boolean getUcAgreement(Context context) {
      if (null == context) {
          MafLog.log("getUcAgreement context is null");

          return false;
      }
      // A missing "agree_to_agreement" key reads as false, so the agreement counts as refused
      // until it is stored.
      SharedPreferences sharedPreferences = context.getSharedPreferences("SP_ShareData", Context.MODE_PRIVATE);
      if (sharedPreferences == null) {
          MafLog.log("getUcAgreement sharedPreferences is null");

          return false;
      }
      return sharedPreferences.getBoolean("agree_to_agreement", false);
  }

  /**
   * 获取 ConnectivityManager
   */
  private static ConnectivityManager getConnectivityManager(Context context) {
      if (mConnectivityManager == null) {
          mConnectivityManager = (ConnectivityManager) context.getSystemService(
                  Context.CONNECTIVITY_SERVICE);
      }
      return mConnectivityManager;
  }


  /**
   * Returns "NONE" when there is no manager, no active network, an unavailable network, or any
   * Throwable.
   */
  public static String getNetworkState(Context context) {
      if (getConnectivityManager(context) == null) {
          return "NONE";
      }
      try {
          ConnectivityManager connectivityManager = getConnectivityManager(context);
          if (connectivityManager == null) {
              return "NONE";
          }

          NetworkInfo info = connectivityManager.getActiveNetworkInfo();
          if (info != null && info.isAvailable()) {
              // Wi-Fi is tested first, and CONNECTING counts as WIFI, so a mobile type is only
              // reported when Wi-Fi is neither connected nor connecting.
              NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
              if (null != networkInfo) {
                  NetworkInfo.State state = networkInfo.getState();
                  boolean isWifi = state != null
                          && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING);
                  if (isWifi) {
                      return "WIFI";
                  }
              }

              // "phone" equals Context.TELEPHONY_SERVICE; this lookup skips the cached manager.
              // Any network type not listed, such as NETWORK_TYPE_UNKNOWN, yields "UNKNOWN".
              switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                  case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                  case TelephonyManager.NETWORK_TYPE_HSDPA:
                  case TelephonyManager.NETWORK_TYPE_HSPA:
                  case TelephonyManager.NETWORK_TYPE_HSPAP:
                  case TelephonyManager.NETWORK_TYPE_HSUPA:
                  case TelephonyManager.NETWORK_TYPE_EVDO_0:
                  case TelephonyManager.NETWORK_TYPE_EVDO_A:
                  case TelephonyManager.NETWORK_TYPE_EVDO_B:
                  case TelephonyManager.NETWORK_TYPE_EHRPD:
                      return "3G";
                  case TelephonyManager.NETWORK_TYPE_CDMA: // 2G
                  case TelephonyManager.NETWORK_TYPE_EDGE:
                  case TelephonyManager.NETWORK_TYPE_GPRS:
                  case TelephonyManager.NETWORK_TYPE_IDEN:
                  case TelephonyManager.NETWORK_TYPE_1xRTT:
                      return "2G";
                  case TelephonyManager.NETWORK_TYPE_LTE:
                      return "4G";
                  default:
                      return "UNKNOWN";
              }
          } else {
              return "NONE";
          }
      } catch (Throwable t) {
          MafLog.error(t);
          return "NONE";
      }
  }

  public static List<OperatorInfo> getOperators(Context context) {
    List<OperatorInfo> operatorInfoList = new ArrayList<>();
    // The brand field carries the connection type string such as "WIFI" or "4G", and the carrier
    // field carries the carrier name or "NONE".
    OperatorInfo operatorInfo = new OperatorInfo();
    operatorInfo.setCarrier(Utils.getOperatorName(context));
    operatorInfo.setBrand(Utils.getNetworkState(context));
    operatorInfoList.add(operatorInfo);

    return operatorInfoList;
  }

}
