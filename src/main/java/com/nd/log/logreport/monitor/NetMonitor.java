/*
 * Keeps one lazily created instance that gathers network facts for log reports. The carrier is
 * read once by init, dns and ip are stored by parserResponse from a JSON text, and the connection
 * type is queried afresh on each getNewWorkType call. buildCcihUrlForDns builds a DNS trace
 * request URL with a random host label, and startMonitior and stopMonitior register and unregister
 * this object with NetStateManager.
 */
package com.nd.log.logreport.monitor;

import android.content.Context;

import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.commons.util.net.OnNetStateChangedListener;
import com.nd.log.logreport.model.NetworkType;
import com.nd.log.logreport.util.NetworkUtil;
import com.nd.log.logreport.util.SimUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络监听
 */

public class NetMonitor implements OnNetStateChangedListener {

    private static NetMonitor sNetMonitor;
    private String dns;
    private String ip;
    private String netwroktype;
    private String carrier;
    private boolean isMonitorStart;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static NetMonitor getInstance() {
        if (sNetMonitor == null) {
            sNetMonitor = new NetMonitor();
        }
        return sNetMonitor;
    }

    private NetMonitor() {
    }

    /**
     * Must run before getCarrier, which otherwise returns null.
     */
    public void init(Context context) {
        carrier = SimUtil.getCarrier(context);
    }

    /**
     * Missing keys do not throw because optString is used; text that is not JSON leaves the
     * earlier dns and ip unchanged.
     */
    public void parserResponse(String response) {
        try {
            JSONObject responseObj = new JSONObject(response);
            this.dns = responseObj.optString("dns");
            this.ip = responseObj.optString("ip");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String buildCcihUrlForDns() {
        String url = "http://";
        String result = "";
        int count = 0;
        char startChar = "a".charAt(0);

        long millis = new Date().getTime();

        // four random lowercase letters followed by the current time form a unique host
        while (count < 4) {
            // Math.random()*26 floored gives 0 to 25, added to 'a' for a letter from 'a' to 'z';
            // for example 0.5 gives 13, which is 'n'.
            result += (char) ((int) Math.floor(Math.random() * 26) + startChar);
            count++;
        }

        // Appending the time makes the label differ between calls; with letters "qkzb" and millis
        // 1234 the host becomes qkzb1234.trace.term.chinacache.com, and the same label is repeated
        // as the randhost query value.
        result += millis;
        url += result;
        url += ".trace.term.chinacache.com/getdns.php?randhost=";
        url += result;
        url += ".trace.term.chinacache.com";
        return url;
    }

    public void startMonitior(Context context) {
        // Prevents registering the same listener twice.
        if (isMonitorStart) {
            return;
        }
        NetStateManager.registerNetStateChangedListener(this);
        isMonitorStart = true;
    }

    /**
     * Unregisters even if start was never called.
     */
    public void stopMonitior(Context context) {
        isMonitorStart = false;
        NetStateManager.unRegisterNetStateChangedListener(this);
    }

    @Override
    public void onNetStateChange(NetStateManager.NetState nowState) {

    }

    /**
     * Wi-Fi is checked before mobile by NetworkUtil, and any other result, including no
     * connection, gives "none".
     */
    public String getNewWorkType(Context context) {
        String netType = "none";
        NetworkType networkType = NetworkUtil.getConnectivityStatus(context);
        if (networkType == NetworkType.TypeMobile) {
            netType = "mobile";
        } else if (networkType == NetworkType.TypeWifi) {
            netType = "wifi";
        }
        return netType;
    }

    /**
     * Returns the value cached by init rather than reading the SIM again.
     */
    public String getCarrier(Context context) {
        return carrier;
    }

    public String getDns() {
        return dns;
    }

    public String getIp() {
        return ip;
    }
}
