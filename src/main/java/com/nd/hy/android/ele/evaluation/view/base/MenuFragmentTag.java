/*
 * Names the pages that ContainerActivity can host, each carrying an integer returned by getStrId.
 */
package com.nd.hy.android.ele.evaluation.view.base;

public enum MenuFragmentTag {
    EvaluationFragment(0),//评测
    MaintenanceFragment(100);//维护
    private int strId = 0;

    MenuFragmentTag(int strId) {
        this.strId = strId;
    }

    public int getStrId() {
        return strId;
    }


}
