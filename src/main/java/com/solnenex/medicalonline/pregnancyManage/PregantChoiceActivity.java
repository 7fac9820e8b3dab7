/*
 * Offers three life-stage choices: preparing for pregnancy, pregnant, or already having a baby.
 * Each handler sends a user who is not logged in to LoginActivity and keeps this screen open. A
 * logged-in user is routed by values saved through SpUtils, and this screen then finishes.
 */
package com.solnenex.medicalonline.pregnancyManage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.application.MyApplication;
import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.UserInfo;
import com.solnenex.medicalonline.util.SpUtils;
import com.solnenex.medicalonlineapp.LoginActivity;
import com.solnenex.medicalonlineapp.R;

public class PregantChoiceActivity extends BaseActivity {
    @BindView(R.id.action_bar_text)
    TextView action_bar_text;
    /**
     * Read again in onResume, so coming back from the login screen picks up the newly logged-in
     * user.
     */
    private UserInfo user;

    public static void laungh(Context context) {
        Intent intent = new Intent(context, PregantChoiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregant_choice);
        ButterKnife.bind(activity);
        action_bar_text.setText("当前选择状态");
    }

    @Override
    protected void onResume() {
        super.onResume();
        user = MyApplication.getInstance().readLoginUser();
    }

    @OnClick(R.id.backIV)
    public void finishBack() {
        finish();
    }

    @OnClick(R.id.ppbz_good_tv)
    public void chooseReadyPregnant() {
        if (user == null) LoginActivity.laungh(activity);
        else {
            // A missing or empty stored cycle leads to ReadyPregnantActivity, launched with false;
            // any stored value goes straight to the calendar screen.
            String mensesCycle = SpUtils.getString(activity, "menses_cycle");
            if (mensesCycle == null || mensesCycle.equals("")) {
                ReadyPregnantActivity.laungh(activity, false);
            } else {
                Intent intent = new Intent(PregantChoiceActivity.this, Calendar_Activity.class);
                startActivity(intent);
            }
            // Finishes only after routing a logged-in user, so a trip to login still has this
            // screen to return to.
            finish();
        }
    }

    @OnClick(R.id.bksc_good_tv)
    public void choosePregnant() {
        if (user == null)
            LoginActivity.laungh(activity);
        else {
            // The same rule, keyed on the stored start date: none leads to PregnantActivity with
            // false, and any value leads to PregnantHomeActivity.
            String mensesStartedAt = SpUtils.getString(activity, "menses_started_at");
            if (mensesStartedAt == null || mensesStartedAt.equals("")) {
                PregnantActivity.laungh(activity, false);
            } else {
                PregnantHomeActivity.laungh(activity);
            }
            finish();
        }
    }

    @OnClick(R.id.fj_good_tv)
    public void chooseHasBaby() {
        if (user == null)
            LoginActivity.laungh(activity);
        else {
            // No stored value is checked here; any logged-in user goes to ChoiceBabyActivity.
            ChoiceBabyActivity.laungh(activity);
            finish();
        }
    }
}
