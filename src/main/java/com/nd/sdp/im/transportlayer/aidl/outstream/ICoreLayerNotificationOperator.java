/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package com.nd.sdp.im.transportlayer.aidl.outstream;
// What the transport process (CoreService) tells the client process (NotifyService).

public interface ICoreLayerNotificationOperator extends android.os.IInterface
{
  /** Default implementation for ICoreLayerNotificationOperator. */
  public static class Default implements com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator
  {
    @Override public void onTokenInvalid() throws android.os.RemoteException
    {
    }
    @Override public void onTokenInvalidTimeStamp() throws android.os.RemoteException
    {
    }
    @Override public void onTokenExpired() throws android.os.RemoteException
    {
    }
    @Override public void onTokenUnavailable() throws android.os.RemoteException
    {
    }
    @Override public void onLoginSuccess(long login_time, long clock_delta) throws android.os.RemoteException
    {
    }
    @Override public void onKickOffByServer() throws android.os.RemoteException
    {
    }
    @Override public void onConversationMessageSendFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
    {
    }
    @Override public void onConversationMessageSendForbidden(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
    {
    }
    @Override public void onConversationMessageSendSuccess(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, long send_time, long server_msg_id) throws android.os.RemoteException
    {
    }
    @Override public void onMessageRead(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> list) throws android.os.RemoteException
    {
    }
    @Override public void onOneMessageArrived(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage message) throws android.os.RemoteException
    {
    }
    @Override public void onBatchMessageArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> arriveMessages, long maxInboxId, int remainMsgNum) throws android.os.RemoteException
    {
    }
    @Override public void onGetInboxMsgResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> arriveMessages) throws android.os.RemoteException
    {
    }
    @Override public void onGetInboxMsgFailed(long last_inpox_id, int err_code) throws android.os.RemoteException
    {
    }
    @Override public void onRecallMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, java.lang.String timestamp) throws android.os.RemoteException
    {
    }
    @Override public void onRecallMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
    {
    }
    @Override public void onUpdateMessageFlagResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, int flag, java.lang.String reason) throws android.os.RemoteException
    {
    }
    @Override public void onUpdateMessageFlagFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
    {
    }
    @Override public void onUpdateMessageAttrResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, java.lang.String name, java.lang.String attribute, java.lang.String label) throws android.os.RemoteException
    {
    }
    @Override public void onUpdateMessageAttrFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
    {
    }
    @Override public void onBurnMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, int flag, java.lang.String respInfo) throws android.os.RemoteException
    {
    }
    @Override public void onBurnMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
    {
    }
    @Override public void onQueryUserOnlineInfoResponse(com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo info) throws android.os.RemoteException
    {
    }
    @Override public void onGetConvMessageResponse(java.lang.String convId, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> convMessages) throws android.os.RemoteException
    {
    }
    @Override public void onGetConvMessageFailed(java.lang.String convId, long last_msg_id, int err_code) throws android.os.RemoteException
    {
    }
    @Override public void onGetConvMsgReceiptSummaryResponse(java.lang.String convId, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> receiptSummaries) throws android.os.RemoteException
    {
    }
    @Override public void onGetConvMsgReceiptSummaryFailed() throws android.os.RemoteException
    {
    }
    @Override public void onGetPartnerReadCursorBatchResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> list) throws android.os.RemoteException
    {
    }
    @Override public void onGetPartnerReadCursorBatchFailed() throws android.os.RemoteException
    {
    }
    @Override public void onConnectionStatusChanged(int nStatus) throws android.os.RemoteException
    {
    }
    @Override public void onGetMaxReadConvMsgIDResponse(java.lang.String convId, long msgId) throws android.os.RemoteException
    {
    }
    @Override public void onConvMsgDeliveredDispatch(java.lang.String convId, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> summaries) throws android.os.RemoteException
    {
    }
    @Override public void onPartnerReadCursorDispatch(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor cursor) throws android.os.RemoteException
    {
    }
    @Override public void onMessageMadeImportantDispatch(java.lang.String convId, java.lang.String msgId) throws android.os.RemoteException
    {
    }
    @Override public void onQuerySelfLoginDetail(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem> list) throws android.os.RemoteException
    {
    }
    @Override public void onLoginChatRoomConvResponse(boolean isSuccess, java.lang.String convId, int roomMemberCount, java.lang.String detail) throws android.os.RemoteException
    {
    }
    @Override public void onLogoutChatRoomConvResponse(boolean isSuccess, java.lang.String convId) throws android.os.RemoteException
    {
    }
    @Override public void onConvMemberKicked(java.lang.String convId, java.lang.String reason) throws android.os.RemoteException
    {
    }
    @Override public void onConvMemberLogin(java.lang.String convId, java.util.List<java.lang.String> memberList, int roomMemberCount) throws android.os.RemoteException
    {
    }
    @Override public void onConvMemberLogout(java.lang.String convId, java.util.List<java.lang.String> memberList, int roomMemberCount) throws android.os.RemoteException
    {
    }
    @Override public void onExceptionHappened(java.lang.String message, com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement[] elements) throws android.os.RemoteException
    {
    }
    @Override public void onNeedRestartIM() throws android.os.RemoteException
    {
    }
    @Override public void onNeedDirectIM(java.lang.String server_addr, int server_port) throws android.os.RemoteException
    {
    }
    @Override public void onAccessTokenUpdate(java.lang.String new_token) throws android.os.RemoteException
    {
    }
    @Override public void onDetectBeKilled(boolean bKilled) throws android.os.RemoteException
    {
    }
    @Override public void onBigConvMsgBatchArrived(java.lang.String convId, int convType, long subIndex, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> convMessages) throws android.os.RemoteException
    {
    }
    @Override public void onBigConvOfflineArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv> subconvList, long subIndex) throws android.os.RemoteException
    {
    }
    @Override public void onExecNoDisturbArrived(java.lang.String cmd, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb> objs, java.lang.String requestString) throws android.os.RemoteException
    {
    }
    @Override public void onExecNoDisturbFailed(java.lang.String oper, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb> objs) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator
  {
    private static final java.lang.String DESCRIPTOR = "com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator interface,
     * generating a proxy if needed.
     */
    public static com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator))) {
        return ((com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator)iin);
      }
      return new com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onTokenInvalid:
        {
          data.enforceInterface(descriptor);
          this.onTokenInvalid();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTokenInvalidTimeStamp:
        {
          data.enforceInterface(descriptor);
          this.onTokenInvalidTimeStamp();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTokenExpired:
        {
          data.enforceInterface(descriptor);
          this.onTokenExpired();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onTokenUnavailable:
        {
          data.enforceInterface(descriptor);
          this.onTokenUnavailable();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onLoginSuccess:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          long _arg1;
          _arg1 = data.readLong();
          this.onLoginSuccess(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onKickOffByServer:
        {
          data.enforceInterface(descriptor);
          this.onKickOffByServer();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConversationMessageSendFailed:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onConversationMessageSendFailed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConversationMessageSendForbidden:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onConversationMessageSendForbidden(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConversationMessageSendSuccess:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          long _arg1;
          _arg1 = data.readLong();
          long _arg2;
          _arg2 = data.readLong();
          this.onConversationMessageSendSuccess(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onMessageRead:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor.CREATOR);
          this.onMessageRead(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onOneMessageArrived:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onOneMessageArrived(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBatchMessageArrived:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage.CREATOR);
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          this.onBatchMessageArrived(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetInboxMsgResponse:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage.CREATOR);
          this.onGetInboxMsgResponse(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetInboxMsgFailed:
        {
          data.enforceInterface(descriptor);
          long _arg0;
          _arg0 = data.readLong();
          int _arg1;
          _arg1 = data.readInt();
          this.onGetInboxMsgFailed(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onRecallMessageResponse:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onRecallMessageResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onRecallMessageFailed:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onRecallMessageFailed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUpdateMessageFlagResponse:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          int _arg1;
          _arg1 = data.readInt();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.onUpdateMessageFlagResponse(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUpdateMessageFlagFailed:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onUpdateMessageFlagFailed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUpdateMessageAttrResponse:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          java.lang.String _arg1;
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          java.lang.String _arg3;
          _arg3 = data.readString();
          this.onUpdateMessageAttrResponse(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUpdateMessageAttrFailed:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onUpdateMessageAttrFailed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBurnMessageResponse:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          int _arg1;
          _arg1 = data.readInt();
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.onBurnMessageResponse(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBurnMessageFailed:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onBurnMessageFailed(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onQueryUserOnlineInfoResponse:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onQueryUserOnlineInfoResponse(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetConvMessageResponse:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage.CREATOR);
          this.onGetConvMessageResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetConvMessageFailed:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          long _arg1;
          _arg1 = data.readLong();
          int _arg2;
          _arg2 = data.readInt();
          this.onGetConvMessageFailed(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetConvMsgReceiptSummaryResponse:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary.CREATOR);
          this.onGetConvMsgReceiptSummaryResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetConvMsgReceiptSummaryFailed:
        {
          data.enforceInterface(descriptor);
          this.onGetConvMsgReceiptSummaryFailed();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetPartnerReadCursorBatchResponse:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor.CREATOR);
          this.onGetPartnerReadCursorBatchResponse(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetPartnerReadCursorBatchFailed:
        {
          data.enforceInterface(descriptor);
          this.onGetPartnerReadCursorBatchFailed();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConnectionStatusChanged:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          this.onConnectionStatusChanged(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onGetMaxReadConvMsgIDResponse:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          long _arg1;
          _arg1 = data.readLong();
          this.onGetMaxReadConvMsgIDResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConvMsgDeliveredDispatch:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary.CREATOR);
          this.onConvMsgDeliveredDispatch(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPartnerReadCursorDispatch:
        {
          data.enforceInterface(descriptor);
          com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor _arg0;
          if ((0!=data.readInt())) {
            _arg0 = com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          this.onPartnerReadCursorDispatch(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onMessageMadeImportantDispatch:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onMessageMadeImportantDispatch(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onQuerySelfLoginDetail:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem.CREATOR);
          this.onQuerySelfLoginDetail(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onLoginChatRoomConvResponse:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          java.lang.String _arg1;
          _arg1 = data.readString();
          int _arg2;
          _arg2 = data.readInt();
          java.lang.String _arg3;
          _arg3 = data.readString();
          this.onLoginChatRoomConvResponse(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onLogoutChatRoomConvResponse:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onLogoutChatRoomConvResponse(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConvMemberKicked:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.onConvMemberKicked(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConvMemberLogin:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<java.lang.String> _arg1;
          _arg1 = data.createStringArrayList();
          int _arg2;
          _arg2 = data.readInt();
          this.onConvMemberLogin(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onConvMemberLogout:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<java.lang.String> _arg1;
          _arg1 = data.createStringArrayList();
          int _arg2;
          _arg2 = data.readInt();
          this.onConvMemberLogout(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onExceptionHappened:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement[] _arg1;
          _arg1 = data.createTypedArray(com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement.CREATOR);
          this.onExceptionHappened(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onNeedRestartIM:
        {
          data.enforceInterface(descriptor);
          this.onNeedRestartIM();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onNeedDirectIM:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          this.onNeedDirectIM(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onAccessTokenUpdate:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onAccessTokenUpdate(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onDetectBeKilled:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          _arg0 = (0!=data.readInt());
          this.onDetectBeKilled(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBigConvMsgBatchArrived:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          _arg1 = data.readInt();
          long _arg2;
          _arg2 = data.readLong();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> _arg3;
          _arg3 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage.CREATOR);
          this.onBigConvMsgBatchArrived(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onBigConvOfflineArrived:
        {
          data.enforceInterface(descriptor);
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv> _arg0;
          _arg0 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv.CREATOR);
          long _arg1;
          _arg1 = data.readLong();
          this.onBigConvOfflineArrived(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onExecNoDisturbArrived:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb.CREATOR);
          java.lang.String _arg2;
          _arg2 = data.readString();
          this.onExecNoDisturbArrived(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onExecNoDisturbFailed:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb> _arg1;
          _arg1 = data.createTypedArrayList(com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb.CREATOR);
          this.onExecNoDisturbFailed(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onTokenInvalid() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTokenInvalid, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTokenInvalid();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTokenInvalidTimeStamp() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTokenInvalidTimeStamp, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTokenInvalidTimeStamp();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTokenExpired() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTokenExpired, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTokenExpired();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onTokenUnavailable() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onTokenUnavailable, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onTokenUnavailable();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onLoginSuccess(long login_time, long clock_delta) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(login_time);
          _data.writeLong(clock_delta);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onLoginSuccess, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onLoginSuccess(login_time, clock_delta);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onKickOffByServer() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onKickOffByServer, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onKickOffByServer();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConversationMessageSendFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConversationMessageSendFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConversationMessageSendFailed(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConversationMessageSendForbidden(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConversationMessageSendForbidden, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConversationMessageSendForbidden(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConversationMessageSendSuccess(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, long send_time, long server_msg_id) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeLong(send_time);
          _data.writeLong(server_msg_id);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConversationMessageSendSuccess, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConversationMessageSendSuccess(message, send_time, server_msg_id);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onMessageRead(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(list);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessageRead, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onMessageRead(list);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onOneMessageArrived(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onOneMessageArrived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onOneMessageArrived(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBatchMessageArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> arriveMessages, long maxInboxId, int remainMsgNum) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(arriveMessages);
          _data.writeLong(maxInboxId);
          _data.writeInt(remainMsgNum);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBatchMessageArrived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBatchMessageArrived(arriveMessages, maxInboxId, remainMsgNum);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetInboxMsgResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> arriveMessages) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(arriveMessages);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetInboxMsgResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetInboxMsgResponse(arriveMessages);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetInboxMsgFailed(long last_inpox_id, int err_code) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(last_inpox_id);
          _data.writeInt(err_code);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetInboxMsgFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetInboxMsgFailed(last_inpox_id, err_code);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onRecallMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, java.lang.String timestamp) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeString(timestamp);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onRecallMessageResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onRecallMessageResponse(message, timestamp);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onRecallMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onRecallMessageFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onRecallMessageFailed(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onUpdateMessageFlagResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, int flag, java.lang.String reason) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeInt(flag);
          _data.writeString(reason);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdateMessageFlagResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUpdateMessageFlagResponse(message, flag, reason);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onUpdateMessageFlagFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdateMessageFlagFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUpdateMessageFlagFailed(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onUpdateMessageAttrResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, java.lang.String name, java.lang.String attribute, java.lang.String label) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeString(name);
          _data.writeString(attribute);
          _data.writeString(label);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdateMessageAttrResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUpdateMessageAttrResponse(message, name, attribute, label);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onUpdateMessageAttrFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdateMessageAttrFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onUpdateMessageAttrFailed(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBurnMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, int flag, java.lang.String respInfo) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeInt(flag);
          _data.writeString(respInfo);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBurnMessageResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBurnMessageResponse(message, flag, respInfo);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBurnMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((message!=null)) {
            _data.writeInt(1);
            message.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBurnMessageFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBurnMessageFailed(message);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onQueryUserOnlineInfoResponse(com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo info) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((info!=null)) {
            _data.writeInt(1);
            info.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onQueryUserOnlineInfoResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onQueryUserOnlineInfoResponse(info);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetConvMessageResponse(java.lang.String convId, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> convMessages) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeTypedList(convMessages);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetConvMessageResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetConvMessageResponse(convId, convMessages);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetConvMessageFailed(java.lang.String convId, long last_msg_id, int err_code) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeLong(last_msg_id);
          _data.writeInt(err_code);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetConvMessageFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetConvMessageFailed(convId, last_msg_id, err_code);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetConvMsgReceiptSummaryResponse(java.lang.String convId, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> receiptSummaries) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeTypedList(receiptSummaries);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetConvMsgReceiptSummaryResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetConvMsgReceiptSummaryResponse(convId, receiptSummaries);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetConvMsgReceiptSummaryFailed() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetConvMsgReceiptSummaryFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetConvMsgReceiptSummaryFailed();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetPartnerReadCursorBatchResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(list);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetPartnerReadCursorBatchResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetPartnerReadCursorBatchResponse(list);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetPartnerReadCursorBatchFailed() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetPartnerReadCursorBatchFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetPartnerReadCursorBatchFailed();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConnectionStatusChanged(int nStatus) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(nStatus);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConnectionStatusChanged, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConnectionStatusChanged(nStatus);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onGetMaxReadConvMsgIDResponse(java.lang.String convId, long msgId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeLong(msgId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onGetMaxReadConvMsgIDResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onGetMaxReadConvMsgIDResponse(convId, msgId);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConvMsgDeliveredDispatch(java.lang.String convId, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> summaries) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeTypedList(summaries);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConvMsgDeliveredDispatch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConvMsgDeliveredDispatch(convId, summaries);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onPartnerReadCursorDispatch(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor cursor) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          if ((cursor!=null)) {
            _data.writeInt(1);
            cursor.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_onPartnerReadCursorDispatch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onPartnerReadCursorDispatch(cursor);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onMessageMadeImportantDispatch(java.lang.String convId, java.lang.String msgId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeString(msgId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onMessageMadeImportantDispatch, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onMessageMadeImportantDispatch(convId, msgId);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onQuerySelfLoginDetail(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem> list) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(list);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onQuerySelfLoginDetail, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onQuerySelfLoginDetail(list);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onLoginChatRoomConvResponse(boolean isSuccess, java.lang.String convId, int roomMemberCount, java.lang.String detail) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isSuccess)?(1):(0)));
          _data.writeString(convId);
          _data.writeInt(roomMemberCount);
          _data.writeString(detail);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onLoginChatRoomConvResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onLoginChatRoomConvResponse(isSuccess, convId, roomMemberCount, detail);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onLogoutChatRoomConvResponse(boolean isSuccess, java.lang.String convId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((isSuccess)?(1):(0)));
          _data.writeString(convId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onLogoutChatRoomConvResponse, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onLogoutChatRoomConvResponse(isSuccess, convId);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConvMemberKicked(java.lang.String convId, java.lang.String reason) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeString(reason);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConvMemberKicked, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConvMemberKicked(convId, reason);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConvMemberLogin(java.lang.String convId, java.util.List<java.lang.String> memberList, int roomMemberCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeStringList(memberList);
          _data.writeInt(roomMemberCount);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConvMemberLogin, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConvMemberLogin(convId, memberList, roomMemberCount);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onConvMemberLogout(java.lang.String convId, java.util.List<java.lang.String> memberList, int roomMemberCount) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeStringList(memberList);
          _data.writeInt(roomMemberCount);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onConvMemberLogout, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onConvMemberLogout(convId, memberList, roomMemberCount);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onExceptionHappened(java.lang.String message, com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement[] elements) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(message);
          _data.writeTypedArray(elements, 0);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onExceptionHappened, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onExceptionHappened(message, elements);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onNeedRestartIM() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onNeedRestartIM, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onNeedRestartIM();
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onNeedDirectIM(java.lang.String server_addr, int server_port) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(server_addr);
          _data.writeInt(server_port);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onNeedDirectIM, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onNeedDirectIM(server_addr, server_port);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onAccessTokenUpdate(java.lang.String new_token) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(new_token);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onAccessTokenUpdate, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onAccessTokenUpdate(new_token);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onDetectBeKilled(boolean bKilled) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(((bKilled)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_onDetectBeKilled, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onDetectBeKilled(bKilled);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBigConvMsgBatchArrived(java.lang.String convId, int convType, long subIndex, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> convMessages) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(convId);
          _data.writeInt(convType);
          _data.writeLong(subIndex);
          _data.writeTypedList(convMessages);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBigConvMsgBatchArrived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBigConvMsgBatchArrived(convId, convType, subIndex, convMessages);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onBigConvOfflineArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv> subconvList, long subIndex) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeTypedList(subconvList);
          _data.writeLong(subIndex);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onBigConvOfflineArrived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onBigConvOfflineArrived(subconvList, subIndex);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onExecNoDisturbArrived(java.lang.String cmd, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb> objs, java.lang.String requestString) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(cmd);
          _data.writeTypedList(objs);
          _data.writeString(requestString);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onExecNoDisturbArrived, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onExecNoDisturbArrived(cmd, objs, requestString);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void onExecNoDisturbFailed(java.lang.String oper, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb> objs) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(oper);
          _data.writeTypedList(objs);
          boolean _status = mRemote.transact(Stub.TRANSACTION_onExecNoDisturbFailed, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onExecNoDisturbFailed(oper, objs);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator sDefaultImpl;
    }
    static final int TRANSACTION_onTokenInvalid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_onTokenInvalidTimeStamp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_onTokenExpired = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_onTokenUnavailable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_onLoginSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_onKickOffByServer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_onConversationMessageSendFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_onConversationMessageSendForbidden = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_onConversationMessageSendSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_onMessageRead = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_onOneMessageArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_onBatchMessageArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_onGetInboxMsgResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_onGetInboxMsgFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_onRecallMessageResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_onRecallMessageFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_onUpdateMessageFlagResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_onUpdateMessageFlagFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_onUpdateMessageAttrResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_onUpdateMessageAttrFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_onBurnMessageResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_onBurnMessageFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_onQueryUserOnlineInfoResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_onGetConvMessageResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_onGetConvMessageFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_onGetConvMsgReceiptSummaryResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_onGetConvMsgReceiptSummaryFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_onGetPartnerReadCursorBatchResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_onGetPartnerReadCursorBatchFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_onConnectionStatusChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_onGetMaxReadConvMsgIDResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_onConvMsgDeliveredDispatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_onPartnerReadCursorDispatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_onMessageMadeImportantDispatch = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
    static final int TRANSACTION_onQuerySelfLoginDetail = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
    static final int TRANSACTION_onLoginChatRoomConvResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
    static final int TRANSACTION_onLogoutChatRoomConvResponse = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
    static final int TRANSACTION_onConvMemberKicked = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
    static final int TRANSACTION_onConvMemberLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
    static final int TRANSACTION_onConvMemberLogout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
    static final int TRANSACTION_onExceptionHappened = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
    static final int TRANSACTION_onNeedRestartIM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
    static final int TRANSACTION_onNeedDirectIM = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
    static final int TRANSACTION_onAccessTokenUpdate = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
    static final int TRANSACTION_onDetectBeKilled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 44);
    static final int TRANSACTION_onBigConvMsgBatchArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 45);
    static final int TRANSACTION_onBigConvOfflineArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 46);
    static final int TRANSACTION_onExecNoDisturbArrived = (android.os.IBinder.FIRST_CALL_TRANSACTION + 47);
    static final int TRANSACTION_onExecNoDisturbFailed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 48);
    public static boolean setDefaultImpl(com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onTokenInvalid() throws android.os.RemoteException;
  public void onTokenInvalidTimeStamp() throws android.os.RemoteException;
  public void onTokenExpired() throws android.os.RemoteException;
  public void onTokenUnavailable() throws android.os.RemoteException;
  public void onLoginSuccess(long login_time, long clock_delta) throws android.os.RemoteException;
  public void onKickOffByServer() throws android.os.RemoteException;
  public void onConversationMessageSendFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException;
  public void onConversationMessageSendForbidden(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException;
  public void onConversationMessageSendSuccess(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, long send_time, long server_msg_id) throws android.os.RemoteException;
  public void onMessageRead(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> list) throws android.os.RemoteException;
  public void onOneMessageArrived(com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage message) throws android.os.RemoteException;
  public void onBatchMessageArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> arriveMessages, long maxInboxId, int remainMsgNum) throws android.os.RemoteException;
  public void onGetInboxMsgResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage> arriveMessages) throws android.os.RemoteException;
  public void onGetInboxMsgFailed(long last_inpox_id, int err_code) throws android.os.RemoteException;
  public void onRecallMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, java.lang.String timestamp) throws android.os.RemoteException;
  public void onRecallMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException;
  public void onUpdateMessageFlagResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, int flag, java.lang.String reason) throws android.os.RemoteException;
  public void onUpdateMessageFlagFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException;
  public void onUpdateMessageAttrResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, java.lang.String name, java.lang.String attribute, java.lang.String label) throws android.os.RemoteException;
  public void onUpdateMessageAttrFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException;
  public void onBurnMessageResponse(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message, int flag, java.lang.String respInfo) throws android.os.RemoteException;
  public void onBurnMessageFailed(com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage message) throws android.os.RemoteException;
  public void onQueryUserOnlineInfoResponse(com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo info) throws android.os.RemoteException;
  public void onGetConvMessageResponse(java.lang.String convId, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> convMessages) throws android.os.RemoteException;
  public void onGetConvMessageFailed(java.lang.String convId, long last_msg_id, int err_code) throws android.os.RemoteException;
  public void onGetConvMsgReceiptSummaryResponse(java.lang.String convId, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> receiptSummaries) throws android.os.RemoteException;
  public void onGetConvMsgReceiptSummaryFailed() throws android.os.RemoteException;
  public void onGetPartnerReadCursorBatchResponse(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor> list) throws android.os.RemoteException;
  public void onGetPartnerReadCursorBatchFailed() throws android.os.RemoteException;
  public void onConnectionStatusChanged(int nStatus) throws android.os.RemoteException;
  public void onGetMaxReadConvMsgIDResponse(java.lang.String convId, long msgId) throws android.os.RemoteException;
  public void onConvMsgDeliveredDispatch(java.lang.String convId, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary> summaries) throws android.os.RemoteException;
  public void onPartnerReadCursorDispatch(com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor cursor) throws android.os.RemoteException;
  public void onMessageMadeImportantDispatch(java.lang.String convId, java.lang.String msgId) throws android.os.RemoteException;
  public void onQuerySelfLoginDetail(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem> list) throws android.os.RemoteException;
  public void onLoginChatRoomConvResponse(boolean isSuccess, java.lang.String convId, int roomMemberCount, java.lang.String detail) throws android.os.RemoteException;
  public void onLogoutChatRoomConvResponse(boolean isSuccess, java.lang.String convId) throws android.os.RemoteException;
  public void onConvMemberKicked(java.lang.String convId, java.lang.String reason) throws android.os.RemoteException;
  public void onConvMemberLogin(java.lang.String convId, java.util.List<java.lang.String> memberList, int roomMemberCount) throws android.os.RemoteException;
  public void onConvMemberLogout(java.lang.String convId, java.util.List<java.lang.String> memberList, int roomMemberCount) throws android.os.RemoteException;
  public void onExceptionHappened(java.lang.String message, com.nd.sdp.im.transportlayer.aidl.outstream.TStackTraceElement[] elements) throws android.os.RemoteException;
  public void onNeedRestartIM() throws android.os.RemoteException;
  public void onNeedDirectIM(java.lang.String server_addr, int server_port) throws android.os.RemoteException;
  public void onAccessTokenUpdate(java.lang.String new_token) throws android.os.RemoteException;
  public void onDetectBeKilled(boolean bKilled) throws android.os.RemoteException;
  public void onBigConvMsgBatchArrived(java.lang.String convId, int convType, long subIndex, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage> convMessages) throws android.os.RemoteException;
  public void onBigConvOfflineArrived(java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.SDPSubscribedConv> subconvList, long subIndex) throws android.os.RemoteException;
  public void onExecNoDisturbArrived(java.lang.String cmd, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb> objs, java.lang.String requestString) throws android.os.RemoteException;
  public void onExecNoDisturbFailed(java.lang.String oper, java.util.List<com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb> objs) throws android.os.RemoteException;
}
