package com.fw.gps.model;

/**
 * One warning message of a device, as listed by DeviceMessage.
 */
public class ExceptionMessage {
	public int id;
	public String createDate;
	public String deviceDate;
	public String name;
	public String warn;
	public boolean read;
}
