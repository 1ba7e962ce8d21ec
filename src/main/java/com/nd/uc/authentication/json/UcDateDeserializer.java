/*
 * Converts a JSON date string into a Date for Jackson, using the shared format in
 * UCManagerConstant; LoginResult applies it to its expires_at and server_time fields.
 */
package com.nd.uc.authentication.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.authentication.UCManagerConstant;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

public class UcDateDeserializer extends JsonDeserializer<Date>
{
    private static final String TAG = "UcDateDeserializer";
    @Override
    public Date deserialize(JsonParser jp, DeserializationContext ctxt)
                    throws IOException, JsonProcessingException
    {
        String strDate = jp.getText();
        try
        {
            // getText() is the current token's text, so a string value is parsed as given.
            return (UCManagerConstant.UC_TIME_FORMAT.parse(strDate));
        }
        catch (ParseException e)
        {
            // A text that does not match leaves the property null rather than failing the whole
            // object's deserialization.
            Logger.w(TAG, "deserialize:" + e.getMessage());
            return null;
        }
    }
}
