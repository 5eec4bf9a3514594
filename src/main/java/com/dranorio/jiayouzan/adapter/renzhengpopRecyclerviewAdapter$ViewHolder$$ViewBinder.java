/*
 * Binds the row's content TextView into a renzhengpopRecyclerviewAdapter.ViewHolder and returns an
 * Unbinder that clears it again. bind finds the view by id and casts it into the holder's field.
 * The Unbinder nulls that field once and refuses any later unbind.
 */
package com.dranorio.jiayouzan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dranorio.jiayouzan.R;

public class renzhengpopRecyclerviewAdapter$ViewHolder$$ViewBinder<T extends renzhengpopRecyclerviewAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookup so it holds the same target whose field is filled
    // below.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted field name appears in
    // that failure message.
    view = finder.findRequiredView(source, R.id.renzheng_content_tv, "field 'renzhengContentTv'");
    target.renzhengContentTv = finder.castView(view, R.id.renzheng_content_tv, "field 'renzhengContentTv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends renzhengpopRecyclerviewAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so this check makes a repeated unbind throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable clearing step, which unbind() reaches only while target is still set.
     */
    protected void unbind(T target) {
      target.renzhengContentTv = null;
    }
  }
}
