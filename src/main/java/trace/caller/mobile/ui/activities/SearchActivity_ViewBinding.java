/*
 * Finds the three SearchActivity views under a root view, stores them in the activity's fields,
 * and clears those fields again in unbind. A binding is single-use: after unbind its target is
 * gone and a second unbind fails.
 */
package trace.caller.mobile.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import trace.caller.mobile.R;

/**
 * Binds the fields of SearchActivity to views found under a root view, and releases them in
 * unbind.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as root, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type; the quoted field
    // name goes into that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.editText, "field 'phoneInput'", EditText.class);
    target.searchResults = Utils.findRequiredViewAsType(source, R.id.textView, "field 'searchResults'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    // Dropping the references keeps the activity from holding its views after unbind.
    target.toolbar = null;
    target.phoneInput = null;
    target.searchResults = null;
  }
}
