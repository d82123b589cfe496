/*
 * Builds one PersonalPhotoDao and one BuyingProfileDao for a session on the DaoMaster's database.
 * Each DAO gets a cloned config with its own identity scope of the requested type. Registering the
 * DAOs lets the session's generic entity methods find the DAO for an entity's class.
 */
package com.teltario.ichannel.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.teltario.ichannel.greendao.gen.entity.BuyingProfile;
import com.teltario.ichannel.greendao.gen.entity.PersonalPhoto;

/**
 * Holds one DAO per entity on the database the DaoMaster opened; with IdentityScopeType.Session
 * each DAO caches the entities it loads, so loading the same row twice gives the same object.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Configs owned by this session only; their identity scopes live as long as the session does.
     */
    private final DaoConfig personalPhotoDaoConfig;
    private final DaoConfig buyingProfileDaoConfig;

    private final PersonalPhotoDao personalPhotoDao;
    private final BuyingProfileDao buyingProfileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session works on its own copy of the configs, so identity scopes are not shared
        // between sessions.
        personalPhotoDaoConfig = daoConfigMap.get(PersonalPhotoDao.class).clone();
        // Sets up the entity cache of the requested type on the cloned config before any DAO uses
        // it.
        personalPhotoDaoConfig.initIdentityScope(type);

        buyingProfileDaoConfig = daoConfigMap.get(BuyingProfileDao.class).clone();
        buyingProfileDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs are ready and receive this session.
        personalPhotoDao = new PersonalPhotoDao(personalPhotoDaoConfig, this);
        buyingProfileDao = new BuyingProfileDao(buyingProfileDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic methods can route an entity
        // to the right table.
        registerDao(PersonalPhoto.class, personalPhotoDao);
        registerDao(BuyingProfile.class, buyingProfileDao);
    }

    public PersonalPhotoDao getPersonalPhotoDao() {
        return personalPhotoDao;
    }

    public BuyingProfileDao getBuyingProfileDao() {
        return buyingProfileDao;
    }

}
