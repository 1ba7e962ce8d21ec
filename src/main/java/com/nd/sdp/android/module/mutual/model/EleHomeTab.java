/*
 * Parses a tab descriptor of the form type,param into its parts and resolves a localized label for
 * known descriptors. Both constructors split the descriptor and then look up the label from string
 * resources. The two-argument form behaves as non-community mode. A null or empty descriptor
 * leaves type, param and label null but still stores the raw tab.
 */
package com.nd.sdp.android.module.mutual.model;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.module.mutual.R;

public class EleHomeTab {
    private String tabType;
    private String tabParam;
    private String tab;
    private String tabDisplayName;

    public EleHomeTab(String tab, Context context, boolean isCommunity) {
        if (!TextUtils.isEmpty(tab)) {
            // For example, "mystudy2,XStudy" gives tabType "mystudy2" and tabParam "XStudy", and
            // "studymain" gives tabParam "". Because split drops trailing empty strings, ","
            // yields no elements and leaves both null.
            String[] params = tab.split(",");
            if (params != null && params.length >= 1) {
                this.tabType = params[0];
                tabParam = params.length > 1 ? params[1] : "";
            }
            // The label lookup matches the whole descriptor, not the split parts.
            initTabDisplayName(tab, context, isCommunity);
        }
        this.tab = tab;
    }

    public EleHomeTab(String tab, Context context) {
        if (!TextUtils.isEmpty(tab)) {
            String[] params = tab.split(",");
            if (params != null && params.length >= 1) {
                this.tabType = params[0];
                tabParam = params.length > 1 ? params[1] : "";
            }
            initTabDisplayName(tab, context, false);
        }
        this.tab = tab;
    }

    // Picks the label resource for the tab; community mode uses community-specific labels
    private void initTabDisplayName(String tab, Context context, boolean isCommunity) {
        // The -1 sentinel marks no match; only a positive resource id leads to a lookup, so
        // unmatched descriptors keep tabDisplayName null.
        int id = -1;
        // Matching is exact, including case and parameter, so "studymain,Default" falls to the
        // default branch; the empty check in the constructors keeps null out of this switch.
        switch (tab) {
            case "studymain,default":
            case "studymain,native_default":
                id = isCommunity ? R.string.ele_mf_community_all_course : R.string.ele_mf_study_all;
                break;
            case "studymain,community":
                id = R.string.ele_mf_community_school_courses;
                break;
            case "mystudy2,default":
                // Outside community mode this descriptor gets no label, leaving tabDisplayName
                // null.
                if (isCommunity) {
                    id = R.string.ele_mf_community_my_study;
                }
                break;
            case "studymain,nodata":
                id = R.string.ele_mf_default_tab;
                break;
            case "mystudy2,XStudy":
            case "mystudy2,XStudyPlan":
                id = R.string.ele_mf_community_my_study;
                break;
            default:
                break;
        }
        if (id > 0) {
            tabDisplayName = context.getResources().getString(id);
        }
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getTabParam() {
        return tabParam;
    }

    public void setTabParam(String tabParam) {
        this.tabParam = tabParam;
    }

    public String getTabDisplayName() {
        return tabDisplayName;
    }

    public void setTabDisplayName(String tabDisplayName) {
        this.tabDisplayName = tabDisplayName;
    }

    public void initTab() {
    }
}
