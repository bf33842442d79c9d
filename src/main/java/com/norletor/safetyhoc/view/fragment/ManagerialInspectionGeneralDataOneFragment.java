/*
 * Drives the first step of a managerial inspection form. It fills a unit spinner from the user's
 * units. It rebuilds the area spinner with only those areas whose center matches the chosen unit.
 * It offers an "about" spinner whose header entry carries an invalid id. initViewFragment attaches
 * the adapters before initFields restores saved values, then disables every input once the
 * inspection is saved, ready to send or sent. On continue, the inputs are checked and copied into
 * the inspection model, which is created if absent. The model then goes to the second-step
 * fragment, which is pushed on the back stack.
 */
package com.norletor.safetyhoc.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.transitionseverywhere.TransitionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import cylator.cp.pe.com.domain.model.InspectionAboutModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public class ManagerialInspectionGeneralDataOneFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Backing list of the area spinner. It starts with a header entry whose id is
     * Constants.INVALID_OBJECT_ID_STRING, and it is cleared and refilled on every unit selection.
     */
    ArrayList<Area> areas;
    /**
     * Backing list of the about spinner: a header entry with Constants.INVALID_OBJECT_ID, followed
     * by the user's inspection abouts.
     */
    ArrayList<InspectionAboutModel> inspectionAbouts;
    User currentUser;
    /**
     * Inspection being edited. Null means a new inspection: initFields treats it as such, and
     * toContinue creates the model on the first continue.
     */
    ManagerialInspectionModel currentManagerialInspection;

    /**
     * Moment the form was initialized. toContinue formats it as HH:mm for the inspection hour when
     * the model has no hour yet.
     */
    Date inspectionInitialDate;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.tilSection)
    TextInputLayout tilSection;
    @BindView(R.id.etInspectionDate)
    TextView etInspectionDate;
    @BindView(R.id.sInspectionArea)
    Spinner sInspectionArea;
    @BindView(R.id.tilInspectionOther)
    TextInputLayout tilInspectionOther;
    @BindView(R.id.tvUnit)
    Spinner tvUnit;
    @BindView(R.id.sInspectionsAbout)
    Spinner sInspectionAbout;
    @BindView(R.id.tvSystemDate)
    TextView tvSystemDate;

    int selectedInspectionAreaId = -1;
    int selectedInspectionAboutId = -1;
    /**
     * Set by the about spinner's listener. While it is true, continue also requires the "other"
     * text to be non-empty.
     */
    boolean inspectionAboutOtherSelected = false;
    boolean fieldsInitialized = false;
    boolean viewsInitialized = false;


    private OnFragmentInteractionListener mListener;

    public ManagerialInspectionGeneralDataOneFragment() {
        // Required empty public constructor
    }

    /**
     * Clears earlier errors and reads every input. It cancels with a single alert when the date is
     * empty or not exactly dd/MM/yyyy, the section is empty, the "other" text is empty while that
     * entry is chosen, or either the about or area spinner still shows its header. The unit
     * spinner has no header entry, so it is not checked.
     */
    @OnClick(R.id.bContinue)
    public void onClickTryToContinue(){
        etInspectionDate.setError(null);
        tilSection.setError(null);
        tilInspectionOther.setError(null);

        String inspectionDate = etInspectionDate.getText().toString();
        String inspectionSectionOrZone = tilSection.getEditText().getText().toString();
        Area selectedInspectionArea = (Area) sInspectionArea.getSelectedItem();
        InspectionAboutModel selectedInspectionAbout = (InspectionAboutModel) sInspectionAbout.getSelectedItem();
        String inspectionAboutOTher = tilInspectionOther.getEditText().getText().toString();
        Unit selectedUnit = (Unit) tvUnit.getSelectedItem();

        boolean cancel = false;

        // isValidFormat rejects text that does not format back identically, so a day or month
        // typed without its leading zero fails here.
        if(inspectionDate.isEmpty() || !isValidFormat("dd/MM/yyyy", inspectionDate)){
            cancel = true;
        }

        if(inspectionSectionOrZone.isEmpty()){
            cancel = true;
        }

        if(inspectionAboutOtherSelected && inspectionAboutOTher.isEmpty()) {
            cancel = true;
        }

        // Header entries carry these invalid ids, so these two checks catch a spinner left on its
        // prompt.
        if(selectedInspectionAbout.getId() == Constants.INVALID_OBJECT_ID){
            cancel = true;
        }

        if(selectedInspectionArea.getId().contentEquals(Constants.INVALID_OBJECT_ID_STRING)){
            cancel = true;
        }

        if(cancel){
            showAlertMessage(getString(R.string.error_complete_form));
        }else {
            toContinue(selectedUnit.getId(), selectedInspectionArea.getId(), selectedInspectionAbout.getId(),
                    inspectionSectionOrZone, inspectionAboutOTher, inspectionDate);
        }
    }

    /**
     * Writes this step's values into the model. An inspection hour that is already set is kept, so
     * coming back to this step does not replace the first recorded time. It then swaps the
     * container to step two and adds the transaction to the back stack, so Back returns to this
     * form.
     */
    public void toContinue(String unitId, String inspectionAreaId, int inspectionAboutId, String inspectionSection,
                           String inspectionAboutOther, String inspectionDate) {

        if (currentManagerialInspection == null) {
            currentManagerialInspection = new ManagerialInspectionModel();
        }

        currentManagerialInspection.setUnitCode(unitId);
        // inspectionInitialDate is assigned in both branches of initFields, which runs during
        // initViewFragment, so it is set by the time the continue button can be used.
        SimpleDateFormat formatInspectHour = new SimpleDateFormat("HH:mm");
        String inspectHourString = formatInspectHour.format(inspectionInitialDate);
        if (currentManagerialInspection.getInspectionHour() == null) {
            currentManagerialInspection.setInspectionHour(inspectHourString);
        }
        currentManagerialInspection.setInspectionAreaId(inspectionAreaId);
        currentManagerialInspection.setInspectionAboutId(inspectionAboutId);
        currentManagerialInspection.setInspectionSection(inspectionSection);
        currentManagerialInspection.setInspectionDate(inspectionDate);
        currentManagerialInspection.setInspectionAboutOther(inspectionAboutOther);

        // Step two receives the user read from the activity's intent, not the one taken from this
        // fragment's arguments.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ManagerialInspectionGeneralDataTwoFragment.newInstance(getUser(), currentManagerialInspection))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Packs both objects as Serializable arguments. Passing a null currentInspection starts a new
     * inspection.
     */
    public static ManagerialInspectionGeneralDataOneFragment newInstance(User user, ManagerialInspectionModel currentInspection) {
        ManagerialInspectionGeneralDataOneFragment fragment = new ManagerialInspectionGeneralDataOneFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.KEY_USER_OBJECT, user);
        args.putSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT, currentInspection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields keep their defaults. A missing inspection object leaves
        // currentManagerialInspection null.
        if (getArguments() != null) {
            currentUser = (User) getArguments().getSerializable(Constants.KEY_USER_OBJECT);
            if(getArguments().getSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT) == null) {
                currentManagerialInspection = null;
            }else {
                currentManagerialInspection = (ManagerialInspectionModel) getArguments().getSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_managerial_inspection_general_data_one;
    }

    @Override
    public void initViewFragment(Bundle bundle) {
        super.initViewFragment(bundle);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("I. Datos Generales");

        areas = new ArrayList<>();
        inspectionAbouts = new ArrayList<>();

        // Replaces the user taken from the arguments with the one in the activity's intent. The
        // adapters below read units, areas and abouts from this object.
        currentUser = getUser();

        // Adapters must exist before initFields runs, because it finds saved ids by walking
        // adapter positions.
        initViews();

        initFields(currentManagerialInspection);

        unableFieldsIfNeeded();
    }

    /**
     * Locks every input when the state is saved, ready to send the inspection, ready to send
     * images, or sent. A null state or any other state leaves the inputs editable.
     */
    private void unableFieldsIfNeeded(){
        if (currentManagerialInspection != null && currentManagerialInspection.getState() != null &&
                (currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SAVED) ||
                        currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION) ||
                        currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES) ||
                        currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SENT))) {
            tilSection.setEnabled(false);
            tvUnit.setEnabled(false);
            tvSystemDate.setEnabled(false);
            etInspectionDate.setEnabled(false);
            sInspectionArea.setEnabled(false);
            sInspectionAbout.setEnabled(false);
            tilInspectionOther.setEnabled(false);
        }
    }

    private void initViews() {
        initAdapters();
    }

    /**
     * For an existing inspection, restores unit, area, about, section, date, "other" text and
     * hour. For a new one, stamps the current date and time and preselects the unit whose id
     * equals the user's center code.
     */
    private void initFields(ManagerialInspectionModel currentManagerialInspection) {
        if (currentManagerialInspection != null) {

            ArrayList<Unit> units = new ArrayList<>();
            units.addAll(currentUser.getmUnits());

            // Spinner selection callbacks run later, during layout. The unit listener's area
            // rebuild therefore happens after this method returns, and it replaces the area
            // adapter.
            for (int unitIndex = 0 ; unitIndex < units.size(); unitIndex++){
                if(units.get(unitIndex).getId() != null && units.get(unitIndex).getId().contentEquals(currentManagerialInspection.getUnitCode())){
                    TransitionManager.beginDelayedTransition(rootView);
                    tvUnit.setSelection(unitIndex);
                }
            }

            // The delayed runnable reselects the saved area after 500 ms, by which point the
            // unit-driven rebuild has normally filled the area list.
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    String inspectionAreaId = currentManagerialInspection.getInspectionAreaId();
                    SpinnerAdapter inspectionAreaAdapter = sInspectionArea.getAdapter();
                    for(int i = 0 ; i < inspectionAreaAdapter.getCount() ; i++){
                        Area area  = (Area) inspectionAreaAdapter.getItem(i);
                        if(area.getId().contentEquals(inspectionAreaId)){
                            sInspectionArea.setSelection(i);
                        }
                    }
                }
            };
            handler.postDelayed(r, 500);

            TransitionManager.beginDelayedTransition(rootView);
            // At this point areas holds only what initAdapters left, the header, because the unit
            // listener has not fired yet.
            ArrayAdapter areasAdapter = new ArrayAdapter(getActivity(), R.layout.item_spinner_front, areas);
            areasAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
            sInspectionArea.setAdapter(areasAdapter);
            tilSection.getEditText().setText(currentManagerialInspection.getInspectionSection());
            etInspectionDate.setText(currentManagerialInspection.getInspectionDate());
            tilInspectionOther.getEditText().setText(currentManagerialInspection.getInspectionAboutOther());

            // Selects the position whose id equals the saved id. The about listener then shows or
            // hides the "other" field to match.
            int aboutId = currentManagerialInspection.getInspectionAboutId();
            for(int aboutIndex = 0 ; aboutIndex < sInspectionAbout.getAdapter().getCount() ; aboutIndex ++){
                if( ((InspectionAboutModel) sInspectionAbout.getAdapter().getItem(aboutIndex)).getId() == aboutId ){
                    sInspectionAbout.setSelection(aboutIndex);
                }
            }

            // This immediate pass only searches the entries present now. The delayed runnable
            // repeats the search after the rebuild.
            String areaId = currentManagerialInspection.getInspectionAreaId();
            for( int i = 0 ; i < sInspectionArea.getAdapter().getCount() ; i ++){
                if( ((Area) sInspectionArea.getAdapter().getItem(i)).getId().contentEquals(areaId)){
                    sInspectionArea.setSelection(i);
                }
            }

            // initSystemDate overwrites the date and hour fields with the current time, so the
            // saved date and hour are written back right after it.
            inspectionInitialDate = new Date();
            initSystemDate();
            etInspectionDate.setText(currentManagerialInspection.getInspectionDate());
            tvSystemDate.setText(currentManagerialInspection.getInspectionHour());



            fieldsInitialized = true;

        }else{


            // New inspection: the date and hour fields start at the current time.
            inspectionInitialDate = new Date();
            initSystemDate();

            ArrayList<Unit> units = new ArrayList<>();
            units.addAll(currentUser.getmUnits());
            for (int i = 0; i < units.size(); i++) {
                // Units with a null id are skipped. If none matches the center code, the spinner
                // stays on its first unit.
                if(units.get(i).getId() != null && units.get(i).getId().contentEquals(currentUser.getmCodeCenter())){
                    TransitionManager.beginDelayedTransition(rootView);
                    tvUnit.setSelection(i);
                }
            }

            fieldsInitialized = true;
        }
    }

    /**
     * Parses value with the pattern and accepts it only if formatting the parsed date gives back
     * exactly the same text. Because the default parser is lenient, a month of 13 rolls into the
     * next year, formats differently, and is rejected. A parse failure is caught and reported as
     * false.
     */
    public static boolean isValidFormat(String format, String value) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            date = sdf.parse(value);
            if (!value.equals(sdf.format(date))) {
                date = null;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return date != null;
    }

    /**
     * Builds the area spinner with only its header, and the about spinner with its header plus the
     * user's abouts. The unit spinner gets the user's units with no header. Real areas appear only
     * when the unit listener fires.
     */
    private void initAdapters() {
        areas.clear();

        Area headerAreaSpinner = new Area();
        headerAreaSpinner.setName("Seleccione área de inspección");
        headerAreaSpinner.setId(Constants.INVALID_OBJECT_ID_STRING);
        areas.add(headerAreaSpinner);

        ArrayAdapter areasAdapter = new ArrayAdapter(getActivity(),R.layout.item_spinner_front, areas);
        areasAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        TransitionManager.beginDelayedTransition(rootView);
        sInspectionArea.setAdapter(areasAdapter);

        inspectionAbouts.clear();

        InspectionAboutModel headerInspectionAboutSpinner = new InspectionAboutModel();
        headerInspectionAboutSpinner.setNombre("Seleccione la inspección sobre");
        headerInspectionAboutSpinner.setId(Constants.INVALID_OBJECT_ID);
        inspectionAbouts.add(headerInspectionAboutSpinner);
        inspectionAbouts.addAll(currentUser.getInspectionAbouts());
        ArrayAdapter inspectionsAdapter = new ArrayAdapter(getActivity(), R.layout.item_spinner_front, inspectionAbouts);
        inspectionsAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        TransitionManager.beginDelayedTransition(rootView);
        sInspectionAbout.setAdapter(inspectionsAdapter);
        sInspectionAbout.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                InspectionAboutModel inspectionAboutModel = (InspectionAboutModel) parent.getSelectedItem();

                // Only the entry with id 13 reveals the free-text "other" field. Any other
                // selection hides it and clears the flag that continue checks.
                if(inspectionAboutModel.getId() == 13) {
                    inspectionAboutOtherSelected = true;
                    TransitionManager.beginDelayedTransition(rootView);
                    tilInspectionOther.setVisibility(View.VISIBLE);
                }
                else {
                    inspectionAboutOtherSelected = false;
                    TransitionManager.beginDelayedTransition(rootView);
                    tilInspectionOther.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ArrayList<Unit> units = new ArrayList<>();
        units.addAll(currentUser.getmUnits());
        ArrayAdapter unitsAdapter = new ArrayAdapter(getActivity(), R.layout.item_spinner_front, units);
        unitsAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        tvUnit.setAdapter(unitsAdapter);
        tvUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Unit unitSelected = (Unit) parent.getSelectedItem();
                // Every unit selection, including the one initFields makes in code, rebuilds the
                // area list and drops any area chosen before.
                initAreaSpinnerWithId(unitSelected.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds areas as the header plus the user's areas whose center id equals idCenter, in the
     * user's order. Setting a fresh adapter moves the area selection back to the header.
     */
    private void initAreaSpinnerWithId(String idCenter) {
        areas.clear();

        ArrayList<Area> areasTemporal = currentUser.getmAreas();

        Area headerAreaSpinner = new Area();
        headerAreaSpinner.setName("Seleccione área de inspección");
        headerAreaSpinner.setId(Constants.INVALID_OBJECT_ID_STRING);
        areas.add(headerAreaSpinner);

        for (int i = 0 ; i < areasTemporal.size() ; i ++) {

            if (areasTemporal.get(i).getmIdCenter().contentEquals(idCenter)) {
                areas.add(areasTemporal.get(i));
            }
        }

        TransitionManager.beginDelayedTransition(rootView);
        ArrayAdapter areasAdapter = new ArrayAdapter(getActivity(), R.layout.item_spinner_front ,areas);
        areasAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        sInspectionArea.setAdapter(areasAdapter);
    }

    /**
     * Reads the clock once, so the HH:mm hour and the dd/MM/yyyy date come from the same instant.
     * The date uses the same pattern that continue validates.
     */
    private void initSystemDate(){
        DateFormat df;
        Date today;
        String reportDateHour;
        df = new SimpleDateFormat("HH:mm");
        today = Calendar.getInstance().getTime();
        reportDateHour = df.format(today);

        DateFormat dateFormatDate = new SimpleDateFormat("dd/MM/yyyy");
        String reportDate = dateFormatDate.format(today);

        tvSystemDate.setText(reportDateHour);
        etInspectionDate.setText(reportDate);
    }

    /**
     * Forwards the call only when the host activity implements the listener; otherwise the call
     * does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface are accepted and leave mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops referencing the activity.
        mListener = null;
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }

    /**
     * Reads the user from the host activity's intent under the same key that the arguments use. It
     * needs an attached activity.
     */
    public User getUser() {
        return (User) getActivity().getIntent().getSerializableExtra(Constants.KEY_USER_OBJECT);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
