/*
 * Prepares a photo off the main thread. A gallery image is first copied to the named file, while a
 * camera photo is expected to be in that file already. The file is then decoded at reduced size,
 * turned upright from its EXIF orientation and written back through FileUtil. onPostExecute passes
 * the file's size and path to the callback on success; on failure it stops the activity's loading
 * indicator and shows an error.
 */
package com.norletor.safetyhoc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.view.dialog.IDialogCameraView;

public class ImageProcessAsyncTask extends AsyncTask<Uri, Void, Boolean> {

    /**
     * Upper bound, in pixels, for the longer side after power-of-two subsampling.
     */
    private static final int MAX_SIZE = 1024;

    private final Context mContext;
    private final String mFileName;
    private final IDialogCameraView mCallback;
    private final boolean mFromCamera;

    public ImageProcessAsyncTask(Context context, String fileName, IDialogCameraView callback, boolean fromCamera) {
        mContext = context;
        mFileName = fileName;
        mCallback = callback;
        mFromCamera = fromCamera;
    }

    @Override
    protected Boolean doInBackground(Uri... uris) {
        try {
            if (!mFromCamera) {
                FileUtil.copy(mContext, uris[0], mFileName);
            }
            String path = FileUtil.getPhotoFileUri(mContext, mFileName).getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits: for 4000x3000, 4000/1 and 4000/2
            // are over 1024 but 4000/4 = 1000 is not, so inSampleSize ends at 4. An undecodable
            // file leaves the sizes at -1, so the loop ends at once and the full decode returns
            // null.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return false;
            }
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags are handled; mirrored and unknown orientations
            // map to 0.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return FileUtil.getFileFromBitmap(bitmap, mFileName, mContext);
        } catch (Exception e) {
            NorletorApp.log(" image process error -> " + e.getMessage());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            mCallback.SuccessUpload(FileUtil.getSizeFile(mFileName), FileUtil.getPathFile(mFileName));
        } else {
            // Only a BaseActivity context has a loading indicator to stop; the success path does
            // not stop it here.
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).stopLoading();
            }
            mCallback.showMessageError();
        }
    }
}
