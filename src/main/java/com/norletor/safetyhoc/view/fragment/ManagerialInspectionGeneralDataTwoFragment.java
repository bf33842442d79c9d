/*
 * Shows the second general-data step of a managerial inspection: it displays the signed-in user as
 * inspection owner and collects the inspection objective. newInstance packs the user and the
 * inspection as serializable arguments, and onCreate unpacks them. initViewFragment then creates
 * the presenter, fills the form and disables the objective input for inspections whose state marks
 * them as saved or being sent. Save checks the objective and hands the inspection to
 * ManagerialInspectionGeneralDataPresenter, whose success callback closes the activity. Continue
 * checks the same field and replaces the container with the first fortress step, passing the same
 * user and inspection along.
 */
package com.norletor.safetyhoc.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.view.ManagerialInspectionGeneralDataTwoView;
import com.norletor.safetyhoc.view.presenter.ManagerialInspectionGeneralDataPresenter;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public class ManagerialInspectionGeneralDataTwoFragment extends BaseFragment implements ManagerialInspectionGeneralDataTwoView {

    @BindView(R.id.tvInspectionOwner)
    TextView tvInspectionOwner;

    @BindView(R.id.tilInspectionObjetive)
    TextInputLayout tilInspectionObjetive;

    /**
     * Set only when the host activity implements OnFragmentInteractionListener, and cleared again
     * in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    //Presenter
    private ManagerialInspectionGeneralDataPresenter presenter;

    //Logic
    private User currentUser;
    /**
     * Inspection being edited; every setter call in this fragment writes to it before it is saved
     * or passed to the next step.
     */
    private ManagerialInspectionModel currentManagerialInspection;

    //<editor-fold desc="Methods to Startup">

    public ManagerialInspectionGeneralDataTwoFragment() {
        // Required empty public constructor
    }

    /**
     * Both objects go into the arguments bundle so onCreate can read them back; onCreate also
     * accepts a missing inspection.
     */
    public static ManagerialInspectionGeneralDataTwoFragment newInstance(User currentUser, ManagerialInspectionModel currentManagerialInspection) {
        ManagerialInspectionGeneralDataTwoFragment fragment = new ManagerialInspectionGeneralDataTwoFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.KEY_USER_OBJECT, currentUser);
        args.putSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT, currentManagerialInspection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null; an absent inspection key leaves
        // currentManagerialInspection null.
        if (getArguments() != null) {
            currentUser = (User) getArguments().getSerializable(Constants.KEY_USER_OBJECT);
            if (getArguments().getSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT) != null) {
                currentManagerialInspection = (ManagerialInspectionModel) getArguments().getSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT);
            } else {
                currentManagerialInspection = null;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_managerial_inspection_general_data_two;
    }

    /**
     * Notifies the host only if onAttach found that it implements the listener; otherwise the call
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
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    //</editor-fold>

    @Override
    public void initViewFragment(Bundle savedInstanceState) {
        super.initViewFragment(savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("I. Datos Generales");

        // setView must come before initialize, because initialize reads the view's context to
        // build the interactor.
        presenter = new ManagerialInspectionGeneralDataPresenter();
        presenter.setView(this);
        presenter.initialize();

        // The owner text is the first name and last name joined by a single space, and the same
        // string is written into the inspection as its owner.
        tvInspectionOwner.setText(currentUser.getmName() + " " + currentUser.getmLastName());
        currentManagerialInspection.setInspectionOwner(currentUser.getmName() + " " + currentUser.getmLastName());

        // Fields are filled before they are disabled, so a locked inspection still shows its
        // stored objective.
        initFields(currentManagerialInspection);
        unableFieldsIfNeeded();
    }

    //<editor-fold desc="Methods to handle events">

    @OnClick(R.id.bSave)
    public void onTryToSave() {
        // Reset errors.
        tilInspectionObjetive.setError(null);
        // Store values at the time of the formSave attempt.
        String inspectionObjetive = tilInspectionObjetive.getEditText().getText().toString();
        // cancel and focusView record the failing field; only the objective is checked, so an
        // empty objective is the one case that blocks the save.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid description, if the user entered one.
        if (inspectionObjetive.isEmpty()) {
            tilInspectionObjetive.setError(getString(R.string.error_required_field));
            focusView = tilInspectionObjetive;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt formSave and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // The text was already copied into inspectionObjetive, so clearing the field does not
            // change the value that is saved.
            tilInspectionObjetive.getEditText().setText("");
            toSave(inspectionObjetive);
        }
    }

    /**
     * Unlike Save, an empty objective here shows a general alert instead of an inline field error,
     * and no field gets focus.
     */
    @OnClick(R.id.bContinue)
    public void onTryToContinue() {
        // Reset errors.
        tilInspectionObjetive.setError(null);

        // Store values at the time of the formSave attempt.
        String inspectionObjetive = tilInspectionObjetive.getEditText().getText().toString();
        boolean cancel = false;

        // Check for a valid description, if the user entered one.
        if (inspectionObjetive.isEmpty()) {
            cancel = true;
        }

        if (cancel) {
            showAlertMessage(getString(R.string.error_complete_form));
        } else {
            // Cleared only after the value was captured, as in onTryToSave.
            tilInspectionObjetive.getEditText().setText("");
            toContinue(inspectionObjetive);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Methods to launch">

    public void toContinue(String inspectionObjetive) {
        currentManagerialInspection.setInspectionObjetive(inspectionObjetive);
        // Here the owner becomes the user id, replacing the full name set in initViewFragment, and
        // the name goes to inspectionOwnerFullName instead.
        currentManagerialInspection.setInspectionOwner(currentUser.getmId());
        currentManagerialInspection.setInspectionOwnerFullName(currentUser.getmName() + " " + currentUser.getmLastName());
        // The transaction is added to the back stack, so Back returns to this form; the next step
        // receives the same user and inspection references.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, ManagerialInspectionFortressOneFragment.newInstance(currentUser, currentManagerialInspection)).addToBackStack(null).commit();
    }

    /**
     * Unlike toContinue, the owner is not reset here, so it keeps the full name written in
     * initViewFragment; the outcome arrives in saveManagerialInspectionToLocalSuccess or
     * saveManagerialInspectionToLocalError.
     */
    public void toSave(String inspectionObjetive) {
        currentManagerialInspection.setInspectionObjetive(inspectionObjetive);
        currentManagerialInspection.setInspectionOwnerFullName(currentUser.getmName() + " " + currentUser.getmLastName());
        presenter.saveManagerialInspectionToLocal(currentManagerialInspection);
    }

    /**
     * A null inspection leaves the objective field as the layout defines it.
     */
    private void initFields(ManagerialInspectionModel currentManagerialInspection) {
        if (currentManagerialInspection != null) {
            tilInspectionObjetive.getEditText().setText(currentManagerialInspection.getInspectionObjetive());
        }
    }

    /**
     * Locks the objective input when the state equals any of the four saved or sending states; a
     * null inspection or null state leaves it editable.
     */
    private void unableFieldsIfNeeded() {
        try {
            if (currentManagerialInspection != null && currentManagerialInspection.getState() != null) {
                if (currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SAVED)
                        || currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION)
                        || currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES)
                        || currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SENT)) {
                    tilInspectionObjetive.setEnabled(false);
                }
            }
        } catch (Exception e) {
            // Any exception while reading the state is only printed, so the screen still opens.
            e.printStackTrace();
        }
    }

    //</editor-fold>

    @Override
    public void saveManagerialInspectionToLocalSuccess() {
        // A successful local save ends the whole activity, not just this step.
        showToastLongMessage("Inspección Gerencial guardada exitosamente.");
        getActivity().finish();
    }

    @Override
    public void saveManagerialInspectionToLocalError(String errorMessage) {
        // The user stays on the form, whose objective field was already cleared before the save
        // was requested.
        showAlertMessage(errorMessage);
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }

    //<editor-fold desc="Implemented interface">

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    //</editor-fold>
}
