/*
 * Converts a cell's list of CostDetail entries to and from one JSON text column with Gson, so
 * greenDAO can store the list in a single string field.
 */
package com.nd.sdp.networkmonitor.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CostDetailConvert implements PropertyConverter<List<CostDetail>, String> {
    @Override
    public List<CostDetail> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds CostDetail
        // objects.
        TypeToken<List<CostDetail>> token = new TypeToken<List<CostDetail>>() {
        };
        return new Gson().fromJson(databaseValue, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<CostDetail> entityProperty) {
        // Null and empty lists both become a null column, so an empty list reads back as null.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
