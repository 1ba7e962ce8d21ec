/*
 * Reads a JSON object whose items array mixes organizations and nodes, and splits it into a Pair
 * of lists: orgs in first, nodes in second, each in array order. As with the single-item variant,
 * the value must arrive as text that getText() returns in full. Each item's is_org is read with
 * org.json, and the item's own text is then mapped again with JsonUtil.json2pojo.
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrgInfosAndNodeInfosDeserialize extends JsonDeserializer<Pair<List<OrgInternal>, List<NodeInternal>>> {

    @Override
    public Pair<List<OrgInternal>, List<NodeInternal>> deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        if(jsonParser == null) return null;
        try {
            return getPairByString(jsonParser.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Pair<List<OrgInternal>, List<NodeInternal>> getPairByString(String content) throws JSONException {
        if(TextUtils.isEmpty(content)) {
            return null;
        }
        Pair<List<OrgInternal>, List<NodeInternal>> pair = new Pair<>(new ArrayList<OrgInternal>(), new ArrayList<NodeInternal>());
        JSONObject jsonObject = new JSONObject(content);
        JSONArray itemsArray = jsonObject.getJSONArray("items");
        for (int i = 0; i < itemsArray.length(); i++ ){
            JSONObject subJsonObject = itemsArray.getJSONObject(i);
            // Example: items [{is_org:1},{is_org:0},{is_org:7}] gives one org and one node. The
            // third item is dropped, as is any item whose mapping throws.
            if ( 0 == subJsonObject.getInt("is_org") ){
                try {
                    // getString(i) on an object entry returns that object's JSON text, which is
                    // what json2pojo maps.
                    NodeInternal nodeInternal =  JsonUtil.json2pojo(itemsArray.getString(i), NodeInternal.class);
                    pair.second.add(nodeInternal);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }else if ( 1 == subJsonObject.getInt("is_org") ){

                try {
                    OrgInternal orgInternal = JsonUtil.json2pojo(itemsArray.getString(i), OrgInternal.class);
                    pair.first.add(orgInternal);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }


        return pair;
    }

}
