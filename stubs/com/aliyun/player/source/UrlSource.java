// Stand-in for the Aliyun player SDK's com.aliyun.player.source.UrlSource (not served by Maven
// Central).
package com.aliyun.player.source;

public class UrlSource {

    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }
}
