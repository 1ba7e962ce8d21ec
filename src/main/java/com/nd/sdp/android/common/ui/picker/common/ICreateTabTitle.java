package com.nd.sdp.android.common.ui.picker.common;

import java.util.List;

/**
 * Supplies tab titles; an empty result from onCreateTabTitle makes AbsPicker use
 * onCreateDefaultTabTitle.
 */
public interface ICreateTabTitle<DataModel extends IModel> {
    /**
     * 创建TableTitle
     *
     * @param position  选项卡的位置, 从0 开始
     * @param dataModel 选择的信息
     * @param datas     选项卡位置对应的数据列表
     * @return
     */
    String onCreateTabTitle(int position, DataModel dataModel, List<DataModel> datas);

    /**
     * 创建默认的TableTitle
     *
     * @param index 选项卡的位置, 从0 开始
     * @return 选项卡标题
     */
    String onCreateDefaultTabTitle(int index);
}
