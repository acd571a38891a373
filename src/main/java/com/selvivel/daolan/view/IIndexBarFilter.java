/*
 * Callback contract taking a float position, start index and string.
 */
package com.selvivel.daolan.view;

public interface IIndexBarFilter {

	public void filterList(float pos, int startIndex, String str);
}
