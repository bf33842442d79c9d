/*
 * Declares the Room queries and writes for ReportFindingEntity rows. Room supplies the
 * implementation, so the SQL and annotations here define all of its behaviour.
 */
package cylator.cp.pe.com.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.ArrayList;
import java.util.List;

import cylator.cp.pe.com.data.entity.ReportFindingEntity;

@Dao
public interface ReportFindingDAO {

    @Query("SELECT * FROM ReportFindingEntity")
    List<ReportFindingEntity> getAll();

    /**
     * The state column is compared with the text '1', so only rows storing exactly that string are
     * treated as ready to send.
     */
    @Query("SELECT * FROM ReportFindingEntity WHERE state == '1'")
    List<ReportFindingEntity> getAllReportsReadyToSend();

    /**
     * With Room's default conflict strategy, inserting a row whose primary key already exists
     * throws instead of replacing the row.
     */
    @Insert
    void save(ReportFindingEntity reportFindingEntity);

    @Delete
    void delete(ReportFindingEntity reportFindingEntity);

    /**
     * Deletes each listed report by its primary key in a single call.
     */
    @Delete
    void deleteReports(ArrayList<ReportFindingEntity> reports);

    @Update
    void update(ReportFindingEntity reportFindingEntity);


}
