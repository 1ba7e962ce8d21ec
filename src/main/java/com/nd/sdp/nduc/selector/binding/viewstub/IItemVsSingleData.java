package com.nd.sdp.nduc.selector.binding.viewstub;

/**
 * 单选时底部显示的已选数据
 */
public interface IItemVsSingleData<T> {
    void setData(T data);

    T getData();
}
