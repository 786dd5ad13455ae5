/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: only the
 * members the app calls. BarChart draws its entries as plain coloured bars with their values.
 */
package com.github.mikephil.charting.formatter;

/** A value with its thousands as k, millions as m: 1500 shows as 1.5k, 7 as 7. */
public class LargeValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        String[] suffixes = {"", "k", "m", "b", "t"};
        int i = 0;
        double v = value;
        while (Math.abs(v) >= 1000 && i < suffixes.length - 1) {
            v /= 1000;
            i++;
        }
        String text = v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.1f", v);
        return text + suffixes[i];
    }
}
