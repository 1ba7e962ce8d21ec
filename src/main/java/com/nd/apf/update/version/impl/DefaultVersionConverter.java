/*
 * Parses the JSON body of an update-check response into a DefaultVersionEntity, using a new
 * Jackson ObjectMapper on each call. Unknown JSON properties are ignored rather than failing,
 * times use the device's default time zone, and any parse error is thrown to the caller.
 */
package com.nd.apf.update.version.impl;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.apf.update.version.interfaces.IVersionConverter;
import com.nd.apf.update.version.interfaces.IVersionEntity;

import java.util.TimeZone;

public class DefaultVersionConverter implements IVersionConverter {

    @Override
    public IVersionEntity json2pojo(String responseBody) throws Exception {
        ObjectMapper jsonMapper = new ObjectMapper();
        jsonMapper.setTimeZone(TimeZone.getDefault());
        jsonMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        jsonMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return jsonMapper.readValue(responseBody, DefaultVersionEntity.class);
    }

}
