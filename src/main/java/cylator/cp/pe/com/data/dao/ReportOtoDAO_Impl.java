/*
 * Persists ReportOtoEntity objects in a Room database and reads them back, with each entity field
 * mapped to one column of the ReportOtoEntity table. The constructor builds three reusable
 * statement adapters: insert, delete by id, and update by id. The write methods run these adapters
 * inside a transaction on the shared database. The two read methods run a SELECT and rebuild
 * entities row by row from the cursor. The question list is the only field that changes form:
 * ReportQuestionConverter turns it into a string on write and back into a list on read. Column
 * order is shared by the SQL text, both bind methods and both cursor readers, so a schema change
 * must touch all of them together.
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

import cylator.cp.pe.com.data.database.ReportQuestionConverter;
import cylator.cp.pe.com.data.entity.ReportOtoEntity;
import cylator.cp.pe.com.data.entity.ReportQuestionEntity;

/**
 * The three adapter fields are declared with raw types, so calling insert, handle and
 * handleMultiple on them with entities is an unchecked call; this annotation silences those
 * warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public class ReportOtoDAO_Impl implements ReportOtoDAO {
  /**
   * Database that owns every statement and query below; each write method opens and closes a
   * transaction on it, and both readers query it directly.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and its binder; it is built once in the constructor and reused by every
   * call to save.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReportOtoEntity;

  /**
   * Deletes by primary key only: its binder reads nothing from the entity but the id, so the other
   * fields of the passed object do not affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReportOtoEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id; it is used by update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReportOtoEntity;

  /**
   * Builds the three adapters against the given database and creates no statements of its own; the
   * database reference is kept so that later calls can open transactions and run queries on it.
   */
  public ReportOtoDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportOtoEntity = new EntityInsertionAdapter<ReportOtoEntity>(__db) {
      public String createQuery() {
        // Twenty-nine placeholders in the same order as the column list. nullif(?, 0) yields NULL
        // when the bound id is 0, so an entity whose id is 0 is inserted with a NULL id instead of
        // the literal 0. OR ABORT makes a constraint conflict, such as a duplicate id, fail the
        // statement with an exception rather than replace the existing row.
        return "INSERT OR ABORT INTO `ReportOtoEntity`(`id`,`code`,`reporter`,`dateRegister`,`hourRegister`,`subProcess`,`workObserver`,`sectorZone`,`questionary`,`observers`,`aspect`,`photo`,`state`,`dateDevice`,`type`,`typeOto`,`unitId`,`unitName`,`unitCenterId`,`areaId`,`areaName`,`areaCenterId`,`guardId`,`guardName`,`turnId`,`turnName`,`observationSpecificationCIResult`,`especificacionCIresultadoString`,`questions`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, ReportOtoEntity value) {
        // Position 1 is the id, bound as a number with no null check; a value of 0 becomes NULL
        // through the nullif in the SQL above.
        stmt.bindLong(1, value.getId());
        // Each nullable string column follows the same pattern: a null field is written with
        // bindNull, because bindString is never given null. Positions 2 to 15 must stay in the
        // order of the column list in createQuery.
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getReporter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReporter());
        }
        if (value.getDateRegister() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateRegister());
        }
        if (value.getHourRegister() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHourRegister());
        }
        if (value.getSubProcess() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubProcess());
        }
        if (value.getWorkObserver() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWorkObserver());
        }
        if (value.getSectorZone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSectorZone());
        }
        if (value.getQuestionary() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuestionary());
        }
        if (value.getObservers() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObservers());
        }
        if (value.getAspect() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAspect());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhoto());
        }
        if (value.getState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getState());
        }
        if (value.getDateDevice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDateDevice());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        // Position 16 is bound with bindLong and no null test, so typeOto is always stored as a
        // number; the readers take it back out with getInt.
        stmt.bindLong(16, value.getTypeOto());
        if (value.getUnitId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUnitId());
        }
        if (value.getUnitName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUnitName());
        }
        if (value.getUnitCenterId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUnitCenterId());
        }
        if (value.getAreaId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAreaId());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAreaName());
        }
        if (value.getAreaCenterId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAreaCenterId());
        }
        if (value.getGuardId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGuardId());
        }
        if (value.getGuardName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGuardName());
        }
        if (value.getTurnId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTurnId());
        }
        if (value.getTurnName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTurnName());
        }
        if (value.getObservationSpecificationCIResult() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getObservationSpecificationCIResult());
        }
        if (value.getEspecificacionCIresultadoString() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEspecificacionCIresultadoString());
        }
        // The question list cannot be bound directly, so it is first turned into one string; the
        // same converter's fromString reverses this in both readers.
        String _tmp;
        _tmp = ReportQuestionConverter.fromArrayList(value.getQuestions());
        // The converter's result may be null, and that case is stored as SQL NULL in position 29,
        // the last placeholder.
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp);
        }
      }
    };
    this.__deletionAdapterOfReportOtoEntity = new EntityDeletionOrUpdateAdapter<ReportOtoEntity>(__db) {
      public String createQuery() {
        // A single placeholder for the id; a row that does not exist is simply not affected, and
        // no error is raised.
        return "DELETE FROM `ReportOtoEntity` WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, ReportOtoEntity value) {
        // Only the key is bound. Two entity objects with the same id therefore delete the same
        // row, whatever their other fields hold.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfReportOtoEntity = new EntityDeletionOrUpdateAdapter<ReportOtoEntity>(__db) {
      public String createQuery() {
        // Thirty placeholders: 1 to 29 set every column, including id, and the 30th selects the
        // row. Because the 30th is bound with the same id as the 1st, the key never changes
        // through this statement. If no row has that id, nothing is updated. OR ABORT turns a
        // constraint conflict into an exception.
        return "UPDATE OR ABORT `ReportOtoEntity` SET `id` = ?,`code` = ?,`reporter` = ?,`dateRegister` = ?,`hourRegister` = ?,`subProcess` = ?,`workObserver` = ?,`sectorZone` = ?,`questionary` = ?,`observers` = ?,`aspect` = ?,`photo` = ?,`state` = ?,`dateDevice` = ?,`type` = ?,`typeOto` = ?,`unitId` = ?,`unitName` = ?,`unitCenterId` = ?,`areaId` = ?,`areaName` = ?,`areaCenterId` = ?,`guardId` = ?,`guardName` = ?,`turnId` = ?,`turnName` = ?,`observationSpecificationCIResult` = ?,`especificacionCIresultadoString` = ?,`questions` = ? WHERE `id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, ReportOtoEntity value) {
        // Positions 1 to 29 mirror the insert binder one for one, so a column added to the table
        // must be added to both methods at the same index.
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getReporter() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReporter());
        }
        if (value.getDateRegister() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateRegister());
        }
        if (value.getHourRegister() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHourRegister());
        }
        if (value.getSubProcess() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubProcess());
        }
        if (value.getWorkObserver() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWorkObserver());
        }
        if (value.getSectorZone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSectorZone());
        }
        if (value.getQuestionary() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getQuestionary());
        }
        if (value.getObservers() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getObservers());
        }
        if (value.getAspect() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAspect());
        }
        if (value.getPhoto() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPhoto());
        }
        if (value.getState() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getState());
        }
        if (value.getDateDevice() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDateDevice());
        }
        if (value.getType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getType());
        }
        stmt.bindLong(16, value.getTypeOto());
        if (value.getUnitId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUnitId());
        }
        if (value.getUnitName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUnitName());
        }
        if (value.getUnitCenterId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUnitCenterId());
        }
        if (value.getAreaId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAreaId());
        }
        if (value.getAreaName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAreaName());
        }
        if (value.getAreaCenterId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAreaCenterId());
        }
        if (value.getGuardId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getGuardId());
        }
        if (value.getGuardName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getGuardName());
        }
        if (value.getTurnId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTurnId());
        }
        if (value.getTurnName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTurnName());
        }
        if (value.getObservationSpecificationCIResult() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getObservationSpecificationCIResult());
        }
        if (value.getEspecificacionCIresultadoString() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEspecificacionCIresultadoString());
        }
        String _tmp;
        _tmp = ReportQuestionConverter.fromArrayList(value.getQuestions());
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp);
        }
        // The WHERE id is bound again at position 30. For example, an entity with id 7 binds 7 at
        // both position 1 and position 30, rewriting row 7 in place.
        stmt.bindLong(30, value.getId());
      }
    };
  }

  @Override
  public void save(ReportOtoEntity reportOtoEntity) {
    // Begin, mark successful, end: endTransaction commits only if setTransactionSuccessful was
    // reached. If insert throws, the flag is never set and the finally block rolls the work back.
    __db.beginTransaction();
    try {
      // A duplicate id makes this throw because of OR ABORT, so the exception propagates to the
      // caller after the rollback.
      __insertionAdapterOfReportOtoEntity.insert(reportOtoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ReportOtoEntity reportOtoEntity) {
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE once; the count of affected rows it yields is
      // discarded, so the caller cannot tell whether a row existed.
      __deletionAdapterOfReportOtoEntity.handle(reportOtoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReports(ArrayList<ReportOtoEntity> otoReportEntities) {
    __db.beginTransaction();
    try {
      // Every entity in the list is deleted inside this one transaction. If any delete throws,
      // none of them are kept. An empty list runs no statement and commits nothing.
      __deletionAdapterOfReportOtoEntity.handleMultiple(otoReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ReportOtoEntity reportOtoEntity) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this entity's id; an id with no stored row leaves the table unchanged
      // and raises no error.
      __updateAdapterOfReportOtoEntity.handle(reportOtoEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReportOtoEntity> getAll() {
    // Returns every stored row, with no filter and no ORDER BY, so the order of the result is
    // whatever SQLite yields.
    final String _sql = "SELECT * FROM ReportOtoEntity";
    // The query has no bind arguments, hence the 0. The statement comes from a shared pool and
    // must be handed back with release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs outside any explicit transaction; the cursor must be closed on every path, including
    // when mapping throws partway through.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop, rather than per row.
      // getColumnIndexOrThrow fails immediately if the table lacks one of the expected columns,
      // instead of yielding -1 and reading the wrong data later.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfReporter = _cursor.getColumnIndexOrThrow("reporter");
      final int _cursorIndexOfDateRegister = _cursor.getColumnIndexOrThrow("dateRegister");
      final int _cursorIndexOfHourRegister = _cursor.getColumnIndexOrThrow("hourRegister");
      final int _cursorIndexOfSubProcess = _cursor.getColumnIndexOrThrow("subProcess");
      final int _cursorIndexOfWorkObserver = _cursor.getColumnIndexOrThrow("workObserver");
      final int _cursorIndexOfSectorZone = _cursor.getColumnIndexOrThrow("sectorZone");
      final int _cursorIndexOfQuestionary = _cursor.getColumnIndexOrThrow("questionary");
      final int _cursorIndexOfObservers = _cursor.getColumnIndexOrThrow("observers");
      final int _cursorIndexOfAspect = _cursor.getColumnIndexOrThrow("aspect");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfDateDevice = _cursor.getColumnIndexOrThrow("dateDevice");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTypeOto = _cursor.getColumnIndexOrThrow("typeOto");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unitId");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfUnitCenterId = _cursor.getColumnIndexOrThrow("unitCenterId");
      final int _cursorIndexOfAreaId = _cursor.getColumnIndexOrThrow("areaId");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfAreaCenterId = _cursor.getColumnIndexOrThrow("areaCenterId");
      final int _cursorIndexOfGuardId = _cursor.getColumnIndexOrThrow("guardId");
      final int _cursorIndexOfGuardName = _cursor.getColumnIndexOrThrow("guardName");
      final int _cursorIndexOfTurnId = _cursor.getColumnIndexOrThrow("turnId");
      final int _cursorIndexOfTurnName = _cursor.getColumnIndexOrThrow("turnName");
      final int _cursorIndexOfObservationSpecificationCIResult = _cursor.getColumnIndexOrThrow("observationSpecificationCIResult");
      final int _cursorIndexOfEspecificacionCIresultadoString = _cursor.getColumnIndexOrThrow("especificacionCIresultadoString");
      final int _cursorIndexOfQuestions = _cursor.getColumnIndexOrThrow("questions");
      // Sized to the row count up front; an empty table leaves the loop unrun and returns an empty
      // list, never null.
      final List<ReportOtoEntity> _result = new ArrayList<ReportOtoEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext moves onto row one and
      // returns false once the rows run out.
      while(_cursor.moveToNext()) {
        final ReportOtoEntity _item;
        _item = new ReportOtoEntity();
        final int _tmpId;
        // The id is read with getInt and passed to setId as an int, while the binders write it
        // with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // getString returns null for a NULL column, so a field stored as NULL comes back as null
        // on the entity, matching the bindNull path in the binders.
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpReporter;
        _tmpReporter = _cursor.getString(_cursorIndexOfReporter);
        _item.setReporter(_tmpReporter);
        final String _tmpDateRegister;
        _tmpDateRegister = _cursor.getString(_cursorIndexOfDateRegister);
        _item.setDateRegister(_tmpDateRegister);
        final String _tmpHourRegister;
        _tmpHourRegister = _cursor.getString(_cursorIndexOfHourRegister);
        _item.setHourRegister(_tmpHourRegister);
        final String _tmpSubProcess;
        _tmpSubProcess = _cursor.getString(_cursorIndexOfSubProcess);
        _item.setSubProcess(_tmpSubProcess);
        final String _tmpWorkObserver;
        _tmpWorkObserver = _cursor.getString(_cursorIndexOfWorkObserver);
        _item.setWorkObserver(_tmpWorkObserver);
        final String _tmpSectorZone;
        _tmpSectorZone = _cursor.getString(_cursorIndexOfSectorZone);
        _item.setSectorZone(_tmpSectorZone);
        final String _tmpQuestionary;
        _tmpQuestionary = _cursor.getString(_cursorIndexOfQuestionary);
        _item.setQuestionary(_tmpQuestionary);
        final String _tmpObservers;
        _tmpObservers = _cursor.getString(_cursorIndexOfObservers);
        _item.setObservers(_tmpObservers);
        final String _tmpAspect;
        _tmpAspect = _cursor.getString(_cursorIndexOfAspect);
        _item.setAspect(_tmpAspect);
        final String _tmpPhoto;
        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        _item.setPhoto(_tmpPhoto);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpDateDevice;
        _tmpDateDevice = _cursor.getString(_cursorIndexOfDateDevice);
        _item.setDateDevice(_tmpDateDevice);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpTypeOto;
        // Read back as an int, pairing with the bindLong at position 16 in both binders.
        _tmpTypeOto = _cursor.getInt(_cursorIndexOfTypeOto);
        _item.setTypeOto(_tmpTypeOto);
        final String _tmpUnitId;
        _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final String _tmpUnitCenterId;
        _tmpUnitCenterId = _cursor.getString(_cursorIndexOfUnitCenterId);
        _item.setUnitCenterId(_tmpUnitCenterId);
        final String _tmpAreaId;
        _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        _item.setAreaId(_tmpAreaId);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        _item.setAreaName(_tmpAreaName);
        final String _tmpAreaCenterId;
        _tmpAreaCenterId = _cursor.getString(_cursorIndexOfAreaCenterId);
        _item.setAreaCenterId(_tmpAreaCenterId);
        final String _tmpGuardId;
        _tmpGuardId = _cursor.getString(_cursorIndexOfGuardId);
        _item.setGuardId(_tmpGuardId);
        final String _tmpGuardName;
        _tmpGuardName = _cursor.getString(_cursorIndexOfGuardName);
        _item.setGuardName(_tmpGuardName);
        final String _tmpTurnId;
        _tmpTurnId = _cursor.getString(_cursorIndexOfTurnId);
        _item.setTurnId(_tmpTurnId);
        final String _tmpTurnName;
        _tmpTurnName = _cursor.getString(_cursorIndexOfTurnName);
        _item.setTurnName(_tmpTurnName);
        final String _tmpObservationSpecificationCIResult;
        _tmpObservationSpecificationCIResult = _cursor.getString(_cursorIndexOfObservationSpecificationCIResult);
        _item.setObservationSpecificationCIResult(_tmpObservationSpecificationCIResult);
        final String _tmpEspecificacionCIresultadoString;
        _tmpEspecificacionCIresultadoString = _cursor.getString(_cursorIndexOfEspecificacionCIresultadoString);
        _item.setEspecificacionCIresultadoString(_tmpEspecificacionCIresultadoString);
        final ArrayList<ReportQuestionEntity> _tmpQuestions;
        final String _tmp;
        // This is the string written by ReportQuestionConverter.fromArrayList, or null if that
        // step stored NULL; it is passed to fromString unchanged.
        _tmp = _cursor.getString(_cursorIndexOfQuestions);
        _tmpQuestions = ReportQuestionConverter.fromString(_tmp);
        _item.setQuestions(_tmpQuestions);
        _result.add(_item);
      }
      // Rows appear in the list in cursor order, one new entity per row.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even when
      // a lookup or a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReportOtoEntity> getAllReportsReadyToSend() {
    // Same mapping as getAll, but only rows whose state column equals the text '1' are returned.
    // For example, states "1", "0" and NULL yield only the first row. State is bound as a string,
    // so the comparison is against the one-character text '1'.
    final String _sql = "SELECT * FROM ReportOtoEntity WHERE state == '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // As in getAll, no transaction is opened here, and the pooled statement and cursor are freed
    // in the finally block.
    final Cursor _cursor = __db.query(_statement);
    try {
      // This mapping block duplicates the one in getAll line for line; a column change must be
      // made in both places.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfReporter = _cursor.getColumnIndexOrThrow("reporter");
      final int _cursorIndexOfDateRegister = _cursor.getColumnIndexOrThrow("dateRegister");
      final int _cursorIndexOfHourRegister = _cursor.getColumnIndexOrThrow("hourRegister");
      final int _cursorIndexOfSubProcess = _cursor.getColumnIndexOrThrow("subProcess");
      final int _cursorIndexOfWorkObserver = _cursor.getColumnIndexOrThrow("workObserver");
      final int _cursorIndexOfSectorZone = _cursor.getColumnIndexOrThrow("sectorZone");
      final int _cursorIndexOfQuestionary = _cursor.getColumnIndexOrThrow("questionary");
      final int _cursorIndexOfObservers = _cursor.getColumnIndexOrThrow("observers");
      final int _cursorIndexOfAspect = _cursor.getColumnIndexOrThrow("aspect");
      final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfDateDevice = _cursor.getColumnIndexOrThrow("dateDevice");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTypeOto = _cursor.getColumnIndexOrThrow("typeOto");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unitId");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfUnitCenterId = _cursor.getColumnIndexOrThrow("unitCenterId");
      final int _cursorIndexOfAreaId = _cursor.getColumnIndexOrThrow("areaId");
      final int _cursorIndexOfAreaName = _cursor.getColumnIndexOrThrow("areaName");
      final int _cursorIndexOfAreaCenterId = _cursor.getColumnIndexOrThrow("areaCenterId");
      final int _cursorIndexOfGuardId = _cursor.getColumnIndexOrThrow("guardId");
      final int _cursorIndexOfGuardName = _cursor.getColumnIndexOrThrow("guardName");
      final int _cursorIndexOfTurnId = _cursor.getColumnIndexOrThrow("turnId");
      final int _cursorIndexOfTurnName = _cursor.getColumnIndexOrThrow("turnName");
      final int _cursorIndexOfObservationSpecificationCIResult = _cursor.getColumnIndexOrThrow("observationSpecificationCIResult");
      final int _cursorIndexOfEspecificacionCIresultadoString = _cursor.getColumnIndexOrThrow("especificacionCIresultadoString");
      final int _cursorIndexOfQuestions = _cursor.getColumnIndexOrThrow("questions");
      final List<ReportOtoEntity> _result = new ArrayList<ReportOtoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportOtoEntity _item;
        _item = new ReportOtoEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpReporter;
        _tmpReporter = _cursor.getString(_cursorIndexOfReporter);
        _item.setReporter(_tmpReporter);
        final String _tmpDateRegister;
        _tmpDateRegister = _cursor.getString(_cursorIndexOfDateRegister);
        _item.setDateRegister(_tmpDateRegister);
        final String _tmpHourRegister;
        _tmpHourRegister = _cursor.getString(_cursorIndexOfHourRegister);
        _item.setHourRegister(_tmpHourRegister);
        final String _tmpSubProcess;
        _tmpSubProcess = _cursor.getString(_cursorIndexOfSubProcess);
        _item.setSubProcess(_tmpSubProcess);
        final String _tmpWorkObserver;
        _tmpWorkObserver = _cursor.getString(_cursorIndexOfWorkObserver);
        _item.setWorkObserver(_tmpWorkObserver);
        final String _tmpSectorZone;
        _tmpSectorZone = _cursor.getString(_cursorIndexOfSectorZone);
        _item.setSectorZone(_tmpSectorZone);
        final String _tmpQuestionary;
        _tmpQuestionary = _cursor.getString(_cursorIndexOfQuestionary);
        _item.setQuestionary(_tmpQuestionary);
        final String _tmpObservers;
        _tmpObservers = _cursor.getString(_cursorIndexOfObservers);
        _item.setObservers(_tmpObservers);
        final String _tmpAspect;
        _tmpAspect = _cursor.getString(_cursorIndexOfAspect);
        _item.setAspect(_tmpAspect);
        final String _tmpPhoto;
        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
        _item.setPhoto(_tmpPhoto);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpDateDevice;
        _tmpDateDevice = _cursor.getString(_cursorIndexOfDateDevice);
        _item.setDateDevice(_tmpDateDevice);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpTypeOto;
        _tmpTypeOto = _cursor.getInt(_cursorIndexOfTypeOto);
        _item.setTypeOto(_tmpTypeOto);
        final String _tmpUnitId;
        _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final String _tmpUnitCenterId;
        _tmpUnitCenterId = _cursor.getString(_cursorIndexOfUnitCenterId);
        _item.setUnitCenterId(_tmpUnitCenterId);
        final String _tmpAreaId;
        _tmpAreaId = _cursor.getString(_cursorIndexOfAreaId);
        _item.setAreaId(_tmpAreaId);
        final String _tmpAreaName;
        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        _item.setAreaName(_tmpAreaName);
        final String _tmpAreaCenterId;
        _tmpAreaCenterId = _cursor.getString(_cursorIndexOfAreaCenterId);
        _item.setAreaCenterId(_tmpAreaCenterId);
        final String _tmpGuardId;
        _tmpGuardId = _cursor.getString(_cursorIndexOfGuardId);
        _item.setGuardId(_tmpGuardId);
        final String _tmpGuardName;
        _tmpGuardName = _cursor.getString(_cursorIndexOfGuardName);
        _item.setGuardName(_tmpGuardName);
        final String _tmpTurnId;
        _tmpTurnId = _cursor.getString(_cursorIndexOfTurnId);
        _item.setTurnId(_tmpTurnId);
        final String _tmpTurnName;
        _tmpTurnName = _cursor.getString(_cursorIndexOfTurnName);
        _item.setTurnName(_tmpTurnName);
        final String _tmpObservationSpecificationCIResult;
        _tmpObservationSpecificationCIResult = _cursor.getString(_cursorIndexOfObservationSpecificationCIResult);
        _item.setObservationSpecificationCIResult(_tmpObservationSpecificationCIResult);
        final String _tmpEspecificacionCIresultadoString;
        _tmpEspecificacionCIresultadoString = _cursor.getString(_cursorIndexOfEspecificacionCIresultadoString);
        _item.setEspecificacionCIresultadoString(_tmpEspecificacionCIresultadoString);
        final ArrayList<ReportQuestionEntity> _tmpQuestions;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfQuestions);
        // Rebuilds the question list from its stored string, exactly as getAll does.
        _tmpQuestions = ReportQuestionConverter.fromString(_tmp);
        _item.setQuestions(_tmpQuestions);
        _result.add(_item);
      }
      // An empty list comes back when no row has state '1'.
      return _result;
    } finally {
      // Cleanup order matches getAll: close the cursor first, then release the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }
}
