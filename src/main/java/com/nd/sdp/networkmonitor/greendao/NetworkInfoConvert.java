/*
 * Converts a cell's list of OperatorInfo entries to and from one JSON text column with Gson, for
 * storage by greenDAO.
 */
package com.nd.sdp.networkmonitor.greendao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class NetworkInfoConvert implements PropertyConverter<List<OperatorInfo>, String> {
    @Override
    public List<OperatorInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds OperatorInfo
        // objects.
        TypeToken<List<OperatorInfo>> token = new TypeToken<List<OperatorInfo>>() {
        };
        return new Gson().fromJson(databaseValue, token.getType());
    }

    @Override
    public String convertToDatabaseValue(List<OperatorInfo> entityProperty) {
        // Null and empty lists both become a null column, so an empty list reads back as null.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
