/*
 * Lists the two personnel types, each carrying the string value sent in requests.
 */
package com.norletor.safetyhoc.domain;

public enum PersonalType {
    PROPIO("1"),
    CONTRATISTA("2");

    private final String mRequestValue;

    PersonalType(String requestValue) {
        mRequestValue = requestValue;
    }

    public String getRequestValue() {
        return mRequestValue;
    }

    /**
     * Matches on the constant name, not the request value: PROPIO returns PROPIO, while 1 or any
     * unknown name returns null.
     */
    public static PersonalType toMyEnum(String name) {
        for (PersonalType personalType : values()) {
            if (personalType.name().equals(name)) {
                return personalType;
            }
        }
        return null;
    }
}
