/*
 * Keeps the current user, selected community, house and notification in local greenDAO tables,
 * treating each as a single-row store. Every save clears its table before inserting, and each load
 * reads that one row back. Saving a user goes further and clears all four tables, so it also
 * resets the other cached data.
 */
package thwy.cust.android.model.User;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.greendao.CommunityBeanDao;
import thwy.cust.android.greendao.HousesBeanDao;
import thwy.cust.android.greendao.NotifyBeanDao;
import thwy.cust.android.greendao.UserBeanDao;

public class UserModel {

    /**
     * Each DAO is taken from its own newSession() call when the model is constructed.
     */
    private UserBeanDao mUserBeanDao = App.getDBManager().newSession().getUserBeanDao();
    private CommunityBeanDao mCommunityBeanDao = App.getDBManager().newSession().getCommunityBeanDao();
    private HousesBeanDao mHousesBeanDao = App.getDBManager().newSession().getHousesBeanDao();
    private NotifyBeanDao mNotifyBeanDao = App.getDBManager().newSession().getNotifyBeanDao();


    @Inject
    public UserModel() {
    }

    @Nullable
    public UserBean loadUserBean() {
        // Looks up rowid 0; a bean saved with its default dbid of 0 is bound to _id 0, so that is
        // where saveUserBean places it. Null means no such row.
        return (UserBean) mUserBeanDao.loadByRowId(0);
    }

    public boolean saveUserBean(@NonNull UserBean userBean) {
        // Clearing first keeps a single user row and avoids a primary-key clash on an existing _id
        // 0; it also wipes the house, community and notification data.
        deleteAllUser();
        // insert returns the new row id, so any id of 0 or more counts as success.
        return mUserBeanDao.insert(userBean) > -1;
    }

    public void deleteAllUser() {
        mUserBeanDao.deleteAll();
        mHousesBeanDao.deleteAll();
        mCommunityBeanDao.deleteAll();
        mNotifyBeanDao.deleteAll();
    }

    public String validation(String name, String password) {
        // Checks the name before the password and returns a message string for the first one that
        // is null or empty; null means both passed.
        if (null == name || "".equals(name)) return "用户名不能为空";
        if (null == password || "".equals(password)) return "密码不能为空";
        return null;
    }

    //小区
    public boolean saveCommunityBean(CommunityBean communityBean) {
        deleteAllCommunity();
        return mCommunityBeanDao.insert(communityBean) > -1;
    }

    @Nullable
    public CommunityBean loadCommunity() {
        return mCommunityBeanDao.loadByRowId(0);
    }

    public void deleteAllCommunity() {
        mCommunityBeanDao.deleteAll();
    }

    //住所

    public boolean saveHousesBean(HousesBean housesBean) {
        deleteAllHousesBean();
        return mHousesBeanDao.insert(housesBean) > -1;
    }

    @Nullable
    public HousesBean loadHousesBean() {
        return mHousesBeanDao.loadByRowId(0);
    }

    public void deleteAllHousesBean() {
        mHousesBeanDao.deleteAll();
    }

    //消息
    public void saveNotifyBean(NotifyBean notifyBean) {
        deleteNotifyBean();
        mNotifyBeanDao.insert(notifyBean);
    }

    public @Nullable
    NotifyBean loadNotifyBean() {
        // Reads every row and returns the first one; because saveNotifyBean clears before
        // inserting, it leaves a single row.
        List<NotifyBean> beanList = mNotifyBeanDao.loadAll();
        if (null != beanList && beanList.size() > 0) {
            return beanList.get(0);
        } else {
            return null;
        }
    }

    public void deleteNotifyBean() {
        mNotifyBeanDao.deleteAll();
    }

}
