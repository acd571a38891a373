/*
 * Read-write contract for a value held as an untyped Object.
 */
package cn.garnobex.androidcharts.series;

public interface IHasValue
{
	Object getValue();

	void setValue(Object value);
}
