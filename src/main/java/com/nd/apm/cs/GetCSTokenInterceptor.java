package com.nd.apm.cs;

/**
 * 获取 CS token 时在请求地址上加上子类给出的 path 和 params 参数，其余请求内容不变；
 * 工作由崩溃监控的同名拦截器完成。
 */
public abstract class GetCSTokenInterceptor extends com.nd.sdp.crashmonitor.cs.GetCSTokenInterceptor {
}
