/*
 * Sets up the tag module's data layer. It builds a Dagger component from a module holding the
 * context, the platform, the HTTP client and, in one overload, a request interceptor. It installs
 * that component as the shared instance and then initialises DBFlow with the module's generated
 * database holder. Both overloads do these steps in the same order.
 */
package com.nd.hy.android.search.tag;

import android.content.Context;

import com.nd.hy.android.search.tag.config.EleTagPlatform;
import com.nd.hy.android.search.tag.depend.DaggerEleTagProDataComponent;
import com.nd.hy.android.search.tag.depend.EleTagDataManagerComponent;
import com.nd.hy.android.search.tag.depend.EleTagDataModule;
import com.raizlabs.android.dbflow.config.EleSearchTagGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

public class EleTagClient {

    /**
     * 初始化EleTagClient
     *
     * @param context  上下文
     * @param platform EleTagPlatform
     * @param client   client
     */
    public static void init(Context context, EleTagPlatform platform, Client client) {
        EleTagDataModule module = new EleTagDataModule(context, platform, client);
        EleTagDataManagerComponent component = DaggerEleTagProDataComponent.builder().eleTagDataModule(module).build();
        // The component is installed before the database is set up, so it is already in place
        // while initDbFlow runs.
        EleTagDataManagerComponent.Instance.init(component);
        initDbFlow(context);
    }

    /**
     * 初始化EleTagClient
     *
     * @param context            上下文
     * @param platform           EleTagPlatform
     * @param client             client
     * @param requestInterceptor 请求拦截器
     */
    public static void init(Context context, EleTagPlatform platform, Client client, RequestInterceptor requestInterceptor) {
        // Only this overload passes an interceptor into the module; EleSearchTagComponent uses it
        // to add the authorization header.
        EleTagDataModule module = new EleTagDataModule(context, platform, client, requestInterceptor);
        EleTagDataManagerComponent component = DaggerEleTagProDataComponent.builder().eleTagDataModule(module).build();
        EleTagDataManagerComponent.Instance.init(component);
        initDbFlow(context);
    }

    /**
     * 初始化 DB flow
     *
     * @param context 上下文
     */
    private static void initDbFlow(Context context) {
        FlowConfig config = new FlowConfig.Builder(context).build();
        // DBFlow is configured with the given context before the module's generated tables are
        // registered on the next call.
        FlowManager.init(config);

        //初始化 table
        FlowManager.initModule(EleSearchTagGeneratedDatabaseHolder.class);
    }
}
