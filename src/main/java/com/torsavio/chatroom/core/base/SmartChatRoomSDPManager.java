/*
 * Singleton facade over the account client and the app-factory page router. It reads the current
 * user's id, and each navigation method passes the caller's context and a fixed component route
 * string to goPage.
 */
package com.torsavio.chatroom.core.base;

import android.content.Context;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.util.AppContextUtils;

public enum SmartChatRoomSDPManager {
    instance;
    SmartChatRoomSDPManager(){
    }

    public long getCurrentUserID(){
        // A current user must exist, because the result of getCurrentUser is used directly.
        return UCManager.getInstance().getCurrentUser().getUserId();
    }

    public void goWalletHomePage(Context context){
        String url = "cmp://com.nd.sdp.component.wallet/wallet_home_page" ;
        AppFactory.instance().getIApfPage().goPage(context,url);
    }

    public void goWalletRechargePage(Context context){
        //电子币充值
        String url = "cmp://com.nd.sdp.component.wallet/recharge?RECHARGE_CODE=CHANNEL_EMONEY" ;
        AppFactory.instance().getIApfPage().goPage(context,url);
    }

    public void goVipOpen(Context context){
        String url = "cmp://com.nd.pbl.vip-component/vipopen"; //智慧VIP升级元件
        AppFactory.instance().getIApfPage().goPage(context,url);
    }

    public void goVipGrade(Context context){
        String url = "cmp://com.nd.pbl.vip-component/vipupgrade"; //智慧VIP升级元件
        AppFactory.instance().getIApfPage().goPage(context,url);
    }

    public static Context getAppContext(){
        // Static, unlike the other members, so it can be called without the enum instance.
        return AppContextUtils.getContext();
    }
}
