/*
 * Looks up the default domain of the current app for a business type and organization through a
 * cached REST query, and hands it back to a JavaScript caller. getDefaultDomain builds two
 * headers. One has keys matching the ${_biztype} and ${_orgid} placeholders in the URL from
 * getUrl, and the other carries the _maf_no_authorization flag. It then calls the inherited get
 * with a listener. The listener's callbacks store a domain or an error text in mDomainUrl and
 * mStrError. done reports one of them through the native context and clears both fields.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.sdp.smartcan.appfactoryjssdk.utils.JssdkUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.smtDao.DaoClient;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.cache.IDataRetrieveListener;
import com.nd.smartcan.frame.smtDao.facade.SMTCacheDao;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainCacheDao extends SMTCacheDao<DomainBean> {
    private static final String TAG = DomainCacheDao.class.getSimpleName();

    private static final String DOMAIN_SERVICE = "domain_service";
    private static final String DOMAIN = "domain";
    public static final String SDP_BIZ_TYPE = "sdp-biz-type";
    private static final String PARAM_BIZ_TYPE = "_biztype";
    public static final String SDP_ORG_ID = "sdp-org-id";
    private static final String PARAM_ORGID = "_orgid";
    private String mStrError = null;
    private String mDomainUrl = null;

    public DomainCacheDao(Context context) {
        super(context, "0");
    }

    @Override
    protected String getUrl() {
         // Base comes from the "domain_service" environment value and the path from "appid";
         // either missing falls back to "", so the URL then starts at "/v0.1/products/".
         return AppFactory.instance().getEnvironment(DOMAIN_SERVICE, "") +
                 "/v0.1/products/" + AppFactory.instance().getEnvironment("appid", "") + "/sites/default-domains/actions/query?"
                 + SDP_BIZ_TYPE + "=${" + PARAM_BIZ_TYPE + "}&"
                 + SDP_ORG_ID + "=${" + PARAM_ORGID + "}";
    }

    public void getDefaultDomain(final INativeContext nativeContext, String biztype, String orgId) {
        if (nativeContext == null) {
            Logger.w(TAG, "context is null");
            return;
        }
        // Null business type or org id becomes "" so the header values and the JssdkUtils lookup
        // never receive null.
        if (biztype == null) {
            biztype = "";
        }
        if (orgId == null) {
            orgId = "";
        }
        String internalUnify = "true";
        DaoHeader header = getDaoRequest().extendInfo().newBuilder()
                    .add("_maf_no_authorization", internalUnify).build();
        DaoHeader header1 = this.getDefaultDaoHeader().add(PARAM_BIZ_TYPE, biztype)
                .add(PARAM_ORGID, orgId).build();
        final String appid = AppFactory.instance().getEnvironment("appid", "");
        final String finalBiztype = biztype;
        // Read once per call and passed as the last argument of get to choose whether the network
        // is used.
        final boolean useNet = JssdkUtils.getUnifiedUrlUseNet(nativeContext.getContext(), appid, biztype);
        get(new IDataRetrieveListener<DomainBean>() {
            @Override
            public void onCacheDataRetrieve(DomainBean domainBean, boolean b) {
                // Only sets the domain; unlike the server path it leaves mStrError and the stored
                // network flag as they are.
                String domain = domainBean.getDefault_domain();
                if (TextUtils.isEmpty(domain)) {
                    mStrError = "onServerDataRetrieve error!";
                    return;
                }
                mDomainUrl = domain;
            }

            public void onServerDataRetrieve(DomainBean domainBean) {
                String domain = domainBean.getDefault_domain();
                if (TextUtils.isEmpty(domain)) {
                    mStrError = "onServerDataRetrieve error!";
                    return;
                }
                mDomainUrl = domain;
                mStrError = null;

                // Runs only after a non-empty server domain, so later calls for the same app id
                // and business type read useNet as false.
                JssdkUtils.setUnifiedUrlUseNet(nativeContext.getContext(), appid, finalBiztype, false);
            }

            // An error text wins over a domain; clearing both fields afterwards lets the next
            // request on this instance start from null.
            public void done() {
                if (!TextUtils.isEmpty(mStrError)) {
                    nativeContext.fail(mStrError);
                } else {
                    nativeContext.success(toJson(mDomainUrl));
                }

                // toJson is called before this reset, so the reply still holds the domain.
                mDomainUrl = null;
                mStrError = null;
            }

            // The message becomes the error that done later passes to fail.
            public void onException(Exception e) {
                mStrError = e.getMessage();
            }

            public Handler getCallBackLooperHandler() {
                return null;
            }
        }, this.getDaoClient(), header1, header, useNet);
    }

    private DaoHeader.Builder getDefaultDaoHeader() {
        return new DaoHeader.Builder();
    }

    private DaoClient getDaoClient() {
        return new DaoClient.Builder().build();
    }

    /**
     * Wraps the value as {"domain": result}; with a null result org.json drops the key and the
     * object is empty.
     */
    public JSONObject toJson(String result) {
        JSONObject jSonResult = new JSONObject();
        try {
            jSonResult.put(DOMAIN, result);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        return jSonResult;
    }

}
