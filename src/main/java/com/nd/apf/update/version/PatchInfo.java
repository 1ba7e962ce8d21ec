/*
 * Serializable holder for patch package metadata, bound from JSON keys through Jackson's
 * JsonProperty. Every value is kept as a string with plain getters and setters, and each field
 * starts empty, so a key absent from the JSON reads as an empty string.
 */
package com.nd.apf.update.version;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PatchInfo implements Serializable
{
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6615926408704398063L;

    /** 补丁下载地址 */
    @JsonProperty("patch_download_url")
    private String patch_download_url = "";

    /** 补丁包校验码 */
    @JsonProperty("patch_checksum")
    private String patch_checksum = "";

    /** 补丁包大小 */
    @JsonProperty("patch_size")
    private String patch_size = "";

    /** 补丁包生成工具 */
    @JsonProperty("patch_tool")
    private String patch_tool = "";

    /**
     * @return patch_download_url值
     */
    public String getPatchDownloadUrl()
    {
        return patch_download_url;
    }

    /**
     * @return patch_checksum值
     */
    public String getPatchChecksum()
    {
        return patch_checksum;
    }

    /**
     * @return patch_size值
     */
    public String getPatchSize()
    {
        return patch_size;
    }

    /**
     * Returns the name of the tool that produced the patch, as delivered.
     */
    public String getPatchTool()
    {
        return patch_tool;
    }

    /**
     * @param patch_download_url 要设置的 patch_download_url
     */
    public void setPatchDownloadUrl(String patch_download_url)
    {
        this.patch_download_url = patch_download_url;
    }

    /**
     * @param patch_checksum 要设置的 patch_checksum
     */
    public void setPatchChecksum(String patch_checksum)
    {
        this.patch_checksum = patch_checksum;
    }

    /**
     * @param patch_size 要设置的 patch_size
     */
    public void setPatchSize(String patch_size)
    {
        this.patch_size = patch_size;
    }

    /**
     * @param patch_tool 要设置的 patch_tool
     */
    public void setPatchTool(String patch_tool)
    {
        this.patch_tool = patch_tool;
    }
}
