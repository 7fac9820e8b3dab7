/*
 * Shows a grid of food categories fetched from the server, and opens a list for a category when
 * its cell is tapped. onCreate builds the grid and its adapter, starts the category request, then
 * wires the back button, item clicks and the retry action. The response callback replaces the
 * shared categories list and notifies the adapter. The adapter reads that field for every count
 * and row, so the grid draws whatever list the latest successful response produced.
 * EmptyViewManager moves through loading, retry, no-data and normal states as the request
 * progresses.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.EatCategoryInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class IsEatActivity extends BaseActivity implements View.OnClickListener {

    private GridView gridView;

    private EmptyViewManager emptyViewManager;

    /**
     * Each successful response replaces this list rather than editing it. The adapter and the
     * click handler read the field directly, so they follow the new list without being handed it.
     */
    private List<EatCategoryInfo> categories = new ArrayList<>();
    private CategoryAdapter categoryAdapter;

    /**
     * Must run after initViews, because it uses gridView and emptyViewManager, which are created
     * there.
     */
    private void bindview() {

        findViewById(R.id.backIV).setOnClickListener(this);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same categories list the adapter drew from, so the name and
                // id of the tapped cell are passed to the list screen.
                EatListActivity.laungh(activity, categories.get(position).getName(), categories.get(position).getId());
            }
        });


        // Retry reruns the whole request, which first puts the empty view back into its loading
        // state.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadCategories();
            }
        });

    }


    /**
     * Sets the loading state, requests the category list with no parameters and reports the
     * outcome through the empty-view states. Both failure callbacks switch to the retry state so
     * the user can ask again.
     */
    private void loadCategories() {

        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);

        RequestParams params = new RequestParams();

        String url = ApiUrls.EAT_CATEGORY_LIST;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // The normal state is set before the body is checked. A nonzero errCode therefore
                // only shows the server's msg in a toast and leaves the previous grid in place.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);

                UrlUtil.getObjectData(response);
                String data = UrlUtil.getObjectData(response);

                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);

                if (jsonObject.getIntValue("errCode") != 0) {

                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {

                    // The data field is parsed as an array of EatCategoryInfo. A null or empty
                    // result gives the no-data state, and getCount counts a null list as zero
                    // rows, so the grid stays empty.
                    categories = JSON.parseArray(jsonObject.getString("data"), EatCategoryInfo.class);

                    if(categories == null || categories.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }

                    categoryAdapter.notifyDataSetChanged();

                }

            }

        });
    }


    /**
     * Creates the adapter and the EmptyViewManager that loadCategories and bindview depend on,
     * which is why onCreate calls it first.
     */
    private void initViews() {

        TextView title = (TextView) findViewById(R.id.action_bar_text);
        ImageView more = (ImageView) findViewById(R.id.action_right_IV);
        title.setText("能不能吃");
        gridView = (GridView) findViewById(R.id.gridview);
        categoryAdapter = new CategoryAdapter();
        gridView.setAdapter(categoryAdapter);

        emptyViewManager = new EmptyViewManager(activity, gridView);

    }

    /**
     * Takes no extras, because the screen loads everything it needs when it is created.
     */
    public static void laungh(Context context) {
        Intent intent = new Intent(context, IsEatActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_eat);
        // Order matters here: the views and the empty-view manager must exist before
        // loadCategories sets its loading state.
        initViews();
        loadCategories();
        bindview();

    }

    /**
     * Draws one cell per category with the view-reuse pattern. A cell is inflated, and its views
     * cached in a holder stored as its tag, only when no recycled view is offered.
     */
    class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return categories != null ? categories.size() : 0;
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

            CategoryViewHolder holder;

            if (convertView == null) {

                holder = new CategoryViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.eat_item_layout, null);

                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.name = (TextView) convertView.findViewById(R.id.name_tv);

                convertView.setTag(holder);
            } else {
                holder = (CategoryViewHolder) convertView.getTag();
            }

            EatCategoryInfo category = categories.get(position);

            ImageUtil.initImage(activity, category.getImage(), holder.image,
                    R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            // Both fields are rebound on every call, so a recycled cell never keeps the previous
            // category's image or name.
            holder.name.setText(category.getName());
            return convertView;
        }

        class CategoryViewHolder {

            ImageView image;
            TextView name;

        }

    }

}
