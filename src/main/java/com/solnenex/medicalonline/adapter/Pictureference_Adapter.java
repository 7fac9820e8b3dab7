package com.solnenex.medicalonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.solnenex.medicalonline.application.MyApplication;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class Pictureference_Adapter extends PagerAdapter {

    Context context;
    /**
     * Stays null until setClickListner is called; taps are ignored until then.
     */
    ClickCallback listener;
    ArrayList<String> imagePaths;


    public Pictureference_Adapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;

    }




    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return
                imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PhotoView imageView = new PhotoView(context);
        // FIT_CENTER shows the whole picture scaled within the page before any zoom.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        //非网络地址按本地文件加载
        if (imagePaths.get(position).substring(0,4).equals("http")) {
            MyApplication.getApp().getImagerLoader().displayImage(imagePaths.get(position), imageView, MyApplication.getApp().getOptions());
        }else{
            MyApplication.getApp().getImagerLoader().displayImage("file://"+imagePaths.get(position), imageView, MyApplication.getApp().getOptions());
        }
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (listener != null) {
                    listener.click();
                }
            }
        });

        // The view is added to the container and returned as the page key that isViewFromObject
        // compares.
        container.addView(imageView);
        return imageView;
    }

    public void setClickListner(ClickCallback listner) {
        this.listener = listner;
    }



    /**
     * Single-method hook the host implements to react to a tap anywhere on the photo.
     */
    public interface ClickCallback {
        void click();
    }


}
