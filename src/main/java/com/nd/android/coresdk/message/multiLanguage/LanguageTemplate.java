/*
 * Stores one message template text for a template id and language, as a row of the
 * LanguageTemplate table. The argument constructor rejects empty input and derives the primary key
 * from the template id and the language. equals and hashCode compare only by that key.
 */
package com.nd.android.coresdk.message.multiLanguage;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

@Table(name = LanguageTemplate.TABLE_NAME,
        execAfterTableCreated = LanguageTemplate.TABLE_INDEX)
public class LanguageTemplate {
    public static final String TABLE_NAME = "LanguageTemplate";
    public static final String TABLE_INDEX = "create index index_%s on %s (id)";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TEMPLATE_ID = "template_id";
    public static final String COLUMN_TEMPLATE = "template";
    public static final String COLUMN_LANGUAGE = "language";

    /**
     * The primary key is set by the code, not generated, and only the argument constructor fills
     * it.
     */
    @Column(column = COLUMN_ID)
    @Id
    @NoAutoIncrement
    @NotNull
    private String mId = null;

    @Column(column = COLUMN_TEMPLATE_ID)
    @NotNull
    private String mTemplateId;

    @Column(column = COLUMN_TEMPLATE)
    @NotNull
    private String mTemplate;

    @Column(column = COLUMN_LANGUAGE)
    @NotNull
    private String mLanguage;

    public LanguageTemplate() {
    }

    public LanguageTemplate(String templateId, String template, String language) {

        if(TextUtils.isEmpty(templateId) || TextUtils.isEmpty(template) || TextUtils.isEmpty(language)) {
            // Empty strings are rejected as well as null, since TextUtils.isEmpty covers both.
            throw new IllegalArgumentException("id or template or language can't be null");
        }

        mTemplateId = templateId;
        mTemplate = template;
        mLanguage = language;
        // The parts are joined with an underscore, e.g. template id "t1" and language "en" give
        // "t1_en". The same template in two languages therefore gets two rows.
        mId = mTemplateId + "_" + mLanguage;

    }

    public String getTemplate() {
        return mTemplate;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public String getLanguage() {
        return mLanguage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        LanguageTemplate that = (LanguageTemplate) o;
        // Two objects are equal only when their classes match exactly and their keys match, so a
        // subclass instance never equals this class.
        return mId.equals(that.mId);
    }

    @Override
    public int hashCode() {
        return mId.hashCode();
    }


}
