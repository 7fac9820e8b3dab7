/*
 * Searches help entries. A query typed in the search box, or passed in the intent, is sent with a
 * parent id and data type, and the results fill a list. Tapping a result opens an article, audio,
 * video or a child folder page, depending on the entry's folder flag and type. An EmptyViewManager
 * over the list shows the loading, retry, no-data and normal states, and its retry button repeats
 * the current search. The parent id, query and data type are kept across recreation.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.adapter.DoctorHelpAdapter;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.DoctorhelpList_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.searchview.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class DoctorHelpSearch_Activity extends ErshuBaseActivity {
    private DoctorHelpAdapter adapter;
    @BindView(R.id.lv)
    ListView lv;
    /**
     * Shared with the adapter, and read by position in the item click handler.
     */
    List<DoctorhelpList_Bean.DataBean> dataList = new ArrayList<>();
    /**
     * The whole response of the last non-empty search, passed to the audio player together with
     * the tapped position.
     */
    DoctorhelpList_Bean listBean;
    @BindView(R.id.searchEdit)
    ClearEditText searchEdit;
    String parentId;
    String search;
    String dataType;
    /**
     * initData registers the retry listener on this object, so it must already have been created
     * in initView.
     */
    private EmptyViewManager emptyViewManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_help_search_;
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void initData() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on any editor action, even one that is then ignored.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //隐藏软键盘
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);

                // Accepts the IME search action or a hardware Enter; event can be null for
                // soft-keyboard actions, so it is checked before use.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search = searchEdit.getText().toString().trim();
                    // Input that is blank after trimming shows a prompt and consumes the action
                    // without sending a request.
                    if (search == null || search.equals("")) {
                        ToastUtil.showBottomToast("请输入搜索内容");
                        return true;
                    }
                    loadHelpList(context, search, parentId, dataType, false);
                    return true;
                }
                return false;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorhelpList_Bean.DataBean dataBean = dataList.get(position);

                // A nonzero is_folder opens a child page for that folder's id. Otherwise the type
                // picks the viewer, and every type other than 1 and 2 is treated as video.
                if (dataBean.getIs_folder() == 0) {
                    if (dataBean.getType() == 1) {//文章
                        // The numeric id is turned into a string by concatenation, and the current
                        // query is passed as tagText so the detail screen can recognise a tag that
                        // repeats it.
                        startActivity(new Intent(context, DoctorHelpDetail_Activity.class)
                                .putExtra("title", dataBean.getTitle())
                                .putExtra("helper_id", dataBean.getId() + "")
                                .putExtra("tagText", search)
                        );
                    } else if (dataBean.getType() == 2) {//音频
                        startActivity(new Intent(context, AudioPlay_Activity.class)
                                .putExtra("dataBean", listBean)
                                .putExtra("position", position)
                        );
                    } else {//视频
                        // The video URL is ApiUrls.VIDEO with the entry's content appended.
                        startActivity(new Intent(context, VideoPlay_Activity.class)
                                .putExtra("url", ApiUrls.VIDEO + dataBean.getContent())
                                .putExtra("name", dataBean.getTitle())
                        );
                    }
                } else {//目录

                    // The current search term and data type are carried into the child page, which
                    // passes them to its fragment.
                    startActivity(new Intent(context, DoctorHelpChildPage_Activty.class)
                            .putExtra("title", dataBean.getTitle())
                            .putExtra("parent_id", dataBean.getId() + "")
                            .putExtra("search", search)
                            .putExtra("dataType", dataType)
                    );
                }
            }
        });
        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Retries with the search field as last stored, which may be the intent's query or
                // one typed later.
                loadHelpList(context, search, parentId, dataType, false);
            }
        });
    }

    @Override
    protected void initView() {
        // Created before loadHelpList below, because that call sets the loading state at once.
        emptyViewManager = new EmptyViewManager(contentView, lv);
        searchEdit = (ClearEditText) findViewById(R.id.searchEdit);
        parentId = getIntent().getStringExtra("parent_id");
        search = getIntent().getStringExtra("search");
        dataType = getIntent().getStringExtra("dataType");
        // A non-empty incoming query is shown in the box and searched immediately, as when the
        // screen is opened from a tag on the detail screen.
        if (search != null && !search.equals("")) {
            searchEdit.setText(search);
            loadHelpList(context, search, parentId, dataType, false);
        }
        adapter = new DoctorHelpAdapter(context, dataList);
        lv.setAdapter(adapter);
    }

    //搜索
    private void loadHelpList(Context context, String search, String parentId, String type, boolean isFirst) {
        // The loading state is set first; each callback then replaces it.
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        MedicalApiRequests.helpList(context, search, parentId, type, new DataCallback() {
            @Override
            public void dataError(String errorString) {
                // A failed request and a flag-0 response are handled alike: the retry state plus
                // the returned message.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                ToastUtil.showBottomToast(errorString);
            }

            @Override
            public void dataSucceed(String netData) {
                // Set to normal before parsing, then changed to no-data if the response is null or
                // empty.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                DoctorhelpList_Bean bean = new Gson().fromJson(netData, DoctorhelpList_Bean.class);
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    listBean = bean;
                    // With isFirst true the existing list is refilled. With false, which every
                    // call here passes, dataList is replaced by the response's own list, so the
                    // adapter is handed the new reference.
                    dataList.clear();
                    List<DoctorhelpList_Bean.DataBean> data = bean.getData();
                    if (isFirst) {
                        dataList.addAll(data);
                    } else {
                        dataList = data;
                    }
                    adapter.setData(dataList);
                    adapter.notifyDataSetChanged();
                } else {
                    // Only the empty-view state changes; dataList and the adapter keep the
                    // previous results.
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                    ToastUtil.showBottomToast("无搜索内容");
                }
            }

            @Override
            public void dataSucceedFlag0(String errorString) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                ToastUtil.showBottomToast(errorString);
            }
        });
    }


    /**
     * 恢复保存的数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Reads back the three keys written in onSaveInstanceState; a fresh launch has no bundle.
        if (savedInstanceState != null) {
            parentId = savedInstanceState.getString("parent_id");
            search = savedInstanceState.getString("search");
            dataType = savedInstanceState.getString("dataType");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super, so a new intent delivered to an existing instance changes neither the
        // query nor the list.
        super.onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("parent_id", parentId);
        outState.putString("search", search);
        outState.putString("dataType", dataType);
    }

}
