/*
 * Gathers what a reader needs for one document module: ids, download host prefixes, the current
 * page, a skippable flag that can be null because it is a Boolean, and its files.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.util.List;

public class DocumentInfo {
    public String id;
    /**
     * 所属活动集Id
     */
    public String belong_set_id;
    /**
     * 下载地址头部,需要加下载参数
     */
    public List<String> hosts;
    /**
     * 模块ID
     */
    public String target_id;
    /**
     * 模块名称
     */
    public String name;
    /**
     * 当前阅读的页面
     */
    public int curPos;

    /**
     * 是否能拖动
     */
    public Boolean skippable;

    public List<DocItem> files;
}
