/*
 * Looks up the seven views of a shop row by id and stores each one in the matching field of a
 * shopRecyclerViewAdapter.ViewHolder. It then returns an Unbinder that nulls all seven fields. The
 * lookups run in a fixed order and stop at the first required id that the layout lacks. unbind
 * works once and throws if it is called again.
 */
package com.dranorio.jiayouzan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dranorio.jiayouzan.R;

public class shopRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends shopRecyclerViewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so it refers to the same target that the lookups below fill in.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.shop_iv, "field 'shopIv'");
    // castView converts the found view to the field's type, here ImageView. A view of another type
    // fails with this field name in the message.
    target.shopIv = finder.castView(view, R.id.shop_iv, "field 'shopIv'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.shop_fillcut_tv, "field 'shopFillcutTv'");
    target.shopFillcutTv = finder.castView(view, R.id.shop_fillcut_tv, "field 'shopFillcutTv'");
    view = finder.findRequiredView(source, R.id.shop_money, "field 'shopMoney'");
    target.shopMoney = finder.castView(view, R.id.shop_money, "field 'shopMoney'");
    view = finder.findRequiredView(source, R.id.shop_use_btn, "field 'shopUseBtn'");
    // The holder declares shopUseBtn as a Button, so the view with this id must be a Button or a
    // subclass of it.
    target.shopUseBtn = finder.castView(view, R.id.shop_use_btn, "field 'shopUseBtn'");
    view = finder.findRequiredView(source, R.id.shop_amount_tv, "field 'shopAmountTv'");
    target.shopAmountTv = finder.castView(view, R.id.shop_amount_tv, "field 'shopAmountTv'");
    view = finder.findRequiredView(source, R.id.shop_detail_tv, "field 'shopDetailTv'");
    target.shopDetailTv = finder.castView(view, R.id.shop_detail_tv, "field 'shopDetailTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends shopRecyclerViewAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first call makes this check reject every second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same seven fields that bind set, so the holder keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.shopIv = null;
      target.shopNameTv = null;
      target.shopFillcutTv = null;
      target.shopMoney = null;
      target.shopUseBtn = null;
      target.shopAmountTv = null;
      target.shopDetailTv = null;
    }
  }
}
