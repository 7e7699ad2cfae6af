/*
 * Maps UserBean objects to and from rows of the USER_BEAN SQLite table for greenDAO, whose
 * AbstractDao calls these overrides during inserts, loads and updates. Column positions are shared
 * by three places that must stay in step: the Properties ordinals, the CREATE TABLE column order,
 * and the bind indices and cursor offsets below. A column's bind index is its ordinal + 1, and its
 * cursor column is offset + ordinal. The community object is kept as a JSON text column through
 * one shared CommunityConverter. The primary key is the entity's dbid, bound explicitly on insert
 * and written back from the row id afterwards.
 */
package thwy.cust.android.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;

/**
 * DAO for table "USER_BEAN".
 */
public class UserBeanDao extends AbstractDao {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag), mapped to the _id column; every ordinal
         * here must match the column order in createTable and the offsets used in readBean and
         * readBeanFields.
         */
        public final static Property dbid = new Property(0, long.class, "dbid", true, "_id");
        public final static Property id = new Property(1, String.class, "Id", false, "ID");
        public final static Property name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property mobile = new Property(3, String.class, "Mobile", false, "MOBILE");
        public final static Property email = new Property(4, String.class, "Email", false, "EMAIL");
        public final static Property qq = new Property(5, String.class, "QQ", false, "QQ");
        public final static Property qqToken = new Property(6, String.class, "QQToken", false, "QQTOKEN");
        public final static Property weChatToken = new Property(7, String.class, "WeChatToken", false, "WE_CHAT_TOKEN");
        public final static Property weChatNum = new Property(8, String.class, "WeChatNum", false, "WE_CHAT_NUM");
        public final static Property nickName = new Property(9, String.class, "NickName", false, "NICK_NAME");
        public final static Property userPic = new Property(10, String.class, "UserPic", false, "USER_PIC");
        /**
         * Sex is a primitive int on the entity, so its column is NOT NULL and it is always bound.
         */
        public final static Property sex = new Property(11, int.class, "Sex", false, "SEX");
        /**
         * Community is a CommunityBean on the entity but a TEXT column in the table, holding the
         * converter's JSON output.
         */
        public final static Property community = new Property(12, String.class, "Community", false, "COMMUNITY");
    }

    /**
     * One converter instance serves both bind methods and both read methods; it has no fields, so
     * sharing it carries no per-row state.
     */
    private final UserBean.CommunityConverter communityConverter = new UserBean.CommunityConverter();

    public UserBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant used when the DAO belongs to a DaoSession; the session is handed to the base class
     * along with the config.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_BEAN", so
        // running it against an existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns (_id, ID, MOBILE, NICK_NAME, SEX) are exactly the ones bound
        // without a null check in the bind methods; the rest may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: dbid
                "\"ID\" TEXT NOT NULL ," + // 1: Id
                "\"NAME\" TEXT," + // 2: Name
                "\"MOBILE\" TEXT NOT NULL ," + // 3: Mobile
                "\"EMAIL\" TEXT," + // 4: Email
                "\"QQ\" TEXT," + // 5: QQ
                "\"QQTOKEN\" TEXT," + // 6: QQToken
                "\"WE_CHAT_TOKEN\" TEXT," + // 7: WeChatToken
                "\"WE_CHAT_NUM\" TEXT," + // 8: WeChatNum
                "\"NICK_NAME\" TEXT NOT NULL ," + // 9: NickName
                "\"USER_PIC\" TEXT," + // 10: UserPic
                "\"SEX\" INTEGER NOT NULL ," + // 11: Sex
                "\"COMMUNITY\" TEXT);"); // 12: Community
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists false yields DROP TABLE "USER_BEAN", which fails when the table is
        // absent, while true makes that case a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entity) {
        // Both bindValues overloads exist because the base class may hold either a raw Android
        // SQLiteStatement or greenDAO's DatabaseStatement wrapper; each one only casts and
        // delegates.
        bindSqliteStatement(stmt, (UserBean) entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object entity) {
        bindDatabaseStatement(stmt, (UserBean) entity);
    }

    /**
     * Binds all 13 columns in table order for an insert statement; bind indices are 1-based, so
     * Property ordinal n goes to index n + 1 (community, ordinal 12, goes to 13).
     */
    protected final void bindDatabaseStatement(DatabaseStatement stmt, UserBean entity) {
        // Nullable fields are skipped rather than bound, so clearing first is what makes a skipped
        // field become SQL NULL instead of keeping a value bound for a previous entity on a reused
        // statement.
        stmt.clearBindings();
 
        // dbid is always bound, so a new bean with the default 0 is inserted with _id 0 rather
        // than an id chosen by SQLite.
        stmt.bindLong(1, entity.getDbid());
        // Id, Mobile and NickName are bound with no null check, matching their NOT NULL columns,
        // so they have to be set before insert.
        stmt.bindString(2, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
        stmt.bindString(4, entity.getMobile());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(5, Email);
        }
 
        String QQ = entity.getQQ();
        if (QQ != null) {
            stmt.bindString(6, QQ);
        }
 
        String QQToken = entity.getQQToken();
        if (QQToken != null) {
            stmt.bindString(7, QQToken);
        }
 
        String WeChatToken = entity.getWeChatToken();
        if (WeChatToken != null) {
            stmt.bindString(8, WeChatToken);
        }
 
        String WeChatNum = entity.getWeChatNum();
        if (WeChatNum != null) {
            stmt.bindString(9, WeChatNum);
        }
        stmt.bindString(10, entity.getNickName());
 
        String UserPic = entity.getUserPic();
        if (UserPic != null) {
            stmt.bindString(11, UserPic);
        }
        stmt.bindLong(12, entity.getSex());
 
        // Community is serialized to JSON only when present; a null community leaves index 13
        // cleared, which stores NULL.
        CommunityBean Community = entity.getCommunity();
        if (Community != null) {
            stmt.bindString(13, communityConverter.convertToDatabaseValue(Community));
        }
    }

    /**
     * Same binding sequence as bindDatabaseStatement for the raw SQLiteStatement type; any column
     * change has to be made in both methods.
     */
    protected final void bindSqliteStatement(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getDbid());
        stmt.bindString(2, entity.getId());
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
        stmt.bindString(4, entity.getMobile());
 
        String Email = entity.getEmail();
        if (Email != null) {
            stmt.bindString(5, Email);
        }
 
        String QQ = entity.getQQ();
        if (QQ != null) {
            stmt.bindString(6, QQ);
        }
 
        String QQToken = entity.getQQToken();
        if (QQToken != null) {
            stmt.bindString(7, QQToken);
        }
 
        String WeChatToken = entity.getWeChatToken();
        if (WeChatToken != null) {
            stmt.bindString(8, WeChatToken);
        }
 
        String WeChatNum = entity.getWeChatNum();
        if (WeChatNum != null) {
            stmt.bindString(9, WeChatNum);
        }
        stmt.bindString(10, entity.getNickName());
 
        String UserPic = entity.getUserPic();
        if (UserPic != null) {
            stmt.bindString(11, UserPic);
        }
        stmt.bindLong(12, entity.getSex());
 
        CommunityBean Community = entity.getCommunity();
        if (Community != null) {
            stmt.bindString(13, communityConverter.convertToDatabaseValue(Community));
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // The key is the _id column, the first column of this entity's block at offset.
        return readKeyValue(cursor, offset);
    }

    public Long readKeyValue(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the cursor's current row.
        return readBean(cursor, offset);
    }

    /**
     * Reads columns in table order starting at offset, so the same code works when USER_BEAN's
     * columns follow other columns in a cursor; nullable columns are checked with isNull and
     * become null, and COMMUNITY is parsed back from JSON into a CommunityBean.
     */
    public UserBean readBean(Cursor cursor, int offset) {
        UserBean bean = new UserBean( //
            cursor.getLong(offset + 0), // dbid
            cursor.getString(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.getString(offset + 3), // Mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // QQ
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // QQToken
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // WeChatToken
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // WeChatNum
            cursor.getString(offset + 9), // NickName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // UserPic
            cursor.getInt(offset + 11), // Sex
            cursor.isNull(offset + 12) ? null : communityConverter.convertToEntityProperty(cursor.getString(offset + 12)) // Community
        );
        return bean;
    }
     
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Overwrites every field of an existing entity from the row instead of allocating a new
        // one.
        readBeanFields(cursor, (UserBean) entity, offset);
     }
    
    /**
     * Mirrors readBean column for column, using setters instead of the constructor; a change to
     * one must be repeated in the other.
     */
    public void readBeanFields(Cursor cursor, UserBean bean, int offset) {
        bean.setDbid(cursor.getLong(offset + 0));
        bean.setId(cursor.getString(offset + 1));
        bean.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        bean.setMobile(cursor.getString(offset + 3));
        bean.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        bean.setQQ(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        bean.setQQToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        bean.setWeChatToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        bean.setWeChatNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        bean.setNickName(cursor.getString(offset + 9));
        bean.setUserPic(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        bean.setSex(cursor.getInt(offset + 11));
        bean.setCommunity(cursor.isNull(offset + 12) ? null : communityConverter.convertToEntityProperty(cursor.getString(offset + 12)));
     }
    
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        // Called by the base class after an insert, with the row id SQLite returned.
        return updateBeanKey((UserBean) entity, rowId);
    }
    
    /**
     * Writes the row id back into dbid and returns it; because _id is INTEGER PRIMARY KEY it is
     * the rowid, so a bean inserted with dbid 0 gets 0 written back.
     */
    protected final Long updateBeanKey(UserBean bean, long rowId) {
        bean.setDbid(rowId);
        return rowId;
    }
    
    @Override
    public Object getKey(Object entity) {
        return extractKey((UserBean) entity);
    }
    
    /**
     * Returns null only for a null bean; otherwise the primitive dbid boxed as a Long, which
     * cannot be null.
     */
    public Long extractKey(UserBean bean) {
        return bean != null ? bean.getDbid() : null;
    }

    @Override
    public boolean hasKey(Object entity) {
        return hasKeyValue((UserBean) entity);
    }
    
    /**
     * Every call throws UnsupportedOperationException, so hasKey never returns a value for this
     * entity.
     */
    public boolean hasKeyValue(UserBean bean) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on these entities.
        return true;
    }

}
