// Stand-in for MultiImageSelector (me.nereo.multi_image_selector): a grid of the device's images (MediaStore, newest
// first), led by a camera cell when "show_camera" is set. "select_count_mode" 1 picks up to "max_select_count"
// (default 9) and returns on the done button, 0 returns the first tap; a photo taken returns at once. The paths come
// back with RESULT_OK as an ArrayList<String> under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends Activity {
    private static final String EXTRA_SELECT_COUNT = "max_select_count";
    private static final String EXTRA_SELECT_MODE = "select_count_mode";
    private static final String EXTRA_SHOW_CAMERA = "show_camera";
    private static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 100;

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> chosen = new ArrayList<>();
    private int max, mode;
    private boolean showCamera;
    private File photo;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's "default_list" extra of paths that start out chosen is not read here, so
        // chosen always starts empty.
        max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, 1);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        Cursor cursor = null;
        try {
            // This query runs on the main thread while the screen is built; the library loads the
            // images in the background through a loader instead.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) if (cursor.getString(0) != null) images.add(cursor.getString(0));
        } catch (SecurityException e) {
            Toast.makeText(this, "无法读取相册", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) cursor.close();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { finishWith(chosen); }
        });
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        final int offset = showCamera ? 1 : 0;
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return images.size() + offset; }

            public Object getItem(int position) { return position < offset ? null : images.get(position - offset); }

            public long getItemId(int position) { return position; }

            public int getViewTypeCount() { return 2; }

            public int getItemViewType(int position) { return position < offset ? 0 : 1; }

            public View getView(int position, View convertView, ViewGroup parent) {
                if (position < offset) {
                    TextView camera = new TextView(MultiImageSelectorActivity.this);
                    camera.setLayoutParams(new GridView.LayoutParams(size, size));
                    camera.setGravity(Gravity.CENTER);
                    camera.setText("拍摄照片");
                    return camera;
                }
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(MultiImageSelectorActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position - offset);
                view.setColorFilter(chosen.contains(path) ? Color.argb(120, 0, 0, 0) : Color.TRANSPARENT);
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into(view);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < offset) {
                    takePhoto();
                    return;
                }
                String path = images.get(position - offset);
                if (mode == 0) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                    return;
                }
                if (chosen.contains(path)) chosen.remove(path);
                else if (chosen.size() >= max) {
                    Toast.makeText(MultiImageSelectorActivity.this, "已经达到最高选择数量", Toast.LENGTH_SHORT).show();
                    return;
                } else chosen.add(path);
                updateDone();
                ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        updateDone();
        setContentView(root);
    }

    private void updateDone() { done.setText("完成(" + chosen.size() + "/" + max + ")"); }

    private void takePhoto() {
        File dir = getExternalFilesDir(null);
        photo = new File(dir != null ? dir : getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            Toast.makeText(this, "没有系统相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        if (resultCode == RESULT_OK && photo != null && photo.exists()) {
            chosen.add(photo.getAbsolutePath());
            finishWith(chosen);
        } else if (photo != null) photo.delete();
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }
}
