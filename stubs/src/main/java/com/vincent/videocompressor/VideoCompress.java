// Stand-in for VideoCompressor (com.vincent.videocompressor): writes the source video to the destination on a
// background task, copying its tracks into a new MP4 (MediaExtractor to MediaMuxer, no re-encoding), and reports
// start, progress (percent of the duration), success or failure on the main thread.
package com.vincent.videocompressor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Only the medium variant exists; the real class also has compressVideoHigh and compressVideoLow.
 */
public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * Returns nothing here, where the real method returns the running task so that a caller can
     * cancel it.
     */
    public static void compressVideoMedium(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            public void run() {
                final boolean ok = copy(srcPath, destPath, listener, main);
                main.post(new Runnable() {
                    public void run() {
                        if (ok) listener.onSuccess();
                        else listener.onFail();
                    }
                });
            }
        }, "VideoCompress").start();
    }

    private static boolean copy(String src, String dest, final CompressListener listener, Handler main) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(src);
            muxer = new MediaMuxer(dest, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = extractor.getTrackCount();
            if (count == 0) return false;
            int[] map = new int[count];
            long duration = 0;
            for (int t = 0; t < count; t++) {
                MediaFormat format = extractor.getTrackFormat(t);
                if (format.containsKey(MediaFormat.KEY_DURATION)) duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
                extractor.selectTrack(t);
                map[t] = muxer.addTrack(format);
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int size;
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                info.set(0, size, extractor.getSampleTime(), (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                muxer.writeSampleData(map[extractor.getSampleTrackIndex()], buffer, info);
                if (duration > 0) {
                    final float percent = Math.min(100f, info.presentationTimeUs * 100f / duration);
                    main.post(new Runnable() { public void run() { listener.onProgress(percent); } });
                }
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (Exception e) {
            new File(dest).delete();
            return false;
        } finally {
            extractor.release();
            if (muxer != null) try { muxer.release(); } catch (Exception ignored) { }
        }
    }
}
