/*
 * Empty IDownloadAuthInfo implementation; it adds no fields or methods.
 */
package com.nd.sdp.im.editwidget.fileTokenTransmit.download.common;

public class FileTokenInfo implements IDownloadAuthInfo{

}
