/*
 * Maps Diary objects to the DIARY table: Properties fixes each field's ordinal and column name,
 * bindValues copies fields into statement parameters at ordinal + 1, readEntity reads them back
 * from cursor offset + ordinal, and an insert writes the new row id into _Id. Only title and
 * experience may be NULL; time, localId and deleteStatus are required columns.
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
 * DAO for table "DIARY".
*/
public class DiaryDao extends AbstractDao<Diary, Long> {

    public static final String TABLENAME = "DIARY";

    /**
     * Properties of entity Diary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _Id is the key; localId at ordinal 4 is an ordinary long column with no uniqueness rule.
         */
        public final static Property _Id = new Property(0, Long.class, "_Id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Experience = new Property(3, String.class, "experience", false, "EXPERIENCE");
        public final static Property LocalId = new Property(4, long.class, "localId", false, "LOCAL_ID");
        public final static Property DeleteStatus = new Property(5, int.class, "deleteStatus", false, "DELETE_STATUS");
    }


    public DiaryDao(DaoConfig config) {
        super(config);
    }
    
    public DiaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three primitive fields become NOT NULL INTEGER columns, and AUTOINCREMENT stops
        // SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DIARY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _Id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"TITLE\" TEXT," + // 2: title
                "\"EXPERIENCE\" TEXT," + // 3: experience
                "\"LOCAL_ID\" INTEGER NOT NULL ," + // 4: localId
                "\"DELETE_STATUS\" INTEGER NOT NULL );"); // 5: deleteStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIARY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Diary entity) {
        // Clearing sets every parameter to NULL first, so a null title or experience is written as
        // NULL instead of an earlier entity's value.
        stmt.clearBindings();
 
        // Leaving _Id unbound when null lets SQLite pick the row id on insert.
        Long _Id = entity.get_Id();
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
        stmt.bindLong(2, entity.getTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String experience = entity.getExperience();
        if (experience != null) {
            stmt.bindString(4, experience);
        }
        // localId and deleteStatus are primitives bound with bindLong without null checks;
        // deleteStatus widens from int.
        stmt.bindLong(5, entity.getLocalId());
        stmt.bindLong(6, entity.getDeleteStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Diary entity) {
        // Mirrors the overload above for the plain SQLite statement; both must change together.
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
        stmt.bindLong(2, entity.getTime());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String experience = entity.getExperience();
        if (experience != null) {
            stmt.bindString(4, experience);
        }
        stmt.bindLong(5, entity.getLocalId());
        stmt.bindLong(6, entity.getDeleteStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Diary readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and only title and experience are guarded with
        // isNull. At offset 2, localId is read from cursor column 6.
        Diary entity = new Diary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _Id
            cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // experience
            cursor.getLong(offset + 4), // localId
            cursor.getInt(offset + 5) // deleteStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Diary entity, int offset) {
        // Overwrites every field of the given object using the same mapping as the constructor
        // form.
        entity.set_Id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExperience(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLocalId(cursor.getLong(offset + 4));
        entity.setDeleteStatus(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Diary entity, long rowId) {
        // Storing the row id marks the entity as persisted for hasKey and later updates.
        entity.set_Id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Diary entity) {
        if(entity != null) {
            return entity.get_Id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Diary entity) {
        // Expects a non-null entity; getKey is the form that tolerates null.
        return entity.get_Id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
