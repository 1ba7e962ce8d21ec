package com.nd.ele.android.exp.wq.model;

import java.io.Serializable;

/**
 * 错题来源组件；name 与服务端的组件名一致（course, homework, online_exam ...）
 */
public class Component implements Serializable {

    public static final Component COURSE = new Component("course");
    public static final Component HOMEWORK = new Component("homework");
    public static final Component ONLINE_EXAM = new Component("online_exam");

    private String name;

    public Component(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
