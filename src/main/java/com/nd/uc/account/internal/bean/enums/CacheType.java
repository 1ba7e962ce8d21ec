/*
 * Lists the kinds of cached entity, each paired with a numeric code and the entity class it
 * caches. The int code turns back into a type through getTypeByValue.
 */
package com.nd.uc.account.internal.bean.enums;

import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.entity.UserInternal;

/**
 * 缓存对象类型枚举
 */
public enum CacheType {

    /**
     * UNKNOWN and UNSPECIAL carry no entity class, so getEntityClass returns null for both.
     */
    UNKNOWN(-1, null),

    UNSPECIAL(0, null),

    /**
	 * 用户信息
	 * */
    USER(1, UserInternal.class),

    /**
	 * 节点信息
	 * */
    NODE(2, NodeInternal.class),

    /**
	 * 机构信息
	 * */
    ORG(3, OrgInternal.class);

    private int mValue;

    private Class mClass;

    /**
     * 构造函数。
     * 
     * @param value
     */
    private CacheType(int value, Class clazz) {
        this.mValue = value;
        this.mClass = clazz;
    }

    public int getValue() {
        return mValue;
    }
    
    public Class getEntityClass() {
        return this.mClass;
    }

    /**
     * 通过值获得缓存类型。
     * 
     * @param value
     *            值。
     * @return 缓存类型。
     */
    public static CacheType getTypeByValue(int value) {
        // Only the codes for USER, NODE and ORG are matched. Every other value, including 0 for
        // UNSPECIAL, gives UNKNOWN. For example, 2 gives NODE and 0 gives UNKNOWN.
        if (value == USER.getValue()) {
            return USER;
        } else if (value == NODE.getValue()) {
            return NODE;
        } else if (value == ORG.getValue()) {
            return ORG;
        } else {
            return UNKNOWN;
        }
    }
}
