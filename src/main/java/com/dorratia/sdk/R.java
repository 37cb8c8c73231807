package com.dorratia.sdk;

public final class R {
    private R() {
    }
}
