/*
 * Maps SendBean objects to the SEND_BEAN SQLite table for greenDAO's AbstractDao, which calls
 * these hooks for table setup, statement binding and cursor reading. Properties, createTable, both
 * bindValues overloads and both readEntity methods share one six-column order, with bind index =
 * column + 1 and cursor position = offset + column. Columns bt1, bt2 and bt3 hold primitives: they
 * are declared NOT NULL and are bound on every write. The key, sequence_Id and bodyStr are
 * nullable and are bound only when set. The row id SQLite assigns on insert is written back
 * through updateKeyAfterInsert.
 */
package com.sh.believe.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sh.believe.network.socket.SendBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEND_BEAN".
*/
public class SendBeanDao extends AbstractDao<SendBean, Long> {

    public static final String TABLENAME = "SEND_BEAN";

    /**
     * Properties of entity SendBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        /**
         * The column name is SEQUENCE__ID, with two underscores, so queries should use this
         * constant rather than a hand-written column name.
         */
        public final static Property Sequence_Id = new Property(1, String.class, "sequence_Id", false, "SEQUENCE__ID");
        /**
         * bt1 and bt2 are int and bt3 is long. All three are stored in INTEGER columns.
         */
        public final static Property Bt1 = new Property(2, int.class, "bt1", false, "BT1");
        public final static Property Bt2 = new Property(3, int.class, "bt2", false, "BT2");
        public final static Property Bt3 = new Property(4, long.class, "bt3", false, "BT3");
        public final static Property BodyStr = new Property(5, String.class, "bodyStr", false, "BODY_STR");
    }


    public SendBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SendBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on BT1 to BT3 matches the primitive fields, which can never hold null.
        // SEQUENCE__ID is UNIQUE, so a second insert with the same non-null sequence id fails with
        // a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "\"SEQUENCE__ID\" TEXT UNIQUE ," + // 1: sequence_Id
                "\"BT1\" INTEGER NOT NULL ," + // 2: bt1
                "\"BT2\" INTEGER NOT NULL ," + // 3: bt2
                "\"BT3\" INTEGER NOT NULL ," + // 4: bt3
                "\"BODY_STR\" TEXT);"); // 5: bodyStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this is a plain DROP TABLE, which throws if the table does not
        // exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SendBean entity) {
        // Clears values left from the previous entity so nullable fields skipped below end up as
        // NULL.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            // When keyid is null, "_id" stays NULL and SQLite picks the row id.
            stmt.bindLong(1, keyid);
        }
 
        String sequence_Id = entity.getSequence_Id();
        if (sequence_Id != null) {
            stmt.bindString(2, sequence_Id);
        }
        // The primitives need no null check and are always bound. The int values are widened to
        // long for bindLong, so bt1 = 7 is stored as the integer 7.
        stmt.bindLong(3, entity.getBt1());
        stmt.bindLong(4, entity.getBt2());
        stmt.bindLong(5, entity.getBt3());
 
        String bodyStr = entity.getBodyStr();
        if (bodyStr != null) {
            stmt.bindString(6, bodyStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SendBean entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement. Indexes 1 to 6
        // must match that method and the table's column order.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        String sequence_Id = entity.getSequence_Id();
        if (sequence_Id != null) {
            stmt.bindString(2, sequence_Id);
        }
        stmt.bindLong(3, entity.getBt1());
        stmt.bindLong(4, entity.getBt2());
        stmt.bindLong(5, entity.getBt3());
 
        String bodyStr = entity.getBodyStr();
        if (bodyStr != null) {
            stmt.bindString(6, bodyStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the primary key from the first of this entity's columns, offset+0. It yields null
        // when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SendBean readEntity(Cursor cursor, int offset) {
        // BT1 to BT3 are read without isNull checks because the schema declares them NOT NULL. The
        // nullable columns map NULL to a Java null.
        SendBean entity = new SendBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sequence_Id
            cursor.getInt(offset + 2), // bt1
            cursor.getInt(offset + 3), // bt2
            cursor.getLong(offset + 4), // bt3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // bodyStr
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SendBean entity, int offset) {
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSequence_Id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Same reads as the constructor form, setting each field on the given object in place.
        entity.setBt1(cursor.getInt(offset + 2));
        entity.setBt2(cursor.getInt(offset + 3));
        entity.setBt3(cursor.getLong(offset + 4));
        entity.setBodyStr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SendBean entity, long rowId) {
        // Copies the id SQLite assigned to the inserted row into the entity, so hasKey returns
        // true afterwards.
        entity.setKeyid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SendBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SendBean entity) {
        // True once a key has been set by the caller or written back after an insert.
        return entity.getKeyid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows the base class to update existing rows and refresh entities in place.
        return true;
    }
    
}
