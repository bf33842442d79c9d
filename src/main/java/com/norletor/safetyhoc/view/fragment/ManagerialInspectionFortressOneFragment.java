/*
 * Fortress step of a managerial inspection. It fills the single fortress field from the inspection
 * model, then on Continue checks that the text is not empty. It stores the text on the model and
 * replaces the container fragment with ManagerialInspectionFortressTwoFragment, passing the same
 * user and model. The field is disabled when the model is already saved, ready to send or sent.
 */
package com.norletor.safetyhoc.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.User;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Fragment where the fortresses identified during a managerial inspection are entered.
 */
public class ManagerialInspectionFortressOneFragment extends BaseFragment {

    private OnFragmentInteractionListener mListener;

    /**
     * Bound in onCreateView and used by both initFields and onClickToContinue.
     */
    @BindView(R.id.tilInspectionIdentifiedFortress)
    TextInputLayout tilInspectionIndentifiedFortress;

    private User currentUser;
    private ManagerialInspectionModel currentManagerialInspection;

    public ManagerialInspectionFortressOneFragment() {
        // Required empty public constructor
    }

    @OnClick(R.id.bContinue)
    public void onClickToContinue(){
        // Reads the text through the layout's inner EditText.
        String inspectionIdentifiedFortress = tilInspectionIndentifiedFortress.getEditText().getText().toString();
        boolean cancel = false;
        View focusView = null;

        // Only emptiness is checked. "" moves focus back to the field with no error text, while "
        // " (a single space) passes and is stored.
        if (inspectionIdentifiedFortress.isEmpty() ) {
            focusView = tilInspectionIndentifiedFortress;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        }else {
            toContinue(inspectionIdentifiedFortress);
        }
    }

    /**
     * Writes the text into the shared model before passing that model to the next step.
     * addToBackStack(null) lets Back return to this step. The host needs a view with id container.
     */
    private void toContinue(String inspectionIdentifiedFortress) {
        currentManagerialInspection.setInspectionFortressIdentified(inspectionIdentifiedFortress);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ManagerialInspectionFortressTwoFragment.newInstance(currentUser, currentManagerialInspection))
                .addToBackStack(null)
                .commit();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ManagerialInspectionFortressOneFragment.
     */
    public static ManagerialInspectionFortressOneFragment newInstance(User currentUser, ManagerialInspectionModel currentManagerialInspection) {
        ManagerialInspectionFortressOneFragment fragment = new ManagerialInspectionFortressOneFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.KEY_USER_OBJECT, currentUser);
        args.putSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT, currentManagerialInspection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null.
        if (getArguments() != null) {
            currentUser = (User) getArguments().getSerializable(Constants.KEY_USER_OBJECT);
            if (getArguments().getSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT) != null) {
                currentManagerialInspection = (ManagerialInspectionModel) getArguments().getSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT);
            } else currentManagerialInspection = null;
        }
    }

    @Override
    public void initViewFragment(Bundle savedInstanceState) {
        super.initViewFragment(savedInstanceState);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("II. Fortalezas");
        // Fields are filled before they are disabled, so a locked inspection still shows its
        // stored text.
        initFields(currentManagerialInspection);
        unableFieldsIfNeeded();
    }

    /**
     * A null model or null state leaves the field editable. For example, the SAVED state set by
     * the findings step's save makes the field read-only when the inspection is reopened. Only the
     * field is disabled: Continue still runs and stores the shown text.
     */
    private void unableFieldsIfNeeded() {
        if (currentManagerialInspection != null && currentManagerialInspection.getState() != null) {
            if (currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SAVED) ||
                    currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION) ||
                    currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES) ||
                    currentManagerialInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SENT)) {
                tilInspectionIndentifiedFortress.setEnabled(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_managerial_inspection_fortress_one;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    private void initFields(ManagerialInspectionModel currentManagerialInspection) {
        // With no model, the field stays empty.
        if (currentManagerialInspection != null) {
            tilInspectionIndentifiedFortress.getEditText().setText(currentManagerialInspection.getInspectionFortressIdentified());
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

    /**
     * Left empty: this step uses no presenter.
     */
    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }

    /**
     * Optional callback for the hosting activity; it is used only if the
     * activity implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
