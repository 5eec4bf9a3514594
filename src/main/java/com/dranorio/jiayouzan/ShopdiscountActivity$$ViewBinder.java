/*
 * Butter Knife binder that fills ShopdiscountActivity's annotated view fields from the given
 * source and returns an Unbinder that later clears them. bind looks up each id with
 * findRequiredView, which fails if the id is absent from the source, then castView converts the
 * view to the field's type; the quoted field names only label error messages. The InnerUnbinder
 * keeps the target until unbind, which nulls the same ten fields and drops the target. Unbinding
 * works only once, because a second call throws.
 */
package com.dranorio.jiayouzan;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ShopdiscountActivity$$ViewBinder<T extends ShopdiscountActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the returned unbinder holds the same target the fields are
    // written to.
    InnerUnbinder unbinder = createUnbinder(target);
    // One variable is reused for every lookup; each found view is cast and stored before the next
    // lookup.
    View view;
    view = finder.findRequiredView(source, R.id.title_content, "field 'titleContent'");
    target.titleContent = finder.castView(view, R.id.title_content, "field 'titleContent'");
    view = finder.findRequiredView(source, R.id.title_lefe_tv, "field 'titleLefeTv'");
    target.titleLefeTv = finder.castView(view, R.id.title_lefe_tv, "field 'titleLefeTv'");
    view = finder.findRequiredView(source, R.id.title_rigth_iv, "field 'titleRigthIv'");
    target.titleRigthIv = finder.castView(view, R.id.title_rigth_iv, "field 'titleRigthIv'");
    view = finder.findRequiredView(source, R.id.shop_vp, "field 'shopVp'");
    target.shopVp = finder.castView(view, R.id.shop_vp, "field 'shopVp'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.shop_name_tv, "field 'shopNameTv'");
    target.shopNameTv = finder.castView(view, R.id.shop_name_tv, "field 'shopNameTv'");
    view = finder.findRequiredView(source, R.id.shop_nav_btn, "field 'shopNavBtn'");
    target.shopNavBtn = finder.castView(view, R.id.shop_nav_btn, "field 'shopNavBtn'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.shop_adress_tv, "field 'shopAdressTv'");
    target.shopAdressTv = finder.castView(view, R.id.shop_adress_tv, "field 'shopAdressTv'");
    view = finder.findRequiredView(source, R.id.shop_recycl, "field 'shopRecycl'");
    target.shopRecycl = finder.castView(view, R.id.shop_recycl, "field 'shopRecycl'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ShopdiscountActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first call, so repeated unbinding throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets exactly the fields bind assigned, dropping the activity's references to the views.
     */
    protected void unbind(T target) {
      target.titleContent = null;
      target.titleLefeTv = null;
      target.titleRigthIv = null;
      target.shopVp = null;
      target.imageView2 = null;
      target.shopNameTv = null;
      target.shopNavBtn = null;
      target.imageView3 = null;
      target.shopAdressTv = null;
      target.shopRecycl = null;
    }
  }
}
