/*
 * Ties the four entity DAOs to one database at schema version 1. createAllTables builds their
 * tables, and the constructor registers each DAO class so its config lands in daoConfigMap.
 * newSession hands that map to a DaoSession, which builds the live DAOs. OpenHelper runs
 * createAllTables only when the database file is first created.
 */
package thwy.cust.android.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper, so the helper and the registered configs
     * agree on the version stored in the file.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserBeanDao.createTable(db, ifNotExists);
        CommunityBeanDao.createTable(db, ifNotExists);
        HousesBeanDao.createTable(db, ifNotExists);
        NotifyBeanDao.createTable(db, ifNotExists);
    }

    @SuppressWarnings("unchecked")
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // UserBeanDao extends the raw AbstractDao, so its class is passed unchecked.
        registerDaoClass((Class) UserBeanDao.class);
        registerDaoClass(CommunityBeanDao.class);
        registerDaoClass(HousesBeanDao.class);
        registerDaoClass(NotifyBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With Session scope, loading the same key twice within one session gives back the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates all tables when the database file is first made.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false here because the file is new: no table exists yet, so a plain
            // CREATE TABLE is expected to succeed.
            createAllTables(db, false);
        }
    }

}
