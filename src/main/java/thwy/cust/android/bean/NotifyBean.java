/*
 * Six on/off switches plus a boxed row key. The all-arguments constructor is the only way to build
 * one, and each switch then has its own setter, so a single switch can be changed in place.
 */
package thwy.cust.android.bean;

/**
 * Which kinds of push message the user receives, stored by NotifyBeanDao in table "NOTIFY_BEAN".
 */
public class NotifyBean {

    /**
     * A boxed Long rather than a primitive, so the key can be null, which the primitive keys of
     * the other beans cannot.
     */
    private Long dbId;
    private boolean News;
    private boolean Notify;
    private boolean Manager;
    private boolean House;
    private boolean Caller;
    private boolean Community;

    /**
     * Parameter order is the column order used by NotifyBeanDao.readEntity.
     */
    public NotifyBean(Long dbId, boolean News, boolean Notify, boolean Manager, boolean House,
                      boolean Caller, boolean Community) {
        // The parameters carry the same names as the fields, so this. is needed on each
        // assignment; without it the parameter would be assigned to itself and the field would
        // keep its default of null or false.
        this.dbId = dbId;
        this.News = News;
        this.Notify = Notify;
        this.Manager = Manager;
        this.House = House;
        this.Caller = Caller;
        this.Community = Community;
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public boolean getNews() {
        return this.News;
    }

    public void setNews(boolean News) {
        this.News = News;
    }

    public boolean getNotify() {
        return this.Notify;
    }

    public void setNotify(boolean Notify) {
        this.Notify = Notify;
    }

    public boolean getManager() {
        return this.Manager;
    }

    public void setManager(boolean Manager) {
        this.Manager = Manager;
    }

    public boolean getHouse() {
        return this.House;
    }

    public void setHouse(boolean House) {
        this.House = House;
    }

    public boolean getCaller() {
        return this.Caller;
    }

    public void setCaller(boolean Caller) {
        this.Caller = Caller;
    }

    public boolean getCommunity() {
        return this.Community;
    }

    public void setCommunity(boolean Community) {
        this.Community = Community;
    }

}
