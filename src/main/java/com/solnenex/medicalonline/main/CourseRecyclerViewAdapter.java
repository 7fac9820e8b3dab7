/*
 * Shows a list of ExpertCourseInfo entries in a RecyclerView, one row each with an image, a name
 * and a price or purchase label. onCreateViewHolder inflates the row layout and caches four child
 * views in a ViewHolder, and onBindViewHolder then fills them from the course at that position.
 * Tapping the inner item layout opens LivingActivity for that course id, while tapping the whole
 * row goes to the optional ItemClickListener. The course list is kept by reference, so outside
 * changes to it show up after the adapter is notified.
 */
package com.solnenex.medicalonline.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonline.bean.ExpertCourseInfo;
import com.solnenex.medicalonline.util.ImageUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.List;

/**
 * 课程RecyclerView适配器
 */

public class CourseRecyclerViewAdapter extends RecyclerView.Adapter<CourseRecyclerViewAdapter.ViewHolder> {
    //声明一个子项点击监听器
    private ItemClickListener itemClickListener;

    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * reached.
     */
    private List<ExpertCourseInfo> courses;
    public CourseRecyclerViewAdapter(Context context, List<ExpertCourseInfo> courseInfos) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.courses = courseInfos;
    }

    public int getItemCount() {
        return courses != null ? courses.size() : 0;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ExpertCourseInfo course;
        course = courses.get(position);
        // The URL is IMAGE_BASE_URL followed by the course's image path, and the same default_pic
        // drawable is passed for all three fallback arguments.
        ImageUtil.initImage(context,ApiUrls.IMAGE_BASE_URL+course.getImage(),holder.image,R.drawable.default_pic, R.drawable.default_pic, R.drawable.default_pic);
        holder.title.setText(course.getName());
        //0未购买，其他为已购买
        if(course.getStatus()==0){
            double price = course.getPrice();

            // An exact price of 0.0 is labelled free in red; any other price is shown by plain
            // double concatenation, so a price of 20 reads "￥20.0".
            if(price==0){
                holder.playButton.setText("免费");
                holder.playButton.setTextColor(Color.parseColor("#fa6d6b"));
                holder.playButton.setBackground(context.getResources().getDrawable(R.drawable.bg_small_stroke_red2_white_shape));
            }else{
                holder.playButton.setText("￥"+course.getPrice());
                holder.playButton.setTextColor(context.getResources().getColor(R.color.app_red));
                holder.playButton.setBackground(context.getResources().getDrawable(R.drawable.bg_small_stroke_orange_white_shape));
            }
        }else {
            // Any status other than 0, including negative values, takes the grey purchased style.
            holder.playButton.setText("已购买");
            holder.playButton.setTextColor(context.getResources().getColor(R.color.word_gray));
            holder.playButton.setBackground(context.getResources().getDrawable(R.drawable.bg_small_stroke_grey_white_shape));
        }
        // The listener is set again on every bind, and it captures this bind's course, so a
        // recycled holder opens the course it now shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LivingActivity.laungh(context,course.getId());
            }
        });
        //如果设置了回调，则设置点击事件
        if (itemClickListener != null) {
            // The position is captured when the row is bound, and this listener is attached only
            // if a listener was registered before that bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = this.inflater.inflate(R.layout.baby_course_item_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // The image id comes from the com.lsp R class, while the other three ids come from the
        // app's own R.
        vh.image = (ImageView) v.findViewById(com.lsp.R.id.image);
        vh.title = (TextView) v.findViewById(R.id.title_tv);
        vh.playButton = (TextView) v.findViewById(R.id.play_btn);
        vh.itemLayout = v.findViewById(R.id.item_ll);
        return vh;
    }

    /**
     * Only rows bound after this call get the row-level listener, so set it before the adapter is
     * attached.
     */
    public void setOnItemClickLitener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Its fields are filled by onCreateViewHolder rather than by the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView playButton;
        View itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //define interface自定义声明一个回调接口
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
