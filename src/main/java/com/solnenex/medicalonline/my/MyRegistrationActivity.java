/*
 * Shows a registrations screen with a title, a back button and a list whose adapter always reports
 * zero rows, so the list stays empty. onCreate sets the layout, then initViews sets the title and
 * attaches the adapter, and bindview hooks the back icon to this activity's onClick.
 */
package com.solnenex.medicalonline.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonlineapp.R;

public class MyRegistrationActivity extends BaseActivity implements View.OnClickListener {
    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
    }

    private void initViews() {
        TextView actionTitleText = (TextView) findViewById(R.id.action_bar_text);
        ImageView actionRightIV = (ImageView) findViewById(R.id.action_right_IV);
        actionTitleText.setText("我的挂号");

        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new RegistrationAdapter());
    }

    /**
     * Starts this screen from any Context.
     */
    public static void laungh(Context context) {
        context.startActivity(new Intent(context, MyRegistrationActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_registration);
        initViews();
        bindview();
    }

    /**
     * Because getCount returns 0, the ListView never asks for a row and getView is not reached.
     * getView inflates the row layout and keeps an empty holder in its tag.
     */
    class RegistrationAdapter extends BaseAdapter {
        /**
         * Kept as a field rather than a local, so it always refers to the holder of the row bound
         * most recently.
         */
        private RegistrationItemHolder holder;
        @Override
        public int getCount() {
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
            // A new row gets an empty holder in its tag; a recycled row gets its holder back from
            // that tag.
            if(convertView == null){
                holder = new RegistrationItemHolder();
                convertView = getLayoutInflater().inflate(R.layout.my_registration_item_layout, null);
                convertView.setTag(holder);
            }else{
                holder = (RegistrationItemHolder) convertView.getTag();
            }

            return convertView;
        }

        class RegistrationItemHolder{

        }
    }
    /**
     * Only the back icon is handled, and it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

}
