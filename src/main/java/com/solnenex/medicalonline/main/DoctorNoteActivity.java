/*
 * Shows a pull-to-refresh list of doctor's order records. onCreate sets the layout, builds the
 * list, adapter and empty-view manager in initViews, calls loadData with the loading flag set, and
 * then bindview attaches the back button, both pull gestures and the retry action. The two pull
 * handlers share pageNum: pulling down resets it to 1 and pulling up adds one, and each then calls
 * loadData. The rows come from NoteAdapter, which inflates a fixed three item layouts.
 */
package com.solnenex.medicalonline.main;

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
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

public class DoctorNoteActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView listView;
    private NoteAdapter adapter;
    private EmptyViewManager emptyViewManager;
    /**
     * This uses listView and emptyViewManager, so it relies on initViews having assigned them
     * first.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Pull-down restarts from page 1 and passes false for isShowLoading, while
                // onCreate and the retry action pass true.
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // pageNum grows by one on each pull-up, with no upper bound in this class.
                pageNum++;
                loadData(false);
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadData(true);
            }
        });
    }
    /**
     * This page counter is shared by both pull handlers and starts at 1.
     */
    private int pageNum =1;
    private void loadData(boolean isShowLoading) {
    }
    private void initViews() {
        ((TextView)findViewById(R.id.action_bar_text)).setText("医嘱记录");
        listView = (PullToRefreshListView) findViewById(R.id.listviewPTR);
        adapter=new NoteAdapter();
        listView.setAdapter(adapter);
        // BOTH enables pulling in either direction, which is what lets both handler methods run.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The manager is given the list view, so listView must be assigned before this line.
        emptyViewManager = new EmptyViewManager(activity,listView);
    }
    public static void laungh(Context context){
        context.startActivity(new Intent(context, DoctorNoteActivity.class));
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
        setContentView(R.layout.activity_doctor_note);
        initViews();
        loadData(true);
        bindview();
    }

    class NoteAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The count is fixed at three, so the list always shows three rows whatever has been
            // loaded.
            return 3;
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
            NoteViewHolder viewHolder = null;
            // A row is inflated and tagged only when there is no recycled view; otherwise the
            // holder is read back from the recycled view's tag.
            if (convertView == null) {
                viewHolder = new NoteViewHolder();
                convertView = getLayoutInflater()
                        .inflate(R.layout.doctor_note_item_layout, null);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (NoteViewHolder) convertView.getTag();
            }
            return convertView;
        }

        class NoteViewHolder{
        }
    }
}
