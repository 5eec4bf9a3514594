/*
 * Builds a profile screen from the "wode" layout and fills it from the server. onCreateView
 * inflates the layout, then initview finds the views, attaches click handlers that open other
 * activities and loads one bundled image twice. Glide shows it as a circular avatar, and Picasso
 * blurs it for the header background. inidata then posts the saved uid and, on a "true" success
 * flag, writes the nickname, sign, province and city into the text views. initview must run first
 * because the response callback writes into the views it finds.
 */
package com.dranorio.jiayouzan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dranorio.jiayouzan.MainActivity;
import com.dranorio.jiayouzan.R;
import com.dranorio.jiayouzan.bangzhuActivity;
import com.dranorio.jiayouzan.bianjiActivity;
import com.dranorio.jiayouzan.juanbaoActivity;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.settingActivity;
import com.dranorio.jiayouzan.utils.SPUtils;
import com.dranorio.jiayouzan.utils.blurUtils;
import com.dranorio.jiayouzan.youhuanjuanActivity;
import com.dranorio.jiayouzan.zhangdanActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class huyongxieyiFragment extends Fragment implements View.OnClickListener {
	/**
	 * Set in onAttach, so it is valid only once the fragment is attached. The cast there throws
	 * ClassCastException if the host is not a MainActivity.
	 */
	private MainActivity Activity;
	private View view;
	private LinearLayout qianbao;
	private LinearLayout zhanghao;
	private LinearLayout setting;
	private LinearLayout setting2;
	private LinearLayout setting3;
	private LinearLayout setting4;
	private ImageView image5;
	private  LinearLayout dingdan;
	private LinearLayout youhuiquan;
	private LinearLayout jiesuan;
	private LinearLayout jiayouka;
	private LinearLayout youhuanjuan;
	private TextView bianji;
	private TextView name;
	private TextView xixi;
	private TextView provice2;
	private TextView city2;
	private ImageView lin;
	 private ImageView imag2;
	 private ImageView bianji2;
	/**
	 * Picasso holds a Target only weakly, so this field keeps the anonymous Target alive until
	 * onBitmapLoaded runs.
	 */
	private Target target;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Every Intent and image load in this class uses this field as its Context.
		Activity= (MainActivity) activity;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The layout is inflated with a null root, so the inflater and container arguments go
		// unused.
		view= View.inflate(Activity, R.layout.wode,null);
       // initview has to come first: the response handler in inidata writes into the views it
       // looks up.
       initview();
		inidata();
		return view;
	}
	private void inidata() {
		// The uid defaults to "" when none is stored. The request runs asynchronously, and onError
		// does nothing, so on failure the text views keep their layout defaults.
		OkHttpUtils.post().url("http://192.168.1.9:8080//api/user").addParams("uid",(String) SPUtils.get(Activity, "uid", "")).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
			}

			@Override
			public void onResponse(String response) {
				Log.i("II","IIIIIIIIIIIIIIIIIIIIIIIIIIIIIII"+response);
				JSONObject OBJ;
				try {
					OBJ = new JSONObject(response);
					// optString turns a JSON boolean true into "true", so both a boolean and a
					// string "true" pass. A missing key gives "" and skips the update.
					if (OBJ.optString("success").equals("true")){
						JSONObject data=OBJ.optJSONObject("data");
						 // optString returns "" for a missing key, so any absent field just blanks
						 // its text view.
						 String nickName=data.optString("nickName");
						 String province=data.optString("province");
						 String sign=data.optString("sign");
						xixi.setText(sign);
						String city=data.optString("city");
						city2.setText(city);
						provice2.setText(province);
						name.setText(nickName);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void initview() {
		 qianbao = (LinearLayout) view.findViewById(R.id.qianbao);
		 zhanghao = (LinearLayout) view.findViewById(R.id.zhanghao);
		setting= (LinearLayout) view.findViewById(R.id.setting);
		bianji2 = (ImageView) view.findViewById(R.id.bianji2);
		// bianji2 opens the same editing activity as setting3, setting4 and bianji in onClick, but
		// through its own anonymous listener.
		bianji2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(Activity, bianjiActivity.class);
				startActivity(intent);
			}
		});
		imag2 = (ImageView) view.findViewById(R.id.image2);
		imag2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(Activity, bangzhuActivity.class);
				startActivity(intent);
			}
		});
		setting2= (LinearLayout) view.findViewById(R.id.setting2);
		setting3= (LinearLayout) view.findViewById(R.id.setting3);
		setting4= (LinearLayout) view.findViewById(R.id.setting4);
		setting2.setOnClickListener(this);
		setting3.setOnClickListener(this);
		setting4.setOnClickListener(this);
		image5 = (ImageView) view.findViewById(R.id.image5);
		bianji = (TextView) view.findViewById(R.id.bianji);
		bianji.setOnClickListener(this);
		name= (TextView) view.findViewById(R.id.name);
		xixi = (TextView) view.findViewById(R.id.xixi);
		provice2= (TextView) view.findViewById(R.id.provice);
		city2 = (TextView) view.findViewById(R.id.city);
		lin = (ImageView) view.findViewById(R.id.lin);
		// asBitmap makes Glide hand over a decoded Bitmap. Overriding setResource replaces the
		// default plain set with a circular RoundedBitmapDrawable.
		Glide.with(Activity).load(R.mipmap.lmh).asBitmap().into(new BitmapImageViewTarget(image5){
			@Override
			protected void setResource(Bitmap resource) {
				RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(Activity.getResources() , resource);
				circularBitmapDrawable.setCircular(true);
				image5.setImageDrawable(circularBitmapDrawable);
			}
		});
		zhanghao.setOnClickListener(this);
		setting.setOnClickListener(this);
		qianbao.setOnClickListener(this);
		 //通过picasso加载图片
		Picasso.with(Activity).load(R.mipmap.lmh).into(target = new Target() {
			@Override
			public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
				// The blur and the view update are posted to the main looper, so both run on the
				// UI thread whatever thread delivered the bitmap. The blur radius passed is 50.
				new Handler(Activity.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Bitmap bitmap1 = blurUtils.fastblur(Activity, bitmap, 50);
						// View.setBackground needs API 16. Older devices get the blurred bitmap as
						// the ImageView's content rather than its background.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							//设置背景
							lin.setBackground(new BitmapDrawable(getResources(), bitmap1));
						} else {
							lin.setImageDrawable(new BitmapDrawable(getResources(), bitmap1));
						}
					}
				});
			}
			// On a failed load, lin keeps the background from its layout.
			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
			}
			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {
			}
		});
	}

	/**
	 * Only views that were given this listener reach here: qianbao, zhanghao, setting,
	 * setting2, setting3, setting4 and bianji.
	 */
	@Override
	public void onClick(View v) {
		// Routing: qianbao opens juanbaoActivity, setting2 opens youhuanjuanActivity, and zhanghao
		// opens zhangdanActivity. setting3, setting4 and bianji all open bianjiActivity. An id
		// with no case does nothing.
		switch(v.getId()){
			case R.id.qianbao:
				Intent intent=new Intent(Activity, juanbaoActivity.class);
				startActivity(intent);
				break;
			case R.id.setting2:
				Intent intent2=new Intent(Activity, youhuanjuanActivity.class);
				startActivity(intent2);
				break;
			case R.id.setting3:
				Intent intent3=new Intent(Activity, bianjiActivity.class);
				startActivity(intent3);
				break;
			case R.id.setting4:
				Intent intent4=new Intent(Activity, bianjiActivity.class);
				startActivity(intent4);
				break;
			case R.id.zhanghao:
				Intent intent5=new Intent(Activity, zhangdanActivity.class);
				startActivity(intent5);
				break;
			case R.id.setting:
				Intent intent6=new Intent(Activity, settingActivity.class);
				startActivity(intent6);
				break;
			case R.id.bianji:
				Intent intent7=new Intent(Activity, bianjiActivity.class);
				startActivity(intent7);
				break;
		}
	}
}
