/*
 * Read-write contract for a date held as an untyped Object.
 */
package cn.garnobex.androidcharts.series;

public interface IHasDate
{
	Object getDate();

	void setDate(Object date);
}
