/*
 * Holds one process-wide Application reference: getApplication returns null until setApplication
 * stores one, and later calls replace it.
 */
package com.nd.cloudatlas.utils;

import android.app.Application;

public final class AppContextKeeper {
	
	private AppContextKeeper() {}
	
	private static Application sApplication;
	
	public static Application getApplication(){
		return sApplication;
	}
	
	public static void setApplication(Application application){
		sApplication = application;
	}
}
