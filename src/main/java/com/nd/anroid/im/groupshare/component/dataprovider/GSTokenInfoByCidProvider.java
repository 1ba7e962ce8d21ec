/*
 * KV provider that issues a content service token for a conversation id. The key is a JSON request
 * parsed into TokenByCidGetterBean. Its cid picks the token taker, and its type, path, dentry id
 * and params go to getToken. The TokenInfo comes back as JSON, and failures use the parent's error
 * formatting.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import com.nd.anroid.im.groupshare.component.TokenByCidGetterBean;
import com.nd.anroid.im.groupshare.sdk.domainModel.GroupTokenTakerByCid;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据会话id(cid)提供群文件Token的数据提供者
 */
public class GSTokenInfoByCidProvider extends GSTokenInfoProvider {

    public static final String ProviderName = "com.nd.sdp.component.groupshareplug-in.TokenTakerByCid";
    /**
     * This class's own empty list; the parent's field is private, so it is not shared.
     */
    private List<String> mFilters = new ArrayList<>();

    @Override
    public List<String> getProviderFilter() {
        return mFilters;
    }

    @Override
    public synchronized String getString(String conf) {
        try {
            TokenByCidGetterBean tokenGetterBean = ClientResourceUtils.stringToObj(conf, TokenByCidGetterBean.class);
            // Unlike the parent, there is no tenant lookup and no default serviceName, so params
            // are passed through as sent, even when null.
            GroupTokenTakerByCid tokenTaker = new GroupTokenTakerByCid(tokenGetterBean.cid);
            TokenInfo tokenInfo = tokenTaker.getToken(IGetToken.TokenType.valueOf(tokenGetterBean.mTokenType),
                    tokenGetterBean.mPath, tokenGetterBean.mDentryID,
                    tokenGetterBean.mParams);
            return ClientResourceUtils.turnObjectToJsonParams(tokenInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // Failures still come back as JSON, so callers detect them by errorInfo rather than by
            // an exception.
            return getExceptionInfoString(e);
        }
    }

    @Override
    public String getProviderName() {
        return ProviderName;
    }
}
