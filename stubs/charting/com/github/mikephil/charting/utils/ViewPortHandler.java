/* Stand-in for the chart library, which is not served here: written from the app's calls alone. */
package com.github.mikephil.charting.utils;

/** The chart's drawing area, as handed to value formatters; this stand-in passes none. */
public class ViewPortHandler {
}
