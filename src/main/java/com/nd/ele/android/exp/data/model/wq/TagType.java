/*
 * Tag kinds, each paired with the lowercase string used in data, which getName returns instead of
 * the constant's own name().
 */
package com.nd.ele.android.exp.data.model.wq;

import java.io.Serializable;

/**
 * 标签类型
 */
public enum  TagType implements Serializable {
    UNKNOW("unknow"), HOMEWORK("homework"),
    SUBJECT("subject"),TEACHING_METERIAL("teaching_material"),CHAPTER("chapter"),
    COURSE("course"), CLOUD_CHAPTER("cloud_chapter"), EXERCISE("exercise"),
    QUESTION_TYPE("question_type"),WRONG_REASON("wrong_reason"),
    ONLINE_EXAM("online_exam"), CUSTOM("custom");
    private String name;

    TagType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Scans values() comparing that string exactly, so "teaching_material" gives
     * TEACHING_METERIAL, while "Course", null or any unmatched string gives UNKNOW.
     */
    public static TagType fromName(String name){
        for(TagType type : values()){
            if(type.name.equals(name)){
                return type;
            }
        }
        return UNKNOW;

    }
}
