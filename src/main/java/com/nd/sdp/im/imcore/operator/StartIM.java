/*
 * Action that logs in to IM: it builds an AuthInfo from UCProxy login data and the current user
 * id, and an IMServerInfo from the host callback wrapped in ProxySocketConfig, then starts IM
 * through the core layer only if the connect service still counts as started. Any failure, from
 * building the data to the remote call, is logged and swallowed, so the caller sees no error.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.ProxySocketConfig;
import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;
import com.nd.sdp.im.imcore.services.CoreCallbackServiceImpl;
import com.nd.sdp.im.imcore.services.CoreConnectServiceImpl;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;

public class StartIM extends BaseCoreAction{

	public StartIM(Context context) {
		super(context);
	}

	@Override
	protected void doAction() {
		try {
			// The auth and server data are built before the lock is taken, so the lock covers only
			// the started check and the start call.
			AuthInfo authInfo = new AuthInfo(UCProxy.genLoginAuthData(mContext), 
					UCProxy.genLoginInfoData(mContext), String.valueOf(UCProxy.getCurrentUserId()));
			IMServerInfo serverInfo = genServerInfo();
			// Checked under the lock stopIM holds, so a start that a stopIM (a logout) overtook
			// leaves IM stopped.
			CoreConnectServiceImpl connectService = CoreConnectServiceImpl.getInstance();
			synchronized (connectService) {
				if (connectService.isStarted()) {
					mCoreLayerOperator.startIM(serverInfo, new ClientInfo(), authInfo);
				}
			}
		} catch (RemoteException e) {
			TransportLogUtils.E("startIM:doAction fail:core layer start IM failed:" + e.getMessage());
			e.printStackTrace();
		} catch (Throwable e) {
			TransportLogUtils.E("startIM:doAction fail:" + e.getClass().getName() + ":" + e.getMessage());
			e.printStackTrace();
		}
	}

	private IMServerInfo genServerInfo()
	{
		// The cast expects the callback service to be a CoreCallbackServiceImpl; otherwise the
		// ClassCastException lands in doAction's Throwable catch.
		CoreCallbackServiceImpl coreCallbackService = (CoreCallbackServiceImpl) IMCore.instance.getCallbackService();
		IGetHostInfoCallback service = coreCallbackService.getHostInfoCallback();
		//用 ProxySocketConfig 包装主机配置后再取地址和端口
		IGetHostInfoCallback newService = new ProxySocketConfig(service);

		IMServerInfo imServerInfo = new IMServerInfo(newService.getHost(),
				newService.getPort());
		return imServerInfo;
	}


}
