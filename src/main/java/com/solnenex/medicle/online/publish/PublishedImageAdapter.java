/*
 * Grid adapter that shows the picked photos followed by an add cell, and holds at most nine
 * photos. It keeps the caller's bitmap list itself rather than a copy, so the caller changes that
 * list and then calls setList to redraw. The cell count and the add cell's position both come from
 * the list size.
 */
package com.solnenex.medicle.online.publish;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;
import java.util.List;

public  class PublishedImageAdapter extends BaseAdapter {  
    private Context context;  
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();  
    /**
     * Leaves context null. getView inflates through context, so the two-argument constructor is
     * needed before the grid draws.
     */
    public PublishedImageAdapter(){  
          
    }  
      
    public PublishedImageAdapter(Context context,List<Bitmap> bitmaps) {  
        super();  
        this.context = context;  
        this.bitmaps  = bitmaps;  
    }  
    // The position right after the last image holds the "add" button
    private boolean isAddButton(int position) {  
        return position == (bitmaps == null ? 0 : bitmaps.size());  
    }  
    @Override  
    public int getCount() {  
        String sizeText = "" + bitmaps.size();  
        if (bitmaps == null)  
        {  
            return 1;  
        }  
        if (bitmaps.size() == 9)  
        {  
            return 9;  
        }  
        return (bitmaps.size() + 1);  
    }  
  
    @Override  
    public Object getItem(int position) {  
        if (bitmaps != null&&bitmaps.size()==9)  
        {  
            return bitmaps.get(position);  
        }  
        else if (null != bitmaps && position - 1 >= 0 && position <= bitmaps.size()) {  
            return bitmaps.get(position - 1);  
        }  
        return null;  
    }  
  
    @Override  
    public long getItemId(int position) {  
        return position;  
    }  
  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        // Rows are recycled through the ViewHolder tag. Positions below the list size show that
        // bitmap, and the position equal to the size shows the add icon.
        ViewHolder holder;  
        if (convertView == null) {  
            convertView = LayoutInflater.from(context).inflate(  
                    R.layout.item_published_grida, null);  
            holder = new ViewHolder();  
            holder.imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);  
            convertView.setTag(holder);  
        } else {  
            holder = (ViewHolder) convertView.getTag();  
        }  
        if (isAddButton(position)) {  
            holder.imageView.setImageResource(R.drawable.w_add_big);  
        } else {  
            Bitmap bitmap = bitmaps.get(position);  
            holder.imageView.setImageBitmap(bitmap);  
        }  
        return convertView;  
    }  
  
    /**
     * Swaps in the list reference and redraws. Passing the same list after changing it just
     * refreshes the grid.
     */
    public void setList(List<Bitmap> list) {  
        this.bitmaps = list;  
        notifyDataSetChanged();  
        String sizeText = "" + bitmaps.size();  
    }  
  
    class ViewHolder {  
        ImageView imageView;  
    }  
}
