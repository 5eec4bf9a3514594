/*
 * Connects a SitedetailsActivity's views to its fields and its tap handler, and later undoes that.
 * bind looks up fifteen views by id in source, casts each to its field's type and stores it on the
 * target. It then registers a debounced click listener on the gotoOil layout that calls
 * target.onGotoOil. The returned InnerUnbinder keeps the target and the clickable view. Calling
 * unbind once clears the same fields and removes the listener, and a second call throws.
 */
package com.dranorio.jiayouzan;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SitedetailsActivity$$ViewBinder<T extends SitedetailsActivity> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView and then castView. A missing id or a view of the
   * wrong class stops binding with an error that quotes the field description string. Fields
   * assigned before that failure stay assigned on the target.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable view can be recorded on it while
    // binding.
    SitedetailsActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sitedetails_vp, "field 'sitedetailsVp'");
    target.sitedetailsVp = finder.castView(view, R.id.sitedetails_vp, "field 'sitedetailsVp'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.stations_name_tv, "field 'stationsNameTv'");
    target.stationsNameTv = finder.castView(view, R.id.stations_name_tv, "field 'stationsNameTv'");
    view = finder.findRequiredView(source, R.id.sitedetails_nav_btn, "field 'sitedetailsNavBtn'");
    target.sitedetailsNavBtn = finder.castView(view, R.id.sitedetails_nav_btn, "field 'sitedetailsNavBtn'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.sitedetails_adress_tv, "field 'sitedetailsAdressTv'");
    target.sitedetailsAdressTv = finder.castView(view, R.id.sitedetails_adress_tv, "field 'sitedetailsAdressTv'");
    view = finder.findRequiredView(source, R.id.sitedetails_model_tv1, "field 'sitedetailsModelTv1'");
    target.sitedetailsModelTv1 = finder.castView(view, R.id.sitedetails_model_tv1, "field 'sitedetailsModelTv1'");
    view = finder.findRequiredView(source, R.id.sitedetails_pric_tv1, "field 'sitedetailsPricTv1'");
    target.sitedetailsPricTv1 = finder.castView(view, R.id.sitedetails_pric_tv1, "field 'sitedetailsPricTv1'");
    view = finder.findRequiredView(source, R.id.sitedetails_model_tv2, "field 'sitedetailsModelTv2'");
    target.sitedetailsModelTv2 = finder.castView(view, R.id.sitedetails_model_tv2, "field 'sitedetailsModelTv2'");
    view = finder.findRequiredView(source, R.id.sitedetails_pric_tv2, "field 'sitedetailsPricTv2'");
    target.sitedetailsPricTv2 = finder.castView(view, R.id.sitedetails_pric_tv2, "field 'sitedetailsPricTv2'");
    view = finder.findRequiredView(source, R.id.sitedetails_model_tv3, "field 'sitedetailsModelTv3'");
    target.sitedetailsModelTv3 = finder.castView(view, R.id.sitedetails_model_tv3, "field 'sitedetailsModelTv3'");
    view = finder.findRequiredView(source, R.id.sitedetails_pric_tv3, "field 'sitedetailsPricTv3'");
    target.sitedetailsPricTv3 = finder.castView(view, R.id.sitedetails_pric_tv3, "field 'sitedetailsPricTv3'");
    view = finder.findRequiredView(source, R.id.sitedetails_model_tv4, "field 'sitedetailsModelTv4'");
    target.sitedetailsModelTv4 = finder.castView(view, R.id.sitedetails_model_tv4, "field 'sitedetailsModelTv4'");
    view = finder.findRequiredView(source, R.id.sitedetails_pric_tv4, "field 'sitedetailsPricTv4'");
    target.sitedetailsPricTv4 = finder.castView(view, R.id.sitedetails_pric_tv4, "field 'sitedetailsPricTv4'");
    // The description names both the field and onGotoOil because this single view backs the field
    // and the click handler.
    view = finder.findRequiredView(source, R.id.sitedetails_gotoOil_rl, "field 'sitedetails_gotoOil_rl' and method 'onGotoOil'");
    target.sitedetails_gotoOil_rl = finder.castView(view, R.id.sitedetails_gotoOil_rl, "field 'sitedetails_gotoOil_rl'");
    // The view is stored on the unbinder, not read back from target.sitedetails_gotoOil_rl, so
    // unbind can reach it through its own reference.
    unbinder.view2131558566 = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after an
    // earlier click, and passes the others on with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoOil(p0);
      }
    });
    return unbinder;
  }

  /**
   * This method is protected so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected SitedetailsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SitedetailsActivity$$ViewBinder.InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind; a null target is the only record that the bindings were
   * cleared.
   */
  protected static class InnerUnbinder<T extends SitedetailsActivity> implements Unbinder {
    private T target;

    View view2131558566;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. The check reports that as a clear error instead of
      // a null pointer failure inside unbind(T).
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Dropping the reference after clearing means the unbinder no longer keeps the activity
      // reachable.
      this.target = null;
    }

    protected void unbind(T target) {
      target.sitedetailsVp = null;
      target.imageView2 = null;
      target.stationsNameTv = null;
      target.sitedetailsNavBtn = null;
      target.imageView3 = null;
      target.sitedetailsAdressTv = null;
      target.sitedetailsModelTv1 = null;
      target.sitedetailsPricTv1 = null;
      target.sitedetailsModelTv2 = null;
      target.sitedetailsPricTv2 = null;
      target.sitedetailsModelTv3 = null;
      target.sitedetailsPricTv3 = null;
      target.sitedetailsModelTv4 = null;
      target.sitedetailsPricTv4 = null;
      // The listener is removed through the stored view because the anonymous listener captures
      // target.
      view2131558566.setOnClickListener(null);
      target.sitedetails_gotoOil_rl = null;
    }
  }
}
