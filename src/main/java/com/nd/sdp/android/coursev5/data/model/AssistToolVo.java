/*
 * Describes one assist tool by code, name, icon and URL strings.
 */
package com.nd.sdp.android.coursev5.data.model;

/**
 * 学助的工具
 */

public class AssistToolVo {

    public String assist_tool_code;

    public String assist_tool_name;

    public String assist_tool_icon;

    public String assist_tool_url;

}
