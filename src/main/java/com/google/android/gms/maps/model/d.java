/*
 * Exposes a drawn circle through a b1 delegate that answers each query and applies each change:
 * center, radius, stroke and fill colours, stroke width, z-index, visibility, id and removal. Each
 * delegate call sits in a try that rethrows RemoteException as the unchecked
 * RuntimeRemoteException, so callers never handle a checked exception. The wrapper keeps no state
 * besides the delegate, so equals and hashCode are answered by the delegate too.
 */
package com.google.android.gms.maps.model;

import android.os.RemoteException;

import com.google.android.gms.internal.b1;
import com.google.android.gms.internal.o2;

public final class d {
    /**
     * Final and set once, so a wrapper stays bound to the same delegate for its whole life, even
     * after remove().
     */
    private final b1 a;

    /**
     * The field takes o2.d's result rather than the argument directly.
     */
    public d(b1 delegate) {
        this.a = o2.d(delegate);
    }

    @Override
    public boolean equals(Object object) {
        // Null and any object that is not a d return false at once, without a remote call, since
        // instanceof is false for both.
        if (!(object instanceof d)) {
            return false;
        }
        try {
            // Equality is left to the delegate's a(...), given the other wrapper's delegate; no
            // fields are compared here.
            boolean equal = this.a.a(((d)object).a);
            return equal;
        }
        catch (RemoteException remoteException) {
            // Object.equals declares no checked exception, so the RemoteException must be rethrown
            // unchecked; every method below wraps its call the same way.
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public LatLng getCenter() {
        try {
            LatLng latLng = this.a.getCenter();
            return latLng;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public int getFillColor() {
        try {
            int fillColor = this.a.getFillColor();
            return fillColor;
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

    public double getRadius() {
        try {
            double radius = this.a.getRadius();
            return radius;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public int getStrokeColor() {
        try {
            int strokeColor = this.a.getStrokeColor();
            return strokeColor;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public float getStrokeWidth() {
        try {
            float strokeWidth = this.a.getStrokeWidth();
            return strokeWidth;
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
            // The hash also comes from the delegate, through hashCodeRemote, so two wrappers that
            // are equal by a(...) depend on the delegate for matching hash codes.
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
            // The field is untouched here, so calls made after remove() still reach the same
            // delegate.
            this.a.remove();
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setCenter(LatLng latLng) {
        try {
            // The LatLng goes to the delegate unchanged, with no null or range check on this side.
            this.a.setCenter(latLng);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setFillColor(int color) {
        try {
            this.a.setFillColor(color);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setRadius(double radius) {
        try {
            // The radius, like the colours, width and z-index in the other setters, is passed
            // through as given, with no bounds check here.
            this.a.setRadius(radius);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setStrokeColor(int color) {
        try {
            this.a.setStrokeColor(color);
            return;
        }
        catch (RemoteException remoteException) {
            throw new RuntimeRemoteException(remoteException);
        }
    }

    public void setStrokeWidth(float width) {
        try {
            this.a.setStrokeWidth(width);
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
