package com.nd.android.social.mediaRecorder.bean;

import java.io.Serializable;

/**
 * 视频信息（视频长度，大小，缩略图，宽高
 */
public class VideoInfo implements Serializable{
	/**
	 * A fixed version id keeps serialized instances readable across builds as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
    private String mVideoFilePath; // 视频文件完整路径
    private String mVideoThumbImgPath; // 缩略图文件完整路径
    private long mVideoSize; // 文件大小
    private int mVideoDuration; // 视频长度
    private int mWidth;
    private int mHeight;

    private String mVideoFilePathUri; // 视频文件完整路径的Uri地址（即：file://xxxx）
    private String mVideoThumbImgPathUri; // 缩略图文件完整路径的Uri地址（即：file://xxx）

	public String getVideoFilePath() {
		return mVideoFilePath;
	}
	public void setVideoFilePath(String videoFilePath) {
		mVideoFilePath = videoFilePath;
	}
	public String getVideoThumbImgPath() {
		return mVideoThumbImgPath;
	}
	public void setVideoThumbImgPath(String videoThumbImgPath) {
		mVideoThumbImgPath = videoThumbImgPath;
	}
	public long getVideoSize() {
		return mVideoSize;
	}
	public void setVideoSize(long videoSize) {
		mVideoSize = videoSize;
	}
	public int getVideoDuration() {
		return mVideoDuration;
	}
	public void setVideoDuration(int videoDuration) {
		mVideoDuration = videoDuration;
	}
	public int getWidth() {
		return mWidth;
	}
	public void setWidth(int width) {
		this.mWidth = width;
	}
	public int getHeight() {
		return mHeight;
	}
	public void setHeight(int height) {
		this.mHeight = height;
	}
	public String getVideoFilePathUri() {
		return mVideoFilePathUri;
	}
	public void setVideoFilePathUri(String videoFilePathUri) {
		this.mVideoFilePathUri = videoFilePathUri;
	}
	public String getVideoThumbImgPathUri() {
		return mVideoThumbImgPathUri;
	}
	public void setVideoThumbImgPathUri(String videoThumbImgPathUri) {
		this.mVideoThumbImgPathUri = videoThumbImgPathUri;
	}
	/**
	 * 获取输出日志字符串（Log信息输出调用）
	 */
	public String getLogString()
	{
		// The two URI fields are left out of this text, and every value except the last is
		// followed by two spaces, for example "[Width]=1280  [Height]=720".
		StringBuilder logString = new StringBuilder();
		logString.append("[VideoFilePath]=" + mVideoFilePath + "  ");
		logString.append("[VideoThumbImgPath]=" + mVideoThumbImgPath + "  ");
		logString.append("[VideoSize]=" + mVideoSize + "  ");
		logString.append("[VideoDuration]=" + mVideoDuration + "  ");
		logString.append("[Width]=" + mWidth + "  ");
		logString.append("[Height]=" + mHeight);
		
		return logString.toString();
	}
	
}
