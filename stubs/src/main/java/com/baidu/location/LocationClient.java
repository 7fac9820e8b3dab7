// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): no Baidu positioning service here.
// A started client reports the device's last known position from Android's LocationManager (with its address
// from Geocoder when "all" addresses are asked), or a result without a fix (0, 0, no address) when there is
// none; then again every scan span (at least 1 s) until stopped. Results arrive on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        public void run() {
            if (!started) return;
            BDLocation l = locate();
            for (BDLocationListener x : new ArrayList<>(listeners)) x.onReceiveLocation(l);
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) { this.context = context.getApplicationContext(); }

    public void registerLocationListener(BDLocationListener l) { listeners.add(l); }

    public void setLocOption(LocationClientOption o) { option = o; }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation locate() {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String p : lm.getProviders(true)) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(p)) continue;
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best == null) return new BDLocation(0, 0, null, null);
        String addr = null, city = null;
        if ("all".equals(option.addrType) && Geocoder.isPresent()) {
            try {
                List<Address> a = new Geocoder(context, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (a != null && !a.isEmpty()) {
                    addr = a.get(0).getAddressLine(0);
                    city = a.get(0).getLocality();
                }
            } catch (Exception e) {
                addr = null;
            }
        }
        return new BDLocation(best.getLatitude(), best.getLongitude(), addr, city);
    }
}
