/*
 * Fills the marker's single text view each time the chart highlights an entry, joining the x
 * position's name from the formatter passed in with the y value passed through Utils.setup with 2,
 * then a percent sign.
 */
package com.fenmevio.pps.widget;

import android.content.Context;
import android.widget.TextView;

import com.fenmevio.pps.R;
import com.fenmevio.pps.utils.Utils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 图表标记: over a tapped point it shows the x position's name (from the chart's own axis formatter) and the value,
 * e.g. "4.75: 53.20%".
 */
public class XYMarkerView extends MarkerView {

    private final IAxisValueFormatter xAxisValueFormatter;
    private final TextView tvContent;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.marker_xy);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = (TextView) findViewById(R.id.marker_text);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String name = xAxisValueFormatter.getFormattedValue(e.getX(),
                getChartView() == null ? null : getChartView().getXAxis());
        tvContent.setText(name + ": " + Utils.setup(e.getY(), 2) + "%");
        // Runs after the text is set, so the base class works with the new content.
        super.refreshContent(e, highlight);
    }
}
