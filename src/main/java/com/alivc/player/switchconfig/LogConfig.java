/*
 * Carries the log URL and the list of feature switches as a plain holder whose fields stay null
 * until set.
 */
package com.alivc.player.switchconfig;

public class LogConfig {

	private String logURL;
	private SwitchList switchList;

	public String getLogURL() {
		return logURL;
	}

	public SwitchList getSwitchList() {
		return switchList;
	}

	public void setLogURL(String logURL) {
		this.logURL = logURL;
	}

	public void setSwitchList(SwitchList switchList) {
		this.switchList = switchList;
	}

}
