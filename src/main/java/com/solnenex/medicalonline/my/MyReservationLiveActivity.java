/*
 * Shows the screen for the user's reserved live broadcasts. onCreate sets the layout, titles the
 * action bar and attaches LiveAdapter to the list, then wires the back button to finish the
 * activity.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

/**
 * Description:我预约的直播
 *
 */
public class MyReservationLiveActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reservation_live);

        // initViews and bindview only look up views in the layout set just above, so both must
        // follow setContentView.
        initViews();

        bindview();
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    private void initViews() {
        TextView action_bar_text = (TextView) findViewById(R.id.action_bar_text);
        action_bar_text.setText("我预约的直播");

        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(new LiveAdapter());
    }

    /**
     * Static entry point that starts this screen from any Context without extras.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, MyReservationLiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    /**
     * Inflates live_item_layout for a new row and reuses a recycled row's LiveViewHolder through
     * the view tag.
     */
    class LiveAdapter extends BaseAdapter {
        private LiveViewHolder holder;

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                holder = new LiveViewHolder();
                view = getLayoutInflater().inflate(R.layout.live_item_layout, null);

                view.setTag(holder);
            } else {
                holder = (LiveViewHolder) view.getTag();
            }

            return view;
        }

        class LiveViewHolder {

        }
    }
}
