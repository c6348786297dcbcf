// Stand-in for the chart library's LineChart: it holds the data and view settings that the code
// hands it and draws the data set's entries as a plain line in the data set's colour, scaled to
// the entries' x and y range across the view. No axes, labels, fill or touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;

public class LineChart extends View {
    public final Description description = new Description();
    public LineData data;
    public float visibleXRangeMaximum;
    public float scaleMinimumX;
    public float scaleMinimumY;
    public float viewX;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        // Redraws with the new data; safe from any thread.
        postInvalidate();
    }

    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
    }

    public void setScaleMinima(float scaleX, float scaleY) {
        this.scaleMinimumX = scaleX;
        this.scaleMinimumY = scaleY;
    }

    public void moveViewToX(float x) {
        this.viewX = x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.dataSet.entries.isEmpty()) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (BarEntry entry : data.dataSet.entries) {
            minX = Math.min(minX, entry.x);
            maxX = Math.max(maxX, entry.x);
            minY = Math.min(minY, entry.y);
            maxY = Math.max(maxY, entry.y);
        }
        // Inset by the stroke so the line is not cut at the edges; an empty range draws at its start.
        float inset = paint.getStrokeWidth();
        float width = getWidth() - 2 * inset, height = getHeight() - 2 * inset;
        float spanX = maxX > minX ? maxX - minX : 1f, spanY = maxY > minY ? maxY - minY : 1f;
        Path path = new Path();
        for (int i = 0; i < data.dataSet.entries.size(); i++) {
            BarEntry entry = data.dataSet.entries.get(i);
            float x = inset + (entry.x - minX) / spanX * width;
            float y = inset + height - (entry.y - minY) / spanY * height;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setColor(data.dataSet.color);
        canvas.drawPath(path, paint);
    }
}
