// Stand-in for zxinglibrary (com.yzq.zxinglibrary.bean): the scanner's settings, passed as the "zxingConfig" extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    /**
     * The library's ZxingConfig also carries showAlbum, showFlashLight and showbottomLayout
     * settings, which this stub leaves out.
     */
    private boolean playBeep = true, shake = true, decodeBarCode = true, fullScreenScan = true;
    /** Colour resource ids: corner marks, frame line and scan line. */
    private int reactColor, frameLineColor, scanLineColor;

    public boolean isPlayBeep() { return playBeep; }

    public void setPlayBeep(boolean playBeep) { this.playBeep = playBeep; }

    public boolean isShake() { return shake; }

    public void setShake(boolean shake) { this.shake = shake; }

    public boolean isDecodeBarCode() { return decodeBarCode; }

    public void setDecodeBarCode(boolean decodeBarCode) { this.decodeBarCode = decodeBarCode; }

    public boolean isFullScreenScan() { return fullScreenScan; }

    public void setFullScreenScan(boolean fullScreenScan) { this.fullScreenScan = fullScreenScan; }

    public int getReactColor() { return reactColor; }

    public void setReactColor(int reactColor) { this.reactColor = reactColor; }

    public int getFrameLineColor() { return frameLineColor; }

    public void setFrameLineColor(int frameLineColor) { this.frameLineColor = frameLineColor; }

    public int getScanLineColor() { return scanLineColor; }

    public void setScanLineColor(int scanLineColor) { this.scanLineColor = scanLineColor; }
}
