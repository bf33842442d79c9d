/*
 * Shows the photos of a finding detail screen from one of four static lists, picked by two flags.
 * threeFragment chooses between FindingDetailThreeFragment and FindingDetailFiveFragment, and
 * userInteractionEnable chooses local file paths (mPathPhotos) or remote URLs (mUrlPhotos).
 * getItemCount and onBindViewHolder read the same list for each combination, so the fragments'
 * lists are shared state the adapter follows. In editable mode it loads files with Picasso, shows
 * each file's size, and passes close taps to the camera dialog for removal; read-only mode loads
 * URLs and hides the close icon. An error while binding also removes the photo through the dialog.
 */
package com.norletor.safetyhoc.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.core.detail.report.finding.FindingDetailFiveFragment;
import com.norletor.safetyhoc.core.detail.report.finding.FindingDetailThreeFragment;
import com.norletor.safetyhoc.view.dialog.IDialogCameraView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Adapter for the image gallery
 * <p>
 */
public class ImageGalleryAdapter extends BaseRecyclerAdapter<ImageGalleryAdapter.ItemMenuViewHolder> {

    private BaseRecyclerAdapter.OnItemClickListener mListener;
    /**
     * Static and rewritten on every bind, so it holds the position most recently bound by any
     * instance, not necessarily a visible one.
     */
    public static int mPositionCurrent = 0;
    private IDialogCameraView mDialogCamera;
    /**
     * Static because ItemMenuViewHolder, a static class, reads it in its constructor; the last
     * adapter constructed sets it for all instances.
     */
    public static boolean userInteractionEnable = true;
    /**
     * true reads the FindingDetailThreeFragment lists and false the FindingDetailFiveFragment
     * lists, in both getItemCount and onBindViewHolder.
     */
    private boolean threeFragment = true;

    // Constructor
    public ImageGalleryAdapter(Context c, BaseRecyclerAdapter.OnItemClickListener listener,
                               IDialogCameraView iDialogCameraView, boolean userInteractionEnable, boolean threeFragment) {
        super(c, listener);
        CONTEXT = c;
        mDialogCamera = iDialogCameraView;
        mListener = listener;
        // Set before any holder exists, because each new ItemMenuViewHolder reads it to decide
        // whether to hide the close icon.
        ImageGalleryAdapter.userInteractionEnable = userInteractionEnable;
        this.threeFragment = threeFragment;
    }

    @Override
    public ItemMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the layout
        View view = inflater.inflate(R.layout.item_gallery, parent, false);
        final ItemMenuViewHolder holder = new ItemMenuViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemMenuViewHolder holder, final int position) {
        if (holder != null) {
            try {
                mPositionCurrent = position;
                if (userInteractionEnable) {
                    String urlFile;
                    if (threeFragment) urlFile = FindingDetailThreeFragment.mPathPhotos.get(position);
                    else urlFile = FindingDetailFiveFragment.mPathPhotos.get(position);
                    File file = new File(urlFile);
                    NorletorApp.log(" path file ->" + file.getPath());
                    // The wheel spins until Picasso calls back, and both onSuccess and onError
                    // stop it, so a failed load does not leave it spinning.
                    holder.mProgressWhell.spin();
                    Picasso.get().load(file).into(holder.mImageGalleryItem, new Callback() {
                        @Override
                        public void onSuccess() {
                            holder.mProgressWhell.stopSpinning();
                        }

                        @Override
                        public void onError(Exception e) {
                            holder.mProgressWhell.stopSpinning();
                        }
                    });
                    // Integer division truncates: a 1536-byte file shows "1 kb", and any file
                    // under 1024 bytes shows "0 kb", as does a missing file, for which File.length
                    // returns 0.
                    holder.mSizeImage.setText(String.valueOf(file.length() / 1024) + " kb");
                    holder.mCloseImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is the value captured at bind time, and that value is what
                            // removeItem receives.
                            mDialogCamera.removeItem(position);
                        }
                    });
                } else {
                    holder.mProgressWhell.spin();
                    // Read-only mode loads URL strings from the same fragment that threeFragment
                    // selects.
                    Picasso.get().load(threeFragment
                            ? FindingDetailThreeFragment.mUrlPhotos.get(position)
                            : FindingDetailFiveFragment.mUrlPhotos.get(position))
                            .into(holder.mImageGalleryItem, new Callback() {
                                @Override
                                public void onSuccess() {
                                    holder.mProgressWhell.stopSpinning();
                                }

                                @Override
                                public void onError(Exception e) {
                                    holder.mProgressWhell.stopSpinning();
                                }
                            });
                }

            } catch (OutOfMemoryError o) {
                // Both catches log, then remove the photo at this position through the camera
                // dialog, so a photo that fails to bind is dropped from the list instead of
                // crashing it.
                NorletorApp.log(" outofmemory error!!");
                mDialogCamera.removeItem(position);
            } catch (Exception e) {
                NorletorApp.log(" Exception error");
                mDialogCamera.removeItem(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: with threeFragment true and userInteractionEnable false the count is
        // FindingDetailThreeFragment.mUrlPhotos.size(), the same list the read-only bind indexes.
        if (threeFragment) {
            if (userInteractionEnable)
                return FindingDetailThreeFragment.mPathPhotos.size();
            else return FindingDetailThreeFragment.mUrlPhotos.size();
        } else {
            if (userInteractionEnable)
                return FindingDetailFiveFragment.mPathPhotos.size();
            else return FindingDetailFiveFragment.mUrlPhotos.size();
        }
    }

    public static class ItemMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_image_gallery)
        public ImageView mImageGalleryItem;

        @BindView(R.id.item_size_image)
        public TextView mSizeImage;

        @BindView(R.id.item_close_image)
        public ImageView mCloseImage;

        @BindView(R.id.progress_image_load)
        public ProgressWheel mProgressWhell;

        public ItemMenuViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The static flag is read once, when the holder is created, and no code here makes the
            // close icon visible again.
            if (!userInteractionEnable) mCloseImage.setVisibility(View.GONE);
        }
    }
}
