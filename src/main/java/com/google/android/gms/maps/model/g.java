/*
 * Moves GroundOverlayOptions through a Parcel as twelve numbered fields. The static a(...) reads
 * the options' getters and writes them as fields 1 to 12: an IBinder from aX() at 2, the location
 * LatLng at 3 and the LatLngBounds at 6. createFromParcel rebuilds the object through its
 * versioned constructor from whatever fields it meets before the end position.
 */
package com.google.android.gms.maps.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ac;

public class g
implements Parcelable.Creator<GroundOverlayOptions> {
    static void a(GroundOverlayOptions groundOverlayOptions, Parcel parcel, int flags) {
        int start = com.google.android.gms.internal.b.d(parcel);
        com.google.android.gms.internal.b.c(parcel, 1, groundOverlayOptions.u());
        // Field 2 carries the IBinder from aX(), the only binder field here, and it is read back
        // with ac.m.
        com.google.android.gms.internal.b.a(parcel, 2, groundOverlayOptions.aX(), false);
        com.google.android.gms.internal.b.a(parcel, 3, groundOverlayOptions.getLocation(), flags, false);
        com.google.android.gms.internal.b.a(parcel, 4, groundOverlayOptions.getWidth());
        com.google.android.gms.internal.b.a(parcel, 5, groundOverlayOptions.getHeight());
        // Location and bounds are written as separate fields, so both can be present in one
        // parcel.
        com.google.android.gms.internal.b.a(parcel, 6, groundOverlayOptions.getBounds(), flags, false);
        com.google.android.gms.internal.b.a(parcel, 7, groundOverlayOptions.getBearing());
        com.google.android.gms.internal.b.a(parcel, 8, groundOverlayOptions.getZIndex());
        com.google.android.gms.internal.b.a(parcel, 9, groundOverlayOptions.isVisible());
        com.google.android.gms.internal.b.a(parcel, 10, groundOverlayOptions.getTransparency());
        com.google.android.gms.internal.b.a(parcel, 11, groundOverlayOptions.getAnchorU());
        com.google.android.gms.internal.b.a(parcel, 12, groundOverlayOptions.getAnchorV());
        com.google.android.gms.internal.b.C(parcel, start);
    }

    @Override
    public GroundOverlayOptions createFromParcel(Parcel parcel) {
        int end = ac.c(parcel);
        IBinder iBinder = null;
        LatLng location = null;
        LatLngBounds latLngBounds = null;
        float width = 0.0f;
        float height = 0.0f;
        float bearing = 0.0f;
        float zIndex = 0.0f;
        // visible starts false, so a parcel lacking field 9 yields an invisible overlay.
        boolean visible = false;
        float transparency = 0.0f;
        float anchorU = 0.0f;
        float anchorV = 0.0f;
        int versionCode = 0;
        // Each pass handles one field, in any order; a number outside 1 to 12 is handed with its
        // header to ac.b and not stored.
        block15 : while (parcel.dataPosition() < end) {
            int header = ac.b(parcel);
            switch (ac.j(header)) {
                default: {
                    ac.b(parcel, header);
                    continue block15;
                }
                case 1: {
                    versionCode = ac.f(parcel, header);
                    continue block15;
                }
                case 2: {
                    // The binder is held as a raw IBinder and passed as is to the constructor.
                    iBinder = ac.m(parcel, header);
                    continue block15;
                }
                case 3: {
                    location = ac.a(parcel, header, LatLng.CREATOR);
                    continue block15;
                }
                case 4: {
                    width = ac.i(parcel, header);
                    continue block15;
                }
                case 5: {
                    height = ac.i(parcel, header);
                    continue block15;
                }
                case 6: {
                    latLngBounds = ac.a(parcel, header, LatLngBounds.CREATOR);
                    continue block15;
                }
                case 7: {
                    bearing = ac.i(parcel, header);
                    continue block15;
                }
                case 8: {
                    zIndex = ac.i(parcel, header);
                    continue block15;
                }
                case 9: {
                    visible = ac.c(parcel, header);
                    continue block15;
                }
                case 10: {
                    transparency = ac.i(parcel, header);
                    continue block15;
                }
                case 11: {
                    anchorU = ac.i(parcel, header);
                    continue block15;
                }
                case 12: 
            }
            // field 12 leaves the switch and is read here
            anchorV = ac.i(parcel, header);
        }
        // A position past end after the loop means a read overran the declared size, so the parcel
        // is refused.
        if (parcel.dataPosition() != end) {
            throw new ac.a_2("Overread allowed size end=" + end, parcel);
        }
        // The arguments follow field numbers 1 to 12 in order, and absent fields keep their
        // defaults; for example, a parcel with only field 3 gives that location with a null binder
        // and bounds, zero sizes, bearing, transparency and anchors, and visible false.
        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions(versionCode, iBinder, location, width, height, latLngBounds, bearing, zIndex, visible, transparency, anchorU, anchorV);
        return groundOverlayOptions;
    }

    @Override
    public GroundOverlayOptions[] newArray(int size) {
        return new GroundOverlayOptions[size];
    }
}
