/*
 * Reads a JSON flag as a Boolean where only the exact text "1" gives true, so 0, 2, "true" or "01"
 * give false. JSON null also gives false through getNullValue, never null.
 */
package com.nd.uc.account.internal.bean.serialize;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class Int2BooleanDeserialize extends JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        if(jsonParser == null) return null;

        return TextUtils.equals("1", jsonParser.getText()) ?  true :  false;
    }

    @Override
    public Boolean getNullValue() {
        return false;
    }
}
