/*
 * Contract for turning a user id into a display string.
 */
package com.nd.im.friend.sdk.friend;

/**
 * 由功能组件提供的根据UserId获取其显示名称的接口。
 */
public interface IRemarkGetter {
	public String getRemarkString(String userId);
}
