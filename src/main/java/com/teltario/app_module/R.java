package com.teltario.app_module;

public final class R {

    /**
     * Private constructor to prevent this class from being instantiated.
     */
    private R() {
    }
}
