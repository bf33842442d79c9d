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
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseFragment;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.util.FileUtil;
import com.norletor.safetyhoc.util.ImageProcessAsyncTask;
import com.norletor.safetyhoc.view.adapter.ImageGalleryAdapter;
import com.norletor.safetyhoc.view.dialog.IDialogCameraView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paso 3 del Flujo de Hallazgo
 */
public class FindingDetailThreeFragment extends BaseFragment<FindingDetailContract.Presenter> implements IDialogCameraView,
        BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.finding_press_here_photo)
    LinearLayout mBigImageLayout;

    @BindView(R.id.gallery_list)
    RecyclerView mListPhotos;

    @BindView(R.id.big_image)
    ImageView mBigImage;

    /* VARIABLES */
    public static ArrayList<String> mPathPhotos;
    public static List<String> mUrlPhotos;
    /**
     * Base name for the next captured or picked image. It is kept in instance state so a result
     * that arrives after the fragment is recreated still uses the same name.
     */
    private String tempName = "";
    private final static String prefixFileName = "report-image-";
    private static FindingDetailContract.Presenter mFindingPresenter;


    /**
     * Creación de instancia estática para el uso de la vista.
     */
    public static FindingDetailThreeFragment newInstance(User user, String setupView) {
        // mandar argumentos
        Bundle arg = new Bundle();
        // getSetupView reads BUNDLE_ARG_SETUP_VIEW back from these arguments. The update value
        // switches the screen into read-only photo mode.
        arg.putParcelable(Constants.BUNDLE_ARG_USER, user);
        arg.putString(Constants.BUNDLE_ARG_SETUP_VIEW, setupView);
        // crear instancia
        FindingDetailThreeFragment fragment = new FindingDetailThreeFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /* ================================ ABSTRACT METHODS ================================ */

    @Override
    public void setPresenter(@NonNull FindingDetailContract.Presenter presenter) {

    }

    @Override
    protected int getLayout() {
        return R.layout.report_finding_step_three_fragment;
    }

    /**
     * The photo paths are reloaded from the activity's report every time the view is set up.
     */
    @Override
    protected void setupView(Bundle arguments) {
        // obtener informacion fotografias
        mPathPhotos = ((FindingDetailActivity) CONTEXT).getReportFinding().getListPhotos();
        // cargar listado de multimedia
        setupRecycler();
    }

    @Override
    protected boolean hasOptionsMenuEnable() {
        return false;
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // Restores the name saved in onSaveInstanceState. It falls back to "" if none was saved.
        tempName = savedInstanceState.getString("bundle_temp_name", "");
        mPathPhotos = ((FindingDetailActivity) CONTEXT).getReportFinding().getListPhotos();
        setupRecycler();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("bundle_temp_name", tempName);
        super.onSaveInstanceState(outState);
    }

    /**
     * Callback cuando se hace click en el botón siguiente
     */
    @OnClick(R.id.next_step_three_finding)
    public void onClickFinding(){

        // agregar fotos y preceder
        ((FindingDetailActivity) CONTEXT).getReportFinding().setListPhotos(mPathPhotos);
        // ir a cuarto paso
        ((FindingDetailActivity) CONTEXT).redirectFindingDetailStepFour();
    }

    /**
     * Callback que se ejecuta cuando se hace click en la parte para seleccionar la foto.
     */
    @OnClick(R.id.finding_press_here_photo)
    public void onClickPressPhoto() {
        // The dialog calls back into callCamera or callGallery.
        DialogUtil.showDialogUploadPhoto(CONTEXT, this);
    }

    /**
     * Método que permite seleccionar de un diálogo si deseamos usar la cámara
     */
    @Override
    public void callCamera() {
        tryOpenCamera();
    }

    /**
     * Intento abrir la cámara para poder capturar una imagen.
     */
    private void tryOpenCamera() {
        // If the permission is missing, the request result continues in onRequestPermissionsResult
        // under REQUEST_CODE_REQUEST_CAMERA, which then opens the camera.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_CODE_REQUEST_CAMERA);
        } else {

            // si ya está otorgado entonces genero la captura.
            openCamera();
        }
    }

    /**
     * Método que permite abrir la aplicación de la cámara
     */
    private void openCamera() {
        // A name like "report-image-1700000000000" is set before launching, so onActivityResult
        // processes the file under the same name.
        tempName = prefixFileName + System.currentTimeMillis();
        Intent takeCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to this uri. That is why the
        // camera result carries no data to process.
        takeCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getPhotoFileUri(CONTEXT, tempName));
        // Ensure that there's a camera activity to handle the intent
        if (takeCameraIntent.resolveActivity(CONTEXT.getPackageManager()) != null) {
            startActivityForResult(takeCameraIntent, Constants.REQUEST_IMAGE_CAMERA);
            NorletorApp.log(" with camera application");
        } else {
            NorletorApp.log(" without camera application");
            DialogUtil.showDialogMessage(CONTEXT, getString(R.string.incidence_error_no_has_camera_application));
        }
    }

    /**
     * Método llamado para seleccionar la galeria
     */
    @Override
    public void callGallery() {
        tryOpenGallery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // An empty grantResults array means the request was cancelled and is treated as a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQUEST_CODE_REQUEST_READ_EXT_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    DialogUtil.showDialogMessage(CONTEXT, "Debes otorgar el permiso para poder acceder a las fotos de tu galería");
                }
                break;
            case Constants.REQUEST_CODE_REQUEST_CAMERA:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    DialogUtil.showDialogMessage(CONTEXT, "Debes otorgar el permiso para poder acceder a la cámara de tu dispositivo");
                }
                break;
        }
    }

    /**
     * Intento abrir la galeria para poder seleccionar una imagen.
     */
    private void tryOpenGallery() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constants.REQUEST_CODE_REQUEST_READ_EXT_STORAGE);

        } else {

            // si ya está otorgado entonces genero el abrir galería.
            openGallery();
        }
    }

    /**
     * Método que permite abrir la galeria del dispositivo.
     */
    private void openGallery() {
        // The gallery also gets a fresh name, which ImageProcessAsyncTask receives along with the
        // picked uri.
        tempName = prefixFileName + System.currentTimeMillis();
        Intent takeGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Ensure that there's a gallery activity to handle the intent
        if (takeGalleryIntent.resolveActivity(CONTEXT.getPackageManager()) != null) {
            NorletorApp.log(" with gallery application");
            startActivityForResult(Intent.createChooser(takeGalleryIntent, "Selecciona una imagen"), Constants.REQUEST_IMAGE_GALLERY);
        } else {
            NorletorApp.log(" without gallery application");
            DialogUtil.showDialogMessage(CONTEXT, getString(R.string.incidence_error_no_has_gallery_application));
        }
    }

    /**
     * Método que permite comunicar desde el adaptador de galeria la posición
     */
    @Override
    public void removeItem(int position) {
        // Si no son paths
        if (!getSetupView().equalsIgnoreCase(Constants.CONSTANT_UPDATE_REPORT_FINDING)) {
            // In update mode, removal requests are ignored and the list stays as it is.
            NorletorApp.log(" path photos ->" + position + " -- " + mPathPhotos.size());
            if (mPathPhotos.size() != 0) {
                // con paths
                mPathPhotos.remove(position);
                // recargar listado
                setupRecycler();
            } else {
                mPathPhotos = new ArrayList<>();
                // recargar
                setupRecycler();
            }
            // Once the count drops below the maximum, the add-photo area is shown again.
            if (mPathPhotos.size() < Constants.NUMBER_MAX_IMAGES) {
                mBigImageLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Método que permite mostrar el mensaje de la obtención de la foto en caso ocurra un error.
     */
    @Override
    public void showMessageError() {
    }

    /**
     * Método que permite mostrar imagen con el path ya cambiado
     */
    @Override
    public void SuccessUpload(String type, String path) {
        // detener
        stopLoading();
        NorletorApp.log(" PATH SUCCES ->" + path);
        mPathPhotos.add(path);
        // si es el máximo de fotos
        if (mPathPhotos.size() == Constants.NUMBER_MAX_IMAGES) {
            // The area is hidden only when the count equals the maximum exactly.
            mBigImageLayout.setVisibility(View.GONE);
        } else mBigImageLayout.setVisibility(View.VISIBLE);
        // recargar data
        setupRecycler();
    }

    /**
     * Obtener el tipo de configuración.
     */
    private String getSetupView() {
        // Returns null when the fragment has no arguments.
        Bundle args = getArguments();
        if (args != null) {
            return args.getString(Constants.BUNDLE_ARG_SETUP_VIEW);
        }
        return null;
    }

    /**
     * Método que permite el listado multimedia
     */
    public void setupRecycler() {
        // A new adapter is built on every call, and that is how the list is refreshed after an add
        // or a remove.
        mListPhotos.setLayoutManager(new LinearLayoutManager(CONTEXT, LinearLayoutManager.HORIZONTAL, false));
        mListPhotos.setAdapter(new ImageGalleryAdapter(CONTEXT, this, this, true, true));
        // mandar previa
        if (getSetupView().equalsIgnoreCase(Constants.CONSTANT_UPDATE_REPORT_FINDING)) {
            // In update mode, the add-photo area is disabled so no photos can be added.
            mBigImageLayout.setEnabled(false);
        }
    }

    /**
     * Método llamado cuando se ejecuta el intent de selección de galería o cámara.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // llamar al super
        super.onActivityResult(requestCode, resultCode, data);
        NorletorApp.log(" request code ->" + requestCode + " -- " + resultCode);
        // Cancelled or failed results are ignored. tempName stays as it is until the next launch
        // replaces it.
        if (resultCode == Activity.RESULT_OK) {
            System.gc();

            // Result from Gallery
            if (requestCode == Constants.REQUEST_IMAGE_GALLERY) {

                startLoading();
                // procesar la imagen seleccionada
                ImageProcessAsyncTask imageProcessAsyncTask = new ImageProcessAsyncTask(CONTEXT,
                        tempName, this, false);
                // The gallery passes the picked uri, with the flag set to false.
                imageProcessAsyncTask.execute(data.getData());
            }

            // Result from Camera
            if (requestCode == Constants.REQUEST_IMAGE_CAMERA) {
                startLoading();
                ImageProcessAsyncTask imageProcessAsyncTask = new ImageProcessAsyncTask(CONTEXT,
                        tempName, this, true);
                // The camera passes no argument, because the image already sits at the uri built
                // from tempName. The flag is set to true.
                imageProcessAsyncTask.execute();
            }
        }
    }

    @Override
    public void onItemClick(int position) {

    }
}
