/*
 * Holds, in a lazily created singleton, a JSON array of per-domain javascript: snippets for
 * fullscreen handling in web pages, and limits how often that array is reloaded. Callers set an
 * interval with setCheckUpdateTime, call beginCheckUpdate, then read the result through
 * getJsCodeData. The array has two objects keyed by domain. The first holds snippets that attach
 * listeners calling local_obj.screenModeChange to a page's fullscreen control. The second holds
 * snippets that click a control to leave fullscreen. Loading parses the embedded constant and
 * fetches nothing.
 */
package com.nd.smartcan.webview.utils;

import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JS代码更新管理类
 */
public class JsCodeUpdateManager {

    private static final String TAG = "JsCodeUpdateManager";

    private String serverUrl = null;

    /**
     * Volatile so that the double-checked locking in getInstance never hands a partly constructed
     * instance to another thread.
     */
    private static volatile JsCodeUpdateManager mJsCodeUpdateManager;

    private JsCodeUpdateManager() {
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * The first check runs without a lock so later calls skip synchronization; the second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static JsCodeUpdateManager getInstance() {
        if (mJsCodeUpdateManager == null) {
            synchronized (JsCodeUpdateManager.class) {
                if (mJsCodeUpdateManager == null) {
                    mJsCodeUpdateManager = new JsCodeUpdateManager();
                }
            }
        }
        return mJsCodeUpdateManager;
    }

    //JS注入代码
    private static final String FULLSCREEN_JSON_CONTENT =
            "[\n" +
                    "  {\n" +
                    "    \"le.com\": \"javascript:document.getElementsByClassName('hv_ico_screen')[0].addEventListener('touchend',function(){local_obj.screenModeChange();});\",\n" +
                    "    \"acfun.cn\": \"javascript:document.getElementById('player').contentWindow.document.getElementsByClassName('controller-icon-fullscreen')[0].addEventListener('click',function(){local_obj.screenModeChange();});\",\n" +
                    "    \"bilibili.com\": \"javascript:document.getElementsByClassName('icon-widescreen')[0].addEventListener('click',function(){local_obj.screenModeChange();});\",\n" +
                    "    \"qq.com\": \"javascript:document.getElementsByClassName('txp_btn_fullscreen')[0].addEventListener('click',function(){local_obj.screenModeChange();});\",\n" +
                    "    \"tudou.com\": \"javascript:document.getElementsByClassName('ctrl-fullscreen')[0].addEventListener('click',function(){local_obj.screenModeChange();});\",\n" +
                    "    \"youku.com\": \"javascript:document.getElementsByClassName('x-zoomin')[0].addEventListener('click',function(){local_obj.screenModeChange();});\",\n" +
                    "    \"sohu.com\":\"javascript:document.getElementsByClassName('x-fs-btn')[0].addEventListener('click',function(){local_obj.screenModeChange();});" +
                    "document.getElementsByClassName('x-exit-fs-btn')[0].addEventListener('click',function(){local_obj.screenModeChange();});\"\n" +
                    "  },\n" +
                    "  {\n" +
                    "    \"le.com\": \"javascript:var touchendEvent = document.createEvent('HTMLEvents');touchendEvent.initEvent('touchend', false, true);var exitbtn = document.querySelector('.hv_ico_screen');exitbtn.dispatchEvent(touchendEvent)\",\n" +
                    "    \"acfun.cn\": \"javascript:document.getElementById('player').contentWindow.document.getElementsByClassName('controller-icon-fullscreen-close')[0].click();\",\n" +
                    "    \"bilibili.com\": \"javascript:document.getElementsByClassName('icon-widescreen')[0].click();\",\n" +
                    "    \"qq.com\": \"javascript:document.getElementsByClassName('txp_btn_fullscreen')[0].click();\",\n" +
                    "    \"tudou.com\": \"javascript:document.getElementsByClassName('ctrl-fullscreen')[0].click();\",\n" +
                    "    \"youku.com\": \"javascript:document.getElementsByClassName('x-zoomout')[0].click();\",\n" +
                    "    \"sohu.com\":\"javascript:document.getElementsByClassName('x-exit-fs-btn')[0].click();\"\n" +
                    "  }\n" +
                    "]";


    // 检查更新间隔，单位:min
    private int checkUpdateTime = 0;

    // 上一次检查更新的时间，单位:ms
    private long lastCheckTime = 0l;

    /**
     * 设置检查更新的时间间隔
     *
     * @param timeInMin
     */
    public void setCheckUpdateTime(int timeInMin) {
        // Stored in minutes and converted to milliseconds in beginCheckUpdate; with the default of
        // 0, every call reloads except one made in the same millisecond as the last reload.
        this.checkUpdateTime = timeInMin;

    }


    /**
     * 开始检查更新
     */
    public void beginCheckUpdate() {
        long currentTime = System.currentTimeMillis();
        // Reloads only when strictly more than the interval has elapsed; for example, an interval
        // of 5 gives 5 * 60 * 1000 = 300000 ms. Since lastCheckTime starts at 0, the first call
        // always reloads.
        if (currentTime - lastCheckTime > checkUpdateTime * 60 * 1000) {
            Logger.d(TAG, "currentTime:" + currentTime + "  lastCheckTime:" + lastCheckTime);
            // The timestamp is recorded before loading, so a failed parse still waits a full
            // interval before the next attempt.
            lastCheckTime = currentTime;
            getJsCodeFromLocal();
            Logger.d(TAG, "距离上一次更新超过预定时间，开始更新JS代码");
        } else {
            Logger.d(TAG, "暂不检查更新,未超过检查更新时间间隔:" + checkUpdateTime + " min.");
        }
    }

    /**
     * 从本地获取代码
     */
    private void getJsCodeFromLocal() {
        Logger.i(TAG, "换成从本地获取fullScreen.json的内容");
        try {
            // On a parse error mJsonArray keeps its previous value, which is null if no load has
            // ever succeeded.
            mJsonArray = new JSONArray(FULLSCREEN_JSON_CONTENT);
        } catch (JSONException e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    //JS代码数组Json
    JSONArray mJsonArray = null;

    /**
     * Returns null until beginCheckUpdate has loaded the data at least once.
     */
    public JSONArray getJsCodeData() {
        return mJsonArray;
    }
}
