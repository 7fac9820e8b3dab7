/*
 * Shows one zoomable image loaded from the server's image host for a url passed through
 * newInstance. The url is kept in the fragment arguments and read back in onCreate; tapping the
 * photo closes the hosting activity, and long presses are consumed.
 */
package com.solnenex.medicalonline.nanny;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.solnenex.medicalonline.config.ApiUrls;
import com.solnenex.medicalonlineapp.R;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoFragment extends Fragment{
    private PhotoView photoView;
    private String url;


    /**
     * Keeping the url in arguments rather than only in a field lets it survive when the system
     * recreates the fragment.
     */
    public static PhotoFragment newInstance(String url){
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo,container,false);
        photoView = (PhotoView) view.findViewById(R.id.photoview);
        photoView.setScaleType(ImageView.ScaleType.CENTER);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no further long-click handling runs.
                return true;
            }
        });
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap on the image finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
        // The url is relative and is prefixed with ApiUrls.IMAGE_HOST; default_pic is shown if
        // loading fails.
        Glide.with(getContext()).load(ApiUrls.IMAGE_HOST+url).error(R.drawable.default_pic).fitCenter().into(photoView);
        return view;
    }
}
