/*
 * Holds an upload check result: the allowed flag plus the refusal tip.
 */
package com.nd.anroid.im.groupshare.ui.collection.item;

/**
 * 是否允许上传提示信息
 */
public class CheckAllowUploadInfo {
    public boolean allowUpload;

    public String unallowTip;
}
