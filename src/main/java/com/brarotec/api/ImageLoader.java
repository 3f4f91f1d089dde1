/*
 * Exposes a static loadImage hook taking a context, URL and ImageView.
 */
package com.brarotec.api;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imgView) {}
}
