/*
 * Global settings: environment number, debug flag, and a server URL the safetyhoc.server system
 * property can override.
 */
package com.norletor.safetyhoc;

public class Config {
    public static int PROJECT_ENVIRONMENT = 2;
    public static boolean DEBUG_ENABLE = false;
    public static String server(String defaultUrl) { return System.getProperty("safetyhoc.server", defaultUrl); }
}
