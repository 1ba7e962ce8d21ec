package com.nd.sdp.plutodiagnose.bean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.nd.apm.utils.AppUtils;
import com.nd.sdp.plutodiagnose.ApmDiagnosePlugin;
import com.nd.sdp.plutodiagnose.utils.DnsUtil;
import com.nd.sdp.plutodiagnose.utils.NetUtil;

public class LocalInfo {

    private String appName;
    private String packageName;
    private String appVersionName;
    private String appVersion;
    private String sdkVersion;
    private String deviceID;
    private String systemVersion;
    private boolean isNetConnected;
    private String netType;
    private String localIp;
    private String internetIP;
    private String gateWay;
    private String[] dns;

    public LocalInfo(Context context) {
        try {
            this.appName = AppUtils.getAppName(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.packageName = AppUtils.getAppPackageName(context);
        this.appVersionName = AppUtils.getAppVersionName(context);
        this.appVersion = AppUtils.getAppVersion(context);
        this.sdkVersion = AppUtils.getBuildVersion();
        this.deviceID = AppUtils.getDeviceID(context);
        this.systemVersion = AppUtils.getSystemVersion();

        // netinfo
        if (NetUtil.isNetworkConnected(context)) {
            this.isNetConnected = true;
        } else {
            this.isNetConnected = false;
        }
        // netType comes from isWifi alone, not from isNetConnected, so an offline device still
        // reports "WIFI" or "MOBILE".
        boolean wifi = AppUtils.isWifi(context);
        this.netType = wifi ? "WIFI" : "MOBILE";

        if (isNetConnected) {
            this.internetIP = ApmDiagnosePlugin.getOpenIP();
            // The network type decides how the local IP is read: the Wi-Fi lookup takes the
            // context and the mobile one does not.
            this.localIp = this.netType.equals("WIFI") ? NetUtil.getLocalIpAddress(context) : NetUtil.getLocalIpBy3G();
            String ip = "";
            ip += 127;
            ip += '.';
            ip += '0';
            ip += '.';
            ip += '0';
            ip += '.';
            ip += 1;
            this.gateWay = this.netType.equals("WIFI") ? NetUtil.pingGateWayInWifi(context) : ip;
        } else {
            this.internetIP = "";
            this.localIp = "";
            this.gateWay = "";
        }

        // DNS信息
        if (isNetConnected) {
            dns = DnsUtil.getDns(context);
        } else {
            String defaltDns = "";
            defaltDns += 0;
            defaltDns += '.';
            defaltDns += 0;
            defaltDns += '.';
            defaltDns += 0;
            defaltDns += '.';
            defaltDns += 0;
            dns = new String[]{defaltDns};
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public boolean isNetConnected() {
        return isNetConnected;
    }

    public String getNetType() {
        return netType;
    }

    public String getLocalIp() {
        return localIp;
    }

    public String getInternetIP() {
        return internetIP;
    }

    public String getGateWay() {
        return gateWay;
    }

    public String[] getDns() {
        // Never returns null: a null dns, possible if DnsUtil.getDns returned null, becomes an
        // empty array, so callers can loop without a check. A non-null result is the field itself,
        // not a copy.
        final String[] rtn;
        if (dns == null) {
            rtn = new String[0];
        } else {
            rtn = dns;
        }
        return rtn;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Application Name : " + getAppName());
        builder.append("\n");

        builder.append("Application Version : " + getAppVersion());
        builder.append("\n");
        builder.append("Application Version Name : " + getAppVersionName());
        builder.append("\n");

        builder.append("Network Type : " + getNetType());
        builder.append("\n");


        // The Internet IP line is left out when the value is null or empty, as it is when offline.
        if (!TextUtils.isEmpty(getInternetIP())) {
            builder.append("Internet IP : " + getInternetIP());
            builder.append("\n");
        }

        builder.append("Local IP : " + getLocalIp());
        builder.append("\n");

        builder.append("Local Gateway : " + getGateWay());
        builder.append("\n");

        builder.append("Current DNS : {");
        for (String dns : getDns()) {
            builder.append(" ").append(dns).append(" , ");
        }
        builder.append("}\n\n");

        return builder.toString();
    }
}
