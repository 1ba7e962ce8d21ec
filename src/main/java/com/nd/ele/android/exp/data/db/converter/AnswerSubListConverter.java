/*
 * DBFlow type converter that saves a list of UserAnswerBody.Sub in one text column as a JSON array
 * through ConvertUtils, and rebuilds it on load.
 */
package com.nd.ele.android.exp.data.db.converter;

import com.nd.ele.android.exp.data.model.UserAnswerBody;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

@com.raizlabs.android.dbflow.annotation.TypeConverter
public class AnswerSubListConverter extends TypeConverter<String, List<UserAnswerBody.Sub>> {

    @Override
    public String getDBValue(List<UserAnswerBody.Sub> model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public List<UserAnswerBody.Sub> getModelValue(String data) {
        // Null or empty text, or text Jackson cannot parse, yields null, not an empty list.
        return ConvertUtils.getModelListValue(data, UserAnswerBody.Sub.class);
    }
}
