/*
 * Lays out and manages per-issue folders in the app cache directory for one module, whose subclass
 * supplies the module name, core file name and scene type. Each issue is a folder named by its
 * creation time under the module folder. It holds a core text file and an extends subfolder with
 * logcat, thread and strategy files, and zipExtends can pack that subfolder into extends.zip
 * beside it. Every write goes through createNewFile and verifyFile, which create parent folders
 * and recreate the target empty before write2File fills it as UTF-8. read2File reads files back,
 * and getFileMD5 and getExtendsZipX help identify and name the results.
 */
package com.nd.apm.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.apm.MafLog;
import com.nd.apm.QCType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Subclasses must supply getModuleName, getCoreFileName and getType; the other name and path hooks
 * have defaults that can be overridden, and every path below is built from them.
 */
public abstract class SceneFileManager {

    // 数据库游标文件
    private String APM_DATABASE_CURSOR_FILE = "database-cursor";

    /**
     * 附件资料目录
     *
     * @return
     */
    protected String extendsFolderPath() {
        return "extends" + File.separator;
    }

    /**
     * 策略目录
     *
     * @return
     */
    protected String strategyFolderPath() {
        return "strategy" + File.separator;
    }

    /**
     * 模块名称
     *
     * @return
     */
    protected abstract String getModuleName();

    /**
     * 保存核心文件名称
     *
     * @return
     */
    protected abstract String getCoreFileName();

    /**
     * 附件压缩文件名
     *
     * @return
     */
    protected String extendFileName() {
        return "extends.zip";
    }

    /**
     * 文件后缀名
     *
     * @return
     */
    protected String fileFormat() {
        return ".txt";
    }

    /**
     * 获取日志文件名称
     *
     * @return
     */
    protected String getLogcatFileName() {
        return "logcat";
    }

    /**
     * 线程记录名称
     *
     * @return
     */
    protected String getThreadFileName() {
        return "threads";
    }

    /**
     * 当前场景类型
     *
     * @return
     */
    protected abstract QCType getType();

    /**
     * 用户场景允许最大场景数量
     */
    protected int allowUserStrategySize(){
        return 5;
    }

    /**
     * 创建一个新的issue目录
     *
     * @param context
     * @return
     */
    public File createNewIssue(Context context) {
        // The folder is only named here, not created, and its name is the current time in
        // milliseconds, so two calls in the same millisecond give the same folder; saving a file
        // into it through createNewFile makes the folder.
        return new File(getModuleFolder(context), String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 获取当前模块的主目录
     *
     * @param context
     * @return
     */
    public File getModuleFolder(Context context) {
        return new File(getAppCacheFile(context), getModuleName());
    }

    /**
     * 读取目录下核心文件内容
     *
     * @param folder
     * @return
     */
    public String readCoreContent(File folder) {
        // The leading separator does not make the child absolute: File resolves it under folder,
        // e.g. folder/core.txt when getCoreFileName returns "core".
        File file = new File(folder, File.separator + getCoreFileName() + fileFormat());
        // A missing or unreadable file yields an empty string rather than an exception.
        return read2File(file);
    }

    /**
     * 保存当前当前issue核心文件内容
     *
     * @param context
     * @param issueFolder
     * @param content
     * @throws IOException
     */
    public void saveCoreInfo(Context context, String issueFolder, String content) throws IOException {
        // issueFolder is a path string, and any earlier core file there is replaced by an empty
        // one first.
        File file = createNewFile(context, issueFolder, getCoreFileName(), fileFormat());
        // A null file from createNewFile also ends here, because write2File catches the resulting
        // exception and returns false.
        if (!write2File(file, content)) {
            throw new IOException("write core file failed");
        }
    }

    /**
     * 保存该进程的日志文件
     *
     * @param context
     * @param issueFolder
     * @throws IOException
     */
    public void saveLogcat(Context context, String issueFolder) throws IOException {
        // With the default hooks this is issueFolder/extends/logcat.txt, recreated empty so
        // MafLog.saveLogcat starts from a fresh file.
        File logcatFile = createNewFile(context, issueFolder + File.separator + extendsFolderPath(), getLogcatFileName(), fileFormat());
        if (logcatFile == null) {
            throw new IOException("create logcat file failed");
        }
        MafLog.saveLogcat(logcatFile.getAbsolutePath(), 500);
    }

    /**
     * 获取线程标记
     *
     * @param context
     * @param folder
     * @return
     * @throws IOException
     */
    public File createThreadFile(Context context, String folder) throws IOException {
        // Uses the same extends subfolder as the logcat file; returns null instead of throwing
        // when the file cannot be created, since verifyFile catches that IOException itself.
        return createNewFile(context, folder + File.separator + extendsFolderPath(), getThreadFileName(), fileFormat());
    }

    /**
     * 保存当前场景策略文件
     *
     * @param context
     * @param folder
     * @param fileName
     * @param content
     * @param qcType
     * @throws IOException
     */
    protected void saveStrategyFile(Context context, String folder, String fileName, String content, QCType qcType) throws IOException {
        // Only strategies for this manager's own scene type or for QCType.NONE are stored; any
        // other type returns without writing.
        if (qcType != getType() && qcType != QCType.NONE) {
            return;
        }
        // Names are cut before the cursor check below, e.g. a 45-character name keeps its first 30
        // characters.
        if (fileName.length() > 30) {
            fileName = fileName.substring(0, 30);
        }

        // 不处理数据库记录游标文件
        if (!APM_DATABASE_CURSOR_FILE.equals(fileName) && content.length() > 500) {
            // Other strategy content is capped, so an 800-character string keeps its first 500
            // characters, while the database-cursor file keeps its full text.
            content = content.substring(0, 500);
        }

        // The target is folder/extends/strategy/<name>.txt, with File collapsing the doubled
        // separators; an existing file of that name is recreated empty before writing.
        File file = createNewFile(context, folder + File.separator + extendsFolderPath() + File.separator + strategyFolderPath(), fileName, fileFormat());
        write2File(file, content);
    }

    /**
     * 获取目录下的文件列表
     *
     * @param context
     * @return
     */
    public ArrayList<File> getIssueArray(Context context) {
        // Same folder as getModuleFolder; each entry in it is treated as one issue.
        File parentFile = new File(getAppCacheFile(context), getModuleName());

        File[] files = parentFile.listFiles();

        // listFiles gives null when the module folder does not exist yet or cannot be listed, so
        // callers get an empty list instead.
        if (files == null) {
            return new ArrayList<File>();
        }
        // Copied into a new ArrayList so callers can add or remove entries; the order is whatever
        // listFiles returns, which is not sorted.
        return new ArrayList<File>(Arrays.asList(files));
    }

    /**
     * 压缩文件
     *
     * @param issueFolder
     * @return
     */
    public String zipExtends(File issueFolder) throws Exception {
        // Packs the contents of issueFolder/extends into issueFolder/extends.zip; the archive sits
        // beside the source folder, so it is never packed into itself, and its path matches
        // getExtendsZip.
        String sourceFolder = issueFolder.getAbsolutePath() + File.separator + extendsFolderPath();
        String zipFile = issueFolder.getAbsolutePath() + File.separator + extendFileName();
        ZipUtils.zipFiles(sourceFolder, zipFile);
        return zipFile;
    }

    /**
     * 获取压缩文件
     *
     * @param issueFolder
     * @return
     */
    public File getExtendsZip(File issueFolder) {
        return new File(issueFolder, File.separator + extendFileName());
    }

    /**
     * 获取压缩文件
     *
     * @param issueFolder
     * @param mark
     * @return
     */
    public String getExtendsZipX(File issueFolder, String mark) {
        // Builds a zip file name from the folder name's hash, the optional mark and the current
        // time, e.g. a null folder and mark "a" give "a", then the milliseconds, then ".zip". The
        // hash can be negative, so a name may start with a minus sign; nothing is created on disk.
        StringBuffer sb = new StringBuffer();
        if (issueFolder != null) {
            sb.append(issueFolder.getName().hashCode());
        }
        if (!TextUtils.isEmpty(mark)) {
            sb.append(mark);
        }
        sb.append(System.currentTimeMillis()).append(".zip");
        return sb.toString();
    }

    /**
     * 获取APP缓存目录
     *
     * @param context
     * @return
     */
    protected static File getAppCacheFile(Context context) {
        return context.getCacheDir();
    }

    /**
     * 内部创建文件方法
     *
     * @param context
     * @param folder
     * @param fileName
     * @param format
     * @return
     * @throws IOException
     */
    protected static File createNewFile(Context context, String folder, String fileName, String format) throws IOException {
        // An empty or null format adds no extension.
        File file = new File(folder + File.separator + fileName + (TextUtils.isEmpty(format) ? "" : format));
        // Passing true means an existing file is deleted and recreated, so every caller starts
        // from an empty file.
        return verifyFile(file, true);
    }

    /**
     * 确认文件
     *
     * @param file
     * @return 返回有效的文件，若为null，则验证文件有误
     */
    protected static File verifyFile(File file, boolean delete) {
        // The file must have a parent path; missing parent folders are created before the file
        // itself.
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // A file that does not exist yet is created empty, and null is returned when that fails.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else if (delete) {
            // With delete set, an existing file is removed and created again, which empties it;
            // with delete false it is returned unchanged.
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    /**
     * 读取文件
     *
     * @param file
     * @return
     */
    protected static String read2File(File file) {
        // Starts empty, so a failure at any step below returns an empty string rather than null.
        String fileContent = "";
        InputStreamReader inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = new InputStreamReader(new FileInputStream(file), "UTF-8");
            reader = new BufferedReader(inputStream);
            String line;
            // readLine strips line endings and nothing is added back, so a file with lines "a" and
            // "b" reads as "ab".
            while ((line = reader.readLine()) != null) {
                fileContent += line;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both wrappers are closed; the second close reaches an already closed stream and has
            // no further effect.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileContent;
    }

    /**
     * 保存文件
     *
     * @param file
     * @param content
     * @return
     */
    protected static boolean write2File(File file, String content) {
        BufferedWriter writeBuffer = null;
        try {
            // FileOutputStream replaces any earlier content. The data reaches the file when the
            // writer is flushed, before true is returned.
            writeBuffer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
            writeBuffer.write(content);
            writeBuffer.flush();
            return true;
        } catch (Exception e) {
            // Any exception, including one caused by a null file, is printed and the method
            // returns false.
            e.printStackTrace();
        } finally {
            if (writeBuffer != null) {
                try {
                    writeBuffer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 计算文件MD5
     *
     * @param file
     * @return
     */
    public String getFileMD5(File file) {
        // Directories and missing files return null without opening anything.
        if (!file.isFile()) {
            return null;
        }

        MessageDigest digest = null;
        byte buffer[] = new byte[1024];
        int len;
        FileInputStream in = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1 KB blocks and feeds only the bytes actually read to the digest.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Signum 1 keeps the 16 digest bytes positive, and %032x left-pads with zeros, so the
        // result is always 32 lowercase hex digits.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }
}
