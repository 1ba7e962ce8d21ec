/*
 * Carries the paths of the extends and native zip archives.
 */
package com.nd.sdp.crashmonitor.bean;

public class ZipEntity {

    public String extendsPath;
    public String nativePath;

}
