/*
 * Looks up users by remark name in a key-value store where the keyword itself is the key and the
 * value is JSON holding a "uid" array; each nonzero ID becomes a PersonResult.
 */
package com.nd.module_im.search_v2.provider;

import android.text.TextUtils;

import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 备注搜索
 */
public class RemarkSearchProvider implements SearchProvider<PersonResult> {

    @Override
    public List<PersonResult> search(String keyword, int offset, int limit) throws Throwable {
        List<PersonResult> data = null;

        IKvDataProvider kvDataProvider = AppFactory.instance().getIApfData().getDataCenter()
                .getKvProvider("com.nd.sdp.component.remark-name-mo.search.UIDS");
        // Returns null rather than an empty list when the store, the entry or the "uid" array is
        // missing.
        if (kvDataProvider == null) {
            return null;
        }

        String uidStr = kvDataProvider.getString(keyword);

        if (TextUtils.isEmpty(uidStr)) {
            return null;
        }
        data = new ArrayList<>();
        // Malformed JSON throws JSONException, which leaves through the throws clause.
        JSONObject uidArr = new JSONObject(uidStr);
        JSONArray jsonArray = uidArr.optJSONArray("uid");

        if (jsonArray == null) {
            return null;
        }

        int arrLen = jsonArray.length();
        for (int i = 0; i < arrLen; i++) {
            // optLong gives 0 for entries that are not numbers, so they are dropped along with
            // real zeros: {"uid":[1001,"x",0]} yields one result, for 1001.
            long uid = jsonArray.optLong(i);

            if (uid != 0) {
                data.add(PersonResult.fromUid(uid));
            }
        }

        return data;
    }

    @Override
    public List<PersonResult> search(String key, int offset, int count, boolean reverse) throws Throwable {
        return search(key, offset, count);
    }

    @Override
    public boolean supportPage() {
        return false;
    }

}
