/* Stand-in for the chart library, which is not served here: written from the app's calls alone. */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.github.mikephil.charting.formatter.IValueFormatter;

/** A data set that a LineChart can draw. Bounds skip entries whose x or y is not a number. */
public interface ILineDataSet {
    String getLabel();

    int getColor();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    /** Draws the set, with toPixels mapping values to the canvas. */
    void draw(Canvas canvas, Matrix toPixels, IValueFormatter formatter, int index, float density);
}
