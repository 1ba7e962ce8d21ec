package com.nd.android.mycontact.inter;

/**
 * 提供当前选中的组织节点id(单选时由宿主Activity实现)
 */
public interface IGetCurSelOrgNodeId {
	long getId();
}
