/*
 * Supplies the questionnaire through a GetQuestionaryCallback instead of returning it.
 */
package cylator.cp.pe.com.domain.repository;

import cylator.cp.pe.com.domain.callback.GetQuestionaryCallback;

public interface DataRepository {

    void getQuestionary(GetQuestionaryCallback callback);
}
