/*
 * Fixed lookup from unlock level to theme resource name, built once when the class loads.
 */
package app.checkin.ui;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public abstract class ThemeCatalog {

    /**
     * The level at which each theme unlocks, to the theme's name.
     */
    public static final java.util.Map<Integer, String> themes;

    static {
        Pair[] object = new Pair[6];
        object[0] = new Pair(Integer.valueOf(1), "theme_default");
        object[1] = new Pair(Integer.valueOf(5), "theme5");
        object[2] = new Pair(Integer.valueOf(15), "theme15");
        object[3] = new Pair(Integer.valueOf(25), "theme25");
        object[4] = new Pair(Integer.valueOf(35), "theme35");
        object[5] = new Pair(Integer.valueOf(50), "theme50");
        // mapOf keeps insertion order, so iteration runs from level 1 up to 50. Keys are exact
        // levels, so looking up level 10 finds nothing.
        themes = MapsKt.mapOf(object);
    }
}
