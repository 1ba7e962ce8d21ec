/*
 * KV provider that issues a content service token for a group. It parses the JSON request, loads
 * the group's tenant, builds a token taker for that tenant and returns its TokenInfo as JSON.
 * getString is synchronized, so calls on one instance run one at a time and block while the tenant
 * loads. Every exception becomes a TokenInfo JSON carrying only errorInfo, built by
 * getExceptionInfoString, which the by-cid subclass reuses.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.content.Context;
import android.text.TextUtils;

import com.nd.anroid.im.groupshare.component.TokenGetterBean;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTaker;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供群Token的数据提供者
 */
public class GSTokenInfoProvider extends GroupShareProviderBase {

    public static final String ProviderName = "com.nd.sdp.component.groupshareplug-in.TokenTaker";
    private List<String> mFilters = new ArrayList<>();

    @Override
    public List<String> getProviderFilter() {
        return mFilters;
    }

    @Override
    public String getProviderName() {
        return ProviderName;
    }

    @Override
    public synchronized String getString(String conf) {
        try {
            TokenGetterBean tokenGetterBean = ClientResourceUtils.stringToObj(conf, TokenGetterBean.class);
            Context context = AppFactory.instance().getApplicationContext();
            // last() waits for the tenant observable to complete and keeps its final value, unlike
            // GSTenantInfoProvider, which takes the first. The cast throws ClassCastException for
            // any other ITenant type, and the catch below turns that into an error reply.
            GSTenant tenant = (GSTenant) GroupShareSDK.getInstance().getTenantObservable(context, tokenGetterBean.mGid).toBlocking().last();

            // A missing tenant returns "" rather than an error JSON.
            if (tenant == null) {
                return "";
            }

            String strParams = tokenGetterBean.mParams;
            // Only empty params get a default. For a tenant service name of X they become
            // "serviceName=X". Non-empty params are passed through unchanged, even without a
            // serviceName.
            if (TextUtils.isEmpty(strParams)) {
                strParams = "serviceName=" + tenant.getCSServiceName();
            }

            GroupTokenTaker tokenTaker = new GroupTokenTaker(tenant.getTenantID());
            TokenInfo tokenInfo = tokenTaker.getToken(IGetToken.TokenType.valueOf(tokenGetterBean.mTokenType),
                    tokenGetterBean.mPath, tokenGetterBean.mDentryID, strParams);
            return ClientResourceUtils.turnObjectToJsonParams(tokenInfo);
        } catch (Exception e) {
            e.printStackTrace();
            return getExceptionInfoString(e);
        }
    }

    /**
     * Builds the error reply. A DaoException gives the code from its extra error info, or
     * "UNKNOWN" when that is absent. Any other exception gives its message, which may be null.
     */
    protected String getExceptionInfoString(Exception e) {
        TokenInfo tokenInfo = new TokenInfo();

        if (!(e instanceof DaoException)) {
            tokenInfo.errorInfo = e.getMessage();
        } else {
            DaoException daoEx = (DaoException) e;
            if (daoEx.getExtraErrorInfo() != null) {
                tokenInfo.errorInfo = daoEx.getExtraErrorInfo().getCode();
            } else {
                tokenInfo.errorInfo = "UNKNOWN";
            }
        }

        // If even the error object cannot be serialized, the caller gets "".
        try {
            return ClientResourceUtils.turnObjectToJsonParams(tokenInfo);
        } catch (ResourceException e1) {
            e1.printStackTrace();
            return "";
        }

    }
}
