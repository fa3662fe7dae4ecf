/*
 * Builds one greenDAO session over a database: for each of the six entity DAOs it clones the
 * shared config, gives the clone an identity scope of the requested type, builds the DAO on that
 * clone with this session, and registers it under its entity class. Getters hand out the DAOs, and
 * clear() empties every scope so later loads go back to the database.
 */
package com.zallerix.vi.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; the identity scopes live in these, which is how clear()
     * reaches them.
     */
    private final DaoConfig exerciseDaoConfig;
    private final DaoConfig exerciseItemDaoConfig;
    private final DaoConfig trainDayDaoConfig;
    private final DaoConfig actionDaoConfig;
    private final DaoConfig localActionDaoConfig;
    private final DaoConfig diaryDaoConfig;

    private final ExerciseDao exerciseDao;
    private final ExerciseItemDao exerciseItemDao;
    private final TrainDayDao trainDayDao;
    private final ActionDao actionDao;
    private final LocalActionDao localActionDao;
    private final DiaryDao diaryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map; if the map has no entry for this DAO class, get returns null and the clone
        // call throws.
        exerciseDaoConfig = daoConfigMap.get(ExerciseDao.class).clone();
        exerciseDaoConfig.initIdentityScope(type);

        exerciseItemDaoConfig = daoConfigMap.get(ExerciseItemDao.class).clone();
        exerciseItemDaoConfig.initIdentityScope(type);

        trainDayDaoConfig = daoConfigMap.get(TrainDayDao.class).clone();
        trainDayDaoConfig.initIdentityScope(type);

        actionDaoConfig = daoConfigMap.get(ActionDao.class).clone();
        actionDaoConfig.initIdentityScope(type);

        localActionDaoConfig = daoConfigMap.get(LocalActionDao.class).clone();
        localActionDaoConfig.initIdentityScope(type);

        diaryDaoConfig = daoConfigMap.get(DiaryDao.class).clone();
        diaryDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, since each DAO takes its config at
        // construction.
        exerciseDao = new ExerciseDao(exerciseDaoConfig, this);
        exerciseItemDao = new ExerciseItemDao(exerciseItemDaoConfig, this);
        trainDayDao = new TrainDayDao(trainDayDaoConfig, this);
        actionDao = new ActionDao(actionDaoConfig, this);
        localActionDao = new LocalActionDao(localActionDaoConfig, this);
        diaryDao = new DiaryDao(diaryDaoConfig, this);

        // Registration lets the session's generic insert, load and delete calls find the right DAO
        // from an entity's class.
        registerDao(Exercise.class, exerciseDao);
        registerDao(ExerciseItem.class, exerciseItemDao);
        registerDao(TrainDay.class, trainDayDao);
        registerDao(Action.class, actionDao);
        registerDao(LocalAction.class, localActionDao);
        registerDao(Diary.class, diaryDao);
    }
    
    /**
     * Drops cached entities from all six scopes; objects already handed out are left as they are,
     * but a later load builds fresh ones from the database.
     */
    public void clear() {
        exerciseDaoConfig.clearIdentityScope();
        exerciseItemDaoConfig.clearIdentityScope();
        trainDayDaoConfig.clearIdentityScope();
        actionDaoConfig.clearIdentityScope();
        localActionDaoConfig.clearIdentityScope();
        diaryDaoConfig.clearIdentityScope();
    }

    public ExerciseDao getExerciseDao() {
        return exerciseDao;
    }

    public ExerciseItemDao getExerciseItemDao() {
        return exerciseItemDao;
    }

    public TrainDayDao getTrainDayDao() {
        return trainDayDao;
    }

    public ActionDao getActionDao() {
        return actionDao;
    }

    public LocalActionDao getLocalActionDao() {
        return localActionDao;
    }

    public DiaryDao getDiaryDao() {
        return diaryDao;
    }

}
