/*
 * Checks two utilities through their public behaviour. QuickSort is given an anonymous subclass
 * that compares and swaps entries of a captured array by index, so the sort itself never touches
 * the data. StrUtil reads message patterns from an in-memory bundle and fills their numbered
 * placeholders.
 */
package com.altatix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.ListResourceBundle;
import java.util.Random;

import org.junit.jupiter.api.Test;

class UtilTest {

    @Test
    void quickSortSortsWhatTheSubclassDescribes() {
        Random random = new Random(7);
        for (int size = 2; size < 60; size++) {
            // Values are drawn from 0 up to size / 2, so duplicates are common; for size 10 the
            // bound is 6, giving values 0 to 5. The fixed seed makes every run sort the same
            // arrays.
            int[] values = random.ints(size, 0, size / 2 + 1).toArray();
            int[] expected = values.clone();
            Arrays.sort(expected);
            // Both bounds given to sort are inclusive indices, so the whole array is 0 to size -
            // 1.
            new QuickSort() {
                public int compareTo(int fst, int snd) {
                    return Integer.compare(values[fst], values[snd]);
                }

                public void swap(int fst, int snd) {
                    int value = values[fst];
                    values[fst] = values[snd];
                    values[snd] = value;
                }
            }.sort(0, size - 1);
            assertArrayEquals(expected, values);
        }
    }

    @Test
    void strUtilFillsMessagesAndFallsBackToTheKey() {
        StrUtil messages = new StrUtil(new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"pair", "{0} and {1}"}};
            }
        });
        // A placeholder with no matching argument stays in the text as written.
        assertEquals("a and {1}", messages.getMessage("pair", "a"));
        assertEquals("a and b", messages.getMessage("pair", "a", "b"));
        // A key the bundle lacks comes back as the message itself, and its arguments are dropped.
        assertEquals("missing", messages.getMessage("missing", "a"));
    }
}
