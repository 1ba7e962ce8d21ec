/*
 * Holds one search result tab, its page fragment and result count, and builds the tab label from
 * them.
 */
package com.nd.hy.ele.android.search.module;

import androidx.fragment.app.Fragment;

public class SearchTabBean {
    public Fragment page;

    public String tabName;
    public int count;

    public String getTitle() {
        // Counts above 999 are capped in the label, so tabName "Course" with count 1200 yields
        // "Course · 999+".
        String elementCount = count > 999 ?  "999+" : String.valueOf(count);
        return tabName + " · "  + elementCount;
    }
}
