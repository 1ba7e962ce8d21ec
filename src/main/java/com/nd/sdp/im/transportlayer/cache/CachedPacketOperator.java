/*
 * Persists operations that have been sent but not yet acknowledged in the CACHED_PACKET table
 * through greenDAO, and rebuilds them as send packets. Inserted rows get their id from the
 * database. query loads every row and maps each by sequence number to a packet class chosen by its
 * stored type. validateSeq checks whether a sequence number is still unused. The DAO comes from
 * the shared TransportDaoManager session, so every instance writes to the same database.
 */
package com.nd.sdp.im.transportlayer.cache;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.cache.greenGen.CachedPacketDao;
import com.nd.sdp.im.transportlayer.cache.greenGen.DaoSession;
import com.nd.sdp.im.transportlayer.packet.send.BurnAfterReadPacket;
import com.nd.sdp.im.transportlayer.packet.send.MarkConvMsgDeliveredPacket;
import com.nd.sdp.im.transportlayer.packet.send.MarkReadConvMsgPacket;
import com.nd.sdp.im.transportlayer.packet.send.SDPBaseSendPacket;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已发送，但收到确认前的用户操作缓存持久化类
 * 
 */
public class CachedPacketOperator implements ICachedPacketOperator {
    /**
     * Taken from the process-wide session; set once in the constructor.
     */
    private CachedPacketDao mCachedPacketDao;

    public CachedPacketOperator(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null.");
        }

        TransportDaoManager daoManager = TransportDaoManager.getInstance(context);
        DaoSession daoSession = daoManager.getDaoSession();
        mCachedPacketDao = daoSession.getCachedPacketDao();
    }

    @Override
    public CachedPacket insert(String packetContent, int packetSeq, int packetType) {
        if (TextUtils.isEmpty(packetContent)) {
            throw new IllegalArgumentException("Param packetContent can not be empty.");
        }

        // A null id lets SQLite assign the row id, and insert writes it back into the returned
        // entity through updateKeyAfterInsert. PACKET_SEQ is UNIQUE, so inserting a sequence that
        // is already stored makes the insert fail.
        CachedPacket cachedPacket = new CachedPacket(null, packetContent, packetSeq, packetType);
        mCachedPacketDao.insert(cachedPacket);
        return cachedPacket;
    }

    @Override
    public Map<Integer, SDPBaseSendPacket> query() {
        Map<Integer, SDPBaseSendPacket> packetList = new HashMap<Integer, SDPBaseSendPacket>();

        QueryBuilder<CachedPacket> queryBuilder = mCachedPacketDao.queryBuilder();
        Query<CachedPacket> query = queryBuilder.build();
        List<CachedPacket> cachedPacketList = query.list();

        for (CachedPacket cachedPacket : cachedPacketList) {
            SDPBaseSendPacket sendPacket = newSDPBaseSendPacketFromCache(cachedPacket);
            // Keyed by sequence number; the UNIQUE column means no two rows collide. One row whose
            // type is not 0, 1 or 2 makes the whole query throw; such rows are not skipped.
            packetList.put(cachedPacket.getPacketSeq(), sendPacket);
        }

        return packetList;
    }

    /**
     * 将数据库缓存数据转为SDPBaseSendPacket类型
     * 
     * @param cachedPacket 数据库缓存数据
     * @return SDPBaseSendPacket类型
     */
    private SDPBaseSendPacket newSDPBaseSendPacketFromCache(CachedPacket cachedPacket) {
        int packetType = cachedPacket.getPacketType();

        SDPBaseSendPacket sendPacket = null;
        // 0: burn after read, 1: mark conversation read, 2: mark conversation delivered
        switch (packetType) {
            case 0:
                sendPacket = new BurnAfterReadPacket(cachedPacket);
                break;
            case 1:
                sendPacket = new MarkReadConvMsgPacket(cachedPacket);
                break;
            case 2:
                sendPacket = new MarkConvMsgDeliveredPacket(cachedPacket);
                break;
            default:
                break;
        }

        // An unknown type, for example a stored 3, reaches this point with null and throws
        // IllegalArgumentException.
        if (sendPacket == null) {
            throw new IllegalArgumentException("Convert cached packet to SDPBaseSendPacket exception.");
        }

        return sendPacket;
    }

    @Override
    public void delete(CachedPacket cachedPacket) {
        if (cachedPacket == null) {
            throw new IllegalStateException("Packet to delete can not be null.");
        }

        mCachedPacketDao.delete(cachedPacket);
    }

    @Override
    public void update(CachedPacket cachedPacket) {
        if (cachedPacket == null) {
            throw new IllegalStateException("Packet to update can not be null.");
        }

        mCachedPacketDao.update(cachedPacket);
    }

    @Override
    public boolean validateSeq(int packetSeq) {
        QueryBuilder<CachedPacket> queryBuilder = mCachedPacketDao.queryBuilder();
        queryBuilder.where(CachedPacketDao.Properties.PacketSeq.eq(packetSeq));
        Query<CachedPacket> query = queryBuilder.build();
        CachedPacket cachedPacket = query.unique();

        return cachedPacket == null;
    }
}
