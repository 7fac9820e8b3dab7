/*
 * Shows a screen of encyclopedia entries as a list of images loaded from the server, each row
 * opening a detail screen. The view fields and the two click handlers are wired by ButterKnife
 * through the generated EncyclopediaSelfActivity_ViewBinding. For that reason, bind must run after
 * setContentView. onCreate attaches the adapter and item listener first and then starts loading.
 * When MedicalApiRequests.encyclopedias reports success, the JSON is parsed with Gson and the
 * items list is swapped for the new entries, which both the adapter and the click handler read.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.activity.EncyclopediaSelfDetail_Activity;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.EncyclopediaSelf_Bean;
import com.solnenex.medicalonline.diagnosis.PregnantKnowledgeActivity;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助百科
 */
public class EncyclopediaSelfActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.listview)
    ListView4ScrollView listview;
    EncyclopediaSelfAdapter adapter;
    private String[] imageUrls = {"http://assets.example/img/ask/ask_5.jpg", "http://assets.example/img/ask/ask_1.jpg",
            "http://assets.example/img/ask/ask_2.jpg", "http://assets.example/img/ask/ask_3.png",
            "http://assets.example/img/ask/ask_4.jpg"};
    private String[] detailUrls = {"http://assets.example/frontend/ask/5", "http://assets.example/frontend/ask/1",
            "http://assets.example/frontend/ask/2", "http://assets.example/frontend/ask/3",
            "http://assets.example/frontend/ask/4"};
    /**
     * Replaced as a whole on each non-empty successful load; the adapter reads this field on every
     * call, so assigning a new list and calling notifyDataSetChanged is enough to refresh.
     */
    List<EncyclopediaSelf_Bean.DataBean> items = new ArrayList<EncyclopediaSelf_Bean.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_encyclopedia_self);
        // Binds the annotated fields and click methods; it must follow setContentView because the
        // binding searches the window's decor view.
        ButterKnife.bind(activity);
        this.action_bar_text.setText("自助百科");
        listview.setFocusable(false);
        adapter = new EncyclopediaSelfAdapter();
        listview.setAdapter(adapter);
        bindview();
        // Loading comes last so the adapter and item listener are already in place when results
        // arrive.
        loadData(EncyclopediaSelfActivity.this);
    }

    @OnClick(R.id.backIV)
    public void finishActivity() {
        finish();
    }

    @OnClick(R.id.goto_knowledge_iv)
    public void gotoKnowledge() {
        PregnantKnowledgeActivity.laungh(activity);
    }

    private void bindview() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same items list the adapter rendered, so the clicked row's
                // bean is read directly.
                EncyclopediaSelf_Bean.DataBean bean = items.get(position);
                // The detail screen receives the bean's title, url and img under those extra keys.
                startActivity(new Intent(EncyclopediaSelfActivity.this, EncyclopediaSelfDetail_Activity.class).putExtra("title", bean.getTitle()).putExtra("url", bean.getUrl()).putExtra("img",bean.getImg()));

            }
        });
    }

    private void loadData(Context context) {


        MedicalApiRequests.encyclopedias(context, new DataCallback() {
            @Override
            public void dataError(String result) {
            }

            @Override
            public void dataSucceed(String result) {
                Gson gson = new Gson();
                EncyclopediaSelf_Bean bean = gson.fromJson(result, EncyclopediaSelf_Bean.class);
                // A null, data-less or empty result leaves the current list untouched, as do the
                // error and flag-0 callbacks, which do nothing.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    items = bean.getData();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void dataSucceedFlag0(String result) {

            }

        });


    }

    /**
     * Opens this screen without extras; the title is fixed in onCreate.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, EncyclopediaSelfActivity.class);
        context.startActivity(intent);
    }

    class EncyclopediaSelfAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }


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
            ItemHolder holder = null;
            // The row is inflated and its image view cached in a holder tag only once; recycled
            // rows reuse the holder.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = getLayoutInflater().inflate(R.layout.encyclopedia_item_layout, null);
                holder.image = (ImageView) convertView.findViewById(R.id.imageview);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();

            }
            EncyclopediaSelf_Bean.DataBean bean = items.get(position);
            // The image URL is ApiUrls.imageBaseUrl followed by the bean's img, displayed through
            // the app-wide image loader with its shared options.
            MyApplication.getInstance().getImagerLoader().displayImage(ApiUrls.imageBaseUrl + bean.getImg(), holder.image, MyApplication.getInstance().getOptions());
            return convertView;
        }

        class ItemHolder {
            ImageView image;
        }

    }
}
