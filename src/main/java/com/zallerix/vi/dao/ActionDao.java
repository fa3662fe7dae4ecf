/*
 * Maps Action objects to rows of the ACTION table for the greenDAO runtime: Properties fixes each
 * field's ordinal and column name, createTable and dropTable manage the table, the two bindValues
 * methods copy fields into statement parameters for writes, and the readEntity methods copy cursor
 * columns back. Each property's ordinal, its bind index minus one and its cursor offset are the
 * same number, so column order must stay in step across all of them. After an insert the new row
 * id is written into the entity's _Id.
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
 * DAO for table "ACTION".
*/
public class ActionDao extends AbstractDao<Action, Long> {

    public static final String TABLENAME = "ACTION";

    /**
     * Properties of entity Action.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only _Id is flagged as the primary key; its ordinal 0 maps to bind index 1 and cursor
         * offset + 0, and Part at ordinal 9 maps to bind index 10 and offset + 9.
         */
        public final static Property _Id = new Property(0, Long.class, "_Id", true, "_id");
        public final static Property Id = new Property(1, long.class, "id", false, "ID");
        public final static Property LastModifyTime = new Property(2, String.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Rank = new Property(4, String.class, "rank", false, "RANK");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(6, String.class, "userId", false, "USER_ID");
        public final static Property DeleteStatus = new Property(7, String.class, "deleteStatus", false, "DELETE_STATUS");
        public final static Property UnitType = new Property(8, int.class, "unitType", false, "UNIT_TYPE");
        public final static Property Part = new Property(9, String.class, "part", false, "PART");
    }


    public ActionDao(DaoConfig config) {
        super(config);
    }
    
    public ActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields (id, type, unitType) become NOT NULL columns while object fields stay
        // nullable; AUTOINCREMENT on _id keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _Id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"LAST_MODIFY_TIME\" TEXT," + // 2: lastModifyTime
                "\"NAME\" TEXT," + // 3: name
                "\"RANK\" TEXT," + // 4: rank
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"USER_ID\" TEXT," + // 6: userId
                "\"DELETE_STATUS\" TEXT," + // 7: deleteStatus
                "\"UNIT_TYPE\" INTEGER NOT NULL ," + // 8: unitType
                "\"PART\" TEXT);"); // 9: part
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Action entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below for being null
        // is written as NULL rather than keeping a value from the previous entity.
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        // A null _Id leaves parameter 1 as NULL, which makes SQLite assign a fresh row id on
        // insert.
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
        // Primitive values are bound without a null check since they cannot be null.
        stmt.bindLong(2, entity.getId());
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(3, lastModifyTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(5, rank);
        }
        stmt.bindLong(6, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String deleteStatus = entity.getDeleteStatus();
        if (deleteStatus != null) {
            stmt.bindString(8, deleteStatus);
        }
        stmt.bindLong(9, entity.getUnitType());
 
        String part = entity.getPart();
        if (part != null) {
            stmt.bindString(10, part);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the plain SQLite statement type; any
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Action entity) {
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
        stmt.bindLong(2, entity.getId());
 
        String lastModifyTime = entity.getLastModifyTime();
        if (lastModifyTime != null) {
            stmt.bindString(3, lastModifyTime);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(5, rank);
        }
        stmt.bindLong(6, entity.getType());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(7, userId);
        }
 
        String deleteStatus = entity.getDeleteStatus();
        if (deleteStatus != null) {
            stmt.bindString(8, deleteStatus);
        }
        stmt.bindLong(9, entity.getUnitType());
 
        String part = entity.getPart();
        if (part != null) {
            stmt.bindString(10, part);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, matching the nullable _Id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Action readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull; primitive columns are read directly.
        // For a row read at offset 3, name comes from cursor column 6.
        Action entity = new Action( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _Id
            cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lastModifyTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rank
            cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // deleteStatus
            cursor.getInt(offset + 8), // unitType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // part
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Action entity, int offset) {
        // Fills an existing object in place with the same column mapping as the constructor form,
        // overwriting every field.
        entity.set_Id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setLastModifyTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRank(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeleteStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUnitType(cursor.getInt(offset + 8));
        entity.setPart(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Action entity, long rowId) {
        // rowId is the id SQLite chose for the inserted row; storing it lets hasKey report true
        // and lets later updates and deletes find the row.
        entity.set_Id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Action entity) {
        // A null entity yields null rather than throwing.
        if(entity != null) {
            return entity.get_Id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Action entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.get_Id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update rows from changed entities.
        return true;
    }
    
}
