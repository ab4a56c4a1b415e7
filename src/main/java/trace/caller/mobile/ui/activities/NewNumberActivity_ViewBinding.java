/*
 * ButterKnife binding for NewNumberActivity. The constructor looks up the number text view and a
 * linear layout under the source view, and wires five views to the activity's cancelDialog, call,
 * report, sms and block methods through debounced click listeners. A missing view, or one of the
 * wrong type, makes the lookup throw. The clickable views are kept so unbind can detach their
 * listeners and null the activity's fields; calling unbind a second time throws.
 */
package trace.caller.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import trace.caller.mobile.R;

public class NewNumberActivity_ViewBinding implements Unbinder {
  private NewNumberActivity target;

  private View view2131755193;

  private View view2131755140;

  private View view2131755141;

  private View view2131755168;

  private View view2131755142;

  @UiThread
  public NewNumberActivity_ViewBinding(NewNumberActivity target) {
    // Searches the whole window's decor view for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewNumberActivity_ViewBinding(final NewNumberActivity target, View source) {
    this.target = target;

    View view;
    // The layout id userNumber is bound to the field contactNumber.
    target.contactNumber = Utils.findRequiredViewAsType(source, R.id.userNumber, "field 'contactNumber'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'cancelDialog'");
    view2131755193 = view;
    // Debounced, so rapid repeat taps trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
    // Shares the call, report and block ids with the contact detail screen's binding.
    view = Utils.findRequiredView(source, R.id.call, "method 'call'");
    view2131755140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'report'");
    view2131755141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
    // The sms view's click is forwarded to the activity's sms method.
    view = Utils.findRequiredView(source, R.id.sms, "method 'sms'");
    view2131755168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sms();
      }
    });
    view = Utils.findRequiredView(source, R.id.block, "method 'block'");
    view2131755142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.block();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNumberActivity target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactNumber = null;
    target.linearLayout = null;

    // Each kept view loses its listener and is nulled, so the views stop referring to the
    // activity.
    view2131755193.setOnClickListener(null);
    view2131755193 = null;
    view2131755140.setOnClickListener(null);
    view2131755140 = null;
    view2131755141.setOnClickListener(null);
    view2131755141 = null;
    view2131755168.setOnClickListener(null);
    view2131755168 = null;
    view2131755142.setOnClickListener(null);
    view2131755142 = null;
  }
}
