/*
 * Callbacks for a permission dialog: finish with a result, request permission, or open network
 * settings.
 */
package com.norletor.safetyhoc.view.dialog;

public interface IDialogPermissionView {

    void finish(Boolean b);
    void requestPermission();
    void openNetworkSettings();
}
