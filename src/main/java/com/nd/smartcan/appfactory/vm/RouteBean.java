/*
 * Mutable holder for a route's source and destination URLs, both of which can be replaced after
 * construction, with a toString that lists the destination first.
 */
package com.nd.smartcan.appfactory.vm;

/**
 * 路由信息传递
 */
public final class RouteBean {

    private String mDestinationUrl;
    private String mSourceUrl;


    /**
     * Takes the source before the destination and stores both as given.
     */
    public RouteBean(String sourceUrl, String destinationUrl) {
       this.mSourceUrl = sourceUrl;
        this.mDestinationUrl = destinationUrl;
    }

    /**
     * 获取目的地地址
     * @return
     */
    public String getDestinationUrl() {
        return mDestinationUrl;
    }

    /**
     * 设置目的地地址
     */
    public void setDestinationUrl(String destinationUrl) {
        this.mDestinationUrl = destinationUrl;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.mSourceUrl = sourceUrl;
    }

    @Override
    public String toString() {
        return "RouteBean{" + "mDestinationUrl='" + mDestinationUrl + '\'' + ", mSourceUrl='"
                + mSourceUrl + '\'' + '}';
    }
}
