/*
 * ButterKnife binding for ContactDetailActivity. The constructor finds each annotated view by id
 * under the source view and writes it into the activity's fields. A view that is missing or of the
 * wrong type makes the lookup throw. The call, report and block views get debounced click
 * listeners that forward to the activity's handler methods, and these views are kept so unbind can
 * detach them. unbind nulls every field and listener; after that the binding cannot be used again.
 */
package trace.caller.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import trace.caller.mobile.R;
import trace.caller.mobile.ui.views.RoundedImageView;

public class ContactDetailActivity_ViewBinding implements Unbinder {
  private ContactDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131755140;

  private View view2131755141;

  private View view2131755142;

  @UiThread
  public ContactDetailActivity_ViewBinding(ContactDetailActivity target) {
    // Uses the window's decor view, so ids are searched across the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDetailActivity_ViewBinding(final ContactDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the view is missing or has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'roundedImageView'", RoundedImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.cantactName, "field 'contactName'", TextView.class);
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.cantactNumber, "field 'contactNumber'", TextView.class);
    target.totalCalls = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalCalls'", TextView.class);
    target.monthlyCalls = Utils.findRequiredViewAsType(source, R.id.monthly, "field 'monthlyCalls'", TextView.class);
    target.weeklyCalls = Utils.findRequiredViewAsType(source, R.id.weekly, "field 'weeklyCalls'", TextView.class);
    target.todayCalls = Utils.findRequiredViewAsType(source, R.id.today, "field 'todayCalls'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.call, "method 'callContact'");
    view2131755140 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap starts one call
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callContact();
      }
    });
    // The report view is wired to smsContact.
    view = Utils.findRequiredView(source, R.id.report, "method 'smsContact'");
    view2131755141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smsContact();
      }
    });
    // The block view is wired to blockContact.
    view = Utils.findRequiredView(source, R.id.block, "method 'blockContact'");
    view2131755142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blockContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails fast.
    this.target = null;

    target.toolbar = null;
    target.roundedImageView = null;
    target.contactName = null;
    target.contactNumber = null;
    target.totalCalls = null;
    target.monthlyCalls = null;
    target.weeklyCalls = null;
    target.todayCalls = null;
    target.location = null;
    target.adView = null;

    // Detaching the listener drops its reference to the activity held by the view.
    view2131755140.setOnClickListener(null);
    view2131755140 = null;
    view2131755141.setOnClickListener(null);
    view2131755141 = null;
    view2131755142.setOnClickListener(null);
    view2131755142 = null;
  }
}
