/*
 * Declares the Room contract for ManagerialInspectionEntity rows: upserting save, update, delete,
 * full listing and a listing filtered by sync-ready state.
 */
package cylator.cp.pe.com.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

import cylator.cp.pe.com.data.entity.ManagerialInspectionEntity;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface ManagerialInspectionDAO {

    /**
     * REPLACE deletes a conflicting row and inserts this one, so saving twice with the same key
     * keeps one row.
     */
    @Insert(onConflict = REPLACE)
    void save(ManagerialInspectionEntity entity);

    @Update
    void update(ManagerialInspectionEntity entity);

    @Delete
    void delete(ManagerialInspectionEntity entity);

    @Query("SELECT * FROM ManagerialInspectionEntity")
    List<ManagerialInspectionEntity> getAll();

    /**
     * States compare exactly and case-sensitively to these two literals.
     */
    @Query("SELECT * FROM ManagerialInspectionEntity WHERE state == 'inspection_state_ready_to_send_inspection' OR state == 'inspection_state_ready_to_send_ap_images'")
    List<ManagerialInspectionEntity> getAllInspectsReadyToSync();

}
