/*
 * Maps HousesBean objects to the HOUSES_BEAN table with a 15-column layout. Column 0 is the long
 * key stored as _id, columns 1 to 11 are nullable text, and columns 12 to 14 are NOT NULL
 * integers. bindValues writes an entity into statement slots 1 to 15, and readEntity reads the
 * same columns back from a cursor offset. updateKeyAfterInsert copies the inserted row id back
 * into the bean. The column order in createTable, Properties, texts, bindValues and readEntity
 * must match; changing one without the others shifts every value.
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

import thwy.cust.android.bean.House.HousesBean;

/**
 * DAO for table "HOUSES_BEAN".
 */
public class HousesBeanDao extends AbstractDao<HousesBean, Long> {

    /**
     * Must equal the name that createTable and dropTable spell out literally.
     */
    public static final String TABLENAME = "HOUSES_BEAN";

    /**
     * Properties of entity HousesBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the cursor and in the insert statement,
         * and the last is the SQL column name. Dbid is the primary key and is stored as _id.
         */
        public final static Property Dbid = new Property(0, long.class, "dbid", true, "_id");
        public final static Property RelationID = new Property(1, String.class, "RelationID", false, "RELATION_ID");
        public final static Property CommID = new Property(2, String.class, "CommID", false, "COMM_ID");
        public final static Property CommunityID = new Property(3, String.class, "CommunityID", false, "COMMUNITY_ID");
        public final static Property CommName = new Property(4, String.class, "CommName", false, "COMM_NAME");
        public final static Property RoomID = new Property(5, String.class, "RoomID", false, "ROOM_ID");
        public final static Property RoomSign = new Property(6, String.class, "RoomSign", false, "ROOM_SIGN");
        public final static Property CustID = new Property(7, String.class, "CustID", false, "CUST_ID");
        public final static Property CustName = new Property(8, String.class, "CustName", false, "CUST_NAME");
        public final static Property MemberName = new Property(9, String.class, "MemberName", false, "MEMBER_NAME");
        public final static Property TenantName = new Property(10, String.class, "TenantName", false, "TENANT_NAME");
        public final static Property BindingCount = new Property(11, String.class, "BindingCount", false, "BINDING_COUNT");
        /**
         * The three flags are Java ints, so they can never be null; this matches their NOT NULL
         * columns in createTable.
         */
        public final static Property IsCust = new Property(12, int.class, "IsCust", false, "IS_CUST");
        public final static Property IsHousehold = new Property(13, int.class, "IsHousehold", false, "IS_HOUSEHOLD");
        public final static Property IsTenant = new Property(14, int.class, "IsTenant", false, "IS_TENANT");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form.
     */
    public HousesBeanDao(DaoConfig config) {
        super(config);
    }

    public HousesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement becomes CREATE TABLE IF NOT EXISTS, which does nothing when the
        // table is already there. With false, execSQL fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dbid
                "\"RELATION_ID\" TEXT," + // 1: RelationID
                "\"COMM_ID\" TEXT," + // 2: CommID
                "\"COMMUNITY_ID\" TEXT," + // 3: CommunityID
                "\"COMM_NAME\" TEXT," + // 4: CommName
                "\"ROOM_ID\" TEXT," + // 5: RoomID
                "\"ROOM_SIGN\" TEXT," + // 6: RoomSign
                "\"CUST_ID\" TEXT," + // 7: CustID
                "\"CUST_NAME\" TEXT," + // 8: CustName
                "\"MEMBER_NAME\" TEXT," + // 9: MemberName
                "\"TENANT_NAME\" TEXT," + // 10: TenantName
                "\"BINDING_COUNT\" TEXT," + // 11: BindingCount
                "\"IS_CUST\" INTEGER NOT NULL ," + // 12: IsCust
                "\"IS_HOUSEHOLD\" INTEGER NOT NULL ," + // 13: IsHousehold
                "\"IS_TENANT\" INTEGER NOT NULL );"); // 14: IsTenant
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSES_BEAN\"";
        db.execSQL(sql);
    }

    /** The text columns 1 to 11, in column order. */
    private static String[] texts(HousesBean entity) {
        // The order matters because element k is bound to slot k + 2: RelationID lands in slot 2
        // (column 1) and BindingCount in slot 12 (column 11).
        return new String[]{entity.getRelationID(), entity.getCommID(), entity.getCommunityID(),
                entity.getCommName(), entity.getRoomID(), entity.getRoomSign(), entity.getCustID(),
                entity.getCustName(), entity.getMemberName(), entity.getTenantName(), entity.getBindingCount()};
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HousesBean entity) {
        // The same statement is reused for many entities; without clearing, a null text field
        // would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // dbid is a primitive long, so it is always bound: a bean that never had one is row 0.
        stmt.bindLong(1, entity.getDbid());
        String[] texts = texts(entity);
        // Index i runs from 0 to 10 and binds to slots 2 to 12. That leaves slot 1 for the key and
        // slots 13 to 15 for the flags.
        for (int i = 0; i < texts.length; i++) {
            // A null leaves its index unbound, which stores NULL.
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // Bind slots count from 1, so column 12 (IsCust) goes to slot 13.
        stmt.bindLong(13, entity.getIsCust());
        stmt.bindLong(14, entity.getIsHousehold());
        stmt.bindLong(15, entity.getIsTenant());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HousesBean entity) {
        // Android's raw statement is wrapped so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 counted from offset. A nonzero offset lets the same reader work when
        // other columns come first in the cursor.
        return cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HousesBean readEntity(Cursor cursor, int offset) {
        HousesBean entity = new HousesBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HousesBean entity, int offset) {
        // Each column is read at offset plus its Properties position; for example, with offset 3,
        // CommName (position 4) is read from cursor index 7.
        entity.setDbid(cursor.getLong(offset + 0));
        // A stored NULL comes back as a null field, so null text values round-trip between save
        // and load.
        entity.setRelationID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCommID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCommunityID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRoomID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRoomSign(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCustName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMemberName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTenantName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBindingCount(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // The flags are read with getInt without a null check, since their columns are NOT NULL.
        entity.setIsCust(cursor.getInt(offset + 12));
        entity.setIsHousehold(cursor.getInt(offset + 13));
        entity.setIsTenant(cursor.getInt(offset + 14));
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HousesBean entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so rowId is the _id just stored. Copying it into the bean
        // lets a later update or delete of the same object target that row.
        entity.setDbid(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(HousesBean entity) {
        // A null entity gives a null key instead of an exception. A non-null entity always yields
        // its boxed primitive dbid, never null.
        if(entity != null) {
            return entity.getDbid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HousesBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE on existing rows, matched by _id.
        return true;
    }

}
