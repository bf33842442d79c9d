/*
 * RecyclerView adapter that shows local photo files named by FileModel paths: each row loads the
 * file with Picasso, shows its size in kilobytes and reports delete taps to one listener. The list
 * is held by reference, so callers that change it must notify the adapter.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norletor.safetyhoc.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.FileModel;

public class PhotoViewAdapter extends RecyclerView.Adapter<PhotoViewAdapter.ViewHolder> {

    //region Variables
    private ArrayList<FileModel> photos;
    private OnPhotoItemListListener listener;

    public interface OnPhotoItemListListener {
        void onClickDeletePhoto(FileModel file);
    }
    //endregion

    //region Constructor
    public PhotoViewAdapter(ArrayList<FileModel> photos, OnPhotoItemListListener listener) {
        this.photos = photos;
        this.listener = listener;
    }
    //endregion

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(itemRow);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FileModel photo = photos.get(position);
        // getPath must not return null, since new File(null) throws NullPointerException.
        File file = new File(photo.getPath());
        // Picasso loads asynchronously and cancels any earlier request for the same ImageView, so
        // a recycled row doesn't end up showing the previous photo.
        Picasso.get().load(file).into(holder.ivPhoto);
        // Integer division truncates: 1536 bytes shows "1 kb", and anything under 1024 bytes shows
        // "0 kb"; a missing file has length 0, so it also shows "0 kb".
        holder.tvPhotoSize.setText(String.valueOf(file.length() / 1024) + " kb");
        // The lambda captures this row's model, so it stays correct after the holder is recycled.
        holder.ivDeletePhoto.setOnClickListener(v -> listener.onClickDeletePhoto(photo));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //region ViewBindings
        @BindView(R.id.item_image_gallery)
        ImageView ivPhoto;
        @BindView(R.id.item_size_image)
        TextView tvPhotoSize;
        @BindView(R.id.item_close_image)
        ImageView ivDeletePhoto;
        //endregion

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
