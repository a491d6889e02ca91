/* Stand-in for the chart library, which is not served here: written from the app's calls alone. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart view: the left and right value axes, the x axis below, grid lines at the labels, the
 * data sets clipped to the area between the axis bounds, the border, the description and the legend.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description = new Description();
    private LineData data;
    /**
     * These flags are only stored. This stub handles no touch at all, so dragging, scaling and
     * pinch zoom never happen whatever is set, unlike the library, where they turn those gestures
     * on or off.
     */
    private boolean drawBorders, dragEnabled = true, scaleEnabled = true, touchEnabled = true, pinchZoom;
    private float borderWidth = 1f;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    /** The width in dp. */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Draws the final chart at once: this stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * Like animateXY, this only redraws the final chart at once, unlike the library, which
     * animates the y values over the given duration.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** The chart as drawn, on white where the view has no background. */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data this stub draws nothing, unlike the library, which draws a no-data message
        // in the view.
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density, pad = 8f * density;
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE, dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            dataXMin = Math.min(dataXMin, set.getXMin());
            dataXMax = Math.max(dataXMax, set.getXMax());
            dataYMin = Math.min(dataYMin, set.getYMin());
            dataYMax = Math.max(dataYMax, set.getYMax());
        }
        float xMin = xAxis.getAxisMinimum(dataXMin), xMax = xAxis.getAxisMaximum(dataXMax);
        float yMin = axisLeft.getAxisMinimum(dataYMin), yMax = axisLeft.getAxisMaximum(dataYMax);
        float[] xLabels = xAxis.getLabelValues(xMin, xMax), yLabels = axisLeft.getLabelValues(yMin, yMax);

        paint.setTextSize(axisLeft.getTextSize() * density);
        float yLabelWidth = 0;
        for (float value : yLabels) {
            yLabelWidth = Math.max(yLabelWidth, paint.measureText(axisLeft.getFormattedLabel(value)));
        }
        float left = pad + (axisLeft.isEnabled() ? yLabelWidth + pad / 2 : 0);
        float right = getWidth() - pad - (axisRight.isEnabled() ? yLabelWidth + pad / 2 : 0);
        float bottom = getHeight() - pad - (legend.isEnabled() ? drawLegend(null, 0, density) : 0)
                - (xAxis.isEnabled() ? xAxis.getTextSize() * density + pad / 2 : 0);
        float top = pad;

        Matrix toPixels = new Matrix();
        toPixels.setTranslate(-xMin, -yMin);
        toPixels.postScale((right - left) / (xMax - xMin), -(bottom - top) / (yMax - yMin));
        toPixels.postTranslate(left, bottom);

        float[] point = new float[2];
        paint.setStrokeWidth(density);
        for (float value : yLabels) {
            point[1] = value;
            toPixels.mapPoints(point);
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(left, point[1], right, point[1], paint);
            paint.setColor(axisLeft.getTextColor());
            paint.setTextAlign(Paint.Align.RIGHT);
            if (axisLeft.isEnabled()) {
                canvas.drawText(axisLeft.getFormattedLabel(value), left - pad / 2, point[1] + paint.getTextSize() / 3, paint);
            }
            paint.setTextAlign(Paint.Align.LEFT);
            if (axisRight.isEnabled()) {
                // The right axis shows the left axis's label values and range, passed through its
                // own formatter; its own minimum, maximum and label count are ignored. In the
                // library, each axis has its own range.
                canvas.drawText(axisRight.getFormattedLabel(value), right + pad / 2, point[1] + paint.getTextSize() / 3, paint);
            }
        }
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (float value : xLabels) {
            point[0] = value;
            toPixels.mapPoints(point);
            paint.setColor(Color.LTGRAY);
            // Grid lines here are always drawn, even when the axis and its labels are disabled,
            // unlike the library, which skips them for a disabled axis or where grid lines are
            // turned off.
            canvas.drawLine(point[0], top, point[0], bottom, paint);
            if (xAxis.isEnabled()) {
                String text = xAxis.getFormattedLabel(value);
                float x = point[0], half = paint.measureText(text) / 2;
                if (xAxis.isAvoidFirstLastClipping()) {
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(text, x, bottom + pad / 2 + paint.getTextSize(), paint);
            }
        }

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            data.getDataSets().get(i).draw(canvas, toPixels, data.getValueFormatter(), i, density);
        }
        canvas.restore();

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(borderWidth * density);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (description.isEnabled()) {
            paint.setColor(description.getTextColor());
            paint.setTextSize(description.getTextSize() * density);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), right - pad / 2, bottom - pad / 2, paint);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, getHeight() - pad, density);
        }
    }

    /** Lays the legend out in rows above the baseline bottom; draws it where canvas is not null. Returns its height. */
    private float drawLegend(Canvas canvas, float bottom, float density) {
        List<LegendEntry> entries = legend.getCustom();
        if (entries == null) {
            entries = new ArrayList<>();
            for (ILineDataSet set : data.getDataSets()) {
                LegendEntry entry = new LegendEntry();
                entry.label = set.getLabel();
                entry.form = legend.getForm();
                entry.formColor = set.getColor();
                entry.formSize = legend.getFormSize();
                entry.formLineWidth = legend.getFormLineWidth();
                entries.add(entry);
            }
        }
        Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        legendPaint.setTextSize(legend.getTextSize() * density);
        float pad = 8f * density, rowHeight = legendPaint.getTextSize() * 1.5f, x = pad;
        List<float[]> places = new ArrayList<>();
        int rows = 1;
        for (LegendEntry entry : entries) {
            float width = (entry.formSize + legend.getFormToTextSpace()) * density + legendPaint.measureText(entry.label);
            if (x > pad && x + width > getWidth() - pad) {
                x = pad;
                rows++;
            }
            places.add(new float[]{x, rows});
            x += width + 2 * pad;
        }
        for (int i = 0; canvas != null && i < entries.size(); i++) {
            LegendEntry entry = entries.get(i);
            float ex = places.get(i)[0], y = bottom - (rows - places.get(i)[1]) * rowHeight;
            legendPaint.setColor(entry.formColor);
            legendPaint.setStrokeWidth(entry.formLineWidth * density);
            legendPaint.setPathEffect(entry.formLineDashEffect);
            canvas.drawLine(ex, y - legendPaint.getTextSize() / 3, ex + entry.formSize * density, y - legendPaint.getTextSize() / 3, legendPaint);
            legendPaint.setPathEffect(null);
            legendPaint.setColor(legend.getTextColor());
            canvas.drawText(entry.label, ex + (entry.formSize + legend.getFormToTextSpace()) * density, y, legendPaint);
        }
        return rows * rowHeight;
    }
}
