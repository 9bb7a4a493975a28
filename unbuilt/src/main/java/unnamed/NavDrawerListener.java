/*
 * Drawer listener that acts only when the opened or closed drawer is its own navigation view.
 * Opening posts a TaskRunnable built from the view's S holder; closing stops that holder's
 * callback if one is set, then may clear M and rerun g.
 */
package unnamed;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

public final class NavDrawerListener extends DrawerListenerBase {
  public final NavigationView navigationView;

  public NavDrawerListener(NavigationView view) {
    this.navigationView = view;
  }

  @Override
  public final void onDrawerOpened(View drawerView) {
    NavigationView view = navigationView;
    if (drawerView == view) {
      BackCallbackHolder holder = view.S;
      // The task runs later from the view's message queue, not inside this callback.
      drawerView.post(new TaskRunnable(holder, 25));
    }
  }

  @Override
  public final void onDrawerClosed(View drawerView) {
    NavigationView view = navigationView;
    if (drawerView == view) {
      BackCallbackHolder holder = view.S;
      BackCallback callback = (BackCallback) holder.callback;
      // With no callback set, stopListening is skipped, and the M check below still runs.
      if (callback != null) {
        callback.stopListening((NavigationView) holder.view);
      }
      // Resets the drawer corner size once the drawer is closed.
      if (view.N && view.M != 0) {
        view.M = 0;
        // g gets the view's current width and height after M is set to 0.
        view.g(view.getWidth(), view.getHeight());
      }
    }
  }
}
