/*
 * Holds an action made of a code, a message and rule parameters, and converts it to and from a
 * string for database columns through ConvertUtils.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

public class CourseAction {
    public static final String CODE_REDIRECT = "redirect";
    public static final String CODE_PROMPT = "prompt";

    public String code;
    public String message;
    public ActionRuleParam params;

    public boolean isRedirect() {
        // The comparison ignores case, so "Redirect" also counts; a null code gives false.
        return CODE_REDIRECT.equalsIgnoreCase(code);

    }

    public static class CourseActionConverter extends TypeConverter<String, CourseAction> {

        @Override
        public  String getDBValue(CourseAction model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public CourseAction getModelValue(String data) {
            return ConvertUtils.getModelValue(data, CourseAction.class);
        }

    }
}
