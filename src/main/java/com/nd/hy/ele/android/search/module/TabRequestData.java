/*
 * Plain holder of tab and search settings passed as public fields, with no logic of its own.
 */
package com.nd.hy.ele.android.search.module;

import java.util.Map;

public class TabRequestData {
    public String customTabs;
    public String rightAreaDataProviderName;
    public String rightAreaClickEvent;
    public String searchKeyword;
    public Map<String, String[]> tabPropertyMap;
    public String searchStyle;
}
