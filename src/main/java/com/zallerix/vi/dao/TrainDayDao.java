/*
 * Maps TrainDay entities to the TRAIN_DAY table for greenDAO's AbstractDao, which calls these
 * hooks during inserts, updates and loads. createTable and dropTable manage the table, bindValues
 * writes the three fields into statement slots 1 to 3, and readKey and readEntity read them back
 * from cursor columns offset to offset+2. The ordinals in Properties, the CREATE statement's
 * column order, the bind indexes and the cursor offsets must all stay in step. After an insert,
 * updateKeyAfterInsert writes the new row id back into the entity.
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
 * DAO for table "TRAIN_DAY".
*/
public class TrainDayDao extends AbstractDao<TrainDay, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TRAIN_DAY";

    /**
     * Properties of entity TrainDay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark _id as the primary key column, which readKey reads at
         * offset + 0.
         */
        public final static Property _Id = new Property(0, Long.class, "_Id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property FunctionId = new Property(2, String.class, "functionId", false, "FUNCTION_ID");
    }


    public TrainDayDao(DaoConfig config) {
        super(config);
    }
    
    public TrainDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is skipped when the table already exists; with false
        // it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRAIN_DAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _Id
                "\"DATE\" TEXT," + // 1: date
                "\"FUNCTION_ID\" TEXT);"); // 2: functionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAIN_DAY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrainDay entity) {
        // Clearing first means a null field leaves its slot unbound and stored as NULL, instead of
        // keeping a value bound for the previous entity.
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        if (_Id != null) {
            // A null _Id is left unbound, so SQLite's AUTOINCREMENT assigns the key on insert.
            stmt.bindLong(1, _Id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String functionId = entity.getFunctionId();
        if (functionId != null) {
            stmt.bindString(3, functionId);
        }
    }

    /**
     * Same bindings for the platform's SQLiteStatement; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrainDay entity) {
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String functionId = entity.getFunctionId();
        if (functionId != null) {
            stmt.bindString(3, functionId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL; offset lets the row start later in a joined
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrainDay readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2; for example, offset 3 reads columns 3, 4
        // and 5 as _Id, date and functionId.
        TrainDay entity = new TrainDay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // functionId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TrainDay entity, int offset) {
        // Overwrites all three fields of an existing instance, so values loaded earlier are
        // replaced with the cursor's.
        entity.set_Id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFunctionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TrainDay entity, long rowId) {
        // The rowId SQLite returns is the new _id, because an INTEGER PRIMARY KEY column aliases
        // the rowid.
        entity.set_Id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TrainDay entity) {
        // Null-tolerant: a null entity yields a null key.
        if(entity != null) {
            return entity.get_Id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrainDay entity) {
        // False while _Id is null, for example before the first insert when the key has not been
        // assigned yet.
        return entity.get_Id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated and refreshed
        // in place through the three-argument readEntity.
        return true;
    }
    
}
