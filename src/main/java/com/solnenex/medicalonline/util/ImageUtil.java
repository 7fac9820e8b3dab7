/*
 * Hands one image URL to Universal Image Loader with per-call display options. The drawables for
 * loading, empty-URL and failed states are given in the options, and caching is turned on in both
 * memory and disk.
 */
package com.solnenex.medicalonline.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Shows a web image in an ImageView through Universal Image Loader (set up by MyApplication). */
public class ImageUtil {

    /**
     * Loads url into imageView, cached in memory and on disk; loadingRes shows while it loads,
     * emptyRes for an empty url and failRes when it cannot be loaded.
     */
    public static void initImage(Context context, String url, ImageView imageView, int loadingRes, int emptyRes, int failRes) {
        // considerExifParams makes camera photos display upright according to their EXIF
        // orientation.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(emptyRes)
                .showImageOnFail(failRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // displayImage loads asynchronously and sets the bitmap on the view when it is ready;
        // ImageLoader must already be initialised with a configuration, or it throws.
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
