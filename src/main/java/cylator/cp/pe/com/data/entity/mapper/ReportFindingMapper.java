/*
 * Converts a finding report between its entity and its model. The type parameters are reversed
 * compared with ActionPlanMapper, so here map goes from entity to model and reverseMap goes from
 * model to entity. Both directions copy the same set of fields, in the same order. List fields
 * such as photos, according types, risk levels and users are passed straight to the target setter
 * without any per-element conversion.
 */
package cylator.cp.pe.com.data.entity.mapper;

import cylator.cp.pe.com.data.entity.ReportFindingEntity;
import cylator.cp.pe.com.domain.model.ReportFindingModel;

public class ReportFindingMapper extends Mapper<ReportFindingEntity, ReportFindingModel> {
    /**
     * Entity to model. It reads every getter on value, so value must be non-null.
     */
    @Override
    public ReportFindingModel map(ReportFindingEntity value) {
        // The constructor needs a String argument, and an empty one is passed here; the fields set
        // below then overwrite the model's state.
        ReportFindingModel reportFindingModel = new ReportFindingModel("");
        reportFindingModel.setId(value.getId());
        reportFindingModel.setCode(value.getCode());
        reportFindingModel.setReporter(value.getReporter());
        reportFindingModel.setDateRegister(value.getDateRegister());
        reportFindingModel.setHourRegister(value.getHourRegister());
        reportFindingModel.setMessage(value.getMessage());
        // The photo lists are handed over as the getter returns them. Whether they are shared or
        // copied depends on the model's setter.
        reportFindingModel.setListPhotos(value.getListPhotos());
        reportFindingModel.setListPhotosCorrect(value.getListPhotosCorrect());
        reportFindingModel.setState(value.getState());
        reportFindingModel.setUnitId(value.getUnitId());
        reportFindingModel.setUnitName(value.getUnitName());
        reportFindingModel.setAreaIdI(value.getAreaIdI());
        reportFindingModel.setAreaNameI(value.getAreaNameI());
        reportFindingModel.setAreaIdCenterI(value.getAreaIdCenterI());
        reportFindingModel.setAreaIdC(value.getAreaIdC());
        reportFindingModel.setAreaNameC(value.getAreaNameC());
        reportFindingModel.setAreaIdCenterC(value.getAreaIdCenterC());
        reportFindingModel.setClassificationId(value.getClassificationId());
        reportFindingModel.setClassificationName(value.getClassificationName());
        reportFindingModel.setTypeEvent(value.getTypeEvent());
        reportFindingModel.setPlaceEvent(value.getPlaceEvent());
        reportFindingModel.setDescription(value.getDescription());
        reportFindingModel.setDescriptionWhy(value.getDescriptionWhy());
        reportFindingModel.setAccordingType(value.getAccordingType());
        reportFindingModel.setAccordingDescription(value.getAccordingDescription());
        reportFindingModel.setListAccordingType(value.getListAccordingType());
        reportFindingModel.setLevelRisk(value.getLevelRisk());
        reportFindingModel.setListLevelRisk(value.getListLevelRisk());
        reportFindingModel.setSwitchMeasure(value.getSwitchMeasure());
        reportFindingModel.setDateFinding(value.getDateFinding());
        reportFindingModel.setMeasureCorrect(value.getMeasureCorrect());
        reportFindingModel.setListUser(value.getListUser());
        reportFindingModel.setUserAssignedUserOne(value.getUserAssignedUserOne());
        reportFindingModel.setUserAssignedUserTwo(value.getUserAssignedUserTwo());
        reportFindingModel.setDateDevice(value.getDateDevice());
        reportFindingModel.setToken(value.getToken());
        return reportFindingModel;
    }

    /**
     * Model to entity. Any entity field without a matching setter call here keeps its default
     * value.
     */
    @Override
    public ReportFindingEntity reverseMap(ReportFindingModel value) {
        ReportFindingEntity reportFindingEntity = new ReportFindingEntity();
        // The id is copied from the model, so a model that carries an existing id maps to the
        // entity with that id.
        reportFindingEntity.setId(value.getId());
        reportFindingEntity.setCode(value.getCode());
        reportFindingEntity.setReporter(value.getReporter());
        reportFindingEntity.setDateRegister(value.getDateRegister());
        reportFindingEntity.setHourRegister(value.getHourRegister());
        reportFindingEntity.setMessage(value.getMessage());
        reportFindingEntity.setListPhotos(value.getListPhotos());
        reportFindingEntity.setListPhotosCorrect(value.getListPhotosCorrect());
        reportFindingEntity.setState(value.getState());
        reportFindingEntity.setUnitId(value.getUnitId());
        reportFindingEntity.setUnitName(value.getUnitName());
        reportFindingEntity.setAreaIdI(value.getAreaIdI());
        reportFindingEntity.setAreaNameI(value.getAreaNameI());
        reportFindingEntity.setAreaIdCenterI(value.getAreaIdCenterI());
        reportFindingEntity.setAreaIdC(value.getAreaIdC());
        reportFindingEntity.setAreaNameC(value.getAreaNameC());
        reportFindingEntity.setAreaIdCenterC(value.getAreaIdCenterC());
        reportFindingEntity.setClassificationId(value.getClassificationId());
        reportFindingEntity.setClassificationName(value.getClassificationName());
        reportFindingEntity.setTypeEvent(value.getTypeEvent());
        reportFindingEntity.setPlaceEvent(value.getPlaceEvent());
        reportFindingEntity.setDescription(value.getDescription());
        reportFindingEntity.setDescriptionWhy(value.getDescriptionWhy());
        reportFindingEntity.setAccordingType(value.getAccordingType());
        reportFindingEntity.setAccordingDescription(value.getAccordingDescription());
        reportFindingEntity.setListAccordingType(value.getListAccordingType());
        reportFindingEntity.setLevelRisk(value.getLevelRisk());
        reportFindingEntity.setListLevelRisk(value.getListLevelRisk());
        reportFindingEntity.setSwitchMeasure(value.getSwitchMeasure());
        reportFindingEntity.setDateFinding(value.getDateFinding());
        reportFindingEntity.setMeasureCorrect(value.getMeasureCorrect());
        reportFindingEntity.setListUser(value.getListUser());
        reportFindingEntity.setUserAssignedUserOne(value.getUserAssignedUserOne());
        reportFindingEntity.setUserAssignedUserTwo(value.getUserAssignedUserTwo());
        reportFindingEntity.setDateDevice(value.getDateDevice());
        reportFindingEntity.setToken(value.getToken());
        return reportFindingEntity;
    }
}
