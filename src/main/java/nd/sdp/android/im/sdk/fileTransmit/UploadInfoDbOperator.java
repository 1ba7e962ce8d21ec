/*
 * Static helpers that read and write UploadInfo rows in the database returned by
 * IMDbUtils.createDefaultIM. Each method checks its arguments first. Empty arguments, an
 * unavailable database or a DbException (printed, then swallowed) lead to an empty list, null or
 * false instead of an exception. The lookups filter by upload id and order by the time column, and
 * the single-row lookups return the first row in that order.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class UploadInfoDbOperator {
    /**
     * A row counts as unfinished when its dentry id is empty. Rows that have a dentry id are left
     * out, and the time order is kept.
     */
    public static List<UploadInfo> getUnfinishedUploadInfoList(String uploadId) {
        List<UploadInfo> result = new ArrayList<>();
        if (TextUtils.isEmpty(uploadId)){
            return result;
        }
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return result;
        }
        Selector selector = Selector.from(UploadInfo.class).where(UploadInfo.COLUMN_UPLOAD_ID,"=",uploadId).orderBy(UploadInfo.COLUMN_TIME);
        List<UploadInfo> infoList = null;
        try {
            infoList = db.findAll(selector, UploadInfo.TABLE_NAME);
            if (infoList != null){
                for (UploadInfo uploadInfo : infoList){
                    if (TextUtils.isEmpty(uploadInfo.getDentryId())){
                        // Only the returned object is reset, so callers restart progress from
                        // zero. The stored row keeps its old value until it is saved again.
                        uploadInfo.setNow(0);
                        result.add(uploadInfo);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static boolean saveOrUpdate(UploadInfo info) {
        // Upload id and md5 together form the primary key. getMD5 falls back to deriving md5 from
        // mId, so a record loaded from the database passes this check as long as its id holds a
        // value.
        if (info == null || TextUtils.isEmpty(info.getUploadId())|| TextUtils.isEmpty(info.getMD5())){
            return false;
        }
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return false;
        }
        try {
            db.saveOrUpdate(info, UploadInfo.TABLE_NAME);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Only a null info is rejected. Whether a database row matches is left to DbUtils.delete.
     */
    public static boolean delete(UploadInfo info) {
        if (info == null) {
            return false;
        }
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return false;
        }
        try {
            db.delete(info, UploadInfo.TABLE_NAME);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the first row in time order whose upload id and local path both match, or null if
     * there is none.
     */
    public static UploadInfo getUploadInfoByPath(String uploadId, String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(uploadId)){
            return null;
        }
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return null;
        }
        Selector selector = Selector.from(UploadInfo.class).where(UploadInfo.COLUMN_UPLOAD_ID,"=",uploadId)
                .and(UploadInfo.COLUMN_PATH,"=",path)
                .orderBy(UploadInfo.COLUMN_TIME);
        try {
            return (UploadInfo) db.findFirst(selector,UploadInfo.TABLE_NAME);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static UploadInfo getUploadInfoByDentry(String uploadId, String dentryId) {
        if (TextUtils.isEmpty(dentryId) || TextUtils.isEmpty(uploadId)){
            return null;
        }
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return null;
        }
        // The literal "dentryId" is the same text as COLUMN_DENTRY_ID.
        Selector selector = Selector.from(UploadInfo.class).where(UploadInfo.COLUMN_UPLOAD_ID,"=",uploadId)
                .and("dentryId","=",dentryId)
                .orderBy(UploadInfo.COLUMN_TIME);
        try {
            return (UploadInfo) db.findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static UploadInfo getUploadInfoByMD5(String uploadId,String md5) {
        if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(uploadId)){
            return null;
        }
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return null;
        }

        // The md5 column holds the composite id, so the query compares against md5_uploadId, for
        // example "abc_u1", rather than the bare md5.
        final String md5Id = UploadInfo.getId(md5, uploadId);

        Selector selector = Selector.from(UploadInfo.class).where(UploadInfo.COLUMN_UPLOAD_ID,"=",uploadId)
                .and(UploadInfo.COLUMN_MD5,"=",md5Id)
                .orderBy(UploadInfo.COLUMN_TIME);
        try {
            return (UploadInfo) db.findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean deleteAllUploadInfo(String uploadId) {
        if (TextUtils.isEmpty(uploadId)){
            return false;
        }
        DbUtils db = IMDbUtils.createDefaultIM();
        if (db == null) {
            return false;
        }
        try {
            // Removes every row of this upload id in one call; "uploadId" is the same text as
            // COLUMN_UPLOAD_ID.
            db.delete(UploadInfo.class, WhereBuilder.b("uploadId","=",uploadId));
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }
}
