/*
 * Reads and writes image and PDF files in the app's external files area. Photos live under the
 * Pictures directory in the Norletor folder. The camera target and copied originals are named
 * fileName plus .jpg, while resized versions add the _low suffix before .jpg. getPathFile,
 * getSizeFile and getFileFromBitmap all build the same _low path from a fileName, so one name
 * links the saved bitmap, its path and its reported size.
 */
package com.norletor.safetyhoc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.norletor.safetyhoc.NorletorApp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static final String FOLDER_IMAGES = "Norletor";
    public static final String FOLDER_PDF = "PdfNorletor";
    public static final String SUFIX_RESIZED_IMAGE = "_low";

    private static boolean isExternalStorageAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static Uri getPhotoFileUri(Context context, String fileName) {

        // Returns null when external storage is not mounted, so callers must handle a missing Uri.
        if (isExternalStorageAvailable()) {
            File mediaStorageDir = new File(context.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), FOLDER_IMAGES);

            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                // A failed mkdirs is only logged; the Uri is still returned, and writing to it can
                // then fail.
                NorletorApp.log(  " Get photo file Uri -> " + FOLDER_IMAGES + "failed to create directory");
            }

            // Return the file target for the photo based on filename
            return Uri.fromFile(new File(mediaStorageDir.getPath() + File.separator + fileName + ".jpg"));
        }
        return null;
    }


    public static void copy(Context context, Uri fileUri, String fileName) throws IOException {

        // Resolves the picked Uri to a file path through DeviceUtil, and the copy then reads from
        // that path directly.
        String scr_path = DeviceUtil.getRealPathFromUri(context, fileUri);
        File mediaStorageDir = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), FOLDER_IMAGES);
        mediaStorageDir.mkdirs();
        NorletorApp.log(  " PATH COPY -> " + mediaStorageDir.getPath());
        //Paths
        File source = new File(scr_path);
        // The copy keeps the original name, without the _low suffix, and overwrites any file of
        // the same name.
        File fileDestinty = new File(mediaStorageDir.getPath() + File.separator + fileName + ".jpg");

        NorletorApp.log(  " File created source -> " + source.getPath());
        NorletorApp.log(  " File created dest -> " + fileDestinty.getPath());

        InputStream in = new FileInputStream(source);
        OutputStream out = new FileOutputStream(fileDestinty);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        // Copies in 1024-byte chunks until read returns -1 at end of file.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }

        NorletorApp.log(  " File created ");

        in.close();
        out.close();

    }

    /**
     * Only builds the path of the _low image and does not check that the file exists;
     * NorletorApp.CONTEXT must already be set.
     */
    public static String getPathFile(String fileName) {

        File mediaStorageDir = new File(NorletorApp.CONTEXT.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), FileUtil.FOLDER_IMAGES);
        File file = new File(mediaStorageDir.getPath() + File.separator + fileName + FileUtil.SUFIX_RESIZED_IMAGE + ".jpg");
        NorletorApp.log(  "get path - abs  file ->" + file.getPath() + " -- " + file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * Writes the given bytes to fileName.extension in the app's Downloads directory, replacing any
     * earlier file of that name, and returns its absolute path; write errors propagate as
     * IOException.
     */
    public static String getPathFilePdf(String fileName, byte[] response, String extension) throws IOException {

        InputStream input = new ByteArrayInputStream(response);
        //Write the file into the app's downloads folder
        File pdfFile = new File(NorletorApp.CONTEXT.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName + "." + extension);
        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(pdfFile));

        byte data[] = new byte[1024];
        int count;
        while ((count = input.read(data)) != -1) {
            output.write(data, 0, count);
        }
        output.flush();
        output.close();
        input.close();
        return pdfFile.getAbsolutePath();

    }

    public static String getSizeFile(String fileName) {

        File mediaStorageDir = new File(NorletorApp.CONTEXT.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), FileUtil.FOLDER_IMAGES);
        File file = new File(mediaStorageDir.getPath() + File.separator + fileName + FileUtil.SUFIX_RESIZED_IMAGE + ".jpg");
        // Integer division rounds down to whole kilobytes, so 1536 bytes reports 1 kb, and a
        // missing file, whose length is 0, reports 0 kb.
        long sizeLength = file.length() / 1024;
        String size_file = String.valueOf(sizeLength) + " kb";
        NorletorApp.log(  "file size ->" + file.getPath() + " -- " + size_file);
        return size_file;
    }

    //Convert bitmap image to file
    public static boolean getFileFromBitmap(Bitmap imageData, String fileName, Context context) {

        // Does not create the folder, so it depends on getPhotoFileUri or copy having made it
        // earlier; otherwise opening the stream fails and false is returned.
        File mediaStorageDir = new File(context.getExternalFilesDir(
                Environment.DIRECTORY_PICTURES), FileUtil.FOLDER_IMAGES);
        NorletorApp.log(  " getFileFromBitmap absolute ->" + mediaStorageDir.getAbsolutePath());
        NorletorApp.log(  " getFileFromBitmap path ->" + mediaStorageDir.getPath());
        // Create a media file name
        File imageFile = new File(mediaStorageDir.getPath() + File.separator + fileName + FileUtil.SUFIX_RESIZED_IMAGE + ".jpg");
        NorletorApp.log(  " getFileFromBitmap imageFile abs->" + imageFile.getAbsolutePath());
        NorletorApp.log(  " getFileFromBitmap imageFile path ->" + imageFile.getPath());

        try {

            FileOutputStream fos = new FileOutputStream(imageFile);

            BufferedOutputStream bos = new BufferedOutputStream(fos);

            // Quality 100 keeps full JPEG quality; the output replaces whatever is at the _low
            // path that getPathFile and getSizeFile read.
            imageData.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
            bos.close();

        } catch (FileNotFoundException e) {
            NorletorApp.log("Error saving image file: " + e.getMessage());
            return false;
        } catch (IOException e) {
            NorletorApp.log("Error saving image file: " + e.getMessage());
            return false;
        }
        NorletorApp.log("True getfileFrombitmap");
        return true;
    }
}
