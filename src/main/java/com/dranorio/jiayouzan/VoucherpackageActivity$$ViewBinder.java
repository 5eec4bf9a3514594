/*
 * Connects a VoucherpackageActivity's header views, two text views, a RecyclerView and a
 * button-like TextView to its fields, and clears them later. bind finds and casts seven views by
 * id and adds no listeners. The returned InnerUnbinder nulls the same fields once and rejects any
 * repeat call with an exception.
 */
package com.dranorio.jiayouzan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class VoucherpackageActivity$$ViewBinder<T extends VoucherpackageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only needs the target because no click views are recorded.
    VoucherpackageActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id or a wrong view type stops binding with an error that names the field
    // description.
    view = finder.findRequiredView(source, R.id.title_content, "field 'titleContent'");
    target.titleContent = finder.castView(view, R.id.title_content, "field 'titleContent'");
    view = finder.findRequiredView(source, R.id.title_lefe_tv, "field 'titleLefeTv'");
    target.titleLefeTv = finder.castView(view, R.id.title_lefe_tv, "field 'titleLefeTv'");
    view = finder.findRequiredView(source, R.id.title_rigth_iv, "field 'titleRigthIv'");
    target.titleRigthIv = finder.castView(view, R.id.title_rigth_iv, "field 'titleRigthIv'");
    view = finder.findRequiredView(source, R.id.voucherpacheage_voucher_tv, "field 'voucherpacheageVoucherTv'");
    target.voucherpacheageVoucherTv = finder.castView(view, R.id.voucherpacheage_voucher_tv, "field 'voucherpacheageVoucherTv'");
    view = finder.findRequiredView(source, R.id.voucherpacheage_share_tv, "field 'voucherpacheageShareTv'");
    target.voucherpacheageShareTv = finder.castView(view, R.id.voucherpacheage_share_tv, "field 'voucherpacheageShareTv'");
    view = finder.findRequiredView(source, R.id.voucherpacheage_recyclerview, "field 'voucherpacheageRecyclerview'");
    target.voucherpacheageRecyclerview = finder.castView(view, R.id.voucherpacheage_recyclerview, "field 'voucherpacheageRecyclerview'");
    view = finder.findRequiredView(source, R.id.voucherpacheage_btn, "field 'voucherpacheageBtn'");
    target.voucherpacheageBtn = finder.castView(view, R.id.voucherpacheage_btn, "field 'voucherpacheageBtn'");
    return unbinder;
  }

  protected VoucherpackageActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new VoucherpackageActivity$$ViewBinder.InnerUnbinder(target);
  }

  /**
   * Keeps the target until unbind; after that target is null.
   */
  protected static class InnerUnbinder<T extends VoucherpackageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbinding already happened, and the check reports that explicitly
      // instead of failing with a null pointer in unbind(T).
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.titleContent = null;
      target.titleLefeTv = null;
      target.titleRigthIv = null;
      target.voucherpacheageVoucherTv = null;
      target.voucherpacheageShareTv = null;
      target.voucherpacheageRecyclerview = null;
      target.voucherpacheageBtn = null;
    }
  }
}
