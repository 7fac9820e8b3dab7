/*
 * No-op base; subclasses override to react to BaseNetworkStateReceiver.
 */
package com.solnenex.medicalonline.network;

public class NetworkStateObserver {

    public void onConnect(BaseNetworkUtils.NetType type) {

    }

    public void onDisconnect() {

    }
    
}
