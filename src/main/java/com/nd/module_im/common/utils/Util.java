/*
 * Small helpers for file names, human-readable byte sizes and throttling repeated clicks.
 */
package com.nd.module_im.common.utils;

public class Util {
	private static final long KB_SIZE = 1024;
	private static final long MB_SIZE = 1024 * 1024;
	private static final long GB_SIZE = 1024 * 1024 * 1024;
	private static long mLastClickTime;
	/**
	 * Read from system properties, with "/" and ":" as fallbacks.
	 */
	public final static char separatorChar = System.getProperty("file.separator", "/").charAt(0);
    public static final char pathSeparatorChar = System.getProperty("path.separator", ":").charAt(0);
    public final static String separator = String.valueOf(separatorChar);
    public static final String pathSeparator = String.valueOf(pathSeparatorChar);
	public static String getFilePathName(String Filepath) {
		int slasch;
		// Example: "a/b/c.txt" gives "c.txt"; a path without a separator is returned unchanged.
		slasch = Filepath.lastIndexOf(separator);
		if (slasch >= 0){
			Filepath = Filepath.substring(slasch + 1, Filepath.length());			
		}
		return Filepath; 
	}
	
    /**
     * 将字节数格式化为带单位(G/M/K/B)的字符串.
     *
     */
    public static String getSize(long size) {

        String returnStr = "";

        if (size >= GB_SIZE)
            returnStr = String.format("%.1fG", size / (float) GB_SIZE);
        else if (size >= MB_SIZE)
            returnStr = String.format("%.1fM", size / (float) MB_SIZE);
        else if (size >= KB_SIZE)
            returnStr = String.format("%.1fK", size / (float) KB_SIZE);
        else
            returnStr = size + "B"; 
        // Removes a trailing ".0", so 2048 gives "2K" while 1536 gives "1.5K".
        returnStr = returnStr.replace(".0", ""); 
        return returnStr;
    }
    
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();

        // A click within 500 ms of the last accepted one is reported as fast and does not move the
        // timestamp; synchronized because the timestamp is static and shared.
        if (Math.abs(time - mLastClickTime) < 500L) {
            return true;
        }
        mLastClickTime = time;
        return false;
    }
    
}
