/*
 * Wraps an array of switch entries; the getter returns the stored array itself.
 */
package com.alivc.player.switchconfig;

public class SwitchList {

	private SwitchItem[] switches;

	public SwitchItem[] getSwitch() {
		return switches;
	}

	public void setSwitch(SwitchItem[] switches) {
		this.switches = switches;
	}

}
