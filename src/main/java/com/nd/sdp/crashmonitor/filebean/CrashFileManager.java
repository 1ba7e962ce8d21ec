/*
 * Manages crash issue directories on disk, building on SceneFileManager for the CRASH type. An
 * issue directory may hold a crash-running file, a crash-static file, a native folder with .dmp
 * dumps and an extends folder. This class writes the static and strategy files, decides which
 * issues are recent or worth uploading, and deletes the issues that have no crash data. It also
 * zips the native and extends folders for upload. A lazily created, synchronized singleton gives
 * shared access.
 */
package com.nd.sdp.crashmonitor.filebean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.utils.SceneFileManager;
import com.nd.apm.utils.ZipUtils;
import com.nd.pluto.apm.extend.strategy.UserStrategy;
import com.nd.pluto.apm.extend.strategy.UserStrategyManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CrashFileManager extends SceneFileManager {

    private static CrashFileManager instance;

    /**
     * Base name of the static-info file; the extension comes from fileFormat().
     */
    private String C_STATIC_FN = "crash-static";

    private CrashFileManager() {
    }

    public synchronized static CrashFileManager getInstance() {
        if (instance == null) {
            instance = new CrashFileManager();
        }
        return instance;
    }

    /**
     * Issue directory names are read as creation millis. When native has entries, the end time is
     * the last-modified time of a .dmp file there, the last match in listing order; otherwise it
     * is that of the crash-running .txt file. A crash counts as recent when it ended less than 30
     * seconds after its issue was created: directory 100000 with a dump modified at 120000 gives
     * 20000 and returns true.
     */
    public boolean hasRecentCrash(Context context, String currentIssueName) {
        ArrayList<File> array = getIssueArray(context);
        for (File file : array) {
            MafLog.log("hasRecentCrash current = " + currentIssueName + "---->" + file.getAbsolutePath());
            String name = file.getName();
            try {
                if (!TextUtils.isEmpty(currentIssueName) && currentIssueName.equals(name)) {
                    continue;
                }
                // A non-numeric directory name throws NumberFormatException here; the catch logs
                // it and the loop moves on to the next issue.
                long millis = Long.parseLong(name);
                long endMillis = 0L;
                File nativeDir = new File(file, "native");

                if (nativeDir.list() != null && nativeDir.list().length > 0) {
                    String[] nameArray = nativeDir.list();
                    for (String fileName : nameArray) {
                        if (fileName.contains(".dmp")) {
                            endMillis = new File(nativeDir, fileName).lastModified();
                        }
                    }
                } else {
                    endMillis = new File(file, getCoreFileName() + ".txt").lastModified();
                }
                String coreName = file.getName();
                long ms = endMillis - millis;
                MafLog.log(coreName + " distance = " + ms);
                // issue 创建后 30 秒内发生的 crash 视为近期 crash
                if (endMillis != 0 && ms < 30000L) {
                    return true;
                }
            } catch (Throwable t) {

                MafLog.error("hasRecentCrash " + t.getMessage());
                t.printStackTrace();

            }
        }
        return false;
    }

    /**
     * Creates the directory for a new issue if it does not exist yet, and returns it.
     */
    public File mkIssue(Context context) {
        File crashPath = createNewIssue(context);
        if (!crashPath.exists()) {
            crashPath.mkdirs();
        }
        MafLog.log(this.getClass().getSimpleName() + " crash mkIssue" + crashPath.getName());
        return crashPath;
    }

    /**
     * Gathers static device data and writes it as JSON. If serialization fails, staticStr stays
     * null and is still passed on to saveStaticInfo.
     */
    public void saveStaticData(Context context, File staticFile) {
        CrashStaticData data = new CrashStaticData(context);
        String staticStr = null;
        try {
            staticStr = new Gson().toJson(data);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            saveStaticInfo(context, staticFile.getAbsolutePath(), staticStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only for the entry named native, and only when that folder exists and is non-empty.
     */
    private boolean isNativeCrash(File file, String fileName){
        if ("native".equals(fileName)){
            File nativeDir = new File(file, fileName);
            if (nativeDir.exists() && nativeDir.list().length > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns every issue except the current one that holds crash data, meaning an entry whose
     * name contains the crash-running name, or a non-empty native folder. Issues without crash
     * data are deleted from disk as a side effect, so calling this also cleans the issue root.
     */
    public ArrayList<File> getUploadIssueArray(Context context, String currentIssueName) {
        ArrayList<File> array = super.getIssueArray(context);
        ArrayList<File> returnValueArray = new ArrayList<>();
        for (File file : array) {
            if (null != file) {

                if (!TextUtils.isEmpty(currentIssueName)) {
                    String fileName = file.getName();
                    if (currentIssueName.equals(fileName)) {
                        continue;
                    }
                }
                boolean isCrash = false;

                String[] strArr = file.list();
                for (String s : strArr) {
                    // && binds tighter than ||, so this reads as (s is non-null and contains the
                    // core name) or s is a native crash folder.
                    if (s != null && s.contains(getCoreFileName()) || isNativeCrash(file, s)) {
                        isCrash = true;
                        break;
                    }
                }
                if (isCrash) {
                    MafLog.log("getUploadIssueArray add issues: " + file.getAbsolutePath());
                    returnValueArray.add(file);
                } else {
                    MafLog.log("getUploadIssueArray remove issues: " + file.getAbsolutePath());
                    deleteFile(file);
                }
            }
        }
        return returnValueArray;
    }

    /**
     * Deletes a file, or a directory tree depth-first. Returns false for null or missing input;
     * otherwise it returns the result of deleting the top entry, which fails if any child could
     * not be removed.
     */
    public boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists() == false) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        File[] files = file.listFiles();
        for (File f : files) {
            deleteFile(f);
        }
        return file.delete();
    }

    @Override
    protected QCType getType() {
        return QCType.CRASH;
    }

    /**
     * 把类型为 crash 的用户策略保存到当前 crash 目录
     *
     * @param context
     * @param curAllowFinalCrashFile
     * @throws IOException
     */
    public void collectStrategyAndSave(Context context, File curAllowFinalCrashFile) throws IOException {
        //数据采集
        UserStrategyManager manager = new UserStrategyManager();
        List<UserStrategy> source = manager.getUserStrategy();
        if (source == null) {
            return;
        }
        // At most allowUserStrategySize() strategies are considered, taken from the front. With a
        // limit of 5 and 8 strategies, only the first 5 are checked, and only those of type CRASH
        // are saved.
        List<UserStrategy> userStrategy = null;
        if (source.size() >= allowUserStrategySize()) {
            userStrategy = source.subList(0, allowUserStrategySize());
        } else {
            userStrategy = source;
        }

        for (UserStrategy strategy : userStrategy) {
            if (strategy.getType() == QCType.CRASH) {
                saveStrategyFile(context, curAllowFinalCrashFile.getAbsolutePath(), strategy.getName(), strategy.getReportExtra(), strategy.getType());
            }
        }
    }

    /**
     * Creates crash-static plus fileFormat() under parentPath and writes content to it;
     * readStaticContent reads the same file back.
     */
    public void saveStaticInfo(Context context, String parentPath, String content) throws IOException {
        File tempFile = createNewFile(context, parentPath, C_STATIC_FN, fileFormat());
        write2File(tempFile, content);
    }

    public String readStaticContent(File crashIssue) {
        return read2File(new File(crashIssue, C_STATIC_FN + fileFormat()));
    }

    /**
     * Both creation times are the files' last-modified values, and 0 when the file is missing.
     */
    public long getCrashCreateMillis(File issueFile) {
        File file = new File(issueFile, getCoreFileName() + fileFormat());
        return file.lastModified();
    }

    public long getStaticCreateMillis(File issueFile) {
        File file = new File(issueFile, C_STATIC_FN + fileFormat());
        return file.lastModified();
    }

    /**
     * Returns null when the extends folder is missing or empty, so callers get no archive instead
     * of an empty one; otherwise the base class zips it.
     */
    @Override
    public String zipExtends(File file) throws Exception {
        //没有用户自定义数据的情况下不打包,设置null
        File extends_ = new File(file, extendsFolderPath());
        if (extends_.exists()) {
            if (extends_.list().length != 0) {
                return super.zipExtends(file);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Zips the native folder into native.zip inside the issue directory, after deleting any
     * earlier archive, and returns its path. Returns null when there is no native data.
     */
    public String zipNative(File parentFile) throws Exception {
        //没有 native 数据的情况下不打包
        File native_ = new File(parentFile, nativeFolderPath());
        if (native_.exists()) {
            if (native_.list().length != 0) {
                File nativeZip = new File(parentFile, nativeFileName());
                if (nativeZip.exists()) {
                    nativeZip.delete();
                }

                ZipUtils.zipFiles(native_.getAbsolutePath(), nativeZip.getAbsolutePath());
                return nativeZip.getAbsolutePath();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }


    public String nativeFolderPath() {
        return "native" + File.separator;
    }

    /**
     * Returns the first file in native whose name contains .dmp, or null when there is none or the
     * folder cannot be listed.
     */
    public File getNativeDmp(File crashRootFile) {
        File dmpFromHanlder = new File(crashRootFile, nativeFolderPath());
        if (dmpFromHanlder.listFiles() != null && dmpFromHanlder.listFiles().length > 0){
            for (File file : dmpFromHanlder.listFiles()) {
                if (file.getName().contains(".dmp")){
                    return file;
                }
            }
        }
        return null;
    }

    /**
     * Only builds the path to native.zip; the file may not exist.
     */
    public File getNativeZip(File crashRootFile){
        return new File(crashRootFile, nativeFileName());
    }

    /**
     * Builds an upload name from the hashCode of the issue name, the app id and the current
     * millis: issue abc, app id x and time 5000 give 96354x5000.zip. A null issue or an empty app
     * id simply drops that part, and a negative hash keeps its minus sign.
     */
    public String getNativeZipX(File crashRootFile,String appId){
        StringBuffer name=new StringBuffer();
        if(crashRootFile!=null){
            name.append(crashRootFile.getName().hashCode());
        }
        if(!TextUtils.isEmpty(appId)){
            name.append(appId);
        }
        name.append(System.currentTimeMillis()).append(".zip");
        return name.toString();
    }

    /**
     * These names tie this manager to the crash files: the core file is crash-running, the module
     * is apm_crash and the native archive is native.zip.
     */
    @Override
    public String getCoreFileName() {
        return "crash-running";
    }

    @Override
    protected String getModuleName() {
        return "apm_crash";
    }

    protected String nativeFileName() {
        return "native.zip";
    }
}
