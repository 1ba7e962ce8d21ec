/*
 * Lets the database layer store an ExamAccessRule as a String column: getDBValue delegates to
 * ConvertUtils, and getModelValue parses the stored JSON back with a new ObjectMapper on each
 * call.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.e.train.certification.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.IOException;

public class ExamAccessRuleConverter extends TypeConverter<String, ExamAccessRule> {

    @Override
    public String getDBValue(ExamAccessRule model) {
        return ConvertUtils.getDBValue(model);
    }

    @Override
    public ExamAccessRule getModelValue(String data) {
        ObjectMapper mapper = new ObjectMapper();
        // A parse failure is printed and yields null instead of an exception.
        try {
            return mapper.readValue(data, ExamAccessRule.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
