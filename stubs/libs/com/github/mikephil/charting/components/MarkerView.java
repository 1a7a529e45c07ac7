// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x), which no registry serves:
// the view shown over a tapped point. A subclass inflates its layout through the constructor and
// fills it in refreshContent, then calls super.refreshContent to measure it.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    private LineChart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart the marker is drawn in; it keeps the marker inside the chart's bounds. */
    public void setChartView(LineChart chart) {
        this.chartView = chart;
    }

    public LineChart getChartView() {
        return chartView;
    }

    /** Called with the tapped point before each draw; measures and lays out the filled view. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker centred above (posX, posY), moved to stay inside the chart. */
    public void draw(Canvas canvas, float posX, float posY) {
        float gap = 4 * getResources().getDisplayMetrics().density;
        float left = posX - getWidth() / 2f;
        float top = posY - getHeight() - gap;
        View chart = chartView;
        if (chart != null) {
            if (left + getWidth() > chart.getWidth()) {
                left = chart.getWidth() - getWidth();
            }
            if (top + getHeight() > chart.getHeight()) {
                top = chart.getHeight() - getHeight();
            }
        }
        if (left < 0) {
            left = 0;
        }
        if (top < 0) {
            top = posY + gap;
        }
        int saved = canvas.save();
        canvas.translate(left, top);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
