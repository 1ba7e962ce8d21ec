/*
 * Filters picker items down to those of one media type, returning a new list that keeps the
 * original order.
 */
package com.nd.android.sdp.common.photopicker.utils;

import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;

import java.util.ArrayList;
import java.util.List;

public class PickerDataUtils {
    public static List<IPickerData> selectPickerDataList(ArrayList<IPickerData> datas, MediaType mediaType){
        List<IPickerData> selectDatas = new ArrayList<>();
        // A null type yields an empty list. datas itself must be non-null, because its size is
        // read directly.
        if (null == mediaType){
            return selectDatas;
        }

        for(int i = 0; i < datas.size(); i++){
            IPickerData pickerData = datas.get(i);
            // Types match by getValue(), so distinct MediaType instances with equal values count
            // as the same type.
            if(pickerData.getMediaType().getValue() == mediaType.getValue()){
                selectDatas.add(pickerData);
            }
        }
        return selectDatas;
    }




}
