/*
 * Shows each revisit entry in the queue row layout with a fixed take-number button and forwards
 * button and navigation clicks to optional listeners with the row position and entry. getView
 * reuses a cached holder, hides the doctor, room and block1 parts, and fills project title, status
 * name, content, patient and hospital on every bind. Views it never writes, such as wait count,
 * current number, time and the navigation area's visibility, keep their inflated layout state.
 */
package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenex.medicalonline.bean.QueuingNumberList_Bean;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class RevisitAdapter extends BaseAdapter {
    Context context;
    List<QueuingNumberList_Bean.DataBeanX.RevisitBean> revisits;
    /**
     * Both listeners stay null until set, and clicks are ignored until then.
     */
    private RevisitCancelListener cancelListener;
    private RevisitNavigationListener navigationListener;

    public RevisitAdapter(Context context, List<QueuingNumberList_Bean.DataBeanX.RevisitBean> revisits) {
        this.context = context;
        this.revisits = revisits;
    }

    @Override
    public int getCount() {
        return revisits.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the revisit bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        RevisitHolder holder;
        // Child views are looked up once per inflated row and kept in the tag for reuse.
        if (convertView == null) {
            holder = new RevisitHolder();
            view = View.inflate(context, R.layout.item_queuing_ist, null);
            holder.sectionView = (TextView) view.findViewById(R.id.tv_section);
            holder.numberView = (TextView) view.findViewById(R.id.tv_number);
            holder.cancelNumberView = (TextView) view.findViewById(R.id.tv_cancelNumber);
            holder.waitCountView = (TextView) view.findViewById(R.id.tv_waitCount);
            holder.currentNumberView = (TextView) view.findViewById(R.id.tv_currentNumber);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);

            holder.patientView = (TextView) view.findViewById(R.id.tv_patient);
            holder.hospitalView = (TextView) view.findViewById(R.id.tv_hospital);
            holder.contentView = (TextView) view.findViewById(R.id.tv_content);

            holder.block1Layout = (LinearLayout) view.findViewById(R.id.ll_block1);
            holder.navigationLayout = (LinearLayout) view.findViewById(R.id.ll_navigation);

            holder.doctorView = (TextView) view.findViewById(R.id.tv_doctor);
            holder.roomView = (TextView) view.findViewById(R.id.tv_room);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RevisitHolder) view.getTag();
        }

        final QueuingNumberList_Bean.DataBeanX.RevisitBean revisit = revisits.get(position);
        // Doctor and room are hidden for every revisit entry.
        holder.doctorView.setVisibility(View.GONE);
        holder.roomView.setVisibility(View.GONE);
        holder.sectionView.setText(revisit.getProject().getName());
        // The number slot holds the entry's status name rather than a queue number.
        holder.numberView.setText(revisit.getStatus_name());

        // Block1 is always hidden while content is always shown, whatever the entry's state.
        holder.block1Layout.setVisibility(View.GONE);
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setText(revisit.getContent());

        // The patient line is the visit member's name, a bar, then the outpatient number.
        holder.patientView.setText("就诊人：" + revisit.getMember_visit().getName() + " | " + revisit.getMember_visit().getOutpatient_no());
        holder.hospitalView.setText(revisit.getHospital().getHospital());

        // The label is the same for every entry; its click still goes through the cancel listener
        // with the position and entry.
        holder.cancelNumberView.setText("取号");
        holder.cancelNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.cancel(position, revisit);
                }
            }
        });
        // Navigation clicks forward the same position and entry when a listener is set.
        holder.navigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener != null) {
                    navigationListener.onClick(position, revisit);
                }
            }
        });
        return view;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class RevisitHolder {
        TextView sectionView;
        TextView numberView;
        TextView cancelNumberView;

        TextView waitCountView;//等待人

        TextView currentNumberView;//当前号码

        TextView timeView;
        TextView patientView;
        TextView hospitalView;
        TextView contentView;
        LinearLayout block1Layout;
        LinearLayout navigationLayout;

        TextView doctorView;
        TextView roomView;
    }

    /**
     * Only swaps the list reference; rows change after notifyDataSetChanged.
     */
    public void setData(List<QueuingNumberList_Bean.DataBeanX.RevisitBean> revisits) {
        this.revisits = revisits;
    }

    public void setOnCancelNumberListener(RevisitCancelListener listener) {
        this.cancelListener = listener;
    }

    public interface RevisitCancelListener {
        void cancel(int position, QueuingNumberList_Bean.DataBeanX.RevisitBean revisit);
    }

    public void setOnNavigationClick(RevisitNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public interface RevisitNavigationListener {
        void onClick(int position, QueuingNumberList_Bean.DataBeanX.RevisitBean revisit);
    }
}
