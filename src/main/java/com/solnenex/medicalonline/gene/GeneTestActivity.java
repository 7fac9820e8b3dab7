/*
 * Shows a paged list of gene tests, filtered by hospital, category and agency, which are loaded
 * first from a separate conditions endpoint. Startup reads the launch index as the hospital
 * position, builds the views, then calls loadConditions; its success fills the three condition
 * lists, sets the hospital label and calls loadGeneTests. Dropdown picks, pull-down and pull-up
 * change the shared page and index fields and then call loadGeneTests, whose response replaces the
 * rows on page 1 and appends them otherwise. Every adapter reads the activity's list fields
 * directly, so a reload shows up after notifyDataSetChanged.
 */
package com.solnenex.medicalonline.gene;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.FindConditionInfo;
import com.solnenex.medicalonline.bean.GeneTestInfo;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.LoadingDialog;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.pulltorefresh.PullToRefreshBase;
import com.solnenex.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class GeneTestActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView pullListView;
    private GeneTestAdapter geneTestAdapter;
    /**
     * Rows gathered across all pages loaded so far; cleared only when a page-1 request succeeds,
     * so a failed refresh keeps the old rows on screen.
     */
    private List<GeneTestInfo> geneTests = new ArrayList<GeneTestInfo>();
    /**
     * One-based page number sent with each list request. Pull-up raises it before the request, and
     * the response handler lowers it again on a server error or when the request went past the
     * last page.
     */
    private int page = 1;

    private EmptyViewManager emptyViewManager;
    private Dialog loadingDialog;

    /**
     * Read from the launch intent's "index" extra, default 0; its only use is to seed
     * hospitalIndex.
     */
    private int initialIndex;
    private ListView hospitalListView, categoryListView, agencyListView;
    private HospitalAdapter hospitalAdapter;
    private CategoryAdapter categoryAdapter;
    private AgencyAdapter agencyAdapter;
    private View dropLayout;
    private TextView hospitalTv, categoryTv, agencyTv;
    /**
     * A hospital is always sent, so hospitalIndex must be a valid position in hospitals. For
     * category and agency, -1 means the filter is left out of the request.
     */
    private int hospitalIndex = 0;
    private int categoryIndex = -1;
    private int agencyIndex = -1;

    /**
     * loadConditions replaces these list references as a whole; the dropdown adapters read the
     * fields on each call, so they pick up the new lists.
     */
    private List<FindConditionInfo> hospitals = new ArrayList<FindConditionInfo>();
    private List<FindConditionInfo> categories = new ArrayList<FindConditionInfo>();
    private List<FindConditionInfo> agencies = new ArrayList<FindConditionInfo>();

    /**
     * Builds the filter and page parameters and requests one page of gene tests. showLoading
     * switches the empty view to its loading style first; callers pass false when a pull indicator
     * or loading dialog already shows progress.
     */
    private void loadGeneTests(boolean showLoading) {
        if (showLoading) {
            emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        }

        // A pull before loadConditions has succeeded finds no hospitals yet. Load them first; on
        // success loadConditions loads page 1.
        if (hospitalIndex >= hospitals.size()) {
            page = 1;
            loadConditions();
            return;
        }

        RequestParams params = new RequestParams();
        String url = ApiUrls.GENE_TEST_LIST_URL;
        // The hospital filter is always sent; category and agency are added only once the user has
        // picked one.
        params.put("hospital_id", hospitals.get(hospitalIndex).getId());

        if (categoryIndex != -1) {
            params.put("category_id", categories.get(categoryIndex).getId());
        }

        if (agencyIndex != -1) {
            params.put("agent_id", agencies.get(agencyIndex).getId());
        }

        // For example, hospital position 2, no category, agency position 0 and page 3 send that
        // hospital's id, that agency's id and page 3.
        params.put("page", page);
        String str = url + params;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // loadingDialog is set only by the dropdown item clicks, so after a pull or the
                // first load it can be null or hold a dialog from an earlier pick.
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                emptyViewManager
                        .setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                // Ends the pull-down or pull-up indicator whichever started this request.
                pullListView.onRefreshComplete();
                // The body is turned into a string and parsed as a JSON object carrying errCode,
                // msg and data.
                String strResult = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(strResult);
                int errCode = object.getIntValue("errCode");
                if (errCode != 0) {
                    // Stepping back keeps the next pull-up on the page that failed: a failed
                    // request for page 3 leaves page at 2, so the next pull asks for 3 again. The
                    // page > 1 check keeps page at 1 or more.
                    if (page > 1) page--;
                    Toast.makeText(activity, object.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (object.getIntValue("errCode") == 0) {
                        // Page 1 means a new filter or a pull-down, so the old rows go before the
                        // new ones are added.
                        if (page == 1) {
                            geneTests.clear();
                        }

                        // data carries last_page and a nested data array with the rows of this
                        // page.
                        com.alibaba.fastjson.JSONObject data = JSON.parseObject(object
                                .getString("data"));
                        // A last_page of 0 is treated as unknown, so no toast appears. Past the
                        // last page the page steps back, so the next pull-up asks for it again,
                        // and the data array is still parsed. It normally adds nothing, so the
                        // rows already shown stay.
                        if (page > data.getIntValue("last_page")
                                && data.getIntValue("last_page") != 0) {

                            // For example, last_page 3 and a pull-up to page 4 puts page back to
                            // 3.
                            page--;
                            Toast.makeText(activity, "暂无更多数据!",
                                    Toast.LENGTH_SHORT).show();
                        }
                        List<GeneTestInfo> list = JSON.parseArray(
                                data.getString("data"),
                                GeneTestInfo.class);

                        // A missing or null row array parses to null, which adds nothing here.
                        if (list != null) {
                            geneTests.addAll(list);
                        }
                        // NORMAL was set above; only an empty list after this response switches to
                        // the no-data style.
                        if (geneTests.size() == 0) {
                            emptyViewManager
                                    .setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                        }
                        geneTestAdapter.notifyDataSetChanged();
                    }

                }

            }

            // Called on an HTTP or network failure with a JSON body. The retry style lets the user
            // start again, and its retry listener goes through loadConditions.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                if (loadingDialog != null) { loadingDialog.cancel();}
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            // Same handling for a failure whose body is not JSON.
            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                pullListView.onRefreshComplete();
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Fetches the hospital, category and agency lists that feed the three dropdowns, then starts
     * the first list load. It also runs again on retry from the empty view.
     */
    private void loadConditions() {
        RequestParams params = new RequestParams();
        String url = ApiUrls.GENE_TEST_CONDITION_URL;
        String str = url + params;

        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // A pull made before the conditions existed ends here, since loadGeneTests routed
                // it to this request.
                pullListView.onRefreshComplete();
                String strResult = UrlUtil.getObjectData(response);
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(strResult);
                int errCode = object.getIntValue("errCode");
                if (errCode != 0) {
                    Toast.makeText(activity, object.getString("msg"),
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (object.getIntValue("errCode") == 0) {

                        com.alibaba.fastjson.JSONObject data = JSON.parseObject(object
                                .getString("data"));
                        // The three lists are replaced in full, while the chosen indexes stay as
                        // they were.
                        hospitals = JSON.parseArray(data.getString("hospital"), FindConditionInfo.class);
                        categories = JSON.parseArray(data.getString("category"), FindConditionInfo.class);
                        agencies = JSON.parseArray(data.getString("agency"), FindConditionInfo.class);
                        // hospitalIndex, seeded from the launch extra, must be inside the new
                        // hospital list, or get throws here.
                        hospitalTv.setText(hospitals.get(hospitalIndex).getName());
                        // Loads with the current page and filters; on first launch that is page 1,
                        // with only the hospital filter set.
                        loadGeneTests(true);
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {

                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                Toast.makeText(activity, "获取失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }
        });
    }

    /**
     * Looks up the views and attaches the adapters. It must run before loadConditions and
     * bindview, because their callbacks and listeners use the fields set here.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.action_bar_text)).setText("第三方检测");
        pullListView = (PullToRefreshListView) this
                .findViewById(R.id.listPTR);
        geneTestAdapter = new GeneTestAdapter();
        pullListView.setAdapter(geneTestAdapter);

        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The empty-view manager is tied to the pull list, so the list must exist before this
        // line.
        emptyViewManager = new EmptyViewManager(activity, pullListView);

        hospitalListView = (ListView) this.findViewById(R.id.firstListview);
        hospitalAdapter = new HospitalAdapter();
        hospitalListView.setAdapter(hospitalAdapter);

        categoryListView = (ListView) this.findViewById(R.id.secondListview);
        categoryAdapter = new CategoryAdapter();
        categoryListView.setAdapter(categoryAdapter);

        agencyListView = (ListView) this.findViewById(R.id.thirdListview);
        agencyAdapter = new AgencyAdapter();
        agencyListView.setAdapter(agencyAdapter);

        dropLayout = findViewById(R.id.drop_ll);

        categoryTv = (TextView) findViewById(R.id.condition02_tv);
        hospitalTv = (TextView) findViewById(R.id.condition01_tv);
        agencyTv = (TextView) findViewById(R.id.condition03_tv);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gene_test);
        initialIndex = getIntent().getIntExtra("index", 0);
        // The launch extra picks which hospital in the loaded list is the first filter.
        hospitalIndex = initialIndex;

        initViews();
        loadConditions();
        // Listeners are bound after the conditions request starts; its response arrives through a
        // callback, so it cannot find the views unbound.
        bindview();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
            // The three condition headers open the hospital, category and agency dropdowns in that
            // order.
            case R.id.condition01_ll:
                showDropdown(0);
                break;
            case R.id.condition02_ll:
                showDropdown(1);
                break;
            case R.id.condition03_ll:
                showDropdown(2);
                break;
            case R.id.finish_btn:
                // Closing the overlay leaves all filters and the list unchanged.
                dropLayout.setVisibility(View.GONE);
            default:
                break;
        }
    }

    /**
     * Shows the dropdown overlay with exactly one of the three lists. All three are hidden first
     * so that switching headers never stacks two lists. The refresh makes the list show conditions
     * loaded since it was last opened. Positions other than 0 to 2 leave the overlay visible with
     * no list.
     */
    private void showDropdown(int position) {
        dropLayout.setVisibility(View.VISIBLE);
        categoryListView.setVisibility(View.GONE);
        agencyListView.setVisibility(View.GONE);
        hospitalListView.setVisibility(View.GONE);
        switch (position) {
            case 0:
                hospitalListView.setVisibility(View.VISIBLE);
                hospitalAdapter.notifyDataSetChanged();
                break;
            case 1:
                categoryListView.setVisibility(View.VISIBLE);
                categoryAdapter.notifyDataSetChanged();
                break;
            case 2:
                agencyListView.setVisibility(View.VISIBLE);
                agencyAdapter.notifyDataSetChanged();
            default:
                break;
        }
    }

    /**
     * Wires clicks, dropdown picks, pull gestures and retry. Every path ends in loadGeneTests or
     * loadConditions.
     */
    private void bindview() {

        findViewById(R.id.backIV).setOnClickListener(this);
        findViewById(R.id.condition02_ll).setOnClickListener(this);
        findViewById(R.id.condition01_ll).setOnClickListener(this);
        findViewById(R.id.condition03_ll).setOnClickListener(this);
        findViewById(R.id.finish_btn).setOnClickListener(this);
        hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick stores the position, shows its name in the header, closes the overlay,
                // shows a loading dialog and reloads from page 1. No path in this class sets a
                // category or agency back to -1 once one is picked.
                hospitalIndex = position;
                hospitalTv.setText(hospitals.get(position).getName());
                dropLayout.setVisibility(View.GONE);
                loadingDialog = LoadingDialog.showDialog(activity);
                page = 1;
                loadGeneTests(false);
            }
        });

        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryIndex = position;
                categoryTv.setText(categories.get(position).getName());
                dropLayout.setVisibility(View.GONE);
                loadingDialog = LoadingDialog.showDialog(activity);
                page = 1;
                loadGeneTests(false);
            }
        });

        agencyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                agencyIndex = position;
                agencyTv.setText(agencies.get(position).getName());
                dropLayout.setVisibility(View.GONE);
                loadingDialog = LoadingDialog.showDialog(activity);
                page = 1;
                loadGeneTests(false);
            }
        });


        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Starts the refresh indicator, which the response handlers end with
                // onRefreshComplete.
                pullListView.setRefreshing();
                page = 1;
                loadGeneTests(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullListView.setRefreshing();
                // Raised before the request; the response handler lowers it again if the server
                // reports an error or the page is past the last one.
                page++;
                loadGeneTests(false);
            }

        });


        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {

            @Override
            public void doRetry() {
                // Retry reloads the conditions first; their success then loads the list with the
                // current filters and page.
                loadConditions();
            }
        });

    }


    /**
     * Starts this screen; index becomes the position of the first selected hospital in the loaded
     * hospital list.
     */
    public static void laungh(Context context, int index) {
        Intent intent = new Intent(context, GeneTestActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    /**
     * Renders geneTests by position, one row per item, using a view holder to reuse row views.
     */
    class GeneTestAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (geneTests != null) {
                return geneTests.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            GeneTestViewHolder viewHolder = null;
            // A fresh row inflates the layout and caches its child views in a holder kept as the
            // tag; a recycled row reuses that holder.
            if (rowView == null) {
                viewHolder = new GeneTestViewHolder();
                rowView = getLayoutInflater().inflate(R.layout.gene_test_item_layout, null);
                viewHolder.itemLayout = rowView.findViewById(R.id.item_ll);
                viewHolder.nameTv = (TextView) rowView.findViewById(R.id.name_tv);
                viewHolder.hospitalTv = (TextView) rowView.findViewById(R.id.hospital_tv);
                viewHolder.priceTv = (TextView) rowView.findViewById(R.id.price_tv);
                viewHolder.imageView = (ImageView) rowView.findViewById(com.lsp.R.id.image);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (GeneTestViewHolder) rowView.getTag();
            }

            final GeneTestInfo info = geneTests.get(position);

            // The image address is the base image URL joined with the item's relative image path;
            // the default picture covers loading, error and empty cases.
            String imageUrl = ApiUrls.IMAGE_BASE_URL + info.getImg();
            ImageUtil.initImage(activity, imageUrl, viewHolder.imageView, R.drawable.default_pic, R.drawable.default_pic,
                    R.drawable.default_pic);
            viewHolder.nameTv.setText(info.getName());
            // Each item must carry a hospital object, or this line throws.
            viewHolder.hospitalTv.setText(info.getHospital().getHospital());
            viewHolder.priceTv.setText("￥" + info.getPrice());

            // The listener is set again on every bind so that a recycled row opens the item now in
            // it, not the one it first showed.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GeneDetailActivity.laungh(activity, info.getId());
                }
            });
            return rowView;
        }

        class GeneTestViewHolder {
            View itemLayout;
            TextView nameTv;
            TextView hospitalTv;
            TextView priceTv;
            ImageView imageView;
        }
    }

    /**
     * Rows of the hospital dropdown: one text line per entry, drawn from the current hospitals
     * field.
     */
    class HospitalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (hospitals != null) {
                return hospitals.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            HospitalViewHolder viewHolder = null;
            if (rowView == null) {
                viewHolder = new HospitalViewHolder();
                rowView = getLayoutInflater().inflate(R.layout.drop_item_layout, null);
                viewHolder.textView = (TextView) rowView.findViewById(com.hyphenate.easeui.R.id.textView);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (HospitalViewHolder) rowView.getTag();
            }

            viewHolder.textView.setText(hospitals.get(position).getName());

            return rowView;
        }

        class HospitalViewHolder {
            TextView textView;
        }
    }

    /**
     * Rows of the category dropdown, built the same way as the hospital rows but from categories.
     */
    class CategoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (categories != null) {
                return categories.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            CategoryViewHolder viewHolder = null;
            if (rowView == null) {
                viewHolder = new CategoryViewHolder();
                rowView = getLayoutInflater().inflate(R.layout.drop_item_layout, null);
                viewHolder.textView = (TextView) rowView.findViewById(com.hyphenate.easeui.R.id.textView);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (CategoryViewHolder) rowView.getTag();
            }

            viewHolder.textView.setText(categories.get(position).getName());

            return rowView;
        }

        class CategoryViewHolder {
            TextView textView;
        }
    }

    /**
     * Rows of the agency dropdown, drawn from agencies; a picked row's position becomes
     * agencyIndex.
     */
    class AgencyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (agencies != null) {
                return agencies.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = convertView;
            AgencyViewHolder viewHolder = null;
            if (rowView == null) {
                viewHolder = new AgencyViewHolder();
                rowView = getLayoutInflater().inflate(R.layout.drop_item_layout, null);
                viewHolder.textView = (TextView) rowView.findViewById(com.hyphenate.easeui.R.id.textView);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (AgencyViewHolder) rowView.getTag();
            }

            viewHolder.textView.setText(agencies.get(position).getName());

            return rowView;
        }

        class AgencyViewHolder {
            TextView textView;
        }

    }

}
