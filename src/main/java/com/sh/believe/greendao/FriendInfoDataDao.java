/*
 * Maps FriendInfoData objects to rows of the FRIEND_INFO_DATA table. The table has eleven columns:
 * an autoincrement long key at position 0 and ten text columns, of which NODEID is unique.
 * createTable and dropTable issue the DDL that DaoMaster runs on create and on upgrade. The
 * Properties list, the CREATE statement, the bind indices in both bindValues overloads and the
 * cursor offsets in the readEntity methods all follow the same column order, so adding or moving a
 * field means changing all of them together. After an insert, the row id returned by SQLite is
 * written back into the entity's key.
 */
package com.sh.believe.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sh.believe.module.chat.db.FriendInfoData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FRIEND_INFO_DATA".
 */
public class FriendInfoDataDao extends AbstractDao<FriendInfoData, Long> {

    public static final String TABLENAME = "FRIEND_INFO_DATA";

    /**
     * Properties of entity FriendInfoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, marked as primary key and stored in column _id. The ordinal matches the
         * cursor offset used by readKey and readEntity.
         */
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        /**
         * NODEID is declared UNIQUE in createTable. A plain insert of a second entity with an
         * existing nodeid therefore fails with a constraint error, while insertOrReplace replaces
         * the earlier row.
         */
        public final static Property Nodeid = new Property(1, String.class, "nodeid", false, "NODEID");
        public final static Property Nodecode = new Property(2, String.class, "nodecode", false, "NODECODE");
        public final static Property Nodename = new Property(3, String.class, "nodename", false, "NODENAME");
        public final static Property Appphoto = new Property(4, String.class, "appphoto", false, "APPPHOTO");
        public final static Property Gradename = new Property(5, String.class, "gradename", false, "GRADENAME");
        public final static Property Gradeid = new Property(6, String.class, "gradeid", false, "GRADEID");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "NICKNAME");
        public final static Property Remarks = new Property(8, String.class, "remarks", false, "REMARKS");
        public final static Property Mobileno = new Property(9, String.class, "mobileno", false, "MOBILENO");
        public final static Property Personalsign = new Property(10, String.class, "personalsign", false,
                "PERSONALSIGN");
    }

    public FriendInfoDataDao(DaoConfig config) {
        super(config);
    }

    public FriendInfoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, createTable can run against a database that already has this
        // table without raising an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows. When keyid is
        // null on insert, SQLite picks the next id.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_INFO_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "\"NODEID\" TEXT UNIQUE ," + // 1: nodeid
                "\"NODECODE\" TEXT," + // 2: nodecode
                "\"NODENAME\" TEXT," + // 3: nodename
                "\"APPPHOTO\" TEXT," + // 4: appphoto
                "\"GRADENAME\" TEXT," + // 5: gradename
                "\"GRADEID\" TEXT," + // 6: gradeid
                "\"NICKNAME\" TEXT," + // 7: nickname
                "\"REMARKS\" TEXT," + // 8: remarks
                "\"MOBILENO\" TEXT," + // 9: mobileno
                "\"PERSONALSIGN\" TEXT);"); // 10: personalsign
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_INFO_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendInfoData entity) {
        // Clearing comes first because the statement is reused across entities and null fields are
        // skipped rather than bound. Without it, a null field would keep the previous entity's
        // value.
        stmt.clearBindings();

        Long keyid = entity.getKeyid();
        // A null keyid leaves parameter 1 unbound, so it is NULL and SQLite assigns a new _id. A
        // set keyid targets that exact row.
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }

        String nodeid = entity.getNodeid();
        if (nodeid != null) {
            // Bind parameters are 1-based, one above the Property ordinal: nodeid has ordinal 1
            // and binds to parameter 2, and personalsign has ordinal 10 and binds to parameter 11.
            stmt.bindString(2, nodeid);
        }

        String nodecode = entity.getNodecode();
        if (nodecode != null) {
            stmt.bindString(3, nodecode);
        }

        String nodename = entity.getNodename();
        if (nodename != null) {
            stmt.bindString(4, nodename);
        }

        String appphoto = entity.getAppphoto();
        if (appphoto != null) {
            stmt.bindString(5, appphoto);
        }

        String gradename = entity.getGradename();
        if (gradename != null) {
            stmt.bindString(6, gradename);
        }

        String gradeid = entity.getGradeid();
        if (gradeid != null) {
            stmt.bindString(7, gradeid);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(9, remarks);
        }

        String mobileno = entity.getMobileno();
        if (mobileno != null) {
            stmt.bindString(10, mobileno);
        }

        String personalsign = entity.getPersonalsign();
        if (personalsign != null) {
            stmt.bindString(11, personalsign);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, for the platform SQLiteStatement
     * type. The two must be kept in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendInfoData entity) {
        stmt.clearBindings();

        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }

        String nodeid = entity.getNodeid();
        if (nodeid != null) {
            stmt.bindString(2, nodeid);
        }

        String nodecode = entity.getNodecode();
        if (nodecode != null) {
            stmt.bindString(3, nodecode);
        }

        String nodename = entity.getNodename();
        if (nodename != null) {
            stmt.bindString(4, nodename);
        }

        String appphoto = entity.getAppphoto();
        if (appphoto != null) {
            stmt.bindString(5, appphoto);
        }

        String gradename = entity.getGradename();
        if (gradename != null) {
            stmt.bindString(6, gradename);
        }

        String gradeid = entity.getGradeid();
        if (gradeid != null) {
            stmt.bindString(7, gradeid);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(8, nickname);
        }

        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(9, remarks);
        }

        String mobileno = entity.getMobileno();
        if (mobileno != null) {
            stmt.bindString(10, mobileno);
        }

        String personalsign = entity.getPersonalsign();
        if (personalsign != null) {
            stmt.bindString(11, personalsign);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so these columns can sit
        // after other columns in a wider row. The key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FriendInfoData readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position in column order. The isNull checks turn NULL columns
        // into null; this matters most for keyid, since getLong on a NULL column would give 0.
        FriendInfoData entity
                = new FriendInfoData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nodeid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nodecode
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nodename
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appphoto
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gradename
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gradeid
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nickname
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remarks
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // mobileno
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // personalsign
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FriendInfoData entity, int offset) {
        // Refreshes an existing object in place rather than creating a new one. Every field is
        // overwritten, and a NULL column sets that field to null.
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNodeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNodecode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNodename(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppphoto(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGradename(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGradeid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNickname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemarks(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobileno(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPersonalsign(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FriendInfoData entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals _id because an INTEGER PRIMARY
        // KEY aliases rowid. For example, the first insert into an empty table with keyid null
        // gives rowId 1, so keyid becomes 1.
        entity.setKeyid(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(FriendInfoData entity) {
        // A null entity yields a null key here instead of an exception.
        if (entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FriendInfoData entity) {
        // The base DAO's save uses this to choose between update and insert. An entity with keyid
        // 5 is updated, while one with a null keyid is inserted. Unlike getKey, this throws on a
        // null entity.
        return entity.getKeyid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls for this entity type.
        return true;
    }
    
}
