/*
 * Abstract base for group models that keeps the Group given at construction and returns it from
 * getGroup to subclasses and callers.
 */
package com.nd.module_im.group.domainModel;

import nd.sdp.android.im.sdk.group.Group;

/**
 * <pre>
 * Describe： Model基类，存放公用的函数
 * </pre>
 */
public abstract class BaseGroupModel implements IGroupModel{

    protected Group mGroup = null;

    public BaseGroupModel(Group group) {
        mGroup = group;
    }

    @Override
    public Group getGroup() {
        return mGroup;
    }
}
