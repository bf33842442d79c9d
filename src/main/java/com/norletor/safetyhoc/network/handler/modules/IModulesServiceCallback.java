/*
 * Callback for logout outcomes, with a success and a failure method that each receive a message.
 */
package com.norletor.safetyhoc.network.handler.modules;

import com.norletor.safetyhoc.network.ServiceCallback;

public interface IModulesServiceCallback extends ServiceCallback {
    void SuccessLogout(String message);

    void FailedLogout(String message);
}
