package com.nd.smartcan.appfactory.businessInterface;

/**
 * 标识当前Activity是容器页面，见 AppFactory.getCurrentContainer()
 */
public interface IContainerPageExtTwo {
}
