/*
 * Room data access for action plan rows: read all rows, read rows by inspection id, delete, and
 * insert.
 */
package cylator.cp.pe.com.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import java.util.List;

import cylator.cp.pe.com.data.entity.ActionPlanEntity;

@Dao
public interface ActionPlanDAO {
    @Query("SELECT * FROM ActionPlanEntity")
    List<ActionPlanEntity> getAll();

    /**
     * LIKE without wildcards behaves like equality, except that SQLite compares ASCII letters
     * case-insensitively and treats % or _ in the argument as patterns.
     */
    @Query("SELECT * FROM ActionPlanEntity WHERE inspectionId LIKE :inspectionId")
    List<ActionPlanEntity> getAllWithInspectionId(String inspectionId);

    @Delete
    void delete(ActionPlanEntity actionPlan);

    @Insert
    void save(ActionPlanEntity actionPlan);
}
