/*
 * Keeps one u delegate, stored as returned by o2.d, and gives it back from aD().
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.o2;
import com.google.android.gms.internal.u;

public final class a_2 {
    private final u a;

    public a_2(u delegate) {
        this.a = o2.d(delegate);
    }

    public u aD() {
        return this.a;
    }
}
