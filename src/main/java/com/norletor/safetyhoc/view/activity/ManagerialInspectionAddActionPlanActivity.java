/*
 * Screen for adding or viewing a single action plan of a managerial inspection. In add mode it
 * collects problem, where, what, a risk level and an immediate cause from spinners, a responsible
 * user from an autocomplete, a date, and at most one photo, then validates them. It returns the
 * result as an ActionPlanModel extra through setResult. When the launching intent asks for view
 * mode, the same form is filled from the passed model and locked, and the onlyViewMode flag turns
 * every click handler into a no-op except the button, which then just closes. Photos come from the
 * camera or gallery after permission checks and are processed asynchronously; the processing task
 * calls back into SuccessUpload.
 */
package com.norletor.safetyhoc.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.util.DateUtil;
import com.norletor.safetyhoc.util.DialogUtil;
import com.norletor.safetyhoc.util.FileUtil;
import com.norletor.safetyhoc.util.ImageProcessAsyncTask;
import com.norletor.safetyhoc.view.dialog.IDialogCameraView;
import com.norletor.safetyhoc.view.dialog.IDialogValidationView;
import com.transitionseverywhere.TransitionManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.FileModel;
import cylator.cp.pe.com.domain.model.InmediateCauseModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;
import cylator.cp.pe.com.domain.model.RiskLevelModel;

public class ManagerialInspectionAddActionPlanActivity extends BaseActivity implements IDialogCameraView, IDialogValidationView{

    /**
     * Set only at the end of setupView in view mode; every click handler checks it so a locked
     * form cannot be edited through icons or the date dialog.
     */
    boolean onlyViewMode = false;

    @BindView(R.id.ivActionTakePhoto)
    ImageView ivActionTakePhoto;
    @BindView(R.id.sRiskLevel)
    Spinner sRisklevel;
    @BindView(R.id.sInmediateCause)
    Spinner sInmediateCause;
    @BindView(R.id.tilActionPlanWhat)
    TextInputLayout tilActionPlanWhat;
    @BindView(R.id.tilActionPlanProblem)
    TextInputLayout tilActionPlanProblem;
    @BindView(R.id.tilActionPlanWhere)
    TextInputLayout tilActionPlanWhere;
    @BindView(R.id.etActionPlanWhen)
    EditText etActionPlanWhen;
    @BindView(R.id.etActionPlanWho)
    AutoCompleteTextView etActionPlanWho;
    @BindView(R.id.photoView)
    ConstraintLayout photoView;

    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.bAddActionPlan)
    Button bAddActionPlan;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.ivRemovePhoto)
    ImageView ivRemovePhoto;
    @BindView(R.id.tvImageTitle)
    TextView tvImageTitle;


    //--Listas del spinner
    ArrayList<InmediateCauseModel> inmediateCauseList;

    ArrayList<RiskLevelModel> riskLevelList;

    @OnClick(R.id.etActionPlanWhen)
    public void onClickActionWhen(){
        if(!onlyViewMode){
            // Opens the date picker that writes into the field; this activity is also passed as
            // the validation view, so its Validation callbacks can run against the chosen date.
            DialogUtil.showDialogDate(this,etActionPlanWhen,null,this);
        }

    }

    @OnClick(R.id.ivRemovePhoto)
    public void onClickRemovePhoto(){
        if(!onlyViewMode){
            // GONE collapses the preview, and clearing photo lets onClickTakePhoto accept a new
            // image and makes addActionPlan send no photo.
            photoView.setVisibility(View.GONE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            photo = null;
        }

    }

    @OnClick(R.id.bAddActionPlan)
    public void onClickAddActionPlan(){
        if(!onlyViewMode){
            tryAddActionPlan();
        }else{
            // In view mode the button is relabelled as a close button, so pressing it just leaves
            // without returning a result.
            finish();
        }

    }
    /**
     * Appended after the millisecond timestamp to build the temporary image name; for example a
     * clock value of 123 gives "1230000".
     */
    private static final String prefixFileName = "0000";
    /**
     * Shared between openCamera or openGallery and onActivityResult: it is set just before the
     * picker starts and read when the result arrives, so the processing task receives the same
     * name that was chosen for the capture.
     */
    private String tempName = "";

    @OnClick(R.id.ivTakePhoto)
    public void onClickTakePhoto(){
        if(!onlyViewMode){
            // Only one image is allowed per action plan; while photo is set a message is shown
            // instead of the source dialog.
            if(photo!=null){
                showAlertMessage("No puedes añadir más de 1 imagen.");
            }else{
                DialogUtil.showDialogUploadPhoto(this, this);
            }
        }

    }

    /**
     * Single-element array so the anonymous listeners in initAutoComplete can overwrite it; it
     * holds the display name of the last user picked from the suggestions.
     */
    final String[] userFullName= {""};
    /**
     * Stays at the invalid id until a suggestion is clicked; tryAddActionPlan rejects the form
     * while it still holds that value, so typing a name without picking it is not enough.
     */
    String whoUserSelectedId = Constants.INVALID_OBJECT_ID_STRING;

    @Override
    protected int getLayout() {
        return R.layout.activity_managerial_inspection_add_action_plan;
    }

    @Override
    protected void setupView(Intent intent) {
        // initAdapters must run before the view-mode block below, because that block searches
        // riskLevelList and inmediateCauseList to select the spinner rows.
        this.initToolbar();
        this.initAdapters();
        this.initAutoComplete();


        String keyAction = getIntent().getStringExtra(Constants.KEY_ACTION_ACTION_PLAN);
        ActionPlanModel actionPlanModel = (ActionPlanModel) getIntent().getSerializableExtra(Constants.KEY_ACTION_PLAN_OBJECT);

        // Without an action key the screen stays in add mode with empty fields.
        if(keyAction==null){
            return;
        }else{
            // The view branch overrides the title set by initToolbar and reads actionPlanModel
            // without a null check, so a view request must carry the model extra.
            if(keyAction.contentEquals(Constants.ACTION_PLAN_VIEW)){
                getSupportActionBar().setTitle("Plan de acción");
                tilActionPlanProblem.setEnabled(false);
                tilActionPlanWhat.setEnabled(false);
                tilActionPlanWhere.setEnabled(false);
                etActionPlanWhen.setEnabled(false);
                etActionPlanWho.setEnabled(false);
                sRisklevel.setEnabled(false);
                sInmediateCause.setEnabled(false);



                tilActionPlanProblem.getEditText().setText(actionPlanModel.getProblem());
                tilActionPlanWhat.getEditText().setText(actionPlanModel.getWhat());
                tilActionPlanWhere.getEditText().setText(actionPlanModel.getWhere());
                etActionPlanWho.setText(actionPlanModel.getWhoFullname());
                etActionPlanWhen.setText(actionPlanModel.getWhen());




                int riskLevelId = actionPlanModel.getRiskId();
                // Spinner rows match list indexes; index 0 is the placeholder, so when no id
                // matches the spinner keeps showing the placeholder.
                for(int i = 0;i<riskLevelList.size();i++){
                    if(riskLevelList.get(i).getId()==riskLevelId){
                        sRisklevel.setSelection(i);
                        break;
                    }
                }
                int sInmediateCauseId = actionPlanModel.getCauseId();
                for(int i = 0;i<inmediateCauseList.size();i++){
                    if(inmediateCauseList.get(i).getId()==sInmediateCauseId){
                        sInmediateCause.setSelection(i);
                        break;
                    }
                }

                // With a saved photo the preview is shown but the remove icon is hidden; the
                // bitmap is decoded only if the file still exists on disk, otherwise the preview
                // stays empty.
                if(actionPlanModel.getPhoto()!=null){
                    tvImageTitle.setText("Imagen");
                    ivActionTakePhoto.setVisibility(View.GONE);
                    ivRemovePhoto.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    File imgFile = new  File(actionPlanModel.getPhoto().getPath());
                    if(imgFile.exists()){
                        Bitmap myBitmap  = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        ivPhoto.setImageBitmap(myBitmap);
                    }
                }else{
                    // Without a photo every image-related view is hidden so the read-only form
                    // shows no empty image area.
                    ivActionTakePhoto.setVisibility(View.GONE);
                    tvImageTitle.setVisibility(View.GONE);
                    photoView.setVisibility(View.GONE);
                    ivTakePhoto.setVisibility(View.GONE);
                }

                bAddActionPlan.setText("Cerrar");
                onlyViewMode = true;
            }

        }
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {

    }

    private void initAutoComplete() {

        // Names and ids are collected into two lists kept index-aligned, so position i in
        // userStrings always belongs to the id at position i in userIds.
        Unit[] units = Unit.getListUnit(Unit.TYPE_USERS);

        ArrayList<String> userIds = new ArrayList<>();
        final ArrayList<String> userStrings = new ArrayList<>();
        ArrayList<User> users = new ArrayList<>();
        for (int i = 0; i < units.length; i++) {
            userStrings.add(units[i].getName());
            userIds.add(units[i].getId());


            User user = new User();
            user.setmId(units[i].getId());
            user.setmName(units[i].getName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_spinner_dropdown, userStrings);

        // Suggestions appear only after three characters have been typed.
        etActionPlanWho.setThreshold(3);
        etActionPlanWho.setAdapter(adapter);

        etActionPlanWho.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //get name
                userFullName[0] = (String) parent.getItemAtPosition(position);
                // Maps the clicked name back to its id by text comparison; if two users share a
                // name, the loop does not break, so the last matching id wins.
                for (int i = 0; i < userStrings.size(); i++) {
                    if (userStrings.get(i).contentEquals(userFullName[0])) {
                        whoUserSelectedId = userIds.get(i);
                    }
                }
            }
        });

        // Runs on both gaining and losing focus. If the text exactly equals one of the adapter's
        // names it is left alone; otherwise it is replaced by the last picked name, or cleared if
        // none was picked, so free text never remains in the field.
        etActionPlanWho.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                String str = etActionPlanWho.getText().toString();
                ListAdapter listAdapter = etActionPlanWho.getAdapter();
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    String temp = listAdapter.getItem(i).toString();
                    if (str.compareTo(temp) == 0) {
                        return;
                    }
                }


                // Animates the layout change caused by rewriting the field text.
                TransitionManager.beginDelayedTransition(rootView);
                if (userFullName[0] != null) {
                    if (userFullName[0].isEmpty()) {
                        etActionPlanWho.setText("");
                    } else {


                        etActionPlanWho.setText(userFullName[0]);
                    }
                } else {
                    etActionPlanWho.setText("");
                }

            }
        });
    }

    private void initToolbar() {
        getSupportActionBar().setTitle("Agregar Plan de Acción");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.managerial_inspection_accent)));
        // Status and navigation bar colors can only be set from Lollipop on, so older devices keep
        // only the tinted action bar.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(this,R.color.managerial_inspection_accent));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.managerial_inspection_accent));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
            // The up arrow closes the screen with no result, and the event is still passed to the
            // superclass afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void tryAddActionPlan() {
        String actionPlanProblem = tilActionPlanProblem.getEditText().getText().toString();
        String actionPlanWhere = tilActionPlanWhere.getEditText().getText().toString();
        String actionPlanWhat = tilActionPlanWhat.getEditText().getText().toString();
        String actionPlanWho = whoUserSelectedId;
        String actionPlanWhen = etActionPlanWhen.getText().toString();
        // Spinner items are the model objects themselves, so the cast yields the chosen model; the
        // placeholder row carries the invalid id.
        final RiskLevelModel selectedRiskLevel = (RiskLevelModel) sRisklevel.getSelectedItem();
        int riskLevelId = selectedRiskLevel.getId();
        final InmediateCauseModel selectedInmediateCause = (InmediateCauseModel) sInmediateCause.getSelectedItem();
        int inmediateCauseId = selectedInmediateCause.getId();



        View focusView = null;
        boolean cancel = false;

        //se verifica que la fecha ingresada sea una valida
        if (actionPlanWhen.isEmpty()) {
            focusView = etActionPlanWhen;
            cancel = true;
        } else if (!isValidFormat("dd/MM/yyyy",actionPlanWhen )) {
            etActionPlanWhen.setError("Fecha invàlida");
            focusView = etActionPlanWhen ;
            cancel = true;
        }
        if(whoUserSelectedId.contentEquals(Constants.INVALID_OBJECT_ID_STRING)){
            focusView = etActionPlanWho;
            cancel = true;
        }
        if(actionPlanWhat.isEmpty()) {
            focusView = tilActionPlanWhat;
            cancel = true;
        }
        if (selectedInmediateCause.getId()==Constants.INVALID_OBJECT_ID) {
            focusView = sInmediateCause;
            cancel = true;
        }
        if(selectedRiskLevel.getId()==Constants.INVALID_OBJECT_ID) {
            focusView = sRisklevel;
            cancel = true;
        }
        if(actionPlanWhere.isEmpty()) {
            focusView = tilActionPlanWhere;
            cancel = true;
        }
        if(actionPlanProblem.isEmpty()) {
            focusView = tilActionPlanProblem;
            cancel = true;
        }
        if (cancel) {
            // focusView is non-null here because every branch that sets cancel also sets it.
            focusView.requestFocus();
            showAlertMessage("Porfavor complete el formulario");
        } else {
            addActionPlan(actionPlanProblem,actionPlanWhere,riskLevelId,inmediateCauseId,actionPlanWhat,actionPlanWho,actionPlanWhen);
        }

    }

    private void initAdapters() {
        riskLevelList = new ArrayList<>();
        // A placeholder entry with the invalid id goes first so the spinner starts on a prompt
        // that validation rejects until a real level is chosen.
        RiskLevelModel headerRiskLevelSpinner = new RiskLevelModel();
        headerRiskLevelSpinner.setNombre("Seleccione Nivel de Riesgo");
        headerRiskLevelSpinner.setId(Constants.INVALID_OBJECT_ID);
        riskLevelList.add(headerRiskLevelSpinner);
        // Real options come from the user object passed in the launching intent.
        riskLevelList.addAll(getCurrentUser().getRiskLevels());




        ArrayAdapter riskLevelsAdapter = new ArrayAdapter(this, R.layout.item_spinner_front, riskLevelList);
        riskLevelsAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);

        sRisklevel.setAdapter(riskLevelsAdapter);

        inmediateCauseList = new ArrayList<>();
        InmediateCauseModel headerInmediateCauseSpinner = new InmediateCauseModel();
        headerInmediateCauseSpinner.setNombre("Seleccione Causa Inmediata");
        headerInmediateCauseSpinner.setId(Constants.INVALID_OBJECT_ID);
        inmediateCauseList.add(headerInmediateCauseSpinner);

        inmediateCauseList.addAll(getCurrentUser().getInmediateCauses());
        ArrayAdapter inmediateCausesAdapter = new ArrayAdapter(this, R.layout.item_spinner_front, inmediateCauseList);
        inmediateCausesAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown);
        sInmediateCause.setAdapter(inmediateCausesAdapter);





    }

    /**
     * who receives the selected user id, while whoFullname keeps the picked display name so view
     * mode can show it later without a lookup.
     */
    private void addActionPlan(String problem,String where, int riskid, int causeId, String what, String who, String when){
        ActionPlanModel actionPlan = new ActionPlanModel();
        actionPlan.setProblem(problem);
        actionPlan.setWhere(where);
        actionPlan.setRiskId(riskid);
        actionPlan.setCauseId(causeId);
        actionPlan.setWhat(what);
        actionPlan.setWho(who);
        actionPlan.setWhoFullname(userFullName[0]);
        actionPlan.setWhen(when);
        actionPlan.setPhoto(photo);



        Intent resultIntent = new Intent();
        resultIntent.putExtra(Constants.KEY_ACTION_PLAN_OBJECT,actionPlan);
        // The model travels back as a serializable extra under the action-plan key; the caller
        // receives it in its own result handler with RESULT_OK.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public User getCurrentUser() {
        // Deserialized from the launching intent on every call, so each call returns the object
        // stored in that extra.
        return (User) getIntent().getSerializableExtra(Constants.KEY_USER_OBJECT);
    }

    public ManagerialInspectionModel getInspection() {
        return (ManagerialInspectionModel) getIntent().getSerializableExtra(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT);
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }

    @Override
    public void callCamera() {
        tryOpenCamera();
    }

    @Override
    public void callGallery() {
        tryOpenGallery();

    }

    @Override
    public void removeItem(int position) {

    }

    @Override
    public void showMessageError() {

    }
    FileModel photo;


    /**
     * Called when image processing finishes; it ends the loading state begun in onActivityResult
     * and stores the image as a pending file model that addActionPlan attaches.
     */
    @Override
    public void SuccessUpload(String size, String path) {
        stopLoading();
        NorletorApp.log(" PATH SUCCES ->" + path);
        FileModel fileModel = new FileModel();
        fileModel.setPath(path);
        fileModel.setSize(size);
        fileModel.setState(Constants.FILE_MODEL_STATE_PENDING);
        photo = fileModel;
        File imgFile = new  File(photo.getPath());
        if(imgFile.exists()){
            Bitmap myBitmap  = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            ivPhoto.setImageBitmap(myBitmap);
        }
        // INVISIBLE keeps the space of the take-photo icon, while onClickRemovePhoto later makes
        // it VISIBLE again.
        ivTakePhoto.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);

    }

    private void tryOpenCamera() {
        // If the camera permission is missing, the request's answer arrives in
        // onRequestPermissionsResult, which opens the camera only when it was granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{Manifest.permission.CAMERA}, Constants.REQUEST_CODE_REQUEST_CAMERA);
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        tempName = System.currentTimeMillis() + prefixFileName;
        Intent takeCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera app writes the full image to the file named from tempName
        // instead of returning it in the result intent, which is why the camera result is
        // processed without the returned data.
        takeCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getPhotoFileUri(this, tempName));
        // resolveActivity returns null when no installed app handles image capture; then a message
        // is shown instead of starting anything.
        if (takeCameraIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeCameraIntent, Constants.REQUEST_IMAGE_CAMERA);
            NorletorApp.log(" with camera application");
        } else {
            NorletorApp.log(" without camera application");
            DialogUtil.showDialogMessage(this, getString(R.string.incidence_error_no_has_camera_application));
        }
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case Constants.REQUEST_CODE_REQUEST_READ_EXT_STORAGE:
                // An empty grantResults array, as happens when the request is interrupted, is
                // treated the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else {
                    DialogUtil.showDialogMessage(this, "Debes otorgar el permiso para poder acceder a las fotos de tu galería");
                }
                break;
            case Constants.REQUEST_CODE_REQUEST_CAMERA:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    DialogUtil.showDialogMessage(this, "Debes otorgar el permiso para poder acceder a la cámara de tu dispositivo");
                }
                break;
        }
    }

    private void tryOpenGallery() {
        // Gallery access is checked against read access to external storage and follows the same
        // request and callback path as the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constants.REQUEST_CODE_REQUEST_READ_EXT_STORAGE);
        } else {
            openGallery();
        }
    }

    private void openGallery() {
        tempName = System.currentTimeMillis() + prefixFileName;
        Intent takeGalleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (takeGalleryIntent.resolveActivity(getPackageManager()) != null) {
            NorletorApp.log(" with gallery application");
            // Wrapped in a chooser so the user picks which app supplies the image.
            startActivityForResult(Intent.createChooser(takeGalleryIntent, "Selecciona una imagen"), Constants.REQUEST_IMAGE_GALLERY);
        } else {
            NorletorApp.log(" without gallery application");
            DialogUtil.showDialogMessage(this, getString(R.string.incidence_error_no_has_gallery_application));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        NorletorApp.log("Request Code ->" + requestCode + " -- " + resultCode);

        // Cancelled or failed picks fall through without starting the loading indicator, so no
        // stop call is needed in that case.
        if (resultCode == Activity.RESULT_OK) {
            System.gc();

            // 666: gallery pick, 555: camera capture
            if (requestCode == Constants.REQUEST_IMAGE_GALLERY) {
                startLoading();
                ImageProcessAsyncTask imageProcessAsyncTask = new ImageProcessAsyncTask(this, tempName, this, false);
                // For a gallery pick the chosen image's URI from the result is handed to the task;
                // the false flag marks it as not from the camera.
                imageProcessAsyncTask.execute(data.getData());
            }
            if (requestCode == Constants.REQUEST_IMAGE_CAMERA) {
                startLoading();
                ImageProcessAsyncTask imageProcessAsyncTask = new ImageProcessAsyncTask(this, tempName, this, true);
                // For a camera capture no URI is passed; the true flag and tempName let the task
                // work from the file the camera wrote.
                imageProcessAsyncTask.execute();
            }

        }
    }

    @Override
    public boolean ValidationDate() {
        //---Manejo de fecha
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            // Parse failures are caught below and printed, so an unparsable field gets no range
            // check and no message.
            Date dateEvent = sdf.parse(etActionPlanWhen.getText().toString());
            String nDate = sdf.format(date);
            date = sdf.parse(nDate);
            // DateUtil decides the allowed range; a date outside it is cleared from the field and
            // the user is told, yet the method returns true in every case.
            boolean ValidationCheckDate = DateUtil.CheckDate(dateEvent);
            if(!ValidationCheckDate){
                etActionPlanWhen.setText("");
                DialogUtil.showDialogMessage(this,"La fecha no se encuentra entre los rangos");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean ValidationHour(int hour, int minute) {
        // Hours are not collected on this screen; this implementation always answers false.
        return false;
    }

    @Override
    public void ValidationNowTime(Context context, EditText editText, int hourday, String minute, Integer hourC, Integer minuteC) {
        // The hour and minute arguments are ignored; only the date range check is run again on the
        // field's current text.
        ValidationDate();
    }

    /**
     * A date is valid only if it parses and formatting it back yields exactly the input string.
     * This rejects a day without a leading zero, since reformatting adds the zero. It also rejects
     * a day 31 in a 30-day month, which the lenient parser rolls into the next month so the text
     * no longer matches. Trailing extra text fails the same comparison, and a parse error leaves
     * date null, so the result is false.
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
}
