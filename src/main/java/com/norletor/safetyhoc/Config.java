package com.norletor.safetyhoc;

public class Config {
    public static int PROJECT_ENVIRONMENT = 2;
    public static boolean DEBUG_ENABLE = false;
}
