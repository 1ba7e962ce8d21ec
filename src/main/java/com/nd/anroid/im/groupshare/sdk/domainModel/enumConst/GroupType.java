package com.nd.anroid.im.groupshare.sdk.domainModel.enumConst;

/**
 * 群类型常量
 */
public enum GroupType {
	/**
	 * Values are not contiguous: 2 and 3 match no constant.
	 */
	Normal(0),			//普通群
	Discussion(1),		//讨论组
	Dept(4),			//部门群
	Interest(5);		//兴趣群
	
	private int mValue = 0;
	GroupType(int value)
	{
		mValue = value;
	}
	
	/**
	 * 获取群类型对应的数字值
	 * @return
	 */
	public int getValue()
	{
		return mValue;
	}
	
	/**
	 * 根据群类型数字值获取对应的群类型枚举
	 * @param value
	 * @return
	 */
	static public GroupType getTypeByValue(int value)
	{
		for (GroupType type : values()) {
			if (type.getValue() == value) {
				return type;
			}
		}
		
		// Unknown values, e.g. 2 or 3, map to Normal and never to null.
		return Normal;
	}
}
