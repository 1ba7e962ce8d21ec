package com.nd.sdp.android.ele.addr.picker.common;

import java.util.List;

/**
 * Told when the user confirms a pick: the texts of the picked units from the first level down, and the units.
 */
public interface IOnPickListener<DataModel extends IModel> {

    void onPickResult(List<String> textList, List<DataModel> dataModelList);
}
