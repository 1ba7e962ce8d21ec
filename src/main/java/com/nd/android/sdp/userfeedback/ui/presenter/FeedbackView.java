package com.nd.android.sdp.userfeedback.ui.presenter;

import com.nd.android.sdp.userfeedback.sdk.http.Model;
import com.nd.ent.presenter.MVPView;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈页
 */
public interface FeedbackView extends MVPView {

    /**
     * 打开图片选择，结果属于 itemSymbol 标识的条目
     */
    void gotoChooseImage(String itemSymbol);

    /**
     * 服务端的反馈类型
     */
    void setData(List<Model> models);

    /**
     * 本地缓存的反馈类型；message 非空时为取服务端数据失败的原因
     */
    void setDataFromCache(List<Model> models, String message);

    void notifyImageChange(String itemSymbol, ArrayList<String> imagePathList);

    void showLoading(String message, boolean cancelable);

    void hideLoading();

    void submitFail();

    /**
     * 一批图片上传结束（是否全部成功由 UploadImageManager 记录）
     */
    void uploadImageSuccess();

    void submitResult(boolean success, String message);
}
