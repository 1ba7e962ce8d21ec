/*
 * Empty implementation of IDownloadAuthInfo, declaring no fields or methods.
 */
package com.nd.android.im.filecollection.sdk.transferer.download.common;

public class FileTokenInfo implements IDownloadAuthInfo{
}
