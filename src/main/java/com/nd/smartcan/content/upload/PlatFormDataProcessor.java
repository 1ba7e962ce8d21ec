/*
 * Uploads a file through a storage platform chosen by a per-service configuration. processData
 * first obtains the ServiceConfig for serviceName: from a SharedPreferences cache when an entry is
 * present and not expired, otherwise by fetching it up to three times and caching it as JSON with
 * an expiry one day ahead. It then checks the file with the upload strategy and builds a
 * PlatformAdapter for the configured platform. Files of at least 5 MiB go to the adapter's
 * multipart upload and smaller ones to its single upload.
 */
package com.nd.smartcan.content.upload;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ServiceConfig;
import com.nd.smartcan.content.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.io.File;
import java.util.Map;
import java.util.UUID;

public class PlatFormDataProcessor implements IDataProcessor {
    private static final int DEFAULT_MAX_READ_TIME = 60 * 1000;
    private static final int DEFAULT_MAX_CONNECT_TIME = 10 * 1000;
    private Context mContext = null;
    private IUpLoadFileStrategy mIUpLoadFileStrategy = new UpLoadFileStrategyImp();
    public static final String FAILURE = "failure";
    private static final String TAG = PlatFormDataProcessor.class.getSimpleName();
    private UUID session = null;
    private Dentry dentry = null;
    /**
     * Selects which configuration is cached and fetched; the two shorter constructors leave it
     * null.
     */
    private String serviceName;
    private int direct = 0;

    public PlatFormDataProcessor(Context context) {
        super();
        mContext = context;
    }

    public PlatFormDataProcessor(Context context, UUID session, Dentry dentry) {
        super();
        mContext = context;
        this.session = session;
        this.dentry = dentry;
    }

    public PlatFormDataProcessor(Context context, UUID session, Dentry dentry,String serviceName,int direct) {
        super();
        mContext = context;
        this.session = session;
        this.dentry = dentry;
        this.serviceName = serviceName;
        this.direct = direct;
    }

    @Override
    public final Object onPreExecute() {
        return null;
    }

    @Override
    public final Object processData(String url, String filePath, final IDataProcessListenerForAdapter listener,
                                    Object params, Map<String, Object> headers, Object inputs) throws Exception {
        //请求服务配置信息
        String json = null;
        SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(mContext);
        // The cache key is ServiceConfig_ plus the service name; a missing or empty entry forces a
        // fetch.
        json = sharedPreferencesUtil.getString("ServiceConfig_" + serviceName);
        ServiceConfig serviceConfig = null;
        if (json == null || json.equals("")) {
            // The ${ContentBaseUrl} text is passed to ClientResource as written, with the service
            // name appended to form the request path.
            String tempUrlPrefix = "${ContentBaseUrl}services/serviceName/";
            // Up to three attempts are made: a ResourceException is only logged before the next
            // try, and the first non-null config ends the loop.
            for (int i = 0; i < 3; i++) {
                try {
                    ClientResource resource  = new ClientResource(tempUrlPrefix+serviceName);
                    resource.setConnectionTimeout(DEFAULT_MAX_CONNECT_TIME);
                    resource.setReadTimeout(DEFAULT_MAX_READ_TIME);

                    serviceConfig = resource.get(ServiceConfig.class);
                    if (serviceConfig != null) {
                        // The expiry is stamped locally as now plus 86,400,000 ms (24 hours)
                        // before caching, so the cached copy carries its own deadline.
                        serviceConfig.setExpires_time(System.currentTimeMillis()+ 1000 * 60 * 60 * 24);
                        //缓存服务配置
                        sharedPreferencesUtil.putString("ServiceConfig_" + serviceName,ClientResourceUtils.turnObjectToJsonParams(serviceConfig));
                        break;
                    }
                } catch (ResourceException e) {
                    Log.e(TAG,Log.getStackTraceString(e));
                }
            }
        } else {
            serviceConfig = ClientResourceUtils.stringToObj(json, ServiceConfig.class);
            // An expired cache triggers the same fetch. If every attempt throws, the expired
            // config stays in use, while a null reply leaves serviceConfig null.
            if(serviceConfig.getExpires_time() <= System.currentTimeMillis()){
                String tempUrlPrefix = "${ContentBaseUrl}services/serviceName/";
                for (int i = 0; i < 3; i++) {
                    try {
                        ClientResource resource  = new ClientResource(tempUrlPrefix+serviceName);
                        resource.setConnectionTimeout(DEFAULT_MAX_CONNECT_TIME);
                        resource.setReadTimeout(DEFAULT_MAX_READ_TIME);
                        serviceConfig = resource.get(ServiceConfig.class);
                        if (serviceConfig != null) {
                            serviceConfig.setExpires_time(System.currentTimeMillis()+ 1000 * 60 * 60 * 24);
                            //缓存服务配置
                            sharedPreferencesUtil.putString("ServiceConfig_" + serviceName,ClientResourceUtils.turnObjectToJsonParams(serviceConfig));
                            break;
                        }
                    } catch (ResourceException e) {
                        Log.e(TAG,Log.getStackTraceString(e));
                    }
                }
            }

        }
        File reFile = new File(filePath);

        Log.d(TAG, "检查是否要上传文件" + filePath);
        // A rejected file returns Boolean false after the config lookup has already run.
        if (!mIUpLoadFileStrategy.isShouldUpLoad(mContext, reFile)) {
            return false;
        }
        // With no config the platform stays null, and the exception below is thrown if the builder
        // gives no adapter.
        String platform = null;
        if(serviceConfig != null)
            platform = serviceConfig.getPlatform();
        PlatformAdapterBuilder builder = new PlatformAdapterBuilder();
        PlatformAdapter adapter = builder.builder(platform);
        if (adapter == null) {
            throw new Exception("no platform adapter for platform " + platform);
        }
        // 5 * 1024 * 1024 = 5,242,880 bytes, so a file of exactly that size already takes the
        // multipart path, which also receives the context, listener and params.
        if(reFile.length() >= 1024*1024*5 ){
            return adapter.multipartUpload(mContext, listener, session, dentry, url, params, headers, reFile);
        }
        return adapter.upload(session, dentry, url, headers, reFile);
    }

    /**
     * Passes the result through unchanged.
     */
    @Override
    public final Object onPostExecute(Object obj) {
        return obj;
    }

}
