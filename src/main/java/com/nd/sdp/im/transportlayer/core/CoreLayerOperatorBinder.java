/*
 * Receives IPC calls from client processes and forwards them to the transport manager and message
 * operator that the constructor takes from TransportLayerFactory. startIM and stopIM set up or
 * tear down the session: they write server and login data, flip the persisted normal-shutdown flag
 * that CoreService reads, and start or stop the transport. Nearly every message method drops a
 * call with null or empty arguments without an error, logs the request, and delegates it
 * unchanged. Some results do not come back as return values. getInitConnectionStatus and
 * detectBeKilled report through the factory's notification operator instead.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.IMessageTransportOperator;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ConvMsgInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.AuthInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.ClientInfo;
import com.nd.sdp.im.transportlayer.aidl.instream.login.IMServerInfo;
import com.nd.sdp.im.transportlayer.detectBekilled.DetectBekilledManager;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;

import java.util.List;

/**
 * 请求内核服务IPC接口
 */
public class CoreLayerOperatorBinder extends ICoreLayerOperator.Stub{
	private static final String TAG = "CoreLayerOperatorBinder";
	/**
	 * Cached once in the constructor. startIM and stopIM fetch the manager from the factory again
	 * instead of using this field.
	 */
	protected ITransportLayerManager mTransportManager;
	protected IMessageTransportOperator mMessageOperator;
	protected Context mContext;

	/**
	 * A null context throws IllegalArgumentException. The app context is handed to the factory
	 * before the manager and operator are fetched from it.
	 */
	public CoreLayerOperatorBinder(Context context) 
	{
		if(context == null)
		{
			throw new IllegalArgumentException("context == null");
		}
		mContext = context;
		TransportLayerFactory.getInstance().setAppContext(mContext);
		mTransportManager = TransportLayerFactory.getInstance().
								getTransportManager();
		mMessageOperator = TransportLayerFactory.getInstance().
								getMessageTransportOperator();
	}
	
	@Override
	public void startIM(IMServerInfo serverInfo, 
			            ClientInfo clientInfo, 
			            AuthInfo authInfo ) 
			throws RemoteException 
	{
		// Configures the server address, then the login credentials, then the persisted flag, and
		// only then starts the transport with the same unique id that was stored as the user id.
		TransportLogUtils.UploadLogI(TAG, "startIM");
		TransportLayerFactory.getInstance().getTransportConfigManager().
			setServerAddrAndPort(serverInfo.getServerUrl(), 
					             serverInfo.getPort());
		ILoginInfoProvider loginInfoProvider = 
			TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
		loginInfoProvider.setLoginAuth(authInfo.getLoginAuth());
		loginInfoProvider.setLoginInfo(authInfo.getLoginInfo());
		loginInfoProvider.setUserID(authInfo.getUniqueId());
		
		// Writing false marks a session as running. If the service then dies without stopIM,
		// CoreService sees an abnormal shutdown and schedules its job or restarts itself.
		CoreSharePrefUtils.getInstance(
				TransportLayerFactory.getInstance().getAppContext()).saveNormalShutdown(false);
		TransportLayerFactory.getInstance().
			getTransportManager().startIM(mContext, authInfo.getUniqueId());

		((DefaultNotificationOperator)TransportLayerFactory.
				getInstance().getNotificationOperator()).setupNotificationChannel();
	}

	@Override
	public void stopIM() throws RemoteException 
	{
		// Login data is cleared before the transport stops. An empty user id makes CoreService's
		// receiver skip restart requests, so no reconnect is triggered after a deliberate stop.
		TransportLogUtils.UploadLogI(TAG, "stopIM");
		
		TransportLayerInnerFactory.getInstance().
		   getLoginInfoProvider().clearData();

		// Writing true tells CoreService.onDestroy to cancel scheduled jobs instead of starting
		// the service again.
		CoreSharePrefUtils.getInstance(mContext).saveNormalShutdown(true);

		TransportLayerFactory.getInstance().
		   getTransportManager().stopIM();

		((DefaultNotificationOperator)TransportLayerFactory.
				getInstance().getNotificationOperator()).clearDelayedNotifications();
	}

	/**
	 * Returns nothing to the caller. The current status is pushed to listeners through
	 * onConnectionStatusChange, as if it had just changed.
	 */
	@Override
	public void getInitConnectionStatus() throws RemoteException
	{
		IMConnectionLayerStatus connectionStatus = 
				mTransportManager.getConnectionStatus();
		TransportLayerFactory.getInstance().getNotificationOperator()
				.onConnectionStatusChange(connectionStatus.getValue());
	}

	/**
	 * Synchronous counterpart that returns the status enum's integer value directly.
	 */
	@Override
	public int getConnectionStatus() throws RemoteException 
	{
		return mTransportManager.getConnectionStatus().getValue();
	}

	/**
	 * A null message is ignored silently, as in the other message-based methods below.
	 */
	@Override
	public void deleteSendingMessage(BaseSdpMessage message)
			throws RemoteException {
		if(message == null)
		{
			return;
		}
		mMessageOperator.deleteSendingMessage(message);
	}

	@Override
	public void sendMessage(BaseSdpMessage message) throws RemoteException {
		if(message == null)
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "sendMessage:" + message);
		mMessageOperator.sendMessage(message);
	}

	/**
	 * Only the message is checked. receiptInfos may be null or empty and is passed through with
	 * needNotifyDispatch unchanged.
	 */
	@Override
	public void sendMessageNeedReceipt(BaseSdpMessage message, List<ReceiptInfo> receiptInfos, boolean needNotifyDispatch)
			throws RemoteException {
		if(message == null)
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "sendMessageNeedReceipt:" + message);
		mMessageOperator.sendMessage(message, receiptInfos, needNotifyDispatch);
	}
	
	@Override
	public void ackMessage(BaseSdpMessage message) throws RemoteException {
		if(message == null)
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "ackMessage:" + message);
		mMessageOperator.ackMessage(message);
	}

	@Override
	public void burnMessage(BaseSdpMessage message) throws RemoteException {
		if(message == null)
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "burnMessage:" + message);
		mMessageOperator.burnMessage(message);
	}

	@Override
	public void getConvHistoryMessage(String conversationId, long lStartId,
			int nMessageCount,int nMarkType) throws RemoteException {
		// Rejects an empty id, a start id of zero or less, or a negative count. A count of 0 is
		// still forwarded, so (conv, 10, 0) passes but (conv, 0, 20) is dropped. nMarkType is
		// neither checked nor logged.
		if(TextUtils.isEmpty(conversationId) || lStartId <= 0 || nMessageCount < 0)
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "getConvHistoryMessage:" + conversationId + ","
				+ lStartId + "," + nMessageCount);
		mMessageOperator.getConvHistoryMessage(conversationId, lStartId, nMessageCount,nMarkType);
	}

	@Override
	public void getConvMsgReceiptSummary(String conversationId, long[] lStartIds)
			throws RemoteException {
		// A null or zero-length id array is dropped along with an empty conversation id.
		if(TextUtils.isEmpty(conversationId) || lStartIds == null || lStartIds.length <= 0)
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "getConvMsgReceiptSummary:" + conversationId);
		mMessageOperator.getConvMsgReceiptSummary(conversationId, lStartIds);
	}

	@Override
	public void getConvReadCursorBatch(List<String> convIds)
			throws RemoteException {
		if(convIds == null || convIds.isEmpty())
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "getConvReadCursorBatch:" + TransportLogUtils.getListString(convIds));
		mMessageOperator.getConvReadCursorBatch(convIds);	
	}

	@Override
	public void getInboxMessage(long lStartMessageId, int nMessageCount)
			throws RemoteException {
		// Unlike the history query, start id 0 is accepted here but the count must be positive.
		// (0, 20) is forwarded and (5, 0) is dropped.
		if (lStartMessageId < 0 || nMessageCount <= 0 )
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "getInboxMessage:" + lStartMessageId + "," + nMessageCount);
		mMessageOperator.getInboxMessage(lStartMessageId, nMessageCount);
	}

	@Override
	public void getPartnerReadCursorBatch(List<PartnerInfo> partnerInfos)
			throws RemoteException {
		if(partnerInfos == null || partnerInfos.isEmpty())
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "getPartnerReadCursorBatch:" + TransportLogUtils.getListString(partnerInfos));
		mMessageOperator.getPartnerReadCursorBatch(partnerInfos);	
	}

	@Override
	public void markDeliveredConvMessage(String conversationId,
			List<ConvMsgInfo> convMsgIds) throws RemoteException {
		// Both the conversation id and a non-empty id list are required.
		if(TextUtils.isEmpty(conversationId) || convMsgIds == null || convMsgIds.isEmpty())
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "markDeliveredConvMessage:" + TransportLogUtils.getListString(convMsgIds));
		mMessageOperator.markDeliveredConvMessage(conversationId, convMsgIds);	
	}

	@Override
	public void markReadConvMessage(BaseSdpMessage message)
			throws RemoteException {
		if(message == null)
		{
			return;
		}	
		TransportLogUtils.UploadLogI(TAG, "markReadConvMessage:" + message);
		mMessageOperator.markReadConvMessage(message);
	}

	@Override
	public void updateMessageFlag(BaseSdpMessage message, int nModify) throws RemoteException {
		if(message == null)
		{
			return;
		}	
		// nModify is not range-checked and reaches the operator as given.
		TransportLogUtils.UploadLogI(TAG, "updateMessageFlag:" + message + "," + nModify);
		mMessageOperator.updateMessageFlag(message, nModify);
	}

	/**
	 * Takes no arguments, so the query is always logged and forwarded.
	 */
	@Override
	public void querySelfLoginDetail() throws RemoteException {

		TransportLogUtils.UploadLogI(TAG, "querySelfLoginDetail");
		mMessageOperator.querySelfLoginDetail();
	}

	@Override
	public void queryUserOnlineInfo(List<String> userIds)
			throws RemoteException {
		if(userIds == null || userIds.isEmpty())
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "queryUserOnlineInfo:" + TransportLogUtils.getListString(userIds));
		mMessageOperator.queryUserOnlineInfo(userIds);
	}

	@Override
	public void recallMessage(BaseSdpMessage message) throws RemoteException {
		if(message == null)
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "recallMessage:" + message);
		mMessageOperator.recallMessage(message);
	}

	@Override
	public void loginChatRoomConv(String convId) throws RemoteException {
		if(TextUtils.isEmpty(convId))
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "loginChatRoomConv:" + convId);
		mMessageOperator.loginChatRoomConv(convId);
	}
	
	/**
	 * Only convId is checked. jsonExtInfo may be null or empty and is forwarded as is. The log
	 * line uses the plain login label and omits the extra info.
	 */
	@Override
	public void loginChatRoomConvWithExtInfo(String convId, String jsonExtInfo) throws RemoteException {
		if(TextUtils.isEmpty(convId))
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "loginChatRoomConv:" + convId);
		mMessageOperator.loginChatRoomConvWithExt(convId, jsonExtInfo);
	}

	@Override
	public void logoutChatRoomConv(String convId) throws RemoteException {	
		if(TextUtils.isEmpty(convId))
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "logoutChatRoomConv:" + convId);
		mMessageOperator.logoutChatRoomConv(convId);
	}

	@Override
	public void subscribeConvOnlineStatus(String convId) throws RemoteException {
		if(TextUtils.isEmpty(convId))
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "subscribeConvOnlineStatus:" + convId);
		mMessageOperator.subscribeConvOnlineStatus(convId);
	}

	@Override
	public void detectBeKilled() throws RemoteException 
	{
		TransportLogUtils.UploadLogI(TAG, "detectBeKilled");
		// The result arrives later. checkAlive invokes the callback, which relays the flag to the
		// notification operator's onDetectBeKilled.
		DetectBekilledManager.getInstance(mContext).checkAlive(new DetectBekilledManager.IDetectBekilledCallback() {
			
			@Override
			public void onDetectBeKilled(boolean beKilld) {
				TransportLayerFactory.getInstance().getNotificationOperator().onDetectBeKilled(beKilld);
			}
		});

	}

	@Override
	public void bindPush(String pushToken, String jsonString,
			String appInfoJsonString) throws RemoteException {
		// All three strings must be non-empty. The push token itself is left out of the log.
		if(TextUtils.isEmpty(pushToken) || TextUtils.isEmpty(jsonString) || TextUtils.isEmpty(appInfoJsonString))
		{
			return;
		}
		TransportLogUtils.UploadLogI(TAG, "bindPush:bindPushConfig=" + jsonString + ",lanString = " + appInfoJsonString);
		mMessageOperator.bindPush(pushToken, jsonString, appInfoJsonString);
	}

	@Override
	public void unbindPush(String pushToken) throws RemoteException {
		// Unlike bindPush, a null or empty token is not rejected. It becomes "" and the call is
		// always forwarded.
		pushToken = TextUtils.isEmpty(pushToken)?"":pushToken;
		TransportLogUtils.UploadLogI(TAG, "bindPush:unbindPush uid = " + pushToken);
		mMessageOperator.unbindPush(pushToken);
	}

	@Override
	public void updateAttr(BaseSdpMessage message, String upsert, String delete)
			throws RemoteException {
		// Both upsert and delete must be non-empty. Otherwise the call is logged as an error and
		// dropped.
		if(message == null || TextUtils.isEmpty(upsert) || TextUtils.isEmpty(delete))
		{
			TransportLogUtils.UploadLogE(TAG, "updateAttr:unbindPush key = " + upsert + ",value=" + delete);
			return;
		}
		
		mMessageOperator.updateMessageAttr(message, upsert, delete);
	}

	@Override
	public void execUserNoDisturb(String noDisturbInfo, String action) throws RemoteException {
		// No validation or logging. Both strings go to the operator as received, null included.
		mMessageOperator.execUserNoDisturb(noDisturbInfo, action);
	}
}
