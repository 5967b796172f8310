package com.fw.gps.model;

import java.io.Serializable;

/**
 * A tracker device, either kept on the phone for SMS control or filled from the server's device
 * detail. It travels between screens as the "device" extra.
 */
public class DeviceInfo implements Serializable {
	public String name;
	public String imei;
	public String mobile;
	public String model;
	public int devicetype;
	public int sendtype;
	public int deviceId;

	public DeviceInfo() {
	}

	public DeviceInfo(String name, String imei, String mobile, int devicetype) {
		this.name = name;
		this.imei = imei;
		this.mobile = mobile;
		this.devicetype = devicetype;
	}
}
