/*
 * Parcel-annotated holder of a single integer id, carried by Company$$Parcelable.
 */
package com.belneno.android.model;

import org.parceler.Parcel;

@Parcel
public class Company {
    public int id;
}
