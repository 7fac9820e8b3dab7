/*
 * Hosts the health-management home screen, which has three tabs (baby, my, family) and a grid of
 * entry cells. After the layout is inflated and its views are bound, initView sets the title and
 * selects the first tab. Tab clicks all go through setcolor, which repaints the three tab labels
 * and their underline views. Clicks on the entry cells go through onViewClicked, which either
 * opens another activity or shows a short toast.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.activity.DoctorProposal_Activity;
import com.solnenex.medicalonline.activity.MedicalDocList_Activity;
import com.solnenex.medicalonline.activity.MedicationRecord_Activity;
import com.solnenex.medicalonline.activity.PreViewRecord_Activity;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

/**
 * 健康管理首页
 */
public class HealthManageActivity extends BaseActivity {

    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    @BindView(R.id.baby_tv)
    TextView baby_tv;
    @BindView(R.id.my_tv)
    TextView my_tv;
    @BindView(R.id.family_tv)
    TextView family_tv;
    @BindView(com.lsp.R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(com.lsp.R.id.line3)
    TextView line3;

    /**
     * Selecting tab 0 here means the screen always opens on the baby tab, with its label red and
     * line1 shown.
     */
    private void initView(){
        action_bar_text.setText("健康管理");
        setcolor(0);

    }

    @OnClick(R.id.backIV)
    public void finishActivity() {
        finish();
    }
    /**
     * Each tab handler only changes the highlight through setcolor. No page content is swapped by
     * any of the three.
     */
    @OnClick(R.id.baby_heal_ll)
    public void babyHealth() {
        setcolor(0);
    }
    @OnClick(R.id.my_heal_ll)
    public void myHealth() {
        setcolor(1);
    }
    @OnClick(R.id.family_heal_ll)
    public void familyHealth() {
        setcolor(2);
    }

    /**
     * Builds a plain explicit intent with no extras and starts this screen from the caller's
     * context.
     */
    public static void laungh(Context context){
        Intent intent = new Intent(context, HealthManageActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_manage);
        // Binding must come after setContentView, because the lookups search the inflated layout.
        // It must also come before initView, which dereferences the bound fields.
        ButterKnife.bind(activity);
        initView();
    }


        /**
         * All nine cells share this handler, and v.getId() tells them apart. A cell whose id has
         * no case does nothing.
         */
        @OnClick({R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.ll_04, R.id.ll_05, R.id.ll_08, R.id.ll_06, R.id.ll_07, R.id.ll_09})
        public void onViewClicked(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.ll_01:
                    intent = new Intent(activity, PhysicalExamination_Activity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_02:
                    Toast.makeText(activity,"暂未上线",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.ll_03:
                    Toast.makeText(activity,"暂未上线",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.ll_04:
                    Toast.makeText(activity,"暂未上线",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.ll_05:
                    intent = new Intent(activity, MedicalDocList_Activity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_08:
                    intent = new Intent(activity, MedicationRecord_Activity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_06:
                    Toast.makeText(activity,"暂未上线",Toast.LENGTH_SHORT).show();
                    break;
                case R.id.ll_07:
                    intent = new Intent(activity, DoctorProposal_Activity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_09:
                    intent = new Intent(activity, PreViewRecord_Activity.class);
                    startActivity(intent);
                    break;
            }
        }


    /**
     * Clears every tab first by setting all labels to the deep gray colour and hiding all lines,
     * then highlights exactly one. For example, setcolor(1) leaves my_tv red with only line2
     * visible.
     */
    public void setcolor(int num){
        baby_tv.setTextColor(this.getResources().getColor(R.color.word_gray_deep));
        my_tv.setTextColor(this.getResources().getColor(R.color.word_gray_deep));
        family_tv.setTextColor(this.getResources().getColor(R.color.word_gray_deep));
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);

        // Any num other than 0, 1 or 2 matches no case, so all three tabs stay gray and no line is
        // shown.
        switch (num){
            case 0:
                baby_tv.setTextColor(this.getResources().getColor(R.color.app_red));
                line1.setVisibility(View.VISIBLE);
                break;
            case 1:
                my_tv.setTextColor(this.getResources().getColor(R.color.app_red));
                line2.setVisibility(View.VISIBLE);
                break;
            case 2:
                family_tv.setTextColor(this.getResources().getColor(R.color.app_red));
                line3.setVisibility(View.VISIBLE);
                break;
        }
    }
}
