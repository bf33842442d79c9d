/*
 * TextView that picks its Montserrat typeface from the first CustomTextViewMontserrat attribute. A
 * value of 0, which is also the default when the attribute is unset, selects
 * ViewUtil.MonthserratRegular. Any other value is passed to ViewUtil.Monthserrat.
 */
package com.norletor.safetyhoc.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.util.ViewUtil;

public class TextViewMontserrat extends AppCompatTextView {

    private int typeMontserrat;

    public TextViewMontserrat(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors run setupTextView after super, so the typeface chosen here replaces
        // any typeface set by the base style.
        setupTextView(context, attrs);
    }

    public TextViewMontserrat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTextView(context, attrs);
    }

    public void setupTextView(Context context, AttributeSet attributeSet){
        TypedArray attributeArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextViewMontserrat);
        typeMontserrat = attributeArray.getInt(0, 0);
        attributeArray.recycle();

        if (typeMontserrat == 0){
            setTypeface(ViewUtil.MonthserratRegular());
        }else{
            setTypeface(ViewUtil.Monthserrat(typeMontserrat));
        }
    }
}
