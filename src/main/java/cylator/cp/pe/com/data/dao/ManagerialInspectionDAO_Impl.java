/*
 * Stores and reads ManagerialInspectionEntity rows through Room, implementing the
 * ManagerialInspectionDAO interface. The constructor builds three statement adapters once:
 * insert-or-replace, delete and update. Each copies the entity's getters into numbered SQL
 * parameters, and save, delete and update each run one adapter inside a transaction on the shared
 * RoomDatabase. getAll and getAllInspectsReadyToSync go the other way, copying cursor rows into
 * new entities through their setters. Delete and update both match rows on localId. The column
 * order in the SQL text, the bind indexes and the cursor reads must be changed together whenever a
 * column is added or removed.
 */
package cylator.cp.pe.com.data.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import cylator.cp.pe.com.data.entity.ManagerialInspectionEntity;

public class ManagerialInspectionDAO_Impl implements ManagerialInspectionDAO {
  /**
   * The database every adapter and query runs against; the write methods also open and close their
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Used by save(); its statement is INSERT OR REPLACE, so a row that clashes with an existing one
   * on a unique or primary key replaces that row instead of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfManagerialInspectionEntity;

  /**
   * Used by delete(); it binds only the localId of the entity passed in.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfManagerialInspectionEntity;

  /**
   * Used by update(); UPDATE OR ABORT makes a constraint violation throw, so update() then leaves
   * its transaction unmarked and nothing is committed.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfManagerialInspectionEntity;

  /**
   * Builds all three adapters against the same database so every call to a write method reuses the
   * same SQL text and binding logic.
   */
  public ManagerialInspectionDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfManagerialInspectionEntity = new EntityInsertionAdapter<ManagerialInspectionEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders stand for the thirteen listed columns in the same order, so
        // bind() must fill indexes 1 to 13 in exactly that sequence.
        return "INSERT OR REPLACE INTO `ManagerialInspectionEntity`(`localId`,`state`,`inspectionOwnerFullName`,`unitCode`,`inspectionAreaId`,`inspectionAboutId`,`inspectionSection`,`inspectionHour`,`inspectionDate`,`inspectionObjetive`,`inspectionOwnerCode`,`inspectionFortressIdentified`,`inspectionAboutOther`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManagerialInspectionEntity value) {
        // Every String field follows the same pattern: bindString only ever receives a non-null
        // value, and a null field is stored as SQL NULL.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalId());
        }
        if (value.getState() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getState());
        }
        if (value.getInspectionOwnerFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspectionOwnerFullName());
        }
        if (value.getUnitCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitCode());
        }
        if (value.getInspectionAreaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInspectionAreaId());
        }
        // inspectionAboutId has no null branch and is bound with bindLong, so this column is
        // always written as a number; the queries read it back with getInt.
        stmt.bindLong(6, value.getInspectionAboutId());
        if (value.getInspectionSection() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInspectionSection());
        }
        if (value.getInspectionHour() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInspectionHour());
        }
        if (value.getInspectionDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInspectionDate());
        }
        if (value.getInspectionObjetive() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInspectionObjetive());
        }
        if (value.getInspectionOwnerCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInspectionOwnerCode());
        }
        if (value.getInspectionFortressIdentified() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInspectionFortressIdentified());
        }
        if (value.getInspectionAboutOther() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInspectionAboutOther());
        }
      }
    };
    this.__deletionAdapterOfManagerialInspectionEntity = new EntityDeletionOrUpdateAdapter<ManagerialInspectionEntity>(__db) {
      @Override
      public String createQuery() {
        // Matching is on localId alone, so the stored row is deleted even if the entity's other
        // fields differ from it. A null localId binds NULL, and since "localId = NULL" is never
        // true in SQL, no row is deleted.
        return "DELETE FROM `ManagerialInspectionEntity` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManagerialInspectionEntity value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalId());
        }
      }
    };
    this.__updateAdapterOfManagerialInspectionEntity = new EntityDeletionOrUpdateAdapter<ManagerialInspectionEntity>(__db) {
      @Override
      public String createQuery() {
        // There are fourteen placeholders: 1 to 13 set the new column values and 14 is the localId
        // in the WHERE clause. Both come from the same getter, so the key is rewritten to its own
        // value and an update can never move a row to a different id.
        return "UPDATE OR ABORT `ManagerialInspectionEntity` SET `localId` = ?,`state` = ?,`inspectionOwnerFullName` = ?,`unitCode` = ?,`inspectionAreaId` = ?,`inspectionAboutId` = ?,`inspectionSection` = ?,`inspectionHour` = ?,`inspectionDate` = ?,`inspectionObjetive` = ?,`inspectionOwnerCode` = ?,`inspectionFortressIdentified` = ?,`inspectionAboutOther` = ? WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ManagerialInspectionEntity value) {
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalId());
        }
        if (value.getState() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getState());
        }
        if (value.getInspectionOwnerFullName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspectionOwnerFullName());
        }
        if (value.getUnitCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitCode());
        }
        if (value.getInspectionAreaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInspectionAreaId());
        }
        stmt.bindLong(6, value.getInspectionAboutId());
        if (value.getInspectionSection() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInspectionSection());
        }
        if (value.getInspectionHour() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInspectionHour());
        }
        if (value.getInspectionDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getInspectionDate());
        }
        if (value.getInspectionObjetive() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInspectionObjetive());
        }
        if (value.getInspectionOwnerCode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInspectionOwnerCode());
        }
        if (value.getInspectionFortressIdentified() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInspectionFortressIdentified());
        }
        if (value.getInspectionAboutOther() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInspectionAboutOther());
        }
        // Index 14 feeds the WHERE clause; a null localId binds NULL, matches no row, and the
        // update then changes nothing.
        if (value.getLocalId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocalId());
        }
      }
    };
  }

  @Override
  public void save(ManagerialInspectionEntity managerialInspectionEntity) {
    // The insert only counts as committed if setTransactionSuccessful is reached. If insert
    // throws, the transaction is never marked, and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfManagerialInspectionEntity.insert(managerialInspectionEntity);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both the normal and the exception path, so a transaction opened here is always
      // closed and the database is never left inside it.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ManagerialInspectionEntity managerialInspectionEntity) {
    __db.beginTransaction();
    try {
      // handle binds localId and runs the DELETE. It reports an affected-row count, but this
      // method discards it, so the caller cannot tell whether any row matched.
      __deletionAdapterOfManagerialInspectionEntity.handle(managerialInspectionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ManagerialInspectionEntity managerialInspectionEntity) {
    __db.beginTransaction();
    try {
      // handle binds all fourteen parameters and runs the UPDATE; as with delete, the affected-row
      // count is not passed back, so an entity with an unknown localId is silently ignored.
      __updateAdapterOfManagerialInspectionEntity.handle(managerialInspectionEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ManagerialInspectionEntity> getAll() {
    // There is no WHERE or ORDER BY, so every row comes back in whatever order SQLite yields them.
    final String _sql = "SELECT * FROM ManagerialInspectionEntity";
    // Zero is the bind-argument count, because the SQL has no placeholders; the query object must
    // be released once reading is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. If any of these thirteen
      // columns is missing, getColumnIndexOrThrow throws here, before any entity is built.
      final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfInspectionOwnerFullName = _cursor.getColumnIndexOrThrow("inspectionOwnerFullName");
      final int _cursorIndexOfUnitCode = _cursor.getColumnIndexOrThrow("unitCode");
      final int _cursorIndexOfInspectionAreaId = _cursor.getColumnIndexOrThrow("inspectionAreaId");
      final int _cursorIndexOfInspectionAboutId = _cursor.getColumnIndexOrThrow("inspectionAboutId");
      final int _cursorIndexOfInspectionSection = _cursor.getColumnIndexOrThrow("inspectionSection");
      final int _cursorIndexOfInspectionHour = _cursor.getColumnIndexOrThrow("inspectionHour");
      final int _cursorIndexOfInspectionDate = _cursor.getColumnIndexOrThrow("inspectionDate");
      final int _cursorIndexOfInspectionObjetive = _cursor.getColumnIndexOrThrow("inspectionObjetive");
      final int _cursorIndexOfInspectionOwnerCode = _cursor.getColumnIndexOrThrow("inspectionOwnerCode");
      final int _cursorIndexOfInspectionFortressIdentified = _cursor.getColumnIndexOrThrow("inspectionFortressIdentified");
      final int _cursorIndexOfInspectionAboutOther = _cursor.getColumnIndexOrThrow("inspectionAboutOther");
      // The list is presized to the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<ManagerialInspectionEntity> _result = new ArrayList<ManagerialInspectionEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final ManagerialInspectionEntity _item;
        // A fresh entity is made per row and every field is set through its setter, so no instance
        // is shared between list entries.
        _item = new ManagerialInspectionEntity();
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpInspectionOwnerFullName;
        _tmpInspectionOwnerFullName = _cursor.getString(_cursorIndexOfInspectionOwnerFullName);
        _item.setInspectionOwnerFullName(_tmpInspectionOwnerFullName);
        final String _tmpUnitCode;
        _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
        _item.setUnitCode(_tmpUnitCode);
        final String _tmpInspectionAreaId;
        _tmpInspectionAreaId = _cursor.getString(_cursorIndexOfInspectionAreaId);
        _item.setInspectionAreaId(_tmpInspectionAreaId);
        final int _tmpInspectionAboutId;
        // This is the only column read as a number; the other twelve are read with getString.
        _tmpInspectionAboutId = _cursor.getInt(_cursorIndexOfInspectionAboutId);
        _item.setInspectionAboutId(_tmpInspectionAboutId);
        final String _tmpInspectionSection;
        _tmpInspectionSection = _cursor.getString(_cursorIndexOfInspectionSection);
        _item.setInspectionSection(_tmpInspectionSection);
        final String _tmpInspectionHour;
        _tmpInspectionHour = _cursor.getString(_cursorIndexOfInspectionHour);
        _item.setInspectionHour(_tmpInspectionHour);
        final String _tmpInspectionDate;
        _tmpInspectionDate = _cursor.getString(_cursorIndexOfInspectionDate);
        _item.setInspectionDate(_tmpInspectionDate);
        final String _tmpInspectionObjetive;
        _tmpInspectionObjetive = _cursor.getString(_cursorIndexOfInspectionObjetive);
        _item.setInspectionObjetive(_tmpInspectionObjetive);
        final String _tmpInspectionOwnerCode;
        _tmpInspectionOwnerCode = _cursor.getString(_cursorIndexOfInspectionOwnerCode);
        _item.setInspectionOwnerCode(_tmpInspectionOwnerCode);
        final String _tmpInspectionFortressIdentified;
        _tmpInspectionFortressIdentified = _cursor.getString(_cursorIndexOfInspectionFortressIdentified);
        _item.setInspectionFortressIdentified(_tmpInspectionFortressIdentified);
        final String _tmpInspectionAboutOther;
        _tmpInspectionAboutOther = _cursor.getString(_cursorIndexOfInspectionAboutOther);
        _item.setInspectionAboutOther(_tmpInspectionAboutOther);
        // Entities are added in cursor order, so the list keeps the order the query produced.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both steps sit in finally so they
      // also run when a column lookup or a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ManagerialInspectionEntity> getAllInspectsReadyToSync() {
    // Only rows whose state text exactly equals one of the two literals are returned; any other
    // value, including NULL, is left out. This means writers must store exactly these strings for
    // a row to be picked up for syncing.
    final String _sql = "SELECT * FROM ManagerialInspectionEntity WHERE state == 'inspection_state_ready_to_send_inspection' OR state == 'inspection_state_ready_to_send_ap_images'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Apart from the filter, this method reads columns and builds entities just as getAll does;
    // any change to one copy of the mapping has to be made in the other as well.
    final Cursor _cursor = __db.query(_statement);
    try {
      // As in getAll, a missing column makes getColumnIndexOrThrow throw here, before any row is
      // read.
      final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfInspectionOwnerFullName = _cursor.getColumnIndexOrThrow("inspectionOwnerFullName");
      final int _cursorIndexOfUnitCode = _cursor.getColumnIndexOrThrow("unitCode");
      final int _cursorIndexOfInspectionAreaId = _cursor.getColumnIndexOrThrow("inspectionAreaId");
      final int _cursorIndexOfInspectionAboutId = _cursor.getColumnIndexOrThrow("inspectionAboutId");
      final int _cursorIndexOfInspectionSection = _cursor.getColumnIndexOrThrow("inspectionSection");
      final int _cursorIndexOfInspectionHour = _cursor.getColumnIndexOrThrow("inspectionHour");
      final int _cursorIndexOfInspectionDate = _cursor.getColumnIndexOrThrow("inspectionDate");
      final int _cursorIndexOfInspectionObjetive = _cursor.getColumnIndexOrThrow("inspectionObjetive");
      final int _cursorIndexOfInspectionOwnerCode = _cursor.getColumnIndexOrThrow("inspectionOwnerCode");
      final int _cursorIndexOfInspectionFortressIdentified = _cursor.getColumnIndexOrThrow("inspectionFortressIdentified");
      final int _cursorIndexOfInspectionAboutOther = _cursor.getColumnIndexOrThrow("inspectionAboutOther");
      // The result is presized to the filtered row count; when no row is ready, the method returns
      // an empty list.
      final List<ManagerialInspectionEntity> _result = new ArrayList<ManagerialInspectionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ManagerialInspectionEntity _item;
        _item = new ManagerialInspectionEntity();
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpInspectionOwnerFullName;
        _tmpInspectionOwnerFullName = _cursor.getString(_cursorIndexOfInspectionOwnerFullName);
        _item.setInspectionOwnerFullName(_tmpInspectionOwnerFullName);
        final String _tmpUnitCode;
        _tmpUnitCode = _cursor.getString(_cursorIndexOfUnitCode);
        _item.setUnitCode(_tmpUnitCode);
        final String _tmpInspectionAreaId;
        _tmpInspectionAreaId = _cursor.getString(_cursorIndexOfInspectionAreaId);
        _item.setInspectionAreaId(_tmpInspectionAreaId);
        final int _tmpInspectionAboutId;
        // inspectionAboutId is again the only column read with getInt, matching the bindLong used
        // when it was written.
        _tmpInspectionAboutId = _cursor.getInt(_cursorIndexOfInspectionAboutId);
        _item.setInspectionAboutId(_tmpInspectionAboutId);
        final String _tmpInspectionSection;
        _tmpInspectionSection = _cursor.getString(_cursorIndexOfInspectionSection);
        _item.setInspectionSection(_tmpInspectionSection);
        final String _tmpInspectionHour;
        _tmpInspectionHour = _cursor.getString(_cursorIndexOfInspectionHour);
        _item.setInspectionHour(_tmpInspectionHour);
        final String _tmpInspectionDate;
        _tmpInspectionDate = _cursor.getString(_cursorIndexOfInspectionDate);
        _item.setInspectionDate(_tmpInspectionDate);
        final String _tmpInspectionObjetive;
        _tmpInspectionObjetive = _cursor.getString(_cursorIndexOfInspectionObjetive);
        _item.setInspectionObjetive(_tmpInspectionObjetive);
        final String _tmpInspectionOwnerCode;
        _tmpInspectionOwnerCode = _cursor.getString(_cursorIndexOfInspectionOwnerCode);
        _item.setInspectionOwnerCode(_tmpInspectionOwnerCode);
        final String _tmpInspectionFortressIdentified;
        _tmpInspectionFortressIdentified = _cursor.getString(_cursorIndexOfInspectionFortressIdentified);
        _item.setInspectionFortressIdentified(_tmpInspectionFortressIdentified);
        final String _tmpInspectionAboutOther;
        _tmpInspectionAboutOther = _cursor.getString(_cursorIndexOfInspectionAboutOther);
        _item.setInspectionAboutOther(_tmpInspectionAboutOther);
        // Each matching row becomes one new entity, added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // This is the same cleanup order as getAll: the cursor is closed, then the query object goes
      // back to Room, even on an exception.
      _cursor.close();
      _statement.release();
    }
  }
}
