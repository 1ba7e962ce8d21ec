/*
 * Holds one template entry as read from JSON: Jackson maps snake_case keys such as template_code
 * and mobile_url onto the private fields, and the getters and setters expose them. TempFactoty
 * keys these entries by resType followed by scenesCode and builds fallback instances through the
 * setters. TempDataListConverter turns a list of them into the single text column written by
 * TempDataVo_Adapter. Every field stays null when its key is absent from the JSON.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 模板数据
 */
public class TempData implements Serializable {
    public static final String UNIT_TYPE = "unit_type";//资源类型

    public static final String RESOURCE_TYPE = "resource_type";

    public static final String SCENES_CODE = "scenes_code";//场景的code

    public static final String TEMPLATE_CODE = "template_code";//模板的code

    public static final String BUSINESS_TYPE = "unit_info.extra.business_type";

    @JsonProperty("template_code")
    private String templateCode;
    @JsonProperty("scenes_code")
    private String scenesCode;
    /**
     * Values are untyped Objects, so a reader must cast each entry to the type it expects under
     * that key; the fallbacks in TempFactoty fill image01, label01 and label02.
     */
    @JsonProperty("content")
    private Map<String, Object> content;
    @JsonProperty("mobile_url")
    private String mobileUrl;//详情页
    @JsonProperty("mobile_url2")
    private String mobileUrl2;//第二套详情页
    /**
     * Declared as the concrete HashMap rather than Map, so the getter and setter only accept and
     * return that type.
     */
    @JsonProperty("mobile_expand_urls")
    private HashMap<String, String> mobileExpandUrls;//扩展多详情页
    @JsonProperty("template_expand_codes")
    private ArrayList<String> templateExpandCodes;
    /**
     * Together with scenesCode this forms the registry key in TempFactoty; for example resType
     * Video and scenesCode Scenes30 give VideoScenes30.
     */
    @JsonProperty("res_type")
    private String resType;
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("project_id")
    private String projectId;

    public HashMap<String, String> getMobileExpandUrls() {
        return mobileExpandUrls;
    }

    public void setMobileExpandUrls(HashMap<String, String> mobileExpandUrls) {
        this.mobileExpandUrls = mobileExpandUrls;
    }

    public ArrayList<String> getTemplateExpandCodes() {
        return templateExpandCodes;
    }

    public void setTemplateExpandCodes(ArrayList<String> templateExpandCodes) {
        this.templateExpandCodes = templateExpandCodes;
    }

    public String getMobileUrl2() {
        return mobileUrl2;
    }

    public void setMobileUrl2(String mobileUrl2) {
        this.mobileUrl2 = mobileUrl2;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getScenesCode() {
        return scenesCode;
    }

    public void setScenesCode(String scenesCode) {
        this.scenesCode = scenesCode;
    }

    public Map<String, Object> getContent() {
        return content;
    }

    public void setContent(Map<String, Object> content) {
        this.content = content;
    }

    public String getResType() {
        return resType;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }
}
