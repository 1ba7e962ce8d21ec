package com.nd.pad.module.presenter;

/**
 * Presenter实体类.
 */
public class PresenterEntity {

	/**
	 * Presenter Id
	 */
	public String presenterId;

	/**
	 *
	 * 非R.class包路径
	 */
	public String persenterClass;

}
