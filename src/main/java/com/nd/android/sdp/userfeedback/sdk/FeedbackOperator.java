package com.nd.android.sdp.userfeedback.sdk;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.cshelper.TokenRequestEntity;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

/**
 * 意见反馈的数据操作：反馈类型（显示模型）、提交、上传凭证
 */
public interface FeedbackOperator {

    /**
     * 从服务端取反馈类型并缓存到本地
     *
     * @param pPostId      反馈表单（组织名）
     * @param pUserSpaceId 用户所在组织
     * @return 反馈类型（{@link com.nd.android.sdp.userfeedback.sdk.http.Model}）
     */
    List getModels_net(String pPostId, String pUserSpaceId) throws DaoException, SQLException, IOException;

    /**
     * @return 本地缓存的反馈类型，没有缓存时为空列表
     */
    List getModels_local(String pPostId, String pUserSpaceId) throws SQLException, IOException;

    String getCurrentUserOrgId();

    String getOrgName();

    /**
     * @return 设备与应用版本信息，随反馈提交
     */
    String getAppInfo();

    void submit(List<DisplayModel> pDisplayModels, String pPostId, String pDescribe, String pContract) throws DaoException;

    /**
     * @return 上传图片用的内容服务凭证
     */
    String getToken(TokenRequestEntity pTokenRequestEntity) throws DaoException;
}
