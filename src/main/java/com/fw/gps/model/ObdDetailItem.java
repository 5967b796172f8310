package com.fw.gps.model;

/**
 * One OBD value shown by DeviceOBDCheck.
 */
public class ObdDetailItem {
	public String key;
	public String name;
	public String value;
}
