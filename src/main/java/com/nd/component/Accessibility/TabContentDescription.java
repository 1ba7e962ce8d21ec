package com.nd.component.Accessibility;

/**
 * 底部tab的无障碍描述信息
 */
public class TabContentDescription {

    /** tab下标 */
    private int tabIndex;
    /** tab总数 */
    private int tabCount;
    /** 是否选中 */
    private boolean select;
    /** tab文字 */
    private String tabText;
    /** 角标文字 */
    private String badgetText;
    /** 角标是否有变化 */
    private boolean badgetChange;

    public TabContentDescription(int tabIndex, int tabCount, boolean select, String tabText,
                                 String badgetText, boolean badgetChange) {
        this.tabIndex = tabIndex;
        this.tabCount = tabCount;
        this.select = select;
        this.tabText = tabText;
        this.badgetText = badgetText;
        this.badgetChange = badgetChange;
    }

    /**
     * 下标在tab总数内且有tab文字时可用
     */
    public boolean isValid() {
        return tabIndex >= 0 && tabIndex < tabCount && tabText != null;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getTabCount() {
        return tabCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTabText() {
        return tabText;
    }

    public String getBadgetText() {
        return badgetText;
    }

    public void setBadgetText(String badgetText) {
        this.badgetText = badgetText;
    }

    public boolean isBadgetChange() {
        return badgetChange;
    }

    public void setBadgetChange(boolean badgetChange) {
        this.badgetChange = badgetChange;
    }
}
