/*
 * Shows a recipe home screen with a recommended image, a nutrition list fetched from the server,
 * and four category entries. Each category entry opens the recipe list screen with a title and a
 * type number. onCreate calls initViews, then loadRecipes, then bindview. Both later steps use the
 * emptyViewManager and listView that initViews creates. A successful load replaces the shared
 * recipes field and notifies NutritionAdapter, which reads that field on every call. The empty
 * view's retry runs the same load again.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.RecipesInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.ListView4ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class RecipesActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Replaced as a whole on each successful load, never appended to. The adapter and the item
     * click listener both read this field directly, so a new list plus notifyDataSetChanged is
     * enough to refresh the screen.
     */
    private List<RecipesInfo> recipes = new ArrayList<RecipesInfo>();
    private ImageView recommendImg;
    private ListView4ScrollView listView;
    private NutritionAdapter adapter;
    private EmptyViewManager emptyViewManager;

    /**
     * Needs initViews to have run first, because it uses listView and emptyViewManager. All the
     * header buttons route to this activity's onClick.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.prepared_meal_ll).setOnClickListener(this);
        findViewById(R.id.confinement_meal_ll).setOnClickListener(this);
        findViewById(R.id.baby_meal_ll).setOnClickListener(this);
        findViewById(R.id.moreRegulation_iv).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the same list the adapter draws from. For example,
                // tapping the third row opens recipes.get(2) with that recipe's title and id.
                RecipesInfo info = recipes.get(position);
                RecipesDetailActivity.laungh(activity, info.getTitle(), info.getId());
            }
        });
        // A retry from the empty view calls loadRecipes again, which puts the view back into the
        // loading style.
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                loadRecipes();
            }
        });
    }

    /**
     * Sets the loading style, then issues a GET with no parameters. On failure it shows the retry
     * style and a toast. When errCode is nonzero it shows the normal style and the server's msg.
     * When errCode is 0 it fills the image and the list.
     */
    private void loadRecipes() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        RequestParams params = new RequestParams();
        ManGoHttpClient.get(ApiUrls.RECIPE_HOME_URL, params, new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both onFailure overloads do the same thing, so plain-text and JSON error bodies
                // give the same retry screen.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity,"获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity,"获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The normal style is set before errCode is checked, so a nonzero errCode leaves
                // the normal screen up, with only a toast.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                UrlUtil.getObjectData(response);
                // The extracted string is parsed by fastjson. It is expected to hold errCode, msg
                // and a data field.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (jsonObject.getIntValue("errCode") != 0){
                    Toast.makeText(activity,jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (jsonObject.getIntValue("errCode") == 0){
                    // The data field is itself a JSON string: "recipe" holds the banner image and
                    // "nutrition" holds an array mapped to RecipesInfo.
                    com.alibaba.fastjson.JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                    String image = data.getString("recipe");
                    ImageUtil.initImage(activity,image,recommendImg,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
                    // Assigns a new list rather than filling the old one, so the adapter must be
                    // notified right after.
                    recipes = JSON.parseArray(data.getString("nutrition"),RecipesInfo.class);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Builds the empty-view wrapper around the scrollview, sets the bar title, and attaches
     * NutritionAdapter to the list. Must run before loadRecipes and bindview.
     */
    private void initViews() {
        View view = findViewById(R.id.scrollview);
        emptyViewManager = new EmptyViewManager(activity,view);
        TextView titleTv = (TextView) this.findViewById(R.id.action_bar_text);
        titleTv.setText("营养食谱");
        recommendImg = (ImageView) findViewById(R.id.recommend_img);
        listView = (ListView4ScrollView) findViewById(R.id.eatRegulationLV);
        listView.setFocusable(false);
        adapter = new NutritionAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Takes no extras, because this screen loads everything it shows by itself.
     */
    public static void laungh(Context context){
        Intent intent = new Intent(context,RecipesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backIV:
                finish();
                break;
            // Each category opens ReciipesListActivity with a display title and a type number. The
            // three meal entries use 1, 2 and 3, and the more button uses 4.
            case R.id.prepared_meal_ll:
                ReciipesListActivity.laungh(activity,"备孕餐",1);
                break;
            case R.id.confinement_meal_ll:
                ReciipesListActivity.laungh(activity,"月子餐",2);
                break;
            case R.id.baby_meal_ll:
                ReciipesListActivity.laungh(activity,"宝宝餐",3);
                break;
            case R.id.moreRegulation_iv:
                ReciipesListActivity.laungh(activity,"饮食调理",4);
                break;
        }
    }

    /**
     * Order matters: views and emptyViewManager must exist before loadRecipes sets its style and
     * before bindview attaches listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes);
        initViews();
        loadRecipes();
        bindview();
    }

    /**
     * Inner adapter that reads the outer recipes field on every call rather than keeping its own
     * copy.
     */
    class NutritionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // recipes is reassigned from a parse result, so it is checked for null before its size
            // is taken, and a null list shows zero rows.
            if (recipes != null){
                return recipes.size();
            }
            return 0;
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            ItemViewHolder viewHolder;
            // Inflates a row only when no recycled view is passed in. Recycled rows reuse the
            // holder stored in the view's tag.
            if(view == null){
                viewHolder = new ItemViewHolder();
                view = getLayoutInflater().inflate(R.layout.eat_regulation_item_layout, null);
                // The icon id comes from com.lsp.R, while the other two ids come from the app's
                // own R.
                viewHolder.icon = (ImageView) view.findViewById(com.lsp.R.id.image);
                viewHolder.titleTv = (TextView) view.findViewById(R.id.title_tv);
                viewHolder.viewedTimesTv = (TextView) view.findViewById(R.id.viewed_times_tv);
                view.setTag(viewHolder);
            }else{
                viewHolder = (ItemViewHolder)view.getTag();
            }
            RecipesInfo info = recipes.get(position);
            ImageUtil.initImage(activity,info.getImage(),viewHolder.icon,R.drawable.default_pic,R.drawable.default_pic,R.drawable.default_pic);
            viewHolder.titleTv.setText(info.getTitle());
            // Prefixes the count, so a viewed_times of 120 shows as "浏览: 120".
            viewHolder.viewedTimesTv.setText("浏览: "+ info.getViewed_times());
            return view;
        }

        /**
         * Caches the three row views so findViewById runs once per inflated row.
         */
        class ItemViewHolder{
            ImageView icon;
            TextView titleTv;
            TextView viewedTimesTv;
        }
    }
}
