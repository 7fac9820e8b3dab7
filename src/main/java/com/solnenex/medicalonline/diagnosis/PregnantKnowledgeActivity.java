/*
 * Shows a two-pane pregnancy knowledge browser, with a list of categories and a grid of article
 * titles for the selected category. onCreate builds both adapters and then fetches the categories
 * with a GET request. The response replaces the shared dataList, which SortAdapter reads directly,
 * and fills KnowledgeAdapter with the first category's entries. Tapping a category stores its
 * position in selectedSortIndex, swaps the grid contents and redraws the list so only that row is
 * checked. Tapping a title opens PreKnoDetailActivity with its title and id.
 */
package com.solnenex.medicalonline.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PregnantKnowledgeInfo;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PregnantKnowledgeActivity extends BaseActivity implements View.OnClickListener{

    private ListView sortListView;
    /**
     * Position of the highlighted category; it starts at 0 to match the first category that
     * loadKnowledge puts into the grid.
     */
    private int selectedSortIndex=0;
    private SortAdapter sortAdapter;
    private KnowledgeAdapter knowledgeAdapter;
    /**
     * Categories from the last successful response. SortAdapter reads it for its count and rows,
     * and the row click handlers pick a category's entries from it. It starts empty, so the list
     * shows nothing until the request returns.
     */
    List<PregnantKnowledgeInfo.DataBean> dataList=new ArrayList<>();
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
    }


    /**
     * 加载孕产知识列表
     */
    private void loadKnowledge() {
        RequestParams params=new RequestParams();
        String path= ApiUrls.PREGNANT_KNOWLEDGE_URL;
        // Both failure handlers only show a toast, and the lists keep whatever they held.
        ManGoHttpClient.get(path, params, new JsonHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                // Gson maps the whole response into PregnantKnowledgeInfo. Only a non-empty data
                // list replaces dataList, so an empty answer leaves the previous categories in
                // place.
                PregnantKnowledgeInfo pregnantKnowledgeInfo=new Gson().fromJson(response.toString(),PregnantKnowledgeInfo.class);
                if(pregnantKnowledgeInfo!=null) {
                    if (pregnantKnowledgeInfo.getData() != null && pregnantKnowledgeInfo.getData().size() > 0) {
                        dataList = pregnantKnowledgeInfo.getData();
                        // Fills the grid with the first category, matching the initial
                        // selectedSortIndex of 0.
                        knowledgeAdapter.setData(dataList.get(0).getKnowledge_base());
                    }
                }
                // Runs even when no data arrived, so the category list is redrawn from whatever
                // dataList now holds.
                sortAdapter.notifyDataSetChanged();
            }
        });
    }

    public static void laungh(Context context){
        Intent intent=new Intent(context,PregnantKnowledgeActivity.class);
        context.startActivity(intent);
    }
    private void initViews() {
        TextView action_bar_text=findViewById(R.id.action_bar_text);
        action_bar_text.setText("孕产知识库");
        sortListView=findViewById(R.id.sortLV);
        sortAdapter=new SortAdapter();
        sortListView.setAdapter(sortAdapter);
        GrapeGridView secondGGV=findViewById(R.id.secondGGV);
        knowledgeAdapter=new KnowledgeAdapter();
        secondGGV.setAdapter(knowledgeAdapter);
    }

    class KnowledgeAdapter extends BaseAdapter{
        List<PregnantKnowledgeInfo.DataBean.KnowledgeBaseBean> knowledgeList;
        @Override
        public int getCount() {
            // knowledgeList is null until setData is first called, so the grid shows zero items
            // before the response arrives.
            return knowledgeList!=null?knowledgeList.size():0;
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
            KnowledgeViewHolder knowledgeViewHolder;
            // Views are inflated once and their children cached in a holder kept in the tag;
            // recycled rows reuse that holder.
            if(convertView==null){
                knowledgeViewHolder=new KnowledgeViewHolder();
                convertView= getLayoutInflater().inflate(R.layout.pregnant_knowledge_item_layout,null);
                knowledgeViewHolder.textView=convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                knowledgeViewHolder.itemLayout=convertView.findViewById(R.id.item_ll);
                convertView.setTag(knowledgeViewHolder);
            }else{
                knowledgeViewHolder= (KnowledgeViewHolder) convertView.getTag();
            }
            PregnantKnowledgeInfo.DataBean.KnowledgeBaseBean knowledgeBaseBean=knowledgeList.get(position);
            knowledgeViewHolder.textView.setText(knowledgeBaseBean.getTitle());
            // The listener is set on every bind so a recycled row opens the entry it now shows,
            // not the one it was first created for.
            knowledgeViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreKnoDetailActivity.laungh(activity,knowledgeBaseBean.getTitle(),knowledgeBaseBean.getId());
                }
            });
            return convertView;
        }
        /**
         * Stores the given list reference rather than a copy. The grid is redrawn through the
         * activity's knowledgeAdapter field, which is this same instance once initViews has run.
         */
        public void setData(List<PregnantKnowledgeInfo.DataBean.KnowledgeBaseBean> knowledgeBaseBeanList){
            this.knowledgeList=knowledgeBaseBeanList;
            knowledgeAdapter.notifyDataSetChanged();
        }
        class KnowledgeViewHolder {
            TextView textView;
            View itemLayout;
        }
    }
    class SortAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return dataList!=null?dataList.size():0;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            SortViewHolder sortViewHolder;
            if(convertView==null){
                sortViewHolder=new SortViewHolder();
                convertView=getLayoutInflater().inflate(R.layout.sort_item_layout,null);
                sortViewHolder.checkBox=convertView.findViewById(R.id.checkBox);
                sortViewHolder.leftLineTv=convertView.findViewById(R.id.left_line_tv);
                convertView.setTag(sortViewHolder);
            }else{
                sortViewHolder= (SortViewHolder) convertView.getTag();
            }
            // position is final, so each row's listener keeps its own category.
            final PregnantKnowledgeInfo.DataBean dataBean=dataList.get(position);
            sortViewHolder.checkBox.setText(dataBean.getName());
            sortViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: tapping the third row sets selectedSortIndex to 2 and loads
                    // dataList.get(2)'s entries into the grid. The redraw then checks only row 2
                    // and shows its left line.
                    selectedSortIndex=position;
                    knowledgeAdapter.setData(dataBean.getKnowledge_base());
                    notifyDataSetChanged();
                }
            });
            // Both branches set the check state and the line visibility because a recycled row
            // keeps the state of the row it last showed.
            if(selectedSortIndex==position){
                sortViewHolder.checkBox.setChecked(true);
                sortViewHolder.leftLineTv.setVisibility(View.VISIBLE);
            }else{
                sortViewHolder.leftLineTv.setVisibility(View.INVISIBLE);
                sortViewHolder.checkBox.setChecked(false);
            }
            return convertView;
        }
        class SortViewHolder{
            CheckBox checkBox;
            TextView leftLineTv;
        }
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
        setContentView(R.layout.activity_pregnant_knowledge);
        // initViews must run before loadKnowledge, since the response handler dereferences both
        // adapters that initViews creates.
        initViews();
        loadKnowledge();
        bindview();
    }
}
