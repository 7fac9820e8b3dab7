/*
 * Device kinds for setDeviceType. Only HTDevice registers a MAC.
 */
package com.privelor.sdk;

/**
 * 设备类型枚举
 */
public enum DeviceType{
    HTDevice;
}
