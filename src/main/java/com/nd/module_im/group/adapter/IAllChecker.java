package com.nd.module_im.group.adapter;

/**
 * Select-all contract: isAllCheck reports the state, checkAll sets or clears everything.
 */
public interface IAllChecker {

	/**
	 * @return 是否全选
	 */
	boolean isAllCheck();

	/**
	 * 全选或取消全选
	 * @param isChecAll
	 */
	void checkAll(boolean isChecAll);
}
