// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.0.x), which no registry serves:
// the chart's description; the app only switches it off, and no text is ever set, so nothing is drawn.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
