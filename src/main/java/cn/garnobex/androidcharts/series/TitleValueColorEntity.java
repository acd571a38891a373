/*
 * Holds one pie slice's title, value and colour; PieChart reads the value to size the slice and
 * the colour to paint it, and setColor is the only setter, so title and value stay fixed.
 */
package cn.garnobex.androidcharts.series;

/**
 * One slice of a pie chart: its title, value and colour.
 */
public class TitleValueColorEntity implements IHasColor
{
	private String title;
	private float value;
	private int color;

	public TitleValueColorEntity(String title, float value, int color)
	{
		super();
		this.title = title;
		this.value = value;
		this.color = color;
	}

	public String getTitle()
	{
		return title;
	}

	public float getValue()
	{
		return value;
	}

	@Override
	public int getColor()
	{
		return color;
	}

	@Override
	public void setColor(int color)
	{
		this.color = color;
	}
}
