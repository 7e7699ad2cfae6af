/*
 * Builds one live DAO per entity over one database. Each DAO gets its own copy of the master's
 * registered config, with a fresh identity scope of the given type. Each DAO is also registered
 * under its entity class, so the session's generic load, insert and delete calls find the right
 * DAO. The getters hand out these same DAO objects, which live as long as the session.
 */
package thwy.cust.android.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;

/**
 * Holds one DAO per entity, all sharing this session's database and identity scope type.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserBeanDao userBeanDao;
    private final CommunityBeanDao communityBeanDao;
    private final HousesBeanDao housesBeanDao;
    private final NotifyBeanDao notifyBeanDao;

    @SuppressWarnings("unchecked")
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that the identity scope set next belongs to this session only;
        // setting it on the shared config would make every session share one cache. If the DAO
        // class was never registered in the master, get returns null and the clone throws a
        // NullPointerException.
        DaoConfig userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);
        DaoConfig communityBeanDaoConfig = daoConfigMap.get(CommunityBeanDao.class).clone();
        communityBeanDaoConfig.initIdentityScope(type);
        DaoConfig housesBeanDaoConfig = daoConfigMap.get(HousesBeanDao.class).clone();
        housesBeanDaoConfig.initIdentityScope(type);
        DaoConfig notifyBeanDaoConfig = daoConfigMap.get(NotifyBeanDao.class).clone();
        notifyBeanDaoConfig.initIdentityScope(type);

        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);
        communityBeanDao = new CommunityBeanDao(communityBeanDaoConfig, this);
        housesBeanDao = new HousesBeanDao(housesBeanDaoConfig, this);
        notifyBeanDao = new NotifyBeanDao(notifyBeanDaoConfig, this);

        // Maps each entity class to its DAO, which the session's generic entity methods look up.
        registerDao(UserBean.class, userBeanDao);
        registerDao(CommunityBean.class, communityBeanDao);
        registerDao(HousesBean.class, housesBeanDao);
        registerDao(NotifyBean.class, notifyBeanDao);
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

    public CommunityBeanDao getCommunityBeanDao() {
        return communityBeanDao;
    }

    public HousesBeanDao getHousesBeanDao() {
        return housesBeanDao;
    }

    public NotifyBeanDao getNotifyBeanDao() {
        return notifyBeanDao;
    }

}
