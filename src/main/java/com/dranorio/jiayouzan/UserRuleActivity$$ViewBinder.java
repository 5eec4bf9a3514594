/*
 * Connects a UserRuleActivity's header, pager, image and text views to its fields and clears them
 * later. bind finds and casts seven views by id and registers no listeners. The InnerUnbinder it
 * returns nulls those same fields on the first unbind and throws on any later call.
 */
package com.dranorio.jiayouzan;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UserRuleActivity$$ViewBinder<T extends UserRuleActivity> implements ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type stops binding with an error that names the field
   * description. Fields set before that failure remain set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    UserRuleActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_content, "field 'titleContent'");
    target.titleContent = finder.castView(view, R.id.title_content, "field 'titleContent'");
    view = finder.findRequiredView(source, R.id.title_lefe_tv, "field 'titleLefeTv'");
    target.titleLefeTv = finder.castView(view, R.id.title_lefe_tv, "field 'titleLefeTv'");
    view = finder.findRequiredView(source, R.id.title_rigth_iv, "field 'titleRigthIv'");
    target.titleRigthIv = finder.castView(view, R.id.title_rigth_iv, "field 'titleRigthIv'");
    view = finder.findRequiredView(source, R.id.rule_shop_vp, "field 'ruleShopVp'");
    target.ruleShopVp = finder.castView(view, R.id.rule_shop_vp, "field 'ruleShopVp'");
    view = finder.findRequiredView(source, R.id.imageView3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.imageView3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.rule_shop_adress_tv, "field 'ruleShopAdressTv'");
    target.ruleShopAdressTv = finder.castView(view, R.id.rule_shop_adress_tv, "field 'ruleShopAdressTv'");
    view = finder.findRequiredView(source, R.id.rule_details_tv, "field 'ruleDetailsTv'");
    target.ruleDetailsTv = finder.castView(view, R.id.rule_details_tv, "field 'ruleDetailsTv'");
    return unbinder;
  }

  protected UserRuleActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new UserRuleActivity$$ViewBinder.InnerUnbinder(target);
  }

  /**
   * target becomes null after the first unbind, and that is what makes a repeated call detectable.
   */
  protected static class InnerUnbinder<T extends UserRuleActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The check turns a second unbind into a clear error instead of a null pointer failure in
      // unbind(T).
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * No listeners were registered during binding, so clearing the fields is the whole cleanup.
     */
    protected void unbind(T target) {
      target.titleContent = null;
      target.titleLefeTv = null;
      target.titleRigthIv = null;
      target.ruleShopVp = null;
      target.imageView3 = null;
      target.ruleShopAdressTv = null;
      target.ruleDetailsTv = null;
    }
  }
}
