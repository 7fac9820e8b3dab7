/*
 * Shows the logged-in user's saved addresses. The list is fetched again in each onResume, so
 * adding, editing or deleting in Addaddress_Activity shows up on return. Tapping an item opens
 * Addaddress_Activity in edit mode with that item serialized into a bundle; the right action-bar
 * text opens it in add mode.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.adapter.AddressListAdapter;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.AddressList_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

public class AddressManager_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.action_bar_rightText)
    TextView actionBarRightText;
    @BindView(R.id.lv)
    ListView lv;

    UserInfo userInfo;

    /**
     * 获取地址列表
     *
     * @param context
     * @param userId
     * @param token
     */
    private void loadAddressList(final Context context, String userId, String token) {
        // Errors and flag-0 replies are ignored, so the list keeps its previous contents.
        MedicalApiRequests.addressList(context, userId, token, new DataCallback() {
            @Override
            public void dataError(String msg) {

            }

            @Override
            public void dataSucceed(String json) {
                // Parses the whole reply with Gson, and the data array becomes the list.
                AddressList_Bean addressList_bean = new Gson().fromJson(json, AddressList_Bean.class);
                if (addressList_bean != null) {
                    // ManGoHttpClient drops an empty "[]" data, so no data means no addresses left.
                    addressList = addressList_bean.getData() != null ? addressList_bean.getData() : new ArrayList<AddressList_Bean.DataBean>();
                    // A new adapter is set on every load, over the same list the click listener
                    // reads.
                    lv.setAdapter(new AddressListAdapter(context, addressList));
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {

            }


        });
    }

    /**
     * Replaced on each successful load. Item click positions index into it, matching the adapter
     * built from it.
     */
    List<AddressList_Bean.DataBean> addressList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager_;
    }

    @Override
    protected void initData() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Sent under "bean" inside a Bundle extra named "bundle", where
                // Addaddress_Activity.initView reads it.
                bundle.putSerializable("bean", addressList.get(position));
                startNewActicty(new Intent(context, Addaddress_Activity.class).putExtra("enterType", Addaddress_Activity.MODE_EDIT)
                        .putExtra("bundle", bundle));
            }
        });
    }

    @Override
    protected void initView() {
        userInfo = MyApplication.getInstance().readLoginUser();
        actionBarText.setText("地址选择");
        actionBarRightText.setText("添加");
        actionBarRightText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display and on every return from the add or edit screen.
        loadAddressList(context, userInfo.getId()+"", userInfo.getToken());
    }

    @OnClick(R.id.action_bar_rightText)
    public void onViewClicked() {
        startNewActicty(new Intent(this, Addaddress_Activity.class).putExtra("enterType", Addaddress_Activity.MODE_ADD));
    }
}
