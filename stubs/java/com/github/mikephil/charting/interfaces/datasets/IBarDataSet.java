// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a set of bar entries
// as a BarData holds it.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
