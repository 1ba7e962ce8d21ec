/*
 * Stores, for each conversation, a list of inclusive message-id ranges [min, max], kept in the
 * conv_msg_complete table as a JSON string. getRecords parses that string on first use and caches
 * the list in mRecords. addRecord appends a range, merges contained, overlapping or adjacent
 * ranges, and writes the JSON back. The JSON column and the cache change together only through
 * addRecord. findCompleteRecordByMsgId and recordsIsEmpty read through the same lazy cache.
 */
package com.nd.android.coresdk.business.convMsgComplete;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = ConvCompleteRecord.TABLE_NAME)
public class ConvCompleteRecord {
    static final String TAG = "ConvCompleteRecord";
    /**
     * Package-private, so ConvCompleteRecordDbOperator can query this table by COLUMN_ID.
     */
    static final String TABLE_NAME = "conv_msg_complete";
    static final String COLUMN_ID = "conv_id";
    private static final String COLUMN_RECORD = "record";

    @NoAutoIncrement
    @Id
    @NotNull
    @Column(column = COLUMN_ID)
    private String mConversationId;

    /**
     * Persisted form: a JSON array of {"min","max"} objects, or "" when no ranges remain.
     */
    @Column(column = COLUMN_RECORD)
    private String mJsonRecords;
    private List<long []> mRecords;

    public void setConversationId(String convId) {
        mConversationId = convId;
    }

    public String getConversationId() {
        return mConversationId;
    }

    /**
     * Merges first and then serializes. A range whose JSON put fails is left out of the JSON but
     * stays in mRecords.
     */
    private void setRecords(List<long[]> records){
        //对可能重复或连续的n段数据进行检查
       JSONArray jsonArray = new JSONArray();
        mRecords = merageCompleteRecords(records);

         if(! mRecords.isEmpty()){
             JSONObject jsonObject;
             for(long [] ll:mRecords){
                 jsonObject = new JSONObject();
                 try {
                     jsonObject.put("min", ll[0]);
                     jsonObject.put("max", ll[1]);
                     jsonArray.put(jsonObject);
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
             }

             IMLogger.i(TAG,"saveLastCompleteMsgid convId:" + mConversationId + " value:" + jsonArray.toString());
         }

        if(jsonArray.length() > 0) {
            mJsonRecords = jsonArray.toString();
        }else{
            mJsonRecords = "";
        }
    }
    /**
     * The given array is kept by reference, and a later merge may widen it in place.
     */
    public void addRecord(long [] record){
        List<long[]> list = getRecords();
        list.add(record);
        setRecords(list);
    }

    /**
     * Parses at most once per instance. Malformed JSON keeps the ranges read before the error, and
     * a missing "min" or "max" is read as 0 through optLong.
     */
    private List<long []> getRecords(){
        if(mRecords != null){
            return mRecords;
        }

        mRecords = new ArrayList<>();

        if(!TextUtils.isEmpty(mJsonRecords)){
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(mJsonRecords);
                for(int i = 0;i < jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    long range [] = new long[]{jsonObject.optLong("min"),jsonObject.optLong("max")};
                    mRecords.add(range);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return  mRecords;
    }

    /**
     * Example: [[1,10],[11,20]]. With new=[1,10] and old=[11,20], the second test holds (11>=11
     * and 1<11), so old becomes [1,20] and [1,10] is removed, giving [[1,20]].
     */
    private static List<long []> merageCompleteRecords(List<long []> records){
        List<long []> result = new ArrayList<>();
        result.addAll(records);
        for(long [] newRecord:records){
            for(long [] oldRecord:result){
                if(newRecord != oldRecord){
                    // A range inside another is dropped. The break is needed because result is
                    // being iterated while it is modified.
                    if( newRecord[0] >= oldRecord[0] && newRecord[1] <= oldRecord[1]){
                        result.remove(newRecord);
                        break;
                    }else if( (newRecord[1] + 1) >= oldRecord[0] && newRecord[0] < oldRecord[0]){
                        oldRecord[0] = Math.min(newRecord[0],oldRecord[0]);
                        oldRecord[1] = Math.max(newRecord[1],oldRecord[1]);
                        result.remove(newRecord);
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Bounds are inclusive. It returns the first stored array that contains msgId, or null if none
     * does.
     */
    public long [] findCompleteRecordByMsgId(long msgId){
        List<long []> records = getRecords();
        for(long [] range:records){
            if(msgId >= range[0] && msgId <= range[1]){
                return range;
            }
        }

        return null;
    }

    public boolean  recordsIsEmpty(){
        List<long []> records = getRecords();
        return records.isEmpty();
    }
}
