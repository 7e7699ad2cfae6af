/*
 * Keeps one DaoMaster over the file thwy_cust.db for the application context and gives out
 * sessions on it. getInstance rebuilds the manager, reopening the database, whenever it receives a
 * different application context.
 */
package thwy.cust.android.model;

import android.content.Context;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import thwy.cust.android.greendao.DaoMaster;
import thwy.cust.android.greendao.DaoSession;

/**
 * Opens the app's database once per application and hands out sessions on it.
 */
public class DBManager {
    private static final String DB_NAME = "thwy_cust.db";
    /**
     * Shared by all callers; it is read and written only inside the synchronized getInstance.
     */
    private static DBManager instance;

    private final Context context;
    private final DaoMaster daoMaster;

    private DBManager(Context context) {
        this.context = context;
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context, DB_NAME);
        // getWritableDb opens or creates the file here, so on first use OpenHelper.onCreate builds
        // the tables before the master exists.
        daoMaster = new DaoMaster(helper.getWritableDb());
    }

    /**
     * A new application context (a new process start) gets a new manager.
     */
    public static synchronized DBManager getInstance(Context context) {
        // Reduced to the application context, so a passed-in Activity is never stored, and every
        // caller in one app compares against the same context.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new DBManager(appContext);
        }
        return instance;
    }

    /**
     * Callers keep each DAO from its own session, and one writes what another reads: the sessions
     * keep no identity scope, so every load reads the stored row, never another session's stale
     * copy.
     */
    public DaoSession newSession() {
        return daoMaster.newSession(IdentityScopeType.None);
    }
}
