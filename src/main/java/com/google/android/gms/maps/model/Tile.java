/*
 * Holds one map tile as final width, height and data byte-array fields, plus a version code that
 * u() returns. writeToParcel passes the tile, parcel and flags to x0.a when o0.aV() is true, and
 * to p.a otherwise.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;

import com.google.android.gms.internal.ae;
import com.google.android.gms.internal.o0;
import com.google.android.gms.internal.x0;

public final class Tile
implements ae {
    public static final p CREATOR = new p();
    public final byte[] d;
    public final int c;
    private final int a;
    public final int b;

    Tile(int version, int width, int height, byte[] data) {
        this.a = version;
        this.b = width;
        this.c = height;
        this.d = data;
    }

    public Tile(int width, int height, byte[] data) {
        // Public construction always fixes the version at 1.
        this(1, width, height, data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int u() {
        return this.a;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (o0.aV()) {
            x0.a(this, parcel, flags);
            return;
        }
        p.a(this, parcel, flags);
    }
}
