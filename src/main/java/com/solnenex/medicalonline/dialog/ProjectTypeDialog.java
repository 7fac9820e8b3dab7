/*
 * Shows a single-choice list of projects and hands the chosen index and the list back on confirm.
 * The selection lives in each bean's select flag rather than an index field, so ticking a row
 * changes the caller's list objects directly. The constructor ticks the first project. Row clicks
 * clear every flag and set one, the adapter draws icons from the flags, and the confirm button
 * scans them to find the index. Cancel and confirm only call the listener; dismissal goes through
 * hideDialog.
 */
package com.solnenex.medicalonline.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnenex.medicalonline.bean.SettlementDetail_Bean;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

public class ProjectTypeDialog {
    Context context;

    Dialog dialog;
    List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> projects;


    public ProjectTypeDialog(Context context, List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> projects) {
        this.context = context;
        this.projects = projects;
        dialog = new Dialog(context, R.style.MyDialog);
        // Needs a non-empty list, since get(0) throws IndexOutOfBoundsException otherwise. Other
        // flags are not cleared here, so any that are already set stay set until the first row
        // click.
        this.projects.get(0).setSelect(true);
    }

    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * After this, showDialog must not be called, because it uses dialog without a null check.
     */
    public void setNull() {
        this.dialog = null;
    }

    public void showDialog(ProjectTypeListener listener) {
        View view = View.inflate(context, R.layout.dialog_select_project_type, null);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);

        listView.setAdapter(new ProjectTypeAdapter());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Takes the first set flag and falls back to 0 if none is set; because the
                    // constructor ticks row 0, confirming before any click yields 0.
                    int selectedIndex = 0;
                    for (int i = 0; i < projects.size(); i++) {
                        if (projects.get(i).isSelect()) {
                            selectedIndex = i;
                            break;
                        }
                    }
                    // The list passed back is the one given to the constructor, with its select
                    // flags as the user left them.
                    listener.confirm(selectedIndex,projects);
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    class ProjectTypeViewHolder {
        TextView title;
        ImageView icon;
    }

    class ProjectTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return projects.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ProjectTypeViewHolder holder = null;
            // Recycled rows reuse the holder stored in their tag, so the view lookups run only
            // when a row is first inflated.
            if (view == null) {
                holder = new ProjectTypeViewHolder();
                view = View.inflate(context, R.layout.item_select_project_type, null);
                holder.title = view.findViewById(R.id.tv_text);
                holder.icon = view.findViewById(R.id.iv_ivSelect);

                view.setTag(holder);
            } else {
                holder = (ProjectTypeViewHolder) view.getTag();
            }
            final SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean project = projects.get(position);
            if (project.isSelect()) {
                holder.icon.setBackgroundResource(R.drawable.ic_select);
            } else {
                holder.icon.setBackgroundResource(R.drawable.ic_noselect);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every flag before setting this one leaves exactly one project
                    // ticked after any click; notifyDataSetChanged then redraws all rows to match.
                    for (SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean p:projects) {
                        p.setSelect(false);
                    }
                    project.setSelect(true);
                    notifyDataSetChanged();
                }
            });

            // The icon and title are both refreshed on every bind, so a recycled row never keeps
            // another project's state.
            holder.title.setText(project.getName());
            return view;
        }
    }

    public interface ProjectTypeListener {
        void cancel();

        void confirm(int selectedIndex,List<SettlementDetail_Bean.DataBean.DoctorDuringProjectsBean> projects);
    }
}
