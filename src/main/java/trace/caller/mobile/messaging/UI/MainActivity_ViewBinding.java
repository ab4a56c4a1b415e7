/*
 * Sets MainActivity's toolbar and viewPager from views under a root view and clears them again.
 * The one-argument constructor uses the window's decor view as that root. unbind may run only
 * once.
 */
package trace.caller.mobile.messaging.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import trace.caller.mobile.R;

/**
 * Binds the toolbar and the tab pager of MainActivity to views found under a root view, and
 * releases them in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, and the quoted field name goes into
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of clearing fields again.
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
  }
}
