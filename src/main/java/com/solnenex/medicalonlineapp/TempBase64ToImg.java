/*
 * On each button press, reads a string stored under a fixed key through SpUtils, decodes it from
 * Base64 into a Bitmap with BitmapUtil and shows it in the image view.
 */
package com.solnenex.medicalonlineapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.solnenex.medicalonline.util.BitmapUtil;
import com.solnenex.medicalonline.util.SpUtils;

public class TempBase64ToImg extends Activity {

    ImageView imageView;
    Button button;
    String base64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp_base64_to_img);
        imageView = (ImageView)findViewById(R.id.iv);
        button = (Button)findViewById(R.id.btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on every click rather than once in onCreate, so the value stored most
                // recently is the one shown.
                base64 = SpUtils.getString(TempBase64ToImg.this,"1212");
                Bitmap bitmap = BitmapUtil.base64ToBitmap(base64);
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
