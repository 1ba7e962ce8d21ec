/*
 * Stores HTTP authentication credentials per host in a local ORM table. Username, password and the
 * new-row id are encrypted with AES, keyed by a device-derived unique ID. insertData writes or
 * refreshes a row stamped with the current time. queryByHost returns the newest row for a host,
 * decrypted, while it is less than seven days old, and otherwise deletes every row of that host.
 * insertData compares its old bean's username and host with plaintext values, so it expects the
 * decrypted bean that queryByHost returns.
 */
package com.nd.smartcan.appfactory.script.webkit.authorization;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.script.webkit.utils.WebViewUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.AES;
import com.nd.smartcan.frame.dao.OrmDao;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

class HttpAuthDao extends OrmDao<HttpAuthBean, String>
{
    private static final String TAG = HttpAuthDao.class.getName();
    private static final String DB_NAME = "apfhttpauth.db";
    private static final String TABLE_NAME = "apf_http_auth";
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private static final long PERIOD_OF_VALIDITY = 7 * 24 * 60 * 60 * 1000L;
    private Context mContext;

    public HttpAuthDao(Context context)
    {
        super(context, DB_NAME, false);
        mContext = context;
    }

    HttpAuthBean queryByHost(String host)
    {
        try
        {
            // Rows are ordered newest first, so index 0 is the most recent save for this host and
            // older rows are only looked at when expiring.
            List<HttpAuthBean> httpAuthBeans = query(
                    " select * from apf_http_auth where host=? order by time DESC", new String[]{host});
            if (httpAuthBeans != null && !httpAuthBeans.isEmpty()){
                HttpAuthBean frontHttpAuthBean = httpAuthBeans.get(0);
                // For example, a row saved eight days ago is older than 604,800,000 ms, so the
                // else branch removes every row for the host and the method returns null.
                if (System.currentTimeMillis() - frontHttpAuthBean.getTime() < PERIOD_OF_VALIDITY){
                    frontHttpAuthBean.setUsername(new String(AES.decrypt(getUniqueID(), frontHttpAuthBean.getUsername().getBytes()),"UTF-8"));
                    frontHttpAuthBean.setPassword(new String(AES.decrypt(getUniqueID(), frontHttpAuthBean.getPassword().getBytes()),"UTF-8"));
                    return frontHttpAuthBean;
                }
                else
                {
                    List<String> data = new ArrayList<>();
                    for (HttpAuthBean httpAuthBean : httpAuthBeans){
                        data.add(httpAuthBean.getId());
                    }
                    // Deletes by id all rows returned for the host, not just the expired newest
                    // one.
                    deletes(data);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, decryption included, is logged and ends in the same null as having no
            // saved credentials.
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    boolean insertData(String host, String username, String password, HttpAuthBean oldHttpAuthBean)
    {
        // Returns false without touching the table when host, username or password is empty.
        if (!(TextUtils.isEmpty(host) || TextUtils.isEmpty(username) || TextUtils.isEmpty(password)))
        {
            try
            {
                HttpAuthBean httpAuthBean = new HttpAuthBean();
                httpAuthBean.setUsername(new String(AES.encrypt(getUniqueID(), username),"UTF-8"));
                httpAuthBean.setPassword(new String(AES.encrypt(getUniqueID(), password),"UTF-8"));
                httpAuthBean.setTime(System.currentTimeMillis());
                httpAuthBean.setHost(host);
                // The existing id is reused only for the same username on the same host, so update
                // overwrites that row and refreshes its timestamp. A different username gets a new
                // row.
                if (oldHttpAuthBean != null   && TextUtils.equals(oldHttpAuthBean.getUsername(), username) && TextUtils.equals(oldHttpAuthBean.getHost(), host)){
                    httpAuthBean.setId(oldHttpAuthBean.getId());
                    update(httpAuthBean);
                }
                else {
                    // New rows get an id built by encrypting the host followed by the username.
                    httpAuthBean.setId(new String(AES.encrypt(getUniqueID(), host + username),"UTF-8"));
                    insert(httpAuthBean);
                }
            }
            catch (UnsupportedEncodingException e)
            {
                Logger.e(TAG, e.getMessage());
                return false;
            }
            catch (com.nd.smartcan.commons.util.security.SecurityException e)
            {
                Logger.e(TAG, e.getMessage());
                return false;
            }
        }
        else
        {
            Logger.w(TAG, "host、username、password 参数不能为空");
            return false;
        }
        return true;
    }

    public void clearTable()
    {
        executeRaw("delete from " + TABLE_NAME);
    }

    private String getUniqueID()
    {
        // Both encryption and decryption use this key, so stored rows can only be read back while
        // this returns the same value.
        return WebViewUtils.calculateUniqueID(mContext);
    }
}
