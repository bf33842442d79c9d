/*
 * Defines a Room database over five tables and hands out one data-access object per table.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks the tables, and
 * then builds the SQLite helper from the supplied configuration. On open, the delegate stores the
 * database, starts the invalidation tracker and forwards to any registered callbacks.
 * clearAllTables empties every table in one transaction, then compacts the file. The DAO accessors
 * build each implementation on first use and share it afterwards, guarded by a lock on the
 * database object.
 */
package cylator.cp.pe.com.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import cylator.cp.pe.com.data.dao.ActionPlanDAO;
import cylator.cp.pe.com.data.dao.ActionPlanDAO_Impl;
import cylator.cp.pe.com.data.dao.FileDAO;
import cylator.cp.pe.com.data.dao.FileDAO_Impl;
import cylator.cp.pe.com.data.dao.ManagerialInspectionDAO;
import cylator.cp.pe.com.data.dao.ManagerialInspectionDAO_Impl;
import cylator.cp.pe.com.data.dao.ReportFindingDAO;
import cylator.cp.pe.com.data.dao.ReportFindingDAO_Impl;
import cylator.cp.pe.com.data.dao.ReportOtoDAO;
import cylator.cp.pe.com.data.dao.ReportOtoDAO_Impl;

/**
 * Concrete database that the Room runtime instantiates; all schema knowledge lives in the
 * open-helper delegate below, and the five table names recur in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so renaming a table means
 * changing each of those places.
 */
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances, null until the matching accessor first runs; volatile so the unlocked
   * null check in each accessor sees a fully built object published by another thread.
   */
  private volatile ManagerialInspectionDAO _managerialInspectionDAO;

  private volatile ActionPlanDAO _actionPlanDAO;

  private volatile FileDAO _fileDAO;

  private volatile ReportOtoDAO _reportOtoDAO;

  private volatile ReportFindingDAO _reportFindingDAO;

  /**
   * Builds the helper Room uses for every connection; the callback returned here is what turns
   * create, upgrade and open events into the delegate calls below.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate receives schema version 26, and RoomOpenHelper receives two hash strings, the
    // first of which is the same value createAllTables writes into room_master_table, so the
    // identity check on open only passes while both copies agree.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(26) {
      // Runs when the database file is new, and again after the tables are dropped in a
      // destructive migration; every statement uses IF NOT EXISTS so a table that already exists
      // is left as is rather than raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // localId is a TEXT primary key and must be supplied by the caller, since TEXT keys are
        // not auto-assigned; inspectionAboutId is the only other column declared NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ManagerialInspectionEntity` (`localId` TEXT NOT NULL, `state` TEXT, `inspectionOwnerFullName` TEXT, `unitCode` TEXT, `inspectionAreaId` TEXT, `inspectionAboutId` INTEGER NOT NULL, `inspectionSection` TEXT, `inspectionHour` TEXT, `inspectionDate` TEXT, `inspectionObjetive` TEXT, `inspectionOwnerCode` TEXT, `inspectionFortressIdentified` TEXT, `inspectionAboutOther` TEXT, PRIMARY KEY(`localId`))");
        // Column names are wrapped in backticks because where and when are SQL keywords and would
        // break the statement unquoted; fileId here is a nullable INTEGER with no link declared to
        // FileEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionPlanEntity` (`localId` TEXT NOT NULL, `inspectionId` TEXT, `problem` TEXT, `where` TEXT, `riskId` INTEGER NOT NULL, `causeId` INTEGER NOT NULL, `what` TEXT, `when` TEXT, `who` TEXT, `whoFullname` TEXT, `fileId` INTEGER, `size` TEXT, `path` TEXT, `state` TEXT, `url` TEXT, `parentId` TEXT, PRIMARY KEY(`localId`))");
        // fileId is auto-assigned on insert, and parentId is required, so inserting a file without
        // a parent fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileEntity` (`fileId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `size` TEXT, `path` TEXT, `state` TEXT, `url` TEXT, `parentId` TEXT NOT NULL)");
        // Apart from the auto-assigned id, only typeOto is NOT NULL; every other column accepts
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReportOtoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `reporter` TEXT, `dateRegister` TEXT, `hourRegister` TEXT, `subProcess` TEXT, `workObserver` TEXT, `sectorZone` TEXT, `questionary` TEXT, `observers` TEXT, `aspect` TEXT, `photo` TEXT, `state` TEXT, `dateDevice` TEXT, `type` TEXT, `typeOto` INTEGER NOT NULL, `unitId` TEXT, `unitName` TEXT, `unitCenterId` TEXT, `areaId` TEXT, `areaName` TEXT, `areaCenterId` TEXT, `guardId` TEXT, `guardName` TEXT, `turnId` TEXT, `turnName` TEXT, `observationSpecificationCIResult` TEXT, `especificacionCIresultadoString` TEXT, `questions` TEXT)");
        // Same layout idea as ReportOtoEntity: an auto-assigned integer id plus nullable TEXT
        // columns, here 35 of them, with no NOT NULL constraint beyond the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReportFindingEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `reporter` TEXT, `dateRegister` TEXT, `hourRegister` TEXT, `message` TEXT, `listPhotos` TEXT, `listPhotosCorrect` TEXT, `state` TEXT, `unitId` TEXT, `unitName` TEXT, `areaIdI` TEXT, `areaNameI` TEXT, `areaIdCenterI` TEXT, `areaIdC` TEXT, `areaNameC` TEXT, `areaIdCenterC` TEXT, `classificationId` TEXT, `classificationName` TEXT, `typeEvent` TEXT, `placeEvent` TEXT, `description` TEXT, `descriptionWhy` TEXT, `accordingType` TEXT, `accordingDescription` TEXT, `listAccordingType` TEXT, `levelRisk` TEXT, `listLevelRisk` TEXT, `switchMeasure` TEXT, `dateFinding` TEXT, `measureCorrect` TEXT, `listUser` TEXT, `userAssignedUserOne` TEXT, `userAssignedUserTwo` TEXT, `dateDevice` TEXT, `token` TEXT)");
        // Bookkeeping table holding the schema identity hash that the open helper reads back to
        // detect a schema change without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row, so re-running creation
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7231af25853843b4ac75ff8c24080ff7\")");
      }

      // Drops only the five entity tables; room_master_table survives and is rewritten by the next
      // createAllTables call.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ManagerialInspectionEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ActionPlanEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `FileEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ReportOtoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ReportFindingEntity`");
      }

      // Runs after the tables exist on a fresh database, passing the same connection to each
      // registered callback in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when the builder registered none, so the loop is skipped entirely.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here: mDatabase is set first so that the tracker initialisation and any
      // callback that touches the database see the open connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Prepares change tracking on this connection for the five tables named in
        // createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // After migrations run, rebuilds the expected schema of each table and compares it with the
      // schema read from the database, table by table in a fixed order, throwing on the first
      // mismatch so that a bad migration stops the open instead of running against wrong columns.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes name, SQL type, whether it is NOT NULL, and its position in the
        // primary key, where 0 means not part of the key; the map capacity of 13 equals the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsManagerialInspectionEntity = new HashMap<String, TableInfo.Column>(13);
        // localId: TEXT, NOT NULL, primary key position 1, matching PRIMARY KEY(`localId`) in the
        // create statement.
        _columnsManagerialInspectionEntity.put("localId", new TableInfo.Column("localId", "TEXT", true, 1));
        _columnsManagerialInspectionEntity.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsManagerialInspectionEntity.put("inspectionOwnerFullName", new TableInfo.Column("inspectionOwnerFullName", "TEXT", false, 0));
        _columnsManagerialInspectionEntity.put("unitCode", new TableInfo.Column("unitCode", "TEXT", false, 0));
        _columnsManagerialInspectionEntity.put("inspectionAreaId", new TableInfo.Column("inspectionAreaId", "TEXT", false, 0));
        // Declared NOT NULL here, so an existing table where this column allows null fails the
        // comparison.
        _columnsManagerialInspectionEntity.put("inspectionAboutId", new TableInfo.Column("inspectionAboutId", "INTEGER", true, 0));
        _columnsManagerialInspectionEntity.put("inspectionSection", new TableInfo.Column("inspectionSection", "TEXT", false, 0));
        _columnsManagerialInspectionEntity.put("inspectionHour", new TableInfo.Column("inspectionHour", "TEXT", false, 0));
        _columnsManagerialInspectionEntity.put("inspectionDate", new TableInfo.Column("inspectionDate", "TEXT", false, 0));
        _columnsManagerialInspectionEntity.put("inspectionObjetive", new TableInfo.Column("inspectionObjetive", "TEXT", false, 0));
        _columnsManagerialInspectionEntity.put("inspectionOwnerCode", new TableInfo.Column("inspectionOwnerCode", "TEXT", false, 0));
        _columnsManagerialInspectionEntity.put("inspectionFortressIdentified", new TableInfo.Column("inspectionFortressIdentified", "TEXT", false, 0));
        _columnsManagerialInspectionEntity.put("inspectionAboutOther", new TableInfo.Column("inspectionAboutOther", "TEXT", false, 0));
        // Expects no foreign keys and no indices on this table, matching the create statement,
        // which declares neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysManagerialInspectionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManagerialInspectionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManagerialInspectionEntity = new TableInfo("ManagerialInspectionEntity", _columnsManagerialInspectionEntity, _foreignKeysManagerialInspectionEntity, _indicesManagerialInspectionEntity);
        // Reads the table's actual columns, keys and indices from the opened database for
        // comparison.
        final TableInfo _existingManagerialInspectionEntity = TableInfo.read(_db, "ManagerialInspectionEntity");
        // Equality covers table name, columns, foreign keys and indices, so a wrong type, a
        // missing column, an extra column or a changed NOT NULL flag all trigger the exception.
        if (! _infoManagerialInspectionEntity.equals(_existingManagerialInspectionEntity)) {
          // The message prints both descriptions, so the differing column can be spotted by
          // comparing the Expected and Found blocks.
          throw new IllegalStateException("Migration didn't properly handle ManagerialInspectionEntity(cylator.cp.pe.com.data.entity.ManagerialInspectionEntity).\n"
                  + " Expected:\n" + _infoManagerialInspectionEntity + "\n"
                  + " Found:\n" + _existingManagerialInspectionEntity);
        }
        // Sixteen columns, one per column in the ActionPlanEntity create statement; riskId and
        // causeId are the two non-key NOT NULL columns.
        final HashMap<String, TableInfo.Column> _columnsActionPlanEntity = new HashMap<String, TableInfo.Column>(16);
        _columnsActionPlanEntity.put("localId", new TableInfo.Column("localId", "TEXT", true, 1));
        _columnsActionPlanEntity.put("inspectionId", new TableInfo.Column("inspectionId", "TEXT", false, 0));
        _columnsActionPlanEntity.put("problem", new TableInfo.Column("problem", "TEXT", false, 0));
        // The map key is a plain Java string, so the keyword where needs no quoting here, only in
        // SQL.
        _columnsActionPlanEntity.put("where", new TableInfo.Column("where", "TEXT", false, 0));
        _columnsActionPlanEntity.put("riskId", new TableInfo.Column("riskId", "INTEGER", true, 0));
        _columnsActionPlanEntity.put("causeId", new TableInfo.Column("causeId", "INTEGER", true, 0));
        _columnsActionPlanEntity.put("what", new TableInfo.Column("what", "TEXT", false, 0));
        _columnsActionPlanEntity.put("when", new TableInfo.Column("when", "TEXT", false, 0));
        _columnsActionPlanEntity.put("who", new TableInfo.Column("who", "TEXT", false, 0));
        _columnsActionPlanEntity.put("whoFullname", new TableInfo.Column("whoFullname", "TEXT", false, 0));
        // Nullable INTEGER, unlike fileId in FileEntity, which is a NOT NULL primary key.
        _columnsActionPlanEntity.put("fileId", new TableInfo.Column("fileId", "INTEGER", false, 0));
        _columnsActionPlanEntity.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsActionPlanEntity.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsActionPlanEntity.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsActionPlanEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsActionPlanEntity.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActionPlanEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActionPlanEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActionPlanEntity = new TableInfo("ActionPlanEntity", _columnsActionPlanEntity, _foreignKeysActionPlanEntity, _indicesActionPlanEntity);
        final TableInfo _existingActionPlanEntity = TableInfo.read(_db, "ActionPlanEntity");
        if (! _infoActionPlanEntity.equals(_existingActionPlanEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ActionPlanEntity(cylator.cp.pe.com.data.entity.ActionPlanEntity).\n"
                  + " Expected:\n" + _infoActionPlanEntity + "\n"
                  + " Found:\n" + _existingActionPlanEntity);
        }
        // Six columns for FileEntity.
        final HashMap<String, TableInfo.Column> _columnsFileEntity = new HashMap<String, TableInfo.Column>(6);
        // The descriptor carries only type, nullability and key position, so AUTOINCREMENT in the
        // create statement is not part of what is compared.
        _columnsFileEntity.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 1));
        _columnsFileEntity.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsFileEntity.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsFileEntity.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsFileEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        // The one non-key NOT NULL column; a migrated table that allows null parentId fails
        // validation.
        _columnsFileEntity.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFileEntity = new TableInfo("FileEntity", _columnsFileEntity, _foreignKeysFileEntity, _indicesFileEntity);
        final TableInfo _existingFileEntity = TableInfo.read(_db, "FileEntity");
        if (! _infoFileEntity.equals(_existingFileEntity)) {
          throw new IllegalStateException("Migration didn't properly handle FileEntity(cylator.cp.pe.com.data.entity.FileEntity).\n"
                  + " Expected:\n" + _infoFileEntity + "\n"
                  + " Found:\n" + _existingFileEntity);
        }
        // Twenty-nine columns; the integer id is primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsReportOtoEntity = new HashMap<String, TableInfo.Column>(29);
        _columnsReportOtoEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReportOtoEntity.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsReportOtoEntity.put("reporter", new TableInfo.Column("reporter", "TEXT", false, 0));
        _columnsReportOtoEntity.put("dateRegister", new TableInfo.Column("dateRegister", "TEXT", false, 0));
        _columnsReportOtoEntity.put("hourRegister", new TableInfo.Column("hourRegister", "TEXT", false, 0));
        _columnsReportOtoEntity.put("subProcess", new TableInfo.Column("subProcess", "TEXT", false, 0));
        _columnsReportOtoEntity.put("workObserver", new TableInfo.Column("workObserver", "TEXT", false, 0));
        _columnsReportOtoEntity.put("sectorZone", new TableInfo.Column("sectorZone", "TEXT", false, 0));
        _columnsReportOtoEntity.put("questionary", new TableInfo.Column("questionary", "TEXT", false, 0));
        _columnsReportOtoEntity.put("observers", new TableInfo.Column("observers", "TEXT", false, 0));
        _columnsReportOtoEntity.put("aspect", new TableInfo.Column("aspect", "TEXT", false, 0));
        _columnsReportOtoEntity.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
        _columnsReportOtoEntity.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsReportOtoEntity.put("dateDevice", new TableInfo.Column("dateDevice", "TEXT", false, 0));
        _columnsReportOtoEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        // The only non-key column expected to be NOT NULL in this table.
        _columnsReportOtoEntity.put("typeOto", new TableInfo.Column("typeOto", "INTEGER", true, 0));
        _columnsReportOtoEntity.put("unitId", new TableInfo.Column("unitId", "TEXT", false, 0));
        _columnsReportOtoEntity.put("unitName", new TableInfo.Column("unitName", "TEXT", false, 0));
        _columnsReportOtoEntity.put("unitCenterId", new TableInfo.Column("unitCenterId", "TEXT", false, 0));
        _columnsReportOtoEntity.put("areaId", new TableInfo.Column("areaId", "TEXT", false, 0));
        _columnsReportOtoEntity.put("areaName", new TableInfo.Column("areaName", "TEXT", false, 0));
        _columnsReportOtoEntity.put("areaCenterId", new TableInfo.Column("areaCenterId", "TEXT", false, 0));
        _columnsReportOtoEntity.put("guardId", new TableInfo.Column("guardId", "TEXT", false, 0));
        _columnsReportOtoEntity.put("guardName", new TableInfo.Column("guardName", "TEXT", false, 0));
        _columnsReportOtoEntity.put("turnId", new TableInfo.Column("turnId", "TEXT", false, 0));
        _columnsReportOtoEntity.put("turnName", new TableInfo.Column("turnName", "TEXT", false, 0));
        _columnsReportOtoEntity.put("observationSpecificationCIResult", new TableInfo.Column("observationSpecificationCIResult", "TEXT", false, 0));
        _columnsReportOtoEntity.put("especificacionCIresultadoString", new TableInfo.Column("especificacionCIresultadoString", "TEXT", false, 0));
        _columnsReportOtoEntity.put("questions", new TableInfo.Column("questions", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportOtoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportOtoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportOtoEntity = new TableInfo("ReportOtoEntity", _columnsReportOtoEntity, _foreignKeysReportOtoEntity, _indicesReportOtoEntity);
        final TableInfo _existingReportOtoEntity = TableInfo.read(_db, "ReportOtoEntity");
        if (! _infoReportOtoEntity.equals(_existingReportOtoEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ReportOtoEntity(cylator.cp.pe.com.data.entity.ReportOtoEntity).\n"
                  + " Expected:\n" + _infoReportOtoEntity + "\n"
                  + " Found:\n" + _existingReportOtoEntity);
        }
        // Thirty-six columns, the largest table; aside from id, every column is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsReportFindingEntity = new HashMap<String, TableInfo.Column>(36);
        _columnsReportFindingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReportFindingEntity.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsReportFindingEntity.put("reporter", new TableInfo.Column("reporter", "TEXT", false, 0));
        _columnsReportFindingEntity.put("dateRegister", new TableInfo.Column("dateRegister", "TEXT", false, 0));
        _columnsReportFindingEntity.put("hourRegister", new TableInfo.Column("hourRegister", "TEXT", false, 0));
        _columnsReportFindingEntity.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsReportFindingEntity.put("listPhotos", new TableInfo.Column("listPhotos", "TEXT", false, 0));
        _columnsReportFindingEntity.put("listPhotosCorrect", new TableInfo.Column("listPhotosCorrect", "TEXT", false, 0));
        _columnsReportFindingEntity.put("state", new TableInfo.Column("state", "TEXT", false, 0));
        _columnsReportFindingEntity.put("unitId", new TableInfo.Column("unitId", "TEXT", false, 0));
        _columnsReportFindingEntity.put("unitName", new TableInfo.Column("unitName", "TEXT", false, 0));
        _columnsReportFindingEntity.put("areaIdI", new TableInfo.Column("areaIdI", "TEXT", false, 0));
        _columnsReportFindingEntity.put("areaNameI", new TableInfo.Column("areaNameI", "TEXT", false, 0));
        _columnsReportFindingEntity.put("areaIdCenterI", new TableInfo.Column("areaIdCenterI", "TEXT", false, 0));
        _columnsReportFindingEntity.put("areaIdC", new TableInfo.Column("areaIdC", "TEXT", false, 0));
        _columnsReportFindingEntity.put("areaNameC", new TableInfo.Column("areaNameC", "TEXT", false, 0));
        _columnsReportFindingEntity.put("areaIdCenterC", new TableInfo.Column("areaIdCenterC", "TEXT", false, 0));
        _columnsReportFindingEntity.put("classificationId", new TableInfo.Column("classificationId", "TEXT", false, 0));
        _columnsReportFindingEntity.put("classificationName", new TableInfo.Column("classificationName", "TEXT", false, 0));
        _columnsReportFindingEntity.put("typeEvent", new TableInfo.Column("typeEvent", "TEXT", false, 0));
        _columnsReportFindingEntity.put("placeEvent", new TableInfo.Column("placeEvent", "TEXT", false, 0));
        _columnsReportFindingEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsReportFindingEntity.put("descriptionWhy", new TableInfo.Column("descriptionWhy", "TEXT", false, 0));
        _columnsReportFindingEntity.put("accordingType", new TableInfo.Column("accordingType", "TEXT", false, 0));
        _columnsReportFindingEntity.put("accordingDescription", new TableInfo.Column("accordingDescription", "TEXT", false, 0));
        _columnsReportFindingEntity.put("listAccordingType", new TableInfo.Column("listAccordingType", "TEXT", false, 0));
        _columnsReportFindingEntity.put("levelRisk", new TableInfo.Column("levelRisk", "TEXT", false, 0));
        _columnsReportFindingEntity.put("listLevelRisk", new TableInfo.Column("listLevelRisk", "TEXT", false, 0));
        _columnsReportFindingEntity.put("switchMeasure", new TableInfo.Column("switchMeasure", "TEXT", false, 0));
        _columnsReportFindingEntity.put("dateFinding", new TableInfo.Column("dateFinding", "TEXT", false, 0));
        _columnsReportFindingEntity.put("measureCorrect", new TableInfo.Column("measureCorrect", "TEXT", false, 0));
        _columnsReportFindingEntity.put("listUser", new TableInfo.Column("listUser", "TEXT", false, 0));
        _columnsReportFindingEntity.put("userAssignedUserOne", new TableInfo.Column("userAssignedUserOne", "TEXT", false, 0));
        _columnsReportFindingEntity.put("userAssignedUserTwo", new TableInfo.Column("userAssignedUserTwo", "TEXT", false, 0));
        _columnsReportFindingEntity.put("dateDevice", new TableInfo.Column("dateDevice", "TEXT", false, 0));
        _columnsReportFindingEntity.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportFindingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportFindingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportFindingEntity = new TableInfo("ReportFindingEntity", _columnsReportFindingEntity, _foreignKeysReportFindingEntity, _indicesReportFindingEntity);
        final TableInfo _existingReportFindingEntity = TableInfo.read(_db, "ReportFindingEntity");
        if (! _infoReportFindingEntity.equals(_existingReportFindingEntity)) {
          throw new IllegalStateException("Migration didn't properly handle ReportFindingEntity(cylator.cp.pe.com.data.entity.ReportFindingEntity).\n"
                  + " Expected:\n" + _infoReportFindingEntity + "\n"
                  + " Found:\n" + _existingReportFindingEntity);
        }
      }
    }, "7231af25853843b4ac75ff8c24080ff7", "c09b8f9dca4698ea0f356e67613fa981");
    // The SQLite configuration carries the application context, the database file name from the
    // Room configuration, and the callback built above, which is how creation and migration reach
    // the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides the concrete helper; this method only
    // hands it the assembled configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes are tracked; the names must match the created tables exactly,
   * or observers of a table will not be notified of its changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ManagerialInspectionEntity","ActionPlanEntity","FileEntity","ReportOtoEntity","ReportFindingEntity");
  }

  /**
   * Deletes every row from all five tables while keeping the tables themselves.
   */
  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread, since the deletes and VACUUM below can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ManagerialInspectionEntity`");
      _db.execSQL("DELETE FROM `ActionPlanEntity`");
      _db.execSQL("DELETE FROM `FileEntity`");
      _db.execSQL("DELETE FROM `ReportOtoEntity`");
      _db.execSQL("DELETE FROM `ReportFindingEntity`");
      // Reached only if every delete succeeded; otherwise endTransaction in the finally block
      // rolls back.
      super.setTransactionSuccessful();
    } finally {
      // The cleanup runs even when a delete throws, so the transaction is always closed before the
      // exception propagates.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletions reach the main database file
      // before it is compacted; the cursor is closed at once because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open, leaving the file uncompacted in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the first caller builds the DAO under the lock on this database,
   * and later callers get the cached instance without locking.
   */
  @Override
  public ManagerialInspectionDAO managerialInspectionDAO() {
    // Fast path with no lock once the field is set; the field being volatile makes this read see a
    // fully built object.
    if (_managerialInspectionDAO != null) {
      return _managerialInspectionDAO;
    } else {
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and acquiring the lock; without this, two instances could be built.
        if(_managerialInspectionDAO == null) {
          _managerialInspectionDAO = new ManagerialInspectionDAO_Impl(this);
        }
        return _managerialInspectionDAO;
      }
    }
  }

  /**
   * Same lazy, lock-guarded creation as managerialInspectionDAO, caching one ActionPlanDAO_Impl
   * bound to this database.
   */
  @Override
  public ActionPlanDAO actionPlanDAO() {
    if (_actionPlanDAO != null) {
      return _actionPlanDAO;
    } else {
      synchronized(this) {
        if(_actionPlanDAO == null) {
          _actionPlanDAO = new ActionPlanDAO_Impl(this);
        }
        return _actionPlanDAO;
      }
    }
  }

  /**
   * Same pattern for FileDAO; the lock is this database object, shared with the other accessors,
   * so first-time creations of different DAOs wait for each other.
   */
  @Override
  public FileDAO fileDAO() {
    if (_fileDAO != null) {
      return _fileDAO;
    } else {
      synchronized(this) {
        if(_fileDAO == null) {
          _fileDAO = new FileDAO_Impl(this);
        }
        return _fileDAO;
      }
    }
  }

  /**
   * Same pattern for ReportOtoDAO; once set, the cached field is never cleared, so the same
   * instance is returned for the life of this database object.
   */
  @Override
  public ReportOtoDAO reportOtoDAO() {
    if (_reportOtoDAO != null) {
      return _reportOtoDAO;
    } else {
      synchronized(this) {
        if(_reportOtoDAO == null) {
          _reportOtoDAO = new ReportOtoDAO_Impl(this);
        }
        return _reportOtoDAO;
      }
    }
  }

  /**
   * Same pattern for ReportFindingDAO, returning a single shared ReportFindingDAO_Impl created on
   * first request.
   */
  @Override
  public ReportFindingDAO reportFindingDAO() {
    if (_reportFindingDAO != null) {
      return _reportFindingDAO;
    } else {
      synchronized(this) {
        if(_reportFindingDAO == null) {
          _reportFindingDAO = new ReportFindingDAO_Impl(this);
        }
        return _reportFindingDAO;
      }
    }
  }
}
