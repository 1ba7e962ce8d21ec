/*
 * Supplies one function filter for the component's own and other users' function lists. The first
 * call asks ServiceLoaderUtils for registered IPblFunctionFilter implementations and caches one of
 * them. When none are registered, it caches a filter that returns the given arrays unchanged.
 * Later calls return the cached filter.
 */
package com.nd.pbl.pblcomponent.ext;

import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;

import java.util.List;

/**
 * 第三方扩展功能管理器.
 *
 */
public enum  PblExtManager {
    INSTANCE;
    IPblFunctionFilter iPblFunctionFilter = null;
    /**
     * 获取功能过滤对象
     * @return 未设置时返回一个空实现对象
     */
    public IPblFunctionFilter getPblFunctionFilter(){
        if (iPblFunctionFilter == null) {
            List<IPblFunctionFilter> list = ServiceLoaderUtils.getFromServiceLoader(IPblFunctionFilter.class);
            if (list != null && list.size() > 0) {
                // Only the first loaded implementation is used; any others are ignored.
                iPblFunctionFilter = list.get(0);
            } else {
                iPblFunctionFilter = new IPblFunctionFilter() {
                    @Override
                    public FunctionInfo.Function[] meFilter(FunctionInfo.Function[] functions) {
                        //返回原对象
                        return functions;
                    }

                    @Override
                    public FunctionInfo.Function[] otherFilter(FunctionInfo.Function[] functions) {
                        //返回原对象
                        return functions;
                    }
                };
            }
        }
        return iPblFunctionFilter;
    }
}
