/*
 * Menu entry holding an icon URL, a name and a target URL; the fields are private with getters
 * only, so the values are fixed at construction.
 */
package com.nd.sdp.android.efv.model;

public class EfvMenuItem {
    private String iconUrl;
    private String name;
    private String url;

    public EfvMenuItem(String iconUrl, String name, String url) {
        this.iconUrl = iconUrl;
        this.name = name;
        this.url = url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

}
