/*
 * Builds and shows the app's dialogs: message boxes, a loading overlay, a photo-source chooser,
 * permission and connectivity prompts, and date and time pickers. The custom-layout dialogs go
 * through setupDialog, which makes a title-less, non-cancelable Dialog from a layout. Each show
 * method then finds views by id in that layout, wires click listeners that dismiss the dialog, and
 * shows it. User choices go back through the IDialogCameraView, IDialogPermissionView and
 * IDialogValidationView callbacks rather than through return values. The date picker is limited to
 * today through three months ahead, the same window DateUtil.CheckDate accepts.
 */
package com.norletor.safetyhoc.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.view.dialog.IDialogCameraView;
import com.norletor.safetyhoc.view.dialog.IDialogPermissionView;
import com.norletor.safetyhoc.view.dialog.IDialogValidationView;

import java.util.Calendar;

public class DialogUtil {

    /**
     * Because setupDialog makes the dialog non-cancelable, the close button is the only way the
     * user can dismiss it.
     */
    public static void showDialogMessage(Context context, String msj) {

        final Dialog dialog = setupDialog(context, R.layout.dialog_send);
        TextView message = (TextView) dialog.findViewById(R.id.message_dialog);
        message.setText(msj);
        Button close = (Button) dialog.findViewById(R.id.close_dialog_send);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Uses the same layout as showDialogMessage, but closing also finishes the given activity, so
     * dismissing the message also leaves that screen.
     */
    public static void showDialogImageMessage(Context context, final Activity activity, String msj) {

        final Dialog dialog = setupDialog(context, R.layout.dialog_send);
        TextView message = (TextView) dialog.findViewById(R.id.message_dialog);
        message.setText(msj);
        Button close = (Button) dialog.findViewById(R.id.close_dialog_send);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();

            }
        });

        dialog.show();
    }

    /**
     * Builds a non-cancelable, title-less dialog over a transparent window background but does not
     * show it; the caller keeps the returned Dialog and must call show and dismiss itself.
     */
    public static Dialog loading(Context context, int id_layout) {

        Dialog loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(id_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        return loadingDialog;
    }


    public static void showDialogChosePicture(Context context) {

        final Dialog dialog = setupDialog(context, R.layout.dialog_chose_picture);
        Button close = (Button) dialog.findViewById(R.id.close_dialog_picture);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    public static void showDialogUploadPhoto(Context context, final IDialogCameraView iDialogCameraView) {

        final Dialog dialog = setupDialog(context, R.layout.dialog_chose_picture);
        LinearLayout mlinear_chose = (LinearLayout) dialog.findViewById(R.id.linear_dialog_chose);
        // The container size comes from DeviceUtil.resizeHeight and resizeWidth with factors 0.50
        // and 0.90 and is set before the dialog is shown.
        int min_height = DeviceUtil.resizeHeight(context, 0.50);
        int min_width = DeviceUtil.resizeWidth(context, 0.90);
        mlinear_chose.getLayoutParams().height = min_height;
        mlinear_chose.getLayoutParams().width = min_width;

        ImageView fromGallery = (ImageView) dialog.findViewById(R.id.chose_gallery_photo);
        ImageView fromCamera = (ImageView) dialog.findViewById(R.id.chose_camera_photo);
        Button cancel = (Button) dialog.findViewById(R.id.close_dialog_picture);

        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDialogCameraView.callGallery();
                dialog.dismiss();
            }
        });

        fromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iDialogCameraView.callCamera();
                dialog.dismiss();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }


    /**
     * Non-cancelable alert: the user must either accept, which calls listener.requestPermission,
     * or leave, which calls listener.finish(true); back presses and outside touches do nothing.
     */
    public static void showMessageDialogPermission(final Context context, String message, final IDialogPermissionView listener) {
        AlertDialog ad = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DialogStyle))
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_permission_button_accept_permission), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.requestPermission();
                    }
                })
                .setNegativeButton(context.getString(R.string.dialog_button_leave), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.finish(true);
                    }
                })
                .create();
        ad.setCancelable(false);
        ad.show();
    }



    /**
     * Same shape as the permission prompt, but the positive button calls
     * listener.openNetworkSettings.
     */
    public static void showMessageDialogInternet(final Context context, String message, final IDialogPermissionView listener) {
        AlertDialog ad = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.DialogStyle))
                .setTitle(context.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.dialog_internet_button_connect), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listener.openNetworkSettings();
                    }
                })
                .setNegativeButton(context.getString(R.string.dialog_button_leave), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.finish(true);
                    }
                })
                .create();
        ad.setCancelable(false);
        ad.show();
    }




    /**
     * Shared base for the custom dialogs; Android requires requestWindowFeature before
     * setContentView, and the returned dialog is not yet shown.
     */
    public static Dialog setupDialog(Context ctx, int layout) {
        final Dialog dialog = new Dialog(ctx);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        return dialog;
    }



    /**
     * Shows a date picker that starts on today. On selection it writes the date as dd/MM/yyyy into
     * edit_date, then runs a validation callback chosen by whether hour already holds text.
     */
    public static void showDialogDate(final Context context, EditText edit_date, EditText hour, final IDialogValidationView iDialogValidationView) {

        final EditText editDate = edit_date;
        final EditText mhour = hour;
        // This one Calendar supplies the initial date and, after the add below, the maximum date,
        // so the order in which it is used matters.
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int mYear, int mMonth, int mDay) {
                Integer hora_actual = 0;
                Integer minuto_actual = 0;
                // DatePicker months are zero-based; adding one and zero-padding turns day 5 of
                // month index 2 into 05/03 followed by the year.
                mMonth = mMonth + 1;
                String day = "" + mDay;
                String month = "" + mMonth;

                if (mMonth < 10) {

                    month = "0" + mMonth;
                }
                if (mDay < 10) {

                    day = "0" + mDay;
                }

                editDate.setText(day + "/" + month + "/" + mYear);
                editDate.setTypeface(ViewUtil.MonthserratRegular());

                // When a time is already entered, it is validated again against the new date;
                // otherwise only the date is validated.
                if (mhour != null && !mhour.getText().toString().equals("")) {

                    String hora_text = mhour.getText().toString();
                    // Expects a colon between hour and minute, as in 09:30. A leading zero is
                    // dropped by reading the second digit, giving hour 9 and minute 30.
                    String[] textHours = hora_text.split(":");

                    if(textHours[0].charAt(0) == '0'){
                        hora_actual = Integer.parseInt(String.valueOf(textHours[0].charAt(1)));
                    }else{
                        hora_actual = Integer.parseInt(textHours[0].trim());
                    }

                    if(textHours[1].charAt(0) == '0'){
                        minuto_actual = Integer.parseInt(String.valueOf(textHours[1].charAt(1)));
                    }else{
                        minuto_actual = Integer.parseInt(textHours[1].trim());
                    }
                    // The hour is passed in both the third and fifth positions; the minute goes as
                    // its original text and as a number.
                    iDialogValidationView.ValidationNowTime(context, mhour, hora_actual, textHours[1], hora_actual, minuto_actual);
                } else {
                    iDialogValidationView.ValidationDate();
                }
            }
        }, mYear, mMonth, mDay);
        // The minimum is read before calendar.add moves the same instance three months ahead for
        // the maximum; swapping these lines would set both limits to the later date.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        calendar.add(Calendar.MONTH, 3);
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // Only when DeviceUtil.isUpToLollipop() is false does the window get a fully transparent
        // background, color value 0.
        if (!DeviceUtil.isUpToLollipop()) {
            datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        datePickerDialog.show();
    }


    /**
     * Shows a time picker starting at the current time, with the last argument false selecting the
     * 12-hour display; the chosen time goes straight to ValidationNowTime without a date.
     */
    public static void showDialogHour(final Context context, final EditText edit_hour, final IDialogValidationView iDialogValidationView) {

        final EditText editHour = edit_hour;
        Calendar calendar = Calendar.getInstance();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, R.style.DialogTheme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int data_hour, int data_minute) {

                // onTimeSet reports hours 0 to 23 whatever the display mode; minutes under 10 are
                // padded, so 14:05 passes hour 14, the text 05 and the number 5.
                Integer hora_actual = data_hour;
                Integer minuto_actual = data_minute;
                String minute = "" + data_minute;
                if (data_minute < 10) {
                    minute = "0" + data_minute;
                }
                iDialogValidationView.ValidationNowTime(context, editHour, hora_actual, minute, hora_actual, minuto_actual);

            }
        }, mHour, mMinute, false);
        if (!DeviceUtil.isUpToLollipop()) {
            timePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        timePickerDialog.show();
    }
}
