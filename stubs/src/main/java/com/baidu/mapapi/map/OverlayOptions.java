// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions): what is drawn on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
