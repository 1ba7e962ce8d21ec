/*
 * Stores a CostTotal as one JSON text column with Gson and reads it back. Unlike the list
 * converters, neither direction checks for null.
 */
package com.nd.sdp.networkmonitor.greendao;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CostTotalConvert implements PropertyConverter<CostTotal, String> {
    @Override
    public CostTotal convertToEntityProperty(String databaseValue) {

        return new Gson().fromJson(databaseValue, CostTotal.class);
    }

    @Override
    public String convertToDatabaseValue(CostTotal entityProperty) {

        return new Gson().toJson(entityProperty);
    }
}
