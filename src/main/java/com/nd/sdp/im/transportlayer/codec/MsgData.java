/*
 * Holds one received packet's decoded fields for the transport layer: operation code, status,
 * sequence, method ID, body bytes, sender Uri, protobuf payload, and the session and header it
 * arrived with. It implements IRecvPacket, answering the heartbeat checks from the operation code
 * and returning the header set by the decoder. Fields are filled through setters and read back
 * unchanged; only setBody copies its argument.
 */
package com.nd.sdp.im.transportlayer.codec;

import com.google.protobuf.ByteString;
import com.nd.sdp.im.protobuf.rpc.Package.Uri;
import com.nd.sdp.im.transportlayer.Utils.PacketHelper;
import com.nd.sdp.lib.trantor.codec.IPacketHeader;
import com.nd.sdp.lib.trantor.codec.IRecvPacket;
import com.nd.sdp.lib.trantor.connection.ISocketSession;

/**
 * 一条dps消息
 */
public class MsgData implements IRecvPacket {
	private int mContentLength;
	private int mOp;
	/**
	 * Defaults to 200 until a decoder sets another status.
	 */
	private int mStatusCode = 200;
	private int mSeq;
	private int mMethodId;
	private byte[] mBody;
	
	private String errMsg;

    private long lSessionID = 0;

	private Uri from;
    private ByteString mData;

    /**
     * Returns the internal array, so changes made by the caller show up in this packet.
     */
    public byte[] getBody() {
		return mBody;
	}

    public void setBody(byte[] in) {
        // Copies in so later changes to the caller's array do not reach this packet; a null
        // argument throws NullPointerException.
        mBody = new byte[in.length];
        System.arraycopy(in, 0, mBody, 0, in.length);
    }

    public int getOp() {
		return mOp;
	}

	// 1: 请求, 2: 响应, 3: 心跳, 4: 心跳应答
	public String getOperationDesc() {
		switch (mOp) {
			case 3: {
				return "HEARTBEAT";
			}
			case 4: {
				return "HEARTBEAT_ACK";
			}
			case 1: {
				return "REQUEST";
			}
			case 2: {
				return "RESPONSE";
			}
		}
		// Any code outside 1 to 4, including the initial 0, falls through to this value.
		return "UNKNOWNOPERATION";
	}

	public Uri getFromUri() {
		return from;
	}

	public void setFromUri(Uri from) {
		this.from = from;
	}

    public void setOp(int mOP) {
        this.mOp = mOP;
    }

    public int getContentLength() {
		return mContentLength;
	}

    public void setContentLength(int mContentLength) {
        this.mContentLength = mContentLength;
    }

    public int getStatusCode() {
		return mStatusCode;
	}

    public void setStatusCode(int mStatusCode) {
        this.mStatusCode = mStatusCode;
    }

    public int getMethodId() {
		return mMethodId;
	}

    public void setMethodId(int mMethodId) {
        this.mMethodId = mMethodId;
    }

    public int getSeq() {
		return mSeq;
	}

    public void setSeq(int mSeq) {
        this.mSeq = mSeq;
    }

	public String getConversationId() {
		return PacketHelper.getConversationID(from);
	}
	
	public String getErrMsg() {
		return errMsg;
	}
	
	public void setErrMsg(String msg) {
		errMsg = msg;
	}
	
	public ByteString getData() {
		return mData;
	}


    public void setData(ByteString data) {
        this.mData = data;
    }

	public long getSessionID() {
		return lSessionID;
	}
	
	public void setSessionID(long session) {
		lSessionID = session;
	}

    @Override
    public boolean isHeartBeatRequest() {
        // Uses the same codes as getOperationDesc, so op 4 answers isHeartBeatResponse below.
        return mOp == 3;
    }

    @Override
    public boolean isHeartBeatResponse() {
        return mOp == 4;
    }

    @Override
    public IPacketHeader getHeader() {
        return mHeader;
    }

    public void setHeader(IPacketHeader mHeader) {
        this.mHeader = mHeader;
    }
    private IPacketHeader mHeader=null;

    public ISocketSession getSession() {
        return mSession;
    }

    public void setSession(ISocketSession mSession) {
        this.mSession = mSession;
    }

    private ISocketSession mSession=null;

}
