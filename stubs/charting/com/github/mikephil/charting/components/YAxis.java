/* Stand-in for the chart library, which is not served here: written from the app's calls alone. */
package com.github.mikephil.charting.components;

/** A value axis, drawn on the left or the right of the chart. */
public class YAxis extends AxisBase {
}
