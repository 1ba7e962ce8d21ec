package com.nd.hy.android.elearning.dynamic.module;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 按班级过滤动态: the class ids sent with Events.EVENTS_REFRESH_ELE_DYNAMIC_BY_CLASS.
 */
public class ClassVoFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> classes;

    public ClassVoFilter() {
    }

    public ClassVoFilter(ArrayList<String> classes) {
        this.classes = classes;
    }

    public ArrayList<String> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<String> classes) {
        this.classes = classes;
    }
}
