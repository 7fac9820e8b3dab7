/*
 * Converts LatLngBounds to and from a Parcel as three fields: a version int at 1 and its two
 * LatLng values, b and c, at 2 and 3. The writer emits them in that order, and the reader accepts
 * them in any order until the end position.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ac;

public class h
implements Parcelable.Creator<LatLngBounds> {
    static void a(LatLngBounds latLngBounds, Parcel parcel, int flags) {
        int start = com.google.android.gms.internal.b.d(parcel);
        com.google.android.gms.internal.b.c(parcel, 1, latLngBounds.u());
        // b goes in field 2 and c in field 3, and the reader hands them to the constructor in that
        // same order.
        com.google.android.gms.internal.b.a(parcel, 2, latLngBounds.b, flags, false);
        com.google.android.gms.internal.b.a(parcel, 3, latLngBounds.c, flags, false);
        com.google.android.gms.internal.b.C(parcel, start);
    }

    @Override
    public LatLngBounds createFromParcel(Parcel parcel) {
        int end = ac.c(parcel);
        LatLng latLng = null;
        LatLng secondLatLng = null;
        int versionCode = 0;
        block7 : while (parcel.dataPosition() < end) {
            int header = ac.b(parcel);
            switch (ac.j(header)) {
                default: {
                    ac.b(parcel, header);
                    continue block7;
                }
                case 1: {
                    versionCode = ac.f(parcel, header);
                    continue block7;
                }
                case 2: {
                    latLng = ac.a(parcel, header, LatLng.CREATOR);
                    continue block7;
                }
                case 3: 
            }
            // field 3 leaves the switch and is read here
            secondLatLng = ac.a(parcel, header, LatLng.CREATOR);
        }
        // Ending past end means a read overran the declared size, so the parcel is refused.
        if (parcel.dataPosition() != end) {
            throw new ac.a_2("Overread allowed size end=" + end, parcel);
        }
        // A missing LatLng stays null; for example, a parcel holding only field 2 gives bounds
        // whose second LatLng is null.
        return new LatLngBounds(versionCode, latLng, secondLatLng);
    }

    @Override
    public LatLngBounds[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
