/*
 * Fills the navigation drawer with one row per entry in the fixed title and icon arrays in
 * Constants, and highlights the row whose index was given to the constructor. Each row's click
 * listener forwards the row's current adapter position to the OnItemClickListener. No method here
 * changes the highlighted index after construction.
 */
package com.norletor.safetyhoc.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;

/**
 * Apader for navigation draawer
 * <p>
 */
public class DrawerAdapter extends BaseRecyclerAdapter<DrawerAdapter.ItemMenuViewHolder> {

    /**
     * Static, so the most recently constructed adapter's context is shared by every instance;
     * onBindViewHolder reads it to load the highlight drawable.
     */
    private static Context CONTEXT;
    private BaseRecyclerAdapter.OnItemClickListener mListener;
    private static final int INIT_POSITION = 0;
    /**
     * Index of the highlighted row; the constructor overwrites this default of 0.
     */
    private int position = INIT_POSITION;

    // Constructor
    public DrawerAdapter(Context c, BaseRecyclerAdapter.OnItemClickListener listener, int position) {

        super(c, listener);
        DrawerAdapter.CONTEXT = c;
        mListener = listener;
        this.position = position;

    }

    @Override
    public ItemMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the layout
        View view = inflater.inflate(R.layout.navigation_menu_item, parent, false);

        final ItemMenuViewHolder holder = new ItemMenuViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // getAdapterPosition is read when the tap happens, so it gives the row's
                    // current place rather than its place when the holder was created.
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        return holder;

    }

    @Override
    public void onBindViewHolder(ItemMenuViewHolder holder, int position) {
        if (holder != null) {
            // Both arrays are indexed by the same position, while getItemCount uses only the
            // titles, so the icon array must be at least as long as the title array.
            holder.mNameItem.setText(Constants.DRAWER_LAYOUT_TITLES[position]);
            holder.mIconItem.setImageResource(Constants.DRAWER_LAYOUT_ITEM_IMAGES[position]);
            // Example: with position 2, row 2 gets the selection background and every other row is
            // set to null, so a recycled view does not keep an old highlight.
            if (position == this.position) {
                holder.mNavigationItem.setBackground(CONTEXT.getResources().getDrawable(R.drawable.back_drawer_select));
            } else {
                holder.mNavigationItem.setBackground(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return Constants.DRAWER_LAYOUT_TITLES.length;
    }

    public static class ItemMenuViewHolder extends RecyclerView.ViewHolder {

        TextView mNameItem;
        ImageView mIconItem;
        LinearLayout mNavigationItem;

        public ItemMenuViewHolder(View view) {
            super(view);
            mNameItem = view.findViewById(R.id.name_item);
            mIconItem = view.findViewById(R.id.icon_item);
            mNavigationItem = view.findViewById(R.id.navigation_item);
        }
    }
}
