/*
 * Contract for items that report the high and low bounds of their range.
 */
package cn.garnobex.androidcharts.series;

public interface IMeasurable {
	public abstract double getHigh();
	public abstract double getLow();
}
