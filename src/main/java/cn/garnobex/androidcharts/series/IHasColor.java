/*
 * Read-write contract for an integer color attached to a chart item.
 */
package cn.garnobex.androidcharts.series;

public interface IHasColor
{
	int getColor();

	void setColor(int color);
}
