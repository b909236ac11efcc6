/*
 * Defines the schema version and the six tables of the local store, and builds sessions over them.
 * createAllTables and dropAllTables call each DAO's static table method in the same order.
 * OpenHelper creates the tables when the database file is new. DevOpenHelper handles a version
 * change by dropping every table and recreating it, which discards all stored rows. The
 * constructor registers each DAO class so that newSession can hand the master's config map to a
 * DaoSession, and newDevSession chains helper, master and session in one call.
 */
package com.sh.believe.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * This value is passed to both the open helper and the base class. Raising it sends an
     * existing database on a device through onUpgrade, and with DevOpenHelper that empties all six
     * tables.
     */
    public static final int SCHEMA_VERSION = 9;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE. With ifNotExists false, a table that already
        // exists makes that statement fail.
        FriendInfoDataDao.createTable(db, ifNotExists);
        UserInfoDataDao.createTable(db, ifNotExists);
        GroupInfoDataDao.createTable(db, ifNotExists);
        H5ConfigDataDao.createTable(db, ifNotExists);
        RateDataDao.createTable(db, ifNotExists);
        SendBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that are absent are skipped instead of raising an error, as
        // onUpgrade relies on below.
        FriendInfoDataDao.dropTable(db, ifExists);
        UserInfoDataDao.dropTable(db, ifExists);
        GroupInfoDataDao.dropTable(db, ifExists);
        H5ConfigDataDao.dropTable(db, ifExists);
        RateDataDao.dropTable(db, ifExists);
        SendBeanDao.dropTable(db, ifExists);
    }

    /** Opens a writable database with {@link DevOpenHelper} and starts a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, so onCreate or onUpgrade runs before the master
        // is built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false fits here because onCreate runs only on a fresh database, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop has to come first because onCreate creates without IF NOT EXISTS. All rows
            // in the six tables are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registered DAO class gets an entry in daoConfigMap. A DAO left out here would make
     * DaoSession's lookup for it return null.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FriendInfoDataDao.class);
        registerDaoClass(UserInfoDataDao.class);
        registerDaoClass(GroupInfoDataDao.class);
        registerDaoClass(H5ConfigDataDao.class);
        registerDaoClass(RateDataDao.class);
        registerDaoClass(SendBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // A Session identity scope keeps one cached entity object per key for the lifetime of the
        // returned session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
