/*
 * Resolves resource protocols from the AppFactory protocol manager, either by a name string or by
 * a TYPE_PROTOCOL enum value, and reports whether a named protocol exists. Each method calls
 * checkConfiguration first. If no protocol manager is available, it returns null or false.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfProtocol;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * AF 对业务方的操作接口实现类
 */
public class ApfProtocolImp implements IApfProtocol {

    /**
     * TAG
     */
    private final String TAG = "IApfProtocolImp";


    /**
     * 根据协议名称获取相应的协议对象，该方法会检查setConfiguration是否已经调用
     *
     * @param protocol String
     * @return ResourceProtocol
     */
    @Override
    public IResourceProtocol getProtocol(String protocol) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolmanager;
        protocolmanager = AppFactory.instance().getProtocolManager();
        if (protocolmanager == null) {
            Logger.w(TAG, "ProtocolManager is null");
            return null;
        }

        // 如果是兼容https、local和online，需要转化为http进行处理
        if ("https".equals(protocol)
                || "local".equals(protocol)
                || "online".equals(protocol)) {
            protocol = "http";
        }
        return protocolmanager.getProtocol(protocol);
    }

    /**
     * 根据协议名称获取相应的协议对象，该方法会检查setConfiguration是否已经调用
     *
     * @param typeProtocol TYPE_PROTOCOL
     * @return ResourceProtocol
     */
    @Override
    public IResourceProtocol getProtocol(ProtocolConstant.TYPE_PROTOCOL typeProtocol) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolmanager;
        protocolmanager = AppFactory.instance().getProtocolManager();
        if (protocolmanager == null) {
            Logger.w(TAG, "ProtocolManager i null");
            return null;
        }

        // The enum's toString value is the lookup key. A null type returns null without consulting
        // the manager.
        if (typeProtocol != null) {
            return protocolmanager.getProtocol(typeProtocol.toString());
        } else {
            return null;
        }
    }


    /**
     * 检查protocol是否存在，该方法会检查setConfiguration是否已经调用
     *
     * @param protocol String
     * @return boolean
     */
    @Override
    public boolean existProtocol(String protocol) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolmanager;
        protocolmanager = AppFactory.instance().getProtocolManager();
        if (protocolmanager == null) {
            Log.d(TAG, "ProtocolManager is null");
            return false;
        }
        // The name is passed through without the https/local/online folding that getProtocol
        // applies. So existProtocol("local") checks for a protocol literally named local.
        return protocolmanager.existProtocol(protocol);
    }

}
