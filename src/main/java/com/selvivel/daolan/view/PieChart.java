/*
 * Draws a pie in which each slice's angle is its share of the sum of all values, starting at
 * twelve o'clock and going clockwise; setData and setShowText store their argument and call
 * invalidate so the view redraws.
 */
package com.selvivel.daolan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.garnobex.androidcharts.series.TitleValueColorEntity;

import java.util.List;

/**
 * A pie of TitleValueColorEntity slices, each in proportion to its value, with its title drawn
 * on it unless setShowText(false).
 */
public class PieChart extends View {

	private List<TitleValueColorEntity> data;
	private boolean showText = true;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<TitleValueColorEntity> data) {
		this.data = data;
		invalidate();
	}

	public void setShowText(boolean showText) {
		this.showText = showText;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (data == null) {
			return;
		}
		float sum = 0;
		for (TitleValueColorEntity e : data) {
			sum += e.getValue();
		}
		// An empty list, or values summing to zero or less, draws nothing, which also keeps the
		// division below from using a zero sum.
		if (sum <= 0) {
			return;
		}
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		float start = -90;
		paint.setTextSize(radius / 6);
		paint.setTextAlign(Paint.Align.CENTER);
		for (TitleValueColorEntity e : data) {
			// For values 1, 1 and 2 the sum is 4, giving sweeps of 90, 90 and 180 degrees.
			float sweep = 360 * e.getValue() / sum;
			paint.setColor(e.getColor());
			canvas.drawArc(oval, start, sweep, true, paint);
			if (showText) {
				double middle = Math.toRadians(start + sweep / 2);
				paint.setColor(Color.BLACK);
				// The title sits at half the radius along the slice's middle angle and is centred
				// on that point by the paint's alignment.
				canvas.drawText(e.getTitle(), cx + (float) Math.cos(middle) * radius / 2,
						cy + (float) Math.sin(middle) * radius / 2, paint);
			}
			start += sweep;
		}
	}
}
