/*
 * Supports Retry-After throttling. For a 429 or 503 status, dealWithRetryAfter reads the
 * Retry-After seconds (default 60) and turns them into an absolute epoch-millisecond deadline. It
 * stores that deadline per API key through RetryDao and shows a busy toast. Later, isShouldReturn
 * checks the deadline to decide whether a request to the same API should be held back, and
 * getRetryAfterResourceException builds the 429 exception returned in its place. getApi turns URLs
 * into those keys.
 */
package com.nd.smartcan.frame.util;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.AbsExtendedRequestDelegate;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.frame.R;
import com.nd.smartcan.frame.defaultBusiness.RetryAfterHelper;
import com.nd.smartcan.frame.defaultBusiness.RetryBean;
import com.nd.smartcan.frame.defaultBusiness.RetryDao;
import com.nd.smartcan.frame.smtDao.DaoResponse;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class HttpCodeUtils {
   public static String      LAST_SHOW_TIMES      = "lastShowTime";

   public static final String _MAF_TAKE_OVER_RETRY_AFTER = "X-Maf-Retry-After-Takeover";

    /**
     * lastTime is unboxed, so it must not be null. Example: lastTime is now minus 5000 and maxTime
     * is 3, so 5000 > 3000 returns true.
     */
    public static boolean isGreatTime(Long lastTime, int maxTime) {
        long offsetTime = System.currentTimeMillis() - lastTime;
        if ((offsetTime) > maxTime * 1000) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isInt(String str) {
        if (str != null && str.length() > 0) {
            // The whole string must be digits: "12" passes, while "-5", "1.5" and " 7" fail.
            Pattern pattern = Pattern.compile("\\d+");
            return pattern.matches(pattern.pattern(), str);
        }
        return false;
    }

    public static void makeToastByAysncTask(Context context, int message) {
        if (context == null) {
            Logger.w("HttpCodeUtils", "makeToastByAysncTask context is null");
            return ;
        }
        makeToastByAysncTask(context, message,true);
    }

    public static void makeToastByAysncTask(Context context, int message, boolean isShouldShowToast) {
        if (context == null) {
            Logger.w("HttpCodeUtils", "makeToastByAysncTask context is null");
            return ;
        }

        // The resource id is resolved to text here. Whether the toast actually appears is left to
        // RetryAfterHelper with the flag.
        RetryAfterHelper.showRetryToast(context,context.getResources().getString(message), isShouldShowToast);
    }

    public static long getRealTime(int RetryAfterTimes) {
        long currentTime = System.currentTimeMillis();
        // The 1000L literal keeps the product in long arithmetic. Example: 60 gives now + 60000
        // ms.
        long retryTime = RetryAfterTimes * 1000L;
        return currentTime + retryTime;
    }

    public static boolean insertOrUpdateData(RetryDao dao, String api, long retryTimes){
        RetryBean bean = new RetryBean();
        bean.setApi(api);
        bean.setCan_retry_millisecond(retryTimes);
        // This is an upsert keyed by api. An existing row is updated, and success there means at
        // least one row changed.
        if (dao.queryForId(api) == null){
            return dao.insert(bean);
        }else {
            return dao.update(bean)> 0;
        }
    }

    public static boolean isShouldReturn(RetryDao dao, String api){
        boolean isShouldReturn = false;
        RetryBean bean = dao.queryForId(api);
        if (bean != null){
            long canRetryTime = bean.getCan_retry_millisecond();
            // A negative stored deadline is clamped to 0, which lets the request through.
            canRetryTime = canRetryTime > 0 ? canRetryTime : 0;
            long currentTime = System.currentTimeMillis();
            // True only while the current time is before the deadline. Example: with a deadline of
            // now + 30000, requests are held back for 30 s.
            isShouldReturn = currentTime - canRetryTime < 0;
            if (isShouldReturn){
                Logger.i("RetryAfterInterceptor", "api return " + api + " retry times " + canRetryTime + " currentTimes" + currentTime+ " isShouldReturn" + isShouldReturn);
            }
        }

        return isShouldReturn;
    }

    public static String getApi(String url){
        if (url == null || url.length() <= 0){
            return null;
        }
        try {
            URL urlTmp = new URL(url);
            String api = (urlTmp.getPort() > 0) ? (urlTmp.getProtocol() + "://" + urlTmp.getHost() + ":" + urlTmp.getPort() + urlTmp.getPath())
                    : (urlTmp.getProtocol() + "://" + urlTmp.getHost() + urlTmp.getPath());
            return api;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int retryAfter(HttpResponse response, int defaultVaule) {
        if (response == null) {
            return defaultVaule;
        }
        // Every "Retry-After" header is handed to the array overload.
        return retryAfter(response.getHeaders("Retry-After"), defaultVaule);
    }

    public static int retryAfter(DaoResponse response, int defaultVaule) {
        if (response == null) {
            return defaultVaule;
        }
        HashMap<String, String> header = response.header();
        if (header != null) {
            if (header.containsKey("Retry-After")) {
                String retryTime = header.get("Retry-After");
                // Only the integer-seconds form is used; an HTTP-date value falls back to the
                // default. The map key must match "Retry-After" exactly.
                if(HttpCodeUtils.isInt(retryTime)) {
                    return Integer.valueOf(retryTime).intValue();
                }
            }
        }
        return defaultVaule;
    }

    public static int retryAfter(Header[] headers, int defaultVaule) {
        if (headers != null && headers.length > 0) {
            for (Header header : headers) {
                // The name is compared case-sensitively. The first header with a numeric value
                // wins.
                if (header != null && "Retry-After".equals(header.getName())) {
                    String retryTime = header.getValue();
                    if (HttpCodeUtils.isInt(retryTime)) {
                        return Integer.valueOf(retryTime);
                    }
                }
            }
        }
        return defaultVaule;
    }

    public static ResourceException getRetryAfterResourceException(String api){
       return getRetryAfterResourceException(api, "");
    }

    public static ResourceException getRetryAfterResourceException(String api, String target ){
        Logger.i("RetryAfterInterceptor", "api return " + api +  target);
        return new ResourceException(new Status(429, "same Api request,api = " + api + ",tag=" + target +"，---Retry-After has not done--- ，see  RetryAfterInterceptor log ,请业务不要直接用这里的异常描述做toast显示内容！"));
    }

    public static boolean isShouldMessage(IExtendedRequestDelegate delegate){
        if (delegate != null && delegate instanceof AbsExtendedRequestDelegate){
            // Only an AbsExtendedRequestDelegate is consulted. The option value "false", in any
            // case, suppresses the message; a missing or other value keeps it.
            Object isTakeOver = ((AbsExtendedRequestDelegate) delegate).getOptionsByKey(_MAF_TAKE_OVER_RETRY_AFTER);
            if (isTakeOver != null && "false".equalsIgnoreCase(String.valueOf(isTakeOver))) {
                return false;
            }
        }
        return true;
    }

    public static void dealWithRetryAfter(boolean isShouldMessage, String api, Context context, ResourceException resourceException, RetryDao retryDao){
        int code = 0;
        if (resourceException != null && resourceException.getStatus() != null){
            code = resourceException.getStatus().getCode();
        }
        // When there is no exception or no usable header, 60 seconds is used. code stays 0 without
        // a status, and 0 triggers nothing below.
        int retryAfter = resourceException != null ? retryAfter(resourceException.getHttpResponse(), 60) : 60;
        dealWithRetryAfter(isShouldMessage, api, context, retryDao, code, retryAfter);
    }

    public static void dealWithRetryAfter(boolean isShouldMessage, String key, Context context, RetryDao retryDao,int code, int retryAfter){
        // Only 429 and 503 record a deadline and message the user; any other code is ignored.
        if(isCodeShouldRetryAfter(code)) {
            boolean success = insertOrUpdateData(retryDao, key, getRealTime(retryAfter));
            Logger.i("RetryAfterInterceptor", "insert or update retryAfter times success " + success + " retryAfterSecond " + retryAfter + " 秒");
            makeToastByAysncTask(context, R.string.smartcanframe_network_service_busy, isShouldMessage);
        }
    }

    public static boolean isCodeShouldRetryAfter(ResourceException e){
        if (e != null && e.getStatus() != null) {
            return  isCodeShouldRetryAfter(e.getStatus().getCode());
        }
        return false;
    }
    public static SharedPreferencesUtil createRetryAfterShare(Context context){
        return new SharedPreferencesUtil(context, "maf_RetryAfter");
    }
    /**
     * 429 或 503 需要添加定时处理，在指定时间后才能访问
     */
    public static boolean isCodeShouldRetryAfter(int code){
        if (code == 429 || code == 503 ){// 429 or 503
            return true;
        }
        return false;
    }
}
