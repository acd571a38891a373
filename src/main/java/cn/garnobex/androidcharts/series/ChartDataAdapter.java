/*
 * Callback contract: an implementation fills a given ChartDataSet with its tables.
 */
package cn.garnobex.androidcharts.series;

public interface ChartDataAdapter
{
	public abstract void fill(ChartDataSet data);
}
