/*
 * A persisted record of one file upload, grouped by upload id and stored in table UploadInfo, with
 * an index on uploadId created after the table. The primary key mId is md5 + "_" + uploadId and is
 * stored in the md5 column. mMd5 itself is not stored; after a load, getMD5 rebuilds it from mId.
 * Progress counters, the local path and the dentry id recorded on success are set through plain
 * setters. Equality and hash depend only on mId.
 */
package nd.sdp.android.im.sdk.fileTransmit;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;

@Table(name = UploadInfo.TABLE_NAME, execAfterTableCreated = UploadInfo.INDEX_SQL)
public class UploadInfo implements IUploadInfo {
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_DENTRY_ID = "dentryId";
    public static final String COLUMN_MD5 = "md5";
    public static final String COLUMN_NOW = "now";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_TOTAL = "total";
    public static final String COLUMN_UPLOAD_ID = "uploadId";

    public static final String TABLE_NAME = "UploadInfo";
    /**
     * The SQL keeps two %s placeholders. The index is on uploadId, the column that
     * UploadInfoDbOperator's queries filter on.
     */
    public static final String INDEX_SQL = "create index index_%s on %s (" + UploadInfo.COLUMN_UPLOAD_ID + ")";


    @Column(column = COLUMN_PATH)
    private String mPath;

    @Column(column = COLUMN_DENTRY_ID)
    private String mDentryId;


    @Column(column = COLUMN_NOW)
    private long mNow;

    @Column(column = COLUMN_TIME)
    private long mTime;


    @Column(column = COLUMN_TOTAL)
    private long mTotal;

    /**
     * Not persisted, so a record loaded from the database starts as false.
     */
    @Transient
    private boolean mIsUploading;


    /**
     * 上传任务 Id
     */
    @Column(column = COLUMN_UPLOAD_ID)
    private String mUploadId = "";

    /**
     * Not persisted; set by the two-argument constructor or derived lazily by getMD5.
     */
    @Transient
    private String mMd5;

    /**
     * 文件MD5值  算法： mMD5_mUploadId
     */
    @Column(column = COLUMN_MD5)
    @Id
    @NoAutoIncrement
    private String mId = "";

    /**
     * Takes the text before the first underscore of mId. For example, mId "abc_u1" gives index 3
     * and the result "abc". With no underscore, the whole mId is used. With the default empty mId
     * the result stays empty, so the derivation is repeated on each call.
     */
    public String getMD5() {
        if (TextUtils.isEmpty(mMd5)) {
            int index = mId.indexOf("_");
            if (index >= 0) {
                mMd5 = mId.substring(0, index);
            } else {
                mMd5 = mId;
            }
        }
        return mMd5;
    }

    public UploadInfo() {
    }

    /**
     * Stores md5 directly, so getMD5 returns it without splitting the id.
     */
    public UploadInfo(String uploadId, String md5) {
        mUploadId = uploadId;
        mMd5 = md5;
        mId = getId(md5, uploadId);
    }

    /**
     * For example, md5 "abc" and uploadId "u1" give "abc_u1". String concatenation turns a null
     * part into the text "null".
     */
    public static String getId(String md5, String uploadId) {
        return md5 + "_" + uploadId;
    }


    public String getPath() {
        return mPath;
    }

    public String getDentryId() {
        return mDentryId;
    }

    public long getNow() {
        return mNow;
    }

    public long getTotal() {
        return mTotal;
    }

    /**
     * Success depends only on a non-empty dentry id, not on now reaching total.
     */
    public boolean isUploadSuccess() {
        return !TextUtils.isEmpty(mDentryId);
    }


    public void setPath(String path) {
        mPath = path;
    }

    public void setTotal(long total) {
        mTotal = total;
    }

    public void setNow(long now) {
        mNow = now;
    }


    public void setDentryId(String dentryId) {
        mDentryId = dentryId;
    }


    public void setTime(long time) {
        mTime = time;
    }

    /**
     * 进度 ：百分数
     */
    public int getProgress() {
        // For example, now 512 and total 2048 give 0.25 × 100 = 25. The cast truncates, so 1999 of
        // 2000 gives 99. A total of zero or below returns 0 and avoids dividing by zero.
        if (mTotal > 0) {
            return (int) ((mNow / (mTotal * 1.0f)) * 100);
        } else {
            return 0;
        }
    }

    boolean isUploading() {
        return mIsUploading;
    }


    public void setIsUploading(boolean isUploading) {
        mIsUploading = isUploading;
    }


    @Override
    public String toString() {
        return "[UploadInfo:" + mId + ",path=" + mPath
                + ",dentryId=" + mDentryId
                + ",md5=" + mMd5 + ",now="
                + mNow + ",time="
                + mTime + ",total=" + mTotal + ",uploadId=" + mUploadId + "]";
    }

    public String getUploadId() {
        return mUploadId;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UploadInfo)){
            return false;
        }
        UploadInfo otherInfo = (UploadInfo) o;
            // Compares only the composite id, so two records for the same md5 and upload id are
            // equal whatever their path or progress.
            return mId.equals(otherInfo.mId);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }
}
