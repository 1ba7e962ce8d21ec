/*
 * Builds outgoing frames in a byte array: an 8-byte header of a 2-byte DWFLAG, a 1-byte version, a
 * 1-byte operation ID and a 4-byte body length, then the body. Each pack method resets index and
 * reallocates buf, the setters write fields in order and advance index, and the caller reads the
 * frame with getBuf.
 */
package com.nd.sdp.im.transportlayer.codec;

/**
 * 封包
 */
public class AssemblyCmdUtil
{

    private int index = 0; // 索引
    private byte[] buf = null;

    private static final int ver = 0x03;
    public static final int DWFLAG = 0x444E;

    private static final int HEAD_LEN = 8;

    public void setInt(int n)
    {
        DataNarrow.intToBytes(n, buf, index);
        index += 4;
    }

    public void setShort(int n)
    {
        DataNarrow.shortToBytes(n, buf, index);
        index += 2;
    }

    public void setString(byte[] s)
    {
        final int len = s.length;
        System.arraycopy(s, 0, buf, index, len);
        index += len;
    }

    public void setBtye(int n)
    {
        // Only the low 8 bits of n are kept, so an operation ID above 255 is truncated.
        buf[index++] = (byte) n;
    }

    public void msgDataHead(int operationID, int dataLen)
    {
        index = 0;
        // Allocates room for the body but writes only the header; the caller must append dataLen
        // bytes with the setters before calling getBuf.
        buf = new byte[dataLen + HEAD_LEN];
        setShort(DWFLAG);
        setBtye(ver);
        setBtye(operationID);
        setInt(dataLen);
    }

    public void packMsgUnEncrypt(int operationID, byte[] data)
    {
        index = 0;
        int len = data.length;

        // Example: a 5-byte body gives a 13-byte frame whose length field holds 5.
        buf = new byte[len + HEAD_LEN];
        setShort(DWFLAG);
        setBtye(ver);
        setBtye(operationID);
        setInt(len);
        setString(data);

    }

    public void packTransPacket(int operationID, byte[] data)
    {
    	index = 0;
        int len = data.length;

        buf = new byte[len + HEAD_LEN];
        setShort(DWFLAG);
        setBtye(ver);
        setBtye(operationID);
        setInt(len);
        setString(data);
    }

    public void packHeardDate(final int operation)
    {
    	index = 0;
        buf = new byte[HEAD_LEN];
        setShort(DWFLAG);
        setBtye(ver);
        setBtye(operation);
        setInt(0);
    }

    public void setBuf(int size)
    {
        // Does not reset index, so later writes continue at the previous position.
        buf = new byte[size];
    }


    public byte[] getBuf()
    {
        return buf;
    }
}
