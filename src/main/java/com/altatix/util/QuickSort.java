package com.altatix.util;

/**
 * Quick sort.
 * 
 */
public abstract class QuickSort {

    public abstract int compareTo(int fst, int snd);

    public abstract void swap(int fst, int snd);

    public void sort(int left, int right) {
        while (true) {
            int i = left;
            int j = right;
            // The pivot is tracked by index, not value, so every comparison reads the element
            // currently at pivot; left + right >> 1 parses as (left + right) >> 1, so 0 and 9 give 4.
            int pivot = left + right >> 1;
            while (true) {
                while (compareTo(i, pivot) < 0) {
                    i++;
                }
                while (compareTo(j, pivot) > 0) {
                    j--;
                }
                if (i <= j) {
                    swap(i, j);
                    // keep following the pivot element after it has been swapped
                    if(pivot==i){
                        pivot = j;
                    }else if(pivot==j){
                        pivot = i;
                    }
                    i++;
                    j--;
                }
                if (i <= j) {
                    continue;
                }
                // Recurse only into the left part; the loop reuses this frame for the right part
                // from i to right.
                if (left < j) {
                    sort(left, j);
                }
                left = i;
                if (i < right) {
                    break;
                }
                return;
            }
        }
    }
}
