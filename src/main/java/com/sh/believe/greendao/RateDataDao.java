/*
 * Maps RateData objects to the RATE_DATA SQLite table for greenDAO's AbstractDao. The base class
 * calls these hooks to create and drop the table, turn an entity into statement bindings for
 * insert and update, and rebuild entities from cursor rows. One column order is shared by
 * Properties, createTable, both bindValues overloads and both readEntity methods: column n of the
 * table is bind index n+1 and cursor position offset+n. After an insert the base class hands the
 * new row id to updateKeyAfterInsert, so the key is then set on the object.
 */
package com.sh.believe.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sh.believe.module.chat.db.RateData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RATE_DATA".
*/
public class RateDataDao extends AbstractDao<RateData, Long> {

    public static final String TABLENAME = "RATE_DATA";

    /**
     * Properties of entity RateData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the table's column order and the cursor offsets used in
         * readEntity. The key property maps to "_id", and its true flag marks it as the primary
         * key.
         */
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        public final static Property Nodeid = new Property(1, String.class, "nodeid", false, "NODEID");
        public final static Property Rate = new Property(2, String.class, "rate", false, "RATE");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
    }


    public RateDataDao(DaoConfig config) {
        super(config);
    }
    
    public RateDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NODEID is UNIQUE, so inserting a second row with the same non-null nodeid fails with a
        // constraint error, while SQLite still allows many rows whose nodeid is NULL.
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"RATE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "\"NODEID\" TEXT UNIQUE ," + // 1: nodeid
                "\"RATE\" TEXT," + // 2: rate
                "\"DATE\" TEXT);"); // 3: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this becomes DROP TABLE IF EXISTS "RATE_DATA", which is harmless when
        // the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RATE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RateData entity) {
        // Statements are reused, so old bindings are cleared first. Any field left unbound below
        // then goes in as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            // A null keyid leaves "_id" unbound, and SQLite then assigns the next row id itself.
            stmt.bindLong(1, keyid);
        }
 
        String nodeid = entity.getNodeid();
        if (nodeid != null) {
            stmt.bindString(2, nodeid);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(3, rate);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RateData entity) {
        // Binds the same values as the overload above, for Android's own statement type. Both
        // overloads must keep the same indexes.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        String nodeid = entity.getNodeid();
        if (nodeid != null) {
            stmt.bindString(2, nodeid);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(3, rate);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so the key sits at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RateData readEntity(Cursor cursor, int offset) {
        RateData entity = new RateData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nodeid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RateData entity, int offset) {
        // Fills an existing object in place, such as when refreshing it from the database, using
        // the same column order as the constructor call above.
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNodeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RateData entity, long rowId) {
        // rowId is the id SQLite gave the new row. Storing it on the entity makes hasKey true and
        // lets later updates find the row.
        entity.setKeyid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RateData entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RateData entity) {
        return entity.getKeyid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write changes back to existing rows and reload
        // entities in place.
        return true;
    }
    
}
