/*
 * Declares a callback with one error hook that receives a message string.
 */
package com.norletor.safetyhoc.network;

public interface ServiceCallback {
    void onError(String message);
}
