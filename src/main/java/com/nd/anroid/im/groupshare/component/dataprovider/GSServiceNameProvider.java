/*
 * KV provider that maps a group type number, sent as the key string, to the content service name
 * configured for that type.
 */
package com.nd.anroid.im.groupshare.component.dataprovider;

import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.domainModel.enumConst.GroupType;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务名称提供者
 */
public class GSServiceNameProvider extends GroupShareProviderBase {

    public static final String ProviderName = "com.nd.sdp.component.groupshareplug-in.ServiceNameTaker";
    /**
     * Left empty, so this provider declares no filters.
     */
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
    public synchronized String getString(String gtype) {
        try {
            // A null or non-numeric key throws NumberFormatException here; the catch below turns
            // that into "".
            int nType = Integer.parseInt(gtype);

            if (nType == GroupType.Normal.getValue()) {
                return GroupShareConfig.getInstance().getNormalGroupServiceName();
            }

            if (nType == GroupType.Dept.getValue()) {
                return GroupShareConfig.getInstance().getDeptGroupServiceName();
            }

            // Any type number other than Normal and Dept falls back to the normal group service
            // name.
            return GroupShareConfig.getInstance().getNormalGroupServiceName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
