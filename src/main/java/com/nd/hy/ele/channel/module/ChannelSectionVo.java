/*
 * Holds the parsed JSON of one section that belongs to a channel: its id, the owning channel, its
 * type and settings, and the window, app-box, section and app-item data attached to it. It is a
 * plain holder with getters and setters and no other logic.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目终端配置
 */
public class ChannelSectionVo implements Serializable{

    private String id; //版块ID
    @JsonProperty("channel_id")
    private String channelId; //栏目id
    private long type;    //版块类型
    private Setting setting; //版块设置
    @JsonProperty("window_data_list")
    private List<WindowData> windowDataList; //窗口数据
    @JsonProperty("app_box_data")
    private AppBoxData appBoxData ;//应用盒子数据
    @JsonProperty("section_data_list")
    private List<SectionDataList> sectionDataList;  //栏目数据

    /**
     * Unlike the snake_case keys around it, this list is read from the camelCase key
     * categoryItemNoFormal, so renaming the field leaves the JSON key unchanged.
     */
    @JsonProperty("categoryItemNoFormal")
    private List<Category.Item> allAppItems;

    /**
     * It has no annotation, so Jackson reads and writes it under the key moreClickUrl.
     */
    private String moreClickUrl;

    public String getMoreClickUrl() {
        return moreClickUrl;
    }

    public void setMoreClickUrl(String moreClickUrl) {
        this.moreClickUrl = moreClickUrl;
    }

    public List<Category.Item> getAllAppItems() {
        return allAppItems;
    }

    public void setAllAppItems(List<Category.Item> allAppItems) {
        this.allAppItems = allAppItems;
    }

    public AppBoxData getAppBoxData() {
        return appBoxData;
    }

    public void setAppBoxData(AppBoxData appBoxData) {
        this.appBoxData = appBoxData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getType() {
        return type;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    public Setting getSetting() {
        return setting;
    }

    public void setWindowDataList(List<WindowData> windowDataList) {
        this.windowDataList = windowDataList;
    }

    public List<WindowData> getWindowDataList() {
        return windowDataList;
    }

    public void setSectionDataList(List<SectionDataList> sectionDataList) {
        this.sectionDataList = sectionDataList;
    }

    public List<SectionDataList> getSectionDataList() {
        return sectionDataList;
    }

}
