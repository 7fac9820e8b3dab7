/*
 * Shows a pushed message whose title and text arrive as intent extras, and offers a comment action
 * when the extras allow it. initView reads the extras, fills the two text views and picks one of
 * three visibility states from status and is_comment. Tapping tv_comment opens
 * QueuingNumberComment_Activity for a result, passing queue_id and combo_id, and onActivityResult
 * redraws the same views from the is_comment value it gets back; tv_cancel closes the screen.
 */
package com.solnenex.medicalonline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnenex.medicalonline.base.ErshuBaseActivity;
import com.solnenex.medicalonline.my.QueuingNumberComment_Activity;
import com.solnenex.medicalonlineapp.R;

public class PushMessageToComment_Activity extends ErshuBaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_message_to_comment_;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    private String title;
    private String text;
    private String status;
    private String queueId;
    private String comboId;
    private String isComment;

    @BindView(R.id.tv_alreadyComment)
    TextView tvAlreadyComment;
    @BindView(R.id.action_bar_text)
    TextView actionBarText;

    @Override
    protected void initView() {
        actionBarText.setText("消息");
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        text = intent.getStringExtra("text");
        status = intent.getStringExtra("status");
        queueId = intent.getStringExtra("queue_id");
        comboId = intent.getStringExtra("combo_id");
        isComment = intent.getStringExtra("is_comment");
        tvTitle.setText(title);
        tvContent.setText(text);

        // Each string is null-checked, so a missing extra falls to the last branch. status "2"
        // with is_comment "0" shows the comment row; status "2" with "1" shows the
        // already-commented label and hides the row and the message text; any other pair, such as
        // status "1", hides only the row.
        if (status != null && status.equals("2") && isComment != null && isComment.equals("0")) {

            llComment.setVisibility(View.VISIBLE);
        } else if (status != null && status.equals("2") && isComment != null && isComment.equals("1")) {
            tvAlreadyComment.setVisibility(View.VISIBLE);
            llComment.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
        } else {

            llComment.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, not request code 100, so a 200 from any launched screen
        // lands here; is_comment "1" switches to the already-commented state, and anything else,
        // including no extra, restores the row and the text.
        if (resultCode == 200) {
            String isComment = data.getStringExtra("is_comment");
            if (isComment != null && isComment.equals("1")) {
                tvAlreadyComment.setVisibility(View.VISIBLE);
                llComment.setVisibility(View.GONE);
                tvContent.setVisibility(View.GONE);
            } else {

                tvAlreadyComment.setVisibility(View.GONE);
                llComment.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the click handler through
        // PushMessageToComment_Activity_ViewBinding; those fields stay null until this returns.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_comment, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                Intent intent = new Intent(context, QueuingNumberComment_Activity.class).putExtra("title", "评价");

                intent.putExtra("queue_id", queueId);
                intent.putExtra("combo_id", comboId);
                startActivityForResult(intent, 100);
                break;

            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
