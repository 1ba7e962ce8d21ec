package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the old WeChat SDK's WXAPIFactory, which no registry serves. Its api sends a request to
 * the WeChat client (package com.tencent.mm) when that is installed (the last request is kept for a
 * reader), and reads the client's answer from the intent that reaches the app's WXEntryActivity:
 * "_wxapi_command_type" 2 (send message) with "_wxapi_baseresp_errcode" / "_wxapi_baseresp_errstr".
 */
public class WXAPIFactory {

    private static BaseReq sLastReq;

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        final Context appContext = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    appContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                sLastReq = req;
                Intent intent = new Intent("com.tencent.mm.action.SEND");
                intent.setPackage("com.tencent.mm");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("_wxapi_command_type", req.getType());
                intent.putExtra("_wxapi_appid", appId);
                try {
                    appContext.startActivity(intent);
                } catch (RuntimeException e) {
                    // no client activity answers
                }
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || handler == null || intent.getIntExtra("_wxapi_command_type", 0) != 2) {
                    return false;
                }
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
                resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
                resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }

    public static BaseReq getLastReq() {
        return sLastReq;
    }
}
