// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x), which no registry serves:
// a view (usable in XML) that draws each data set of its LineData as a polyline with circles,
// scaled to the data range (or the axis minimum and maximum set), on simple axes whose labels
// come from the axis formatters, with grid lines and the legend. A tap highlights the nearest
// point and shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;
import java.util.Locale;

public class LineChart extends View {

    /**
     * The description is kept for callers to set but is never drawn here, whereas the library
     * draws its text in the lower right corner while it is enabled.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private LineData data;
    private MarkerView marker;
    private Highlight highlight;
    private Entry highlightedEntry;
    private boolean drawGridBackground = true;
    private boolean scaleYEnabled = true;
    private boolean doubleTapToZoomEnabled = true;

    /** Data range of the last draw. */
    private float xMin, xMax, yMin, yMax;
    /** Where the data is drawn, from the last draw. */
    private final RectF content = new RectF();

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.DKGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightAt(e.getX(), e.getY());
                return true;
            }
        });
    }

    public Description getDescription() {
        return description;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /**
     * This value and the double-tap one are stored but never read: this stub has no pinch zoom,
     * drag or double-tap zoom at all, all of which the library supports.
     */
    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Replaces the data; the highlighted point is dropped. Drawn at the next invalidate. */
    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
        this.highlightedEntry = null;
    }

    /** Redraws from the current data and axis settings (ranges and labels are worked out on each draw). */
    public void notifyDataSetChanged() {
        // Unlike the library, where this only recomputes ranges and offsets and a redraw still
        // needs invalidate(), here it only invalidates, since the ranges are worked out again in
        // onDraw.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private float dp(float value) {
        return value * density;
    }

    private float toPixelX(float x) {
        return content.left + ((x - xMin) / (xMax - xMin)) * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - ((y - yMin) / (yMax - yMin)) * content.height();
    }

    /** Highlights the point nearest to the tap, or drops the highlight when that point is tapped again. */
    private void highlightAt(float px, float py) {
        if (data == null || data.getDataSets() == null || content.isEmpty()) {
            return;
        }
        List<ILineDataSet> sets = data.getDataSets();
        Entry nearest = null;
        int nearestSet = -1;
        float best = Float.MAX_VALUE;
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = toPixelX(e.getX()) - px;
                float dy = toPixelY(e.getY()) - py;
                float d = dx * dx + dy * dy;
                if (d < best) {
                    best = d;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        if (nearest == null || nearest == highlightedEntry) {
            highlight = null;
            highlightedEntry = null;
        } else {
            highlight = new Highlight(nearest.getX(), nearest.getY(), nearestSet);
            highlightedEntry = nearest;
        }
        invalidate();
    }

    private void computeRange() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        if (data != null && data.getDataSets() != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    dataYMin = Math.min(dataYMin, e.getY());
                    dataYMax = Math.max(dataYMax, e.getY());
                }
            }
        }
        // When there are no entries, including null data, the range falls back to 0 to 1 and empty
        // axes and grid are drawn, whereas the library draws its no-data text instead of the chart
        // while the data is null.
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
            dataYMin = 0f;
            dataYMax = 1f;
        }
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        // Only the left axis limits are used, and every data set is scaled against them, so the
        // right axis shows labels for that same range; in the library each axis has its own range,
        // taken from the data sets that depend on it.
        yMin = axisLeft.getAxisMinimum(dataYMin);
        yMax = axisLeft.getAxisMaximum(dataYMax);
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
    }

    private float labelWidth(AxisBase axis, List<Float> positions) {
        float max = 0f;
        for (Float v : positions) {
            max = Math.max(max, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeRange();
        float pad = dp(8);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;

        List<Float> xLabels = xAxis.computeLabelPositions(xMin, xMax);
        List<Float> leftLabels = axisLeft.computeLabelPositions(yMin, yMax);
        List<Float> rightLabels = axisRight.computeLabelPositions(yMin, yMax);

        boolean drawXLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        boolean drawLeftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        boolean drawRightLabels = axisRight.isEnabled() && axisRight.isDrawLabelsEnabled();
        double angle = Math.toRadians(xAxis.getLabelRotationAngle());
        float sin = (float) Math.abs(Math.sin(angle));
        float cos = (float) Math.abs(Math.cos(angle));
        float xLabelExtent = 0f;
        if (drawXLabels) {
            for (Float v : xLabels) {
                float w = textPaint.measureText(xAxis.getFormattedLabel(v));
                xLabelExtent = Math.max(xLabelExtent, w * sin + textHeight * cos);
            }
        }
        boolean hasSets = data != null && data.getDataSets() != null && !data.getDataSets().isEmpty();
        float legendHeight = legend.isEnabled() && hasSets ? textHeight + pad : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;

        float left = pad + (drawLeftLabels ? labelWidth(axisLeft, leftLabels) + pad / 2 : 0f);
        float right = getWidth() - pad - (drawRightLabels ? labelWidth(axisRight, rightLabels) + pad / 2 : 0f);
        float top = pad + (!xBottom && drawXLabels ? xLabelExtent + pad / 2 : 0f);
        float bottom = getHeight() - pad - legendHeight - (xBottom && drawXLabels ? xLabelExtent + pad / 2 : 0f);
        content.set(left, top, right, bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        // Grid lines and axis lines.
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(Color.LTGRAY);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (Float v : xLabels) {
                float px = toPixelX(v);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (Float v : leftLabels) {
                float py = toPixelY(v);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
        }
        if (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled()) {
            for (Float v : rightLabels) {
                float py = toPixelY(v);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
        }
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.GRAY);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = xBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }

        // Axis labels.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        if (drawLeftLabels) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            for (Float v : leftLabels) {
                canvas.drawText(axisLeft.getFormattedLabel(v), content.left - pad / 2, toPixelY(v) + baselineShift, textPaint);
            }
        }
        if (drawRightLabels) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            for (Float v : rightLabels) {
                canvas.drawText(axisRight.getFormattedLabel(v), content.right + pad / 2, toPixelY(v) + baselineShift, textPaint);
            }
        }
        if (drawXLabels) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Float v : xLabels) {
                String text = xAxis.getFormattedLabel(v);
                float extent = textPaint.measureText(text) * sin + textHeight * cos;
                float cy = xBottom ? content.bottom + pad / 2 + extent / 2 : content.top - pad / 2 - extent / 2;
                int saved = canvas.save();
                canvas.translate(toPixelX(v), cy);
                canvas.rotate(xAxis.getLabelRotationAngle());
                canvas.drawText(text, 0, baselineShift, textPaint);
                canvas.restoreToCount(saved);
            }
        }

        // The data sets: lines, circles and values, kept inside the content area.
        if (hasSets) {
            float radius = dp(4);
            int saved = canvas.save();
            canvas.clipRect(content.left - radius, content.top - radius, content.right + radius, content.bottom + radius);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (ILineDataSet set : data.getDataSets()) {
                int count = set.getEntryCount();
                Path path = new Path();
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    if (i == 0) {
                        path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                    } else {
                        path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(set.getColor());
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < count; i++) {
                    Entry e = set.getEntryForIndex(i);
                    float px = toPixelX(e.getX());
                    float py = toPixelY(e.getY());
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, radius / 2, paint);
                    }
                    if (set.isDrawValuesEnabled()) {
                        textPaint.setColor(set.getColor());
                        canvas.drawText(formatValue(e.getY()), px, py - radius - dp(2), textPaint);
                        textPaint.setColor(Color.DKGRAY);
                    }
                }
            }
            canvas.restoreToCount(saved);
        }

        // The highlighted point: cross lines in the set's highlight colour, then the marker.
        if (highlight != null && hasSets && highlight.getDataSetIndex() < data.getDataSets().size()) {
            ILineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            float px = toPixelX(highlight.getX());
            float py = toPixelY(highlight.getY());
            if (px >= content.left - 1 && px <= content.right + 1 && py >= content.top - 1 && py <= content.bottom + 1) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(set.getHighLightColor());
                canvas.drawLine(px, content.top, px, content.bottom, paint);
                canvas.drawLine(content.left, py, content.right, py, paint);
                if (marker != null) {
                    marker.refreshContent(highlightedEntry, highlight);
                    marker.draw(canvas, px, py);
                }
            }
        }

        // The legend: a colour square and the label of each data set, along the bottom.
        if (legendHeight > 0) {
            paint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.LEFT);
            float x = content.left;
            float baseline = getHeight() - pad - fm.descent;
            float square = textHeight * 0.7f;
            for (ILineDataSet set : data.getDataSets()) {
                paint.setColor(set.getColor());
                canvas.drawRect(x, baseline - square, x + square, baseline, paint);
                x += square + pad / 2;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, baseline, textPaint);
                x += textPaint.measureText(label) + pad;
            }
        }
    }

    private static String formatValue(float value) {
        if (value == Math.round(value)) {
            return String.valueOf(Math.round(value));
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
