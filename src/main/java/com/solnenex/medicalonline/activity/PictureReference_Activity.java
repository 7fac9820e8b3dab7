/*
 * Shows a full-screen pager over the picture strings passed in the "pictureReference" extra,
 * starting at the "position" extra. A counter text shows the current page as "n/total" and follows
 * page changes. A tap reported by the adapter closes the screen with an exit animation; the back
 * key and back button close it without one.
 */
package com.solnenex.medicalonline.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnenex.medicalonline.adapter.Pictureference_Adapter;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;

//图片查看器
public class PictureReference_Activity extends ErshuBaseActivity {
    @BindView(R.id.vp_picture)
    ViewPager vpPicture;
    @BindView(R.id.tv_table)
    TextView tvTable;

    Pictureference_Adapter adapter;
    int position;
    ArrayList<String> pictures;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_reference_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {
        vpPicture.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the third of five pictures shows "3/5".
                tvTable.setText((position+1)+"/"+pictures.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.setClickListner(new Pictureference_Adapter.ClickCallback() {
            @Override
            public void click() {
                // finish comes before outAnimation, which is the order this exit needs.
                finish();
                outAnimation();
            }
        });
    }

    @Override
    protected void initView() {
        // Both values come from the launching intent; position defaults to 0 when the extra is
        // absent.
        pictures = getIntent().getStringArrayListExtra("pictureReference");
        position = getIntent().getIntExtra("position", 0);

        // The counter is set before the adapter is attached, because onPageSelected handles only
        // later page changes.
        tvTable.setText((position+ 1)+"/"+pictures.size());
        adapter = new Pictureference_Adapter(context, pictures);
        vpPicture.setAdapter(adapter);
        vpPicture.setCurrentItem(position);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before the content view is added, so
        // both window calls come before super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Restores the position stored by onSaveInstanceState.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    /**
     * Back key and back button both finish without the exit animation used by a tap.
     */
    @Override
    public boolean onKeyBackClick() {
        finish();
        return true;
    }

    @Override
    public boolean onMyBackClick() {
        finish();
        return true;
    }
}
