/*
 * Wraps one server answer, with every field set once in the constructor; isSuccess compares state
 * with OperationState.SUCCESS by identity, so code and desc carry detail but play no part in
 * deciding success.
 */
package com.android.zalvania.thread;

import org.nutz.lang.util.NutMap;

/**
 * One answer of the server: its state, data, desc and code.
 */
public class Result {

	private OperationState state;
	private NutMap data;
	private String desc;
	private int code;

	public Result(OperationState state, NutMap data, String desc, int code) {
		this.state = state;
		this.data = data;
		this.desc = desc;
		this.code = code;
	}

	public boolean isSuccess() {
		return state == OperationState.SUCCESS;
	}

	public NutMap getData() {
		return data;
	}

	public String getDesc() {
		return desc;
	}

	public int getCode() {
		return code;
	}

}
