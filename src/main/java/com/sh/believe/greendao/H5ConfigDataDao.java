/*
 * Maps H5ConfigData objects to rows of H5_CONFIG_DATA: an autoincrement Long key in _id, a
 * required int Id and eight nullable text columns. The ordinals in Properties fix the order shared
 * by createTable, both bindValues overloads (parameter = ordinal + 1) and both readEntity
 * overloads (column = offset + ordinal). Id is a primitive, unlike the other fields, so it is
 * bound and read without any null check.
 */
package com.sh.believe.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sh.believe.module.chat.db.H5ConfigData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "H5_CONFIG_DATA".
*/
public class H5ConfigDataDao extends AbstractDao<H5ConfigData, Long> {

    public static final String TABLENAME = "H5_CONFIG_DATA";

    /**
     * Properties of entity H5ConfigData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        /**
         * int.class rather than Integer: the field cannot be null and the column is NOT NULL, so a
         * value is always written.
         */
        public final static Property Id = new Property(1, int.class, "Id", false, "ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Version = new Property(3, String.class, "Version", false, "VERSION");
        public final static Property Downurl = new Property(4, String.class, "Downurl", false, "DOWNURL");
        public final static Property Onlineurl = new Property(5, String.class, "Onlineurl", false, "ONLINEURL");
        public final static Property Createtime = new Property(6, String.class, "Createtime", false, "CREATETIME");
        public final static Property Remarks = new Property(7, String.class, "Remarks", false, "REMARKS");
        public final static Property Updatetime = new Property(8, String.class, "Updatetime", false, "UPDATETIME");
        /**
         * The column name LOCAL_PATH differs in form from the property name localPath, so raw SQL
         * must use the column name.
         */
        public final static Property LocalPath = new Property(9, String.class, "localPath", false, "LOCAL_PATH");
    }


    public H5ConfigDataDao(DaoConfig config) {
        super(config);
    }
    
    public H5ConfigDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, reopening an existing database keeps its table and rows; with
        // false, creating it a second time fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME is UNIQUE, so insertOrReplace of a row with the same Name replaces the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"H5_CONFIG_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "\"ID\" INTEGER NOT NULL," + // 1: Id
                "\"NAME\" TEXT UNIQUE ," + // 2: Name
                "\"VERSION\" TEXT," + // 3: Version
                "\"DOWNURL\" TEXT," + // 4: Downurl
                "\"ONLINEURL\" TEXT," + // 5: Onlineurl
                "\"CREATETIME\" TEXT," + // 6: Createtime
                "\"REMARKS\" TEXT," + // 7: Remarks
                "\"UPDATETIME\" TEXT," + // 8: Updatetime
                "\"LOCAL_PATH\" TEXT);"); // 9: localPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping a missing table without IF EXISTS throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"H5_CONFIG_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, H5ConfigData entity) {
        // Clearing first keeps a reused statement from carrying over the previous entity's value
        // for a field that is null now.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            // A null keyid leaves _id NULL, so SQLite assigns a new autoincrement value on insert.
            stmt.bindLong(1, keyid);
        }
 
        // Always bound, even when it is 0, because Id is a primitive int and its column is NOT
        // NULL; there is no null case to skip.
        stmt.bindLong(2, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            // A null Name is stored as NULL, and NULLs never collide under UNIQUE, so such rows
            // cannot be matched or replaced by name.
            stmt.bindString(3, Name);
        }
 
        String Version = entity.getVersion();
        if (Version != null) {
            stmt.bindString(4, Version);
        }
 
        String Downurl = entity.getDownurl();
        if (Downurl != null) {
            stmt.bindString(5, Downurl);
        }
 
        String Onlineurl = entity.getOnlineurl();
        if (Onlineurl != null) {
            stmt.bindString(6, Onlineurl);
        }
 
        String Createtime = entity.getCreatetime();
        if (Createtime != null) {
            stmt.bindString(7, Createtime);
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(8, Remarks);
        }
 
        String Updatetime = entity.getUpdatetime();
        if (Updatetime != null) {
            stmt.bindString(9, Updatetime);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            // Index 10 is the last parameter, for the tenth column.
            stmt.bindString(10, localPath);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the SQLiteStatement path; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, H5ConfigData entity) {
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        stmt.bindLong(2, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Version = entity.getVersion();
        if (Version != null) {
            stmt.bindString(4, Version);
        }
 
        String Downurl = entity.getDownurl();
        if (Downurl != null) {
            stmt.bindString(5, Downurl);
        }
 
        String Onlineurl = entity.getOnlineurl();
        if (Onlineurl != null) {
            stmt.bindString(6, Onlineurl);
        }
 
        String Createtime = entity.getCreatetime();
        if (Createtime != null) {
            stmt.bindString(7, Createtime);
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(8, Remarks);
        }
 
        String Updatetime = entity.getUpdatetime();
        if (Updatetime != null) {
            stmt.bindString(9, Updatetime);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(10, localPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the slice starting at offset; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public H5ConfigData readEntity(Cursor cursor, int offset) {
        // Column offset + 1 is read with getInt and no null check, since the schema forbids NULL
        // there; the others map NULL to null.
        H5ConfigData entity = new H5ConfigData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.getInt(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Downurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Onlineurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Createtime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Remarks
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Updatetime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // localPath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, H5ConfigData entity, int offset) {
        // Refills every field of an existing instance in column order, replacing old values
        // including with null.
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDownurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOnlineurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatetime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemarks(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdatetime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocalPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(H5ConfigData entity, long rowId) {
        // Stores SQLite's new row id as keyid; e.g. the first insert into an empty table gives 1.
        entity.setKeyid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(H5ConfigData entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(H5ConfigData entity) {
        // save() inserts when this is false and updates when it is true.
        return entity.getKeyid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, so greenDAO may refill it in place.
        return true;
    }
    
}
