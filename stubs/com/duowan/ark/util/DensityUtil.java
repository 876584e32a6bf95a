// Stand-in for the maker's Ark framework (com.duowan.ark), written from its callers: dp to pixel
// conversion with the display's density.
package com.duowan.ark.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
