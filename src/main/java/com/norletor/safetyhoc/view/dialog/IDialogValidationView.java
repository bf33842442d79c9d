/*
 * Checks for a validation dialog: whether a date is valid, whether an hour is valid, and a check
 * of the current time against an edit field.
 */
package com.norletor.safetyhoc.view.dialog;

import android.content.Context;
import android.widget.EditText;

public interface IDialogValidationView {
    boolean ValidationDate();
    boolean ValidationHour(int Hour,int valid);
    void ValidationNowTime(Context context, EditText ed, int Time_in, String s_Type, Integer InitTime, Integer endTime);
}
