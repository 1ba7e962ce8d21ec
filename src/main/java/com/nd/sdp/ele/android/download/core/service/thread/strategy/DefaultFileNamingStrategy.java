/*
 * Maps a download resource to a path inside the target directory, named by the MD5 hex of its URI,
 * and resolves name clashes by numbering. onConflict calls getNewName, which either bumps the last
 * "(n)" in the file-name part or inserts "(1)" before the extension, and repeats until it finds a
 * path that does not exist.
 */
package com.nd.sdp.ele.android.download.core.service.thread.strategy;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.utils.MD5;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DefaultFileNamingStrategy implements IFileNamingStrategy {

    public static final String TAG = "DefaultFileNamingStrategy";

    /**
     * +1: dup0(1).mp4, dup0(2).mp4, dup0(3).mp4 ...
     *
     */
    protected Pattern mPatternAddition = Pattern.compile("\\(\\d+\\)");
    /**
     * Pulls the digits out of a matched "(n)" group so they can be parsed and incremented.
     */
    protected Pattern mPatternNumber = Pattern.compile("\\d+");


    @Override
    public String getFilePath(String targetDir, DownloadResource resource) {
        String fileName = MD5.toMd5(resource.getUri());
        Logger.getLogger().debug(TAG, "get filename from uri to md5: " + fileName);
        String fileStorePath = targetDir + File.separator + fileName;
        Logger.getLogger().info(TAG, resource.getUri() + " will be saved to " + fileStorePath);
        return fileStorePath;
    }

    @Override
    public String onConflict(String filePath) {
        String newName = getNewName(filePath);
        File newFile = new File(newName);
        if (newFile.exists()) {
            // Recurses on the new name, so if "x(1).mp4" also exists the result becomes
            // "x(2).mp4", and so on; each level logs its own step.
            newName = onConflict(newName);
        }
        Logger.getLogger().info(TAG, filePath + " filePath conflict, will be saved to " + newName);
        return newName;
    }

    @Override
    public boolean isRenameOnConflict() {
        return false;
    }

    /**
     * 生成新的文件名.
     *
     * @param fileName 文件路径名
     * @return 新的文件路径名
     */
    protected String getNewName(String fileName) {
        StringBuilder builder = new StringBuilder(fileName);
        Matcher m = mPatternAddition.matcher(fileName);
        // The region starts after the last "/" so numbers in parentheses inside directory names
        // are ignored; start() and end() still report indices into the whole path.
        m.region(fileName.lastIndexOf("/") + 1, fileName.length());
        if (m.find()) {
            int start, end;
            // Keeps only the last match, so "a(1)(4).mp4" becomes "a(1)(5).mp4".
            do {
                start = m.start();
                end = m.end();
            } while (m.find());
            String preFix = fileName.substring(start, end);

            Matcher numM = mPatternNumber.matcher(preFix);
            numM.find();
            int num = Integer.parseInt(numM.group());

            num++;

            int builderStart = start;
            int builderEnd   = end;
            String replaceStr = "(" + num + ")";
            builder.replace(builderStart, builderEnd, replaceStr);
        } else {
            int dotIndex = fileName.lastIndexOf(".");
            int sl = fileName.lastIndexOf("/");

            // A dot before the last slash belongs to a directory, and both indices being -1 means
            // the name has neither, so "/d.x/file" becomes "/d.x/file(1)" while "/d/b.mp4" becomes
            // "/d/b(1).mp4".
            if (sl >= dotIndex) {
                builder.append("(1)");
            } else if (dotIndex >= 0) {
                builder.replace(dotIndex, dotIndex + 1, "(1).");
            } else {
                builder.append("(1)");
            }
        }
        return builder.toString();
    }
}
