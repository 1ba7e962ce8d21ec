/*
 * Copies one file byte for byte from a source path to a destination path, and does nothing when
 * the source does not exist. Every failure is caught, printed and swallowed, including a missing
 * destination folder, so callers cannot tell whether the copy happened.
 */
package com.nd.social3.org.internal.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CopyUtil {
    private static final String TAG = CopyUtil.class.getSimpleName();
    	/**
	* 复制单个文件
	* @param oldPath String 原文件路径 如：/sdcard/data/data.db
	* @param newPath String 复制后路径 如：/sdcard/data/da/data.db
	*/
	
	public static void copyFile(String oldPath, String newPath) { 
		try { 
			File file=new File(oldPath);
			//文件存在时
			if(file.exists()){ 
				//读入原文件
				InputStream inStream = new FileInputStream(oldPath); 
				FileOutputStream fs=null;
				try {
				// Opening the output creates or truncates the destination file, but it does not
				// create parent directories.
				fs=new FileOutputStream(newPath);
				byte[] buffer=new byte[1444];
				int length; 
				int bytesum=0;
				Log.e(TAG, "开始复制");
				while ( (length = inStream.read(buffer)) != -1) 
				{ 
					bytesum+=length;
					System.out.println(bytesum); 
					fs.write(buffer,0,length); 
				} 
				} finally {
					// The nested finally blocks still close the output stream when closing the
					// input stream throws.
					try {
						inStream.close();
					} finally {
						if (fs != null) {
							fs.close();
						}
					}
				}
				Log.e(TAG, "结束复制");
			} 
		} catch (Exception e) { 
			System.out.println("复制单个文件操作出错"); 
			e.printStackTrace();
		}

	}
}
