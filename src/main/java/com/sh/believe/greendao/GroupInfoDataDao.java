/*
 * Maps GroupInfoData objects to rows of the GROUP_INFO_DATA table for greenDAO: seventeen columns,
 * an autoincrement Long key in _id followed by sixteen nullable text columns. The ordinals in
 * Properties fix the column order. createTable, both bindValues overloads (parameter index =
 * ordinal + 1) and both readEntity overloads (cursor column = offset + ordinal) must all agree
 * with it. On insert greenDAO binds the values and runs the statement, then hands the new row id
 * to updateKeyAfterInsert, which writes it back into keyid.
 */
package com.sh.believe.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sh.believe.module.chat.db.GroupInfoData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_INFO_DATA".
*/
public class GroupInfoDataDao extends AbstractDao<GroupInfoData, Long> {

    public static final String TABLENAME = "GROUP_INFO_DATA";

    /**
     * Properties of entity GroupInfoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, flagged as primary key, maps keyid to SQLite's _id column; every property's
         * ordinal is the position readEntity adds to offset.
         */
        public final static Property Keyid = new Property(0, Long.class, "keyid", true, "_id");
        /**
         * The group id, separate from the local keyid, stored as TEXT, so queries on it compare
         * strings.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Groupname = new Property(2, String.class, "groupname", false, "GROUPNAME");
        public final static Property Descript = new Property(3, String.class, "descript", false, "DESCRIPT");
        public final static Property Creater = new Property(4, String.class, "creater", false, "CREATER");
        public final static Property Createtime = new Property(5, String.class, "createtime", false, "CREATETIME");
        public final static Property Groupstate = new Property(6, String.class, "groupstate", false, "GROUPSTATE");
        /**
         * personcount is stored as TEXT like the other fields, so ordering by it in a query sorts
         * by characters, e.g. "10" comes before "9".
         */
        public final static Property Personcount = new Property(7, String.class, "personcount", false, "PERSONCOUNT");
        public final static Property Grouptype = new Property(8, String.class, "grouptype", false, "GROUPTYPE");
        public final static Property Dismisstime = new Property(9, String.class, "dismisstime", false, "DISMISSTIME");
        public final static Property Createnodecode = new Property(10, String.class, "createnodecode", false, "CREATENODECODE");
        public final static Property Createnodename = new Property(11, String.class, "createnodename", false, "CREATENODENAME");
        public final static Property Grouppic = new Property(12, String.class, "grouppic", false, "GROUPPIC");
        public final static Property Groupcode = new Property(13, String.class, "groupcode", false, "GROUPCODE");
        public final static Property Auditstate = new Property(14, String.class, "auditstate", false, "AUDITSTATE");
        public final static Property Authstate = new Property(15, String.class, "authstate", false, "AUTHSTATE");
        /**
         * grouppicfull holds the last ordinal, 16; a new column would take ordinal 17, parameter
         * index 18 and cursor position offset + 17.
         */
        public final static Property Grouppicfull = new Property(16, String.class, "grouppicfull", false, "GROUPPICFULL");
    }


    public GroupInfoDataDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when DAOs are created for a DaoSession, tying this DAO to that session.
     */
    public GroupInfoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table and its rows are left as they are; with false,
        // a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is UNIQUE, so insertOrReplace of a row with the same id replaces the old row.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_INFO_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: keyid
                "\"ID\" TEXT UNIQUE ," + // 1: id
                "\"GROUPNAME\" TEXT," + // 2: groupname
                "\"DESCRIPT\" TEXT," + // 3: descript
                "\"CREATER\" TEXT," + // 4: creater
                "\"CREATETIME\" TEXT," + // 5: createtime
                "\"GROUPSTATE\" TEXT," + // 6: groupstate
                "\"PERSONCOUNT\" TEXT," + // 7: personcount
                "\"GROUPTYPE\" TEXT," + // 8: grouptype
                "\"DISMISSTIME\" TEXT," + // 9: dismisstime
                "\"CREATENODECODE\" TEXT," + // 10: createnodecode
                "\"CREATENODENAME\" TEXT," + // 11: createnodename
                "\"GROUPPIC\" TEXT," + // 12: grouppic
                "\"GROUPCODE\" TEXT," + // 13: groupcode
                "\"AUDITSTATE\" TEXT," + // 14: auditstate
                "\"AUTHSTATE\" TEXT," + // 15: authstate
                "\"GROUPPICFULL\" TEXT);"); // 16: grouppicfull
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with all its rows; without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_INFO_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement: parameter n takes the property with ordinal n-1, e.g.
     * groupname (ordinal 2) goes to index 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupInfoData entity) {
        // The statement is reused, so bindings are cleared first; otherwise a field that is null
        // now would be skipped below and keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        // A null keyid leaves _id unbound (NULL), and SQLite then assigns the next autoincrement
        // value on insert.
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        String id = entity.getId();
        // A null id is stored as NULL, and SQLite treats NULLs as distinct under UNIQUE, so
        // several rows without an id can coexist and never replace each other.
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(3, groupname);
        }
 
        String descript = entity.getDescript();
        if (descript != null) {
            stmt.bindString(4, descript);
        }
 
        String creater = entity.getCreater();
        if (creater != null) {
            stmt.bindString(5, creater);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(6, createtime);
        }
 
        String groupstate = entity.getGroupstate();
        if (groupstate != null) {
            stmt.bindString(7, groupstate);
        }
 
        // Bound as text even when it holds digits; the column has no numeric type to convert to.
        String personcount = entity.getPersoncount();
        if (personcount != null) {
            stmt.bindString(8, personcount);
        }
 
        String grouptype = entity.getGrouptype();
        if (grouptype != null) {
            stmt.bindString(9, grouptype);
        }
 
        String dismisstime = entity.getDismisstime();
        if (dismisstime != null) {
            stmt.bindString(10, dismisstime);
        }
 
        String createnodecode = entity.getCreatenodecode();
        if (createnodecode != null) {
            stmt.bindString(11, createnodecode);
        }
 
        String createnodename = entity.getCreatenodename();
        if (createnodename != null) {
            stmt.bindString(12, createnodename);
        }
 
        String grouppic = entity.getGrouppic();
        if (grouppic != null) {
            stmt.bindString(13, grouppic);
        }
 
        String groupcode = entity.getGroupcode();
        if (groupcode != null) {
            stmt.bindString(14, groupcode);
        }
 
        String auditstate = entity.getAuditstate();
        if (auditstate != null) {
            stmt.bindString(15, auditstate);
        }
 
        String authstate = entity.getAuthstate();
        if (authstate != null) {
            stmt.bindString(16, authstate);
        }
 
        String grouppicfull = entity.getGrouppicfull();
        if (grouppicfull != null) {
            // Index 17 is the last parameter, matching the seventeenth column.
            stmt.bindString(17, grouppicfull);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the Android SQLiteStatement path; a
     * column change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupInfoData entity) {
        // Cleared for the same reason as in the other overload.
        stmt.clearBindings();
 
        Long keyid = entity.getKeyid();
        if (keyid != null) {
            stmt.bindLong(1, keyid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String groupname = entity.getGroupname();
        if (groupname != null) {
            stmt.bindString(3, groupname);
        }
 
        String descript = entity.getDescript();
        if (descript != null) {
            stmt.bindString(4, descript);
        }
 
        String creater = entity.getCreater();
        if (creater != null) {
            stmt.bindString(5, creater);
        }
 
        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(6, createtime);
        }
 
        String groupstate = entity.getGroupstate();
        if (groupstate != null) {
            stmt.bindString(7, groupstate);
        }
 
        String personcount = entity.getPersoncount();
        if (personcount != null) {
            stmt.bindString(8, personcount);
        }
 
        String grouptype = entity.getGrouptype();
        if (grouptype != null) {
            stmt.bindString(9, grouptype);
        }
 
        String dismisstime = entity.getDismisstime();
        if (dismisstime != null) {
            stmt.bindString(10, dismisstime);
        }
 
        String createnodecode = entity.getCreatenodecode();
        if (createnodecode != null) {
            stmt.bindString(11, createnodecode);
        }
 
        String createnodename = entity.getCreatenodename();
        if (createnodename != null) {
            stmt.bindString(12, createnodename);
        }
 
        String grouppic = entity.getGrouppic();
        if (grouppic != null) {
            stmt.bindString(13, grouppic);
        }
 
        String groupcode = entity.getGroupcode();
        if (groupcode != null) {
            stmt.bindString(14, groupcode);
        }
 
        String auditstate = entity.getAuditstate();
        if (auditstate != null) {
            stmt.bindString(15, auditstate);
        }
 
        String authstate = entity.getAuthstate();
        if (authstate != null) {
            stmt.bindString(16, authstate);
        }
 
        String grouppicfull = entity.getGrouppicfull();
        if (grouppicfull != null) {
            stmt.bindString(17, grouppicfull);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice starting at offset; a NULL there gives a
        // null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupInfoData readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset + 16, in ordinal order, through the
        // constructor; each isNull check turns a NULL column into a null field.
        GroupInfoData entity = new GroupInfoData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // keyid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descript
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // creater
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createtime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupstate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // personcount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // grouptype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dismisstime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createnodecode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createnodename
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // grouppic
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // groupcode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // auditstate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // authstate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // grouppicfull
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupInfoData entity, int offset) {
        // Overwrites every field of the given entity, including with null, so values are replaced
        // rather than merged.
        entity.setKeyid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescript(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreater(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatetime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupstate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPersoncount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGrouptype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDismisstime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreatenodecode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreatenodename(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGrouppic(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGroupcode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuditstate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAuthstate(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setGrouppicfull(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupInfoData entity, long rowId) {
        // Copies SQLite's new row id into keyid so the object now carries its key; e.g. the first
        // insert into a fresh table gives rowId 1.
        entity.setKeyid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupInfoData entity) {
        // A null entity yields a null key instead of throwing; hasKey below has no such guard.
        if(entity != null) {
            return entity.getKeyid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupInfoData entity) {
        // greenDAO's save() updates when this is true and inserts when it is false, so an entity
        // with no keyid is always inserted as a new row.
        return entity.getKeyid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True because the entity has setters, which lets greenDAO refill an existing instance
        // through the three-argument readEntity.
        return true;
    }
    
}
