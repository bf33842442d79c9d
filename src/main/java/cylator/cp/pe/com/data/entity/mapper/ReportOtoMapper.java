/*
 * Converts an Oto report between its data-layer entity and its domain model in both directions.
 * Each scalar field is copied by getter and setter, and the nested question list is rebuilt
 * element by element through ReportQuestionMapper. map and reverseMap carry the same set of
 * fields, so a record taken from entity to model and back keeps every field copied here. Neither
 * direction keeps state: each call builds a fresh target object and a fresh question list.
 */
package cylator.cp.pe.com.data.entity.mapper;

import java.util.ArrayList;

import cylator.cp.pe.com.data.entity.ReportOtoEntity;
import cylator.cp.pe.com.data.entity.ReportQuestionEntity;
import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

/**
 * Supplies the two conversions declared by the Mapper base type; the type arguments make the
 * entity the input of map and the model its result.
 */
public class ReportOtoMapper extends Mapper<ReportOtoEntity, ReportOtoModel> {

    /**
     * Builds a new model from value. A null value throws NullPointerException at the first getter,
     * while null field values are handed as they are to the setters.
     */
    @Override
    public ReportOtoModel map(ReportOtoEntity value) {
        ReportOtoModel reportOtoModel = new ReportOtoModel();

        reportOtoModel.setmId(value.getId());
        reportOtoModel.setmCode(value.getCode());
        reportOtoModel.setmType(value.getType());
        reportOtoModel.setmState(value.getState());
        reportOtoModel.setmTypeOto(value.getTypeOto());
        reportOtoModel.setmDateDevice(value.getDateDevice());
        reportOtoModel.setmDateRegister(value.getDateRegister());
        reportOtoModel.setmHourRegister(value.getHourRegister());
        reportOtoModel.setAreaId(value.getAreaId());
        reportOtoModel.setAreaName(value.getAreaName());
        reportOtoModel.setAreaCenterId(value.getAreaCenterId());
        reportOtoModel.setUnitId(value.getUnitId());
        reportOtoModel.setUnitName(value.getUnitName());
        reportOtoModel.setUnitCenterId(value.getUnitCenterId());
        reportOtoModel.setTurnId(value.getTurnId());
        reportOtoModel.setTurnName(value.getTurnName());
        reportOtoModel.setGuardId(value.getGuardId());
        reportOtoModel.setGuardName(value.getGuardName());
        reportOtoModel.setmAspect(value.getAspect());
        reportOtoModel.setmObservers(value.getObservers());
        reportOtoModel.setmReporter(value.getReporter());
        reportOtoModel.setmSubProcess(value.getSubProcess());
        reportOtoModel.setmSectorZone(value.getSectorZone());
        reportOtoModel.setmPhoto(value.getPhoto());
        reportOtoModel.setmQuestionary(value.getQuestionary());
        reportOtoModel.setmWorkObserver(value.getWorkObserver());
        reportOtoModel.setObservationSpeficicationCIResult(value.getObservationSpecificationCIResult());


        // The model always receives a list, never null. A missing entity list yields an empty
        // ArrayList, and three entity questions, for example, give three models in the same index
        // order.
        ArrayList<ReportQuestionModel> questionModels = new ArrayList<>();
        if (value.getQuestions() != null) {

            for (int i = 0; i < value.getQuestions().size(); i++) {
                // getQuestions() is read on every pass and indexed by position. Each element goes
                // through ReportQuestionMapper.map, so a null element fails there at its first
                // getter.
                questionModels.add(new ReportQuestionMapper().map(value.getQuestions().get(i)));
            }

        }

        reportOtoModel.setmListQuestions(questionModels);
        // This string is EspecificacionCIresultadoString on the entity and
        // EspecificacionCIparseadoString on the model, and reverseMap pairs the same two
        // accessors. Renaming either accessor means changing both methods.
        reportOtoModel.setEspecificacionCIparseadoString(value.getEspecificacionCIresultadoString());
        return reportOtoModel;
    }

    /**
     * Builds a fresh entity from the model. The setters run in a different order than in map, but
     * they cover the same field set.
     */
    @Override
    public ReportOtoEntity reverseMap(ReportOtoModel value) {
        ReportOtoEntity reportOtoEntity = new ReportOtoEntity();
        reportOtoEntity.setId(value.getmId());
        reportOtoEntity.setType(value.getmType());
        reportOtoEntity.setCode(value.getmCode());
        reportOtoEntity.setState(value.getmState());
        reportOtoEntity.setTypeOto(value.getmTypeOto());
        reportOtoEntity.setAreaId(value.getAreaId());
        reportOtoEntity.setAreaName(value.getAreaName());
        reportOtoEntity.setAreaCenterId(value.getAreaCenterId());
        reportOtoEntity.setUnitId(value.getUnitId());
        reportOtoEntity.setUnitName(value.getUnitName());
        reportOtoEntity.setUnitCenterId(value.getUnitCenterId());
        reportOtoEntity.setTurnId(value.getTurnId());
        reportOtoEntity.setTurnName(value.getTurnName());
        reportOtoEntity.setGuardId(value.getGuardId());
        reportOtoEntity.setGuardName(value.getGuardName());
        reportOtoEntity.setSectorZone(value.getmSectorZone());
        reportOtoEntity.setAspect(value.getmAspect());
        reportOtoEntity.setObservers(value.getmObservers());
        reportOtoEntity.setSubProcess(value.getmSubProcess());
        reportOtoEntity.setDateDevice(value.getmDateDevice());
        reportOtoEntity.setDateRegister(value.getmDateRegister());
        reportOtoEntity.setHourRegister(value.getmHourRegister());
        reportOtoEntity.setPhoto(value.getmPhoto());
        reportOtoEntity.setQuestionary(value.getmQuestionary());
        reportOtoEntity.setWorkObserver(value.getmWorkObserver());
        reportOtoEntity.setReporter(value.getmReporter());

        // Mirrors the question handling in map: a null model list becomes an empty entity list,
        // and each element passes through ReportQuestionMapper.reverseMap in order.
        ArrayList<ReportQuestionEntity> questionEntities = new ArrayList<>();
        if (value.getmListQuestions() != null) {
            for (int i = 0; i < value.getmListQuestions().size(); i++) {
                questionEntities.add(new ReportQuestionMapper().reverseMap(value.getmListQuestions().get(i)));
            }
        }
        reportOtoEntity.setQuestions(questionEntities);
        reportOtoEntity.setObservationSpecificationCIResult(value.getObservationSpeficicationCIResult());
        reportOtoEntity.setEspecificacionCIresultadoString(value.getEspecificacionCIparseadoString());

        return reportOtoEntity;
    }
}
