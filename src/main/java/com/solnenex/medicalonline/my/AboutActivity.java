/*
 * Shows a fixed "about us" page. onCreate inflates activity_about, fills the title bar and the
 * body from aboutText, then wires the back icon so that a tap closes the screen; the static laungh
 * method is how other screens open it.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Registers this activity as the back icon's listener, so taps arrive in onClick below.
     */
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
    }


    /**
     * Shown as is in about_tv; the leading spaces and blank lines act as paragraph indents and
     * gaps.
     */
    private String aboutText = "      安心孕护”是什么？\n" +
            "     ——“安心孕护”不止是一个医院APP，我们是女性追求健康孕育、科学管理身心健康，享受国际医疗快乐的医疗健康管理智慧平台；\n\n" +
            "     ——“安心孕护”不止是一个医疗中介APP，更是汇聚妇科、产科、产后康复等领域的品牌医疗健康机构和医护人员为母婴群体提供全程呵护的全生命周期健康管理平台！\n\n" +
            "     我们通过对接线下声誉良好的妇产医院，引入线上专业的医生集团、护理集团和其他健康服务机构，分享行业领先的医疗AI技术和互联网红利，赢得良好的社会口碑和合理的经济回报。\n\n" +
            "核心价值观：\n" +
            "崇尚人文科技 倡导绿色孕育 追求至上品质 呵护母婴健康\n\n" +
            "企业愿景：\n" +
            "成为中国母婴医疗健康管理服务的专业平台\n\n" +
            "企业使命：\n" +
            "追求至上品质 汇聚优质资源 呵护母婴健康\n\n" +
            "团队文化：\n" +
            "真诚 奉献 敬业 学习 专业 周到 公平 公正\n" +
            "“真诚、奉献、敬业、学习”是对每一位员工基本职业态度的要求\n" +
            "“专业、周到、公平、公正”是对每一位员工基本职业素养的要求\n";


    private void showAboutContent() {

        ((TextView) findViewById(R.id.action_bar_text)).setText("关于我们");
        ((TextView) findViewById(R.id.about_tv)).setText(aboutText);
    }


    public static void laungh(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }


    @Override
    public void onClick(View view) {
        // Only the back icon is handled; a click from any other view falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showAboutContent and bindview, because both look up views
        // in it.
        setContentView(R.layout.activity_about);
        showAboutContent();
        bindview();
    }
}
