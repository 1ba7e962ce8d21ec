/*
 * Parses a fixed-layout packet header. A copy of the first headerLength bytes is kept as raw data,
 * and fields are decoded from fixed offsets: a short flag at 0, a one-byte version at 2, a
 * one-byte operation at 3 and an int content length at 4. isValid compares only the decoded flag
 * with VALID_FLAG. The getters expose the decoded values.
 */
package com.nd.sdp.im.transportlayer.TransLibTrantor;

import com.nd.sdp.im.transportlayer.codec.DataNarrow;
import com.nd.sdp.lib.trantor.codec.IPacketHeader;

public class SDPPacketHeader implements IPacketHeader {
    public static String TAG = "SDPPacketHeader";
    public static final int VALID_FLAG = 17486;
    private int Flag = 0;
    private int Version = 0;
    private int Operation = 0;
    private int ContentLength = 0;
    private int HeaderLength = 0;
    private byte[] mData = null;

    public SDPPacketHeader(byte[] byHeader, int headerLength)
    {
        // At least 8 bytes are required because the decoded fields span offsets 0 through 7.
        // headerLength must not exceed byHeader.length, or the array copy below throws.
        if ((byHeader == null) || (byHeader.length < 8))
        {
            throw new IllegalArgumentException("Wrong Header");
        }
        mData = new byte[headerLength];
        System.arraycopy(byHeader, 0, mData, 0, headerLength);
        // Fields are decoded from the caller's array rather than from mData, so they are read even
        // when headerLength is below 8.
        initHeaderValue(byHeader);
        HeaderLength = headerLength;
    }

    private void initHeaderValue(byte[] byHeader)
    {
        Flag = DataNarrow.bytesToShort(byHeader, 0);
        Version = DataNarrow.bytesToByte(byHeader, 2);
        Operation = DataNarrow.bytesToByte(byHeader, 3);

        ContentLength = DataNarrow.bytesToInt(byHeader, 4);
    }

    public boolean isValid()
    {
        // Version, operation and content length play no part in validity.
        return Flag == VALID_FLAG;
    }

    public byte[] getData()
    {
        return mData;
    }

    public String toString()
    {
        return "Flag:" + Flag + " Version:" + Version + " Operation:" + Operation + " Content Length:" + ContentLength;
    }

    public int getFlag()
    {
        return Flag;
    }

    public int getVersion()
    {
        return Version;
    }

    public int getOperation()
    {
        return Operation;
    }

    public int getContentLength()
    {
        return ContentLength;
    }

    public int getHeaderLength()
    {
        return HeaderLength;
    }
}
