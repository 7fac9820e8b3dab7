/*
 * Exposes a ground overlay through a c1 delegate that serves each query and change: position,
 * bounds, width, height, bearing, transparency, z-index, visibility, id and removal. Each delegate
 * call sits in a try that rethrows RemoteException as the unchecked RuntimeRemoteException. equals
 * and hashCode are answered by the delegate as well, since the wrapper keeps no other state.
 */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.c1;
import com.google.android.gms.internal.o2;

public final class f {
    /**
     * Final, so the wrapper stays bound to one delegate even after remove().
     */
    private final c1 a;

    /**
     * Keeps o2.d's result rather than the argument directly.
     */
    public f(c1 delegate) {
        this.a = o2.d(delegate);
    }

    @Override
    public boolean equals(Object object) {
        // Null and non-f objects are unequal at once, without a remote call.
        if (!(object instanceof f)) {
            return false;
        }
        try {
            // The delegate's a(...) decides equality, given the other wrapper's delegate.
            boolean equal = this.a.a(((f)object).a);
            return equal;
        }
        catch (RemoteException remoteException) {
            // equals may not throw checked exceptions, so the failure is rethrown unchecked; every
            // method here wraps its call the same way.
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public float getBearing() {
        try {
            float bearing = this.a.getBearing();
            return bearing;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public LatLngBounds getBounds() {
        try {
            LatLngBounds latLngBounds = this.a.getBounds();
            return latLngBounds;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public float getHeight() {
        try {
            float height = this.a.getHeight();
            return height;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public String getId() {
        try {
            String id = this.a.getId();
            return id;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public LatLng getPosition() {
        try {
            LatLng latLng = this.a.getPosition();
            return latLng;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public float getTransparency() {
        try {
            float transparency = this.a.getTransparency();
            return transparency;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public float getWidth() {
        try {
            float width = this.a.getWidth();
            return width;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public float getZIndex() {
        try {
            float zIndex = this.a.getZIndex();
            return zIndex;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    @Override
    public int hashCode() {
        try {
            // The hash comes from hashCodeRemote, so its agreement with equals rests on the
            // delegate.
            int hash = this.a.hashCodeRemote();
            return hash;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public boolean isVisible() {
        try {
            boolean visible = this.a.isVisible();
            return visible;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void remove() {
        try {
            // remove() leaves the field as it is, so later calls still go to the same delegate.
            this.a.remove();
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setBearing(float bearing) {
        try {
            this.a.setBearing(bearing);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setDimensions(float width) {
        try {
            // The one-argument form forwards only the width to the delegate's setDimensions, and
            // no height is computed on this side.
            this.a.setDimensions(width);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setDimensions(float width, float height) {
        try {
            // The two-argument form goes to the delegate's a(width, height), a different method
            // from the one-argument setDimensions above.
            this.a.a(width, height);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setPosition(LatLng latLng) {
        try {
            // Setting a position is a separate delegate call from setPositionFromBounds below, and
            // which placement holds when both are used is left to the delegate.
            this.a.setPosition(latLng);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setPositionFromBounds(LatLngBounds latLngBounds) {
        try {
            // The bounds go over unchanged, with no null check on this side.
            this.a.setPositionFromBounds(latLngBounds);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setTransparency(float transparency) {
        try {
            // Transparency, like bearing and z-index, is passed as given, with no range check on
            // this side.
            this.a.setTransparency(transparency);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setVisible(boolean visible) {
        try {
            this.a.setVisible(visible);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setZIndex(float zIndex) {
        try {
            this.a.setZIndex(zIndex);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }
}
