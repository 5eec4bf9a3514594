/*
 * Fuel screen whose annotated view fields are filled by ButterKnife after the layout is set. The
 * two spinners then get adapters over the same five-item list of fuel grades. Both adapters
 * inflate oil_spinner_item for each row and put the item string into its text view.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class OilStationsActivity extends Activity {

    /**
     * The fields are package-private because the binder assigns them directly on the activity, for
     * example target.titleContent, and private fields could not be reached.
     */
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_lefe_tv)
    TextView titleLefeTv;
    @BindView(R.id.title_rigth_iv)
    ImageView titleRigthIv;
    @BindView(R.id.goOil_model_tv)
    TextView goOilModelTv;
    @BindView(R.id.goOil_spinner_model)
    Spinner goOilSpinnerModel;
    @BindView(R.id.goOil_number_tv)
    TextView goOilNumberTv;
    @BindView(R.id.goOil_spinner_number)
    Spinner goOilSpinnerNumber;
    @BindView(R.id.goOil_edit)
    TextView goOilEdit;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.goOil_fullcut_tv)
    TextView goOilFullcutTv;
    @BindView(R.id.goOil_fullcutpoints_tv)
    TextView goOilFullcutpointsTv;
    @BindView(R.id.goOil_edit_money)
    TextView goOilEditMoney;
    @BindView(R.id.goOil_actuallypaid_tv)
    TextView goOilActuallypaidTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_oil);
        // Binding must come after setContentView, because findRequiredView fails if the views are
        // not yet in the layout.
        ButterKnife.bind(this);
        // The same list instance backs both adapters, so a change to it shows up in both spinners.
        List<String> mItems = new ArrayList<>();

        mItems.add("90#");
        mItems.add("93#");
        mItems.add("97#");
        mItems.add("92#");
        mItems.add("95#");
        baseAdapter modelAdapter = new baseAdapter(mItems);

        spinnernumberbaseAdapter numberAdapter = new spinnernumberbaseAdapter(mItems);

        goOilSpinnerNumber.setAdapter(numberAdapter);
        goOilSpinnerModel.setAdapter(modelAdapter);


    }

    /**
     * 适配器
     */
    class baseAdapter extends BaseAdapter {
        /**
         * The adapter keeps the caller's list reference rather than a copy.
         */
        public List<String> items;

        public baseAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just the positions: 0 for "90#" up to 4 for "95#".
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. Because
            // getDropDownView is not overridden, BaseAdapter uses this same view for the open
            // dropdown too.
            View view = LayoutInflater.from(OilStationsActivity.this).inflate(R.layout.oil_spinner_item, null);
            TextView oil_spinner_items_tv = (TextView) view.findViewById(R.id.oil_spinner_items_tv);

            oil_spinner_items_tv.setText(items.get(position));
            return view;
        }
    }

    /**
     * Same behaviour as baseAdapter, used for the number spinner.
     */
    class spinnernumberbaseAdapter extends BaseAdapter {
        public List<String> items;

        public spinnernumberbaseAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(OilStationsActivity.this).inflate(R.layout.oil_spinner_item, null);
            TextView oil_spinner_items_tv = (TextView) view.findViewById(R.id.oil_spinner_items_tv);

            oil_spinner_items_tv.setText(items.get(position));
            return view;
        }
    }

}
