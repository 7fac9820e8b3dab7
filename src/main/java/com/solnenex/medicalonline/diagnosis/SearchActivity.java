/*
 * Searches a remote endpoint for a word and lists the titles of the matching PreKnoSecondInfo
 * entries. Tapping a row opens PreKnoDetailActivity. The word comes either from the "word" intent
 * extra written by laungh, which onCreate searches at once, or from the search box, where
 * onEditorAction hands off to submitSearch. doSearch replaces the shared results field with the
 * parsed response and notifies SearchAdapter, which reads that same field for its row count and
 * row text.
 */
package com.solnenex.medicalonline.diagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.PreKnoSecondInfo;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.network.ManGoHttpClient;
import com.solnenex.medicalonline.util.CommonUtil;
import com.solnenex.medicalonline.util.UrlUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.searchview.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private ClearEditText searchEdit;
    private ListView historyList;

    private SearchAdapter adapter;
    /**
     * Shared between the network callback and SearchAdapter. doSearch reassigns it instead of
     * appending, and after a response it can be null, which getCount treats as zero rows.
     */
    private List<PreKnoSecondInfo>results=new ArrayList<>();

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes results directly, because the adapter's getItem and
                // getItemId return placeholders. Tapping opens the detail screen with the entry's
                // title and id.
                PreKnoSecondInfo secondInfo=results.get(position);
                PreKnoDetailActivity.laungh(activity,secondInfo.getTitle(),secondInfo.getId());
            }
        });
    }

    private void initViews() {
        this.searchEdit = (ClearEditText) findViewById(R.id.searchEdit);
        this.historyList = (ListView) findViewById(R.id.historyLv);
        this.adapter = new SearchAdapter();
        this.historyList.setAdapter(this.adapter);
    }

    private void submitSearch() {
        // Trimming first means a box holding only spaces counts as empty: it shows the toast and
        // sends no request.
        String searchWord = this.searchEdit.getText().toString().trim();
        if (!searchWord.equals("")) {
            doSearch(searchWord);
        } else {
            Toast.makeText(this, "请输入您要搜索的商品", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts this screen with the given word in the "word" extra, which onCreate reads to run the
     * search straight away.
     */
    public static void laungh(Context context,String word){
        Intent in=new Intent(context,SearchActivity.class);
        in.putExtra("word",word);
        context.startActivity(in);
    }
    public void doSearch(String word) {
        RequestParams params = new RequestParams();
        String url = ApiUrls.searchUrl;
        // The word is sent as the "word" query parameter of a GET to ApiUrls.searchUrl.
        params.put("word", word);


        ManGoHttpClient.get(url, params, new JsonHttpResponseHandler() {
            // Both failure overloads, one for a text body and one for a JSON body, show the same
            // failure toast before delegating to the base handler.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(activity, "搜索失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                Toast.makeText(activity, "搜索失败", Toast.LENGTH_SHORT).show();
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                UrlUtil.getObjectData(response);
                // The payload text from UrlUtil.getObjectData is parsed into a fastjson object,
                // and its errCode picks the branch: nonzero shows the server's msg, zero loads
                // data.
                com.alibaba.fastjson.JSONObject mObject = JSON.parseObject(UrlUtil.getObjectData(response));
                if (mObject.getIntValue("errCode") != 0) {
                    Toast.makeText(activity, mObject.getString("msg"), Toast.LENGTH_SHORT).show();
                } else if (mObject.getIntValue("errCode") == 0) {
                    // data is parsed as an array of PreKnoSecondInfo. The adapter is notified
                    // before the null check, so a null result shows zero rows and then the
                    // no-results toast.
                    results=JSON.parseArray(mObject.getString("data"),PreKnoSecondInfo.class);
                    adapter.notifyDataSetChanged();
                    if (results==null){
                        Toast.makeText(activity,"暂无搜索结果",Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backIV) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Present only when the screen is launched through laungh. When it is set, the keyboard is
        // hidden and the search starts at once.
        String word=getIntent().getStringExtra("word");
        if (word!=null){
            CommonUtil.keyboardHide(activity);
            doSearch(word);
        }

        this.initViews();
        this.bindview();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard is hidden on every editor action. Only the search action or an Enter key
        // event runs the search and consumes the event; other actions return false so default
        // handling continues.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            this.submitSearch();
            return true;
        }
        return false;
    }

    class SearchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null results list, for example when the response carried no data array, gives zero
            // rows instead of a NullPointerException.
            if (results!=null)
            return results.size();
            else{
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
            ViewHolder holder = null;
            // Rows are inflated once and then recycled. The ViewHolder stored in the view's tag
            // spares findViewById calls when a row is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.search_history_item_layout, null);
                holder.title = (TextView) convertView.findViewById(R.id.history_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.title.setText(results.get(position).getTitle());
            return convertView;
        }

        class ViewHolder {
            TextView title;
        }
    }
}
