/*
 * DBFlow type converter that saves a list of UserAnswerBody.Attachment in one text column as a
 * JSON array through ConvertUtils, and rebuilds it on load.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class AttachmentListConverter extends TypeConverter<String, List<UserAnswerBody.Attachment>> {

    @Override
    public String getDBValue(List<UserAnswerBody.Attachment> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<UserAnswerBody.Attachment> getModelValue(String data) {
        // A non-null result is an ArrayList of Attachment; empty text gives null, not an empty
        // list.
        return ConvertUtils.getModelListValue(data, UserAnswerBody.Attachment.class);
    }
}
