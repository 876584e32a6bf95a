/*
 * Generic event that holds an int code and a typed payload. The no-argument constructor leaves the
 * code at -1, and the one-argument form leaves data null.
 */
package com.dallevex.commonlib.eventbus.entity;

public class EventCenter<T> implements BaseEvent {
	private int eventCode = -1;
	private T data;

	public EventCenter() {
	}

	public EventCenter(int eventCode, T data) {
		this.eventCode = eventCode;
		this.data = data;
	}

	public EventCenter(int eventCode) {
		this(eventCode, null);
	}

	public void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}

	public int getEventCode() {
		return this.eventCode;
	}

	public T getData() {
		return this.data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
