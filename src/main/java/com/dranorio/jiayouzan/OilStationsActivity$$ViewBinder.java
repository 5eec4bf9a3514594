/*
 * Binds OilStationsActivity's view fields. For each id it finds the view in the source with
 * findRequiredView, casts it to the field's type with castView, and assigns it to the target's
 * field. The description string names the field, so a missing view or wrong type fails with a
 * message that points at it. bind returns an InnerUnbinder that holds the target, and calling
 * unbind sets every one of those fields back to null. The field list in bind and the list in
 * unbind must always match.
 */
package com.dranorio.jiayouzan;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class OilStationsActivity$$ViewBinder<T extends OilStationsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it holds the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming 'titleContent' if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.title_content, "field 'titleContent'");
    // castView returns the view typed as the target field, so a mismatch between the layout and
    // the field type shows up here.
    target.titleContent = finder.castView(view, R.id.title_content, "field 'titleContent'");
    view = finder.findRequiredView(source, R.id.title_lefe_tv, "field 'titleLefeTv'");
    target.titleLefeTv = finder.castView(view, R.id.title_lefe_tv, "field 'titleLefeTv'");
    view = finder.findRequiredView(source, R.id.title_rigth_iv, "field 'titleRigthIv'");
    target.titleRigthIv = finder.castView(view, R.id.title_rigth_iv, "field 'titleRigthIv'");
    view = finder.findRequiredView(source, R.id.goOil_model_tv, "field 'goOilModelTv'");
    target.goOilModelTv = finder.castView(view, R.id.goOil_model_tv, "field 'goOilModelTv'");
    view = finder.findRequiredView(source, R.id.goOil_spinner_model, "field 'goOilSpinnerModel'");
    target.goOilSpinnerModel = finder.castView(view, R.id.goOil_spinner_model, "field 'goOilSpinnerModel'");
    view = finder.findRequiredView(source, R.id.goOil_number_tv, "field 'goOilNumberTv'");
    target.goOilNumberTv = finder.castView(view, R.id.goOil_number_tv, "field 'goOilNumberTv'");
    view = finder.findRequiredView(source, R.id.goOil_spinner_number, "field 'goOilSpinnerNumber'");
    target.goOilSpinnerNumber = finder.castView(view, R.id.goOil_spinner_number, "field 'goOilSpinnerNumber'");
    view = finder.findRequiredView(source, R.id.goOil_edit, "field 'goOilEdit'");
    target.goOilEdit = finder.castView(view, R.id.goOil_edit, "field 'goOilEdit'");
    view = finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.imageView4, "field 'imageView4'");
    view = finder.findRequiredView(source, R.id.goOil_fullcut_tv, "field 'goOilFullcutTv'");
    target.goOilFullcutTv = finder.castView(view, R.id.goOil_fullcut_tv, "field 'goOilFullcutTv'");
    view = finder.findRequiredView(source, R.id.goOil_fullcutpoints_tv, "field 'goOilFullcutpointsTv'");
    target.goOilFullcutpointsTv = finder.castView(view, R.id.goOil_fullcutpoints_tv, "field 'goOilFullcutpointsTv'");
    view = finder.findRequiredView(source, R.id.goOil_edit_money, "field 'goOilEditMoney'");
    target.goOilEditMoney = finder.castView(view, R.id.goOil_edit_money, "field 'goOilEditMoney'");
    view = finder.findRequiredView(source, R.id.goOil_actuallypaid_tv, "field 'goOilActuallypaidTv'");
    target.goOilActuallypaidTv = finder.castView(view, R.id.goOil_actuallypaid_tv, "field 'goOilActuallypaidTv'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass binder can return an unbinder that also clears its own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OilStationsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works only once. target is nulled afterwards, so a second call throws
     * IllegalStateException instead of touching the activity again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears every field that bind assigned. Any field added to bind also needs a line here.
     */
    protected void unbind(T target) {
      target.titleContent = null;
      target.titleLefeTv = null;
      target.titleRigthIv = null;
      target.goOilModelTv = null;
      target.goOilSpinnerModel = null;
      target.goOilNumberTv = null;
      target.goOilSpinnerNumber = null;
      target.goOilEdit = null;
      target.imageView4 = null;
      target.goOilFullcutTv = null;
      target.goOilFullcutpointsTv = null;
      target.goOilEditMoney = null;
      target.goOilActuallypaidTv = null;
    }
  }
}
