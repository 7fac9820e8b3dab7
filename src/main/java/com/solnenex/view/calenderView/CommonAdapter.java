/*
 * A RecyclerView adapter that inflates one layout for every row and leaves filling it to the
 * subclass's convert. Each bind attaches click and long-click handlers. These read the listener
 * fields when the event happens, so listeners set after binding still work.
 */
package com.solnenex.view.calenderView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<BaseViewHolder>{
    protected int layoutId;
    protected List<T> data;
    protected Context context;
    /**
     * Only swaps the list reference; the caller must notify the adapter for rows to update.
     */
    public void setData(List<T> data){
        this.data=data;
    }
    public CommonAdapter(Context context,int layoutId,List<T> data){
        this.context=context;
        this.layoutId=layoutId;
        this.data=data;
    }

    @Override
    public int getItemCount() {
        // The data list must not be null, or counting throws.
        return data.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layoutId.
        BaseViewHolder holder=new BaseViewHolder(context,parent,layoutId);
        return holder;
    }
    //由子类实现具体的数据绑定
    public abstract void convert(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The position is captured at bind time, so the row keeps reporting it until it is bound
        // again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(view, holder, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (itemLongClickListener != null) {
                    return itemLongClickListener.onItemLongClick(view, holder, position);
                }
                // Returns false without a listener, so the long press is not used up.
                return false;
            }
        });
        // Runs after the handlers are set, so a subclass can replace them in convert.
        convert(holder,position);//调用抽象方法,具体实现在外部
    }



    //------------------点击事件/长按事件
    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;
    //设置点击事件/长按事件
    public  void setOnItemClickListener(OnItemClickListener onItemClickListener){
        itemClickListener=onItemClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener){
        itemLongClickListener=onItemLongClickListener;
    }
    //点击/长按事件接口
    public interface OnItemClickListener{
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }
    public interface OnItemLongClickListener{
        boolean onItemLongClick(View view,RecyclerView.ViewHolder holder,int position);
    }
}
