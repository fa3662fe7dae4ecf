/*
 * Maps ExerciseItem objects to rows of the EXERCISE_ITEM SQLite table for greenDAO. Properties
 * gives each field an ordinal that is also its column position: createTable declares the columns
 * in that order, bindValues writes field n into statement slot n+1, and both readEntity methods
 * read column offset+n. These must stay in step, because a column added or moved in one place but
 * not the others shifts every later value. The key is the nullable _id column, filled from the
 * SQLite row id after insert.
 */
package com.zallerix.vi.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EXERCISE_ITEM".
*/
public class ExerciseItemDao extends AbstractDao<ExerciseItem, Long> {

    /**
     * createTable and dropTable spell this name out in their SQL, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "EXERCISE_ITEM";

    /**
     * Properties of entity ExerciseItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position; the true flag marks Id as the primary key, stored in
         * the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property Weight = new Property(2, double.class, "weight", false, "WEIGHT");
        public final static Property Distance = new Property(3, double.class, "distance", false, "DISTANCE");
        public final static Property LocalId = new Property(4, Long.class, "localId", false, "LOCAL_ID");
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property HeartRate = new Property(6, int.class, "heartRate", false, "HEART_RATE");
        public final static Property During = new Property(7, int.class, "during", false, "DURING");
        public final static Property DeleteStatus = new Property(8, int.class, "deleteStatus", false, "DELETE_STATUS");
        public final static Property Status = new Property(9, int.class, "status", false, "STATUS");
        public final static Property ExerciseId = new Property(10, Long.class, "exerciseId", false, "EXERCISE_ID");
        public final static Property UpdateStatus = new Property(11, int.class, "updateStatus", false, "UPDATE_STATUS");

        /**
         * Ordinals 12 to 14 continue after UpdateStatus, matching slots 13 to 15 in bindValues and
         * offsets 12 to 14 in readEntity.
         */
        public final static Property TaskId = new Property(12, int.class, "taskId", false, "TASK_ID");
        public final static Property AssignId = new Property(13, int.class, "assignId", false, "ASSIGN_ID");
        public final static Property TaskActionId = new Property(14, long.class, "taskActionId", false, "TASK_ACTION_ID");
    };


    public ExerciseItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession passes its own cloned config here, so this DAO shares that session's identity
     * scope.
     */
    public ExerciseItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table exists; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id, LOCAL_ID and EXERCISE_ID allow NULL, matching the three Long fields bindValues
        // may leave unbound; _id as INTEGER PRIMARY KEY is SQLite's row id, so a row inserted with
        // it NULL gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"EXERCISE_ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"WEIGHT\" REAL NOT NULL ," + // 2: weight
                "\"DISTANCE\" REAL NOT NULL ," + // 3: distance
                "\"LOCAL_ID\" INTEGER," + // 4: localId
                "\"COUNT\" INTEGER NOT NULL ," + // 5: count
                "\"HEART_RATE\" INTEGER NOT NULL ," + // 6: heartRate
                "\"DURING\" INTEGER NOT NULL ," + // 7: during
                "\"DELETE_STATUS\" INTEGER NOT NULL ," + // 8: deleteStatus
                "\"STATUS\" INTEGER NOT NULL ," + // 9: status
                "\"EXERCISE_ID\" INTEGER," + // 10: exerciseId
                "\"UPDATE_STATUS\" INTEGER NOT NULL ,"+
                "\"TASK_ID\" INTEGER NOT NULL ,"+ //训练任务id
                "\"ASSIGN_ID\" INTEGER NOT NULL ,"+
                "\"TASK_ACTION_ID\" INTEGER NOT NULL );");// 训练任务actionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping an absent table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXERCISE_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExerciseItem entity) {
        // Clearing first matters because the statement is reused: a slot skipped for a null id,
        // localId or exerciseId would otherwise keep the previous entity's value instead of
        // binding NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when id is null, so the insert stores NULL and SQLite assigns the row
            // id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindDouble(3, entity.getWeight());
        stmt.bindDouble(4, entity.getDistance());
 
        // Slots are 1-based, so each property binds at its ordinal plus one: localId, ordinal 4,
        // goes to slot 5, and exerciseId, ordinal 10, to slot 11.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(5, localId);
        }
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getHeartRate());
        stmt.bindLong(8, entity.getDuring());
        stmt.bindLong(9, entity.getDeleteStatus());
        stmt.bindLong(10, entity.getStatus());
 
        Long exerciseId = entity.getExerciseId();
        if (exerciseId != null) {
            stmt.bindLong(11, exerciseId);
        }
        stmt.bindLong(12, entity.getUpdateStatus());
        stmt.bindLong(13, entity.getTaskId());
        stmt.bindLong(14, entity.getAssignId());
        stmt.bindLong(15, entity.getTaskActionId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExerciseItem entity) {
        // Same binding as the DatabaseStatement version, for Android's own statement type; the two
        // must be edited together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindDouble(3, entity.getWeight());
        stmt.bindDouble(4, entity.getDistance());
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(5, localId);
        }
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getHeartRate());
        stmt.bindLong(8, entity.getDuring());
        stmt.bindLong(9, entity.getDeleteStatus());
        stmt.bindLong(10, entity.getStatus());
 
        Long exerciseId = entity.getExerciseId();
        if (exerciseId != null) {
            stmt.bindLong(11, exerciseId);
        }
        stmt.bindLong(12, entity.getUpdateStatus());
        stmt.bindLong(13, entity.getTaskId());
        stmt.bindLong(14, entity.getAssignId());
        stmt.bindLong(15, entity.getTaskActionId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the entity's offset, returning null when the row has no id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExerciseItem readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the cursor row, so the same code works
        // when they follow other columns; arguments go in column order, and the four unlabelled
        // ones are updateStatus, taskId, assignId and taskActionId.
        ExerciseItem entity = new ExerciseItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getDouble(offset + 2), // weight
            cursor.getDouble(offset + 3), // distance
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // localId
            cursor.getInt(offset + 5), // count
            cursor.getInt(offset + 6), // heartRate
            cursor.getInt(offset + 7), // during
            cursor.getInt(offset + 8), // deleteStatus
            cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // exerciseId
            cursor.getInt(offset + 11),
            cursor.getInt(offset + 12),
            cursor.getInt(offset + 13),
            cursor.getLong(offset + 14)
        );
        return entity;
    }
     
    /**
     * Refills an existing object with the same column mapping as the version above instead of
     * allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, ExerciseItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setWeight(cursor.getDouble(offset + 2));
        entity.setDistance(cursor.getDouble(offset + 3));
        entity.setLocalId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setHeartRate(cursor.getInt(offset + 6));
        entity.setDuring(cursor.getInt(offset + 7));
        entity.setDeleteStatus(cursor.getInt(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        // The null test is written inverted here but gives the same result as for id and localId.
        entity.setExerciseId(!cursor.isNull(offset + 10) ? cursor.getLong(offset + 10) : null);
        entity.setUpdateStatus(cursor.getInt(offset + 11));
        entity.setTaskId(cursor.getInt(offset + 12));
        entity.setAssignId(cursor.getInt(offset + 13));
        entity.setTaskActionId(cursor.getLong(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExerciseItem entity, long rowId) {
        // The row id SQLite returns is the _id value, because that column is the INTEGER PRIMARY
        // KEY; writing it back lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExerciseItem entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ExerciseItem entity) {
        // True once the id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table and refresh loaded entities in
        // place.
        return true;
    }
    
}
