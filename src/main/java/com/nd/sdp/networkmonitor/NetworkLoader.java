/*
 * Network quality loader. It discovers INetworkMonitorPlugin implementations through the service
 * loader and drives their lifecycle. onCreate stores the bridge and context, loads plugins when
 * the list is empty, registers each one, and starts a network-change presenter that reports IP
 * changes back to onIpChange. onIpChange forwards each IP to every plugin's sync. onUpload sends
 * data only for a background strategy. onDestroy unregisters the presenter and plugins and nulls
 * the list, so a later onCreate loads them again.
 */
package com.nd.sdp.networkmonitor;

import android.content.Context;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.ServiceLoaderUtils;
import com.nd.sdp.networkmonitor.base.INetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.net.DataBundle;
import com.nd.sdp.networkmonitor.networkchange.NetworkChangePresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkLoader implements IQCLoader, NetworkChangePresenter.IIPChangeListener {
    private DataBundle dataBundle = new DataBundle();
    private ILoaderBridge loaderBridge;
    private NetworkChangePresenter networkChangePresenter;

    private List<INetworkMonitorPlugin> netMonitorPlugins;

    /**
     * A new list is built on each call, and a null iterator yields an empty list.
     */
    private List<INetworkMonitorPlugin> getNetMonitorPlugins() {
        List<INetworkMonitorPlugin> list = new ArrayList<>();
        Iterator<INetworkMonitorPlugin> iterator = ServiceLoaderUtils.getFromServiceLoader(INetworkMonitorPlugin.class).iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                list.add(iterator.next());
            }
        }
        return list;
    }

    private Context context;

    @Override
    public QCType getType() {
        return QCType.NETWORK;
    }


    @Override
    public void onCreate(Context context, ILoaderBridge loaderBridge) {
        this.loaderBridge = loaderBridge;
        this.context = context;

        // Plugins are loaded only when the list is null or empty. Registration below still runs on
        // every onCreate, even for plugins registered before.
        if (ListUtils.isEmpty(netMonitorPlugins)) {
            netMonitorPlugins = getNetMonitorPlugins();
        }

        if (!ListUtils.isEmpty(netMonitorPlugins)) {
            for (INetworkMonitorPlugin plugin : netMonitorPlugins) {
                plugin.register(this.context, this.loaderBridge);
            }
        }

        // The presenter is created once until onDestroy clears it. This loader is the listener, so
        // IP changes arrive at onIpChange.
        if (null == networkChangePresenter) {
            //检测网络切换
            networkChangePresenter = new NetworkChangePresenter();
            networkChangePresenter.register(context, loaderBridge.getPlutoApmConfig(), this);
        }
    }

    @Override
    public void onUpload(Context context, Strategy mStrategy) {
        // Upload runs only for a non-null strategy whose state is BACKGROUND. The bundle is
        // recreated if null, and isFullQuantity is passed through.
        if (mStrategy != null && (mStrategy.getState() == Strategy.Opportunity.BACKGROUND)) {
            if (null == dataBundle) {
                dataBundle = new DataBundle();
            }
            dataBundle.upload2Server(context, loaderBridge.getPlutoApmConfig(), mStrategy.isFullQuantity());
        }
    }

    @Override
    public void onRecycle(Context context) {
        //nothing to do;

    }

    @Override
    public void onDestroy(Context context) {

        if (null != networkChangePresenter) {
            networkChangePresenter.unregister();
            this.networkChangePresenter = null;
        }

        if (!ListUtils.isEmpty(netMonitorPlugins)) {
            for (INetworkMonitorPlugin plugin : netMonitorPlugins) {
                if (plugin != null) {
                    plugin.unregister(context);
                }
            }
            // The list is cleared and set to null, which makes the next onCreate reload it from
            // the service loader.
            netMonitorPlugins.clear();
            netMonitorPlugins = null;
        }

    }

    @Override
    public void onIpChange(String ip) {
        MafLog.log("current ip is " + ip);

        // Each non-null plugin receives the context stored by the last onCreate together with the
        // new IP.
        if (!ListUtils.isEmpty(netMonitorPlugins)) {
            for (INetworkMonitorPlugin plugin : netMonitorPlugins) {
                if (plugin != null) {
                    plugin.sync(context, ip);
                }
            }
        }

    }
}
