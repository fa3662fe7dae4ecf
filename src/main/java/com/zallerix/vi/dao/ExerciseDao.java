/*
 * Maps Exercise objects to the EXERCISE table: Properties gives the seventeen fields their
 * ordinals and column names, createTable builds the table, the two bindValues methods copy an
 * entity into statement parameters at ordinal + 1, and the readEntity methods read columns back at
 * cursor offset + ordinal. Here the key field is named id and maps to the _id column, and the
 * table declares no AUTOINCREMENT. An insert writes the new row id back into id, which is how
 * hasKey and later updates recognise a stored row.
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
 * DAO for table "EXERCISE".
*/
public class ExerciseDao extends AbstractDao<Exercise, Long> {

    public static final String TABLENAME = "EXERCISE";

    /**
     * Properties of entity Exercise.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as key; localId and actionId are plain columns beside
         * it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property ActionType = new Property(2, int.class, "actionType", false, "ACTION_TYPE");
        public final static Property DeleteStatus = new Property(3, int.class, "deleteStatus", false, "DELETE_STATUS");
        /**
         * localId and createTime are boxed Long and so nullable, while actionId is a primitive
         * long and required.
         */
        public final static Property LocalId = new Property(4, Long.class, "localId", false, "LOCAL_ID");
        public final static Property Unit = new Property(5, int.class, "unit", false, "UNIT");
        public final static Property ActionId = new Property(6, long.class, "actionId", false, "ACTION_ID");
        public final static Property CreateTime = new Property(7, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property ActionName = new Property(8, String.class, "actionName", false, "ACTION_NAME");
        public final static Property Summary = new Property(9, String.class, "summary", false, "SUMMARY");
        public final static Property UpdateStatus = new Property(10, int.class, "updateStatus", false, "UPDATE_STATUS");
        public final static Property Assigned = new Property(11, int.class, "assigned", false, "ASSIGNED");
        public final static Property AssignId = new Property(12, int.class, "assignId", false, "ASSIGN_ID");
        public final static Property TaskName = new Property(13, String.class, "taskName", false, "TASK_NAME");
        public final static Property TutorName = new Property(14, String.class, "tutorName", false, "TUTOR_NAME");
        public final static Property AssignStatus = new Property(15, int.class, "assignStatus", false, "ASSIGN_STATUS");
        /**
         * Experience at ordinal 16 is the last column, bound at index 17 and read at offset + 16.
         */
        public final static Property Experience = new Property(16, String.class, "experience", false, "EXPERIENCE");
    }


    public ExerciseDao(DaoConfig config) {
        super(config);
    }
    
    public ExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, SQLite normally picks one more than the largest current rowid, so
        // the id of a deleted last row can be handed to a new row.
        db.execSQL("CREATE TABLE " + constraint + "\"EXERCISE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 2: actionType
                "\"DELETE_STATUS\" INTEGER NOT NULL ," + // 3: deleteStatus
                "\"LOCAL_ID\" INTEGER," + // 4: localId
                "\"UNIT\" INTEGER NOT NULL ," + // 5: unit
                "\"ACTION_ID\" INTEGER NOT NULL ," + // 6: actionId
                "\"CREATE_TIME\" INTEGER," + // 7: createTime
                "\"ACTION_NAME\" TEXT," + // 8: actionName
                "\"SUMMARY\" TEXT," + // 9: summary
                "\"UPDATE_STATUS\" INTEGER NOT NULL ," + // 10: updateStatus
                "\"ASSIGNED\" INTEGER NOT NULL ," + // 11: assigned
                "\"ASSIGN_ID\" INTEGER NOT NULL ," + // 12: assignId
                "\"TASK_NAME\" TEXT," + // 13: taskName
                "\"TUTOR_NAME\" TEXT," + // 14: tutorName
                "\"ASSIGN_STATUS\" INTEGER NOT NULL ," + // 15: assignStatus
                "\"EXPERIENCE\" TEXT);"); // 16: experience
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXERCISE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Exercise entity) {
        // Parameters start as NULL after clearing, so each field skipped below for being null is
        // stored as NULL and none keeps a value from a previous bind.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL so SQLite assigns the row id on insert; a set id is
        // used as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int fields are widened to long by bindLong; they back NOT NULL columns and need no
        // check.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getActionType());
        stmt.bindLong(4, entity.getDeleteStatus());
 
        // Boxed Long fields are checked like strings, since unboxing a null would throw.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(5, localId);
        }
        stmt.bindLong(6, entity.getUnit());
        stmt.bindLong(7, entity.getActionId());
 
        // createTime may be absent and is then stored as NULL.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(9, actionName);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(10, summary);
        }
        // Parameters 11 to 13 take three required ints in the order updateStatus, assigned,
        // assignId, matching ordinals 10 to 12.
        stmt.bindLong(11, entity.getUpdateStatus());
        stmt.bindLong(12, entity.getAssigned());
        stmt.bindLong(13, entity.getAssignId());
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(14, taskName);
        }
 
        String tutorName = entity.getTutorName();
        if (tutorName != null) {
            stmt.bindString(15, tutorName);
        }
        stmt.bindLong(16, entity.getAssignStatus());
 
        String experience = entity.getExperience();
        if (experience != null) {
            stmt.bindString(17, experience);
        }
    }

    /**
     * Same bindings as the overload above for the plain SQLite statement type; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Exercise entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getActionType());
        stmt.bindLong(4, entity.getDeleteStatus());
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(5, localId);
        }
        stmt.bindLong(6, entity.getUnit());
        stmt.bindLong(7, entity.getActionId());
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(8, createTime);
        }
 
        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(9, actionName);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(10, summary);
        }
        stmt.bindLong(11, entity.getUpdateStatus());
        stmt.bindLong(12, entity.getAssigned());
        stmt.bindLong(13, entity.getAssignId());
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(14, taskName);
        }
 
        String tutorName = entity.getTutorName();
        if (tutorName != null) {
            stmt.bindString(15, tutorName);
        }
        stmt.bindLong(16, entity.getAssignStatus());
 
        String experience = entity.getExperience();
        if (experience != null) {
            stmt.bindString(17, experience);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 and returns null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Exercise readEntity(Cursor cursor, int offset) {
        // Arguments follow the seventeen columns in order, and only nullable columns are checked
        // with isNull; at offset 0, assignStatus comes from column 15 and experience from column
        // 16.
        Exercise entity = new Exercise( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // actionType
            cursor.getInt(offset + 3), // deleteStatus
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // localId
            cursor.getInt(offset + 5), // unit
            cursor.getLong(offset + 6), // actionId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // createTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // actionName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // summary
            cursor.getInt(offset + 10), // updateStatus
            cursor.getInt(offset + 11), // assigned
            cursor.getInt(offset + 12), // assignId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // taskName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tutorName
            cursor.getInt(offset + 15), // assignStatus
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // experience
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Exercise entity, int offset) {
        // Refreshes an existing object in place, overwriting all seventeen fields with the same
        // mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setActionType(cursor.getInt(offset + 2));
        entity.setDeleteStatus(cursor.getInt(offset + 3));
        entity.setLocalId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUnit(cursor.getInt(offset + 5));
        entity.setActionId(cursor.getLong(offset + 6));
        entity.setCreateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setActionName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSummary(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUpdateStatus(cursor.getInt(offset + 10));
        entity.setAssigned(cursor.getInt(offset + 11));
        entity.setAssignId(cursor.getInt(offset + 12));
        entity.setTaskName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTutorName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAssignStatus(cursor.getInt(offset + 15));
        entity.setExperience(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Exercise entity, long rowId) {
        // The row id from the insert becomes id, so the entity is then found by key in later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Exercise entity) {
        // Tolerates a null entity by returning null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Exercise entity) {
        // Requires a non-null entity and reports true whenever id is set, whether by insert or by
        // the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to write changed fields of a loaded entity back to its row.
        return true;
    }
    
}
