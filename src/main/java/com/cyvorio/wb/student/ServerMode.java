/*
 * Integer modes; API_MODE and LOG_MODE both take RELEASE's value of 1.
 */
package com.cyvorio.wb.student;

public enum ServerMode {

	DEBUG(0), RELEASE(1), API_MODE(RELEASE.getValue()), LOG_MODE(RELEASE.getValue());

	private int value;

	ServerMode(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}
}
