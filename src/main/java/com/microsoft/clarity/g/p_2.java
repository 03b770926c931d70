/*
 * Orders two views by their Z values, smallest first, so a sort using it puts the lowest-elevation
 * view at the front.
 */
package com.microsoft.clarity.g;

import android.view.View;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class p_2 implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(Float.valueOf(((View) left).getZ()), Float.valueOf(((View) right).getZ()));
    }
}
