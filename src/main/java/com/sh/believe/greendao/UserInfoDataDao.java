/*
 * Maps UserInfoData objects to the USER_INFO_DATA SQLite table for greenDAO's AbstractDao, which
 * calls these hooks to create and drop the table, bind an entity into insert and update
 * statements, and read rows back. Every column after the key is nullable text. Each one is bound
 * only when its field is non-null and comes back as null when the cell is NULL. Properties
 * ordinals 0 to 10, the createTable column list, bind indexes 1 to 11 and cursor offsets 0 to 10
 * all follow one order, so adding or moving a column means changing each of them together. The id
 * SQLite assigns on insert is copied back into the entity.
 */
package com.sh.believe.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sh.believe.module.chat.db.UserInfoData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_DATA".
*/
public class UserInfoDataDao extends AbstractDao<UserInfoData, Long> {

    /**
     * Table name shared with createTable and dropTable, which quote it in their SQL.
     */
    public static final String TABLENAME = "USER_INFO_DATA";

    /**
     * Properties of entity UserInfoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key mapped to "_id". Ordinals 1 to 10 are string columns whose
         * positions match the bind indexes minus one.
         */
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        public final static Property Nodeid = new Property(1, String.class, "nodeid", false, "NODEID");
        public final static Property Nodecode = new Property(2, String.class, "nodecode", false, "NODECODE");
        public final static Property Nodename = new Property(3, String.class, "nodename", false, "NODENAME");
        public final static Property Appphoto = new Property(4, String.class, "appphoto", false, "APPPHOTO");
        public final static Property Gradename = new Property(5, String.class, "gradename", false, "GRADENAME");
        public final static Property Gradeid = new Property(6, String.class, "gradeid", false, "GRADEID");
        public final static Property Nickname = new Property(7, String.class, "nickname", false, "NICKNAME");
        public final static Property Remarks = new Property(8, String.class, "remarks", false, "REMARKS");
        public final static Property Mobileno = new Property(9, String.class, "mobileno", false, "MOBILENO");
        /**
         * Ordinal 10 is the last column, read at offset+10 and bound at index 11.
         */
        public final static Property Personalsign = new Property(10, String.class, "personalsign", false, "PERSONALSIGN");
    }


    public UserInfoDataDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields "CREATE TABLE IF NOT EXISTS", so a repeat call leaves an
        // existing table and its rows unchanged.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only NODEID carries a UNIQUE constraint: inserting a second row with the same non-null
        // nodeid fails, while rows with NULL nodeid may repeat. The other nine text columns have
        // no constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_DATA\" (" + //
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

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoData entity) {
        // Clearing first makes every field skipped below bind as NULL. For example, an entity with
        // only nodeid and nickname set binds indexes 2 and 8, and the other nine parameters are
        // NULL. With keyid null, SQLite then assigns the id.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            // Binding an explicit key makes the insert use that id instead of letting SQLite
            // choose one.
            stmt.bindLong(1, keyid);
        }
 
        String nodeid = entity.getNodeid();
        if (nodeid != null) {
            // nodeid goes to the UNIQUE column, so its value decides whether an insert collides
            // with an existing row.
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
            // Index 8 is column 7, matching the nickname offset used in readEntity.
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
            // Index 11 is the last parameter. The table has eleven columns, so there is no index
            // 12.
            stmt.bindString(11, personalsign);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoData entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement. Both
        // overloads must keep identical indexes.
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
        // Reads the key from the column at offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoData readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so a NULL cell becomes a Java null rather than
        // whatever getString would otherwise return. The arguments follow the column order 0 to
        // 10.
        UserInfoData entity = new UserInfoData( //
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
    public void readEntity(Cursor cursor, UserInfoData entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor form.
        // Every field is overwritten, including with null where the row has NULL.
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
        // Last column, at offset+10. A cursor holding fewer columns past offset cannot be read by
        // this method.
        entity.setPersonalsign(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfoData entity, long rowId) {
        // Stores the id SQLite gave the inserted row, so the entity can be updated or deleted by
        // key afterwards.
        entity.setKeyid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfoData entity) {
        // Null entity gives a null key.
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoData entity) {
        // True when the entity already has an id, either assigned by the caller or written back
        // after an insert.
        return entity.getKeyid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Enables the base class's in-place update and refresh of UserInfoData objects.
        return true;
    }
    
}
