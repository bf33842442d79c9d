/*
 * EditText that picks its Montserrat typeface from a layout attribute. Both constructors call
 * setupView, which reads the first CustomEditTextMontserrat attribute as an int that defaults to
 * 0. A value of 0 selects ViewUtil.MonthserratRegular, and any other value is passed to
 * ViewUtil.Monthserrat.
 */
package com.norletor.safetyhoc.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.util.ViewUtil;

@SuppressLint("AppCompatCustomView")
public class EditTextMontserrat extends EditText {

    private int typeMontserrat;

    public EditTextMontserrat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context, attrs);
    }

    public EditTextMontserrat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context, attrs);
    }

    public void setupView(Context context, AttributeSet attributeSet){
        TypedArray attributeArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomEditTextMontserrat);
        typeMontserrat = attributeArray.getInt(0, 0);
        // The TypedArray is recycled right after the read, because only the int kept in
        // typeMontserrat is needed afterwards.
        attributeArray.recycle();

        if (typeMontserrat == 0){
            setTypeface(ViewUtil.MonthserratRegular());
        }else{
            setTypeface(ViewUtil.Monthserrat(typeMontserrat));
        }
    }
}
