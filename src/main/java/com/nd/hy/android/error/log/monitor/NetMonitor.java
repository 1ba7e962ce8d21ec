/*
 * Collects network details for error reports. init starts an asynchronous lookup that fetches a
 * randomly named URL on a new thread through HttpUtil, then stores the dns and ip fields parsed
 * from the JSON reply; it also caches the SIM carrier name from SimUtil. The background subscriber
 * and init write these fields, and the getters return whatever has arrived, or null before then.
 * getNewWorkType asks NetworkUtil for the current connection on each call instead of using a
 * stored value.
 */
package com.nd.hy.android.error.log.monitor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.error.log.model.NetworkType;
import com.nd.hy.android.error.log.util.HttpUtil;
import com.nd.hy.android.error.log.util.NetworkUtil;
import com.nd.hy.android.error.log.util.SimUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>进行网络连接的监听</p>
 * 1)wifi2)手机3)没网
 */
public class NetMonitor extends BroadcastReceiver {
    /**
     * Counts null replies from the lookup; nothing resets it.
     */
    private int tryCount;

    //对于监听的数据需要存储起来，以方便上报错误数据时使用
    private String dns;
    private String ip;
    private String netwroktype;//wifi 或 手机网络
    private String carrier;//运营商
    private boolean isMonitorStart;

    //获取dns、ip等资料
    public void init(final Activity context) {
        requestDns();
        // The carrier is read once here and cached, so getCarrier keeps returning this value even
        // if the SIM changes later.
        carrier = SimUtil.getCarrier(context);
    }

    //需要在子线程请求数据
    private void requestDns() {
        //第一步，构建请求URL
        Observable.just(buildCcihUrlForDns())
                //第二步，订阅线程为子线程
                .subscribeOn(Schedulers.newThread())
                //第三步，进行请求发送，并获取结果，使用map进行转换数据，因为onNext方法只能传递一个数据，所以map之后数据就变成了字符串
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return HttpUtil.getInstance().get(s);
                    }
                })
                //第四步，因为执行的是网络请求，所以订阅线程不能在主线程
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (s != null) {
                            parserResponse(s);
                        } else {
                            // With tryCount at 0, 1 and 2, a null body starts a new request, and
                            // the fourth null body only raises the count to 4. That makes at most
                            // four requests over the monitor's life.
                            if (tryCount < 3) {
                                requestDns();
                            }
                            tryCount++;
                        }
                    }
                });

    }

    public void parserResponse(String responseStr) {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            // optString yields an empty string for a missing key. A reply that is not JSON leaves
            // both fields at their previous values, which are null if nothing has parsed yet.
            dns = jsonObject.optString("dns");
            ip = jsonObject.optString("ip");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求dns地址
     * http://xxx.trace.term.chinacache.com/getdns.php?randhost=xxx.trace.term.chinacache.com
     * 如果加载失败，进行重新请求
     */
    public String buildCcihUrlForDns() {
        StringBuilder stringBuilder = new StringBuilder();
        char character = "a".charAt(0);
        long date = new Date().getTime();
        String randomStr = "";
        // Each pass adds one letter from 'a' to 'z', because floor(random*26) is 0 to 25. Four
        // letters followed by the current time in milliseconds make a host label that is unlikely
        // to repeat between calls.
        for (int i = 0; i < 4; ++i) {
            randomStr += String.valueOf((char) (character + (int) Math.floor(Math.random() * 26)));
        }
        String url = randomStr + date;
        // The same label is used both as the host name and as the randhost query value.
        return stringBuilder.append("http://").append(url).append(".trace.term.chinacache.com")
                .append("/getdns.php?randhost=")
                .append(url).append(".trace.term.chinacache.com")
                .toString();
    }

    /**
     * 注册后，一旦没网或者wifi 切换状态会变化
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
        }
    }

    public void startMonitor(Context context) {
        if (isMonitorStart)
            return;
        isMonitorStart = true;
    }

    public void stopMonitor(Context context) {
        isMonitorStart = false;
    }

    public String getNewWorkType(Activity context) {
        NetworkType networkType = NetworkUtil.getConnectivityStatus(context);
        // Wi-Fi maps to "wifi" and mobile to "mobile". Not connected, or any other NetworkType
        // value, stays "none".
        String networkTypeStr = "none";
        if (networkType == NetworkType.TypeMobile) {
            networkTypeStr = "mobile";
        }
        if (networkType == NetworkType.TypeWifi) {
            networkTypeStr = "wifi";
        }
        return networkTypeStr;
    }

    /**
     * Returns the value cached by init, or null before init; the context argument is not used.
     */
    public String getCarrier(Activity context) {
        return carrier;
    }

    public String getDns() {
        return dns;
    }

    public String getIp() {
        return ip;
    }
}
