package com.nd.smartcan.appfactory.extend.permission.boot;

public final class R
{
	/**
	 * this class cannot be instantiated
	 */
	private R()
	{
	}

}
