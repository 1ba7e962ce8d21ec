package com.nd.sdp.im.transportlayer.packet.send;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.cache.CachedPacket;
import com.nd.sdp.im.transportlayer.cache.CachedPacketOperator;
import com.nd.sdp.im.transportlayer.cache.ICachedPacketOperator;

/**
 * A packet that is kept in the database (its @Expose fields as JSON) until the server answers,
 * so that it is sent again after the process restarts. Subclasses call cache() once built, and
 * delete mCachedPacket when the answer comes.
 */
public abstract class SDPBaseSendPacketSupportCache extends SDPBaseSendPacket {

    protected transient ICachedPacketOperator mCachedPacketOperator =
            new CachedPacketOperator(TransportLayerFactory.getInstance().getAppContext());
    protected transient CachedPacket mCachedPacket;

    public SDPBaseSendPacketSupportCache() {
    }

    /**
     * The packet rebuilt from its kept copy: same seq, same fields.
     */
    public SDPBaseSendPacketSupportCache(CachedPacket cachedPacket) {
        if (cachedPacket == null) {
            throw new IllegalArgumentException("cachedPacket == null");
        }
        mCachedPacket = cachedPacket;
        deserializePacket(cachedPacket.getPacketContent());
        mSeq = cachedPacket.getPacketSeq();
    }

    /**
     * Keeps this packet; its seq is moved on first if a kept packet already has it.
     */
    protected void cache() {
        while (!mCachedPacketOperator.validateSeq(mSeq)) {
            mSeq = nextSeq();
        }
        mCachedPacket = mCachedPacketOperator.insert(gson().toJson(this), mSeq, getPacketType());
    }

    /**
     * A packet of this class read from the kept JSON.
     */
    public SDPBaseSendPacket deserializePacket(String gsonData) {
        return gson().fromJson(gsonData, getClass());
    }

    protected static Gson gson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * 0 burn after read, 1 mark read, 2 mark delivered: how CachedPacketOperator rebuilds it.
     */
    public abstract int getPacketType();
}
