/*
 * Contract reporting a header state for a top position and configuring a view with alpha.
 */
package com.selvivel.daolan.view;

import android.view.View;

public interface IPinnedHeader {

	/**
	 * Interface fields are implicitly public static final constants.
	 */
	public int PINNED_HEADER_GONE = 0;
	public int PINNED_HEADER_VISIBLE = 1;
	public int PINNED_HEADER_PUSHED_UP = 2;

	public int getPinnedHeaderState(int topItemPosition);

	public void configurePinnedHeader(View v, int alpha);
}
