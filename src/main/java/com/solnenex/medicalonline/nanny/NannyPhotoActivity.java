/*
 * Shows a pull-to-refresh list of photo groups, each row holding a time label and an image grid,
 * with an empty-state manager wrapped around the list. onCreate calls initView and then bindview,
 * so bindview relies on listView and emptyViewManager already existing. Pulling down resets page
 * to 1 and pulling up advances it by one.
 */
package com.solnenex.medicalonline.nanny;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

/**
 * Describe:保姆相册
 */

public class NannyPhotoActivity extends BaseActivity implements View.OnClickListener{

    private PhotoAdapter adapter;
    private PullToRefreshListView listView;
    /**
     * 1-based page number kept by the refresh callbacks: two pull-ups from a fresh screen leave it
     * at 3, and any pull-down puts it back to 1.
     */
    private int page=1;
    private EmptyViewManager emptyViewManager;

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page = 1;
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                page = page + 1;
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
            }
        });
    }

    private void initView() {
        TextView actionBarTextView = findViewById(R.id.action_bar_text);
        actionBarTextView.setText("\u52a8\u611f\u76f8\u518c");
        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);

        adapter = new PhotoAdapter();
        listView.setAdapter(adapter);
        // Mode.BOTH turns on both pull directions, so both callbacks set in bindview can fire.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // EmptyViewManager takes the list as its target, so it has to be built after listView is
        // found.
        emptyViewManager = new EmptyViewManager(activity,listView);

    }

    public static void laungh(Context context){
        Intent intent = new Intent(context,NannyPhotoActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backIV:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nanny_photo);

        initView();
        bindview();
    }

    /**
     * Row adapter that inflates nanny_photo_item_layout only when there is no view to recycle,
     * caching the time label, grid and container in a ViewHolder kept as the view's tag.
     */
    class PhotoAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A null convertView means a fresh row; otherwise the holder comes back from the tag
            // set when that row was first inflated, avoiding repeated findViewById calls.
            if (convertView==null){
                viewHolder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.nanny_photo_item_layout,null);
                viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.time_tv);
                viewHolder.gridView = (GrapeGridView) convertView.findViewById(R.id.gridGGv);
                viewHolder.itemLayout = convertView.findViewById(R.id.item_ll);

                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            return convertView;
        }
        class ViewHolder{
            TextView timeTextView;
            GrapeGridView gridView;
            View itemLayout;
        }
    }
}
