// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.core.HeadSizeApi): decides whether a video may
// be cached while playing, from the cache settings (folder, largest size in MB, longest duration in s).
package com.aliyun.vodplayer.core;

import android.text.TextUtils;

public class HeadSizeApi {
    private final String dir;
    private final int maxSizeMB;
    private final long maxDurationS;

    public HeadSizeApi(String dir, int maxSizeMB, long maxDurationS) {
        this.dir = dir;
        this.maxSizeMB = maxSizeMB;
        this.maxDurationS = maxDurationS;
    }

    /** True when there is a cache folder and the video (duration in s, size in bytes) fits both limits. */
    public boolean canCache(int durationS, long sizeBytes) {
        return !TextUtils.isEmpty(dir) && durationS <= maxDurationS && sizeBytes <= (long) maxSizeMB * 1024 * 1024;
    }
}
