/*
 * Packs a folder tree, or a single file, into one zip archive. zipFiles opens the output stream
 * and always closes it, startZip walks the source recursively, and zipFile copies one file into an
 * entry. Entry names are relative to the source folder: its direct children sit at the archive
 * root, and each subfolder gets its own "name/" entry before its contents.
 */
package com.nd.apm.utils;

import com.nd.apm.MafLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	
	/**
	 * Private constructor, since the class offers only static helpers.
	 */
	private ZipUtils(){
		
	}

	/**
	 * ZIP文件夹
	 * 
	 * @param sourcePath
	 * @param zipPath
	 */
	public static void zipFiles(String sourcePath, String zipPath) throws IOException {
	    ZipOutputStream zipOutput = null;
	    try {
	    	// A FileNotFoundException also deletes any partial archive. Every IOException propagates
	    	// after the stream is closed.
	    	zipOutput = new ZipOutputStream(new FileOutputStream(zipPath));
	    	startZip(zipOutput, "", sourcePath);
	    	MafLog.log("=============压缩完毕=============");
		} catch (FileNotFoundException e) {
			File file = new File(zipPath);
			if (file.exists()) {
				file.delete();
			}
			e.printStackTrace();
			throw e;
		} finally {
			if (zipOutput != null) {
				try {
					zipOutput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/**
	 * 开始压缩文件
	 * 
	 * @param zipOutput
	 * @param prefix
	 * @param sourcePath
	 * @throws IOException 
	 */
	private static void startZip(ZipOutputStream zipOutput, String prefix,  String sourcePath) throws IOException {
		File sourceFile = new File(sourcePath);
		if (sourceFile.isDirectory()) { 
			//如果是文件夹，遍历后继续递归
			File[] tempList = sourceFile.listFiles();
			for (int i = 0; i < tempList.length; i++) {
				if (tempList[i].isDirectory()) {
					// The trailing slash marks a directory entry, e.g. subfolder "a" yields "a/"
					// and its file x.txt becomes "a/x.txt".
					String entryStr = prefix + tempList[i].getName() + "/";
					zipOutput.putNextEntry(new ZipEntry(entryStr));
					zipOutput.closeEntry();
					startZip(zipOutput, entryStr, tempList[i].getPath());
				} else { 
					zipFile(zipOutput, prefix, tempList[i]);
				}
			}
		} else { 
			// When sourcePath is a plain file, the archive holds a single entry with that file's
			// name.
			zipFile(zipOutput, prefix, sourceFile);
		}
	}


	/**
	 * 开始压缩文件(文件)
	 * 
	 * @param out
	 * @param entryPrefix
	 * @param file
	 */
	private static void zipFile(ZipOutputStream out, String entryPrefix, File file) {
		int byteCount;// 记录每次读取的字节数
		InputStream is = null;
		try {
			out.putNextEntry(new ZipEntry(entryPrefix + file.getName()));// 添加 ZipEntry
			is = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			// Copies in 1 KB blocks until read returns -1.
			while ((byteCount = is.read(buffer, 0, 1024)) >= 0) {
				out.write(buffer, 0, byteCount);
			}
			out.closeEntry();
		} catch (IOException e) {
			// An error for one file is printed and not rethrown, so zipping continues with the
			// next file.
			e.printStackTrace();
		}finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
