/*
 * Resolves a user id to a name for display. Both public methods start from the uid as a string and
 * choose a source by login state: guests get a name from AnonymousNameManager, while others get
 * text from the UC text loader after a forced network refresh of that user's UC data.
 * getRemarkName lets a local remark name show, while getDisplayName tells the loader not to show
 * it. A DaoException from either path is printed and the uid string is returned.
 */
package com.nd.sdp.userinfoview.sdk.internal.name;

import android.text.TextUtils;

import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewGet;
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader;
import com.nd.sdp.userinfoview.sdk.internal.AnonymousNameManager;
import com.nd.sdp.userinfoview.sdk.internal.UIVSInstance;
import com.nd.sdp.userinfoview.sdk.internal.util.CommonUtils;
import com.nd.sdp.userinfoview.sdk.internal.util.HostUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;

/**
 * 昵称工具类
 */
public class NameUtil {


    private NameUtil(){

    }

    /**
     * 获取对应的名字信息
     * 本地昵称 "remarkName" > 界面显示用户名 "displayName" > ToString(userId)
     * @param userId 用户ID
     * @return 对应的名字信息
     */
    public static String getRemarkName(long userId) {
        // Default result: for uid 42 the method returns "42" unless a lookup yields a non-empty
        // name.
        String res = String.valueOf(userId);
        try {
            if (UCManager.getInstance().isGuest()) {
                String temp = getNameViaAnonymous(userId);
                if (!CommonUtils.isEmpty(temp)) {
                    res = temp;
                }
            } else {
                String temp = getRemarkNameViaUC(userId);
                if (!CommonUtils.isEmpty(temp)) {
                    res = temp;
                }
            }
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 获取对应的名字信息,不显示本地昵称
     * 界面显示用户名 "displayName" > ToString(userId)
     * @param userId 用户ID
     * @return 对应的名字信息
     */
    public static String getDisplayName(long userId) {
        // Same fallback and guest branch as getRemarkName; only the non-guest lookup differs.
        String res = String.valueOf(userId);
        try {
            if (UCManager.getInstance().isGuest()) {
                String temp = getNameViaAnonymous(userId);
                if (!CommonUtils.isEmpty(temp)) {
                    res = temp;
                }
            } else {
                String temp = getDisplayNameViaUC(userId);
                if (!CommonUtils.isEmpty(temp)) {
                    res = temp;
                }
            }
        } catch (DaoException e) {
            e.printStackTrace();
        }
        return res;
    }


    private static String getDisplayNameViaUC(long userId) throws DaoException {
        String res;
        // Runs before the loader so the text it reads follows a fresh fetch; if the refresh fails
        // its exception is only printed and the loader still runs on what it already holds.
        forceRefreshUcCache(userId);
        //    UcTextViewSync和UcTextViewGet在模块中统一使用
        UcTextViewGet getRes = UcTextViewLoader.withSync()
                .uid(userId)
                .showRemarkName(false);        // 不去调用setText，直接同步获取文本
        // Uses the same cancel setting from UIVSInstance as the refresh call.
        getRes.withCanceled(UIVSInstance.instance().needUserCanceled());
        CharSequence textGet = getRes.get();

        // The null check comes first so isEmpty is never asked about null; either case falls back
        // to the uid string, so this path never returns an empty name.
        if (textGet == null || CommonUtils.isEmpty(textGet)) {
            res = String.valueOf(userId);
        } else {
            res = textGet.toString();
        }

        return res;
    }


    /**
     * 获取本地昵称,获取的文本为空时返回uid字符串
     * 1,调用forceRefreshUcCache强制刷新UC
     * 2,通过UcTextViewLoader同步获取本地昵称
     *
     * @param userId 用户ID
     * @return 本地昵称
     */
    private static String getRemarkNameViaUC(long userId) throws DaoException {
        String res;
        forceRefreshUcCache(userId);

        // Unlike the display name path, showRemarkName is not set here, so the loader's own
        // setting decides whether a remark name appears.
        UcTextViewGet getRes = UcTextViewLoader.withSync().uid(userId);
        getRes.withCanceled(UIVSInstance.instance().needUserCanceled());
        CharSequence textGet = getRes.get();
        if (textGet == null || CommonUtils.isEmpty(textGet)) {
            res = String.valueOf(userId);
        } else {
            res = textGet.toString();
        }

        return res;
    }

    private static void forceRefreshUcCache(long userId) {
        try {
            // withForceNet(true) sends this request to the network; the returned user info is not
            // used, the call is made for its effect on the UC cache.
            NdUc.getIOrgManager().getUserInfoDegrade(userId, OtherParamsBuilder.create().withCanceled(UIVSInstance.instance().needUserCanceled()).withForceNet(true).build());
        } catch (NdUcSdkException e) {
            e.printStackTrace();
        }

    }

    private static String getNameViaAnonymous(long userId) throws DaoException {
        // The host is set only while no host URL is stored, so the first guest lookup configures
        // AnonymousNameManager with the MyPage host and later lookups keep it.
        if (TextUtils.isEmpty(AnonymousNameManager.getInstance().getHostUrl())) {
            AnonymousNameManager.getInstance().setParams(HostUtil.instance().getMyPageHost(), null, null);
        }
        return AnonymousNameManager.getInstance().getAnonymousName(userId);
    }


}
