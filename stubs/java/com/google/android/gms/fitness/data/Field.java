// Stand-in for Google Fit's Field, not the real library; written from the app's calls (FitManager).
package com.google.android.gms.fitness.data;

public final class Field {

    public static final Field FIELD_STEPS = new Field();

    private Field() {
    }
}
