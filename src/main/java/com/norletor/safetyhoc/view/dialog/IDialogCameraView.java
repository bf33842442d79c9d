/*
 * Callbacks a camera or gallery image dialog uses to report uploads, errors and item removal.
 */
package com.norletor.safetyhoc.view.dialog;

public interface IDialogCameraView {
    void SuccessUpload(String url,String ImageName);
    void showMessageError();
    void callGallery();
    void callCamera();
    void removeItem(int pos);
}
