package com.nd.ele.android.exp.wq.model;

import java.io.Serializable;

/**
 * 刷新错题详情页总数：index 为要刷新的页，total 为新的错题总数
 */
public class RefreshWqDetailTotalInfo implements Serializable {

    private int index;
    private int total;

    public RefreshWqDetailTotalInfo(int index, int total) {
        this.index = index;
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public int getTotal() {
        return total;
    }
}
