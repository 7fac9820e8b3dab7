/*
 * Describes one switch entry as three strings: its state, function name and id. Values are stored
 * as given, with no parsing or checks, and stay null until set.
 */
package com.alivc.player.switchconfig;

public class SwitchItem {

	private String state;
	private String functionName;
	private String switchId;

	public String getFunctionName() {
		return functionName;
	}

	public String getState() {
		return state;
	}

	public String getSwitchId() {
		return switchId;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSwitchId(String switchId) {
		this.switchId = switchId;
	}

}
