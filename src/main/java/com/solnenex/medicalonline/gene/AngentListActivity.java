/*
 * Lists the sampling agencies handed in as a Parcelable list under the "angentList" intent extra;
 * it makes no network request itself. Each row shows an agency's name, distance and address. A tap
 * on the phone area asks before dialing the hotline, and a tap on the map area opens MapActivity
 * with the agency's coordinates. Tapping the row itself opens AngentDetailActivity for that
 * agency's id. The adapter and the row-click listener both index into the same agents list.
 */
package com.solnenex.medicalonline.gene;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.base.BaseActivity;
import com.solnenex.medicalonline.bean.GeneAngentInfo;
import com.solnenex.medicalonline.hospital.MapActivity;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.viewmy.MyAlertDialog;

import java.util.ArrayList;

public class AngentListActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private ArrayList<GeneAngentInfo> agents = new ArrayList<>();

    /**
     * The list is sent as a Parcelable extra, so it is copied through the intent and changes made
     * here do not reach the caller.
     */
    public static void laungh(Context context, ArrayList<GeneAngentInfo> angentList) {
        Intent intent = new Intent(context, AngentListActivity.class);
        intent.putParcelableArrayListExtra("angentList", angentList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angent_list);
        // Overwrites the empty starting list. If the extra is missing this becomes null, which
        // getCount handles by returning 0.
        agents = getIntent().getParcelableArrayListExtra("angentList");
        initViews();
        bindview();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIV:
                finish();
                break;
        }
    }

    private void bindview() {
        findViewById(R.id.backIV).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes directly into agents, the same list the adapter counts,
                // so it identifies the tapped agency.
                AngentDetailActivity.laungh(activity, agents.get(position).getId());
            }
        });
    }

    /**
     * Shown after each phone-area tap; the negative listener does nothing itself. The positive
     * button fires ACTION_CALL, which on Android places the call directly and needs the CALL_PHONE
     * permission.
     */
    private void showCallDialog(final String phone) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(activity).builder().setTitle("提示")
                .setMsg("确定拨打" + phone + "吗？");
        myAlertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hotline is appended to a tel: URI unchanged.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + phone));
                startActivity(intent);
            }
        });
        myAlertDialog.show();
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.action_bar_text);
        titleText.setText("采样机构列表");
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(new AgentListAdapter());
    }

    class AgentListAdapter extends BaseAdapter {

        /**
         * Guarded against null because the intent extra may have been absent.
         */
        @Override
        public int getCount() {
            if (agents != null)
                return agents.size();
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
            AgentListHolder holder;
            if (convertView == null) {
                holder = new AgentListHolder();
                convertView = getLayoutInflater().inflate(R.layout.angent_item_layout, null);
                holder.mapLayout = convertView.findViewById(R.id.map_ll);
                holder.phoneLayout = convertView.findViewById(R.id.phone_ll);
                holder.certificateLayout = convertView.findViewById(R.id.certificate_ll);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                holder.distanceText = (TextView) convertView.findViewById(R.id.distance_tv);
                holder.addressText = (TextView) convertView.findViewById(R.id.adress_tv);
                convertView.setTag(holder);
            } else {
                holder = (AgentListHolder) convertView.getTag();
            }
            // The agency is captured as a final local so the click listeners below act on the
            // agency bound to this row.
            final GeneAngentInfo agent = agents.get(position);
            holder.nameText.setText(agent.getName());
            holder.distanceText.setText(agent.getDistance());
            holder.addressText.setText(agent.getAddress());
            // Both listeners are set again on every bind, so a recycled row never keeps handlers
            // for the agency it showed before.
            holder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog(agent.getHotline());
                }
            });
            holder.mapLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sends the same four extras as the detail screen's address tap, so
                    // MapActivity gets coordinates, address and name in one form.
                    Intent intent = new Intent(activity, MapActivity.class);
                    intent.putExtra("latitude", agent.getLat());
                    intent.putExtra("longitude", agent.getLng());
                    intent.putExtra("address", agent.getAddress());
                    intent.putExtra("hospital", agent.getName());
                    startActivity(intent);

                }
            });
            return convertView;
        }

        class AgentListHolder {
            View mapLayout;
            View phoneLayout;
            View certificateLayout;
            TextView nameText;
            TextView distanceText;
            TextView addressText;
        }
    }
}
