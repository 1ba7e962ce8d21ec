/*
 * Boolean callback that takes a model; AbsPicker only stores it and returns it.
 */
package com.nd.sdp.android.common.ui.picker.common;

public interface IOnPickRequestListener<DataModel extends IModel> {
    /**
     * 是否请求下一级数据
     * @param dataModel
     */
    boolean onRequestData(DataModel dataModel);
}
