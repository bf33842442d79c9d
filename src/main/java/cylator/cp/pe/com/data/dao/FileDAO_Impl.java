/*
 * Implements FileDAO against a RoomDatabase with one reusable insert adapter and one delete
 * adapter, both built in the constructor around the shared database handle. Inserts turn a fileId
 * of 0 into NULL and return the row id of the stored row, while deletes match on fileId alone.
 * Each write runs inside a transaction that is committed only when the adapter call returns
 * normally. Both readers map each cursor row field by field into a new FileEntity, then close the
 * cursor and release the pooled query in a finally block.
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

import cylator.cp.pe.com.data.entity.FileEntity;

@SuppressWarnings("unchecked")
public class FileDAO_Impl implements FileDAO {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfFileEntity;

  private final EntityDeletionOrUpdateAdapter deletionAdapterOfFileEntity;

  public FileDAO_Impl(RoomDatabase db) {
    this.db = db;
    // Built against the same database so the insert joins the transaction opened by save.
    this.insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when fileId is 0 and the bound value otherwise: fileId 0 is
        // inserted as NULL, fileId 7 is inserted as 7, so the table definition decides what a NULL
        // fileId becomes.
        return "INSERT OR ABORT INTO `FileEntity`(`fileId`,`size`,`path`,`state`,`url`,`parentId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        // fileId is a primitive and is always bound as a number; the nullif in the query is what
        // turns 0 into NULL.
        stmt.bindLong(1, value.getFileId());
        if (value.getSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSize());
        }
        if (value.getPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPath());
        }
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentId());
        }
      }
    };
    // Deletes by fileId only; an entity still holding 0 matches only rows whose stored fileId is
    // 0.
    this.deletionAdapterOfFileEntity = new EntityDeletionOrUpdateAdapter<FileEntity>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FileEntity` WHERE `fileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        stmt.bindLong(1, value.getFileId());
      }
    };
  }

  @Override
  public long save(FileEntity entity) {
    db.beginTransaction();
    try {
      // insertAndReturnId gives the row id of the inserted row, so a caller that passed fileId 0
      // can learn the value the database assigned.
      long _result = insertionAdapterOfFileEntity.insertAndReturnId(entity);
      // Reached only when the insert did not throw; an OR ABORT conflict skips this line and
      // endTransaction rolls back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // Closes the transaction on every path, committing only when setTransactionSuccessful ran.
      db.endTransaction();
    }
  }

  @Override
  public void delete(FileEntity entity) {
    db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting a missing row is silent.
      deletionAdapterOfFileEntity.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<FileEntity> getAll() {
    final String _sql = "SELECT * FROM FileEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column indexes are resolved once by name; a missing column throws before any row is read.
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      // Sized from the cursor's row count; an empty table returns an empty list rather than null.
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileEntity _item;
        _item = new FileEntity();
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor first, then the pooled statement, on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FileEntity> getAllWithParentId(String parentId) {
    final String _sql = "SELECT * FROM FileEntity WHERE parentId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null parentId binds NULL, and LIKE NULL matches nothing, so the result is an empty list.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfFileId = _cursor.getColumnIndexOrThrow("fileId");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parentId");
      // The same mapping as getAll applies to the filtered rows.
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FileEntity _item;
        _item = new FileEntity();
        final int _tmpFileId;
        _tmpFileId = _cursor.getInt(_cursorIndexOfFileId);
        _item.setFileId(_tmpFileId);
        final String _tmpSize;
        _tmpSize = _cursor.getString(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
