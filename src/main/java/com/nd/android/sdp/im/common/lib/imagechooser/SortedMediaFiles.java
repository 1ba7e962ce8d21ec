/*
 * Holds one folder's FileInfo and its files in a priority queue ordered by
 * FileInfo.lastModifiedCmp, and can be sent through a Parcel. A PriorityQueue iterates in no fixed
 * order, so getFilesList and removeFile drain it with poll to get the files in order, then add
 * them back. writeToParcel uses getFilesList, and the reading constructor rebuilds the queue with
 * the same comparator. Two helpers compare the folder path with the DCIM and DCIM/Camera folders
 * of external storage.
 */
package com.nd.android.sdp.im.common.lib.imagechooser;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * 某文件夹及其下按修改时间排序的媒体文件信息
 */
class SortedMediaFiles implements Parcelable{
	public FileInfo        mDirInfo;										 //文件夹路径
	private PriorityQueue<FileInfo> mFiles; 								// 子文件信息


	class FileInfoComparator implements Comparator<FileInfo>{
		@Override
		public int compare(FileInfo lhs, FileInfo rhs) {
			return lhs.lastModifiedCmp(rhs);
		}
	}

	public SortedMediaFiles(){
		// 11 is PriorityQueue's default initial capacity; the comparator is what sets the order.
		mFiles = new PriorityQueue<FileInfo>(11,new FileInfoComparator());
	}

	public void addFile(FileInfo info){
		mFiles.add(info);
	}

	public boolean isFilesEmpty(){
		return mFiles.isEmpty();
	}

	public boolean isInCameraPath() {
		if (mDirInfo == null){
			return false;
		}
		String cameraPath = Environment.getExternalStorageDirectory().getAbsolutePath()
				.concat("/DCIM");
		// This is a case-insensitive match on exactly <external storage>/DCIM, so subfolders such
		// as DCIM/Camera do not match.
		return mDirInfo.mFilePathOrName.equalsIgnoreCase(cameraPath);
	}

	public boolean isTheCameraPath(){
		if (mDirInfo == null){
			return false;
		}
		String cameraPath = Environment.getExternalStorageDirectory().getAbsolutePath()
				.concat("/DCIM/Camera");
		// Unlike isInCameraPath, this comparison is case-sensitive.
		return mDirInfo.mFilePathOrName.equals(cameraPath);
	}
	public void removeFile(String path){
		if (mFiles.isEmpty()){
			return;
		}
		List<FileInfo> fileList = new ArrayList<FileInfo>();
		FileInfo temInfo = mFiles.poll();
		while(temInfo != null){
			// Every entry whose path equals the given one, ignoring case, is dropped, so all
			// duplicates go at once.
			if(!temInfo.mFilePathOrName.equalsIgnoreCase(path)){
				fileList.add(temInfo);
			}
			temInfo = mFiles.poll();
		}

		for(FileInfo info : fileList){
			mFiles.add(info);
		}
	}


	public String getDirName(){
		if (mDirInfo == null){
			return "";
		}

		String dirName = new String(mDirInfo.mFilePathOrName);
		if (dirName.endsWith("/")){
			dirName = dirName.substring(0, dirName.length() - 1);
		}
		// Example: /sdcard/DCIM/Camera/ loses its trailing slash and yields Camera; a path with no
		// slash is returned whole, because lastIndexOf gives -1.
		return dirName.substring(dirName.lastIndexOf('/') + 1, dirName.length());
	}

	public ArrayList<FileInfo> getFilesList(){
		ArrayList<FileInfo> reList = new ArrayList<FileInfo>();
		// Polling empties the queue in comparator order and the loop below refills it, so the
		// queue ends as it started while the returned list is sorted.
		FileInfo temInfo = mFiles.poll();
		while(temInfo != null){
			reList.add(temInfo);
			temInfo = mFiles.poll();
		}

		for(FileInfo info : reList){
			mFiles.add(info);
		}

		return reList;
	}

	public int getFilesCount(){
		return mFiles == null ? 0 : mFiles.size();
	}

	public FileInfo getFirstFile(){
		if (mFiles == null){
			return null;
		}

		FileInfo tmpInfo = mFiles.peek();
		if (tmpInfo == null){
			return null;
		}
		return tmpInfo;

	}

	//======================序列化函数===============================

	private SortedMediaFiles(Parcel in) {
		mDirInfo = in.readParcelable(FileInfo.class.getClassLoader());
		mFiles = new PriorityQueue<FileInfo>(11,new FileInfoComparator());

		// Reads in the same order writeToParcel writes: the folder, the count, then that many
		// files.
		int size = in.readInt();
		for(int i=0;i<size;i++){
			FileInfo info = in.readParcelable(FileInfo.class.getClassLoader());
			mFiles.add(info);
		}
	}

	public static final Creator<SortedMediaFiles> CREATOR = new Creator<SortedMediaFiles>() {
		@Override
		public SortedMediaFiles createFromParcel(Parcel in) {
			return new SortedMediaFiles(in);
		}

		@Override
		public SortedMediaFiles[] newArray(int size) {
			return new SortedMediaFiles[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(mDirInfo,flags);
		List<FileInfo> temList = getFilesList();
		if (temList != null){
			dest.writeInt(temList.size());
			for(FileInfo info : temList){
				dest.writeParcelable(info, flags);
			}
		}else{
			dest.writeInt(0);
		}
	}
}
