/*
 * Maps CachedPacket entities to rows of the CACHED_PACKET table for greenDAO, with the nullable
 * Long id as primary key. The column order is fixed as id, content, sequence, type. The Properties
 * ordinals, the one-based bind indexes and the cursor offsets counted from offset all follow this
 * order. Adding or reordering a column means changing all of them together with createTable.
 */
package com.nd.sdp.im.transportlayer.cache.greenGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.nd.sdp.im.transportlayer.cache.CachedPacket;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHED_PACKET".
*/
public class CachedPacketDao extends AbstractDao<CachedPacket, Long> {

    public static final String TABLENAME = "CACHED_PACKET";

    /**
     * Properties of entity CachedPacket.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only primary-key property; it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PacketContent = new Property(1, String.class, "packetContent", false, "PACKET_CONTENT");
        public final static Property PacketSeq = new Property(2, int.class, "packetSeq", false, "PACKET_SEQ");
        public final static Property PacketType = new Property(3, int.class, "packetType", false, "PACKET_TYPE");
    }


    public CachedPacketDao(DaoConfig config) {
        super(config);
    }
    
    public CachedPacketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE on PACKET_SEQ is what lets sequence lookups use unique() and lets callers key
        // maps by sequence.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHED_PACKET\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PACKET_CONTENT\" TEXT NOT NULL ," + // 1: packetContent
                "\"PACKET_SEQ\" INTEGER NOT NULL UNIQUE ," + // 2: packetSeq
                "\"PACKET_TYPE\" INTEGER NOT NULL );"); // 3: packetType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHED_PACKET\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CachedPacket entity) {
        // Clears the bindings so a reused statement keeps no id from an earlier entity. When id is
        // null, parameter 1 stays NULL and SQLite assigns the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString rejects null, so packet content must be set before insert or
        // update, which matches the NOT NULL column.
        stmt.bindString(2, entity.getPacketContent());
        stmt.bindLong(3, entity.getPacketSeq());
        stmt.bindLong(4, entity.getPacketType());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CachedPacket entity) {
        // Same binding as the DatabaseStatement version, for the platform statement path; the two
        // must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPacketContent());
        stmt.bindLong(3, entity.getPacketSeq());
        stmt.bindLong(4, entity.getPacketType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset itself, so offset 0 reads column 0; a NULL key comes back
        // as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CachedPacket readEntity(Cursor cursor, int offset) {
        // Reads the columns offset to offset+3 in the same order as Properties.
        CachedPacket entity = new CachedPacket( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // packetContent
            cursor.getInt(offset + 2), // packetSeq
            cursor.getInt(offset + 3) // packetType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CachedPacket entity, int offset) {
        // Refreshes an existing entity in place and overwrites every field from the cursor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPacketContent(cursor.getString(offset + 1));
        entity.setPacketSeq(cursor.getInt(offset + 2));
        entity.setPacketType(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CachedPacket entity, long rowId) {
        // Writes the SQLite row id back into the entity so that a later update or delete by key
        // finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CachedPacket entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CachedPacket entity) {
        // An entity that was never inserted has a null id and counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() for this entity type.
        return true;
    }
    
}
