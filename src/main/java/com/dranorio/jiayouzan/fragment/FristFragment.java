/*
 * Shows a single image screen. In onCreateView the inflated layout's image view gets the first
 * drawable through Picasso. Once the host activity is created, onActivityCreated looks the image
 * view up again and sets the same drawable directly.
 */
package com.dranorio.jiayouzan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dranorio.jiayouzan.R;

public class FristFragment extends Fragment {
   private ImageView image,firstimage;

    /**
     * 初始化界面
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.first, container, false);
        firstimage = (ImageView) v.findViewById(R.id.firstimage);
        Picasso.with(getActivity()).load(R.drawable.first).into(firstimage);
        return  v;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The lookup goes through the activity, not the inflated layout, so it finds whichever
        // view with this id the activity's hierarchy holds at this point.
        firstimage = (ImageView) getActivity().findViewById(R.id.firstimage);
        Log.i("111","1111111111111111111111111111111111111111111111111111111");
        // This sets the drawable synchronously, on top of the Picasso request that onCreateView
        // started.
        firstimage.setImageResource(R.drawable.first);

        super.onActivityCreated(savedInstanceState);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
