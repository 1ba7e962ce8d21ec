package com.nd.android.im.orgtree_adapter;

/**
 * These values mirror SEL_VORG_MODE_* in IOrgTreeAdapter; change both together.
 */
public class OrgTreeAdapterConst {

    /**
     * 启动组织架构 虚拟组织的单选模式
     */
    public static final int SEL_VORG_MODE_SEL_SINGLE = 0;
    /**
     * 启动组织架构 虚拟组织的浏览模式
     */
    public static final int SEL_VORG_MODE_SEL_VIEW = 1;

    /*
     * 启动组织架构 从虚拟根开始选择
     */
    public static final int SEL_VORG_MODE_SEL_FROM_VROOT = 2;

    /**
     * 启动组织架构 虚拟组织的多选模式
     */
    public static final int SEL_VORG_MODE_SEL_MULTI_SEL = 3; //多选

}
