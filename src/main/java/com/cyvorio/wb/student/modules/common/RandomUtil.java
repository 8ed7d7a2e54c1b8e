package com.cyvorio.wb.student.modules.common;

import java.util.Random;

/**
 * Random numbers for the gym's views.
 */
public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * count random whole numbers, each from -bound to bound.
     */
    public static int[] randomInts(int count, int bound) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = RANDOM.nextInt(2 * bound + 1) - bound;
        }
        return values;
    }
}
