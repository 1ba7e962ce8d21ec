/*
 * Holds the settings needed to start a React Native page: module names, bundle names, page
 * parameters, a context-object map, an info provider and a debug flag. Instances come either from
 * the constructor or from the nested Builder, and after that they are only read through getters.
 * The list and maps are stored by reference, so later changes made by whoever built them show
 * through the getters.
 */
package com.nd.android.react.wrapper;

import java.util.List;
import java.util.Map;

public class InitParam {
    private List<String> bundleNames;
    private String jsModuleName;
    /**
     * These three fields have package access, so classes in this package can read them directly as
     * well as through the getters.
     */
    String mainModuleName;
    Map<String, Object> pageParam;
    Map<String, Object> contextObject;
    private IInfoProvider infoProvider;
    private boolean isDebug;

    public InitParam(String mainModuleName, List<String> bundleNames, String jsModuleName, Map<String, Object> pageParam, Map<String, Object> contextObject, IInfoProvider infoProvider, boolean isDebug) {
        this.mainModuleName = mainModuleName;
        this.bundleNames = bundleNames;
        this.jsModuleName = jsModuleName;
        this.pageParam = pageParam;
        this.contextObject = contextObject;
        this.infoProvider = infoProvider;
        this.isDebug = isDebug;
    }

    public List<String> getBundleNames() {
        return bundleNames;
    }

    public String getJsModuleName() {
        return jsModuleName;
    }

    public String getMainModuleName() {
        return mainModuleName;
    }

    public Map<String, Object> getPageParam() {
        return pageParam;
    }

    public Map<String, Object> getContextObject() {
        return contextObject;
    }

    public IInfoProvider getInfoProvider() {
        return infoProvider;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Each with-method stores one value and returns the same builder, so calls chain in any order.
     * Any value that is never set stays null, and the debug flag stays false.
     */
    public static class Builder {
        String mainModuleName;
        List<String> bundleNames;
        String jsModuleName;
        boolean isDebug;
        Map<String, Object> pageParam;
        Map<String, Object> contextObject;
        IInfoProvider infoProvider;

        public Builder withMainModuleName(String mainModuleName) {
            this.mainModuleName = mainModuleName;
            return this;
        }

        public Builder withBundleNames(List<String> bundleNames) {
            this.bundleNames = bundleNames;
            return this;
        }

        public Builder withJsModuleName(String jsModuleName) {
            this.jsModuleName = jsModuleName;
            return this;
        }

        public Builder withDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder withPageParam(Map<String, Object> pageParam) {
            this.pageParam = pageParam;
            return this;
        }

        public Builder withContextObject(Map<String, Object> contextObject) {
            this.contextObject = contextObject;
            return this;
        }

        public Builder withInfoProvider(IInfoProvider infoProvider) {
            this.infoProvider = infoProvider;
            return this;
        }

        /**
         * Passes the fields in constructor order, which differs from the declaration order. Each
         * call returns a new InitParam that shares the same list and maps.
         */
        public InitParam build() {
            return new InitParam(
                    this.mainModuleName, this.bundleNames, this.jsModuleName, this.pageParam, this.contextObject, this.infoProvider, this.isDebug
            );
        }
    }
}
