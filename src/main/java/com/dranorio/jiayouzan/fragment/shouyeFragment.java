/*
 * Shows a home feed of articles in a ListView. onCreateView reads the "jine" and "dili" flags,
 * finds the views and posts a page request. The response handler turns each article, its coupon
 * and its last comment into a shouyebean, then binds the list through the inner listAdapter.
 * Tapping the top image opens a PopupWindow whose three entries send clicks back through the same
 * onClick, to start the scanner, payment or help activity. Each row shows text and coupon values,
 * an avatar loaded with Glide, and a cycling set of images split from a comma-separated string.
 */
package com.dranorio.jiayouzan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dranorio.jiayouzan.MainActivity;
import com.dranorio.jiayouzan.R;
import com.dranorio.jiayouzan.ZXing.CaptureActivity;
import com.dranorio.jiayouzan.bangzhuActivity;
import com.dranorio.jiayouzan.bean.shouyebean;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.shoufukuanActivity;
import com.dranorio.jiayouzan.utils.ImageCycleView;
import com.dranorio.jiayouzan.utils.SPUtils;
import com.dranorio.jiayouzan.xiangqiangActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouyeFragment extends Fragment implements View.OnClickListener {

	private View view;
	/**
	 * Assigned in onAttach and cast to MainActivity. The adapter, the Intents and the Glide calls
	 * use it as their Context.
	 */
	private MainActivity Activity;
	private ImageView image;
	private View view2;
	private PopupWindow pop;
	private ImageView image2;
	private TextView sao;
	private TextView fukuan;
	private TextView bangzhu;
	/**
	 * Sent as the "page" form parameter, converted with String.valueOf, so 1 is sent as "1".
	 */
	private int page=1;
	/**
	 * After parsing, this holds the id of the last article. Each bean already got its own id
	 * through setId while its article was parsed.
	 */
	private String id2;
	private ListView lv;
	/**
	 * Holds the articles of the latest successful response: it is cleared before they are added, so
	 * running initdata again (a new view) does not add the same articles a second time.
	 */
	private List<shouyebean>map=new ArrayList<>();
	private listAdapter adapter;
	private String self_jindu;
	private String self_weidu;
	private boolean jine;
	/**
	 * When true, adapter rows fill in the position text. Both flags are read again on each
	 * onCreateView.
	 */
	private boolean dili;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Activity= (MainActivity) activity;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = View.inflate(Activity, R.layout.shouye, null);
		// SPUtils.get returns an Object, so the cast unboxes it. The default false keeps the cast
		// from failing when the key is missing.
		jine= (boolean) SPUtils.get(Activity,"jine",false);
		dili= (boolean) SPUtils.get(Activity,"dili",false);
		initview();
		initdata();
		return view;
	}

	private void initdata() {
		Log.i("AAA","AAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"+page);
		// Runs asynchronously. On failure a short Toast is shown and the list is left as it was.
		OkHttpUtils.post().url("http://192.168.1.9:8080/api/articles").addParams("page", String.valueOf(page)).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e) {
				Toast.makeText(Activity, "网络连接失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(String response) {
				Log.i("JJ","JJJJJJJJJJJJJJJJJJJJJJJJJJ"+ response);
				String content2 = null;
				String praiseTime = null;
				String createTime2 = null;
				String avatar = null;
				JSONObject obj;
				// A null or empty response is ignored, so neither the list nor the adapter
				// changes.
				if (response!=null){
					try {
						if (!response.equals("")){
							obj = new JSONObject(response);
							String success = obj.optString("success");
							String msg = obj.optString("msg");
							// map is cleared only on success. Any other value skips parsing, but
							// the code below still rebinds the adapter to the articles map already
							// holds.
							if (success.equals("true")) {
								map.clear();
								JSONArray array = obj.optJSONArray("data");
								for (int i = 0; i < array.length(); i++) {
									JSONObject JSON = array.getJSONObject(i);
									String cover = JSON.optString("cover");
									String createTime = JSON.optString("createTime");
									String lat = JSON.optString("lat");
									String lng = JSON.optString("lng");
									id2 = JSON.optString("id");
									String articleTime = JSON.optString("articleTime");
									String content = JSON.optString("content");
									String position = JSON.optString("position");
									String images = JSON.optString("images");
									String price = JSON.optString("price");
									// A missing coupon is replaced by an empty object, so every
									// coupon field becomes "" instead of throwing.
									JSONObject coupon = JSON.optJSONObject("coupon");
									if (coupon == null) {
										coupon = new JSONObject();
									}
									String title = coupon.optString("title");
									String useMoney = coupon.optString("useMoney");
									String totalNum = coupon.optString("totalNum");
									String discountMoney = coupon.optString("discountMoney");
									String startTime = coupon.optString("startTime");
									String endTime = coupon.optString("endTime");
									String distance = coupon.optString("distance");
									String receiveNum = coupon.optString("receiveNum");
									// The comment fields are declared outside both loops and
									// cleared for each article, so each bean gets the values of its
									// own article's last comment, or null when it has none.
									content2 = praiseTime = createTime2 = avatar = null;
									JSONArray array2 = JSON.optJSONArray("comments");
									// A missing "comments" array gives zero passes, because the
									// null test is part of the loop condition.
									for (int j = 0; array2 != null && j < array2.length(); j++) {
										JSONObject JSON2 = array2.optJSONObject(j);
										 content2 = JSON2.optString("content");
										 praiseTime = JSON2.optString("praiseTime");
										 createTime2 = JSON2.optString("createTime");
										 avatar = JSON2.optString("avatar");
										Log.i("UU", "*************************************" + avatar);
									}
									shouyebean bean=new shouyebean();
									bean.setId(id2);
									bean.setUseMoney(useMoney);
									bean.setContent2(content2);
									bean.setContent(content);
									bean.setCover(cover);
									bean.setAvatar(avatar);
									bean.setPraiseTime(praiseTime);
									bean.setImages(images);
									bean.setEndTime(endTime);
									bean.setStartTime(startTime);
									bean.setTitle(title);
									bean.setDistance(distance);
									bean.setTotalNum(totalNum);
									bean.setReceiveNum(receiveNum);
									bean.setDiscountMoney(discountMoney);
									bean.setCreateTime(createTime);
									bean.setLat(lat);
									bean.setPrice(price);
									bean.setLng(lng);
									bean.setPosition(position);
									bean.setArticleTime(articleTime);
									map.add(bean);
								}
							}
							// A new adapter is made for each response and wraps this same map
							// list, so the list shows the current contents of map.
							adapter = new listAdapter(Activity, map);
							lv.setAdapter(adapter);
							Log.i("VVVVV","VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV");
							adapter.notifyDataSetChanged();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				}
		});
	}

	private void initview() {
		image = (ImageView) view.findViewById(R.id.image);
		image2 = (ImageView) view.findViewById(R.id.image2);
		// lv must be found here, before the request is sent, because onResponse calls setAdapter
		// on it.
		lv = (ListView) view.findViewById(R.id.lv);
		// Only the top image gets the listener here. sao, fukuan and bangzhu get it in showdialog,
		// once their popup layout exists.
		image.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.image:
				showdialog();
				break;
			// FLAG_ACTIVITY_CLEAR_TOP means that if CaptureActivity is already in the task, the
			// activities above it are finished rather than a new copy being stacked.
			case R.id.sao:
				Log.i("GGGG","GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
				Intent intent=new Intent();
				intent.setClass(Activity,CaptureActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.fukuan:
				Intent intent2=new Intent(Activity, shoufukuanActivity.class);
				startActivity(intent2);
				break;
			case R.id.bangzhu:
				Intent intent3=new Intent(Activity, bangzhuActivity.class);
				startActivity(intent3);
				break;
		}
	}

	private void showdialog() {
		// Each call inflates a new popup layout and builds a new PopupWindow; the previous ones
		// are not reused.
		view2 = View.inflate(Activity, R.layout.shouye2,null);
        sao = (TextView) view2.findViewById(R.id.sao);
		fukuan= (TextView) view2.findViewById(R.id.fukuan);
		bangzhu= (TextView) view2.findViewById(R.id.bangzhu);
		// FILL_PARENT matches the parent's width, and the height wraps the three entries.
		pop = new PopupWindow(view2, RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Focusable lets the popup take key events such as Back.
			pop.setFocusable(true);
			// Returning false never consumes a touch, so every touch goes on to the popup's normal
			// handling.
			pop.setTouchInterceptor(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			// Placed with top-right gravity, offset 30 pixels horizontally and 205 pixels
			// vertically.
			pop.showAtLocation(view2, Gravity.RIGHT|Gravity.TOP, 30, 205);

		sao.setOnClickListener(this);
		fukuan.setOnClickListener(this);
		bangzhu.setOnClickListener(this);
	}

	private class listAdapter extends BaseAdapter {
		private Context context;
		private List<shouyebean> map;
		public listAdapter(Context context, List<shouyebean> map) {
			this.map = map;
			this.context = context;
		}
		@Override
		public int getCount() {
			return map.size();
		}

		@Override
		public Object getItem(int position) {
			return map.get(position);
		}

			@Override
		public long getItemId(int position) {
			// Every row reports id 0; rows are only told apart by their position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row's child views are looked up once, when it is first inflated, and kept in a
			// ViewHolder stored as its tag. A recycled convertView reuses them.
			if (convertView == null) {
				convertView = View.inflate(Activity, R.layout.item, null);
				holder = new ViewHolder();
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.position = (TextView) convertView.findViewById(R.id.position);
				holder.imag = (ImageCycleView) convertView.findViewById(R.id.imag);
				holder.content = (TextView) convertView.findViewById(R.id.content);
				holder.dianzan2 = (TextView) convertView.findViewById(R.id.dianzan2);
				holder.pinglun = (TextView) convertView.findViewById(R.id.pinglun);
				holder.content2 = (TextView) convertView.findViewById(R.id.content2);
				holder.image5= (ImageView) convertView.findViewById(R.id.image5);
				holder.yuan2=(TextView)convertView.findViewById(R.id.yuan2);
				holder.xiche=(TextView) convertView.findViewById(R.id.xiche);
				holder.kaishi=(TextView)convertView.findViewById(R.id.kaishi);
				holder.jiesu=(TextView)convertView.findViewById(R.id.jiesu);
				holder.yuan3=(TextView)convertView.findViewById(R.id.yuan3);
				holder.juli=(TextView)convertView.findViewById(R.id.juli);
				holder.zhang=(TextView)convertView.findViewById(R.id.zhang);
				holder.ming=(TextView)convertView.findViewById(R.id.ming);
				holder.btn = (Button) convertView.findViewById(R.id.btn);
				holder.image4= (ImageView) convertView.findViewById(R.id.image4);
				// Called only when a row is first created, not each time a recycled row is bound
				// again.
				holder.imag.pushImageCycle();
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is set again on each bind, so a recycled row opens details for its
			// current position, not the one it was created for. The article id goes in the "id"
			// extra.
			holder.image4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(Activity, xiangqiangActivity.class);
					intent.putExtra("id",map.get(position).getId());
					startActivity(intent);
				}
			});
			holder.btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
			holder.dianzan2.setText(map.get(position).getPraiseTime());
			holder.content2.setText(map.get(position).getContent2());
			holder.content.setText(map.get(position).getContent());
			holder.jiesu.setText(map.get(position).getJiesu());
			holder.xiche.setText(map.get(position).getTitle());
			holder.yuan2.setText(map.get(position).getUseMoney());
			holder.yuan3.setText(map.get(position).getDiscountMoney());
			holder.juli.setText(map.get(position).getDistance());
			holder.zhang.setText(map.get(position).getReceiveNum());
			holder.ming.setText(map.get(position).getTotalNum());
			// skipMemoryCache(true) keeps Glide from storing or reusing this avatar in its memory
			// cache, so each bind loads it again.
			Glide.with(Activity).load(map.get(position).getAvatar()).skipMemoryCache(true).into(holder.image5);
			Log.i("%%%%%%%%%5", "%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%" + map.get(position).getAvatar());
			// Position text is written only when dili is true and the value is non-null. Otherwise
			// the TextView keeps whatever it already showed.
			if (dili) {
				if (map.get(position).getPosition()!=null) {
					holder.position.setText(map.get(position).getPosition());
				}
			}
			if (map.get(position).getPrice()!=null) {
				holder.price.setText(map.get(position).getPrice());
			}
			Log.i("DDDDDDDDDDDDD","DDDDDDDDDDDDDDDDDDDDDDDDDDDDDDDD"+map.get(position).getPrice());
			String time=map.get(position).getArticleTime();
			// A new list is built on each bind. When images is null or empty it stays empty, and
			// that empty list is still passed to the cycle view.
			ArrayList<String> array = new ArrayList<>();
			if (!TextUtils.isEmpty(map.get(position).getImages())) {
				// images is a comma-separated list. For example, "a.jpg,b.jpg" gives two URLs. An
				// empty string gives none.
				String[] str = map.get(position).getImages().split(",");
				for (int i = 0; i < str.length; i++) {
					array.add(str[i]);
				}
			}
				// For each URL, the cycle view calls displayImage, which hands the loading to
				// Glide. Taps on an image do nothing.
				holder.imag.setImageResources(array, new ImageCycleView.ImageCycleViewListener() {
					@Override
					public void onImageClick(int position, View imageView) {

					}
					@Override
					public void displayImage(String imageURL, ImageView imageView) {
						Log.i("!!!!!!!!!!!!!!!!!!!!","1111111111111111111111111"+imageURL);
						Glide.with(Activity).load(imageURL).into(imageView);
					}
				});
			return convertView;
		}

		/**
		 * A nested class, so getView can read and write these private fields directly. Only the
		 * fields assigned in getView are ever non-null.
		 */
		public class ViewHolder {
			private TextView time;
			private TextView price;
			private TextView position;
			private ImageCycleView imag;
			private TextView content;
			private TextView dianzan2;
			private TextView pinglun;
			private ImageView image5;
			private TextView dianzhan;
			private TextView content2;
			private  TextView xiche;
			private TextView kaishi;
			private TextView jiesu;
			private TextView juli;
			private TextView xingming;
			private TextView zhang;
			private TextView ming;
			private TextView yuan2;
			private Button btn;
			private ImageView image4;
			private TextView yuan3;
		}
	}

}
