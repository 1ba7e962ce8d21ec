/*
 * Fetches the download host descriptor from the content service's "hosts" endpoint and, off Wi-Fi,
 * caches it in the "CS_HOSTS" SharedPreferences. On Wi-Fi, getHost always fetches over the network
 * and neither reads nor writes the cache. Otherwise it returns the cached JSON copy until its
 * expire_at passes, then refetches it, stamps expiry and update times, stores it, and records its
 * key in the comma-joined "HOST_KEYS_CACHE_1" index. That index is pruned of its oldest entries
 * once it holds more than 100 keys. isHttpOk probes any URL, and every network call goes through
 * the private get using this instance's NetworkClient.
 */
package com.nd.smartcan.content.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.model.Host;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * DownHost API调用层
 */
public class GetDownHostDao
{
    private static final String TAG = "GetDownHostDao";
    /**
     * One client per DAO instance, shared by every request made through get.
     */
    private NetworkClient networkClient = new NetworkClientOkImpl();

    /**
     * 得到资源resource的完整url
     *
     * @return 资源resource的完整url
     */
    protected  String getResourceUri()
    {
        // Plain concatenation, so the configured "ContentBaseUrl" value must already end with the
        // path separator for the result to be a valid path.
        return  GlobalHttpConfig.getArgument("ContentBaseUrl") + "hosts";
    }

    public boolean isHttpOk(String url){
        // Delegates with normalisation on, so a bare host name is first turned into a full URL.
        return isHttpOk(url, true);
    }
    public boolean isHttpOk(String url,boolean needSchemeAndSlash){
        if (TextUtils.isEmpty(url)){
            return false;
        }
        if(needSchemeAndSlash) {
            if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                url = "http://" + url;
            }
            if (!url.endsWith("/")) {
                url += "/";
            }
        }
        Logger.i(GetDownHostDao.class.getSimpleName(), "验证当前域名是否可用---------------" + url);
        // The response body is only logged; the probe counts as successful whenever get returns
        // without throwing PerformException.
        try{
            String response = get(url);
            Logger.i(GetDownHostDao.class.getSimpleName(), "验证结果---------------" + response);
            return true;
        }catch (PerformException e){
            Logger.w(GetDownHostDao.class.getSimpleName(), "验证失败" + e.getMessage());
            return false;
        }
    }

    /**
     * 获取下行host.
     *
     * @return the host, 获取失败时为null
     */
    public final Host getHost()
    {
        Logger.i(TAG, "get host ============");
        Context context = AppContextUtils.getContext();
        SharedPreferences preferences = context.getSharedPreferences("CS_HOSTS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Captured once so the expiry check and the new expire_at and update_at values all use the
        // same instant.
        long now = System.currentTimeMillis();
        //wifi情况从cs, 或者其他情况从本地获取
        boolean isWifi = isWifi(AppContextUtils.getContext());
        // The Wi-Fi branch returns the network result directly, which may be null, and leaves the
        // cache untouched.
        if (isWifi)
        {
            return getHostByHttp();
        }
        else
        {
            String FOUR_G_HOST_CACHE = "4G_HOST_CACHE";
            //移动流量
            String host4GStr = preferences.getString(FOUR_G_HOST_CACHE, "");
            Host host4G = null;
            // An empty default means nothing is cached; a parse failure also leaves host4G null,
            // so both cases fall through to a refetch.
            if (host4GStr != null && !host4GStr.equals(""))
            {
                try
                {
                    host4G = ClientResourceUtils.stringToObj(host4GStr, Host.class);
                }
                catch(ResourceException e)
                {
                    Logger.e(TAG, ("解析成host对象异常:" + Log.getStackTraceString(e)));
                }
            }

            //缓存数据没过期
            if (host4G == null || host4G.getExpire_at() >= now)
            {
                if (host4G != null)
                {
                    return host4G;
                }
            }
            //缓存数据过期,去取最新
            host4G = getHostByHttp();
            // A failed fetch or a response without data returns null and leaves the previous cache
            // entry in place.
            if(host4G ==null )
            {
                return null;
            }
            if (host4G.getData() == null)
            {
                return null;
            }
            try
            {
                host4G.setHost_key(FOUR_G_HOST_CACHE);
                // expires is treated as seconds, so expires = 3600 gives expire_at = now +
                // 3,600,000 ms.
                host4G.setExpire_at(now + host4G.getData().getExpires() * 1000L);
                host4G.setUpdate_at(now);
                editor.putString(FOUR_G_HOST_CACHE, ClientResourceUtils.turnObjectToJsonParams(host4G)).apply();

                // The key index is a comma-separated string, and the membership check is a plain
                // substring test.
                String hostKeysStr = preferences.getString("HOST_KEYS_CACHE_1", "");
                if (!hostKeysStr.equals(""))
                {
                    if (!hostKeysStr.contains(FOUR_G_HOST_CACHE))
                    {
                        hostKeysStr += "," + FOUR_G_HOST_CACHE;
                    }
                }
                else
                {
                    hostKeysStr = FOUR_G_HOST_CACHE;
                }
                editor.putString("HOST_KEYS_CACHE_1", hostKeysStr).apply();
                String hostKeysArr[] = hostKeysStr.split(",");
                // Splitting into a set removes duplicate keys before the size check.
                Set<String> hostKeys = new CopyOnWriteArraySet<>(Arrays.asList(hostKeysArr));
                if (hostKeys.size() > 100)
                {
                    List<Host> hosts = new ArrayList<>();
                    List<String> invalidKeys = new ArrayList<>();
                    // Keys whose stored value is empty are collected and then dropped from the
                    // index.
                    for (Object key : hostKeys)
                    {
                        String hostKey = key.toString();
                        String hostStr = preferences.getString(hostKey, "");
                        if (!TextUtils.isEmpty(hostStr))
                        {
                            Host temp = ClientResourceUtils.stringToObj(hostStr, Host.class);
                            hosts.add(temp);
                        }
                        else
                        {
                            invalidKeys.add(hostKey);
                        }
                    }
                    for (int i = 0; i < invalidKeys.size(); i++)
                    {
                        hostKeys.remove(invalidKeys.get(i).toString());
                    }
                    if (!hosts.isEmpty())
                    {
                        // Ascending update_at order puts the oldest entries first.
                        Collections.sort(hosts, new Comparator<Host>()
                        {
                            @Override
                            public int compare(Host lhs, Host rhs)
                            {
                                Long lhsUpdate = Long.valueOf(lhs.getUpdate_at());
                                Long rhsUpdate = Long.valueOf(rhs.getUpdate_at());
                                return lhsUpdate.compareTo(rhsUpdate);
                            }
                        });
                    }
                    // Only the first 20 oldest entries are removed, both from preferences and from
                    // the index. For example, 105 stored hosts leave 85 keys.
                    for (int i = 0; i < hosts.size(); i++)
                    {
                        //超出数量的删掉20个
                        if (i < 20)
                        {
                            //删除缓存
                            editor.remove(hosts.get(i).getHost_key()).apply();
                            hostKeys.remove(hosts.get(i).getHost_key());
                        }
                    }
                    StringBuffer sb = new StringBuffer();
                    for (Object key : hostKeys)
                    {
                        String hostKey = key.toString();
                        sb.append(hostKey);
                        sb.append(",");
                    }
                    // Drops the trailing comma left by the loop above.
                    sb.deleteCharAt(sb.length() - 1);
                    editor.putString("HOST_KEYS_CACHE_1", sb.toString()).apply();
                }
            }
            catch (Exception e)
            {
                // Any failure while storing or pruning is only logged, and the freshly fetched
                // host is still returned.
                Logger.e(TAG, Log.getStackTraceString(e));
            }
            return host4G;
        }
    }

    /**
     * 从服务端获取host.
     *
     * @return the host, 获取失败时为null
     */
    private Host getHostByHttp()
    {
        // Returns null when the request throws, when the body is empty, or when the JSON cannot be
        // mapped to Host.
        String str= null;
        Host host = null;
        try
        {
            str = get(getResourceUri());
            Logger.i(TAG, "get host, str=" +str);
        }
        catch(PerformException e)
        {
            Logger.e(TAG, "getHost出现异常,url:" + getResourceUri() + ",message:" + e.getMessage());
        }

        if (!TextUtils.isEmpty(str))
        {
            try {
                host = Json2Std.getObectMapper().readValue(str, Host.class);
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        return host;
    }

    /**
     * 发起GET请求并读取响应内容
     * @return 响应内容
     * @throws PerformException
     */
    private String get(String url) throws PerformException
    {
        NetworkRequest request = new NetworkRequest();
        request.resetUrl(url);
        request.method(0);
        // Sends the request through the shared client and reads the whole response stream into a
        // String; PerformException propagates to the caller.
        return ClientResourceUtils.readFromInputStream(networkClient.performRequest(request));
    }
    /**
     * 判断是否为WIFI网络.
     * @param context
     *            Context
     */
    private boolean isWifi(Context context)
    {
        ConnectivityManager mConnectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Returns true only when an active network exists and its type is Wi-Fi, so having no
        // connection sends getHost down the cache path.
        NetworkInfo activeNetworkInfo = mConnectivity.getActiveNetworkInfo();
        if ((activeNetworkInfo != null)
                && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
