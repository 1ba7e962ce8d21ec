/*
 * Turns a DaoException into a message for the user and can show it as a short Toast. The
 * five-argument getDaoErrorMsg whose boolean comes before the callback does the work. It starts
 * from the caller's default or a generic unknown-error string. When the exception carries an extra
 * error code, an IGetSpecialCode callback can suppress the message, take the server's text for
 * codes with a matching suffix, or rewrite a code prefix before the code is looked up as a string
 * resource name. Without extra info, a few connector status codes map to fixed network messages.
 * The other overloads fill in defaults, and each toast method shows only a non-empty result.
 */
package utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.commonResource.R;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;
import java.util.Set;

/**
 * 从 Exception 中获取相应的错误信息,如果 ErrorInfo 为空,则返回 oStatus 中当中真正的错误信息
 *
 */
public class SocialErrorMsgHelper {

    /**
     * Per-caller rules for the code lookup. One lookup calls each getter twice, once for the null
     * check and once for the value, so each getter is expected to return the same result on both
     * calls.
     */
    public interface IGetSpecialCode{
        /**
         * 需要忽略（返回空提示语）的 error code
         * @return
         */
        Set<String> getIgnoreCodes();

        /**
         * 需要直接返回接口提供的错误信息的 error code
         * @return
         */
        String[] getUseServerMsgCodes();

        /**
         * 替换 error code 的前缀
         * @return key 旧的error code前缀 value 新的error code前缀 例如: src/LOGIN _ERROR 用 Auth/LOGIN _ERROR 替换, 只要 Map{"src","Auth"}
         */
        Map<String, String> getReplacePrefixCodes();
    }

    /**
     * If pUseServerMsgFlag is true and the caller gave no server-message code list (null callback
     * or null array), this wraps the callback. The wrapper adds the suffix "/OUT_OF_SERVICE" and
     * forwards ignore and prefix rules to the caller, or returns null for them. For example, code
     * "src/OUT_OF_SERVICE" then yields the server's own message. In every other case the callback
     * is passed on unchanged. The detail-code flag is always true here.
     */
    public static String getDaoErrorMsg(Context pContext, DaoException e, String pDefaultMsg, IGetSpecialCode pGetSpecialCode, boolean pUseServerMsgFlag){
        IGetSpecialCode tSpecialCode;
        if(pUseServerMsgFlag && (pGetSpecialCode == null || pGetSpecialCode != null && pGetSpecialCode.getUseServerMsgCodes() == null)){
            tSpecialCode = new IGetSpecialCode() {
                @Override
                public Set<String> getIgnoreCodes() {
                    if(pGetSpecialCode != null)
                        return pGetSpecialCode.getIgnoreCodes();
                    return null;
                }

                @Override
                public String[] getUseServerMsgCodes() {
                    return new String[]{"/OUT_OF_SERVICE"};
                }

                @Override
                public Map<String, String> getReplacePrefixCodes() {
                    if(pGetSpecialCode != null)
                        return pGetSpecialCode.getReplacePrefixCodes();
                    return null;
                }
            };
        }
        else {
            tSpecialCode = pGetSpecialCode;
        }
        return getDaoErrorMsg(pContext, e, pDefaultMsg, true, tSpecialCode);
    }

    public static String getDaoErrorMsg(Context pContext, DaoException e, IGetSpecialCode pIGetSpecialCode){
        return getDaoErrorMsg(pContext, e, "", pIGetSpecialCode, true);
    }

    /**
     * An empty default means the unknown-error resource becomes the base message. A null callback
     * with the flag set to true still gets the out-of-service fallback.
     */
    public static String getDaoErrorMsg(Context pContext, DaoException e){
        return getDaoErrorMsg(pContext, e, "", null, true);
    }

    public static String getDaoErrorMsg(Context pContext, DaoException e, String pDefaultMsg){
        return getDaoErrorMsg(pContext, e, pDefaultMsg, null, true);
    }

    /**
     *
     * @param pContext
     * @param e
     * @param pDefaultMsg
     * @param pIGetSpecialCode
     *@param pShowDetailCodeFlag true 如果找不到相应的错误提示语，将相应 error code 就接到提示语的后面
     */
    public static String getDaoErrorMsg(Context pContext, DaoException e, String pDefaultMsg, boolean pShowDetailCodeFlag, IGetSpecialCode pIGetSpecialCode){
        // Without a context no resource can be read, so the default is returned as given, even
        // when it is empty.
        if(pContext == null || e == null){
            return pDefaultMsg;
        }

        ExtraErrorInfo tExtraErrorInfo = e.getExtraErrorInfo();
        String tMessage = pDefaultMsg;
        // This base is kept for unmapped status codes and gets the raw code appended when no
        // resource matches.
        if(TextUtils.isEmpty(tMessage)) {
            tMessage = pContext.getString(R.string.social_common_unknown_err);
        }

        if(tExtraErrorInfo != null)  {
            String tCode = tExtraErrorInfo.getCode();
            if(!TextUtils.isEmpty(tCode)){
                // An ignored code gives "", which every toast method treats as "show nothing".
                if(pIGetSpecialCode != null &&
                        pIGetSpecialCode.getIgnoreCodes() != null &&
                        pIGetSpecialCode.getIgnoreCodes().contains(tCode)){
                    return "";
                }
                boolean useServerMsgFlag = false;
                // Each server-message entry is matched against the end of the code, and the first
                // match wins. Its message replaces the base, and the resource lookup is skipped.
                if(pIGetSpecialCode != null && pIGetSpecialCode.getUseServerMsgCodes() != null){
                    for(String useServerMsgCode : pIGetSpecialCode.getUseServerMsgCodes()){
                        if(tCode.endsWith(useServerMsgCode)){
                            tMessage = tExtraErrorInfo.getMessage();
                            useServerMsgFlag = true;
                            break;
                        }
                    }
                }
                if(!useServerMsgFlag) {
                    String tFinalCode = tCode;
                    // Only the first map entry whose key starts the code is applied, in the map's
                    // iteration order. For example, "src/LOGIN_ERROR" with {"src":"Auth"} becomes
                    // "Auth/LOGIN_ERROR".
                    if(pIGetSpecialCode != null
                            && pIGetSpecialCode.getReplacePrefixCodes() != null){
                        for (Map.Entry<String, String> keyEntry : pIGetSpecialCode.getReplacePrefixCodes().entrySet()) {
                            if(tCode.startsWith(keyEntry.getKey())){
                                tFinalCode = keyEntry.getValue() + tCode.substring(keyEntry.getKey().length());
                                break;
                            }
                        }
                    }

                    // Slashes become underscores to form a resource name, so "Auth/LOGIN_ERROR" is
                    // looked up as "Auth_LOGIN_ERROR". A result of 0 means no such string exists.
                    int tStrId = getStrIdByName(pContext, tFinalCode.replace("/", "_"));
                    if (tStrId == 0) {
                        if (pShowDetailCodeFlag) {
                            // The original code is appended, not the prefix-replaced one. A
                            // default "Failed" gives "Failed : src/LOGIN_ERROR".
                            tMessage += " : " + tCode;
                        }
                    }
                    else {
                        tMessage = pContext.getString(tStrId);
                    }
                }
            }
        }
        else{
            // With no status the code stays 0. Any code other than the four checked below keeps
            // the base message.
            int tStatusCode = 0;
            if(e.getStatus() != null){
                tStatusCode = e.getStatus().getCode();
            }
            if(tStatusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()){
                tMessage = pContext.getString(R.string.waf_status_network_connection_failed);
            }
            else if(tStatusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()){
                tMessage = pContext.getString(R.string.waf_status_network_connection_timeout);
            }
            else if(tStatusCode == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()){
                tMessage = pContext.getString(R.string.waf_status_cancel_by_interceptor);
            }
            else if(tStatusCode == Status.CONNECTOR_ERROR_UNKNOWN.getCode()){
                tMessage = pContext.getString(R.string.waf_status_unknown_error);
            }
        }
        return tMessage;
    }

    /**
     * The toast is shown only for a non-empty message and a non-null context, so ignored codes and
     * a null context produce no toast.
     */
    public static void toastDaoErrorMsg(Context pContext, DaoException e, String pDefaultMsg, boolean pShowDetailCodeFlag, IGetSpecialCode pIGetSpecialCode){
        String tMsg = getDaoErrorMsg(pContext, e, pDefaultMsg, pShowDetailCodeFlag, pIGetSpecialCode);
        if(!TextUtils.isEmpty(tMsg) &&  pContext != null)
            Toast.makeText(pContext, tMsg, Toast.LENGTH_SHORT).show();
    }
    /**
     * The boolean goes into the pUseServerMsgFlag slot of the overload called here. It therefore
     * turns the out-of-service fallback on or off, and detail codes are always appended.
     */
    public static void toastDaoErrorMsg(Context pContext, DaoException e, IGetSpecialCode pIGetSpecialCode, boolean pShowDetailCodeFlag){
        String tMsg = getDaoErrorMsg(pContext, e, "", pIGetSpecialCode, pShowDetailCodeFlag);
        if(!TextUtils.isEmpty(tMsg) &&  pContext != null)
            Toast.makeText(pContext, tMsg, Toast.LENGTH_SHORT).show();
    }
    public static void toastDaoErrorMsg(Context pContext, DaoException e, IGetSpecialCode pIGetSpecialCode){
        String tMsg = getDaoErrorMsg(pContext, e, pIGetSpecialCode);
        if(!TextUtils.isEmpty(tMsg) &&  pContext != null)
            Toast.makeText(pContext, tMsg, Toast.LENGTH_SHORT).show();
    }
    public static void toastDaoErrorMsg(Context pContext, DaoException e){
        String tMsg = getDaoErrorMsg(pContext, e);
        if(!TextUtils.isEmpty(tMsg) &&  pContext != null)
            Toast.makeText(pContext, tMsg, Toast.LENGTH_SHORT).show();
    }
    public static void toastDaoErrorMsg(Context pContext, DaoException e, String pDefaultMsg){
        String tMsg = getDaoErrorMsg(pContext, e, pDefaultMsg);
        if(!TextUtils.isEmpty(tMsg) &&  pContext != null)
            Toast.makeText(pContext, tMsg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Resolves a name to a "string" resource id in the context's own package. It returns 0 when
     * the resource is absent, the name is empty or the context is null.
     */
    public static int getStrIdByName(Context pContext, String pName) {
        int tId = 0; // 找不到返回0
        if(pContext == null || TextUtils.isEmpty(pName)) return tId;
        Resources tResource = pContext.getResources();
        tId = tResource.getIdentifier(pName, "string",
                pContext.getPackageName());
        return tId;
    }
}
