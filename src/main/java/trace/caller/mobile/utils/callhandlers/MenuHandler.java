/*
 * Package-private helper that makes an Activity rebuild its options menu.
 */
package trace.caller.mobile.utils.callhandlers;

import android.app.Activity;

class MenuHandler {

    static void invalidateMenu(Activity context){

        context.invalidateOptionsMenu();
    }
}
