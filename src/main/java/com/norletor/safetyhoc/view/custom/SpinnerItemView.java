/*
 * EditText that acts as a picker: it cannot be focused or typed into, and a click opens an
 * AlertDialog listing the string form of each entry. Choosing an item calls setSelection, which
 * stores the index and item and shows the item's text, then notifies the OnSpinnerClick listener
 * if one is set. Entries come from setEntries, while the dialog title and the typeface come from
 * the SpinnerView attributes read in init.
 */
package com.norletor.safetyhoc.view.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.util.ViewUtil;

public class SpinnerItemView<T> extends EditText
        implements
        android.view.View.OnClickListener {
    //region Variables
    private T[] mEntries;
    private T mCurrentItem;

    private OnSpinnerClick listerner = null;


    /**
     * Index of the current selection; it stays 0 until setEntries with an index or setSelection
     * changes it, and is not reset when the selection is cleared with -1.
     */
    private int mIndex = 0;

    private String mAlertTitle;

    private int mDefaultOption = -1;

    public static final int FIRST_POSITION = 0;

    //endregion

    //region Constructor
    public SpinnerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        // Turning off focus and using TYPE_NULL input keeps the keyboard away, so a tap opens the
        // picker instead of editing text.
        setFocusable(false);
        setInputType(InputType.TYPE_NULL);
        setOnClickListener(this);
    }
    //endregion

    //region Metodos

    public String getmAlertTitle() {
        return mAlertTitle;
    }

    public void setDefaultOption(int dfo){
        this.mDefaultOption = dfo;
    }
    public void setmAlertTitle(String mAlertTitle) {
        this.mAlertTitle = mAlertTitle;
    }

    public void setOnItemSpinnerClick(OnSpinnerClick listener) {
        this.listerner = listener;
    }

    private void init(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SpinnerView);
        mAlertTitle = ta.getString(0);
        // The second attribute defaults to true, so when it is absent the view uses
        // ViewUtil.Monthserrat(3).
        boolean useUltraLight = ta.getBoolean(1,true);
        if (useUltraLight)
        {
            setTypeface(ViewUtil.Monthserrat(3));
        }
        ta.recycle();

    }

    /**
     * selectedIndex is read at once and must be a valid index into entries; for example, three
     * entries with index 3 throw ArrayIndexOutOfBoundsException.
     */
    public void setEntries(T[] entries, int selectedIndex) {
        mEntries = entries;
        mIndex = selectedIndex;
        mCurrentItem = mEntries[mIndex];
        setText(mCurrentItem.toString());
    }

    /**
     * Replaces the entries without touching the shown text or mCurrentItem, so both can still
     * refer to an item of the previous array.
     */
    public void setEntries(T[] entries) {
        mEntries = entries;
    }

    public T[] getEntries() {
        return mEntries;
    }

    public T getSelectedItem() {
        return mCurrentItem;
    }

    @Override
    public void setSelection(int index) {
        // -1 clears the selected item but leaves mIndex and the shown text as they were; any other
        // index must be within mEntries.
        if (index != -1) {
            mIndex = index;
            mCurrentItem = mEntries[index];
            setText(mCurrentItem.toString());
        }else
        {
            mCurrentItem = null;
        }
    }

    public int getSelectedItemPosition() {
        return mIndex;
    }

    public void setDrawableRigthResourceInit()
    {
        setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ico_arrow,0);
    }
    //endregion

    @Override
    public void onClick(View view) {


        // Before any entries are set, a click only shows a toast.
        if (mEntries == null) {
            Toast.makeText(getContext(), R.string.view_null_entries, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // The dialog lists each entry's toString in array order, so the index it reports maps
        // straight back to mEntries.
        CharSequence[] tmpEntries = new CharSequence[mEntries.length];

        for (int i = 0; i < mEntries.length; i++) {
            tmpEntries[i] = mEntries[i].toString();
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(tmpEntries, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int selectedIndex) {
                setSelection(selectedIndex);
                if (listerner != null)
                    listerner.onItemClick(selectedIndex);
            }
        });

        builder.setTitle(mAlertTitle);

        builder.setItems(tmpEntries, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setSelection(which);
                if (listerner != null)
                    listerner.onItemClick(which);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    public interface OnSpinnerClick {
        void onItemClick(int position);
    }

}
