/*
 * KV provider that answers a group id with that group's tenant info as JSON. It loads the tenant
 * by blocking on the SDK's tenant observable. It returns "" when the tenant or its info is
 * missing, or when anything throws.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取群租户的数据提供者
 */
public class GSTenantInfoProvider extends GroupShareProviderBase {

    public static final String ProviderName = "com.nd.sdp.component.groupshareplug-in.TenantInfoTaker";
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
    public String getString(String gid) {
        try {
            // A null or non-numeric gid throws here and ends in "".
            long lGid = Long.parseLong(gid);
            Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
            // toBlocking().first() blocks the calling thread until the first tenant is emitted. It
            // throws if the observable completes empty, which the catch below turns into "".
            ITenant tenant = GroupShareSDK.getInstance().getTenantObservable(context, lGid).toBlocking().first();
            if (tenant == null || tenant.getTenantInfo() == null) {
                return "";
            }

            return ClientResourceUtils.turnObjectToJsonParams(tenant.getTenantInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
