package com.fw.gps.model;

/**
 * A command sent to a device by SMS. status is what the store shows for a stored record: its
 * send time.
 */
public class CommandRecord {
	public String imei;
	public String command;
	public String parameter;
	public String sendTime;
	public int sendType;
	public String status;
}
