/*
 * Base for the core operations in this package: a subclass supplies doAction, a caller sets the
 * core layer operator, then enqueue or execute hands the action to the connect service's operator
 * proxy. run skips the work when no operator is set and turns any exception from doAction into a
 * report instead of letting it escape.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;

import com.nd.sdp.im.imcore.services.CoreConnectServiceImpl;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportExceptionReporter;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;

public abstract class BaseCoreAction implements Runnable{

	private static final String TAG = "BaseCoreAction";
	protected Context mContext;
	protected ICoreLayerOperator mCoreLayerOperator;
	
	public BaseCoreAction(Context context){
		if(context == null){
			throw new IllegalArgumentException("context == null");
		}
		mContext = context;
	}
	
	public void setCoreLayerOperator(ICoreLayerOperator coreLayerOperator){
		if(coreLayerOperator == null){
			throw new IllegalArgumentException("coreLayerOperator == null");
		}
		mCoreLayerOperator = coreLayerOperator;
	}
	
	@Override
	public void run() {
		// Without setCoreLayerOperator the action does nothing beyond a warning, so the operator
		// must be set before run.
		if(mCoreLayerOperator == null){
			IMLogger.w(TAG, "action " + this.getClass().getSimpleName() + " exit illegal mCoreLayerOperator == null");
			return;
		}
		IMLogger.i(TAG, "do action " + this.getClass().getSimpleName());
		
		try{
			doAction();
		}catch (Exception e){
			e.printStackTrace();
			TransportExceptionReporter.reportException("CODE_ACTION_ERROR", 
					this.getClass().getName(), e);
		}
	}

	protected abstract void doAction();

	public void enqueue(){
		CoreConnectServiceImpl.getInstance().getCoreOperatorProxy().enqueue(this);
	}
	
	public void execute(){
		CoreConnectServiceImpl.getInstance().getCoreOperatorProxy().execute(this);
	}
	
}
