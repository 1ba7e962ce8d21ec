/*
 * Holds the transport layer's shared collaborators in an enum singleton: the transport manager,
 * the config manager, the message and notification operators, and the connection observer list.
 * Each collaborator is created on first request inside a method synchronized on the instance and
 * reused afterwards. The config manager and the notification operator capture mAppContext when
 * they are created, so setAppContext must be called before their first request.
 */
package com.nd.sdp.im.transportlayer;

import android.content.Context;

import com.nd.sdp.im.AndroidBuild;
import com.nd.sdp.im.transportlayer.TransLibTrantor.TrantorTransportLayerManager;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationHighOperator;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.INotificationOperator;

import java.util.ArrayList;
import java.util.List;

public enum TransportLayerFactory {
	INSTANCE;
	private ITransportLayerManager mTransportManager = null;
	private ITransportConfigManager mTransportConfigManager = null;
	private IMessageTransportOperator mMessageOperator = null;
	private INotificationOperator mNotificationOperator = null;
	/**
	 * The same list instance is returned on every call, so callers add and remove observers on it
	 * directly. Only the getter is synchronized, not later use of the list.
	 */
	private List<IIMConnectionStatusObserver> listConnObserver =  new ArrayList<IIMConnectionStatusObserver>();

	private Context mAppContext = null;
	public static TransportLayerFactory getInstance() {
		return INSTANCE;
	}

	public synchronized ITransportLayerManager getTransportManager(){
		if(mTransportManager == null) {
			mTransportManager = new TrantorTransportLayerManager();
		}
		return mTransportManager;
	}

	public synchronized ITransportConfigManager getTransportConfigManager(){
		if(mTransportConfigManager == null) {
			// The context is read once at creation. Setting a different context later does not
			// reach this instance.
			mTransportConfigManager = new SDPTransportConfigManager(getAppContext());
		}
		return mTransportConfigManager;
	}

	public synchronized IMessageTransportOperator getMessageTransportOperator() {
		if (mMessageOperator == null) {
			mMessageOperator = new SDPMessageTransportOperator();
		}
		return mMessageOperator;
	}



	public synchronized List<IIMConnectionStatusObserver> getConnObserverList(){
		return listConnObserver;
	}

	public Context getAppContext() {
		return mAppContext;
	}

	public void setAppContext(Context mAppContext) {
		// Only the application context is stored, so no shorter-lived context passed in is
		// retained. A null argument throws.
		this.mAppContext = mAppContext.getApplicationContext();
	}


	public synchronized INotificationOperator getNotificationOperator() {
		if (mNotificationOperator == null) {


            // The operator implementation is chosen once by AndroidBuild.isLowAndroidO and cached,
            // along with the context current at that moment.
            if (AndroidBuild.isLowAndroidO()) {
				IMLogger.w("TransportLayerFactory", "current is low than Android O , start by DefaultNotificationOperator");
				mNotificationOperator = new DefaultNotificationOperator(mAppContext);
			} else {
				IMLogger.w("TransportLayerFactory", "current is below than Android O , start by DefaultNotificationHighOperator");
                mNotificationOperator = new DefaultNotificationHighOperator(mAppContext);
            }
		}
		return mNotificationOperator;
	}
}
