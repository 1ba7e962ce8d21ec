package com.nd.pbl.pblcomponent.ext;

import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;

/**
 * 提供公共积分的功能模块的过滤
 *
 */
public interface IPblFunctionFilter {
	/**
	 * 我自己的功能列表过滤器
	 * @param functions
	 * @return
	 * 
	 */
	public FunctionInfo.Function[] meFilter(FunctionInfo.Function[] functions);
	/**
	 * 他人的功能列表过滤器
	 * @param functions
	 * @return
	 * 
	 */
	FunctionInfo.Function[] otherFilter(FunctionInfo.Function[] functions);
}
