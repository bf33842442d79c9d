/*
 * Converts a single report question between entity and model by copying seven fields by name in
 * each direction. ReportOtoMapper calls it once per list element when it converts a whole report.
 * Both methods copy the same fields, so a question keeps these fields through a round trip.
 */
package cylator.cp.pe.com.data.entity.mapper;

import cylator.cp.pe.com.data.entity.ReportQuestionEntity;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class ReportQuestionMapper extends Mapper<ReportQuestionEntity, ReportQuestionModel> {

    /**
     * A null value throws NullPointerException at getId; null field values go straight to the
     * setters.
     */
    @Override
    public ReportQuestionModel map(ReportQuestionEntity value) {

        ReportQuestionModel reportQuestionModel = new ReportQuestionModel();
        reportQuestionModel.setId(value.getId());
        reportQuestionModel.setAnswer(value.getAnswer());
        reportQuestionModel.setName(value.getName());
        reportQuestionModel.setObservation(value.getObservation());
        reportQuestionModel.setType(value.getType());
        reportQuestionModel.setTypeOto(value.getTypeOto());
        reportQuestionModel.setLetterOrder(value.getLetterOrder());
        return reportQuestionModel;
    }

    @Override
    public ReportQuestionEntity reverseMap(ReportQuestionModel value) {

        ReportQuestionEntity reportQuestionEntity = new ReportQuestionEntity();
        reportQuestionEntity.setId(value.getId());
        reportQuestionEntity.setName(value.getName());
        reportQuestionEntity.setAnswer(value.getAnswer());
        reportQuestionEntity.setType(value.getType());
        reportQuestionEntity.setTypeOto(value.getTypeOto());
        reportQuestionEntity.setObservation(value.getObservation());
        reportQuestionEntity.setLetterOrder(value.getLetterOrder());
        return reportQuestionEntity;
    }
}
