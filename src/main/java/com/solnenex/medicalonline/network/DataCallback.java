/*
 * Receives ManGoHttpClient results: error text, success JSON, or server msg.
 */
package com.solnenex.medicalonline.network;

public interface DataCallback {
	public void dataError(String result);
    public void dataSucceed(String result);
    public void dataSucceedFlag0(String result);
}
