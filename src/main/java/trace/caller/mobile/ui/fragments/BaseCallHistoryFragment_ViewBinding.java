package trace.caller.mobile.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import trace.caller.mobile.R;

/**
 * Binds the fields of BaseCallHistoryFragment, and so of the four tab fragments, which have no
 * bindings of their own. The @Nullable fields are optional: a missing view leaves them null.
 */
public class BaseCallHistoryFragment_ViewBinding implements Unbinder {
  private BaseCallHistoryFragment target;

  @UiThread
  public BaseCallHistoryFragment_ViewBinding(BaseCallHistoryFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'emptyText'", TextView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.call_list_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCallHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.emptyText = null;
    target.recyclerView = null;
  }
}
