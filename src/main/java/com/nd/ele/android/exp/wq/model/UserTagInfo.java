/*
 * Holds a TagType together with a UserTag, and its setters return the same instance so that
 * updates can be chained.
 */
package com.nd.ele.android.exp.wq.model;

import com.nd.ele.android.exp.data.model.wq.TagType;
import com.nd.ele.android.exp.data.model.wq.UserTag;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if the non-null TagType and UserTag values are
 * themselves Serializable; otherwise it throws NotSerializableException at runtime.
 */
public class UserTagInfo implements Serializable{

    private TagType tagType;
    private UserTag userTag;

    public UserTagInfo(TagType tagType, UserTag userTag){
        this.tagType = tagType;
        this.userTag = userTag;
    }


    public TagType getTagType(){
        return tagType;
    }

    /**
     * Returns this instead of void, so info.setTagType(t).setUserTag(u) changes one object in a
     * single expression.
     */
    public UserTagInfo setTagType(TagType tagType){
        this.tagType = tagType;
        return this;
    }

    public UserTag getUserTag(){
        return userTag;
    }

    public UserTagInfo setUserTag(UserTag userTag){
        this.userTag = userTag;
        return this;
    }
}
