/*
 * Shows a grid of hospital departments for booking and opens the registration screen for the
 * department the user taps. initView creates the EmptyViewManager and the adapter, initData wires
 * the item click and the retry action, and loadContent starts the request. Both loading paths call
 * emptyViewManager, so initView must run before initData and loadContent. The network callback
 * replaces the shared departments list, refreshes the adapter, moves the empty view between
 * loading, normal, retry and no-data, and shows or hides the header image.
 */
package com.solnenex.medicalonline.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.RegisterSelectDepartment_Bean;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.hospital.RegistrationActivity;
import com.solnenex.medicalonline.model.EmptyViewManager;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.gridview.GrapeGridView;

import java.util.ArrayList;
import java.util.List;

public class RegisterSelectDepartment_Activity extends ErshuBaseActivity {

    @BindView(R.id.action_bar_text)
    TextView actionBarText;
    @BindView(R.id.departmentGV)
    GrapeGridView departmentGV;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Wraps departmentGV so the grid can switch between the loading, retry, no-data and normal
     * displays; it is null until initView runs.
     */
    private EmptyViewManager emptyViewManager;
    /**
     * Backing list for both the adapter and the click listener; a successful non-empty response
     * replaces it whole and nothing is ever appended.
     */
    List<RegisterSelectDepartment_Bean.DataBean.DepartmentsBean> departments = new ArrayList<>();
    private DepartmentAdapter departmentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_select_department_;
    }

    @Override
    protected void loadContent() {
        emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
        // The user id becomes a string by concatenation, and this screen always sends "0" as the
        // hospital id.
        loadDepartments(context, loginUser.getToken(), loginUser.getId() + "", "0");
    }

    @Override
    protected void initData() {
        departmentGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Reads the list directly because the adapter's getItem returns null; the position
                // lines up since getCount counts this same list.
                RegisterSelectDepartment_Bean.DataBean.DepartmentsBean departmentsBean = departments.get(position);
                // Passes the tapped department's id with a fixed title string and the value 1.
                RegistrationActivity.launghRegister(context, "预约挂号", 1, departmentsBean.getId());
            }
        });

        emptyViewManager.setEmptyInterface(new EmptyViewManager.RetryListener() {
            @Override
            public void doRetry() {
                // Resets to loading and sends the same request as loadContent, so a failed load
                // can be retried from the retry view.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_LOADING);
                loadDepartments(context, loginUser.getToken(), loginUser.getId() + "", "0");
            }
        });
    }

    @Override
    protected void initView() {
        actionBarText.setText("选择科室");
        // Must exist before initData and loadContent, which both use it.
        emptyViewManager = new EmptyViewManager(this, departmentGV);
        departmentAdapter = new DepartmentAdapter();
        departmentGV.setAdapter(departmentAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView fields from the window's decor view, so the layout must
        // already be set when super.onCreate returns.
        ButterKnife.bind(this);
    }


    /**
     * Settles the empty view in each outcome: retry plus a toast on error, normal or no-data on
     * success, and no-data plus a toast from dataSucceedFlag0.
     */
    private void loadDepartments(Context context, String token, String id, String hospitalId) {
        MedicalApiRequests.registerSelectDepartment(context, token, id, hospitalId, new DataCallback() {
            @Override
            public void dataError(String msg) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_RETRY);
                ToastUtil.showBottomToast(msg);
            }

            @Override
            public void dataSucceed(String json) {
                // Set to normal first; the size check below may still switch it to no-data.
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NORMAL);
                Gson gson = new Gson();
                RegisterSelectDepartment_Bean bean = gson.fromJson(json, RegisterSelectDepartment_Bean.class);
                // The header image depends only on a hospital object being present, not on whether
                // any departments came back.
                if (bean != null && bean.getData() != null && bean.getData().getHospital() != null) {
                    ivHead.setVisibility(View.VISIBLE);
                    String url = ApiUrls.BASE_URL + bean.getData().getHospital().getSpt_register_img();
                    MyApplication.getInstance().getImagerLoader().displayImage(url, ivHead, MyApplication.getInstance().getOptions());
                } else {
                    ivHead.setVisibility(View.GONE);
                }
                // A missing or empty department list keeps the previous list, so a reload that
                // returns nothing still shows the earlier results.
                if (bean != null && bean.getData() != null && bean.getData().getDepartments() != null && bean.getData().getDepartments().size() > 0) {
                    departments = bean.getData().getDepartments();
                    departmentAdapter.notifyDataSetChanged();
                }
                // Checks the field, not the response, so no-data appears only when no departments
                // have ever loaded.
                if (departments.size() == 0) {
                    emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                }
            }

            @Override
            public void dataSucceedFlag0(String msg) {
                emptyViewManager.setType(EmptyViewManager.EmptyStyle.EmptyStyle_NODATA);
                ToastUtil.showBottomToast(msg);
            }
        });


    }

    /**
     * getCount reads the departments field at call time, so reassigning the field and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    class DepartmentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (departments != null) {
                return departments.size();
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
            ViewHolder holder;
            // Inflates the cell and caches its child views only for a new cell; a recycled cell
            // reuses the ViewHolder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.department_item_layout, null);
                holder.nameText = (TextView) convertView.findViewById(com.hyphenate.easeui.R.id.textView);
                holder.iconView = (ImageView) convertView.findViewById(R.id.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RegisterSelectDepartment_Bean.DataBean.DepartmentsBean data = departments.get(position);
            holder.nameText.setText(data.getName());
            // The icon path is relative and gets the API base prefix; the same default drawable is
            // passed in all three image slots.
            String url = ApiUrls.BASE_URL + data.getIcon();
            ImageUtil.initImage(context, url, holder.iconView, R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
            return convertView;
        }

        class ViewHolder {
            TextView nameText;
            ImageView iconView;
        }
    }


}
