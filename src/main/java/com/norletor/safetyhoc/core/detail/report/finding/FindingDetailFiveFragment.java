/*
 * Final step of the finding flow: the user attaches photos of the corrective measure by camera or
 * gallery, then either saves the report locally or sends it. Photo paths live in the static
 * mPathPhotos list, which is read from the host activity's shared report on setup or restore and
 * written back into it on save or send. Adding a photo goes through a permission check, a capture
 * or pick intent, onActivityResult and an ImageProcessAsyncTask, and ends in SuccessUpload, which
 * appends the path and rebuilds the gallery. Both the save and the send callbacks end the activity
 * with RESULT_OK and a message.
 */
package com.norletor.safetyhoc.core.detail.report.finding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.util.FileUtil;
import com.norletor.safetyhoc.util.ImageProcessAsyncTask;
import com.norletor.safetyhoc.view.adapter.ImageGalleryAdapter;
import com.norletor.safetyhoc.view.dialog.IDialogCameraView;

import java.util.ArrayList;
import java.util.List;

import cylator.cp.pe.com.domain.callback.SaveFindingReportCallback;
import cylator.cp.pe.com.domain.callback.SendFindingReportCallback;
import cylator.cp.pe.com.domain.model.ReportFindingModel;

/**
 * Paso 5 del Flujo de Hallazgo: fotos de la medida correctiva, guardar o enviar
 */
public class FindingDetailFiveFragment extends BaseFragment<FindingDetailContract.Presenter> implements
        FindingDetailContract.UltimateBaseView, IDialogCameraView, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.finding_press_here_photo)
    LinearLayout mBigImageLayout;

    @BindView(R.id.gallery_list)
    RecyclerView mListPhotos;

    @BindView(R.id.mBtnRegisterSave)
    Button mBtnRegisterSave;

    /* VARIABLES */
    public static ArrayList<String> mPathPhotos;
    public static List<String> mUrlPhotos;
    /**
     * Name of the image being captured or picked; it links the camera output file to the
     * processing task. It is saved with the instance state because the fragment can be recreated
     * while the camera app is in front.
     */
    private String tempName = "";
    /**
     * Combined with the current millis, each capture gets its own file name: this prefix followed
     * by the timestamp.
     */
    private final static String prefixFileName = "report-image-";

    public static FindingDetailFiveFragment newInstance(User user, String setupView) {
        Bundle arg = new Bundle();
        arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
        arg.putString(Constants.BUNDLE_ARG_SETUP_VIEW, setupView);
        FindingDetailFiveFragment fragment = new FindingDetailFiveFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void setPresenter(@NonNull FindingDetailContract.Presenter presenter) {

    }

    @Override
    protected int getLayout() {
        return R.layout.report_finding_step_five_fragment;
    }

    @Override
    protected void setupView(Bundle arguments) {
        // Both setup paths reload the list from the shared report, so the gallery matches what is
        // already stored there.
        mPathPhotos = ((FindingDetailActivity) CONTEXT).getReportFinding().getListPhotosCorrect();
        setupRecycler();
        // A finished report can still be sent but not saved as a draft, so the save button is
        // disabled and dimmed to half opacity.
        if (((FindingDetailActivity) CONTEXT).getReportFinding().getState().equalsIgnoreCase(Constants.REPORT_STATE_FINALLY)) {
            mBtnRegisterSave.setEnabled(false);
            mBtnRegisterSave.setAlpha(0.5f);
        }
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // Restoring the pending name lets a camera result that arrives after recreation still find
        // its file.
        tempName = savedInstanceState.getString("bundle_temp_name", "");
        mPathPhotos = ((FindingDetailActivity) CONTEXT).getReportFinding().getListPhotosCorrect();
        setupRecycler();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("bundle_temp_name", tempName);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.finding_press_here_photo)
    public void onClickPressPhoto() {
        DialogUtil.showDialogUploadPhoto(CONTEXT, this);
    }

    @OnClick(R.id.mBtnRegisterSave)
    public void onClickSave() {
        // Photos are copied back into the report and the state is set before the report is handed
        // to the presenter. The boolean is true only when the setup view is the new-report
        // constant, which separates a new report from an update. Success and error show different
        // messages, but the activity finishes either way.
        ReportFindingModel report = ((FindingDetailActivity) CONTEXT).getReportFinding();
        report.setListPhotosCorrect(mPathPhotos);
        report.setState(Constants.REPORT_STATE_SAVE);
        ((FindingDetailActivity) getActivity()).getPresenter().saveFindingReportToLocal(report, getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_FINDING), new SaveFindingReportCallback() {
            @Override
            public void onSaveSuccess() {
                stopLoading();
                successReportFinding(R.string.dialog_message_report_store_finding_complete, "");
            }

            @Override
            public void onSaveError(String error) {
                stopLoading();
                successReportFinding(R.string.dialog_message_report_finding_save_error, "");
            }
        });
    }

    @OnClick(R.id.mBtnRegisterSend)
    public void onClickFinally() {
        // Sending marks the report finished and uses the token of the user stored in preferences.
        // Both outcomes close the screen through successReportFinding.
        ReportFindingModel report = ((FindingDetailActivity) CONTEXT).getReportFinding();
        report.setListPhotosCorrect(mPathPhotos);
        report.setState(Constants.REPORT_STATE_FINALLY);
        ((FindingDetailActivity) getActivity()).getPresenter().sendFindingReport(report, getSetupView().equalsIgnoreCase(Constants.CONSTANT_NEW_REPORT_FINDING), PreferencesManager.getUser(getContext()).getmToken(), new SendFindingReportCallback() {
            @Override
            public void SendFindingReportSuccess() {
                stopLoading();
                successReportFinding(R.string.dialog_message_report_finding_complete, "");
            }

            @Override
            public void SendFindingReportError(String errorMessage) {
                stopLoading();
                successReportFinding(R.string.dialog_message_report_finding_error, "");
            }
        });
    }

    @Override
    public void successReportFinding(int message, String messageError) {
        // Every outcome, including save or send errors, returns RESULT_OK. The caller tells them
        // apart by the "message" string, and every caller here passes "messageError" as an empty
        // string.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("message", getString(message));
        bundle.putString("messageError", messageError);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void callCamera() {
        // Without camera permission a request is made, and onRequestPermissionsResult opens the
        // camera once it is granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_CODE_REQUEST_CAMERA);
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        // A fresh name is made for each capture. The URI built from it is passed as EXTRA_OUTPUT,
        // so the camera app writes the full image to that file instead of returning a thumbnail.
        tempName = prefixFileName + System.currentTimeMillis();
        Intent takeCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getPhotoFileUri(CONTEXT, tempName));
        // resolveActivity returns null when no app handles the intent; a message is then shown
        // instead of starting an activity that would throw.
        if (takeCameraIntent.resolveActivity(CONTEXT.getPackageManager()) != null) {
            startActivityForResult(takeCameraIntent, Constants.REQUEST_IMAGE_CAMERA);
        } else {
            DialogUtil.showDialogMessage(CONTEXT, getString(R.string.incidence_error_no_has_camera_application));
        }
    }

    @Override
    public void callGallery() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_CODE_REQUEST_READ_EXT_STORAGE);
        } else {
            openGallery();
        }
    }

    private void openGallery() {
        // Gallery picks also get a new name, which the processing task receives together with the
        // picked URI.
        tempName = prefixFileName + System.currentTimeMillis();
        Intent takeGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (takeGalleryIntent.resolveActivity(CONTEXT.getPackageManager()) != null) {
            startActivityForResult(Intent.createChooser(takeGalleryIntent, "Selecciona una imagen"), Constants.REQUEST_IMAGE_GALLERY);
        } else {
            DialogUtil.showDialogMessage(CONTEXT, getString(R.string.incidence_error_no_has_gallery_application));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for a single permission. An
        // empty array, which the platform delivers when a request is interrupted, counts as
        // denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == Constants.REQUEST_CODE_REQUEST_READ_EXT_STORAGE) {
            if (granted) openGallery();
            else DialogUtil.showDialogMessage(CONTEXT, "Debes otorgar el permiso para poder acceder a las fotos de tu galería");
        } else if (requestCode == Constants.REQUEST_CODE_REQUEST_CAMERA) {
            if (granted) openCamera();
            else DialogUtil.showDialogMessage(CONTEXT, "Debes otorgar el permiso para poder acceder a la cámara de tu dispositivo");
        }
    }

    @Override
    public void removeItem(int position) {
        // In update mode photos cannot be removed; otherwise the item is dropped and the gallery
        // is rebuilt.
        if (!getSetupView().equalsIgnoreCase(Constants.CONSTANT_UPDATE_REPORT_FINDING)) {
            mPathPhotos.remove(position);
            setupRecycler();
        }
    }

    @Override
    public void showMessageError() {
        stopLoading();
    }

    @Override
    public void SuccessUpload(String type, String path) {
        stopLoading();
        NorletorApp.log(" PATH SUCCES ->" + path);
        // Rebuilding the recycler after the append also rechecks the photo cap for the pick area.
        mPathPhotos.add(path);
        setupRecycler();
    }

    private String getSetupView() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(Constants.BUNDLE_ARG_SETUP_VIEW);
        }
        return null;
    }

    public void setupRecycler() {
        // The adapter is recreated on every change rather than notified of it.
        mListPhotos.setLayoutManager(new LinearLayoutManager(CONTEXT, LinearLayoutManager.HORIZONTAL, false));
        mListPhotos.setAdapter(new ImageGalleryAdapter(CONTEXT, this, this, true, false));
        // The pick area hides once the list reaches NUMBER_MAX_IMAGES. For example, with a cap of
        // 3, two photos keep it visible and a third hides it.
        mBigImageLayout.setVisibility(mPathPhotos.size() < Constants.NUMBER_MAX_IMAGES ? View.VISIBLE : View.GONE);
        // In update mode the pick area may stay visible, but it is disabled.
        if (getSetupView().equalsIgnoreCase(Constants.CONSTANT_UPDATE_REPORT_FINDING)) {
            mBigImageLayout.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and the generated tempName is then left unused.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constants.REQUEST_IMAGE_GALLERY) {
                startLoading();
                // Gallery processing needs the picked URI. Camera processing passes nothing,
                // because the photo is already in the file named by tempName, and the last flag
                // tells the task which source it came from.
                new ImageProcessAsyncTask(CONTEXT, tempName, this, false).execute(data.getData());
            }
            if (requestCode == Constants.REQUEST_IMAGE_CAMERA) {
                startLoading();
                new ImageProcessAsyncTask(CONTEXT, tempName, this, true).execute();
            }
        }
    }

    @Override
    public void onItemClick(int position) {

    }
}
