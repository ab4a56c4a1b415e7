/*
 * Binds a ContactsAdapter row holder to its row views through ButterKnife. The constructor fills
 * the holder's eight view fields by looking up ids in the inflated call_history_single_item row,
 * and unbind sets them back to null. ButterKnife.bind in the holder's constructor creates this
 * object before any row is bound.
 */
package trace.caller.mobile.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import trace.caller.mobile.R;
import trace.caller.mobile.ui.views.RoundedImageView;

public class ContactsAdapter$CallHistoryViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.CallHistoryViewHolder target;

  @UiThread
  public ContactsAdapter$CallHistoryViewHolder_ViewBinding(ContactsAdapter.CallHistoryViewHolder target, View source) {
    this.target = target;

    // A lookup throws, quoting the field text, when the id is absent or its view is not of the
    // requested class, so the row layout must contain all eight ids.
    target.callerName = Utils.findRequiredViewAsType(source, R.id.callerName, "field 'callerName'", TextView.class);
    target.callDate = Utils.findRequiredViewAsType(source, R.id.callDate, "field 'callDate'", TextView.class);
    target.callTime = Utils.findRequiredViewAsType(source, R.id.callTime, "field 'callTime'", TextView.class);
    target.callerNumber = Utils.findRequiredViewAsType(source, R.id.callerNumber, "field 'callerNumber'", TextView.class);
    target.callerState = Utils.findRequiredViewAsType(source, R.id.callerState, "field 'callerState'", TextView.class);
    target.logLayout = Utils.findRequiredViewAsType(source, R.id.log_layout, "field 'logLayout'", LinearLayout.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'roundedImageView'", RoundedImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.avatar2, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.CallHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException from the check
    // above.
    this.target = null;

    // Releasing the fields stops the holder from keeping the row's views reachable.
    target.callerName = null;
    target.callDate = null;
    target.callTime = null;
    target.callerNumber = null;
    target.callerState = null;
    target.logLayout = null;
    target.roundedImageView = null;
    target.imageView = null;
  }
}
