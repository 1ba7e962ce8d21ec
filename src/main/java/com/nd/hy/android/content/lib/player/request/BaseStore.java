/*
 * Gives request stores the shared ClientApi held by the service manager singleton.
 */
package com.nd.hy.android.content.lib.player.request;

public class BaseStore {


    protected ClientApi getMarketApiClientApi() {

        return ElContentLibPlayerServiceManager.INSTANCE.getClientApi();
    }
}
