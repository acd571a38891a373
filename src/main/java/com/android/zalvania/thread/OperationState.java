/*
 * Outcome states of a server operation, plus a mapping from response codes.
 */
package com.android.zalvania.thread;

public enum OperationState {
	/**
	 * 成功
	 */
	SUCCESS,

	/**
	 * 失败
	 */
	FAIL,

	/**
	 * 缺省
	 */
	DEFAULT,

	/**
	 * 异常
	 */
	EXCEPTION,

	/**
	 * 未登录
	 */
	UNLOGINED;

	/**
	 * Code 0 maps to SUCCESS and every other code to FAIL, so DEFAULT, EXCEPTION and UNLOGINED
	 * never come from here.
	 */
	public static OperationState matchCode(int code) {
		OperationState state = FAIL;
		switch (code) {
		case 0:
			state = SUCCESS;
			break;
		default:
			break;
		}
		return state;
	}
}
