/*
 * Maps CommunityBean to a twelve-column SQLite table through greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an entity into an insert or update statement, and the two
 * readEntity methods build or refill a bean from a cursor row. Column positions are fixed in four
 * places, the Properties indexes, the CREATE statement, texts, and the cursor offsets, and all
 * four must agree. The key is the primitive dbid in column _id, which is copied back into the bean
 * after an insert.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.Select.CommunityBean;

/**
 * DAO for table "COMMUNITY_BEAN".
 */
public class CommunityBeanDao extends AbstractDao<CommunityBean, Long> {

    /**
     * The CREATE and DROP statements spell the table name out rather than using this constant, so
     * a rename must change all three.
     */
    public static final String TABLENAME = "COMMUNITY_BEAN";

    /**
     * Properties of entity CommunityBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its cursor index and its last the column name; the
         * fourth marks the primary key, true only here.
         */
        public final static Property Dbid = new Property(0, long.class, "dbid", true, "_id");
        public final static Property Id = new Property(1, String.class, "Id", false, "ID");
        public final static Property Province = new Property(2, String.class, "Province", false, "PROVINCE");
        public final static Property Area = new Property(3, String.class, "Area", false, "AREA");
        public final static Property City = new Property(4, String.class, "City", false, "CITY");
        public final static Property CorpID = new Property(5, String.class, "CorpID", false, "CORP_ID");
        public final static Property CommID = new Property(6, String.class, "CommID", false, "COMM_ID");
        public final static Property CorpName = new Property(7, String.class, "CorpName", false, "CORP_NAME");
        public final static Property CommName = new Property(8, String.class, "CommName", false, "COMM_NAME");
        public final static Property ModuleRights = new Property(9, String.class, "ModuleRights", false, "MODULE_RIGHTS");
        public final static Property Tel = new Property(10, String.class, "Tel", false, "TEL");
        public final static Property ServiceTel = new Property(11, String.class, "ServiceTel", false, "SERVICE_TEL");
    }


    public CommunityBeanDao(DaoConfig config) {
        super(config);
    }

    public CommunityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a database that already has the table is left as it is instead of
        // the statement failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the rowid; the other eleven columns are
        // nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMUNITY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dbid
                "\"ID\" TEXT," + // 1: Id
                "\"PROVINCE\" TEXT," + // 2: Province
                "\"AREA\" TEXT," + // 3: Area
                "\"CITY\" TEXT," + // 4: City
                "\"CORP_ID\" TEXT," + // 5: CorpID
                "\"COMM_ID\" TEXT," + // 6: CommID
                "\"CORP_NAME\" TEXT," + // 7: CorpName
                "\"COMM_NAME\" TEXT," + // 8: CommName
                "\"MODULE_RIGHTS\" TEXT," + // 9: ModuleRights
                "\"TEL\" TEXT," + // 10: Tel
                "\"SERVICE_TEL\" TEXT);"); // 11: ServiceTel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMUNITY_BEAN\"";
        db.execSQL(sql);
    }

    /** The text columns 1 to 11, in column order. */
    private static String[] texts(CommunityBean entity) {
        // The order here sets the bind index: element i goes to statement index i + 2, so Id lands
        // at 2 and ServiceTel at 12, one past each column number because binding counts from 1.
        return new String[]{entity.getId(), entity.getProvince(), entity.getArea(), entity.getCity(),
                entity.getCorpID(), entity.getCommID(), entity.getCorpName(), entity.getCommName(),
                entity.getModuleRights(), entity.getTel(), entity.getServiceTel()};
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommunityBean entity) {
        // clearBindings removes any value left from an earlier use of the statement, so a null
        // field below really stores NULL rather than an older value.
        stmt.clearBindings();
        // dbid is a primitive long, so it is always bound: a bean that never had one is row 0.
        stmt.bindLong(1, entity.getDbid());
        String[] values = texts(entity);
        // Example: a bean with Id set and Province null binds Id at index 2 and leaves index 3
        // empty.
        for (int i = 0; i < values.length; i++) {
            // A null leaves its index unbound, which stores NULL.
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommunityBean entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's twelve columns begin in the cursor row; the key is the
        // first of them.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CommunityBean readEntity(Cursor cursor, int offset) {
        // Columns are read by position, not by name, so this argument order must follow both the
        // table and CommunityBean's constructor parameters. Each isNull check turns a stored NULL
        // into null.
        CommunityBean entity = new CommunityBean( //
            cursor.getLong(offset + 0), // dbid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Province
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Area
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // City
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CorpID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CommID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // CorpName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // CommName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ModuleRights
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Tel
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // ServiceTel
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommunityBean entity, int offset) {
        // Refills an existing bean in place with the same index mapping as the constructor call
        // above; every field is overwritten, so a NULL column clears the bean's value.
        entity.setDbid(cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvince(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArea(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCorpID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCorpName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCommName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModuleRights(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setServiceTel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CommunityBean entity, long rowId) {
        // Copies SQLite's new row id into the bean, so later updates and deletes address that row;
        // because _id is the rowid, rowId equals the stored key.
        entity.setDbid(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(CommunityBean entity) {
        // A null entity gives a null key; otherwise the primitive is boxed, so a bean that was
        // never stored yields 0 rather than null.
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CommunityBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
