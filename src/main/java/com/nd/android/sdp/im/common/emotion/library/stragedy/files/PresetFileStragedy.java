package com.nd.android.sdp.im.common.emotion.library.stragedy.files;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class PresetFileStragedy implements IFileStragedy, Serializable{

	@Override
	public String getImagePath(String dirName, String name, String ext) {
		// Always points at the thumbnail folder, whatever resolution the caller may want.
		return "assets://emotions/" + dirName + "/thumbnail_res" 
				+ "/"+name+"." + ext;
	}
	
	@Override
	public String getImagePath(String dirName, String name, String ext, int resolution) {
		// Resolution 1 selects res; any other value, 0 or otherwise, selects thumbnail_res.
		return "assets://emotions/" + dirName 
			+ ((1 == resolution) ? "/res/" : "/thumbnail_res/") 
			+ name + "." + ext;
	}
	
	@Override
	public String getIconPath(String dirName, String name, String ext) {
		StringBuilder sb = new StringBuilder();
		sb.append("assets://emotions/");
		sb.append(dirName);
		sb.append("/");
		sb.append(name);
		if(!sb.toString().contains("." + ext)){
			sb.append("." + ext);
		}
		return sb.toString();
	}
	
	@Override
	public long getFileSize(Context context, String dirName, String fileName, String format ) {
		AssetManager assets = context.getAssets();
		InputStream inputStream = null;
		try {
			inputStream = assets.open("emotions/" + dirName + "/res" 
					+"/" + fileName + "." + format);
			if(inputStream != null){
				// Reports available() of the opened full-image asset; an asset that cannot be
				// opened gives 0.
				return inputStream.available();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}
}
