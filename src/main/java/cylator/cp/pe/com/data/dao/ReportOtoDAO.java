/*
 * Declares the Room queries and writes for ReportOtoEntity rows. Room builds the implementation
 * from these annotations.
 */
package cylator.cp.pe.com.data.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.ArrayList;
import java.util.List;

import cylator.cp.pe.com.data.entity.ReportOtoEntity;

@Dao
public interface ReportOtoDAO {

    @Query("SELECT * FROM ReportOtoEntity")
    List<ReportOtoEntity> getAll();

    /**
     * Only rows whose state is exactly the text '1' are returned as ready to send.
     */
    @Query("SELECT * FROM ReportOtoEntity WHERE state == '1'")
    List<ReportOtoEntity> getAllReportsReadyToSend();

    /**
     * Under Room's default conflict strategy, a duplicate primary key makes this insert throw.
     */
    @Insert
    void save(ReportOtoEntity reportOtoEntity);

    @Delete
    void delete(ReportOtoEntity reportOtoEntity);

    /**
     * Removes every listed report, matching each one by its primary key.
     */
    @Delete
    void deleteReports(ArrayList<ReportOtoEntity> reports);

    @Update
    void update(ReportOtoEntity reportOtoEntity);


}
