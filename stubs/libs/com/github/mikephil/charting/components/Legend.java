// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x), which no registry serves:
// the legend under the chart (a colour square and the label of each data set), drawn while enabled.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
