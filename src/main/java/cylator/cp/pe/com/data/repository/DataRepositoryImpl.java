package cylator.cp.pe.com.data.repository;

import android.content.Context;

import cylator.cp.pe.com.data.preferences.DataPreferences;
import cylator.cp.pe.com.domain.callback.GetQuestionaryCallback;
import cylator.cp.pe.com.domain.repository.DataRepository;

/**
 * DataRepositoryImpl handle a set of services to get and set data from resources.
 * */
public class DataRepositoryImpl implements DataRepository {

    //region Own Members
    private Context mContext;

    private DataPreferences dataPreferences;

    //endregion

    //region Constructor
    public DataRepositoryImpl(Context context) {
        mContext = context;
        // Each repository instance opens its own DataPreferences over the same package-named file,
        // so all instances share the stored questionary.
        dataPreferences = new DataPreferences(context);
    }
    //endregion

    @Override
    public void getQuestionary(GetQuestionaryCallback callback) {

    }
}
