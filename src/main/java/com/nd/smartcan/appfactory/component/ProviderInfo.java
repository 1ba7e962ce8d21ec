/*
 * Plain holder for a provider that a component declares: its name, its class, the filters it
 * listens on, and the owning component id. ComponentEntry fills the component id when it registers
 * the provider by name and by filter. toString leaves out the component id.
 */
package com.nd.smartcan.appfactory.component;

import java.util.List;

/**
 * 组件监听类
 *
 */
public final class ProviderInfo {

    /**
     * provider name
     */
    private String mProviderName;

    /**
     * 组件Id
     */
    private String mComId;

    /**
     * filter setting
     */
    private List<String> mFilterList;

    /**
     * provider class
     */
    private String mProviderClass;

    public String getProviderName() {
        return mProviderName;
    }

    public void setProviderName(String providerName) {
        this.mProviderName = providerName;
    }

    public String getComId() {
        return mComId;
    }

    public void setComId(String comId) {
        this.mComId = comId;
    }

    public String getProviderClass() {
        return mProviderClass;
    }

    public void setProviderClass(String providerClass) {
        this.mProviderClass = providerClass;
    }

    public List<String> getFilterList() {
        return mFilterList;
    }

    public void setFilterList(List<String> filterList) {
        // The list is kept by reference. ComponentEntry later passes this same list when it
        // registers the provider by filter.
        this.mFilterList = filterList;
    }

    @Override
    public String toString() {
        return "ProviderInfo{" +
                "mProviderName='" + mProviderName + '\'' +
                ", mFilterList='" + mFilterList + '\'' +
                ", mProviderClass='" + mProviderClass + '\'' +
                '}';
    }
}
