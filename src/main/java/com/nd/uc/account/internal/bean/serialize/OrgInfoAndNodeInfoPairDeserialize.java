/*
 * Reads one JSON object that is either an organization or a node, chosen by its is_org field. It
 * returns a Pair with the org in first or the node in second, and null in the other slot. The text
 * is parsed once with org.json to read is_org, then mapped again to the chosen type through
 * JsonUtil.json2pojo. getText() returns the whole object only when the field arrives as a JSON
 * string holding the serialized object.
 */
package com.nd.uc.account.internal.bean.serialize;

import android.text.TextUtils;
import android.util.Pair;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class OrgInfoAndNodeInfoPairDeserialize extends JsonDeserializer<Pair<OrgInternal, NodeInternal>> {
    @Override
    public Pair<OrgInternal, NodeInternal> deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        if(jsonParser == null) return null;

        try {
            return getPairByString(jsonParser.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Pair<OrgInternal, NodeInternal> getPairByString(String content) throws JSONException {
        if(TextUtils.isEmpty(content)) {
            return null;
        }

        OrgInternal orgInternal = null;
        NodeInternal nodeInternal = null;

        JSONObject jsonContent = new JSONObject(content);
        // An is_org value other than 0 or 1 matches neither branch and yields a Pair of two nulls
        // rather than null; a mapping failure leaves its slot null the same way.
        if(0 == jsonContent.getInt("is_org")) {
            try {
                nodeInternal = JsonUtil.json2pojo(content, NodeInternal.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if(1 == jsonContent.getInt("is_org")) {
            try {
                orgInternal = JsonUtil.json2pojo(content, OrgInternal.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return Pair.create(orgInternal, nodeInternal);
    }
}
