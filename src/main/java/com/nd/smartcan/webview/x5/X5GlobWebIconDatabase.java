/*
 * Adapts the X5 WebIconDatabase to IGlobWebIconDatabase; the instance comes from
 * WebIconDatabase.getInstance() once, at construction, and open forwards the path to it.
 */
package com.nd.smartcan.webview.x5;

import com.nd.smartcan.webview.outerInterface.IGlobWebIconDatabase;
import com.tencent.smtt.sdk.WebIconDatabase;

/**
 * 
 * 通用IconDatabase, 服务于X5
 *
 */
public class X5GlobWebIconDatabase implements IGlobWebIconDatabase {

	WebIconDatabase mDb;

	public X5GlobWebIconDatabase() {
		super();
		this.mDb = WebIconDatabase.getInstance();
	}

	@Override
	public void open(String path) {
		mDb.open(path);
	}
}
