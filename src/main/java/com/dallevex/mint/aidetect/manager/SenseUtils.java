/*
 * Reduces a 106-point face landmark set to 68 points, returned as a flat float array of 136
 * interleaved x,y values. One overload takes point objects and the other a flat coordinate array,
 * and both pick the same source points in the same order. Null input gives null.
 */
package com.dallevex.mint.aidetect.manager;

import com.dallevex.HYHumanAction.DetectInfo.HYPoint2f;

public class SenseUtils {
    public static final int KEY_POINTS_SIZE = 68;      //  关键点个数

    /**
     * Each selected point adds two values at i, so the order of the checks is the output order. 17
     * + 31 + 20 = 68 points, which fills all 136 slots.
     */
    public static float[] point106to68(HYPoint2f[] point106) {
        if (point106 == null) {
            return null;
        }
        float[] point68 = new float[KEY_POINTS_SIZE * 2];
        int i = 0;
        //  每个元素就是一个点，遍历全部点
        for (int index = 0; index < point106.length; index += 1) {
            // Reads index*2 rather than index, so the 17 points taken are 0, 2, …, 32; for
            // example, index 16 reads point 32.
            if(index < 17){
                point68[i++] = point106[index * 2].x;
                point68[i++] = point106[index * 2].y;
            }

            // Points 33 to 63 are copied one to one in six contiguous ranges, 31 points in all.
            if(index >= 33 && index <= 37){
                point68[i++] = point106[index].x;
                point68[i++] = point106[index].y;
            }

            if(index >= 38 && index <= 42){
                point68[i++] = point106[index].x;
                point68[i++] = point106[index].y;
            }

            if(index >= 43 && index <= 46){
                point68[i++] = point106[index].x;
                point68[i++] = point106[index].y;
            }

            if(index >= 47 && index <= 51){
                point68[i++] = point106[index].x;
                point68[i++] = point106[index].y;
            }

            if(index >= 52 && index <= 57){
                point68[i++] = point106[index].x;
                point68[i++] = point106[index].y;
            }

            if(index >= 58 && index <= 63){
                point68[i++] = point106[index].x;
                point68[i++] = point106[index].y;
            }

            // Points 84 to 103 give the last 20 points. An input of fewer than 104 points leaves
            // the trailing slots at 0.
            if(index >= 84 && index <= 103){
                point68[i++] = point106[index].x;
                point68[i++] = point106[index].y;
            }
        }
        return point68;
    }

    public static float[] point106to68(float[] point106) {
        if (point106 == null) {
            return null;
        }
        float[] point68 = new float[KEY_POINTS_SIZE * 2];
        int i = 0;
        // length/2 is the point count, so an odd trailing value is ignored.
        for (int index = 0; index < point106.length/2; index += 1) {

            if(index < 17){
                // 2*2*index is the x of point 2*index; for example, index 16 reads elements 64 and
                // 65, which are point 32.
                point68[i++] = point106[2 * 2 * index];
                point68[i++] = point106[2 * 2 * index + 1];
            }

            if(index >= 33 && index <= 37){
                // 2*index and 2*index+1 are the x and y of point index.
                point68[i++] = point106[2 * index];
                point68[i++] = point106[2 * index + 1];
            }

            if(index >= 38 && index <= 42){
                point68[i++] = point106[2 * index];
                point68[i++] = point106[2 * index + 1];
            }

            if(index >= 43 && index <= 46){
                point68[i++] = point106[2 * index];
                point68[i++] = point106[2 * index + 1];
            }

            if(index >= 47 && index <= 51){
                point68[i++] = point106[2 * index];
                point68[i++] = point106[2 * index + 1];
            }

            if(index >= 52 && index <= 57){
                point68[i++] = point106[2 * index];
                point68[i++] = point106[2 * index + 1];
            }

            if(index >= 58 && index <= 63){
                point68[i++] = point106[2 * index];
                point68[i++] = point106[2 * index + 1];
            }

            if(index >= 84 && index <= 103){
                point68[i++] = point106[2 * index];
                point68[i++] = point106[2 * index + 1];
            }
        }
        return point68;
    }
}
