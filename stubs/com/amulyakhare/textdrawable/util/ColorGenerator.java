// Stand-in for the TextDrawable library's colour picker: a fixed palette of material colours.
// Not the real library.
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Picks avatar background colours from a fixed palette, either at random or from a key.
 */
public class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe57373, // red
            0xfff06292, // pink
            0xffba68c8, // purple
            0xff9575cd, // deep purple
            0xff7986cb, // indigo
            0xff64b5f6, // blue
            0xff4dd0e1, // cyan
            0xff4db6ac, // teal
            0xff81c784, // green
            0xffffb74d  // orange
    ));

    private final List<Integer> colors;
    private final Random random = new Random();

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors.get(random.nextInt(colors.size()));
    }

    /**
     * The same key always gives the same colour, chosen by its hash code.
     */
    public int getColor(Object key) {
        return colors.get(Math.floorMod(key.hashCode(), colors.size()));
    }
}
