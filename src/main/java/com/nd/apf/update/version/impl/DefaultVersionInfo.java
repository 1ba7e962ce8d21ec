/*
 * Holds the update-check result as Jackson maps it from snake_case JSON keys. Each field starts
 * with a default, so a key absent from the JSON yields "" rather than null; is_force_update
 * defaults to "0" and patch_list to an empty list. Getters return the raw strings, and
 * isForceUpdate turns the force flag into a boolean. updatePatchInfo lets a caller replace the
 * top-level patch url, checksum and size with those of one entry in patch_list.
 */
package com.nd.apf.update.version.impl;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.apf.update.version.PatchInfo;
import com.nd.apf.update.version.interfaces.IVersionInfo;

import java.util.ArrayList;
import java.util.List;

public class DefaultVersionInfo implements IVersionInfo {
    private static final long serialVersionUID = -2499902063384900254L;

    @JsonProperty("id")
    private String id = "";
    @JsonProperty("size")
    private String size = "";
    @JsonProperty("version_name")
    private String version_name = "";
    @JsonProperty("version_code")
    private String version_code = "";
    @JsonProperty("version_describe")
    private String version_describe = "";
    @JsonProperty("is_force_update")
    private String is_force_update = "0";
    @JsonProperty("download_url")
    private String download_url = "";
    @JsonProperty("checksum")
    private String checksum = "";
    @JsonProperty("patch_download_url")
    private String patch_download_url = "";
    @JsonProperty("patch_checksum")
    private String patch_checksum = "";
    @JsonProperty("patch_size")
    private String patch_size = "";
    @JsonProperty("patch_list")
    private List<PatchInfo> patch_list = new ArrayList<>();
    @JsonProperty("patch_origin_checksum")
    private String patch_origin_checksum = "";

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getSize() {
        return size;
    }

    @Override
    public String getVersionName() {
        return version_name;
    }

    @Override
    public String getVersionCode() {
        return version_code;
    }

    @Override
    public String getVersionDescribe() {
        return version_describe;
    }

    @Override
    public boolean isForceUpdate() {
        // Only the exact string "1" counts as forced; "0", "true", "" and null all give false.
        return is_force_update != null && is_force_update.equals("1");
    }

    @Override
    public String getDownloadUrl() {
        return download_url;
    }

    @Override
    public String getChecksum() {
        return checksum;
    }

    @Override
    public String getPatchDownloadUrl() {
        return patch_download_url;
    }

    @Override
    public String getPatchChecksum() {
        return patch_checksum;
    }

    @Override
    public String getPatchSize() {
        return patch_size;
    }

    @Override
    public List<PatchInfo> getPatchList() {
        return patch_list;
    }

    @Override
    public String getPatchOriginChecksum() {
        return patch_origin_checksum;
    }

    /**
     * Scans every entry and overwrites the three patch fields for each entry whose tool equals
     * patchTool, so the last match wins. For example, entries [bsdiff, archive-patcher] with
     * patchTool "archive-patcher" take the second entry's url, checksum and size. No match, an
     * empty or null list, or an empty patchTool leaves the fields unchanged.
     */
    public void updatePatchInfo(String patchTool){
        if(patch_list != null){
            for(int i=0; i<patch_list.size(); i++){
                PatchInfo patchInfo = patch_list.get(i);
                if(TextUtils.isEmpty(patchTool)){
                    return;
                }
                if(TextUtils.equals(patchInfo.getPatchTool(), patchTool)){
                    this.patch_download_url = patchInfo.getPatchDownloadUrl();
                    this.patch_checksum = patchInfo.getPatchChecksum();
                    this.patch_size = patchInfo.getPatchSize();
                }
            }
        }
    }
}
