/*
 * Asks a server whether a question is supported by sending a synchronous POST to the host plus a
 * path that contains the question ID. post() stores the request's question ID in an instance
 * field, and getResourceUri() reads that field to build the URI, so the field must be set before
 * the URI is built. Every outcome, including errors, comes back as a returned callback object with
 * a code and message rather than as a thrown ResourceException.
 */
package com.nd.sdp.courseware.exercisemaster.maf.dao;

import android.text.TextUtils;

import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCallback;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCode;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckRequest;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckResponse;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 题目校验功能的 DAO 层
 *
 */
public class ExerciseCheckDao extends RestDao<ExerciseCheckRequest> {
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private final String path;
    private final String host;
    /**
     * Question ID of the request being posted; written by post() and read by getResourceUri().
     */
    private String mQuestionID;

    /**
     * 构造方法
     *
     * @param host 服务地址
     */
    public ExerciseCheckDao(String host) {

        // {0} is a MessageFormat placeholder that receives the question ID.
        path = "/mobile_player/support/{0}";
        this.host = host;
    }

    @Override
    protected String getResourceUri() {

        StringBuffer buf = new StringBuffer();
        buf.append(host)
                .append(path);
        // Example: host "h" and ID "q1" give "h/mobile_player/support/q1". A null ID is written as
        // the text null.
        return MessageFormat.format(buf.toString(), mQuestionID);
    }

    public ExerciseCheckCallback post(ExerciseCheckRequest request) {

        ExerciseCheckCallback callback;

        callback = new ExerciseCheckCallback();

        // Preset to the parameter-error code, so a null request returns this result unchanged.
        ExerciseCheckCode error = ExerciseCheckCode.CODE_ERROR_PARAM;
        callback.setErrorCode(error.getCode());
        callback.setMessage(error.getMessage());

        if (request == null) {

            return callback;
        }

        try {

            // Must come before getResourceUri() below, which reads mQuestionID.
            mQuestionID = request.getQuestionID();
            callback.setQuestionID(mQuestionID);

            ClientResource cr;
            cr = new ClientResource(getResourceUri());
            cr.addHeader(HEADER_CONTENT_TYPE, "application/json");
            // Fields are added only when the request carries data; otherwise the POST is sent
            // without fields.
            if (request.getData() != null) {
                cr.addField(request.getData());
            }

            Map<String, Object> options;
            options = new HashMap<String, Object>();
            // Client option set on every check, asking the request library to skip authorization.
            options.put("_maf_no_authorization", true);
            cr.setOptions(options);

            ExerciseCheckResponse responseBody;
            responseBody = cr.post(ExerciseCheckResponse.class);

            ExerciseCheckCode code;
            // A null body maps to CODE_QUESTION_FAIL. Any other body counts as success, and its
            // is_supported flag is copied to the callback.
            if (responseBody == null) {

                code = ExerciseCheckCode.CODE_QUESTION_FAIL;
            } else {

                code = ExerciseCheckCode.CODE_SUCCESS;

                callback.setSupported(responseBody.getIs_supported());
            }
            callback.setErrorCode(code.getCode());
            callback.setMessage(code.getMessage());
        } catch (ResourceException e) {

            ExtraErrorInfo extra;
            extra = e.getExtraErrorInfo();
            // The server's code and message replace the preset only when a non-empty code is
            // present. Otherwise the callback keeps the parameter-error preset, even though the
            // question ID is already set.
            if (extra != null && !TextUtils.isEmpty(extra.getCode())) {

                callback.setErrorCode(extra.getCode());
                callback.setMessage(extra.getMessage());
            }
        }

        return callback;
    }
}
