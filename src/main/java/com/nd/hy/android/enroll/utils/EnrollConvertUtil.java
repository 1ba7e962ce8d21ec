/*
 * Converts area data between loose maps, JSON, model beans and the address picker's tree. A map is
 * serialized through JSONObject and read back by Jackson into EnrollArea or EnrollAreaReport.
 * EnrollArea and AreaInfoVo are copied field by field into AreaItemVo. initAddressModel then
 * builds AddressModel nodes from a flat AreaItemVo list by matching parent ids level by level. A
 * failed conversion gives null rather than throwing.
 */
package com.nd.hy.android.enroll.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.enroll.model.AreaInfoVo;
import com.nd.hy.android.enroll.model.AreaItemVo;
import com.nd.hy.android.enroll.model.EnrollArea;
import com.nd.hy.android.enroll.model.EnrollAreaReport;
import com.nd.sdp.android.ele.addr.picker.addr.AddressModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class EnrollConvertUtil {
    private static final String TAG = "EnrollConvertUtil";

    /**
     * A new ObjectMapper is created on each call. Null or empty input, and any parse or mapping
     * failure, give null; a failure also logs its message.
     */
    public static <T> T  getModelValue(String jsonStr, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        } else {
            ObjectMapper mapper = new ObjectMapper();
            try {
                return mapper.readValue(jsonStr, clazz);
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
            return null;
        }
    }

    /**
     * A null list yields an empty list. Entries that fail to convert are kept as null elements, so
     * the output has the same size as the input.
     */
    public static List<AreaItemVo> map2AreaItemList(List<HashMap> maps){
        List<AreaItemVo> result = new ArrayList<>();
        if(maps!=null){
            for(HashMap map : maps){
                result.add(map2AreaItem(map));
            }
        }
        return result;
    }

    public static AreaItemVo map2AreaItem(HashMap map){
        // The trip through JSONObject and Jackson lets the map's keys bind to EnrollArea's
        // properties, instead of copying each key by hand.
        JSONObject jsonObject = new JSONObject(map);
        return enrollArea2AreaItem(getModelValue(jsonObject.toString(), EnrollArea.class));
    }

    /**
     * All eight fields are copied one to one, and a null input gives null.
     */
    public static AreaItemVo enrollArea2AreaItem(EnrollArea enrollArea){
        if(enrollArea!=null){
            AreaItemVo areaItemVo = new AreaItemVo();
            areaItemVo.setAreaId(enrollArea.getAreaId());
            areaItemVo.setCode(enrollArea.getCode());
            areaItemVo.setDefault(enrollArea.isDefault());
            areaItemVo.setLevelType(enrollArea.getLevelType());
            areaItemVo.setName(enrollArea.getName());
            areaItemVo.setParent(enrollArea.isParent());
            areaItemVo.setPinYin(enrollArea.getPinYin());
            areaItemVo.setParentId(enrollArea.getParentId());
            return areaItemVo;
        }else{
            return null;
        }
    }

    public static EnrollAreaReport map2EnrollAreaReport(HashMap map){
        if(map!=null){
            JSONObject jsonObject = new JSONObject(map);
            return getModelValue(jsonObject.toString(), EnrollAreaReport.class);
        }else{
            return null;
        }
    }

    /**
     * Only five fields are copied, so code, the default flag and the parent flag keep AreaItemVo's
     * defaults.
     */
    public static AreaItemVo areaInfo2AreaItem(AreaInfoVo areaInfoVo ){
        if(areaInfoVo !=null){
            AreaItemVo areaItemVo = new AreaItemVo();
            areaItemVo.setAreaId(areaInfoVo.getAreaId());
            areaItemVo.setLevelType(areaInfoVo.getLevelType());
            areaItemVo.setName(areaInfoVo.getName());
            areaItemVo.setPinYin(areaInfoVo.getPinYin());
            areaItemVo.setParentId(areaInfoVo.getParentId());
            return areaItemVo;
        }else{
            return null;
        }
    }

    /**
     * Children are attached only under a default node. They are taken from the full flat list
     * where parentId equals this node's areaId and the level is exactly one deeper, and each child
     * is built recursively. Because every step must go one level deeper, the recursion cannot loop
     * back to a parent. areaItemVo must not be null. When areaItemVo is a default node,
     * areaItemVos must not be null either.
     */
    public static AddressModel initAddressModel(AreaItemVo areaItemVo, List<AreaItemVo> areaItemVos){
        AddressModel addressModel = areaItem2AddressModel(areaItemVo);
        if(areaItemVo.isDefault()) {
            for(AreaItemVo temp : areaItemVos){
                if(areaItemVo.getAreaId() == temp.getParentId() && areaItemVo.getLevelType()+1 == temp.getLevelType()){
                    addressModel.addChild(initAddressModel(temp, areaItemVos));
                }
            }
            // For these nodes, asynchronous loading stays on only if no children were found in the
            // list. For example, a default level-1 node with matching level-2 entries ends with
            // async off, and without such entries async stays on. Non-default nodes keep the true
            // set in areaItem2AddressModel.
            if(areaItemVo.getAreaId() == 100000 ||
                    areaItemVo.getLevelType() == 1 ||
                    areaItemVo.getLevelType() == 2){
                addressModel.setAsyncData(addressModel.getChildren().isEmpty());
            }
        }

        return addressModel;
    }

    /**
     * The id is the area id as a decimal string. Area id 100000 and levels 1 and 2 are marked for
     * asynchronous child loading. The whole AreaItemVo is stored in the ext Bundle under
     * enroll_area, so it can be read back from a picked node.
     */
    public static AddressModel areaItem2AddressModel(AreaItemVo areaItemVo){
        if(areaItemVo!=null){
            AddressModel addressModel = new AddressModel();
            addressModel.setText(areaItemVo.getName());
            addressModel.setId(areaItemVo.getAreaId()+"");

            if(areaItemVo.getAreaId() == 100000 ||
                    areaItemVo.getLevelType() == 1 ||
                    areaItemVo.getLevelType() == 2){
                addressModel.setAsyncData(true);
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("enroll_area", areaItemVo);
            addressModel.setExt(bundle);

            return addressModel;
        }else{
            return null;
        }
    }
}
