/*
 * Opens the questionnaire detail page through the AppFactory router. It picks a base URL and
 * builds the detail URL with the questionnaire id, app id and language. It then appends a MAC
 * signature computed over that URL and navigates to it.
 */
package com.nd.ele.android.exp.questionnaire.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 问卷页面帮助类
 */
public class QuestionnairePageHelper {

    private final static String TAG = QuestionnairePageHelper.class.getSimpleName();

    private QuestionnairePageHelper() {

    }

    /**
     * 进入问卷准备页面
     *
     * @param context         context
     * @param questionnaireId questionnaire id
     */
    public static void gotoQuestionnairePreparePage(Context context, String questionnaireId) {

        String baseUrl;
        String unifiedUrl = SdpUtil.getUnifiedUrl();
        Log.d(TAG, "unified_url:" + unifiedUrl);
        // A non-empty unified URL wins, with "/questionnaire" appended. Otherwise the configured
        // gateway URL is used. If both are empty, the method returns silently without navigating.
        if (TextUtils.isEmpty(unifiedUrl)) {
            baseUrl = ExpDataConfig.getInstance().getQuestionnaireGatewayApiUrl();
            if (TextUtils.isEmpty(baseUrl)) {
                return;
            }
        } else {
            baseUrl = unifiedUrl + "/questionnaire";
        }

        String url = String.format("%1$s/questionnaire/detail?questionnaire_id=%2$s&sdp-app-id=%3$s",
                baseUrl, questionnaireId, SdpUtil.getAppId());
        url = url + "&lang=" + LanguageUtil.getAppLang();
        // The signature covers the URL including lang but before __mac is appended, so the signed
        // query never contains the __mac parameter itself.
        String mac = "__mac=" + MacUtils.getWebMac(url);
        url += "&" + mac;

        AppFactory.instance().goPage(context, url);
    }

}
