/*
 * Lists recipes of one type in a pull-to-refresh list and pages through the server's results.
 * laungh passes a title and a type as extras. onCreate reads them, builds the list, requests page
 * 1 with the loading state shown, then wires refresh and retry. Pulling down reloads from page 1,
 * and pulling up asks for the next page, where the shared page and pageFailed fields decide which
 * page that is. Each successful response appends its rows to the shared recipes list, or replaces
 * the list on page 1, and the adapter redraws from that list.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.MoreRecipesInfo;
import com.solnenex.medicalonline.bean.RecipesInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ReciipesListActivity extends BaseActivity implements View.OnClickListener {


    private PullToRefreshListView listView;

    private RecipesAdapter adapter;

    private EmptyViewManager emptyViewManager;

    /**
     * Read from the launching intent: title fills the action bar, and type is sent with every page
     * request.
     */
    private String title;
    private int type;

    private List<RecipesInfo> recipes = new ArrayList<>();
    /**
     * The 1-based page number of the latest request. The response handler takes page 1 to mean the
     * list should be replaced rather than extended.
     */
    private int page = 1;

    /**
     * Every failure path sets this and a successful response clears it, so it tells the pull-up
     * handler whether the current page was actually loaded.
     */
    private boolean pageFailed = false;

    private void bindview() {

        findViewById(R.id.backIV).setOnClickListener(this);

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // Resetting to page 1 makes the success handler clear the list before adding
                // results, so a refresh replaces the rows instead of duplicating them. The old
                // rows stay until that success arrives.
                page = 1;
                // Passing false keeps the list visible during a pull. Only the first load and
                // retry switch to the loading state.
                loadRecipes(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listView.setRefreshing();
                // The page is advanced before the request only when the last request succeeded.
                // For example, a failure while loading page 3 keeps page at 3, so the next pull up
                // asks for page 3 again.
                if (!pageFailed) {
                    page = page + 1;
                }
                loadRecipes(false);

            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadRecipes(true);
            }
        });

    }


    /**
     * isLoading decides whether the empty-view manager shows its loading state first. The request
     * sends type and page as query parameters.
     */
    private void loadRecipes(boolean isLoading) {
        if(isLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }
        RequestParams params = new RequestParams();
        String url = ApiUrls.RECIPES_LIST;

        params.put("type", type);
        params.put("page", page);

        String fullUrl = url + params;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure also ends the pull animation and sets pageFailed, so the next pull up
                // asks for this page again.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                pageFailed = true;
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                listView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                pageFailed = true;
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                listView.onRefreshComplete();

                UrlUtil.getObjectData(response);
                String data = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);

                // A nonzero errCode counts as a failed page: the server's msg is shown, pageFailed
                // is set and recipes is left untouched.
                if (jsonObject.getIntValue("errCode") != 0) {

                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    pageFailed = true;
                    return;
                }

                if (jsonObject.getIntValue("errCode") == 0) {
                    pageFailed = false;
                    // Because the list is cleared only here, pages 2 and later append. For
                    // example, page 1 with 10 rows followed by page 2 with 10 rows leaves 20 rows.
                    // A later pull down sets page to 1, and the next success starts again from the
                    // fresh 10.
                    if (page == 1) {
                        recipes.clear();
                    }

                    MoreRecipesInfo moreInfo = JSON.parseObject(jsonObject.getString("data"), MoreRecipesInfo.class);
                    // Going past last_page only shows a notice. Any rows the response still
                    // carries are appended below, and a null data list adds nothing.
                    if(page > moreInfo.getLast_page()) {
                        Toast.makeText(activity, "暂无更多数据!", Toast.LENGTH_SHORT).show();
                    }

                    List<RecipesInfo> pageRecipes = moreInfo.getData();
                    if(pageRecipes != null) {
                        recipes.addAll(pageRecipes);
                    }
                    // The no-data state appears only when the whole accumulated list is empty, not
                    // when a later page merely returns no rows.
                    if(recipes.size() == 0) {
                        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    }
                    adapter.notifyDataSetChanged();

                }

            }

        });

    }


    private void initViews() {

        TextView textView = (TextView) findViewById(R.id.action_bar_text);
        textView.setText(title);
        listView = (PullToRefreshListView) findViewById(R.id.listViewPTR);
        adapter = new RecipesAdapter();
        listView.setAdapter(adapter);
        // BOTH enables pull down for refresh and pull up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);


        emptyViewManager = new EmptyViewManager(activity, listView);

    }

    /**
     * Starts the screen for one recipe type: title is shown in the action bar, and type selects
     * which recipes are loaded. A missing type extra reads as 0.
     */
    public static void laungh(Context context, String title, int type) {
        Intent intent = new Intent(context, ReciipesListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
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
        setContentView(R.layout.activity_reciipes_list);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);

        initViews();
        // initViews must come first, because loadRecipes(true) uses emptyViewManager straight
        // away.
        loadRecipes(true);
        bindview();

    }

    /**
     * Draws each recipe row from the shared recipes list, using a holder cached in the view's tag
     * and inflating a row only when no recycled one is offered.
     */
    class RecipesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return recipes != null ? recipes.size() : 0;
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

            RecipeViewHolder holder;

            if (convertView == null) {

                holder = new RecipeViewHolder();

                convertView = getLayoutInflater().inflate(R.layout.eat_regulation_item_layout, null);

                holder.itemLayout = convertView.findViewById(R.id.item_ll);
                holder.image = (ImageView) convertView.findViewById(com.lsp.R.id.image);
                holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
                holder.viewedTimesView = (TextView) convertView.findViewById(R.id.viewed_times_tv);

                convertView.setTag(holder);
            } else {
                holder = (RecipeViewHolder) convertView.getTag();
            }

            final RecipesInfo recipe = recipes.get(position);

            ImageUtil.initImage(activity, recipe.getImage(), holder.image,
                    R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            holder.titleView.setText(recipe.getTitle());
            holder.viewedTimesView.setText("浏览: " + recipe.getViewed_times());
            // The listener is set again on every bind, so a recycled row opens the recipe it now
            // shows rather than the one it was created for.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecipesDetailActivity.laungh(activity, recipe.getTitle(), recipe.getId());
                }
            });
            return convertView;
        }

        class RecipeViewHolder {

            View itemLayout;
            ImageView image;
            TextView titleView, viewedTimesView;

        }

    }

}
