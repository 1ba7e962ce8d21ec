/*
 * Builds the floating button's two HTTP requests, each run through StarCommandHelper so the
 * callback gets the parsed result. queryTaskFinish puts the current user id into a task-check URL
 * and tags the returned state with the caller's index so replies can be matched to buttons.
 * getFloatingBtnParams fetches the button list, sending headers that describe the app, the OS and
 * this component.
 */
package com.nd.sdp.android.floatingbtn.command;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.android.floatingbtn.entity.FloatingBtnFinishState;
import com.nd.sdp.android.floatingbtn.entity.FloatingBtnSequences;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

public class FloatingBtnCmd {

    public static void queryTaskFinish(final String strTaskCheckUrl, final int index, StarCallBack<FloatingBtnFinishState> back) {
        // An empty URL returns without a request, so the callback is never called for that index.
        if (TextUtils.isEmpty(strTaskCheckUrl)) {
            return;
        }

        StarCommandHelper.doHttpCommand(new StarRequest<FloatingBtnFinishState>() {
            @Override
            public FloatingBtnFinishState execute() throws Exception {
                String strUserId = Long.toString(UCManager.getInstance().getCurrentUserId());
                // Replaces every "{uid}" placeholder; for example ".../remind/5?uid={uid}" for
                // user 42 becomes ".../remind/5?uid=42".
                String strFinishUrl = strTaskCheckUrl.replace("{uid}", strUserId);
                FloatingBtnFinishState floatingBtnFinishState = getDao().doGet(strFinishUrl, null, FloatingBtnFinishState.class);
                // The reply itself has no index, so it is stamped here to show which button in the
                // sequence this state belongs to.
                floatingBtnFinishState.setIndex(index);
                return floatingBtnFinishState;
            }
        }, back);
    }

    public static void getFloatingBtnParams(StarCallBack<FloatingBtnSequences> back) {

        StarCommandHelper.doHttpCommand(new StarRequest<FloatingBtnSequences>() {
            @Override
            public FloatingBtnSequences execute() throws Exception {
                Map<String, String> headers = new HashMap<>();
                // AppId and AppVer are sent only when an app context exists; if the package is not
                // found, AppVer is left out but AppId stays.
                if (AppContextUtils.getContext() != null) {
                    String strAppId = AppContextUtils.getContext().getPackageName();
                    headers.put("AppId", strAppId);
                    try {
                        PackageInfo packageInfo = AppContextUtils.getContext().getPackageManager().getPackageInfo(
                                strAppId, 0);
                        headers.put("AppVer", packageInfo.versionName);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }

                headers.put("SysName", "ANDROID");
                headers.put("SysVer", Build.VERSION.RELEASE);
                headers.put("ComponentId", "com.nd.sdp.android.floating-button-android");
                headers.put("ComponentVer", "0.3.24.affb2b1");

                Map<String, Object> opts = new HashMap<>();
                // Headers go under the "$headers" key of the request options, as a copy of the
                // map.
                opts.put("$headers", new HashMap<>(headers));
                // The URL's "${_floating_btn_url}" placeholder matches the argument name bound in
                // URLConstant.setGlobalParam.
                return getDao().doGet(URLConstant.FLOATING_BTN_LIST_URL, opts, FloatingBtnSequences.class);
            }
        }, back);
    }

}
