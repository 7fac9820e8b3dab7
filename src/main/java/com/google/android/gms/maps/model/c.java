/*
 * Converts CameraPosition to and from a Parcel as five numbered fields: a version int, a LatLng
 * and three floats. The static a(...) writes fields 1 to 5 in order, between the start value from
 * b.d and the closing b.C call that receives it. createFromParcel reads the fields back in
 * whatever order they come, until the end position.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ac;

public class c
implements Parcelable.Creator<CameraPosition> {
    static void a(CameraPosition cameraPosition, Parcel parcel, int flags) {
        int start = com.google.android.gms.internal.b.d(parcel);
        com.google.android.gms.internal.b.c(parcel, 1, cameraPosition.u());
        com.google.android.gms.internal.b.a(parcel, 2, cameraPosition.b, flags, false);
        com.google.android.gms.internal.b.a(parcel, 3, cameraPosition.c_3);
        com.google.android.gms.internal.b.a(parcel, 4, cameraPosition.d);
        com.google.android.gms.internal.b.a(parcel, 5, cameraPosition.e);
        com.google.android.gms.internal.b.C(parcel, start);
    }

    @Override
    public CameraPosition createFromParcel(Parcel parcel) {
        int end = ac.c(parcel);
        LatLng latLng = null;
        float firstFloat = 0.0f;
        float secondFloat = 0.0f;
        float thirdFloat = 0.0f;
        int versionCode = 0;
        // Each pass reads one header and switches on the number taken from it, so a repeated
        // number simply overwrites the earlier value.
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
                case 3: {
                    firstFloat = ac.i(parcel, header);
                    continue block7;
                }
                case 4: {
                    secondFloat = ac.i(parcel, header);
                    continue block7;
                }
                case 5: 
            }
            // field 5 leaves the switch and is read here
            thirdFloat = ac.i(parcel, header);
        }
        // The loop leaves the position at or past end, and being past it means the last read
        // overran the declared size, so the parcel is rejected.
        if (parcel.dataPosition() != end) {
            throw new ac.a_2("Overread allowed size end=" + end, parcel);
        }
        // Absent fields keep their defaults: a null LatLng, zero floats and version 0.
        return new CameraPosition(versionCode, latLng, firstFloat, secondFloat, thirdFloat);
    }

    @Override
    public CameraPosition[] newArray(int size) {
        return new CameraPosition[size];
    }
}
