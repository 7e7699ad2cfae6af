/*
 * Lazily created singleton that persists small user and push settings in a SharedPrefsStore opened
 * with the name global. Each setting is a key string paired with a getter and a setter that read
 * or write that key, and the boolean flags read back with a false default. The store is built from
 * App's application context, so getInstance must not be called before App.onCreate has set the
 * instance.
 */
package thwy.cust.android.app;

/**
 * 全局偏好设置
 */
public class AppPrefs {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile AppPrefs instance;
    private KeyValueStore store;

    private static final Object lock = new Object();

    private AppPrefs() {
        store = new SharedPrefsStore(App.getInstance().getApplicationContext(), "global");
    }

    public static AppPrefs getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Key names are the persisted identifiers, so renaming one makes earlier stored values
     * unreachable through these accessors.
     */
    private String mobileKey = "Mobile";

    public void setMobile(String mobile) {
        store.putString(mobileKey, mobile);
    }

    public String getMobile() {
        return store.getString(mobileKey);
    }

    private String aliasKey = "Alias";

    public void setAlias(String alias) {
        store.putString(aliasKey, alias);
    }

    public String getAlias() {
        return store.getString(aliasKey);
    }

    private String jpushSequenceKey = "JpushSequence";

    /**
     * Stored as an int, and the getter below reads it back with no explicit default.
     */
    public void setJpushSequence(int sequence) {
        store.putInt(jpushSequenceKey, sequence);
    }

    public int getJpushSequence() {
        return store.getInt(jpushSequenceKey);
    }

    private String isSetAliasKey = "IsSetAlias";

    public boolean isSetAlias() {
        // Reads false when nothing has been stored under this key.
        return store.getBoolean(isSetAliasKey, false);
    }

    public void setSetAlias(boolean isSet) {
        store.putBoolean(isSetAliasKey, isSet);
    }

    private String isSetTagsKey = "IsSetTags";

    public boolean isSetTags() {
        return store.getBoolean(isSetTagsKey, false);
    }

    public void setSetTags(boolean isSet) {
        store.putBoolean(isSetTagsKey, isSet);
    }

    /**
     * This and the following dot flags each keep an independent boolean under its own key, so
     * setting one leaves the others unchanged.
     */
    private String isHasDotByRequestKey = "IsHasDotByRequest";

    public boolean isHasDotByRequest() {
        return store.getBoolean(isHasDotByRequestKey, false);
    }

    public void setHasDotByRequest(boolean isHasDot) {
        store.putBoolean(isHasDotByRequestKey, isHasDot);
    }

    private String isHasDotByPropertRepairKey = "IsHasDotByPropertRepair";

    public boolean isHasDotByPropertRepair() {
        return store.getBoolean(isHasDotByPropertRepairKey, false);
    }

    public void setHasDotByPropertRepair(boolean isHasDot) {
        store.putBoolean(isHasDotByPropertRepairKey, isHasDot);
    }

    private String isHasDotByPropertPaymentKey = "IsHasDotByPropertPayment";

    public boolean isHasDotByPropertPayment() {
        return store.getBoolean(isHasDotByPropertPaymentKey, false);
    }

    public void setHasDotByPropertPayment(boolean isHasDot) {
        store.putBoolean(isHasDotByPropertPaymentKey, isHasDot);
    }

    private String isHasDotByPropertyKey = "IsHasDotByProperty";

    public boolean isHasDotByProperty() {
        return store.getBoolean(isHasDotByPropertyKey, false);
    }

    public void setHasDotByProperty(boolean isHasDot) {
        store.putBoolean(isHasDotByPropertyKey, isHasDot);
    }

    private String isHasDotByRequestAltKey = "IsHasDotByRequestAlt";

    public boolean isHasDotByRequestAlt() {
        return store.getBoolean(isHasDotByRequestAltKey, false);
    }

    public void setHasDotByRequestAlt(boolean isHasDot) {
        store.putBoolean(isHasDotByRequestAltKey, isHasDot);
    }

    private String timeKey = "time";

    public long getTime() {
        return store.getLong(timeKey);
    }

    /**
     * Stores the long as given, with no unit or clock applied here.
     */
    public void setTime(long time) {
        store.putLong(timeKey,time);
    }

    private String telKey = "tel";

    public void setTel(String tel){
        store.putString(telKey, tel);
    }

    public String getTel(){
        return store.getString(telKey);
    }

    private String tslTokenKey = "tslToken";

    public void setTslToken(String tslToken){
        store.putString(tslTokenKey, tslToken);
    }

    public String getTslToken(){
        return store.getString(tslTokenKey);
    }
}
