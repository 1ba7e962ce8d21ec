package com.nd.hy.android.lesson.core.model.tree;

/**
 * 点击事件返回
 */
public class TreeNodeClickResult {

    /**
     * 点击未知资源
     */
    public static final int EVENT_CLICK_UNKOWN = 0;

    /**
     * 拉取单课中资源
     */
    public static final int EVENT_FETCH_RES = 1;

    /**
     * 点击课件
     */
    public static final int EVENT_CLICK_RES = 2;

    /**
     * 点击了章节
     */
    public static final int EVENT_CLICK_CHAPTER = 3;

    //点击知识点
    public static final int EVENT_CLICK_KNOWLEDGE = 4;


    /**
     * view状态改变，需要刷新当前视图
     */
    public boolean viewChaged;

    /**
     * 事件类型 0未知 1：单课拉取 2：点击资源 3:点击了章节 4: 知识点
     */
    public int eventType;

    /**
     * type = 1 点击了单课 param = lessonId
     * type = 2 点击了资源 param = 资源对象
     * type = 4 点击了知识点 param = 知识点对象
     */
    public Object param;

    /**
     * eventType takes one of the EVENT_ constants. param is null for chapter and unknown events,
     * and may be null for a resource click on a lesson whose list is empty.
     */
    public TreeNodeClickResult(boolean viewChaged, int eventType, Object param) {
        this.viewChaged = viewChaged;
        this.eventType = eventType;
        this.param = param;
    }

}
