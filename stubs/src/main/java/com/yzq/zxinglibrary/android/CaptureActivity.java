// Stand-in for zxinglibrary (com.yzq.zxinglibrary.android): the scan screen. There is no camera here: it shows the
// scan frame in the "zxingConfig" colours and an album button; the picked picture is decoded with ZXing core (QR
// codes, and bar codes when decodeBarCode is set). A hit beeps and vibrates as configured and returns RESULT_OK with
// the text under "codedContent".
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public class CaptureActivity extends Activity {
    private static final int REQUEST_ALBUM = 10;
    private ZxingConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) config = new ZxingConfig();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(new View(this) {
            final Paint paint = new Paint();

            @Override
            protected void onDraw(Canvas canvas) {
                int w = getWidth(), h = getHeight();
                int side = config.isFullScreenScan() ? Math.min(w, h) : Math.min(w, h) * 2 / 3;
                int l = (w - side) / 2, t = (h - side) / 2;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2);
                paint.setColor(color(config.getFrameLineColor(), Color.WHITE));
                canvas.drawRect(l, t, l + side, t + side, paint);
                paint.setStrokeWidth(8);
                paint.setColor(color(config.getReactColor(), Color.GREEN));
                int c = side / 10;
                canvas.drawLines(new float[]{l, t, l + c, t, l, t, l, t + c, l + side, t, l + side - c, t, l + side, t, l + side, t + c,
                        l, t + side, l + c, t + side, l, t + side, l, t + side - c, l + side, t + side, l + side - c, t + side, l + side, t + side, l + side, t + side - c}, paint);
                paint.setStrokeWidth(3);
                paint.setColor(color(config.getScanLineColor(), Color.GREEN));
                canvas.drawLine(l + c, t + side / 2f, l + side - c, t + side / 2f, paint);
            }
        });
        // This button is always shown; the library's ZxingConfig also has a showAlbum setting that
        // hides the album button, and that setting does not exist in this stub.
        Button album = new Button(this);
        album.setText("相册");
        album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                try {
                    startActivityForResult(pick, REQUEST_ALBUM);
                } catch (Exception e) {
                    Toast.makeText(CaptureActivity.this, "没有相册", Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(album, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    private int color(int resId, int fallback) {
        try {
            return resId == 0 ? fallback : getResources().getColor(resId);
        } catch (Exception e) {
            return fallback;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(data.getData());
            bitmap = BitmapFactory.decodeStream(in);
            if (in != null) in.close();
        } catch (Exception ignored) {
            // unreadable picture: no result
        }
        String text = bitmap == null ? null : decode(bitmap, config.isDecodeBarCode());
        if (text == null) {
            Toast.makeText(this, "未发现二维码/条形码", Toast.LENGTH_SHORT).show();
            return;
        }
        onResult(text);
    }

    /** The text of the QR code (or, with barCodes, bar code) in a picture, or null. */
    public static String decode(Bitmap bitmap, boolean barCodes) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        EnumSet<BarcodeFormat> formats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX);
        if (barCodes) formats.addAll(EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private void onResult(String text) {
        if (config.isPlayBeep()) {
            try {
                new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 200);
            } catch (RuntimeException ignored) {
                // no audio
            }
        }
        if (config.isShake()) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200);
        }
        setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        finish();
    }
}
