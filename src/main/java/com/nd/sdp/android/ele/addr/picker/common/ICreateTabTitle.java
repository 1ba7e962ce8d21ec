/*
 * Lets callers supply tab titles: a title for a chosen model and a fallback title for an index.
 */
package com.nd.sdp.android.ele.addr.picker.common;

import java.util.List;

public interface ICreateTabTitle<DataModel extends IModel> {
    String onCreateDefaultTabTitle(int forIndex);

    String onCreateTabTitle(int forIndex, DataModel selModel, List<DataModel> dataModelList);
}
