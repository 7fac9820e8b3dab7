/*
 * Turns a list of rating options into rows, each with the option's name, a StarIndicator and a
 * text naming the chosen level. getView builds or reuses a row through a cached holder, resets the
 * bar to one star and installs a star listener. That listener maps the chosen count to a label and
 * forwards it to the registered CommentClickListener. The adapter keeps no chosen rating itself,
 * so the receiver of the callback has to record it.
 */
package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnenex.medicalonline.bean.QueuingCommentOption_Bean;
import com.solnenex.medicalonlineapp.R;
import com.solnenex.view.StarIndicator;

import java.util.List;

/**
 * 评价选项的适配器
 */
public class CommentOptionAdapter2 extends BaseAdapter {
    Context context;
    List<QueuingCommentOption_Bean.DataBean> comments;

    public CommentOptionAdapter2(Context context, List<QueuingCommentOption_Bean.DataBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the option bean; callers look up
        // the bean in their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final CommentOptionHolder optionHolder;
        // A new row is inflated and its child views looked up once; the holder is kept in the
        // view's tag so a recycled row skips findViewById.
        if (convertView == null) {
            optionHolder = new CommentOptionHolder();
            view = View.inflate(context, R.layout.item_queuing_commentoption, null);
            optionHolder.titleView = (TextView) view.findViewById(R.id.tv_title);
            optionHolder.ratingDescView = (TextView) view.findViewById(R.id.tv_ratingDesc);
            optionHolder.ratingBar = (StarIndicator) view.findViewById(R.id.ratingBar);
            view.setTag(optionHolder);
        } else {
            view = convertView;
            optionHolder = (CommentOptionHolder) view.getTag();
        }


        final QueuingCommentOption_Bean.DataBean dataBean = comments.get(position);
        optionHolder.titleView.setText(dataBean.getName());
        optionHolder.ratingBar.setChoseNumber(1);
        // A fresh listener is set on each bind so it captures this row's position and holder,
        // replacing the one from the row's previous item.
        optionHolder.ratingBar.setStarChoseListener(new StarIndicator.StarChoseListener() {
            @Override
            public void choseNumber(int which) {
                // Counts 1 to 5 map from very dissatisfied to very satisfied; any other count
                // leaves the previous text in place.
                if (which == 1) {
                    optionHolder.ratingDescView.setText("非常不满意");
                } else if (which == 2) {
                    optionHolder.ratingDescView.setText("不满意");
                } else if (which == 3) {
                    optionHolder.ratingDescView.setText("一般");
                } else if (which == 4) {
                    optionHolder.ratingDescView.setText("满意");
                } else if (which == 5) {
                    optionHolder.ratingDescView.setText("非常满意");
                }
                if (clickListener != null) {
                    // The rating is passed zero-based, so three stars send rating 2 with the text
                    // for average.
                    clickListener.click(position, which - 1, optionHolder.ratingDescView.getText().toString());
                }

            }
        });
        return view;
    }

    class CommentOptionHolder {
        TextView titleView;
        TextView ratingDescView;
        StarIndicator ratingBar;
    }

    /**
     * Only swaps the list reference; the rows refresh once notifyDataSetChanged is called.
     */
    public void setData(List<QueuingCommentOption_Bean.DataBean> comments) {
        this.comments = comments;
    }

    /*点击事件*/
    CommentClickListener clickListener;

    public void setOnItemClicListner(CommentClickListener clicListner) {
        this.clickListener = clicListner;
    }

    public interface CommentClickListener {
        void click(int position, int rating, String msg);
    }
}
