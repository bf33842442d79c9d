/*
 * Persists ReportFindingEntity rows in a Room database and reads them back. The constructor builds
 * three statement adapters over one shared RoomDatabase: insert, delete by id, and full-row
 * update. save, delete, deleteReports and update each run their adapter inside a transaction that
 * commits only if the adapter call returns normally. getAll and getAllReportsReadyToSend run a
 * SELECT, look up every column index by name once, then copy each cursor row into a new entity
 * field by field. Five list fields are stored as strings: ArrayStringConverter handles the two
 * photo lists and UnitConverter the three UnitModel lists, so each column must be written and read
 * with the same converter pair.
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

import cylator.cp.pe.com.data.database.ArrayStringConverter;
import cylator.cp.pe.com.data.database.UnitConverter;
import cylator.cp.pe.com.data.entity.ReportFindingEntity;
import cylator.cp.pe.com.domain.model.UnitModel;

/**
 * Unchecked warnings are silenced because the adapter fields are declared with raw types, so calls
 * such as insert(reportFindingEntity) and handleMultiple(list) pass entities through a raw generic
 * API.
 */
@SuppressWarnings("unchecked")
public class ReportFindingDAO_Impl implements ReportFindingDAO {
  /**
   * The one database every adapter and query in this class runs against; it also supplies the
   * transaction boundaries that the write methods open and close around each adapter call.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every save; its createQuery and bind pair together
   * define the 36-column INSERT, so the two must always agree on column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReportFindingEntity;

  /**
   * Deletes by primary key only: of the whole entity its bind reads just the id, so two different
   * entity objects carrying the same id delete the same row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReportFindingEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id; it binds 37 values, the 36
   * columns followed by the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReportFindingEntity;

  /**
   * All three adapters capture the same __db passed in here, so writes and reads share one
   * database. Nothing runs against the database in the constructor; the adapters only hold their
   * SQL and bind logic until a write method uses them.
   */
  public ReportFindingDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter maps an entity onto positional parameters; each bind call fills the
    // adapter's compiled statement immediately before it is executed.
    this.__insertionAdapterOfReportFindingEntity = new EntityInsertionAdapter<ReportFindingEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate id, fail the statement with
        // an exception instead of replacing or skipping the row. nullif(?, 0) turns a bound id of
        // 0 into NULL, so an entity whose id is 0 is not stored with the literal key 0. The column
        // order here fixes the parameter positions 1 to 36 that bind uses.
        return "INSERT OR ABORT INTO `ReportFindingEntity`(`id`,`code`,`reporter`,`dateRegister`,`hourRegister`,`message`,`listPhotos`,`listPhotosCorrect`,`state`,`unitId`,`unitName`,`areaIdI`,`areaNameI`,`areaIdCenterI`,`areaIdC`,`areaNameC`,`areaIdCenterC`,`classificationId`,`classificationName`,`typeEvent`,`placeEvent`,`description`,`descriptionWhy`,`accordingType`,`accordingDescription`,`listAccordingType`,`levelRisk`,`listLevelRisk`,`switchMeasure`,`dateFinding`,`measureCorrect`,`listUser`,`userAssignedUserOne`,`userAssignedUserTwo`,`dateDevice`,`token`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportFindingEntity value) {
        // Position 1 is the id, bound as a number. Paired with nullif in the SQL, the value 0
        // reaches the table as NULL, while an id of, say, 17 is stored as 17.
        stmt.bindLong(1, value.getId());
        // Every nullable String column follows this pattern. A null field is bound as SQL NULL
        // explicitly, because bindString rejects null, and a non-null value is bound as text.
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
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        // The photo list is stored as the string produced by ArrayStringConverter.fromArrayList.
        // If that converter returns null, position 7 gets SQL NULL. The read methods reverse it
        // with ArrayStringConverter.fromString.
        final String _tmp;
        _tmp = ArrayStringConverter.fromArrayList(value.getListPhotos());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Same conversion for the corrected-photo list at position 8; both photo columns must keep
        // using this converter so the read methods can decode them.
        final String _tmp_1;
        _tmp_1 = ArrayStringConverter.fromArrayList(value.getListPhotosCorrect());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnitId());
        }
        if (value.getUnitName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUnitName());
        }
        if (value.getAreaIdI() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAreaIdI());
        }
        if (value.getAreaNameI() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAreaNameI());
        }
        if (value.getAreaIdCenterI() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAreaIdCenterI());
        }
        if (value.getAreaIdC() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAreaIdC());
        }
        if (value.getAreaNameC() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAreaNameC());
        }
        if (value.getAreaIdCenterC() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAreaIdCenterC());
        }
        if (value.getClassificationId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClassificationId());
        }
        if (value.getClassificationName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getClassificationName());
        }
        if (value.getTypeEvent() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTypeEvent());
        }
        if (value.getPlaceEvent() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPlaceEvent());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescription());
        }
        if (value.getDescriptionWhy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDescriptionWhy());
        }
        if (value.getAccordingType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAccordingType());
        }
        if (value.getAccordingDescription() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAccordingDescription());
        }
        // Lists of UnitModel go through UnitConverter instead. Positions 26, 28 and 32 carry the
        // three such lists, and each is read back through UnitConverter.fromString.
        final String _tmp_2;
        _tmp_2 = UnitConverter.fromArrayList(value.getListAccordingType());
        if (_tmp_2 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_2);
        }
        if (value.getLevelRisk() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLevelRisk());
        }
        final String _tmp_3;
        _tmp_3 = UnitConverter.fromArrayList(value.getListLevelRisk());
        if (_tmp_3 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_3);
        }
        if (value.getSwitchMeasure() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSwitchMeasure());
        }
        if (value.getDateFinding() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDateFinding());
        }
        if (value.getMeasureCorrect() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMeasureCorrect());
        }
        final String _tmp_4;
        _tmp_4 = UnitConverter.fromArrayList(value.getListUser());
        if (_tmp_4 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_4);
        }
        if (value.getUserAssignedUserOne() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getUserAssignedUserOne());
        }
        if (value.getUserAssignedUserTwo() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getUserAssignedUserTwo());
        }
        if (value.getDateDevice() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDateDevice());
        }
        // Position 36 is the last column. The INSERT has one nullif placeholder plus 35 plain
        // ones, and that count must equal the highest bind index used here.
        if (value.getToken() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getToken());
        }
      }
    };
    // The deletion adapter ignores every field but id, so an entity with only its id set is enough
    // to remove a row.
    this.__deletionAdapterOfReportFindingEntity = new EntityDeletionOrUpdateAdapter<ReportFindingEntity>(__db) {
      @Override
      public String createQuery() {
        // If no row has this id, the statement affects zero rows and raises no exception.
        return "DELETE FROM `ReportFindingEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportFindingEntity value) {
        // The entity's id is widened to a long for bindLong; position 1 is the only parameter of
        // the DELETE.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter uses the insert's column order for positions 1 to 36, then needs one
    // extra binding for the key in the WHERE clause.
    this.__updateAdapterOfReportFindingEntity = new EntityDeletionOrUpdateAdapter<ReportFindingEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT fails the statement with an exception on a constraint violation. SET
        // also writes id from the same entity that the WHERE clause matches on, so the key never
        // changes through this path. An entity whose id matches no row leaves the table unchanged.
        return "UPDATE OR ABORT `ReportFindingEntity` SET `id` = ?,`code` = ?,`reporter` = ?,`dateRegister` = ?,`hourRegister` = ?,`message` = ?,`listPhotos` = ?,`listPhotosCorrect` = ?,`state` = ?,`unitId` = ?,`unitName` = ?,`areaIdI` = ?,`areaNameI` = ?,`areaIdCenterI` = ?,`areaIdC` = ?,`areaNameC` = ?,`areaIdCenterC` = ?,`classificationId` = ?,`classificationName` = ?,`typeEvent` = ?,`placeEvent` = ?,`description` = ?,`descriptionWhy` = ?,`accordingType` = ?,`accordingDescription` = ?,`listAccordingType` = ?,`levelRisk` = ?,`listLevelRisk` = ?,`switchMeasure` = ?,`dateFinding` = ?,`measureCorrect` = ?,`listUser` = ?,`userAssignedUserOne` = ?,`userAssignedUserTwo` = ?,`dateDevice` = ?,`token` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportFindingEntity value) {
        // Positions 1 to 36 are bound exactly as in the insertion adapter. Adding, removing or
        // reordering a column means editing both bind methods and both SQL strings together.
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
        if (value.getMessage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMessage());
        }
        // The list columns are converted afresh on each update. An edited photo list in the entity
        // therefore replaces the stored string entirely and is not merged with it.
        final String _tmp;
        _tmp = ArrayStringConverter.fromArrayList(value.getListPhotos());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ArrayStringConverter.fromArrayList(value.getListPhotosCorrect());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getState() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getState());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnitId());
        }
        if (value.getUnitName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUnitName());
        }
        if (value.getAreaIdI() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAreaIdI());
        }
        if (value.getAreaNameI() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAreaNameI());
        }
        if (value.getAreaIdCenterI() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAreaIdCenterI());
        }
        if (value.getAreaIdC() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAreaIdC());
        }
        if (value.getAreaNameC() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAreaNameC());
        }
        if (value.getAreaIdCenterC() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAreaIdCenterC());
        }
        if (value.getClassificationId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getClassificationId());
        }
        if (value.getClassificationName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getClassificationName());
        }
        if (value.getTypeEvent() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTypeEvent());
        }
        if (value.getPlaceEvent() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPlaceEvent());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDescription());
        }
        if (value.getDescriptionWhy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDescriptionWhy());
        }
        if (value.getAccordingType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAccordingType());
        }
        if (value.getAccordingDescription() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAccordingDescription());
        }
        // UnitConverter serialises the UnitModel list here as it does on insert; a null result
        // leaves the column NULL.
        final String _tmp_2;
        _tmp_2 = UnitConverter.fromArrayList(value.getListAccordingType());
        if (_tmp_2 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_2);
        }
        if (value.getLevelRisk() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLevelRisk());
        }
        final String _tmp_3;
        _tmp_3 = UnitConverter.fromArrayList(value.getListLevelRisk());
        if (_tmp_3 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_3);
        }
        if (value.getSwitchMeasure() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSwitchMeasure());
        }
        if (value.getDateFinding() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDateFinding());
        }
        if (value.getMeasureCorrect() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getMeasureCorrect());
        }
        final String _tmp_4;
        _tmp_4 = UnitConverter.fromArrayList(value.getListUser());
        if (_tmp_4 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_4);
        }
        if (value.getUserAssignedUserOne() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getUserAssignedUserOne());
        }
        if (value.getUserAssignedUserTwo() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getUserAssignedUserTwo());
        }
        if (value.getDateDevice() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDateDevice());
        }
        if (value.getToken() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getToken());
        }
        // Position 37 is the WHERE id parameter, so the id is bound twice. For example, an entity
        // with id 5 runs SET id = 5, … WHERE id = 5.
        stmt.bindLong(37, value.getId());
      }
    };
  }

  /**
   * Inserts one entity in its own transaction. A conflict under OR ABORT throws out of insert and
   * skips setTransactionSuccessful. The finally block then ends the transaction as a rollback, so
   * the caller gets the exception and no row is written.
   */
  @Override
  public void save(ReportFindingEntity reportFindingEntity) {
    // The transaction begins before the adapter runs and is ended in finally on every path;
    // without that, the connection would be left inside an open transaction after a failure.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportFindingEntity.insert(reportFindingEntity);
      // Marking success is what turns endTransaction into a commit; this line is reached only when
      // the insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the entity, or nothing if none matches. The argument's other
   * fields are not consulted.
   */
  @Override
  public void delete(ReportFindingEntity reportFindingEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfReportFindingEntity.handle(reportFindingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity in the list by id within a single transaction, so either all deletions
   * commit or, if one throws, none do. An empty list runs no DELETE and commits an empty
   * transaction. A list holding the same id twice deletes that row once, and the second pass
   * matches nothing.
   */
  @Override
  public void deleteReports(ArrayList<ReportFindingEntity> findingReportEntities) {
    __db.beginTransaction();
    try {
      // handleMultiple reuses the one compiled DELETE, binding and executing each entity's id in
      // list order.
      __deletionAdapterOfReportFindingEntity.handleMultiple(findingReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites all 36 stored columns of the row with the same id, in one transaction. Any field
   * left null on the entity becomes NULL in the row, so the entity passed in must carry every
   * value that should survive.
   */
  @Override
  public void update(ReportFindingEntity reportFindingEntity) {
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the UPDATE. If no row matches, nothing changes and
      // the transaction still commits.
      __updateAdapterOfReportFindingEntity.handle(reportFindingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row of the table into new entities, in whatever order SQLite returns them, since
   * the query has no ORDER BY. An empty table yields an empty list, never null.
   */
  @Override
  public List<ReportFindingEntity> getAll() {
    final String _sql = "SELECT * FROM ReportFindingEntity";
    // The query has no placeholders, so the statement is acquired with an argument count of 0. It
    // comes from a shared pool and must be released once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No transaction wraps this read; the cursor is fully consumed below before it is closed.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved by name once, before the loop, instead of for every row.
      // getColumnIndexOrThrow raises IllegalArgumentException if the result lacks any of the 36
      // names, so the table schema and this mapping must stay in step.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfReporter = _cursor.getColumnIndexOrThrow("reporter");
      final int _cursorIndexOfDateRegister = _cursor.getColumnIndexOrThrow("dateRegister");
      final int _cursorIndexOfHourRegister = _cursor.getColumnIndexOrThrow("hourRegister");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfListPhotos = _cursor.getColumnIndexOrThrow("listPhotos");
      final int _cursorIndexOfListPhotosCorrect = _cursor.getColumnIndexOrThrow("listPhotosCorrect");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unitId");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfAreaIdI = _cursor.getColumnIndexOrThrow("areaIdI");
      final int _cursorIndexOfAreaNameI = _cursor.getColumnIndexOrThrow("areaNameI");
      final int _cursorIndexOfAreaIdCenterI = _cursor.getColumnIndexOrThrow("areaIdCenterI");
      final int _cursorIndexOfAreaIdC = _cursor.getColumnIndexOrThrow("areaIdC");
      final int _cursorIndexOfAreaNameC = _cursor.getColumnIndexOrThrow("areaNameC");
      final int _cursorIndexOfAreaIdCenterC = _cursor.getColumnIndexOrThrow("areaIdCenterC");
      final int _cursorIndexOfClassificationId = _cursor.getColumnIndexOrThrow("classificationId");
      final int _cursorIndexOfClassificationName = _cursor.getColumnIndexOrThrow("classificationName");
      final int _cursorIndexOfTypeEvent = _cursor.getColumnIndexOrThrow("typeEvent");
      final int _cursorIndexOfPlaceEvent = _cursor.getColumnIndexOrThrow("placeEvent");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDescriptionWhy = _cursor.getColumnIndexOrThrow("descriptionWhy");
      final int _cursorIndexOfAccordingType = _cursor.getColumnIndexOrThrow("accordingType");
      final int _cursorIndexOfAccordingDescription = _cursor.getColumnIndexOrThrow("accordingDescription");
      final int _cursorIndexOfListAccordingType = _cursor.getColumnIndexOrThrow("listAccordingType");
      final int _cursorIndexOfLevelRisk = _cursor.getColumnIndexOrThrow("levelRisk");
      final int _cursorIndexOfListLevelRisk = _cursor.getColumnIndexOrThrow("listLevelRisk");
      final int _cursorIndexOfSwitchMeasure = _cursor.getColumnIndexOrThrow("switchMeasure");
      final int _cursorIndexOfDateFinding = _cursor.getColumnIndexOrThrow("dateFinding");
      final int _cursorIndexOfMeasureCorrect = _cursor.getColumnIndexOrThrow("measureCorrect");
      final int _cursorIndexOfListUser = _cursor.getColumnIndexOrThrow("listUser");
      final int _cursorIndexOfUserAssignedUserOne = _cursor.getColumnIndexOrThrow("userAssignedUserOne");
      final int _cursorIndexOfUserAssignedUserTwo = _cursor.getColumnIndexOrThrow("userAssignedUserTwo");
      final int _cursorIndexOfDateDevice = _cursor.getColumnIndexOrThrow("dateDevice");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      // getCount sizes the list to the number of rows the cursor holds; for example, 12 rows give
      // an initial capacity of 12, so adding never regrows the list.
      final List<ReportFindingEntity> _result = new ArrayList<ReportFindingEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited exactly once and an empty result skips the loop.
      while(_cursor.moveToNext()) {
        final ReportFindingEntity _item;
        _item = new ReportFindingEntity();
        final int _tmpId;
        // The id is read as an int to match setId, although the write side binds it through
        // bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCode;
        // getString returns null for a NULL column, so each text field written as NULL by bind
        // comes back as null on the entity.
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
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final ArrayList<String> _tmpListPhotos;
        final String _tmp;
        // The stored photo-list string, possibly null, goes straight to
        // ArrayStringConverter.fromString, which builds the list set on the entity. The result
        // therefore depends on that converter matching the one used when writing.
        _tmp = _cursor.getString(_cursorIndexOfListPhotos);
        _tmpListPhotos = ArrayStringConverter.fromString(_tmp);
        _item.setListPhotos(_tmpListPhotos);
        final ArrayList<String> _tmpListPhotosCorrect;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfListPhotosCorrect);
        _tmpListPhotosCorrect = ArrayStringConverter.fromString(_tmp_1);
        _item.setListPhotosCorrect(_tmpListPhotosCorrect);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpUnitId;
        _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final String _tmpAreaIdI;
        _tmpAreaIdI = _cursor.getString(_cursorIndexOfAreaIdI);
        _item.setAreaIdI(_tmpAreaIdI);
        final String _tmpAreaNameI;
        _tmpAreaNameI = _cursor.getString(_cursorIndexOfAreaNameI);
        _item.setAreaNameI(_tmpAreaNameI);
        final String _tmpAreaIdCenterI;
        _tmpAreaIdCenterI = _cursor.getString(_cursorIndexOfAreaIdCenterI);
        _item.setAreaIdCenterI(_tmpAreaIdCenterI);
        final String _tmpAreaIdC;
        _tmpAreaIdC = _cursor.getString(_cursorIndexOfAreaIdC);
        _item.setAreaIdC(_tmpAreaIdC);
        final String _tmpAreaNameC;
        _tmpAreaNameC = _cursor.getString(_cursorIndexOfAreaNameC);
        _item.setAreaNameC(_tmpAreaNameC);
        final String _tmpAreaIdCenterC;
        _tmpAreaIdCenterC = _cursor.getString(_cursorIndexOfAreaIdCenterC);
        _item.setAreaIdCenterC(_tmpAreaIdCenterC);
        final String _tmpClassificationId;
        _tmpClassificationId = _cursor.getString(_cursorIndexOfClassificationId);
        _item.setClassificationId(_tmpClassificationId);
        final String _tmpClassificationName;
        _tmpClassificationName = _cursor.getString(_cursorIndexOfClassificationName);
        _item.setClassificationName(_tmpClassificationName);
        final String _tmpTypeEvent;
        _tmpTypeEvent = _cursor.getString(_cursorIndexOfTypeEvent);
        _item.setTypeEvent(_tmpTypeEvent);
        final String _tmpPlaceEvent;
        _tmpPlaceEvent = _cursor.getString(_cursorIndexOfPlaceEvent);
        _item.setPlaceEvent(_tmpPlaceEvent);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpDescriptionWhy;
        _tmpDescriptionWhy = _cursor.getString(_cursorIndexOfDescriptionWhy);
        _item.setDescriptionWhy(_tmpDescriptionWhy);
        final String _tmpAccordingType;
        _tmpAccordingType = _cursor.getString(_cursorIndexOfAccordingType);
        _item.setAccordingType(_tmpAccordingType);
        final String _tmpAccordingDescription;
        _tmpAccordingDescription = _cursor.getString(_cursorIndexOfAccordingDescription);
        _item.setAccordingDescription(_tmpAccordingDescription);
        final ArrayList<UnitModel> _tmpListAccordingType;
        final String _tmp_2;
        // The three UnitModel lists are decoded with UnitConverter.fromString, mirroring the
        // UnitConverter.fromArrayList calls made at write time.
        _tmp_2 = _cursor.getString(_cursorIndexOfListAccordingType);
        _tmpListAccordingType = UnitConverter.fromString(_tmp_2);
        _item.setListAccordingType(_tmpListAccordingType);
        final String _tmpLevelRisk;
        _tmpLevelRisk = _cursor.getString(_cursorIndexOfLevelRisk);
        _item.setLevelRisk(_tmpLevelRisk);
        final ArrayList<UnitModel> _tmpListLevelRisk;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfListLevelRisk);
        _tmpListLevelRisk = UnitConverter.fromString(_tmp_3);
        _item.setListLevelRisk(_tmpListLevelRisk);
        final String _tmpSwitchMeasure;
        _tmpSwitchMeasure = _cursor.getString(_cursorIndexOfSwitchMeasure);
        _item.setSwitchMeasure(_tmpSwitchMeasure);
        final String _tmpDateFinding;
        _tmpDateFinding = _cursor.getString(_cursorIndexOfDateFinding);
        _item.setDateFinding(_tmpDateFinding);
        final String _tmpMeasureCorrect;
        _tmpMeasureCorrect = _cursor.getString(_cursorIndexOfMeasureCorrect);
        _item.setMeasureCorrect(_tmpMeasureCorrect);
        final ArrayList<UnitModel> _tmpListUser;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfListUser);
        _tmpListUser = UnitConverter.fromString(_tmp_4);
        _item.setListUser(_tmpListUser);
        final String _tmpUserAssignedUserOne;
        _tmpUserAssignedUserOne = _cursor.getString(_cursorIndexOfUserAssignedUserOne);
        _item.setUserAssignedUserOne(_tmpUserAssignedUserOne);
        final String _tmpUserAssignedUserTwo;
        _tmpUserAssignedUserTwo = _cursor.getString(_cursorIndexOfUserAssignedUserTwo);
        _item.setUserAssignedUserTwo(_tmpUserAssignedUserTwo);
        final String _tmpDateDevice;
        _tmpDateDevice = _cursor.getString(_cursorIndexOfDateDevice);
        _item.setDateDevice(_tmpDateDevice);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        // Each row produces a new entity object and nothing is cached, so repeated calls return
        // separate instances.
        _result.add(_item);
      }
      // Returning from inside try still runs the finally block, so the cursor and statement are
      // released before the caller receives the list.
      return _result;
    } finally {
      // Closing the cursor frees its resources, and releasing the statement returns it to the pool
      // for the next acquire. Both run even if a column lookup or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row-to-entity mapping as getAll, restricted to rows whose state column holds the
   * text '1'. Rows with any other state, including NULL, are left out.
   */
  @Override
  public List<ReportFindingEntity> getAllReportsReadyToSend() {
    // The comparison is against the string '1' because state is written with bindString. For
    // example, a finding saved with state "1" is returned, and one with "0" or null is not.
    final String _sql = "SELECT * FROM ReportFindingEntity WHERE state == '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfReporter = _cursor.getColumnIndexOrThrow("reporter");
      final int _cursorIndexOfDateRegister = _cursor.getColumnIndexOrThrow("dateRegister");
      final int _cursorIndexOfHourRegister = _cursor.getColumnIndexOrThrow("hourRegister");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      final int _cursorIndexOfListPhotos = _cursor.getColumnIndexOrThrow("listPhotos");
      final int _cursorIndexOfListPhotosCorrect = _cursor.getColumnIndexOrThrow("listPhotosCorrect");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfUnitId = _cursor.getColumnIndexOrThrow("unitId");
      final int _cursorIndexOfUnitName = _cursor.getColumnIndexOrThrow("unitName");
      final int _cursorIndexOfAreaIdI = _cursor.getColumnIndexOrThrow("areaIdI");
      final int _cursorIndexOfAreaNameI = _cursor.getColumnIndexOrThrow("areaNameI");
      final int _cursorIndexOfAreaIdCenterI = _cursor.getColumnIndexOrThrow("areaIdCenterI");
      final int _cursorIndexOfAreaIdC = _cursor.getColumnIndexOrThrow("areaIdC");
      final int _cursorIndexOfAreaNameC = _cursor.getColumnIndexOrThrow("areaNameC");
      final int _cursorIndexOfAreaIdCenterC = _cursor.getColumnIndexOrThrow("areaIdCenterC");
      final int _cursorIndexOfClassificationId = _cursor.getColumnIndexOrThrow("classificationId");
      final int _cursorIndexOfClassificationName = _cursor.getColumnIndexOrThrow("classificationName");
      final int _cursorIndexOfTypeEvent = _cursor.getColumnIndexOrThrow("typeEvent");
      final int _cursorIndexOfPlaceEvent = _cursor.getColumnIndexOrThrow("placeEvent");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfDescriptionWhy = _cursor.getColumnIndexOrThrow("descriptionWhy");
      final int _cursorIndexOfAccordingType = _cursor.getColumnIndexOrThrow("accordingType");
      final int _cursorIndexOfAccordingDescription = _cursor.getColumnIndexOrThrow("accordingDescription");
      final int _cursorIndexOfListAccordingType = _cursor.getColumnIndexOrThrow("listAccordingType");
      final int _cursorIndexOfLevelRisk = _cursor.getColumnIndexOrThrow("levelRisk");
      final int _cursorIndexOfListLevelRisk = _cursor.getColumnIndexOrThrow("listLevelRisk");
      final int _cursorIndexOfSwitchMeasure = _cursor.getColumnIndexOrThrow("switchMeasure");
      final int _cursorIndexOfDateFinding = _cursor.getColumnIndexOrThrow("dateFinding");
      final int _cursorIndexOfMeasureCorrect = _cursor.getColumnIndexOrThrow("measureCorrect");
      final int _cursorIndexOfListUser = _cursor.getColumnIndexOrThrow("listUser");
      final int _cursorIndexOfUserAssignedUserOne = _cursor.getColumnIndexOrThrow("userAssignedUserOne");
      final int _cursorIndexOfUserAssignedUserTwo = _cursor.getColumnIndexOrThrow("userAssignedUserTwo");
      final int _cursorIndexOfDateDevice = _cursor.getColumnIndexOrThrow("dateDevice");
      final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
      // When no row matches, for example when no finding has state '1', the list is created with
      // capacity 0 and returned empty, not null.
      final List<ReportFindingEntity> _result = new ArrayList<ReportFindingEntity>(_cursor.getCount());
      // The per-row copy from here on must stay identical to getAll's, including which converter
      // decodes each list column.
      while(_cursor.moveToNext()) {
        final ReportFindingEntity _item;
        _item = new ReportFindingEntity();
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
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        final ArrayList<String> _tmpListPhotos;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfListPhotos);
        _tmpListPhotos = ArrayStringConverter.fromString(_tmp);
        _item.setListPhotos(_tmpListPhotos);
        final ArrayList<String> _tmpListPhotosCorrect;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfListPhotosCorrect);
        _tmpListPhotosCorrect = ArrayStringConverter.fromString(_tmp_1);
        _item.setListPhotosCorrect(_tmpListPhotosCorrect);
        final String _tmpState;
        // Because of the WHERE clause, every entity returned by this method carries '1' in state.
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpUnitId;
        _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
        _item.setUnitId(_tmpUnitId);
        final String _tmpUnitName;
        _tmpUnitName = _cursor.getString(_cursorIndexOfUnitName);
        _item.setUnitName(_tmpUnitName);
        final String _tmpAreaIdI;
        _tmpAreaIdI = _cursor.getString(_cursorIndexOfAreaIdI);
        _item.setAreaIdI(_tmpAreaIdI);
        final String _tmpAreaNameI;
        _tmpAreaNameI = _cursor.getString(_cursorIndexOfAreaNameI);
        _item.setAreaNameI(_tmpAreaNameI);
        final String _tmpAreaIdCenterI;
        _tmpAreaIdCenterI = _cursor.getString(_cursorIndexOfAreaIdCenterI);
        _item.setAreaIdCenterI(_tmpAreaIdCenterI);
        final String _tmpAreaIdC;
        _tmpAreaIdC = _cursor.getString(_cursorIndexOfAreaIdC);
        _item.setAreaIdC(_tmpAreaIdC);
        final String _tmpAreaNameC;
        _tmpAreaNameC = _cursor.getString(_cursorIndexOfAreaNameC);
        _item.setAreaNameC(_tmpAreaNameC);
        final String _tmpAreaIdCenterC;
        _tmpAreaIdCenterC = _cursor.getString(_cursorIndexOfAreaIdCenterC);
        _item.setAreaIdCenterC(_tmpAreaIdCenterC);
        final String _tmpClassificationId;
        _tmpClassificationId = _cursor.getString(_cursorIndexOfClassificationId);
        _item.setClassificationId(_tmpClassificationId);
        final String _tmpClassificationName;
        _tmpClassificationName = _cursor.getString(_cursorIndexOfClassificationName);
        _item.setClassificationName(_tmpClassificationName);
        final String _tmpTypeEvent;
        _tmpTypeEvent = _cursor.getString(_cursorIndexOfTypeEvent);
        _item.setTypeEvent(_tmpTypeEvent);
        final String _tmpPlaceEvent;
        _tmpPlaceEvent = _cursor.getString(_cursorIndexOfPlaceEvent);
        _item.setPlaceEvent(_tmpPlaceEvent);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpDescriptionWhy;
        _tmpDescriptionWhy = _cursor.getString(_cursorIndexOfDescriptionWhy);
        _item.setDescriptionWhy(_tmpDescriptionWhy);
        final String _tmpAccordingType;
        _tmpAccordingType = _cursor.getString(_cursorIndexOfAccordingType);
        _item.setAccordingType(_tmpAccordingType);
        final String _tmpAccordingDescription;
        _tmpAccordingDescription = _cursor.getString(_cursorIndexOfAccordingDescription);
        _item.setAccordingDescription(_tmpAccordingDescription);
        final ArrayList<UnitModel> _tmpListAccordingType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfListAccordingType);
        _tmpListAccordingType = UnitConverter.fromString(_tmp_2);
        _item.setListAccordingType(_tmpListAccordingType);
        final String _tmpLevelRisk;
        _tmpLevelRisk = _cursor.getString(_cursorIndexOfLevelRisk);
        _item.setLevelRisk(_tmpLevelRisk);
        final ArrayList<UnitModel> _tmpListLevelRisk;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfListLevelRisk);
        _tmpListLevelRisk = UnitConverter.fromString(_tmp_3);
        _item.setListLevelRisk(_tmpListLevelRisk);
        final String _tmpSwitchMeasure;
        _tmpSwitchMeasure = _cursor.getString(_cursorIndexOfSwitchMeasure);
        _item.setSwitchMeasure(_tmpSwitchMeasure);
        final String _tmpDateFinding;
        _tmpDateFinding = _cursor.getString(_cursorIndexOfDateFinding);
        _item.setDateFinding(_tmpDateFinding);
        final String _tmpMeasureCorrect;
        _tmpMeasureCorrect = _cursor.getString(_cursorIndexOfMeasureCorrect);
        _item.setMeasureCorrect(_tmpMeasureCorrect);
        final ArrayList<UnitModel> _tmpListUser;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfListUser);
        _tmpListUser = UnitConverter.fromString(_tmp_4);
        _item.setListUser(_tmpListUser);
        final String _tmpUserAssignedUserOne;
        _tmpUserAssignedUserOne = _cursor.getString(_cursorIndexOfUserAssignedUserOne);
        _item.setUserAssignedUserOne(_tmpUserAssignedUserOne);
        final String _tmpUserAssignedUserTwo;
        _tmpUserAssignedUserTwo = _cursor.getString(_cursorIndexOfUserAssignedUserTwo);
        _item.setUserAssignedUserTwo(_tmpUserAssignedUserTwo);
        final String _tmpDateDevice;
        _tmpDateDevice = _cursor.getString(_cursorIndexOfDateDevice);
        _item.setDateDevice(_tmpDateDevice);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        _item.setToken(_tmpToken);
        _result.add(_item);
      }
      // As in getAll, the finally block still runs after this return.
      return _result;
    } finally {
      // Cleanup follows the same order as getAll: the cursor first, then the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }
}
