/*
 * Holds one instance of each of the six DAOs, each bound to this session and to its own copy of
 * the master's per-table configuration. The constructor clones every DaoConfig from the master's
 * map and sets up its identity scope with the requested type, so entity caches are not shared
 * between sessions made from the same DaoMaster. It then builds each DAO with its config and
 * registers it under its entity class, which lets the base session's generic calls find the right
 * DAO. clear() empties the per-table caches without touching the database.
 */
package com.sh.believe.greendao;

import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.module.chat.db.H5ConfigData;
import com.sh.believe.module.chat.db.RateData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.network.socket.SendBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These per-session configs own the identity-scope caches that clear() empties. They are kept
     * as fields for that reason, even after the DAOs are built.
     */
    private final DaoConfig friendInfoDataDaoConfig;
    private final DaoConfig userInfoDataDaoConfig;
    private final DaoConfig groupInfoDataDaoConfig;
    private final DaoConfig h5ConfigDataDaoConfig;
    private final DaoConfig rateDataDaoConfig;
    private final DaoConfig sendBeanDaoConfig;

    private final FriendInfoDataDao friendInfoDataDao;
    private final UserInfoDataDao userInfoDataDao;
    private final GroupInfoDataDao groupInfoDataDao;
    private final H5ConfigDataDao h5ConfigDataDao;
    private final RateDataDao rateDataDao;
    private final SendBeanDao sendBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // If DaoMaster did not register this DAO class, the lookup returns null and clone throws a
        // NullPointerException. Cloning keeps this session's cache apart from other sessions built
        // from the same map.
        friendInfoDataDaoConfig = daoConfigMap.get(FriendInfoDataDao.class).clone();
        // With IdentityScopeType.Session a cache is created for this table; with None, no entity
        // cache is kept.
        friendInfoDataDaoConfig.initIdentityScope(type);

        userInfoDataDaoConfig = daoConfigMap.get(UserInfoDataDao.class).clone();
        userInfoDataDaoConfig.initIdentityScope(type);

        groupInfoDataDaoConfig = daoConfigMap.get(GroupInfoDataDao.class).clone();
        groupInfoDataDaoConfig.initIdentityScope(type);

        h5ConfigDataDaoConfig = daoConfigMap.get(H5ConfigDataDao.class).clone();
        h5ConfigDataDaoConfig.initIdentityScope(type);

        rateDataDaoConfig = daoConfigMap.get(RateDataDao.class).clone();
        rateDataDaoConfig.initIdentityScope(type);

        sendBeanDaoConfig = daoConfigMap.get(SendBeanDao.class).clone();
        sendBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, since each DAO takes its config
        // at construction.
        friendInfoDataDao = new FriendInfoDataDao(friendInfoDataDaoConfig, this);
        userInfoDataDao = new UserInfoDataDao(userInfoDataDaoConfig, this);
        groupInfoDataDao = new GroupInfoDataDao(groupInfoDataDaoConfig, this);
        h5ConfigDataDao = new H5ConfigDataDao(h5ConfigDataDaoConfig, this);
        rateDataDao = new RateDataDao(rateDataDaoConfig, this);
        sendBeanDao = new SendBeanDao(sendBeanDaoConfig, this);

        // The entity class is the key the base session uses to route calls such as insert(entity)
        // or load(FriendInfoData.class, key) to the matching DAO.
        registerDao(FriendInfoData.class, friendInfoDataDao);
        registerDao(UserInfoData.class, userInfoDataDao);
        registerDao(GroupInfoData.class, groupInfoDataDao);
        registerDao(H5ConfigData.class, h5ConfigDataDao);
        registerDao(RateData.class, rateDataDao);
        registerDao(SendBean.class, sendBeanDao);
    }
    
    /**
     * Call this after rows change outside this session, for example through raw SQL. Otherwise
     * loads by key can return stale cached objects instead of reading the table.
     */
    public void clear() {
        friendInfoDataDaoConfig.clearIdentityScope();
        userInfoDataDaoConfig.clearIdentityScope();
        groupInfoDataDaoConfig.clearIdentityScope();
        h5ConfigDataDaoConfig.clearIdentityScope();
        rateDataDaoConfig.clearIdentityScope();
        sendBeanDaoConfig.clearIdentityScope();
    }

    public FriendInfoDataDao getFriendInfoDataDao() {
        return friendInfoDataDao;
    }

    public UserInfoDataDao getUserInfoDataDao() {
        return userInfoDataDao;
    }

    public GroupInfoDataDao getGroupInfoDataDao() {
        return groupInfoDataDao;
    }

    public H5ConfigDataDao getH5ConfigDataDao() {
        return h5ConfigDataDao;
    }

    public RateDataDao getRateDataDao() {
        return rateDataDao;
    }

    public SendBeanDao getSendBeanDao() {
        return sendBeanDao;
    }

}
