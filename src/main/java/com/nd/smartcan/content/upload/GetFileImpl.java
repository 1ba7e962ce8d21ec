/*
 * Copies a byte range of an open file into a new file in the app cache directory, so each chunk of
 * an upload can be sent as its own file, and deletes such copies afterwards. getCopyFile and
 * getCopyFileWithName share the same checks and copy loop and differ only in how the temporary
 * name is built. Both return null instead of throwing on bad arguments, a missing cache directory
 * or an I/O error. The range is half-open: from beginCopyPos up to but not including endPos.
 */
package com.nd.smartcan.content.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.content.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.SecureRandom;

public class GetFileImpl implements IGetFile,IGetFileWithName {


	private static final String TAG = "GetFileImpl";

	/* (non-Javadoc)
     * @see IGetFile#getCopyFile(Context context, RandomAccessFile sourceFile, long beginCopyPos, long endPos)
	 */
	@Override 
	public final File getCopyFile(Context context,RandomAccessFile sourceFile, long beginCopyPos, long endPos) {
		if(null == context || null == sourceFile){
			Log.i(TAG, "context or sourceFile is null");
			return null;
		}
		// Rejects a negative start and a non-positive end, and the next check rejects an empty
		// range.
		if(beginCopyPos < 0 || endPos <= 0){
			Log.i(TAG,"beginCopyPos or endPos is less than zero");
			return null;
		}
		if(beginCopyPos == endPos){
			Log.i(TAG,"beginCopyPos equals to endPos");
			return null;
		}
		try{
			long sourceFileLength = sourceFile.length();
			// endPos may equal the source length because it is exclusive; e.g. for a 10-byte
			// source, 8 to 10 copies the last two bytes.
			if(beginCopyPos >= sourceFileLength || endPos > sourceFileLength){
				Log.i(TAG,"beginCopyPos or endPos larger than source length");
				return null;
			}
			
			// Seeking is skipped for a start of 0, which relies on the handle's pointer already
			// being at 0, as it is for a freshly opened handle.
			if(beginCopyPos > 0){
				sourceFile.seek(beginCopyPos);
			}
			
			String destCopyDir = Utils.getCacheDir(context);
			
			if(TextUtils.isEmpty(destCopyDir)){
				Log.i(TAG,"cannot get destdir for dest file");
				return null;
			}
			File destDir = new File(destCopyDir);
			if(!destDir.exists()){
				//文件夹不存在：创建
				boolean isSuccess = destDir.mkdirs();
				if(!isSuccess){
					//创建失败
					return null;
				}
			}
			String destFilePath = destCopyDir + "dest_file_" + System.currentTimeMillis();
			File destFile = new File(destFilePath);
			if(destFile.exists()){
				destFile.delete();
			}
			
			long destFileLength = endPos-beginCopyPos;
			
			FileOutputStream fos = new FileOutputStream(destFilePath);
			try{
			int bufSize = 1024*4;
			byte[] buffer = new byte[bufSize];
			int readLength = 0;
			
			// Each pass reads up to 4096 bytes but writes only what the range still needs, e.g. a
			// 10,000-byte range writes 4096, 4096, then 1808; an early end of file stops the loop
			// with a shorter copy.
			while(readLength < destFileLength){
				int sourceRead = sourceFile.read(buffer);
				if(sourceRead == -1){
					break;
				}
				int needRead = getNextReadCount(destFileLength, readLength, bufSize);
				needRead = Math.min(needRead, sourceRead);
				
				fos.write(buffer, 0, needRead);
				readLength = readLength + needRead;
			}
			
			fos.flush();
			}finally{
			// The stream is closed even when a write fails, and the IOException then reaches the
			// catch, so null is returned.
			fos.close();
			}
			
			return new File(destFilePath);
		}catch(IOException ie){
			Log.e(TAG, ie.getMessage());
		}
		
		return null;
	}
	
	/* (non-Javadoc)
     * @see IGetFile#dealWithAfterUpLoad(File copyFile)
	 */
	@Override 
	public final boolean dealWithAfterUpLoad(File copyFile){
		// Returns true only if an existing file was actually deleted; a null or missing file gives
		// false.
		boolean isDeleted = false;
		if(copyFile != null && copyFile.exists()){
			isDeleted = copyFile.delete();
		}else{
			Log.i(TAG, "copyFile is null or copyFile not exists");
		}
		return isDeleted;
	}
	
	/**
	 * Returns the smaller of the buffer size and the bytes still missing from the range.
	 */
	private int getNextReadCount(long totalLenth,int readFinish,int bufferSize){
		
		long leftLength = totalLenth-readFinish;
		int readCount; 
		if(leftLength >= bufferSize){
			readCount = bufferSize;
		}else{
			readCount = (int)leftLength;
		}
		return readCount;
	}

	@Override
	public File getCopyFileWithName(Context context,
			String name, RandomAccessFile sourceFile,
			long beginCopyPos, long endPos) {
		if(null == context || null == sourceFile){
			Log.i(TAG, "context or sourceFile is null");
			return null;
		}
		if(beginCopyPos < 0 || endPos <= 0){
			Log.i(TAG,"beginCopyPos or endPos is less than zero");
			return null;
		}
		if(beginCopyPos == endPos){
			Log.i(TAG,"beginCopyPos equals to endPos");
			return null;
		}
		// Unlike getCopyFile, this rejects an empty name, because the name becomes part of the
		// temporary path.
		if(TextUtils.isEmpty(name)){
			Log.i(TAG,"name is empty");
			return null;
		}
		try{
			long sourceFileLength = sourceFile.length();
			if(beginCopyPos >= sourceFileLength || endPos > sourceFileLength){
				Log.i(TAG,"beginCopyPos or endPos larger than source length");
				return null;
			}
			
			if(beginCopyPos > 0){
				sourceFile.seek(beginCopyPos);
			}
			
			String destCopyDir = Utils.getCacheDir(context);
			
			if(TextUtils.isEmpty(destCopyDir)){
				Log.i(TAG,"cannot get destdir for dest file");
				return null;
			}
			File destDir = new File(destCopyDir);
			if(!destDir.exists()){
				//文件夹不存在：创建
				boolean isSuccess = destDir.mkdirs();
				if(!isSuccess){
					//创建失败
					return null;
				}
			}
			// A random number below 10,000 and the millisecond time follow the given name, e.g.
			// name a.txt, random 42 and time T give dest_file_a.txt_42T, so two copies of one name
			// are unlikely to share a path.
			SecureRandom random = new SecureRandom();
			int mid = random.nextInt(10000);
			String destFilePath = destCopyDir + "dest_file_"+ name +"_"+ mid + System.currentTimeMillis();
			Log.i(TAG, "tempname = " + destFilePath);
			File destFile = new File(destFilePath);
			if(destFile.exists()){
				destFile.delete();
			}
			
			long destFileLength = endPos-beginCopyPos;
			
			FileOutputStream fos = new FileOutputStream(destFilePath);
			try{
			int bufSize = 1024*4;
			byte[] buffer = new byte[bufSize];
			int readLength = 0;
			
			while(readLength < destFileLength){
				int sourceRead = sourceFile.read(buffer);
				if(sourceRead == -1){
					break;
				}
				int needRead = getNextReadCount(destFileLength, readLength, bufSize);
				needRead = Math.min(needRead, sourceRead);
				
				fos.write(buffer, 0, needRead);
				readLength = readLength + needRead;
			}
			
			fos.flush();
			}finally{
			fos.close();
			}
			
			return new File(destFilePath);
		}catch(IOException ie){
			Log.e(TAG, ie.getMessage());
		}
		
		return null;
	}

}
