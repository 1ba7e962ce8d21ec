/*
 * Issues session-scoped account requests: creating a session for this device, refreshing one by
 * id, sending and checking email or SMS codes, and validating or locating the image verification
 * code. The send and validate calls bind a caller-supplied sessionId into a
 * /sessions/${session_id} path, so callers must hold a session id before using them. Each call
 * that sends or checks a code first passes its resource to addSessionInterceptor, which hands it
 * to the session manager. Network failures are logged under TAG and rethrown as NdUcSdkException.
 */
package com.nd.uc.account.internal.net;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.response.auth.Session;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.DeviceInfoUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.Map;

public class SessionApiRepository {

    private static final String TAG = SessionApiRepository.class.getSimpleName();

    /**
     * 获取NdUc的Session
     *
     * @return NdUc的Session
     * @throws NdUcSdkException 异常
     */
    public Session getSession() throws NdUcSdkException {

        // The session is created for this device's UC device id. No session interceptor is
        // attached here, and the catch converts any Exception, not only ResourceException.
        ClientResource resource = new ClientResource("${BaseUrl}/sessions");
        resource.addField("device_id", DeviceInfoUtil.getUcDeviceId());

        try {
            return resource.post(Session.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 刷新Session
     *
     * @param oldSessionId 旧的sessionId
     * @return 新的session
     * @throws NdUcSdkException
     */
    public Session refreshSessionByOldSessionId(String oldSessionId) throws NdUcSdkException {

        // The old id goes only in the path, and no body fields are sent.
        ClientResource resource = new ClientResource("${BaseUrl}/sessions/${session_id}/refresh");
        resource.bindArgument("session_id", oldSessionId);

        try {
            return resource.post(Session.class);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 发送邮箱验证码
     *
     * @param opType         操作类型
     * @param email          邮箱
     * @param identifyCode   图形验证码
     * @param sessionId      NdUc的sessionId
     * @throws NdUcSdkException
     */
    public void sendEmailCode(int opType, String email, String identifyCode, String sessionId) throws NdUcSdkException {

        ClientResource resource = new ClientResource("${BaseUrl}/sessions/${session_id}/actions/send_email_code");
        resource.bindArgument("session_id", sessionId);
        // opType is sent as its decimal string, so 2 becomes "2".
        resource.addField("op_type", String.valueOf(opType));
        resource.addField("email", email);
        // identify_code is left out when null or empty, which makes the image code optional for
        // this request.
        if (!TextUtils.isEmpty(identifyCode)) {
            resource.addField("identify_code", identifyCode);
        }

        // The interceptor is attached before post so that it applies to this request, with true
        // passed as isHandleError.
        this.addSessionInterceptor(resource, true);
        try {
            resource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 发送短信验证码
     *
     * @param opType         操作类型
     * @param mobile         手机
     * @param identifyCode   图形验证码
     * @param sessionId      NdUc的sessionId
     * @param args           参数
     * @throws NdUcSdkException
     */
    public void sendSmsCode(int opType, String mobile, String identifyCode, String sessionId, Map<String, Object> args) throws NdUcSdkException {

        ClientResource resource = new ClientResource("${BaseUrl}/sessions/${session_id}/actions/send_sms_code");
        resource.bindArgument("session_id", sessionId);
        resource.addField("op_type", String.valueOf(opType));
        resource.addField("mobile", mobile);
        // country_code defaults to +86 when args lacks it, and the next line also maps an empty
        // value to +86. For example, {country_code: ""} sends +86 and {country_code: "+1"} sends
        // +1.
        String countryCdoe = ParamUtil.getString(args, "country_code", "+86");
        countryCdoe = TextUtils.isEmpty(countryCdoe) ? "+86" : countryCdoe;
        resource.addField("country_code", countryCdoe);
        if (!TextUtils.isEmpty(identifyCode)) {
            resource.addField("identify_code", identifyCode);
        }

        this.addSessionInterceptor(resource, true);
        try {
            resource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 验证图形验证码是否正确
     *
     * @param idCode    图形验证码
     * @param sessionId NdUc的sessionId
     * @throws NdUcSdkException
     */
    public void validIdentifyCode(String idCode, String sessionId) throws NdUcSdkException {
        ClientResource resource = new ClientResource("${BaseUrl}/sessions/${session_id}/identify_code/actions/valid");
        resource.bindArgument("session_id", sessionId);
        resource.addField("identify_code", idCode);

        this.addSessionInterceptor(resource, true);
        try {
            resource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 获取图形验证的路径
     *
     * @param sessionId NdUc的sessionId
     * @return 图形验证的路径
     */
    public String getIdentifyCodeUri(String sessionId) {

        ClientResource resource = new ClientResource("${BaseUrl}/sessions/${session_id}/identify_code");
        resource.bindArgument("session_id", sessionId);

        // Only the URL is built, with the session id filled in. No request is made, so nothing
        // here throws NdUcSdkException.
        return resource.getURI();
    }

    /**
     * 验证短信是否正确
     *
     * @param mobile    手机
     * @param smsCode   短信
     * @param opType    操作类型
     * @param mapParams 参数
     * @throws NdUcSdkException
     */
    public void checkSmsCode(String mobile, String smsCode, int opType, Map<String, Object> mapParams) throws NdUcSdkException {

        ClientResource resource = new ClientResource("${BaseUrl}/mobile/actions/check_sms_code");
        resource.addField("mobile", mobile);
        resource.addField("sms_code", smsCode);
        resource.addField("op_type", String.valueOf(opType));
        // Unlike sendSmsCode, this relies only on ParamUtil's +86 default, with no separate
        // empty-string check.
        resource.addField("country_code", ParamUtil.getString(mapParams, "country_code", "+86"));
        // is_delete is sent as the text true or false, and is false when mapParams does not set
        // it.
        resource.addField("is_delete", "" + ParamUtil.getBoolean(mapParams, "is_delete", false));

        this.addSessionInterceptor(resource, true);
        try {
            resource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /**
     * 验证邮箱是否正确
     *
     * @param mobile    邮箱
     * @param smsCode   验证码
     * @param opType    操作类型
     * @param mapParams 参数
     * @throws NdUcSdkException 异常
     */
    public void checkEmailCode(String mobile, String smsCode, int opType, Map<String, Object> mapParams) throws NdUcSdkException {

        ClientResource resource = new ClientResource("${BaseUrl}/email/actions/check_email_code");
        // The parameters named mobile and smsCode carry the email address and the email code for
        // this request.
        resource.addField("email", mobile);
        resource.addField("email_code", smsCode);
        resource.addField("op_type", String.valueOf(opType));
        resource.addField("is_delete", "" + ParamUtil.getBoolean(mapParams, "is_delete", false));

        this.addSessionInterceptor(resource, true);
        try {
            resource.post();
        } catch (ResourceException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    private void addSessionInterceptor(ClientResource resource, boolean isHandleError) {
        // The session manager is looked up through NdUcDagger.instance on every call, and
        // isHandleError is passed through unchanged.
        NdUcDagger.instance.getNdUcCmp().getSessionManager().addSessionInterceptorToClientResource(resource, isHandleError);
    }
}
