/*
 * Stores, deletes and reads ActionPlanEntity rows in a RoomDatabase, flattening each entity's
 * optional FileEntity photo into six extra columns of the same row. The constructor builds two
 * reusable statement adapters that share the database handle: one writes all sixteen columns, the
 * other deletes by localId. Each write runs inside a transaction that is committed only if the
 * adapter call returns normally. Both readers map every cursor row back to an entity and rebuild
 * the photo only when at least one of its six columns holds a value. Both readers close the cursor
 * and release the pooled query in a finally block before returning.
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

import cylator.cp.pe.com.data.entity.ActionPlanEntity;
import cylator.cp.pe.com.data.entity.FileEntity;

@SuppressWarnings("unchecked")
public class ActionPlanDAO_Impl implements ActionPlanDAO {
  /**
   * Database handle shared by both adapters and both queries, and the object whose transaction
   * calls bracket every write.
   */
  private final RoomDatabase db;

  /**
   * Prepared insert statement, compiled once by Room and reused for each save call.
   */
  private final EntityInsertionAdapter insertionAdapterOfActionPlanEntity;

  /**
   * Prepared delete statement, matched on localId only, so the other fields of the entity passed
   * in do not affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapterOfActionPlanEntity;

  public ActionPlanDAO_Impl(RoomDatabase db) {
    this.db = db;
    // The adapter is created with the same database, so its statement runs inside the transaction
    // that save opens.
    this.insertionAdapterOfActionPlanEntity = new EntityInsertionAdapter<ActionPlanEntity>(db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes used below: 1 to 10 are the action plan's own
        // fields and 11 to 16 are the flattened photo. OR ABORT makes a constraint conflict throw
        // instead of replacing the row, which leaves save's transaction uncommitted.
        return "INSERT OR ABORT INTO `ActionPlanEntity`(`localId`,`inspectionId`,`problem`,`where`,`riskId`,`causeId`,`what`,`when`,`who`,`whoFullname`,`fileId`,`size`,`path`,`state`,`url`,`parentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionPlanEntity value) {
        // Every nullable String field is bound as SQL NULL when absent, because binding a Java
        // null string directly is not accepted by the statement.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalId());
        }
        if (value.getInspectionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInspectionId());
        }
        if (value.getProblem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProblem());
        }
        if (value.getWhere() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWhere());
        }
        // riskId and causeId are primitives, so they are always written as numbers and never as
        // NULL.
        stmt.bindLong(5, value.getRiskId());
        stmt.bindLong(6, value.getCauseId());
        if (value.getWhat() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWhat());
        }
        if (value.getWhen() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWhen());
        }
        if (value.getWho() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWho());
        }
        if (value.getWhoFullname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWhoFullname());
        }

        // The photo is read once into a local so that all six of its columns come from the same
        // object.
        final FileEntity _tmpPhoto = value.getPhoto();
        // With a photo present its fileId is always written as a number, even 0; a photo whose
        // other fields are all null still yields a non-null fileId column and so is rebuilt as a
        // non-null photo on read.
        if (_tmpPhoto != null) {
          stmt.bindLong(11, _tmpPhoto.getFileId());
          if (_tmpPhoto.getSize() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpPhoto.getSize());
          }
          if (_tmpPhoto.getPath() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpPhoto.getPath());
          }
          if (_tmpPhoto.getState() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpPhoto.getState());
          }
          if (_tmpPhoto.getUrl() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPhoto.getUrl());
          }
          if (_tmpPhoto.getParentId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPhoto.getParentId());
          }
        } else {
          // No photo writes all six photo columns as NULL, which is exactly the case the readers
          // turn back into a null photo.
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    // Shares the database handle so the delete takes part in the transaction opened by delete.
    this.deletionAdapterOfActionPlanEntity = new EntityDeletionOrUpdateAdapter<ActionPlanEntity>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ActionPlanEntity` WHERE `localId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActionPlanEntity value) {
        // A null localId binds NULL, and since "localId = NULL" is never true in SQL, such an
        // entity deletes no row.
        if (value.getLocalId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLocalId());
        }
      }
    };
  }

  @Override
  public void save(ActionPlanEntity actionPlanEntity) {
    // The transaction must be opened before the adapter runs so the insert can be rolled back if
    // it throws.
    db.beginTransaction();
    try {
      // If the insert throws, for example on a constraint conflict, control skips
      // setTransactionSuccessful and endTransaction rolls the insert back.
      insertionAdapterOfActionPlanEntity.insert(actionPlanEntity);
      db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is never left open on this database.
      db.endTransaction();
    }
  }

  @Override
  public void delete(ActionPlanEntity actionPlanEntity) {
    db.beginTransaction();
    try {
      // The number of rows removed is not returned, so a caller cannot tell whether a matching row
      // existed.
      deletionAdapterOfActionPlanEntity.handle(actionPlanEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ActionPlanEntity> getAll() {
    final String _sql = "SELECT * FROM ActionPlanEntity";
    // Zero arguments are bound; the query object comes from a shared pool and must be released
    // after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws
      // before any row is read.
      final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
      final int _cursorIndexOfInspectionId = _cursor.getColumnIndexOrThrow("inspectionId");
      final int _cursorIndexOfProblem = _cursor.getColumnIndexOrThrow("problem");
      final int _cursorIndexOfWhere = _cursor.getColumnIndexOrThrow("where");
      final int _cursorIndexOfRiskId = _cursor.getColumnIndexOrThrow("riskId");
      final int _cursorIndexOfCauseId = _cursor.getColumnIndexOrThrow("causeId");
      final int _cursorIndexOfWhat = _cursor.getColumnIndexOrThrow("what");
      final int _cursorIndexOfWhen = _cursor.getColumnIndexOrThrow("when");
      final int _cursorIndexOfWho = _cursor.getColumnIndexOrThrow("who");
      final int _cursorIndexOfWhoFullname = _cursor.getColumnIndexOrThrow("whoFullname");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      // Pre-sizing with the cursor's row count avoids list growth; an empty table yields an empty
      // list, never null.
      final List<ActionPlanEntity> _result = new ArrayList<ActionPlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActionPlanEntity _item;
        final FileEntity _tmpPhoto;
        // The photo is treated as absent only when all six photo columns are NULL; if any one
        // holds a value a FileEntity is built, with the remaining fields read as null.
        if (! (_cursor.isNull(_cursorIndexOfFileId) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfParentId))) {
          _tmpPhoto = new FileEntity();
          final int _tmpFileId;
          _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
          _tmpPhoto.setFileId(_tmpFileId);
          final String _tmpSize;
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
          _tmpPhoto.setSize(_tmpSize);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          _tmpPhoto.setPath(_tmpPath);
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfState);
          _tmpPhoto.setState(_tmpState);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _tmpPhoto.setUrl(_tmpUrl);
          final String _tmpParentId;
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          _tmpPhoto.setParentId(_tmpParentId);
        }  else  {
          _tmpPhoto = null;
        }
        // The action plan fields are read after the photo decision, and setPhoto at the end
        // attaches either the rebuilt photo or null.
        _item = new ActionPlanEntity();
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpInspectionId;
        _tmpInspectionId = _cursor.getString(_cursorIndexOfInspectionId);
        _item.setInspectionId(_tmpInspectionId);
        final String _tmpProblem;
        _tmpProblem = _cursor.getString(_cursorIndexOfProblem);
        _item.setProblem(_tmpProblem);
        final String _tmpWhere;
        _tmpWhere = _cursor.getString(_cursorIndexOfWhere);
        _item.setWhere(_tmpWhere);
        final int _tmpRiskId;
        _tmpRiskId = _cursor.getInt(_cursorIndexOfRiskId);
        _item.setRiskId(_tmpRiskId);
        final int _tmpCauseId;
        _tmpCauseId = _cursor.getInt(_cursorIndexOfCauseId);
        _item.setCauseId(_tmpCauseId);
        final String _tmpWhat;
        _tmpWhat = _cursor.getString(_cursorIndexOfWhat);
        _item.setWhat(_tmpWhat);
        final String _tmpWhen;
        _tmpWhen = _cursor.getString(_cursorIndexOfWhen);
        _item.setWhen(_tmpWhen);
        final String _tmpWho;
        _tmpWho = _cursor.getString(_cursorIndexOfWho);
        _item.setWho(_tmpWho);
        final String _tmpWhoFullname;
        _tmpWhoFullname = _cursor.getString(_cursorIndexOfWhoFullname);
        _item.setWhoFullname(_tmpWhoFullname);
        _item.setPhoto(_tmpPhoto);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is returned to the pool, on both normal return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ActionPlanEntity> getAllWithInspectionId(String inspectionId) {
    // LIKE compares case-insensitively for ASCII letters, and any % or _ in inspectionId acts as a
    // wildcard; with neither present, "abc" matches "ABC" and "abc" but not "abcd".
    final String _sql = "SELECT * FROM ActionPlanEntity WHERE inspectionId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE NULL matches no row, so the method then returns an
    // empty list.
    if (inspectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inspectionId);
    }
    // The row mapping below repeats getAll's, including the rule that six NULL photo columns yield
    // a null photo.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfLocalId = _cursor.getColumnIndexOrThrow("localId");
      final int _cursorIndexOfInspectionId = _cursor.getColumnIndexOrThrow("inspectionId");
      final int _cursorIndexOfProblem = _cursor.getColumnIndexOrThrow("problem");
      final int _cursorIndexOfWhere = _cursor.getColumnIndexOrThrow("where");
      final int _cursorIndexOfRiskId = _cursor.getColumnIndexOrThrow("riskId");
      final int _cursorIndexOfCauseId = _cursor.getColumnIndexOrThrow("causeId");
      final int _cursorIndexOfWhat = _cursor.getColumnIndexOrThrow("what");
      final int _cursorIndexOfWhen = _cursor.getColumnIndexOrThrow("when");
      final int _cursorIndexOfWho = _cursor.getColumnIndexOrThrow("who");
      final int _cursorIndexOfWhoFullname = _cursor.getColumnIndexOrThrow("whoFullname");
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      final List<ActionPlanEntity> _result = new ArrayList<ActionPlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActionPlanEntity _item;
        final FileEntity _tmpPhoto;
        if (! (_cursor.isNull(_cursorIndexOfFileId) && _cursor.isNull(_cursorIndexOfSize) && _cursor.isNull(_cursorIndexOfPath) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfParentId))) {
          _tmpPhoto = new FileEntity();
          final int _tmpFileId;
          _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
          _tmpPhoto.setFileId(_tmpFileId);
          final String _tmpSize;
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
          _tmpPhoto.setSize(_tmpSize);
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          _tmpPhoto.setPath(_tmpPath);
          final String _tmpState;
          _tmpState = _cursor.getString(_cursorIndexOfState);
          _tmpPhoto.setState(_tmpState);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _tmpPhoto.setUrl(_tmpUrl);
          final String _tmpParentId;
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          _tmpPhoto.setParentId(_tmpParentId);
        }  else  {
          _tmpPhoto = null;
        }
        _item = new ActionPlanEntity();
        final String _tmpLocalId;
        _tmpLocalId = _cursor.getString(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpInspectionId;
        _tmpInspectionId = _cursor.getString(_cursorIndexOfInspectionId);
        _item.setInspectionId(_tmpInspectionId);
        final String _tmpProblem;
        _tmpProblem = _cursor.getString(_cursorIndexOfProblem);
        _item.setProblem(_tmpProblem);
        final String _tmpWhere;
        _tmpWhere = _cursor.getString(_cursorIndexOfWhere);
        _item.setWhere(_tmpWhere);
        final int _tmpRiskId;
        _tmpRiskId = _cursor.getInt(_cursorIndexOfRiskId);
        _item.setRiskId(_tmpRiskId);
        final int _tmpCauseId;
        _tmpCauseId = _cursor.getInt(_cursorIndexOfCauseId);
        _item.setCauseId(_tmpCauseId);
        final String _tmpWhat;
        _tmpWhat = _cursor.getString(_cursorIndexOfWhat);
        _item.setWhat(_tmpWhat);
        final String _tmpWhen;
        _tmpWhen = _cursor.getString(_cursorIndexOfWhen);
        _item.setWhen(_tmpWhen);
        final String _tmpWho;
        _tmpWho = _cursor.getString(_cursorIndexOfWho);
        _item.setWho(_tmpWho);
        final String _tmpWhoFullname;
        _tmpWhoFullname = _cursor.getString(_cursorIndexOfWhoFullname);
        _item.setWhoFullname(_tmpWhoFullname);
        _item.setPhoto(_tmpPhoto);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, so the pooled query is not reused while its
      // results are still being read.
      _statement.release();
    }
  }
}
