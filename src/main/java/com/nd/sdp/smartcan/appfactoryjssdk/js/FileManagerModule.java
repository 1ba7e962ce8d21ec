/*
 * Exposes a JavaScript module that lets script code read, write, create, copy, move, list, delete,
 * zip and unzip files under a per-component data directory. Each async JsMethod takes the
 * directory root from the context value "data_path", appends caller-supplied relative paths to it,
 * and rejects any joined path that hasParentReference flags. Every method reports its outcome
 * through context.success or context.fail rather than by throwing. compress and decompress
 * delegate to the static zipFile and unZipFile helpers, and delete uses the recursive deleteDir.
 * readPackageTextFile instead resolves a file inside the installed light component's package,
 * found through LightAppFactory.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightComponentList;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdp.filemanager js模块
 *
 */
public class FileManagerModule implements IJsModule{

    /**
     * Chunk size in bytes used by zipFile and unZipFile when streaming file content between
     * streams.
     */
    private static final int BUFFER = 1024;
    private static final String TAG = "FileManager";
    /**
     * Value returned by getEntryName, the name this module reports to the JS bridge.
     */
    public static final String MODULE_NAME = "sdp.filemanager";

    @JsMethod(sync = false)
    public void readFile(INativeContext context, JSONObject params) {
        // Root for all relative paths in this method; it is joined by plain string concatenation,
        // so no separator is inserted and the relative path must supply its own leading slash
        // unless data_path already ends with one.
        String componentPath = (String) context.getValue("data_path");
        String relativePath;
        try {
            // get throws JSONException when "path" is missing, which ends the call with a fail; a
            // non-string value is accepted through its toString form.
            relativePath = params.get("path").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Read Fail: No value for path");
            return;
        }
        String absPath = componentPath + relativePath;
        // The check runs on the joined path, so a reference such as "../" in either data_path or
        // the relative path blocks the read.
        if (hasParentReference(absPath)) {
            context.fail("Read Fail: cannot read parent dir");
            return;
        }
        // Throughout this module a trailing "/" marks a path as a directory, so "docs/" is refused
        // here even before checking the disk.
        if (absPath.endsWith("/")) {
            context.fail("Read Fail: cannot read dir");
            return;
        }

        try {
            File file = new File(absPath);
            if (!file.exists()) {
                context.fail("Read Fail: file not exists");
                return;
            }
            try {
                // readLines strips line terminators and the loop joins lines with no separator, so
                // a file holding "a\nb\n" is returned as "ab".
                List lines = FileUtils.readLines(file);
                String result = "";
                for (int i = 0; i < lines.size(); i++) {
                    result += (String) lines.get(i);
                }
                context.success(result);
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
                context.fail("Read File Error!");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Read File Error!");
        }

    }

    @JsMethod(sync = false)
    public void writeFile(INativeContext context, JSONObject params) {
        String componentPath = (String) context.getValue("data_path");
        String relativePath;
        String outPutInfo;
        try {
            // Both "path" and "content" are required; a missing one fails the whole call before
            // any file is touched.
            relativePath = params.get("path").toString();
            outPutInfo = params.get("content").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Write Fail: No value for path or content");
            return;
        }

        String absPath = componentPath + relativePath;
        if (hasParentReference(absPath)) {
            context.fail("Read Fail: cannot read parent dir");
            return;
        }
        // A trailing "/" means the target is a directory, which cannot be written as a file.
        if (absPath.endsWith("/")) {
            context.fail("Write Fail: cannot write into dir");
            return;
        }

        try {
            File file = new File(absPath);
            Collection content = new ArrayList();
            // The content is wrapped as a single-element collection because writeLines takes a
            // collection of lines.
            content.add(outPutInfo);
            try {
                // With append set to false the file is replaced, and writeLines writes the content
                // followed by a line separator; reading it back with readFile drops that separator
                // along with any embedded newlines.
                FileUtils.writeLines(file, content, false);
                context.success("Write Success");
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
                context.fail("Write Fail: " + e.getMessage());
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Write Fail: " + e.getMessage());
        }

    }

    @JsMethod(sync = false)
    public void create(INativeContext context, JSONObject params) {
        String componentPath = (String) context.getValue("data_path");

        String relativePath;
        try {
            relativePath = params.get("path").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Create Fail: No value for path");
            return;
        }
        String absPath = componentPath + relativePath;
        if (hasParentReference(absPath)) {
            context.fail("Read Fail: cannot read parent dir");
            return;
        }
        try {
            File file = new File(absPath);
            // Any existing path, file or directory, makes the call fail, so create never truncates
            // or reuses an existing entry.
            if (!file.exists()) {
                if (!absPath.endsWith("/")) {
                    // Cuts the path at its last "/" to get the parent chain, e.g. "/d/x/y.txt"
                    // gives "/d/x"; a joined path with no "/" makes lastIndexOf return -1,
                    // substring throws, and the outer catch reports "Create file Fail".
                    String pathChain = absPath.substring(0, absPath.lastIndexOf("/"));
                    File dir = new File(pathChain);
                    // The result of mkdirs is not checked; if the parent still does not exist,
                    // createNewFile throws IOException and the call fails.
                    dir.mkdirs();
                    try {
                        file.createNewFile();
                        context.success("Create file Success");
                    } catch (IOException e) {
                        Logger.e(TAG, e.getMessage());
                        context.fail("Create file Fail");
                    }
                } else {
                    // A path ending in "/" creates the whole directory chain; mkdirs returns false
                    // when nothing could be created.
                    if (file.mkdirs()) {
                        context.success("Create dir Success");
                    } else {
                        context.fail("Create dir Fail");
                    }
                }
            } else {
                context.fail("file/dir already exists");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Create file Fail");
        }
    }

    @JsMethod(sync = false)
    public void copy(INativeContext context, JSONObject params) {

        String componentPath = (String) context.getValue("data_path");

        String relativePathFrom;
        String relativePathTo;
        try {
            relativePathFrom = params.get("from").toString();
            relativePathTo = params.get("to").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Copy Fail: No value for from/to");
            return;
        }
        String from = componentPath + relativePathFrom;
        String to = componentPath + relativePathTo;
        if (hasParentReference(from) || hasParentReference(to)) {
            context.fail("Read Fail: cannot read parent dir");
            return;
        }
        // Only the trailing slashes are compared here, so a source directory given without a
        // trailing "/" passes this check and is handled by the directory branch below.
        if (!to.endsWith("/") && from.endsWith("/")) {
            context.fail("Copy Fail: cannot copy directory to file");
            return;
        }
        try {
            File fromFile = new File(from);
            File toFile = new File(to);
            if (fromFile.exists()) {
                if (fromFile.isFile()) {//from是文件
                    if (!to.endsWith("/")) {//to也是文件
                        try {
                            // File to file: copyFile writes to the exact target path, replacing an
                            // existing file there.
                            FileUtils.copyFile(fromFile, toFile);
                            context.success("Copy Success!");
                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                            context.fail("Copy fail: " + e.getMessage());
                        }
                    } else {//to是目录
                        try {
                            // File into directory: the copy keeps its name, so "a.txt" copied to
                            // "out/" lands at "out/a.txt".
                            FileUtils.copyFileToDirectory(fromFile, toFile);
                            context.success("Copy Success!");
                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                            context.fail("Copy fail: " + e.getMessage());
                        }
                    }
                } else {//from是目录
                    try {
                        // A directory source is placed inside the target as a subdirectory, so
                        // "src/" copied to "dst/" becomes "dst/src".
                        FileUtils.copyDirectoryToDirectory(fromFile, toFile);
                        context.success("Copy Success!");
                    } catch (IOException e) {
                        Logger.e(TAG, e.getMessage());
                        context.fail("Copy fail: " + e.getMessage());
                    }

                }
            } else {
                context.fail("Copy fail: source file/dir not exists");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Copy fail: " + e.getMessage());
        }
    }

    @JsMethod(sync = false)
    public void move(INativeContext context, JSONObject params) {

        String componentPath = (String) context.getValue("data_path");

        String relativePathFrom;
        String relativePathTo;
        try {
            relativePathFrom = params.get("from").toString();
            relativePathTo = params.get("to").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            // Unlike the other methods, move reports failures as JSON strings carrying a code and
            // a message, and success as an empty string.
            context.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
            return;
        }
        String from = componentPath + relativePathFrom;
        String to = componentPath + relativePathTo;
        if (hasParentReference(from) || hasParentReference(to)) {
            context.fail("Read Fail: cannot read parent dir");
            return;
        }
        if (!to.endsWith("/") && from.endsWith("/")) {
            // Same trailing-slash rule as copy: a directory path cannot be moved onto a file path.
            context.fail("{\"MOVE_DIRECTORY_TO_FILE\":\"移动文件失败(目录移到文件)\"}");
            return;
        }
        try {
            File fromFile = new File(from);
            File toFile = new File(to);
            if (fromFile.exists()) {
                if (fromFile.isFile()) {//from是文件
                    if (!to.endsWith("/")) {//to也是文件
                        try {
                            // The target is checked first so an existing file is never replaced;
                            // that case gets its own DESTFILE_EXIST code.
                            if(toFile.exists()){
                                //表示目标文件已存在
                                context.fail("{\"code\":\"DESTFILE_EXIST\", \"message\":\"移动文件到文件，目标文件已存在\"}");
                            }else{
                                FileUtils.moveFile(fromFile, toFile);
                                context.success("");
                            }

                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                            context.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
                        }
                    } else {//to是目录
                        try {
                            // The true flag creates the target directory when it is missing; the
                            // file keeps its name inside it.
                            FileUtils.moveFileToDirectory(fromFile, toFile, true);
                            context.success("");
                        } catch (IOException e) {
                            Logger.e(TAG, e.getMessage());
                            context.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
                        }
                    }
                } else {//from是目录
                    try {
                        // The source directory becomes a subdirectory of the target, which is also
                        // created when missing.
                        FileUtils.moveDirectoryToDirectory(fromFile, toFile, true);
                        context.success("");
                    } catch (IOException e) {
                        Logger.e(TAG, e.getMessage());
                        context.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
                    }
                }
            } else {
                // Raised when the joined source path does not exist on disk.
                context.fail("{\"code\":\"MOVE_SOURCE_NOT_EXIST\", \"message\":\"移动文件失败(源文件/目录不存在)\"}");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail("{\"code\":\"UNKNOW_ERROR\", \"message\":\"未知错误\"}");
        }
    }


    @JsMethod(sync = false)
    public void getFileInfo(INativeContext context, JSONObject params) {

        String componentPath = (String) context.getValue("data_path");

        String relativePath;
        boolean showChileFile;
        try {
            relativePath = params.get("path").toString();
            // Only a value whose string form is exactly "true" enables the child listing; a
            // boolean true passes, while "1" or "TRUE" does not.
            showChileFile = params.get("showChildFile").toString().equals("true");
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            context.fail("GetFileInfo Fail: No value for path/showChildFile");
            return;
        }
        String absPath = componentPath + relativePath;
        if (hasParentReference(absPath)) {
            context.fail("Read Fail: cannot read parent dir");
            return;
        }
        try {
            File file = new File(absPath);
            if (file.exists()) {
                List fileInfo = new ArrayList();
                // The result is always a JSON array of objects with name, path and type, even when
                // it describes a single file.
                JSONArray fileInfoJsonToArray = new JSONArray();
                if (file.isFile()) {
                    JSONObject singleFileJson = new JSONObject();
                    try {
                        singleFileJson.put("name", file.getName());
                        // getPath returns the joined absolute path, not the caller's relative one.
                        singleFileJson.put("path", file.getPath());
                        singleFileJson.put("type", "file");
                    } catch (JSONException e) {
                        context.fail("GetFileInfo Fail: " + e.getMessage());
                        return;
                    }
                    fileInfoJsonToArray.put(singleFileJson);
                    String fileInfoToString = fileInfoJsonToArray.toString();
                    context.success(fileInfoToString);
                } else {
                    // listFiles gives only the direct children, not a recursive listing; if it
                    // returns null, the loop throws and the outer catch reports the failure.
                    File[] listFiles = file.listFiles();
                    if (showChileFile) {
                        for (int i = 0; i < listFiles.length; i++) {
                            JSONObject singleFileJson = new JSONObject();
                            try {
                                singleFileJson.put("name", listFiles[i].getName());
                                singleFileJson.put("path", listFiles[i].getPath());
                                // An entry that is neither a regular file nor a directory gets no
                                // "type" key.
                                if (listFiles[i].isFile()) {
                                    singleFileJson.put("type", "file");
                                }
                                if (listFiles[i].isDirectory()) {
                                    singleFileJson.put("type", "dir");
                                }
                            } catch (JSONException e) {
                                context.fail("GetFileInfo Fail: " + e.getMessage());
                                return;

                            }
                            fileInfoJsonToArray.put(singleFileJson);
                        }
                        String fileInfoToString = fileInfoJsonToArray.toString();
                        context.success(fileInfoToString);
                    } else {
                        // Without showChildFile a directory is described by a single entry for
                        // itself with type "dir".
                        JSONObject singleFileJson = new JSONObject();
                        try {
                            singleFileJson.put("name", file.getName());
                            singleFileJson.put("path", file.getPath());
                            singleFileJson.put("type", "dir");
                        } catch (JSONException e) {
                            context.fail("GetFileInfo Fail: " + e.getMessage());
                            return;
                        }
                        fileInfoJsonToArray.put(singleFileJson);
                        String fileInfoToString = fileInfoJsonToArray.toString();
                        context.success(fileInfoToString);

                    }
                }
            } else {
                context.fail("GetFileInfo Fail: file/dir not exists");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail("GetFileInfo Fail: " + e.getMessage());
        }

    }

    @JsMethod(sync = false)
    public void delete(INativeContext context, JSONObject params) {
        String componentPath = (String) context.getValue("data_path");

        // optString yields an empty string when "path" is absent, so a missing key and an empty
        // value both fail here.
        String relativePath = params.optString("path");
        if (TextUtils.isEmpty(relativePath)){
            context.fail("Delete Fail: No value for path");
            return;
        }

        // Deleting a non-empty directory requires deleteChildFile to be true; it defaults to false
        // when absent.
        boolean deleteChileFile = params.optBoolean("deleteChildFile", false);
        String absPath = componentPath + relativePath;
        if (hasParentReference(absPath)) {
            context.fail("Read Fail: cannot read parent dir");
            return;
        }

        try {
            File file = new File(absPath);
            if (file.exists()) {
                if (file.isFile()) {
                    // For a plain file deleteDir skips the recursion and just calls delete.
                    boolean isSuccess = deleteDir(file);
                    if (isSuccess) {
                        context.success("Delete Success");
                    } else {
                        context.fail("Delete Fail: error during deletion.");
                    }
                } else {
                    // A directory with any entries is refused unless the caller opted into
                    // deleting its children.
                    if ((file.list().length > 0) &&
                            deleteChileFile == false) {
                        context.fail("Delete Fail: can not delete nonempty dir without deleting child file");
                        return;
                    }
                    boolean isSuccess = deleteDir(file);
                    if (isSuccess) {
                        // The data_path root is recreated with mkdir if this deletion removed it,
                        // so later calls still have their root directory.
                        File recreate = new File(componentPath);
                        if (!recreate.exists()) {
                            recreate.mkdir();
                        }
                        context.success("Delete Success !");
                    } else {
                        context.fail("Delete Fail: error during deletion.");
                    }
                }
            } else {
                context.fail("Delete Fail: file/dir not exists");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Delete Fail: " + e.getMessage());
        }

    }

    /**
     * 程序文件删除时  递归删除
     */
    public static boolean deleteDir(File dir) {
        // Deletes depth-first, because File.delete only removes a directory once it is empty.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0, size = children.length; i < size; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                // The first child that fails to delete stops the walk and returns false; children
                // already removed stay deleted.
                if (!success) {
                    Logger.w(TAG, "递归删除文件过程出错-----");
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    /**
     * 压缩文件/目录 到zip
     */
    @JsMethod(sync = false)
    public void compress(INativeContext context, JSONObject params) {
        String componentPath = (String) context.getValue("data_path");

        String relativePathFrom;
        String relativePathTo;
        try {
            relativePathFrom = params.get("from").toString();
            relativePathTo = params.get("to").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Compress Fail: No value for from/to");
            return;
        }
        // The raw relative target is checked, since a trailing "/" would name a directory rather
        // than an archive.
        if (relativePathTo.endsWith("/")) {
            context.fail("Compress Fail: cannot Compress into a dir");
            return;
        }
        String from = componentPath + relativePathFrom;
        String to;
        // ".zip" is appended when absent, so "out/a" becomes "out/a.zip" while "out/a.zip" is kept
        // as is.
        if (relativePathTo.endsWith(".zip")) {
            to = componentPath + relativePathTo;
        } else {
            to = componentPath + relativePathTo + ".zip";
        }

        if (hasParentReference(from) || hasParentReference(to)) {
            context.fail("Read Fail: cannot read parent dir");
            return;
        }

        try {
            File fromFile = new File(from);
            File toFile = new File(to);
            if (fromFile.exists()) {
                // Creates the archive's parent directory when missing, e.g. "/d/out" for
                // "/d/out/a.zip".
                String pathChain = to.substring(0, to.lastIndexOf("/"));
                File dir = new File(pathChain);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                try {
                    // zipFile takes the source first and the archive path second; a source ending
                    // in "/" is zipped as a directory's contents.
                    zipFile(from, to);
                    context.success("Compress Success, " + toFile.getName() + " is generated!");
                } catch (IOException e) {
                    context.fail("Compress Fail: " + e.getMessage());
                }


            } else {
                context.fail("Compress Fail: file/dir not exists");
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Compress Fail: " + e.getMessage());
        }
    }

    @JsMethod(sync = false)
    public void decompress(INativeContext context, JSONObject params) {
        String componentPath = (String) context.getValue("data_path");
        String relativePathFrom;
        String relativePathTo;

        try {
            relativePathFrom = params.get("from").toString();
            relativePathTo = params.get("to").toString();
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Decompress Fail: No value for from/to");
            return;
        }

        // The source must name an archive file, so a trailing "/" is refused.
        if (relativePathFrom.endsWith("/")) {
            context.fail("Decompress Fail: cannot decompress a dir");
            return;
        }
        // The target must end with "/" because unZipFile writes every entry beneath it.
        if (!relativePathTo.endsWith("/")) {
            context.fail("Decompress Fail: cannot decompress into a file");
            return;
        }
        String from = componentPath + relativePathFrom;
        String to = componentPath + relativePathTo;

        if (hasParentReference(from) || hasParentReference(to)) {
            context.fail("Read Fail: cannot read parent dir");
            return;
        }

        try {
            File fromZip = new File(from);
            if (!fromZip.exists()) {
                context.fail("Decompress Fail: file not exists");
                return;
            }
            try {
                // Existing files at the entry paths are overwritten, because each is opened with a
                // plain FileOutputStream.
                unZipFile(from, to);
                context.success("Decompress Success");
            } catch (IOException e) {
                context.fail("Decompress Fail: " + e.getMessage());
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            context.fail("Decompress Fail: " + e.getMessage());
        }
    }

    public static void zipFile(String outputPath, String fileName) throws IOException {
        // An archive name that is empty, contains a parent reference or lacks ".zip" ends the call
        // with only a warning, and no archive is written.
        if (fileName == null || TextUtils.isEmpty(fileName) || hasParentReference(fileName) || !fileName.endsWith(".zip")) {
            Logger.w(TAG, "fileName is invalid");
            return;
        }

        List<File> fileList = new ArrayList<File>();
        // A source ending in "/" collects every file below it, and entry names become relative to
        // that directory.
        if (outputPath.endsWith("/")) {
            fileList = getSubFiles(new File(outputPath));
        } else {
            fileList.add(new File(outputPath));
            // For a single file the base becomes its parent directory, so the entry name is just
            // the file's name.
            outputPath = new File(outputPath).getParent();
        }


        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(fileName));
        try {
            byte[] buffer = new byte[BUFFER];
            for (int i = 0; i < fileList.size(); i++) {
                File file = fileList.get(i);

                // e.g. base "/d/src/" and file "/d/src/a/b.txt" give the entry name "a/b.txt".
                ZipEntry entry = new ZipEntry(getAbsFileName(outputPath, file));
                entry.setSize(file.length());
                entry.setTime(file.lastModified());
                // putNextEntry closes any entry still open, so only the last entry needs the
                // closeEntry after the loop.
                zos.putNextEntry(entry);

                BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
                        file));
                try {
                    while (true) {
                        int readLen = bis.read(buffer, 0, BUFFER);
                        if (readLen == -1) {
                            break;
                        }
                        zos.write(buffer, 0, readLen);
                    }
                } finally {
                    bis.close();
                }
            }
            zos.closeEntry();
        } finally {
            zos.close();
        }
    }

    private static boolean hasParentReference(String path) {
        // Rejects a path containing "../", equal to "..", or ending in "/..", so "a/../b" and
        // "a/.." both count as parent references.
        return path.contains("../") || path.equals("..") || path.endsWith("/..");
    }

    private static String getAbsFileName(String basePath, File file) {
        File parentFile = new File(basePath);
        String relativePath = file.getName();

        // Walks up the parents, prefixing each directory name until it reaches basePath;
        // File.equals compares normalized paths, so a trailing "/" on basePath still matches.
        while (true) {
            file = file.getParentFile();
            if (file == null) {
                break;
            }

            // 当前的文件就是父目录，则中断查询
            if (file.equals(parentFile)) {
                break;
            }
            relativePath = file.getName() + "/" + relativePath;
        }
        return relativePath;
    }

    /**
     * Recursive collection of regular files only; empty directories add no entries to the archive.
     */
    private static List<File> getSubFiles(File dir) {
        List<File> ret = new ArrayList<File>();
        File[] tmp = dir.listFiles();
        for (int i = 0; i < tmp.length; i++) {
            if (tmp[i].isFile()) {
                ret.add(tmp[i]);
            }
            if (tmp[i].isDirectory()) {
                ret.addAll(getSubFiles(tmp[i]));
            }
        }
        return ret;
    }

    public static void unZipFile(String filePath, String saveTo) throws IOException {
        // Opened ZipFile is closed in the outer finally even when an entry fails.
        ZipFile zipFile = new ZipFile(filePath);
        try {
            Enumeration<?> entries = zipFile.entries();
            BufferedOutputStream bos = null;
            InputStream is = null;
            byte[] buf = new byte[BUFFER];
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                if (entry == null) {
                    Logger.w(TAG, "nextElement， entry is null");
                    continue;
                }
                String zeName = entry.getName();
                // Entries whose names contain a parent reference are skipped with a warning, so
                // nothing is written outside saveTo.
                if (hasParentReference(zeName)) {
                    Logger.w(TAG, "当前路径存在漏洞， zeName = " + zeName);
                    continue;
                }
                if (entry.isDirectory()) {
                    File decompressDirFile = new File(saveTo, zeName);
                    if (!decompressDirFile.exists()) {
                        // mkdir creates only one level; file entries below create any missing
                        // parents themselves.
                        decompressDirFile.mkdir();
                    }
                    continue;
                }

                is = zipFile.getInputStream(entry);
                try {
                    File decompressFile = new File(saveTo, zeName);
                    // Parent directories are created before the file is opened, because an archive
                    // may list a file before its directory entries or omit them.
                    if (!decompressFile.getParentFile().exists()) {
                        decompressFile.getParentFile().mkdirs();
                    }
                    bos = new BufferedOutputStream(new FileOutputStream(decompressFile));
                    int readCount = 0;

                    while ((readCount = is.read(buf)) != -1) {
                        bos.write(buf, 0, readCount);
                    }
                } finally {
                    try {
                        if (bos != null) {
                            bos.close();
                            // Reset to null so a later entry's finally block does not close this
                            // stream a second time.
                            bos = null;
                        }
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                    }
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /**
     * 读取本地文件返回
     *
     * @param param   必须包含filename
     */
    @JsMethod(sync = false)
    public void readPackageTextFile(INativeContext context, JSONObject param) {

        // With a null context or params there is nothing to call back, so the method just logs a
        // warning and returns.
        if (context == null || param == null) {
            Logger.w(TAG, "context 为null 或者 param 参数为null!");
            return;
        }

        String componentId = (String) context.getValue("component_id");
        // A component id is required; without it no package can be resolved.
        if (ProtocolUtils.isEmpty(componentId)) {
            Logger.w(TAG, "非h5轻应用，不能读取本地文件!");
            context.fail("非h5轻应用，不能读取本地文件!");
            return;
        }


        String fileName;
        try {
            // getString throws when "filename" is missing, which ends the call with a fail.
            fileName = param.getString("filename");
        } catch (JSONException e) {
            Logger.w(TAG, "param 参数不含fileName:" + e.getMessage());
            context.fail("param 参数不含fileName！");
            return;
        }

        // The same parent-reference rule is applied to the name before it is joined onto the
        // package path.
        if (hasParentReference(fileName)) {
            Logger.w(TAG, "fileName 参数企图扫描sdcard！");
            context.fail("fileName 参数企图扫描sdcard！");
            return;
        }

        String filePath = null;

        LightComponentList lightComponentList = LightAppFactory.getInstance().getLightComponentList();
        // Looks up the cached component entry for this id; a null result leaves filePath null and
        // ends in a fail below.
        LightComponent cacheComponent = lightComponentList.getItem(componentId, 0);
        if (cacheComponent != null) {
            // The package directory comes from Path.getPath using the component's type, location
            // and create time, and the file name is joined with the platform separator.
            filePath = Path.getPath(
                    context.getContext(), componentId, cacheComponent.getType(),
                    cacheComponent.getLocation(), cacheComponent.getCreateTime()) + File.separator + fileName;
        }
        if (filePath == null) {
            Logger.w(TAG, "目标文件不存在！");
            context.fail("目标文件不存在！");
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Logger.w(TAG, "目标文件不存在！");
            context.fail("目标文件不存在！");
            return;
        }
        try {
            // Lines are joined with no separators, as in readFile, so the file's line breaks are
            // dropped.
            List lines = FileUtils.readLines(file);
            String result = "";
            for (int i = 0; i < lines.size(); i++) {
                result += (String) lines.get(i);
            }
            context.success(result);
        } catch (IOException e) {
            Logger.w(TAG, e.getMessage());
            context.fail("读取文件出错!");
        }
    }


    @Override
    public String getEntryName() {
        // Returns MODULE_NAME.
        return MODULE_NAME;
    }
}
