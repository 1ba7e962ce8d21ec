/*
 * Presenter contract: a version to match against the view's, view injection, and teardown.
 */
package com.nd.smartcan.appfactory.mvpextend;

/**
 * 通用的Presenter接口。
 */
public interface IBasePresenter {
	/** 获取Presenter的版本，需要与View的版本一致。
	 */
	public int getVersion();

	public void setView(IBaseView view);

	public void destroy();
}
