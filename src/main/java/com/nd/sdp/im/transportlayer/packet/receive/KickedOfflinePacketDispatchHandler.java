/*
 * Handles the server's notice that this connection was kicked offline. The payload may instead ask
 * for a redirect, which is answered by reconnecting to the new address, or name this same device
 * as the kicker, which is answered by restarting the connection; either case ends handling.
 * Otherwise, including when the payload does not parse, the kick is applied only if the packet
 * belongs to the current session: the transport observer is told, a kick-off exception carrying
 * the session description is reported, and the kick-off callback fires.
 */
package com.nd.sdp.im.transportlayer.packet.receive;

import android.util.Pair;

import com.google.protobuf.InvalidProtocolBufferException;
import com.nd.sdp.im.imcore.instance.ConnectConfigOperator;
import com.nd.sdp.im.protobuf.rpc.UserAccess;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.businessException.TKickOffException;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.IPacketTransportObserver;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;

import java.util.List;

public class KickedOfflinePacketDispatchHandler extends BaseDispatchPacketHandler {

    private static final String TAG = KickedOfflinePacketDispatchHandler.class.getSimpleName();

    @Override
    public void onReceived(MsgData accPacket) {
        if (accPacket == null) {
            return;
        }
        try {
			UserAccess.KickedOfflineNotify kickedOfflineNotify = UserAccess.KickedOfflineNotify.parseFrom(accPacket.getData());
			if (kickedOfflineNotify == null) {
				return ;
			}
			String kickerDeviceInfo = kickedOfflineNotify.getKickerDeviceInfo();
			IMLogger.d(TAG,"kickerDeviceInfo: " + kickerDeviceInfo);
			ILoginInfoProvider loginInfoProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
			if(kickedOfflineNotify.getAction()== UserAccess.KickedOfflineNotify.KickedAction.REDIRECT){
				List<String> redirectUrlsList = kickedOfflineNotify.getRedirectUrlsList();

				// The redirect URLs update the socket config; if no address comes back, handling
				// continues as an ordinary kick.
				Pair<String, Integer> sdpAddress = ConnectConfigOperator.Instance.updateSockConfig(mNotification, redirectUrlsList);
				if (sdpAddress != null) {
					mNotification.onNeedDirectIM(sdpAddress.first, sdpAddress.second);
					return ;
				}
			}


			if(loginInfoProvider != null){
				String deviceID = loginInfoProvider.getDeviceID();
				 // The kicker device info is compared exactly with this device's ID.
				 if (deviceID.equals(kickerDeviceInfo)) {
					 IMLogger.d(TAG,"kicked by current device");
					 mNotification.onNeedRestartIM();
					return;
				}
			}
		} catch (InvalidProtocolBufferException e1) {
			e1.printStackTrace();
		}


        // The description uses the session's own info when a session object is attached, and
        // otherwise just the session ID.
        String desInf ;
        if(accPacket.getSession() != null){
            TransportLogUtils.UploadLogE(TAG, accPacket.getSession().getSessionInfo());
            desInf = "Session Info:" + accPacket.getSession().getSessionInfo();

        } else {
            desInf = "Session Info:" + accPacket.getSessionID();
        }

        // A kick for a session that is no longer current is ignored, which leaves the live
        // connection untouched.
        if(!PacketHelper.isCurrentSession(accPacket.getSessionID())){
            return;
        }

        //被踢下线，进入断网状态
        IPacketTransportObserver transportObserver = TransportLayerInnerFactory.getInstance().getPacketTransportObserver();
        if(transportObserver != null){
            transportObserver.onKickOffByServer();
        }

        TKickOffException tKickOffException = new TKickOffException(desInf);
        mNotification.onExceptionHappened(tKickOffException);
        printServerDispatchBriefInfo(accPacket);
        mNotification.onKickOffByServer();
       
    }
  
}
