package com.dallevex.hythirdlogin;

public final class R {
    private R() {

    }
}
