/*
 * One chart point pairing a double value with a date object. The value serves as both high and
 * low, so the point measures as a zero-height range.
 */
package cn.garnobex.androidcharts.series;

public class DateValueEntity implements ChartDataRow, IMeasurable, IHasDate, IHasValue
{
	public DateValueEntity(double value, Object date)
	{
		super();
		this.value = value;
		this.date = date;
	}

	private double value;

	private Object date;

	@Override
	public Object getDate()
	{
		return date;
	}

	@Override
	public void setDate(Object date)
	{
		// Accepts only an Integer or null; any other type raises ClassCastException.
		this.date = (Integer) date;
	}

	@Override
	public Object getValue()
	{
		return value;
	}

	@Override
	public void setValue(Object value)
	{
		// Needs a non-null Double: null fails on unboxing, and other types fail on the cast.
		this.value = (Double) value;
	}

	@Override
	public double getHigh() {
		return this.value;
	}

	@Override
	public double getLow() {
		return this.value;
	}
	
	
}
