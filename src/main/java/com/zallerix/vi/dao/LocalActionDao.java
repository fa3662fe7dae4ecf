/*
 * Maps LocalAction objects to rows of the SQLite table LOCAL_ACTION through greenDAO's
 * AbstractDao, keyed by the nullable Long _Id column. createTable and dropTable build and remove
 * the schema. The two bindValues methods write an entity's nine fields into statement parameters
 * 1–9 in column order, and the two readEntity methods read them back from a cursor starting at a
 * given offset. After an insert, updateKeyAfterInsert stores the generated row id in the entity,
 * so getKey and hasKey see it. The column order in Properties, the CREATE TABLE text, the binds
 * and the reads must stay in step.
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
 * DAO for table "LOCAL_ACTION".
*/
public class LocalActionDao extends AbstractDao<LocalAction, Long> {

    /**
     * The same name is written out by hand inside the SQL strings of createTable and dropTable, so
     * a rename has to change all three.
     */
    public static final String TABLENAME = "LOCAL_ACTION";

    /**
     * Properties of entity LocalAction.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column index, which readEntity adds to the cursor
         * offset. _Id is the only one flagged as primary key, and it maps to the lower-case column
         * "_id".
         */
        public final static Property _Id = new Property(0, Long.class, "_Id", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Action_code = new Property(2, String.class, "action_code", false, "ACTION_CODE");
        public final static Property Action_name = new Property(3, String.class, "action_name", false, "ACTION_NAME");
        /**
         * The int-typed properties back NOT NULL columns. Their getters return primitives, so they
         * are always bound and read without a null check.
         */
        public final static Property Action_type = new Property(4, int.class, "action_type", false, "ACTION_TYPE");
        public final static Property Body_id = new Property(5, int.class, "body_id", false, "BODY_ID");
        public final static Property Body_name = new Property(6, String.class, "body_name", false, "BODY_NAME");
        public final static Property Delete_status = new Property(7, int.class, "delete_status", false, "DELETE_STATUS");
        public final static Property UserId = new Property(8, int.class, "userId", false, "USER_ID");
    }

    /**
     * Both constructors only pass their arguments on to AbstractDao.
     */
    public LocalActionDao(DaoConfig config) {
        super(config);
    }
    
    public LocalActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS "LOCAL_ACTION" (...),
        // so running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns the key whenever an
        // insert leaves parameter 1 unbound, that is, when _Id is null.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_ACTION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _Id
                "\"ID\" INTEGER," + // 1: Id
                "\"ACTION_CODE\" TEXT," + // 2: action_code
                "\"ACTION_NAME\" TEXT," + // 3: action_name
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 4: action_type
                "\"BODY_ID\" INTEGER NOT NULL ," + // 5: body_id
                "\"BODY_NAME\" TEXT," + // 6: body_name
                "\"DELETE_STATUS\" INTEGER NOT NULL ," + // 7: delete_status
                "\"USER_ID\" INTEGER NOT NULL );"); // 8: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_ACTION\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalAction entity) {
        // A statement can be reused across entities, and a null field skips its bind. Without
        // clearing, the previous entity's value would stay in that slot instead of becoming SQL
        // NULL.
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        if (_Id != null) {
            // Parameters are 1-based, one above the column index: _id at index 0 binds to
            // parameter 1, and ACTION_CODE at index 2 binds to parameter 3.
            stmt.bindLong(1, _Id);
        }
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(2, Id);
        }
 
        String action_code = entity.getAction_code();
        if (action_code != null) {
            stmt.bindString(3, action_code);
        }
 
        String action_name = entity.getAction_name();
        if (action_name != null) {
            stmt.bindString(4, action_name);
        }
        // These primitive fields are bound on every call, which keeps the NOT NULL columns filled.
        stmt.bindLong(5, entity.getAction_type());
        stmt.bindLong(6, entity.getBody_id());
 
        String body_name = entity.getBody_name();
        if (body_name != null) {
            stmt.bindString(7, body_name);
        }
        stmt.bindLong(8, entity.getDelete_status());
        stmt.bindLong(9, entity.getUserId());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalAction entity) {
        // This does the same binding as the DatabaseStatement overload, for a raw SQLiteStatement,
        // so any column change must be made in both.
        stmt.clearBindings();
 
        Long _Id = entity.get_Id();
        if (_Id != null) {
            stmt.bindLong(1, _Id);
        }
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(2, Id);
        }
 
        String action_code = entity.getAction_code();
        if (action_code != null) {
            stmt.bindString(3, action_code);
        }
 
        String action_name = entity.getAction_name();
        if (action_name != null) {
            stmt.bindString(4, action_name);
        }
        stmt.bindLong(5, entity.getAction_type());
        stmt.bindLong(6, entity.getBody_id());
 
        String body_name = entity.getBody_name();
        if (body_name != null) {
            stmt.bindString(7, body_name);
        }
        stmt.bindLong(8, entity.getDelete_status());
        stmt.bindLong(9, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this table's columns begin, 0 for a plain query on
        // this table. The key sits at offset + 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalAction readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so that NULL becomes a Java null rather
        // than a default value. The NOT NULL int columns are read directly, and the arguments
        // follow column order 0 to 8.
        LocalAction entity = new LocalAction( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _Id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // action_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // action_name
            cursor.getInt(offset + 4), // action_type
            cursor.getInt(offset + 5), // body_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // body_name
            cursor.getInt(offset + 7), // delete_status
            cursor.getInt(offset + 8) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalAction entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor-based
        // readEntity, overwriting every field.
        entity.set_Id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAction_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAction_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAction_type(cursor.getInt(offset + 4));
        entity.setBody_id(cursor.getInt(offset + 5));
        entity.setBody_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDelete_status(cursor.getInt(offset + 7));
        entity.setUserId(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LocalAction entity, long rowId) {
        // The row id comes from the insert, because _id is assigned by the database. Writing it
        // back lets later updates and deletes find this row.
        entity.set_Id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocalAction entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.get_Id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LocalAction entity) {
        // Unlike getKey, this dereferences the entity directly, so a null argument throws a
        // NullPointerException.
        return entity.get_Id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for these entities.
        return true;
    }

}
