/*
 * Opens the current user's group database in WAL mode and caches it in a singleton. The file name
 * is the prefix plus GroupCore.getCurrentUri(). Before the first open, an older contact database
 * file for the same uri is copied into the new name; a config flag makes this happen only once.
 * createDbUtil uses a volatile field with double-checked locking. Schema upgrades are handed to
 * every IGroupDbUpdateListener found through the service loader, one call per version step.
 * destroy closes and clears the cached handle, so the next createDbUtil opens a new one and
 * rebuilds the name from the current uri.
 */
package nd.sdp.android.im.reconstruct;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.model.GroupConfig;

/**
 * 处理数据库用的类
 */
public class GroupDbUtils {
    private static final String TAG = "GroupDbUtils";
    /**
     * Created eagerly at class load; getInstance always returns this one object.
     */
    private static GroupDbUtils mGroupDbUtils = new GroupDbUtils();
    private static final String DB_NAME = "im_group_";
    /**
     * Passed to createWAL as the target version; raising it makes an existing database go through
     * onUpgrade.
     */
    private static final int DB_VERSION = 10;

    /**
     * Serves both as the config key for the migration flag and as the monitor that createDbUtil
     * synchronizes on.
     */
    private static final String KEY_MIGRATE = "KEY_MIGRATE";
    /**
     * Volatile so the unlocked fast-path read in createDbUtil sees a fully built instance
     * published by another thread.
     */
    private volatile DbUtils mDbUtils;

    public static GroupDbUtils getInstance() {
        return mGroupDbUtils;
    }

    public DbUtils createDbUtil(Context context) {
        if (mDbUtils != null) {
            return mDbUtils;
        }

        GroupCoreUtils.checkMainThread();
        synchronized (KEY_MIGRATE) {
            // Checked again under the lock because another thread may have finished creation while
            // this one waited.
            if (mDbUtils != null) {
                return mDbUtils;
            }
            // Migration runs before createWAL so that a copied file is opened instead of a fresh
            // empty one being created. The flag is saved even when dataMigrate copied nothing, so
            // later calls never retry.
            if (!GroupConfig.getInstance().getBoolean(KEY_MIGRATE)) {
                LogProxy.d(TAG, "migrate group db");
                dataMigrate(context);
                GroupConfig.getInstance().saveBoolean(KEY_MIGRATE, true);
            }
            LogProxy.d(TAG, "create group db");
            DbUtils dbUtils = DbUtils.createWAL(context, DB_NAME + GroupCore.getCurrentUri(), DB_VERSION, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    LogProxy.w(TAG, "onUpgrade old:" + oldVersion + " new:" + newVersion);
                    List<IGroupDbUpdateListener> listeners = ServiceLoaderUtils.getFromServiceLoader(IGroupDbUpdateListener.class);
                    // Each listener is called once per version step, e.g. old 7 and new 10 gives i
                    // = 7, 8, 9. The third argument is always DB_VERSION rather than newVersion.
                    for (int i = oldVersion; i < newVersion; i++) {
                        for (IGroupDbUpdateListener item : listeners) {
                            item.onUpgrade(db, i, DB_VERSION);
                        }

                    }
                }
            });
            dbUtils.configAllowTransaction(true);
            mDbUtils = dbUtils;
        }
        return mDbUtils;
    }

    /**
     * Does nothing if the new file already exists or the old file is missing, so existing data in
     * the new file is never overwritten. The old name puts the uri after the ".db" suffix.
     */
    private static void dataMigrate(Context context) {
        String uri = GroupCore.getCurrentUri();
        String newFileName = DB_NAME + uri + ".db";
        File newFile = context.getDatabasePath(newFileName);
        if (newFile.exists()) { //新的数据已经存在了
            return;
        }
        //否则数据迁移
        String oldFileName = "_contact.db" + uri;
        File oldFile = context.getDatabasePath(oldFileName);
        if (!oldFile.exists()) {//老的数据不存在
            return;
        }
        long startTime = System.currentTimeMillis();
        copyFile(oldFile, newFile);
        long endTime = System.currentTimeMillis();
        long used = endTime - startTime;
        LogProxy.w(TAG, "dataMigrate used:" + used + ",file size = " + oldFile.length());
    }

    /**
     * Returns quietly if the source is missing, not a regular file or unreadable. Any existing
     * target is deleted first, and a target left half-written by an exception is deleted in the
     * catch block.
     */
    private static void copyFile(File file, File newFile) {
        if (!file.exists()) {
            return;
        }
        if (!file.isFile()) {
            return;
        }
        if (!file.canRead()) {
            return;
        }
        if (!newFile.getParentFile().exists()) {
            newFile.getParentFile().mkdirs();
        }
        if (newFile.exists()) {
            newFile.delete();
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(file);
            fos = new FileOutputStream(newFile);
            byte[] buf = new byte[1024];
            int len = -1;
            // read returns -1 at end of file, which ends the loop; data is copied in 1 KB chunks.
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            fis.close();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            newFile.delete();
        } finally {
            // Closes whichever streams were opened when an exception skipped the closes inside the
            // try block.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * After this call, mDbUtils is null and the next createDbUtil reopens the database.
     */
    public void destroy() {
        if (mDbUtils != null) {
            mDbUtils.close();
            mDbUtils = null;
        }
    }
}
