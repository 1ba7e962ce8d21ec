package com.nd.micro.blog.pictures.module;

import java.io.Serializable;
import java.util.List;

/**
 * des: 多图布局模板 (assets initBgpData/bgpInfoLayout.json): its name
 * ("social_imagetemplate_" + count + "a"/"b"/"_general"), its grid size and its cells.
 */
public class LayoutBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int columCount;
    private int rowCount;
    private List<CellBean> cellLayouts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColumCount() {
        return columCount;
    }

    public void setColumCount(int columCount) {
        this.columCount = columCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public List<CellBean> getCellLayouts() {
        return cellLayouts;
    }

    public void setCellLayouts(List<CellBean> cellLayouts) {
        this.cellLayouts = cellLayouts;
    }
}
