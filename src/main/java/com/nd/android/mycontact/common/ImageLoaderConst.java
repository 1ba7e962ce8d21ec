/*
 * Lazily builds one shared DisplayImageOptions that uses a placeholder for stub, empty-URI and
 * failed loads, caches in memory and on disc, and pre-processes with a CircleProcessor; clearCache
 * drops it.
 */
package com.nd.android.mycontact.common;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;

@Deprecated
public class ImageLoaderConst {

	private static DisplayImageOptions option;
	
	public static DisplayImageOptions getDisplayOption(int def){
		// Only the first call's def is used; later calls return the cached options, whatever def
		// they pass, until clearCache.
		if(option == null){
			option = new DisplayImageOptions.Builder()
			  		.showStubImage(def)
			  		.showImageForEmptyUri(def)
			  		.showImageOnFail(def)
			  		.cacheInMemory()
			  		.cacheOnDisc()
			  		.preProcessor(new CircleProcessor())
			  		.build();
		}
		return option;
	}
	
	public static HashMap<String,String> getHttpHashMap(){
		HashMap<String,String> header = new HashMap<String,String>();
		// Returns a fresh header map each call, holding a single range entry.
		header.put("range", "");
		return header;
	}
	
	public static void clearCache(){
		option = null;
	}
}
