/*
 * Moves CircleOptions through a Parcel as eight numbered fields, using its getters on write and
 * rebuilding it through the versioned constructor on read. The static a(...) writes version,
 * center, radius, stroke width, stroke colour, fill colour, z-index and visibility as fields 1 to
 * 8. createFromParcel collects whichever numbers it meets until the end position.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ac;

public class e
implements Parcelable.Creator<CircleOptions> {
    static void a(CircleOptions circleOptions, Parcel parcel, int flags) {
        int start = com.google.android.gms.internal.b.d(parcel);
        com.google.android.gms.internal.b.c(parcel, 1, circleOptions.u());
        com.google.android.gms.internal.b.a(parcel, 2, circleOptions.getCenter(), flags, false);
        // Radius is the only double field, and the reader takes it back with the two-argument
        // ac.j, not the one-argument form used on headers.
        com.google.android.gms.internal.b.a(parcel, 3, circleOptions.getRadius());
        com.google.android.gms.internal.b.a(parcel, 4, circleOptions.getStrokeWidth());
        // Both colours are plain ints, read back with the same ac.f used for the version.
        com.google.android.gms.internal.b.c(parcel, 5, circleOptions.getStrokeColor());
        com.google.android.gms.internal.b.c(parcel, 6, circleOptions.getFillColor());
        com.google.android.gms.internal.b.a(parcel, 7, circleOptions.getZIndex());
        com.google.android.gms.internal.b.a(parcel, 8, circleOptions.isVisible());
        com.google.android.gms.internal.b.C(parcel, start);
    }

    @Override
    public CircleOptions createFromParcel(Parcel parcel) {
        int end = ac.c(parcel);
        LatLng center = null;
        double radius = 0.0;
        float strokeWidth = 0.0f;
        int versionCode = 0;
        int strokeColor = 0;
        float zIndex = 0.0f;
        boolean visible = false;
        int fillColor = 0;
        // Fields may come in any order, and numbers outside 1 to 8 go to the default branch
        // instead of being stored.
        block12 : while (parcel.dataPosition() < end) {
            int header = ac.b(parcel);
            switch (ac.j(header)) {
                default: {
                    ac.b(parcel, header);
                    continue block12;
                }
                case 1: {
                    versionCode = ac.f(parcel, header);
                    continue block12;
                }
                case 2: {
                    center = ac.a(parcel, header, LatLng.CREATOR);
                    continue block12;
                }
                case 3: {
                    radius = ac.j(parcel, header);
                    continue block12;
                }
                case 4: {
                    strokeWidth = ac.i(parcel, header);
                    continue block12;
                }
                case 5: {
                    strokeColor = ac.f(parcel, header);
                    continue block12;
                }
                case 6: {
                    fillColor = ac.f(parcel, header);
                    continue block12;
                }
                case 7: {
                    zIndex = ac.i(parcel, header);
                    continue block12;
                }
                case 8: 
            }
            // field 8 leaves the switch and is read here
            visible = ac.c(parcel, header);
        }
        // Ending past end means a read overran the declared size, so the parcel is refused.
        if (parcel.dataPosition() != end) {
            throw new ac.a_2("Overread allowed size end=" + end, parcel);
        }
        // Absent fields stay at their defaults; for example, a parcel holding only field 3 gives
        // version 0, a null center, that radius, zero width, colours and z-index, and visible
        // false.
        return new CircleOptions(versionCode, center, radius, strokeWidth, strokeColor, fillColor, zIndex, visible);
    }

    @Override
    public CircleOptions[] newArray(int size) {
        return new CircleOptions[size];
    }
}
