/*
 * Holds the view for one RecyclerView row, made from a layout resource, and caches its child views
 * by id. The setters look up a child through getView and write text or an image into it.
 */
package com.solnenex.view.calenderView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder{
    private SparseArray<View> viewCache=new SparseArray<View>();

    public BaseViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId,parent,false));
    }

    public View getItemView(){
        return itemView;
    }

    /**
     * 通过viewId获取控件，找到后缓存
     * @return View
     */
    public <T extends View>T getView(@IdRes int viewId){

        // A hit skips findViewById. A null result is also stored, but reads back as a miss, so the
        // lookup is tried again next time.
        View view = viewCache.get(viewId);
        if(view==null){
            view=itemView.findViewById(viewId);
            viewCache.put(viewId,view);
        }
        // The cast is unchecked. Asking for the wrong view type fails at the caller's assignment,
        // not here.
        return (T) view;
    }

    /**
     * 设置字符串
     */
    public void setText(@IdRes int viewId, String text){
        TextView tv=getView(viewId);
        tv.setText(text);
    }

    /**
     * 通过Bitmap设置图片
     */
    public void setImageBitmap(@IdRes int viewId, Bitmap bitmap){
        ImageView imageView=getView(viewId);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * 通过Drawable设置图片
     */
    public void setImageBitmap(@IdRes int viewId, Drawable drawable){
        ImageView imageView=getView(viewId);
        imageView.setImageDrawable(drawable);
    }
    /**
     * 通过资源id设置图片
     */
    public void setImageResource(@IdRes int viewId, @DrawableRes int imageResId){
        ImageView imageView=getView(viewId);
        imageView.setImageResource(imageResId);
    }

}
