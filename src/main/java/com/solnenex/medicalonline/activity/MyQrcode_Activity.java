/*
 * Builds its whole screen in code: a back row that finishes the activity, the avatar loaded by
 * ImageLoader, the name, and a square QR image. encode draws the user id into a Bitmap pixel by
 * pixel, one pixel per matrix cell, and returns null when the writer fails.
 */
package com.solnenex.medicalonline.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnenex.medicalonline.base.BaseActivity;

/**
 * 我的二维码: the user's avatar ("headImg") and name ("userName") over a QR code of the user's id.
 */
public class MyQrcode_Activity extends BaseActivity {
    ImageView qrImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Density is truncated to an int, so 1.5 becomes 1 and 2.75 becomes 2, and every size
        // below scales by that whole number.
        int dp = (int) getResources().getDisplayMetrics().density;
        TextView back = new TextView(this);
        back.setText("〈  我的二维码");
        back.setPadding(14 * dp, 14 * dp, 14 * dp, 14 * dp);
        back.setOnClickListener(v -> finish());
        root.addView(back, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ImageView head = new ImageView(this);
        root.addView(head, new LinearLayout.LayoutParams(64 * dp, 64 * dp));
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("headImg"), head);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("userName"));
        root.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        qrImage = new ImageView(this);
        root.addView(qrImage, new LinearLayout.LayoutParams(240 * dp, 240 * dp));
        // With no logged-in user the QR image stays empty, and a null from encode also leaves it
        // blank.
        if (loginUser != null) qrImage.setImageBitmap(encode("" + loginUser.getId(), 240 * dp));
        setContentView(root);
    }

    /**
     * Asking the writer for size by size gives a matrix with the same dimensions, so the loops
     * cover every cell; size 480 means 230,400 setPixel calls.
     */
    static Bitmap encode(String content, int size) {
        try {
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            // RGB_565 is enough because every pixel is pure black or pure white.
            Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++)
                    bmp.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            return bmp;
        } catch (WriterException e) {
            return null;
        }
    }
}
