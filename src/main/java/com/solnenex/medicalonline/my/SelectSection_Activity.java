/*
 * Lets the user pick a section, then a project, then a role for a hospital, and requests a queue
 * number for the chosen project and role. initView reads the login and the hospital and visit ids,
 * which loadContent needs when it fetches the section list. loadSections fills the first column.
 * Choosing a section rebuilds the projects column through loadProjects, and choosing a project
 * rebuilds the roles column through loadRoles. Each column keeps one highlighted TextView whose
 * tag holds the chosen id, and the first entry at every level is selected automatically.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnenex.medicalonline.MedicalApiRequests;
import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.bean.SelectSection_Bean;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.network.DataCallback;
import com.solnenex.medicalonline.util.ToastUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class SelectSection_Activity extends ErshuBaseActivity {



    /**
     * Filled in initView and used for the token and user id in both requests.
     */
    UserInfo userInfo;

    @BindView(R.id.ll_section1)
    LinearLayout llSection1;
    @BindView(R.id.ll_section2)
    LinearLayout llSection2;
    @BindView(R.id.ll_section3)
    LinearLayout llSection3;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;

    /**
     * Highlighted entry of each column, or null when the column has nothing selected. Each tag
     * carries the id of the chosen item.
     */
    TextView selectedSectionTv = null;
    TextView selectedProjectTv = null;
    TextView selectedRoleTv = null;
    @BindView(R.id.tv_getNumber)
    TextView tvGetNumber;
    private int hospitalId;
    private int visitId;

    @OnClick(R.id.tv_getNumber)
    public void onViewClicked() {
        if (selectedProjectTv==null || selectedRoleTv==null){
            ToastUtil.showBottomToast("请选择科室");
            return;
        }
        // The ids are read back from the view tags set during loading: the project's is an Integer,
        // the role's a String (as its bean holds it). The ids are sent as strings.
        submitNumberRequest(activity,userInfo.getToken(),""+userInfo.getId(),""+hospitalId,""+visitId,selectedProjectTv.getTag()+"",selectedRoleTv.getTag()+"");
    }

    /**
     * Three outcomes: dataSucceed confirms and closes the screen, dataError shows a generic toast,
     * and dataSucceedFlag0 shows the returned text while the screen stays open.
     */
    private void submitNumberRequest(Context context, String token, String userId, String hospitalId, String visitId, String projectId, String rolesId) {
        MedicalApiRequests.getNumber(context, token, userId, hospitalId, visitId, projectId, rolesId, new DataCallback() {
            @Override
            public void dataSucceed(String result) {
                ToastUtil.showBottomToast("取号成功");
                finish();
            }

            @Override
            public void dataError(String error) {
                ToastUtil.showBottomToast("取号失败");
            }

            @Override
            public void dataSucceedFlag0(String result) {
                ToastUtil.showBottomToast(result);
            }
        });
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void loadContent() {

        // The user id goes in the partner_id slot, and all ids are converted to strings.
        loadSections(activity, userInfo.getToken(), userInfo.getId() + "", hospitalId+"");

    }
    @Override
    protected void initView() {
        userInfo = MyApplication.getInstance().readLoginUser();
        actionBarText.setText("选择科室");
        // Both ids default to 0 when the extra is missing.
        hospitalId = getIntent().getIntExtra("hospital_id", 0);
        visitId = getIntent().getIntExtra("visit_id", 0);
    }

    /**
     * The "get number" button is made visible only when the parsed list has at least one section.
     * Otherwise it stays as the layout defines it.
     */
    private void loadSections(Context context, String token, String partner_id, String hospital_id) {

        MedicalApiRequests.sectionList(context, token, partner_id, hospital_id, new DataCallback() {
            @Override
            public void dataSucceed(String result) {

                SelectSection_Bean bean = new Gson().fromJson(result, SelectSection_Bean.class);
                if (bean != null && (bean.getData() != null && bean.getData().size() > 0)) {
                    tvGetNumber.setVisibility(View.VISIBLE);
                    List<SelectSection_Bean.DataBean> data = bean.getData();
                    for (int j = 0; j < data.size(); j++) {
                        SelectSection_Bean.DataBean dataBean = data.get(j);
                        View view = View.inflate(context, R.layout.item_section, null);
                        View view_line = view.findViewById(R.id.view_line);
                        TextView tv_section = (TextView) view.findViewById(R.id.tv_section);
                        // Final copy for the click listener, which needs to refer to its own row.
                        final TextView finalTv_section = tv_section;
                        tv_section.setBackgroundColor(Color.parseColor("#F2F2F2"));
                        tv_section.setText(dataBean.getName());
                        tv_section.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Resets the previous section to grey text on a grey background,
                                // highlights this one, stores its id and rebuilds the dependent
                                // columns.
                                if (selectedSectionTv!=null) {
                                    selectedSectionTv.setTextColor(Color.parseColor("#333333"));
                                    selectedSectionTv.setBackgroundColor(Color.parseColor("#F2F2F2"));
                                }
                                finalTv_section.setTextColor(Color.parseColor("#E98AB3"));
                                finalTv_section.setBackgroundColor(Color.parseColor("#ffffff"));
                                selectedSectionTv = finalTv_section;
                                selectedSectionTv.setTag(dataBean.getId());
                                loadProjects(dataBean.getProject());


                            }
                        });
                        //默认选中第一项
                        if (j == 0) {
                            finalTv_section.setTextColor(Color.parseColor("#E98AB3"));
                            finalTv_section.setBackgroundColor(Color.parseColor("#ffffff"));
                            selectedSectionTv = finalTv_section;
                            selectedSectionTv.setTag(dataBean.getId());
                            loadProjects(dataBean.getProject());
                        }
                        // Rows are appended in the order the server returned them.
                        llSection1.addView(view);
                    }

                }
            }

            // Errors are ignored, leaving the section column empty.
            @Override
            public void dataError(String error) {

            }

            @Override
            public void dataSucceedFlag0(String result) {

            }
        });

    }

    /**
     * Both lower columns and their selections are cleared first, so a role from an earlier section
     * can never be submitted. For example, if section B has an empty project list, both selections
     * stay null and pressing the button shows the prompt instead of sending a request.
     */
    private void loadProjects(List<SelectSection_Bean.DataBean.ProjectBean> list) {
        llSection2.removeAllViews();
        selectedProjectTv = null;
        llSection3.removeAllViews();
        selectedRoleTv = null;
        for (int i = 0; i < list.size(); i++) {
            SelectSection_Bean.DataBean.ProjectBean projectBean = list.get(i);
            View view = View.inflate(activity, R.layout.item_section, null);
            final TextView tv_section = (TextView) view.findViewById(R.id.tv_section);
            tv_section.setBackgroundColor(Color.parseColor("#ffffff"));
            tv_section.setText(projectBean.getName());
            tv_section.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Projects use a white background for every row, so only the text colour marks
                    // the selection.
                    if (selectedProjectTv!=null) {
                        selectedProjectTv.setTextColor(Color.parseColor("#333333"));
                    }
                    tv_section.setTextColor(Color.parseColor("#E98AB3"));
                    selectedProjectTv = tv_section;

                    selectedProjectTv.setTag(projectBean.getId());
                    // Replaces the roles column with the roles of this project.
                    loadRoles(projectBean.getRoles());
                }
            });
            if (i == 0) {
                tv_section.setTextColor(Color.parseColor("#E98AB3"));
                selectedProjectTv = tv_section;
                selectedProjectTv.setTag(projectBean.getId());
                loadRoles(projectBean.getRoles());
            }
            llSection2.addView(view);

        }
    }

    /**
     * An empty list leaves selectedRoleTv null, which blocks submission in onViewClicked.
     */
    private void loadRoles(List<SelectSection_Bean.DataBean.ProjectBean.RolesBean> list) {
        llSection3.removeAllViews();
        selectedRoleTv = null;
        for (int i = 0; i < list.size(); i++) {
            SelectSection_Bean.DataBean.ProjectBean.RolesBean rolesBean = list.get(i);
            View view = View.inflate(activity, R.layout.item_section, null);
            final TextView tv_section = (TextView) view.findViewById(R.id.tv_section);
            tv_section.setBackgroundColor(Color.parseColor("#ffffff"));
            // The label is the manager name followed by the queue count in parentheses, such as
            // "Name(3)". The name "随机" is shown without a count.
            tv_section.setText(list.get(i).getManager().getName().equals("随机") ? list.get(i).getManager().getName() :
                    list.get(i).getManager().getName() + "(" + list.get(i).getQueues_count() + ")");
            tv_section.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedRoleTv!=null) {
                        selectedRoleTv.setTextColor(Color.parseColor("#333333"));
                    }
                    tv_section.setTextColor(Color.parseColor("#E98AB3"));
                    selectedRoleTv = tv_section;

                    selectedRoleTv.setTag(rolesBean.getId());
                }
            });
            // The first role becomes the default selection, so a full chain section, project and
            // role is ready as soon as the data loads.
            if (i == 0) {
                tv_section.setTextColor(Color.parseColor("#E98AB3"));
                selectedRoleTv = tv_section;
                selectedRoleTv.setTag(rolesBean.getId());
            }
            llSection3.addView(view);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_section_;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
