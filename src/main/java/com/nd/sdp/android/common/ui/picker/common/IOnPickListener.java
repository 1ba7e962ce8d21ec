package com.nd.sdp.android.common.ui.picker.common;

import java.util.List;

/**
 * Called on confirm; both lists follow tab order and skip tabs without a selection.
 */
public interface IOnPickListener<DataModel extends IModel> {
    /**
     * 回调选择的列表名称和数据model

     * @param list    名称列表
     * @param addressModels 数据模型列表
     */
    void onPickResult(List<String> list, List<DataModel> addressModels);
}
