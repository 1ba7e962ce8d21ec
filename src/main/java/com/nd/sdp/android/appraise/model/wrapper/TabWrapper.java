package com.nd.sdp.android.appraise.model.wrapper;

/**
 * 角色列表的包装类
 */
public class TabWrapper<T> {

    /**
     * There are no setters, so both fields are fixed once a constructor returns.
     */
    private boolean isRoleTab = false;

    private T data;

    /**
     * 非角色tab页数据的包装函数
     * @param data        数据
     */
    public TabWrapper(T data) {
        // This constructor always marks the data as a non-role tab.
        this.isRoleTab = false;
        this.data = data;
    }

    /**
     * 角色tab页数据的包装函数
     * @param isRoleTab    是否为角色tab页
     * @param data        数据
     */
    public TabWrapper(boolean isRoleTab, T data) {
        this.data = data;
        this.isRoleTab = isRoleTab;
    }

    /**
     * 数据是否为角色
     * @return    是否为角色标记位
     */
    public boolean isRoleTab() {
        return isRoleTab;
    }

    public T getData() {
        return data;
    }
}
