/*
 * Binds Mapper with QuestionEntity as T1 and QuestionV2 as T2, so map goes from entity to
 * QuestionV2.
 */
package cylator.cp.pe.com.data.entity.mapper;

import cylator.cp.pe.com.data.entity.QuestionEntity;
import cylator.cp.pe.com.domain.model.QuestionV2;

public class QuestionMapper extends Mapper<QuestionEntity, QuestionV2> {
    @Override
    public QuestionV2 map(QuestionEntity value) {
        return null;
    }

    @Override
    public QuestionEntity reverseMap(QuestionV2 value) {
        return null;
    }
}
