/*
 * Converts an action plan between its domain model and its entity in both directions, copying each
 * scalar field by the same name. The nested photo is handed to a new FileMapper.
 */
package cylator.cp.pe.com.data.entity.mapper;

import cylator.cp.pe.com.data.entity.ActionPlanEntity;
import cylator.cp.pe.com.data.entity.FileEntity;
import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.FileModel;

public class ActionPlanMapper extends Mapper<ActionPlanModel, ActionPlanEntity> {

    /**
     * Model to entity. The order of the setter calls has no effect, since each field is
     * independent.
     */
    @Override
    public ActionPlanEntity map(ActionPlanModel value) {
        ActionPlanEntity actionPlanEntity = new ActionPlanEntity();
        actionPlanEntity.setLocalId(value.getLocalId());
        actionPlanEntity.setInspectionId(value.getInspectionId());
        actionPlanEntity.setProblem(value.getProblem());
        actionPlanEntity.setCauseId(value.getCauseId());
        actionPlanEntity.setWhat(value.getWhat());
        actionPlanEntity.setWho(value.getWho());
        actionPlanEntity.setRiskId(value.getRiskId());
        actionPlanEntity.setWhen(value.getWhen());
        actionPlanEntity.setWhere(value.getWhere());
        actionPlanEntity.setWhoFullname(value.getWhoFullname());

        // A null photo is skipped, so the entity's photo keeps its default value. This avoids
        // passing null to FileMapper, which reads fields from its argument.
        if (value.getPhoto() != null) {
            FileEntity fileEntity = new FileMapper().map(value.getPhoto());
            actionPlanEntity.setPhoto(fileEntity);
        }

        return actionPlanEntity;
    }

    /**
     * Entity to model. It copies the same ten fields as map, listed in a different order.
     */
    @Override
    public ActionPlanModel reverseMap(ActionPlanEntity value) {
        ActionPlanModel actionPlanModel = new ActionPlanModel();
        actionPlanModel.setLocalId(value.getLocalId());
        actionPlanModel.setInspectionId(value.getInspectionId());
        actionPlanModel.setProblem(value.getProblem());
        actionPlanModel.setWhere(value.getWhere());
        actionPlanModel.setWho(value.getWho());
        actionPlanModel.setWhat(value.getWhat());
        actionPlanModel.setWhen(value.getWhen());
        actionPlanModel.setCauseId(value.getCauseId());
        actionPlanModel.setRiskId(value.getRiskId());
        actionPlanModel.setWhoFullname(value.getWhoFullname());

        // Same null guard as in map, in the reverse direction.
        if (value.getPhoto() != null) {
            FileModel fileModel = new FileMapper().reverseMap(value.getPhoto());
            actionPlanModel.setPhoto(fileModel);
        }
        return actionPlanModel;
    }
}
