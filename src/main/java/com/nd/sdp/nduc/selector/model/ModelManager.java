/*
 * Lazily creates one AreaModel on first request and forwards onCleared to it when one exists.
 */
package com.nd.sdp.nduc.selector.model;

public class ModelManager {

    private AreaModel mAreaModel;

    public AreaModel getAreaModel() {
        if (mAreaModel == null) {
            mAreaModel = new AreaModel();
        }
        return mAreaModel;
    }

    public void onCleared() {
        if (mAreaModel != null) {
            mAreaModel.onCleared();
        }
    }

}
