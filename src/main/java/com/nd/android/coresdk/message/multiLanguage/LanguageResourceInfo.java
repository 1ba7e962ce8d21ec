/*
 * Holds one translated string for a resource id in one language, as a row of the
 * LanguageResourceInfo table. The constructor derives a primary key from the language and the
 * resource id. equals and hashCode compare by that key, so lists of these objects can be
 * de-duplicated by the id column before saving.
 */
package com.nd.android.coresdk.message.multiLanguage;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

@Table(
        name = LanguageResourceInfo.TABLE_NAME,
        execAfterTableCreated = LanguageResourceInfo.TABLE_INDEX
)
public class LanguageResourceInfo {


    public static final String TABLE_NAME = "LanguageResourceInfo";
    /**
     * Runs after the table is created and adds an index on the language column.
     */
    public static final String TABLE_INDEX = "create index index_%s on %s (language)";
    public static final String COLUMN_LANGUAGE = "language";
    public static final String COLUMN_RES_ID = "resId";
    public static final String COLUMN_SRC = "src";
    public static final String COLUMN_ID = "id";



    /**
     * The primary key is supplied by the code, not generated by the database. It stays null unless
     * both language and resId are non-empty.
     */
    @Column(column = COLUMN_ID)
    @NotNull
    @Id
    @NoAutoIncrement
    private String mId = null;

    @Column(column = COLUMN_LANGUAGE)
    @NotNull
    private String mLanguage;

    @Column(column = COLUMN_RES_ID)
    @NotNull
    private String mResId;

    @Column(column = COLUMN_SRC)
    private String mSrc;


    public LanguageResourceInfo() {

    }

    public LanguageResourceInfo(String language, String resId, String src) {
        mLanguage = language;
        mResId = resId;
        mSrc = src;

        if(TextUtils.isEmpty(mLanguage) || TextUtils.isEmpty(mResId)) {
            return;
        }

        // The id is the plain concatenation of the two values, e.g. language "en" and resId "msg1"
        // give "enmsg1".
        mId = mLanguage + mResId;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getResId() {
        return mResId;
    }

    public String getSrc() {
        return mSrc;
    }

    @Override
    public boolean equals(Object o) {
        if(null == o) {
            return false;
        }

        if(!(o instanceof LanguageResourceInfo)) {
            return false;
        }

        String id = ((LanguageResourceInfo) o).mId;
        // An object without an id never equals anything, so list de-duplication keeps such objects
        // apart.
        if(null == id || null == mId) {
            return false;
        }

        return mId.equals(id);
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when there is no id, which matches equals treating
        // id-less objects as distinct.
        if(null == mId) {
            return super.hashCode();
        }

        return mId.hashCode();
    }

    public String getId() {
        return mId;
    }
}
