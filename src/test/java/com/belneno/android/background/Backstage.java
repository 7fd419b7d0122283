package com.belneno.android.background;

/** What the background tests share: the user this area owns. */
final class Backstage {

    static final String EMAIL = "background.user@mail.example";
    static final String PASSWORD = "password11";
    static final long USER_ID = 11;

    private Backstage() {
    }
}
