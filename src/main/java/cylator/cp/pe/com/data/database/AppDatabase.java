/*
 * Declares the Room database holding five entity tables (inspections, action plans, files,
 * ReportOto records and findings). It hands out one data access object per table through abstract
 * getters that Room implements in generated code.
 */
package cylator.cp.pe.com.data.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import cylator.cp.pe.com.data.dao.ActionPlanDAO;
import cylator.cp.pe.com.data.dao.FileDAO;
import cylator.cp.pe.com.data.dao.ManagerialInspectionDAO;
import cylator.cp.pe.com.data.dao.ReportFindingDAO;
import cylator.cp.pe.com.data.dao.ReportOtoDAO;
import cylator.cp.pe.com.data.entity.ActionPlanEntity;
import cylator.cp.pe.com.data.entity.FileEntity;
import cylator.cp.pe.com.data.entity.ManagerialInspectionEntity;
import cylator.cp.pe.com.data.entity.ReportFindingEntity;
import cylator.cp.pe.com.data.entity.ReportOtoEntity;

/**
 * Room checks this version against the one stored on the device, so changing any listed entity's
 * columns without raising it makes Room fail when it opens the database.
 */
@Database(entities = {ManagerialInspectionEntity.class, ActionPlanEntity.class, FileEntity.class, ReportOtoEntity.class, ReportFindingEntity.class}, version = 26)
public abstract class AppDatabase extends RoomDatabase{
    public abstract ManagerialInspectionDAO managerialInspectionDAO();

    public abstract ActionPlanDAO actionPlanDAO();

    public abstract FileDAO fileDAO();

    public abstract ReportOtoDAO reportOtoDAO();

    public abstract ReportFindingDAO reportFindingDAO();
}
