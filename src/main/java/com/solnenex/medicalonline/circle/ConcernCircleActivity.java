/*
 * Screen that shows AllCiecle_fragment in R.id.container, filtered either by an author id and
 * doctor flag or by a search word. Both launch helpers start it with intent extras. onCreate reads
 * them back, copies them into the fragment's argument bundle and adds the fragment on first
 * creation only.
 */
package com.solnenex.medicalonline.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.fragment.AllCiecle_fragment;
import com.solnenex.medicalonlineapp.R;

public class ConcernCircleActivity extends BaseActivity {

    /**
     * Sets no searchWord extra, so the fragment receives null for it.
     */
    public static void laungh(Context context, int author_id, boolean isDoctor) {
        Intent intent = new Intent(context, ConcernCircleActivity.class);
        intent.putExtra("author_id", author_id);
        intent.putExtra("isDoctor", isDoctor);
        context.startActivity(intent);
    }
    /**
     * Sets only searchWord, so onCreate falls back to author_id 0 and isDoctor false.
     */
    public static void launghSearch(Context context, String searchWord) {//搜索传word
        Intent intent = new Intent(context, ConcernCircleActivity.class);
        intent.putExtra("searchWord", searchWord);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concern_circle);
        // Missing extras fall back to 0, false and null, which pass to the fragment unchanged.
        int author_id = getIntent().getIntExtra("author_id", 0);
        boolean isDoctor = getIntent().getBooleanExtra("isDoctor", false);
        String searchWord = getIntent().getStringExtra("searchWord");

        TextView action_bar_text = findViewById(R.id.action_bar_text);
        action_bar_text.setText("");
        findViewById(R.id.backIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Fragment fragment = new AllCiecle_fragment();
        Bundle args = new Bundle();
        args.putInt("author_id", author_id);
        args.putBoolean("isDoctor", isDoctor);
        args.putString("searchWord", searchWord);
        fragment.setArguments(args);
        // After recreation the fragment manager restores the earlier fragment, so adding this new
        // one again would show two copies; in that case the instance built above goes unused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}
