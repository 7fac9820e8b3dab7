package com.solnenex.medicalonline.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows a web image in an ImageView through Glide. */
public class ImageLoadUtil {

    /** Loads url into imageView: loadingRes while loading, emptyRes for no url, failRes on failure. */
    public static void initImage(Context context, String url, ImageView imageView, int loadingRes, int emptyRes, int failRes) {
        // Glide.with(context) ties the request to the lifecycle of that context, so a request
        // started from an activity is cancelled when the activity is destroyed.
        Glide.with(context).load(url).placeholder(loadingRes).fallback(emptyRes).error(failRes).into(imageView);
    }
}
