/*
 * Maps NotifyBean objects to rows of the NOTIFY_BEAN SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long. The table has an autoincrement _id column and six NOT NULL integer
 * columns, each storing one boolean flag as 1 or 0. On writes, bindValues fills statement slots 1
 * to 7 from the entity. On reads, readEntity takes cursor columns offset through offset+6 in the
 * same order, and the Properties ordinals 0 to 6 match both. After an insert, updateKeyAfterInsert
 * copies the new row id into the entity so later updates and deletes can find the row.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.NotifyBean;

/**
 * DAO for table "NOTIFY_BEAN".
*/
public class NotifyBeanDao extends AbstractDao<NotifyBean, Long> {

    /**
     * The base class uses this table name; it must match the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "NOTIFY_BEAN";

    /**
     * Properties of entity NotifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are the column ordinal, the Java type, the property name, whether
         * it is the primary key, and the column name; ordinal 0 marks dbId as the key stored in
         * _id.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        /**
         * The flag properties use primitive boolean, which is why their columns are NOT NULL and
         * are read back with no null check.
         */
        public final static Property News = new Property(1, boolean.class, "News", false, "NEWS");
        public final static Property Notify = new Property(2, boolean.class, "Notify", false, "NOTIFY");
        public final static Property Manager = new Property(3, boolean.class, "Manager", false, "MANAGER");
        public final static Property House = new Property(4, boolean.class, "House", false, "HOUSE");
        public final static Property Caller = new Property(5, boolean.class, "Caller", false, "CALLER");
        public final static Property Community = new Property(6, boolean.class, "Community", false, "COMMUNITY");
    }


    public NotifyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "NOTIFY_BEAN"
        // (...), so a second call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"NEWS\" INTEGER NOT NULL ," + // 1: News
                "\"NOTIFY\" INTEGER NOT NULL ," + // 2: Notify
                "\"MANAGER\" INTEGER NOT NULL ," + // 3: Manager
                "\"HOUSE\" INTEGER NOT NULL ," + // 4: House
                "\"CALLER\" INTEGER NOT NULL ," + // 5: Caller
                "\"COMMUNITY\" INTEGER NOT NULL );"); // 6: Community
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFY_BEAN\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyBean entity) {
        // Clearing first matters because the statement can be reused: when dbId is null, slot 1
        // stays unbound (NULL), so SQLite assigns a fresh autoincrement id instead of reusing the
        // previous entity's value.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        // Each flag binds as 1 for true and 0 for false; for example, News true puts 1 in slot 2.
        stmt.bindLong(2, entity.getNews() ? 1L: 0L);
        stmt.bindLong(3, entity.getNotify() ? 1L: 0L);
        stmt.bindLong(4, entity.getManager() ? 1L: 0L);
        stmt.bindLong(5, entity.getHouse() ? 1L: 0L);
        stmt.bindLong(6, entity.getCaller() ? 1L: 0L);
        stmt.bindLong(7, entity.getCommunity() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyBean entity) {
        // Does the same binding for the platform SQLiteStatement; both versions must stay
        // identical so either path writes the same row.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindLong(2, entity.getNews() ? 1L: 0L);
        stmt.bindLong(3, entity.getNotify() ? 1L: 0L);
        stmt.bindLong(4, entity.getManager() ? 1L: 0L);
        stmt.bindLong(5, entity.getHouse() ? 1L: 0L);
        stmt.bindLong(6, entity.getCaller() ? 1L: 0L);
        stmt.bindLong(7, entity.getCommunity() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset, the first column of this entity's part of the row, and a
        // NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotifyBean readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order, and any non-zero value, not only 1, becomes true.
        NotifyBean entity = new NotifyBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.getShort(offset + 1) != 0, // News
            cursor.getShort(offset + 2) != 0, // Notify
            cursor.getShort(offset + 3) != 0, // Manager
            cursor.getShort(offset + 4) != 0, // House
            cursor.getShort(offset + 5) != 0, // Caller
            cursor.getShort(offset + 6) != 0 // Community
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotifyBean entity, int offset) {
        // Overwrites every field of an existing instance instead of creating a new one.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNews(cursor.getShort(offset + 1) != 0);
        entity.setNotify(cursor.getShort(offset + 2) != 0);
        entity.setManager(cursor.getShort(offset + 3) != 0);
        entity.setHouse(cursor.getShort(offset + 4) != 0);
        entity.setCaller(cursor.getShort(offset + 5) != 0);
        entity.setCommunity(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NotifyBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the row id returned by the insert equals the _id
        // value, so storing it keeps the entity's key matched to its row.
        entity.setDbId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotifyBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(NotifyBean entity) {
        // Returns false for an entity not yet inserted, because dbId stays null until
        // updateKeyAfterInsert or a setter fills it; unlike getKey, there is no null check on the
        // entity itself.
        return entity.getDbId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing entity objects rather than
        // treating them as read-only.
        return true;
    }
    
}
