/*
 * Tracks connectivity in static fields fed by CONNECTIVITY_ACTION broadcasts and passes each
 * change on to registered NetworkStateObserver instances. registerNetworkStateReceiver must run
 * first: until a broadcast arrives, isNetworkAvailable() reports false and getAPNType() returns
 * null. One lazily created receiver is shared through a static field, so register and unregister
 * act on the same object. The observer list is static as well, and observers are notified in the
 * order they were added.
 */
package com.solnenex.medicalonline.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;

public class BaseNetworkStateReceiver extends BroadcastReceiver {
   
    private static boolean networkAvailable = false;
    /**
     * Written only while the network is available, so after a disconnect it still holds the last
     * connected type.
     */
    private static BaseNetworkUtils.NetType apnType;

    private static BroadcastReceiver receiverInstance = null;

    private static BroadcastReceiver getReceiver() {
        if (receiverInstance == null)
            receiverInstance = new BaseNetworkStateReceiver();
        return receiverInstance;
    }

    private static ArrayList<NetworkStateObserver> observers = new ArrayList<NetworkStateObserver>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Records the instance that actually received the broadcast, so that
        // unRegisterNetworkStateReceiver unregisters that same object.
        receiverInstance = this;
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if(!BaseNetworkUtils.isNetworkAvailable(context)){
                networkAvailable = false;
            }else{
                apnType = BaseNetworkUtils.getAPNType(context);
                networkAvailable = true;
            }
            // Runs for both outcomes, so observers hear every connectivity broadcast, including
            // one that repeats an unchanged state.
            notifyObservers();
        }
    }

    /**
     * 通知网络状态观察者
     */
    private void notifyObservers() {
        for (NetworkStateObserver observer : observers) {
            // registerObserver accepts null, so null entries are skipped here.
            if (observer != null) {
                if (isNetworkAvailable()) {
                    observer.onConnect(apnType);
                } else {
                    observer.onDisconnect();
                }
            }
        }
    }

    public static BaseNetworkUtils.NetType getAPNType() {
        return apnType;
    }

    public static boolean isNetworkAvailable() {
        return networkAvailable;
    }

    /**
     * 网络状态注册广播
     */
    public static void registerNetworkStateReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.getApplicationContext().registerReceiver(getReceiver(), filter);
    }

    /**
     * 反注册
     */
    public static void unRegisterNetworkStateReceiver(Context context) {
        if (receiverInstance != null){
            try{
                // Android throws IllegalArgumentException when the receiver is not registered; it
                // is caught and only printed, and receiverInstance stays set.
                context.getApplicationContext().unregisterReceiver(receiverInstance);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册网络状态观察者
     *
     * @param observer
     */
    public static void registerObserver(NetworkStateObserver observer) {
        if (observers == null) {
            observers = new ArrayList<NetworkStateObserver>();
        }
        // There is no duplicate check: an observer added twice gets each event twice, and each
        // removeRegisterObserver call removes one copy.
        observers.add(observer);
    }

    /**
     * 移除网络状态观察者
     */
    public static void removeRegisterObserver(NetworkStateObserver observer) {
        if(observers != null){
        	observers.remove(observer);
        }
    }
}
