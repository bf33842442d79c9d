/*
 * Two connectivity callbacks that MenuActivity implements and registers with its bound service.
 */
package com.norletor.safetyhoc.core.modules.menu;

public interface MenuServiceCallbacks {
    void connectivityDetected();
    void connectivityNoDetected();
}
