/*
 * Converts a managerial inspection between its domain model and its entity. It copies the scalar
 * fields one by one and rebuilds the two nested lists: action plans go through ActionPlanMapper
 * and photos go through FileMapper. A null nested list is left unset on the result, while an empty
 * list becomes an empty list. So null and empty stay distinct after mapping in either direction.
 * map and reverseMap mirror each other field for field, except the owner field, whose name differs
 * on each side.
 */
package cylator.cp.pe.com.data.entity.mapper;

import java.util.ArrayList;

import cylator.cp.pe.com.data.entity.ActionPlanEntity;
import cylator.cp.pe.com.data.entity.FileEntity;
import cylator.cp.pe.com.data.entity.ManagerialInspectionEntity;
import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.FileModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public class ManagerialInspectionMapper extends Mapper<ManagerialInspectionModel, ManagerialInspectionEntity> {
    @Override
    public ManagerialInspectionEntity map(ManagerialInspectionModel value) {

        // Only fields set below are carried over; any other field on the entity keeps its default.
        ManagerialInspectionEntity managerialInspectionEntity = new ManagerialInspectionEntity();

        managerialInspectionEntity.setLocalId(value.getLocalId());
        managerialInspectionEntity.setUnitCode(value.getUnitCode());
        managerialInspectionEntity.setInspectionOwnerFullName(value.getInspectionOwnerFullName());
        managerialInspectionEntity.setInspectionAboutId(value.getInspectionAboutId());
        managerialInspectionEntity.setInspectionHour(value.getInspectionHour());
        managerialInspectionEntity.setInspectionAreaId(value.getInspectionAreaId());
        // The owner value is read through getInspectionOwner on the model but stored as the owner
        // code on the entity. reverseMap does the opposite.
        managerialInspectionEntity.setInspectionOwnerCode(value.getInspectionOwner());
        managerialInspectionEntity.setInspectionSection(value.getInspectionSection());
        managerialInspectionEntity.setInspectionDate(value.getInspectionDate());
        managerialInspectionEntity.setInspectionObjetive(value.getInspectionObjetive());
        managerialInspectionEntity.setInspectionFortressIdentified(value.getInspectionFortressIdentified());
        managerialInspectionEntity.setState(value.getState());
        managerialInspectionEntity.setInspectionAboutOther(value.getInspectionAboutOther());

        ArrayList<ActionPlanEntity> actionPlanEntityArrayList;
        ArrayList<ActionPlanModel> actionPlanModels;
        // A null list is skipped, so setActionPlans is not called. For example, null stays null,
        // while a list of 2 plans becomes a list of 2 entities in the same order.
        if (value.getActionPlans() != null) {
            actionPlanModels = new ArrayList<>();
            // Copies the references into a new ArrayList before iterating, so the loop indexes a
            // list built here rather than the collection the getter returned.
            actionPlanModels.addAll(value.getActionPlans());
            actionPlanEntityArrayList = new ArrayList<>();
            for (int i = 0; i < actionPlanModels.size(); i++) {
                // A new ActionPlanMapper is created for each element. Each plan's own photo is
                // mapped inside ActionPlanMapper.
                ActionPlanEntity actionPlanEntity = new ActionPlanMapper().map(actionPlanModels.get(i));
                actionPlanEntityArrayList.add(actionPlanEntity);
            }
            managerialInspectionEntity.setActionPlans(actionPlanEntityArrayList);
        }

        ArrayList<FileModel> photosModelList;
        ArrayList<FileEntity> photosEntityList;
        // Photos follow the same rule: null is skipped, and an empty list gives an empty entity
        // list.
        if (value.getPhotos() != null) {
            photosModelList = new ArrayList<>();
            photosModelList.addAll(value.getPhotos());
            photosEntityList = new ArrayList<>();
            for (int i = 0; i < photosModelList.size(); i++) {
                FileEntity fileEntity = new FileMapper().map(photosModelList.get(i));
                photosEntityList.add(fileEntity);
            }
            managerialInspectionEntity.setPhotos(photosEntityList);
        }

        return managerialInspectionEntity;
    }

    /**
     * Entity to model. Its steps mirror map, including the null checks on both nested lists.
     */
    @Override
    public ManagerialInspectionModel reverseMap(ManagerialInspectionEntity value) {
        ManagerialInspectionModel managerialInspectionModel = new ManagerialInspectionModel();

        managerialInspectionModel.setLocalId(value.getLocalId());
        managerialInspectionModel.setUnitCode(value.getUnitCode());
        managerialInspectionModel.setInspectionOwnerFullName(value.getInspectionOwnerFullName());
        managerialInspectionModel.setInspectionAboutId(value.getInspectionAboutId());
        managerialInspectionModel.setInspectionHour(value.getInspectionHour());
        managerialInspectionModel.setInspectionAreaId(value.getInspectionAreaId());
        // The owner code on the entity goes back into the model's owner field, reversing the
        // rename in map.
        managerialInspectionModel.setInspectionOwner(value.getInspectionOwnerCode());
        managerialInspectionModel.setInspectionSection(value.getInspectionSection());
        managerialInspectionModel.setInspectionDate(value.getInspectionDate());
        managerialInspectionModel.setInspectionObjetive(value.getInspectionObjetive());
        managerialInspectionModel.setInspectionFortressIdentified(value.getInspectionFortressIdentified());
        managerialInspectionModel.setState(value.getState());
        managerialInspectionModel.setInspectionAboutOther(value.getInspectionAboutOther());

        ArrayList<ActionPlanModel> actionPlanModelArrayList;
        ArrayList<ActionPlanEntity> actionPlanEntities;
        // An empty list of entities gives an empty list of models, while null is left unset.
        if (value.getActionPlans() != null) {
            actionPlanEntities = new ArrayList<>();
            actionPlanEntities.addAll(value.getActionPlans());
            actionPlanModelArrayList = new ArrayList<>();
            for (int i = 0; i < actionPlanEntities.size(); i++) {
                ActionPlanModel actionPlanModel = new ActionPlanMapper().reverseMap(actionPlanEntities.get(i));
                actionPlanModelArrayList.add(actionPlanModel);
            }
            managerialInspectionModel.setActionPlans(actionPlanModelArrayList);
        }

        ArrayList<FileModel> photosModelList;
        ArrayList<FileEntity> photosEntityList;
        // Each photo entity is turned back into a FileModel in the same order.
        if (value.getPhotos() != null) {
            photosEntityList = new ArrayList<>();
            photosEntityList.addAll(value.getPhotos());
            photosModelList = new ArrayList<>();
            for (int i = 0; i < photosEntityList.size(); i++) {
                FileModel fileModel = new FileMapper().reverseMap(photosEntityList.get(i));
                photosModelList.add(fileModel);
            }
            managerialInspectionModel.setPhotos(photosModelList);
        }
        return managerialInspectionModel;
    }
}
