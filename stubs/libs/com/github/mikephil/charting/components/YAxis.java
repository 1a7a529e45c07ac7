// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x), which no registry serves:
// a value axis beside the chart (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
