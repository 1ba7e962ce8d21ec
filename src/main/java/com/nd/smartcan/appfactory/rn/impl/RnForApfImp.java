/*
 * Forwards React package and view-manager-creator registrations to the shared
 * NdReactInstanceManager singleton, so every registration lands in that one instance.
 */
package com.nd.smartcan.appfactory.rn.impl;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.smartcan.appfactory.IRnForApf;
import com.nd.smartcan.appfactory.script.react.NdReactInstanceManager;

public class RnForApfImp implements IRnForApf {
	@Override
	public void addReactPackage(ReactPackage reactPackage) {
		NdReactInstanceManager.getInstance().addReactPackage(reactPackage);
	}

	@Override
	public void addReactViewManagerCreator(ReactViewManagerCreator creator) {
		NdReactInstanceManager.getInstance().addReactViewManagerCreator(creator);
	}
}
