/*
 * Gets a file's extension, but only when the file exists.
 */
package com.nd.richeditor.utils;

import android.util.Log;

import java.io.File;

public class LocalFileUtil {
	private static final String TAG = "LocalFileUtil";
	private LocalFileUtil(){}
	
	/**
	 * Returns the text after the last dot, or "" when the file is missing, has no dot or ends with
	 * a dot. For example, "a.tar.gz" gives "gz" and ".bashrc" gives "bashrc".
	 */
	static public String getFileExtensionName(String filePath){
		File file = new File(filePath);
		Log.e("getFileExtensionName", "filePath=" + filePath);
		String filename = "";
		if(file.exists()){
			filename = file.getName();
			Log.e("getFileExtensionName", "filename=" + filename);
			if ((filename != null) && (filename.length() > 0)) {
				int dot = filename.lastIndexOf('.');
				if ((dot >-1) && (dot < (filename.length() - 1))) {
					return filename.substring(dot+1);
				}
			}
		}
		return "";
	}
	
}
