/*
 * Registers a ReactAppManager, built from the given config, as the handler for the react protocol,
 * and returns the manager's result or false when no manager is given.
 */
package com.nd.smartcan.appfactory.rn.impl;

import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.IRnForPrivateMethod;
import com.nd.smartcan.appfactory.script.react.ReactAppManager;
import com.nd.smartcan.appfactory.vm.ProtocolManager;

public class RnForPrivateMethodImp implements IRnForPrivateMethod{
	@Override
	public boolean addRnProtocol(ProtocolManager protocolManager, AppFactoryConfig appFactoryConfig) {
		if(protocolManager == null){
			return false;
		}
		return protocolManager.addProtocol("react", new ReactAppManager(appFactoryConfig));
	}
}
