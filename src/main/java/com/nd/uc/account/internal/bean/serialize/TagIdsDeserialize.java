/*
 * Reads a JSON array of tag ids and flattens it into one comma-terminated string, so [3, 7]
 * becomes "3,7," and an empty array becomes "". The array is bound as a raw List, so elements are
 * appended as whatever Jackson produced, numbers or strings alike.
 */
package com.nd.uc.account.internal.bean.serialize;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.uc.account.internal.util.CollectionsUtil;

import java.io.IOException;
import java.util.List;

public class TagIdsDeserialize extends JsonDeserializer<String> {

    @Override
    public String deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        if(jsonParser == null) return "";

        List<Integer> list = deserializationContext.readValue(jsonParser, List.class);

        StringBuilder sb = new StringBuilder();
        if(!CollectionsUtil.isEmpty(list)) {
            for(Object integer : list) {
                sb.append(integer).append(",");
            }
        }
        return sb.toString();
    }
}
