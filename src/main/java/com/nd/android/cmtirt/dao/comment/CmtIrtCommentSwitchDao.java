/*
 * Turns commenting on or off for an object. It POSTs a parameter map to the comment-setting
 * resource with optional extra headers and returns the server's CommentSwitch.
 */
package com.nd.android.cmtirt.dao.comment;

import android.text.TextUtils;

import com.nd.android.cmtirt.bean.comment.CommentSwitch;
import com.nd.android.cmtirt.common.CmtIrtRequireUrl;
import com.nd.android.cmtirt.dao.comment.bean.CmtIrtPostComment;
import com.nd.android.cmtirt.utils.AdditionUrlHeaderUtil;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;
import java.util.Map;

public class CmtIrtCommentSwitchDao extends RestDao<CmtIrtPostComment> {
    @Override
    protected String getResourceUri() {
        return CmtIrtRequireUrl.COMMENT_SETTING;
    }

    /**
     * POST {comment_setting}
     * 评论开关
     * @param objectId 对象id
     * @param parentObjectId 父对象id，为空时不传
     * @param bizType 命名空间bizType
     * @param commentSwitchFlag 评论开关true或false
     * @return CommentSwitch
     * @throws DaoException
     */
    public CommentSwitch commentSwitch(String objectId, String parentObjectId, String bizType, boolean commentSwitchFlag, String additionUrlHeader) throws DaoException {

        Map<String, Object> params = new HashMap<String, Object>();
        // object_id, biz_type and comment_switch_flag are always sent, even when null or empty.
        params.put("object_id", objectId);

        // parent_object_id is added only when non-empty.
        if (!TextUtils.isEmpty(parentObjectId)) {
            params.put("parent_object_id", parentObjectId);
        }

        params.put("biz_type", bizType);
        params.put("comment_switch_flag", commentSwitchFlag);

        // The map is the request body, sent to the bare resource URI with no path or query
        // additions.
        return post(getResourceUri(), params, null, CommentSwitch.class, AdditionUrlHeaderUtil.getHeaderMap(additionUrlHeader));
    }
}
