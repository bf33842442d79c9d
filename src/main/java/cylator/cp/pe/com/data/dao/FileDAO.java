/*
 * Declares the Room contract for FileEntity rows: insert returning the new row id, delete, and two
 * list queries, one filtered by parentId.
 */
package cylator.cp.pe.com.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import cylator.cp.pe.com.data.entity.FileEntity;

@Dao
public interface FileDAO {

    @Insert
    long save(FileEntity entity);

    @Delete
    void delete(FileEntity entity);

    @Query("SELECT * FROM FileEntity")
    List<FileEntity> getAll();

    /**
     * The :parentId placeholder is bound as a LIKE pattern, so matching is case-insensitive for
     * ASCII and honours % and _ wildcards.
     */
    @Query("SELECT * FROM FileEntity WHERE parentId LIKE :parentId")
    List<FileEntity> getAllWithParentId(String parentId);

}
