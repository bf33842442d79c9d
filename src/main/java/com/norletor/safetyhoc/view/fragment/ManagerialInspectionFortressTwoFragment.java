/*
 * Runs the photo step of a managerial inspection, titled "II. Fortalezas", where the user attaches
 * up to three images from the camera or gallery and then moves on to the findings screen. A tap on
 * the photo view opens an upload dialog, which calls back into callCamera or callGallery. Each
 * path checks its permission, starts an external activity, and hands the result to
 * ImageProcessAsyncTask, which reports back through SuccessUpload. The presenter saves, loads and
 * removes FileModels keyed by the inspection's localId, and its success callbacks change
 * photosArray, the list the gallery adapter displays. tempName names the current capture and is
 * kept across fragment recreation.
 */
package com.norletor.safetyhoc.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.util.FileUtil;
import com.norletor.safetyhoc.util.ImageProcessAsyncTask;
import com.norletor.safetyhoc.view.ManagerialInspectionFortressTwoView;
import com.norletor.safetyhoc.view.adapter.PhotoViewAdapter;
import com.norletor.safetyhoc.view.dialog.IDialogCameraView;
import com.norletor.safetyhoc.view.presenter.ManagerialInspectionFortressTwoPresenter;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.FileModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public class ManagerialInspectionFortressTwoFragment extends BaseFragment implements
    IDialogCameraView
    , BaseRecyclerAdapter.OnItemClickListener, PhotoViewAdapter.OnPhotoItemListListener,
    ManagerialInspectionFortressTwoView {

  /**
   * tempName is this prefix followed by System.currentTimeMillis(), so each capture or pick gets a
   * new name.
   */
  private final static String prefixFileName = "report-image-";
  @BindView(R.id.rvGallery)
  RecyclerView rvGallery;
  @BindView(R.id.takePhotoView)
  ConstraintLayout takePhotoView;
  PhotoViewAdapter adapter;
  ManagerialInspectionFortressTwoPresenter presenter;
  private OnFragmentInteractionListener mListener;
  private User currentUser;
  private String tempName = "";
  /**
   * The adapter is built on this same list, so presenter callbacks change it in place and then
   * call notifyDataSetChanged; its size also sets the three-photo limit.
   */
  ArrayList<FileModel> photosArray = new ArrayList<>();
  private ManagerialInspectionModel currentInspection;
  /**
   * Set by unableFieldsIfNeeded; onClickDeletePhoto checks it before removing a file.
   */
  boolean fieldsDisabled = false;

  @OnClick(R.id.takePhotoView)
  public void onClickTakePhoto() {
    // A size above 2 means three photos already exist: with 3 the alert shows, with 2 the upload
    // dialog opens.
    if (photosArray.size() > 2) {
      showAlertMessage("No puedes añadir más de 3 imágenes.");
    } else {
      DialogUtil.showDialogUploadPhoto(getActivity(), this);
    }
  }

  @OnClick(R.id.bContinue)
  public void onClickToContinue() {
    toContinue();
  }

  private void toContinue() {
    // Attaches the current photo list to the inspection before it goes to the findings fragment;
    // the back stack entry lets back return here.
    currentInspection.setPhotos(photosArray);
    getActivity().getSupportFragmentManager().beginTransaction()
        .replace(R.id.container,
            ManagerialInspectionFindingsFragment
                .newInstance(currentUser, currentInspection))
        .addToBackStack(null).commit();
  }

  @Override
  public void initViewFragment(Bundle savedInstanceState) {
    super.initViewFragment(savedInstanceState);
    ((AppCompatActivity) getActivity()).getSupportActionBar()
        .setTitle("II. Fortalezas");
    // The adapter is created before the presenter starts, because the presenter's list callbacks
    // call adapter.notifyDataSetChanged.
    initRecycler();
    initPresenter();
    unableFieldsIfNeeded();
  }

  private void initRecycler() {
    rvGallery.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    adapter = new PhotoViewAdapter(photosArray, this);
    rvGallery.setAdapter(adapter);
  }

  private void initPresenter() {
    presenter = new ManagerialInspectionFortressTwoPresenter();
    presenter.setView(this);
    presenter.initialize();
    // currentInspection is used without a null check, so the fragment needs an inspection in its
    // arguments, as newInstance supplies.
    presenter.getFileListFromLocal(currentInspection.getLocalId());
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads the list from local storage on each resume and replaces its contents with what the
    // store holds.
    refreshFileList();
  }

  public static ManagerialInspectionFortressTwoFragment newInstance(User user, ManagerialInspectionModel managerialInspection) {
    ManagerialInspectionFortressTwoFragment fragment = new ManagerialInspectionFortressTwoFragment();
    // Both objects are stored as Serializable extras and read back in onCreate.
    Bundle args = new Bundle();
    args.putSerializable(Constants.KEY_USER_OBJECT, user);
    args.putSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT, managerialInspection);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      currentUser = (User) getArguments().getSerializable(Constants.KEY_USER_OBJECT);
      currentInspection = (ManagerialInspectionModel) getArguments().getSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT);
    }
    if (savedInstanceState != null) {
      // Restores the capture name so a camera or gallery result that arrives after recreation is
      // still processed under the same name.
      tempName = savedInstanceState.getString("key_temp_name", "");
    }
    // Builds a VM policy with no detections and installs it for the whole process, so every
    // VM-level check is off, including file URI exposure for URIs passed to other apps.
    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
    StrictMode.setVmPolicy(builder.build());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with the restore in onCreate under the same key.
    outState.putString("key_temp_name", tempName);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_managerial_inspection_fortress_two;
  }

  public void onButtonPressed(Uri uri) {
    // Does nothing when the host activity does not implement the listener.
    if (mListener != null) {
      mListener.onFragmentInteraction(uri);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // mListener stays null unless the host implements the interface.
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Drops the reference to the host once the fragment is detached.
    mListener = null;
  }

  @Override
  public void callCamera() {
    // Reached from the upload dialog started in onClickTakePhoto.
    tryOpenCamera();
  }

  @Override
  public void callGallery() {
    tryOpenGallery();
  }

  @Override
  public void removeItem(int position) {

  }

  private void unableFieldsIfNeeded() {
    // Locks the screen for the saved, ready-to-send-inspection, ready-to-send-AP-images and sent
    // states; a null inspection, a null state or any other state leaves it editable.
    if (currentInspection != null && currentInspection.getState() != null && (currentInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SAVED)
        || currentInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION)
        || currentInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES)
        || currentInspection.getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SENT))
        ) {
      rvGallery.setEnabled(false);
      takePhotoView.setEnabled(false);
      fieldsDisabled = true;
    }
  }


  // ManagerialInspectionFortressTwoView

  @Override
  public void showMessageError() {

  }

  @Override
  public void SuccessUpload(String type, String path) {
    // Ends the loading started in onActivityResult. The new file is tied to the inspection by
    // localId and marked pending, and it joins photosArray only in saveFileToLocalSuccess.
    stopLoading();
    NorletorApp.log(" PATH SUCCES ->" + path);
    FileModel fileModel = new FileModel();
    fileModel.setPath(path);
    fileModel.setState(Constants.FILE_MODEL_STATE_PENDING);
    fileModel.setParentId(currentInspection.getLocalId());
    presenter.saveFileToLocal(fileModel);
  }

  @Override
  public void setPresenter(@NonNull BasePresenter presenter) {

  }

  @Override
  public void onItemClick(int position) {

  }

  @Override
  public void onClickDeletePhoto(FileModel file) {
    // Deletes are ignored while the screen is locked.
    if (!fieldsDisabled) {
      presenter.removeFileFromLocal(file);
    }
  }

  @Override
  public void getFileListFromLocalSuccess(ArrayList<FileModel> fileModels) {
    // Clears and refills the list rather than assigning a new one, because the adapter holds this
    // reference.
    photosArray.clear();
    photosArray.addAll(fileModels);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void getFileListFromlocalError(String message) {
    showAlertMessage(message);
  }

  @Override
  public void saveFileToLocalSuccess(FileModel fileModel) {
    photosArray.add(fileModel);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void saveFileToLocalError(String message) {
    showAlertMessage(message);
  }

  @Override
  public void removeFileFromLocalSuccess(FileModel fileModel) {
    // remove(Object) matches by equals. The loop then also drops any entry with the same fileId,
    // covering list items that are separate objects from fileModel.
    photosArray.remove(fileModel);
    for (int i = 0; i < photosArray.size(); i++) {
      if (photosArray.get(i).getFileId() == fileModel.getFileId()) {
        photosArray.remove(i);
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void removeFileFromLocalError(String message) {
    showAlertMessage(message);
  }

  // OTHER UTILS TAKE AN PHOTO

  private void tryOpenCamera() {
    // When permission is missing, the outcome arrives in onRequestPermissionsResult under
    // REQUEST_CODE_REQUEST_CAMERA, which opens the camera if it is granted.
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      // El permiso no esta otorgado
      requestPermissions(new String[]{android.Manifest.permission.CAMERA}, Constants.REQUEST_CODE_REQUEST_CAMERA);
    } else {
      // El permiso ya esta otorgado
      openCamera();
    }
  }

  private void openCamera() {
    // The camera app writes the photo to the URI built from this name, and the processing task
    // later receives the same name.
    tempName = prefixFileName + System.currentTimeMillis();
    //We call take picture
    Intent takeCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    takeCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getPhotoFileUri(getActivity(), tempName));
    // resolveActivity returns null when no installed app handles the intent; in that case a
    // message is shown.
    if (takeCameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
      startActivityForResult(takeCameraIntent, Constants.REQUEST_IMAGE_CAMERA);
      NorletorApp.log(" with camera application");
    } else {
      //Show information that is need a camera application
      NorletorApp.log(" without camera application");
      DialogUtil.showDialogMessage(getActivity(), getString(R.string.incidence_error_no_has_camera_application));
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only grantResults[0] is checked because each request asks for a single permission; an empty
    // array, as after a cancelled request, counts as denied.
    if (requestCode == Constants.REQUEST_CODE_REQUEST_READ_EXT_STORAGE) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        openGallery();
      } else {
        //No tienes los permisos necesarios
        DialogUtil.showDialogMessage(getActivity(), "Debes otorgar el permiso para poder acceder a las fotos de tu galería");
      }
    } else if (requestCode == Constants.REQUEST_CODE_REQUEST_CAMERA) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        openCamera();
      } else {
        //No tienes los permisos necesarios
        DialogUtil.showDialogMessage(getActivity(), "Debes otorgar el permiso para poder acceder a la cámara de tu dispositivo");
      }
    }
  }

  private void tryOpenGallery() {
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      // El permiso no esta otorgado
      requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_CODE_REQUEST_READ_EXT_STORAGE);
    } else {
      // El permiso ya esta otorgado
      openGallery();
    }
  }

  private void openGallery() {
    // The gallery path also sets a new tempName, which the processing task receives for the picked
    // image.
    tempName = prefixFileName + System.currentTimeMillis();
    Intent takeGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    if (takeGalleryIntent.resolveActivity(getActivity().getPackageManager()) != null) {
      NorletorApp.log(" with gallery application");
      // Wrapped in a chooser so the user can pick which gallery app to use.
      startActivityForResult(Intent.createChooser(takeGalleryIntent, "Selecciona una imagen"), Constants.REQUEST_IMAGE_GALLERY);
    } else {
      //Show information that is need a gallery application
      NorletorApp.log(" without gallery application");
      DialogUtil.showDialogMessage(getActivity(), getString(R.string.incidence_error_no_has_gallery_application));
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    NorletorApp.log(" request code ->" + requestCode + " -- " + resultCode);
    // Cancelled or failed results are ignored, and tempName keeps its value.
    if (resultCode == Activity.RESULT_OK) {
      System.gc();
      //From Gallery
      if (requestCode == Constants.REQUEST_IMAGE_GALLERY) {
        startLoading();
        // The gallery result passes the picked content URI to the task with the flag false.
        ImageProcessAsyncTask imageProcessAsyncTask = new ImageProcessAsyncTask(getActivity(), tempName, this, false);
        imageProcessAsyncTask.execute(data.getData());
      }
      //From Camera
      if (requestCode == Constants.REQUEST_IMAGE_CAMERA) {
        startLoading();
        // The camera result passes no URI; the task gets only tempName and the flag true.
        ImageProcessAsyncTask imageProcessAsyncTask = new ImageProcessAsyncTask(getActivity(), tempName, this, true);
        imageProcessAsyncTask.execute();
      }
    }
  }

  /**
   * Also called from onResume; like initPresenter, it needs currentInspection to be non-null.
   */
  public void refreshFileList() {
    presenter.getFileListFromLocal(currentInspection.getLocalId());
  }


  // INTERFACE TO COMMUNICATE FRAGMENT - ACTIVITY
  /**
   * Implemented by activities that want to receive interactions
   * from this fragment.
   */
  public interface OnFragmentInteractionListener {
    /**
     * Receives the URI passed to onButtonPressed.
     */
    void onFragmentInteraction(Uri uri);
  }

}
