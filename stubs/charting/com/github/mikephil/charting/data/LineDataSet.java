/* Stand-in for the chart library, which is not served here: written from the app's calls alone. */
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Entries joined by a line, straight or smoothed, with circles and values at the entries. */
public class LineDataSet implements ILineDataSet {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private final List<Entry> values;
    private final String label;
    private int color = Color.rgb(140, 234, 255), circleColor = color, fillAlpha = 85;
    private float lineWidth = 1f, circleRadius = 4f;
    private boolean drawCircles = true, drawCircleHole = true, drawValues = true;
    private DashPathEffect dashPathEffect;
    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    /** The alpha of the area under the line, where it is filled. */
    public void setFillAlpha(int fillAlpha) {
        // Only stored. This stub never fills the area under the line, whereas the library fills it
        // with this alpha when filling is enabled.
        this.fillAlpha = fillAlpha;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getXMin() {
        return bound(true, false);
    }

    @Override
    public float getXMax() {
        return bound(true, true);
    }

    @Override
    public float getYMin() {
        return bound(false, false);
    }

    @Override
    public float getYMax() {
        return bound(false, true);
    }

    private float bound(boolean x, boolean max) {
        float bound = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (Entry e : values) {
            if (isDrawable(e)) {
                float v = x ? e.getX() : e.getY();
                bound = max ? Math.max(bound, v) : Math.min(bound, v);
            }
        }
        return bound;
    }

    private static boolean isDrawable(Entry e) {
        return !Float.isNaN(e.getX()) && !Float.isNaN(e.getY()) && !Float.isInfinite(e.getX()) && !Float.isInfinite(e.getY());
    }

    @Override
    public void draw(Canvas canvas, Matrix toPixels, IValueFormatter formatter, int index, float density) {
        Path path = new Path();
        boolean open = false;
        int last = values.size() - 1;
        for (int i = 0; i <= last; i++) {
            Entry e = values.get(i);
            if (!isDrawable(e)) {
                open = false;
            } else if (!open) {
                path.moveTo(e.getX(), e.getY());
                open = true;
            } else if (mode == Mode.CUBIC_BEZIER) {
                // control points along the neighbours' chords, a fifth of the way
                Entry before = values.get(Math.max(i - 2, 0)), prev = values.get(i - 1), next = values.get(Math.min(i + 1, last));
                path.cubicTo(prev.getX() + (e.getX() - before.getX()) * 0.2f, prev.getY() + (e.getY() - before.getY()) * 0.2f,
                        e.getX() - (next.getX() - prev.getX()) * 0.2f, e.getY() - (next.getY() - prev.getY()) * 0.2f, e.getX(), e.getY());
            } else {
                path.lineTo(e.getX(), e.getY());
            }
        }
        path.transform(toPixels);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(lineWidth * density);
        paint.setPathEffect(dashPathEffect);
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(9f * density);
        float[] point = new float[2];
        for (Entry e : values) {
            if (!isDrawable(e)) {
                continue;
            }
            point[0] = e.getX();
            point[1] = e.getY();
            toPixels.mapPoints(point);
            if (drawCircles) {
                paint.setColor(circleColor);
                canvas.drawCircle(point[0], point[1], circleRadius * density, paint);
                if (drawCircleHole) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(point[0], point[1], circleRadius * density / 2, paint);
                }
            }
            if (drawValues) {
                paint.setColor(Color.DKGRAY);
                // The view-port handler passed to the formatter is always null here, unlike the
                // library, which passes the chart's handler.
                String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, index, null) : String.valueOf(Math.round(e.getY() * 10f) / 10f);
                canvas.drawText(text, point[0], point[1] - (circleRadius + 3f) * density, paint);
            }
        }
    }
}
