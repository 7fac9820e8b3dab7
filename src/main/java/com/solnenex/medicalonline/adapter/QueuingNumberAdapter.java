/*
 * Renders each queue ticket into a shared row layout and routes the row's action button and
 * navigation area to two optional listeners. getView fills the row in fixed stages: type 1 tickets
 * show project, wait count, current number, expected time, doctor and room, while any other type
 * is titled as registration with those extras hidden. A combo id above zero then overrides the
 * title, content and patient rows follow, and last an ordered status chain picks the button text,
 * background and which blocks show, overriding the earlier content visibility. Each stage sets
 * visibility in both directions because holders are reused across tickets.
 */
package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenex.medicalonline.bean.QueuingNumberList_Bean;
import com.solnenex.medicalonline.util.StringUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class QueuingNumberAdapter extends BaseAdapter {
    Context context;
    List<QueuingNumberList_Bean.DataBeanX.DataBean> queuingNumbers;
    /**
     * Both listeners stay null until their setters run; clicks made before that are ignored.
     */
    private QueuingCancelListener cancelListener;
    private QueuingNavigationListener navigationListener;

    public QueuingNumberAdapter(Context context, List<QueuingNumberList_Bean.DataBeanX.DataBean> queuingNumbers) {
        this.context = context;
        this.queuingNumbers = queuingNumbers;
    }

    @Override
    public int getCount() {
        return queuingNumbers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ticket bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        QueuingNumberHolder holder;
        // Child views are looked up once per inflated row and cached in the tag holder for
        // recycled rows.
        if (convertView == null) {
            holder = new QueuingNumberHolder();
            // The same layout is inflated by RevisitAdapter.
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
            holder = (QueuingNumberHolder) view.getTag();
        }

        final QueuingNumberList_Bean.DataBeanX.DataBean queuingNumber = queuingNumbers.get(position);

        if (queuingNumber.getType() == 1) {
            holder.sectionView.setText(queuingNumber.getProject().getName());
            holder.numberView.setText(queuingNumber.getQueue_no() + "号");
            holder.waitCountView.setText("等待人数：" + queuingNumber.getWait_nums() + "人");
            // A null or empty current number means nobody is being seen, so the row shows none and
            // an immediate visit instead of an estimated time.
            if (queuingNumber.getCrurent_no() != null && !queuingNumber.getCrurent_no().equals("")) {
                holder.currentNumberView.setText("当前就诊：" + queuingNumber.getCrurent_no() + "号");
                holder.timeView.setText("系统预计到诊时间：" + queuingNumber.getExpect_time());
            } else {
                holder.currentNumberView.setText("当前就诊：" + "无");
                holder.timeView.setText("系统预计到诊时间：" + "马上就诊");
            }
            holder.timeView.setVisibility(View.VISIBLE);
            holder.navigationLayout.setVisibility(View.VISIBLE);

            holder.doctorView.setVisibility(View.VISIBLE);
            holder.roomView.setVisibility(View.VISIBLE);
            // A missing doctor or clinic shows a double dash instead.
            if (queuingNumber.getManager() != null) {
                holder.doctorView.setText("就诊医生：" + queuingNumber.getManager().getName());
            } else {
                holder.doctorView.setText("就诊医生：" + "--");
            }
            if (queuingNumber.getClinicBean() != null) {
                holder.roomView.setText("诊室名称：" + queuingNumber.getClinicBean().getName());
            } else {
                holder.roomView.setText("诊室名称：" + "--");
            }

        } else {
            // Every type other than 1 lands here, titled as registration, with time, navigation,
            // doctor and room hidden.
            holder.sectionView.setText("挂号");
            holder.numberView.setText(queuingNumber.getQueue_no() + "号");
            holder.waitCountView.setText("等待人数：" + queuingNumber.getWait_nums() + "人");
            if (queuingNumber.getCrurent_no() != null && !queuingNumber.getCrurent_no().equals("")) {
                holder.currentNumberView.setText("当前号码：" + queuingNumber.getCrurent_no() + "号");
            } else {
                holder.currentNumberView.setText("当前号码：" + "无");
            }

            holder.timeView.setVisibility(View.GONE);
            holder.navigationLayout.setVisibility(View.GONE);

            holder.doctorView.setVisibility(View.GONE);
            holder.roomView.setVisibility(View.GONE);
        }


        /*配置包*/
        if (queuingNumber.getCombo_id() > 0) {
            holder.sectionView.setText(queuingNumber.getCombo_name());
            holder.numberView.setText("");
        }


        // Content shows only when non-empty at this stage; the status chain below may override it.
        if (queuingNumber.getContent() != null && !queuingNumber.getContent().equals("")) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(queuingNumber.getContent());
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        // The patient line reads the visit member's name, a bar, then the outpatient number; both
        // patient and hospital rows hide when no visit member is attached.
        if (queuingNumber.getMember_visit() != null) {
            holder.patientView.setVisibility(View.VISIBLE);
            holder.hospitalView.setVisibility(View.VISIBLE);
            holder.patientView.setText("就诊人：" + queuingNumber.getMember_visit().getName() + " | " + queuingNumber.getMember_visit().getOutpatient_no());
            holder.hospitalView.setText(queuingNumber.getHospital().getHospital());
        } else {
            holder.patientView.setVisibility(View.GONE);
            holder.hospitalView.setVisibility(View.GONE);
        }


        // Branches are tried top to bottom and the first match wins, so status 6 is decided before
        // any status 2 case.
        if (queuingNumber.getStatus() == 6) {//待支付
            // With a register order whose amount equals zero the ticket needs no payment and the
            // button offers to take the number; a missing register or order, or an amount such as
            // 12.5, shows the pending-payment text.
            if (queuingNumber.getRegister() != null &&
                    queuingNumber.getRegister().getOrder() != null &&
                    Double.valueOf(queuingNumber.getRegister().getOrder().getOrder_amount()) == 0) {
                holder.cancelNumberView.setText("去取号");
            } else {
                holder.cancelNumberView.setText("待支付");
            }
            holder.cancelNumberView.setBackgroundResource(R.drawable.bg_btn);

            holder.block1Layout.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
        } else if (queuingNumber.getType() == 2 && queuingNumber.getStatus() == 2) {//完成
            holder.cancelNumberView.setText("完成");
            holder.cancelNumberView.setBackgroundResource(R.drawable.bg_btn5);

            holder.block1Layout.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);

        } else if (queuingNumber.getStatus() == 2 && queuingNumber.getIs_comment() == 0) {//评价
            holder.cancelNumberView.setText("评价");
            holder.cancelNumberView.setBackgroundResource(R.drawable.bg_btn);

            StringUtil.subStringLength("5", 1);

            holder.block1Layout.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);

            // Colours at most one character: the first occurrence, if any, of the point value in the
            // content. For example, point 4 colours the "4", while point 15 colours only its "1".
            String content = queuingNumber.getContent() == null ? "" : queuingNumber.getContent();
            int pointIndex = content.indexOf(queuingNumber.getPoint() + "");
            SpannableStringBuilder span = new SpannableStringBuilder(content);
            if (pointIndex >= 0) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#E02A1C")), pointIndex, pointIndex + 1, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.contentView.setText(span);
        } else if (queuingNumber.getStatus() == 2 && queuingNumber.getIs_comment() == 1) {//已评价
            holder.cancelNumberView.setText("已评价");
            holder.cancelNumberView.setBackgroundResource(R.drawable.bg_btn5);

            holder.block1Layout.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
            holder.contentView.setText(queuingNumber.getContent());
        } else if (queuingNumber.getStatus_name().equals("就绪")) {
            holder.cancelNumberView.setText("就绪");
            holder.cancelNumberView.setBackgroundResource(R.drawable.bg_btn);
            holder.navigationLayout.setVisibility(View.GONE);

            holder.block1Layout.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(queuingNumber.getContent());
        } else if (queuingNumber.getStatus_name().equals("已就绪")) {
            holder.cancelNumberView.setText("已就绪");
            holder.cancelNumberView.setBackgroundResource(R.drawable.bg_btn5);
            holder.navigationLayout.setVisibility(View.GONE);

            holder.block1Layout.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(queuingNumber.getContent());
        } else {
            holder.cancelNumberView.setText("取消号码");
            holder.cancelNumberView.setBackgroundResource(R.drawable.bg_btn);

            holder.block1Layout.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
        }

        // Listeners are reinstalled on every bind so they capture this row's position and ticket;
        // every button label goes to the same cancel callback, so the receiver has to tell the
        // action apart from the ticket passed.
        holder.cancelNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.cancel(position, queuingNumber);
                }
            }
        });
        // Navigation clicks carry the same position and ticket; the area is only visible for type
        // 1 tickets not in a ready state.
        holder.navigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigationListener != null) {
                    navigationListener.onClick(position, queuingNumber);
                }
            }
        });
        return view;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class QueuingNumberHolder {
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
    public void setData(List<QueuingNumberList_Bean.DataBeanX.DataBean> queuingNumbers) {
        this.queuingNumbers = queuingNumbers;
    }

    public void setOnCancelNumberListener(QueuingCancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Receives the button click for every status, with the row position and its ticket.
     */
    public interface QueuingCancelListener {
        void cancel(int position, QueuingNumberList_Bean.DataBeanX.DataBean queuingNumber);
    }

    public void setOnNavigationClick(QueuingNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public interface QueuingNavigationListener {
        void onClick(int position, QueuingNumberList_Bean.DataBeanX.DataBean queuingNumber);
    }
}
