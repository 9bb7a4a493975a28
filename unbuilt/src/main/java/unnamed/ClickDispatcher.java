/*
 * Turns a view click into one of eight actions, or a default flag, by the integer kind stored with
 * a single target object that each branch casts to the type it needs. The two typed constructors
 * pin kind 6 to a PanelController and kind 5 to a DrawerState, and reject null. The general
 * constructor accepts any pairing, so a target of the wrong type throws ClassCastException on the
 * first click.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.internal.NavigationMenuItemView;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener
{
    public final int kind;
    public final Object target;
    
    public ClickDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    public ClickDispatcher(final PanelController operand) {
        this.kind = 6;
        Objects.requireNonNull(operand);
        this.target = operand;
    }

    public ClickDispatcher(final DrawerState drawerState) {
        this.kind = 5;
        Objects.requireNonNull(drawerState);
        this.target = drawerState;
    }

    @Override
    public final void onClick(final View view) {
        // Starts at 1 and only the navigation branch clears it, when no item gets checked.
        int updated = 1;
        final Object target = this.target;
        final int kind = this.kind;
        switch (kind) {
            // Any kind outside 0 to 7, negative values included, only marks the target's flags as
            // clicked.
            default: {
                ((ClickOwner)target).flags.clicked = true;
                return;
            }
            case 7: {
                final ExitFlow exitFlow = (ExitFlow)target;
                exitFlow.state = 2;
                exitFlow.activity.finish();
                return;
            }
            case 6: {
                ((PanelController)target).dismiss(true);
                return;
            }
            case 5: {
                // With no pending view the click does nothing; otherwise the work is posted
                // through runOnUiThread together with that view.
                final DrawerState drawerState = (DrawerState)target;
                final View pendingView = (View)drawerState.pendingView;
                if (pendingView != null) {
                    ((Activity)drawerState.activity).runOnUiThread(new UiTask(6, drawerState, pendingView));
                }
                return;
            }
            case 4: {
                final Toolbar toolbar = (Toolbar)target;
                final ExpandedMenuPresenter presenter = toolbar.mExpandedMenuPresenter;
                MenuItemData item;
                // A toolbar with no presenter, or with no expanded item, ignores the click.
                if (presenter == null) {
                    item = null;
                }
                else {
                    item = presenter.currentExpandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return;
            }
            case 3: {
                final NavigationPresenter navigationPresenter = (NavigationPresenter)target;
                final NavigationAdapter adapter = navigationPresenter.adapter;
                // The adapter's updateSuspended flag stays true while the item action runs and is
                // cleared afterwards; updateMenuView runs only after that.
                if (adapter != null) {
                    adapter.updateSuspended = true;
                }
                final MenuItemData itemData = ((NavigationMenuItemView)view).getItemData();
                final boolean performed = navigationPresenter.menu.performItemAction(itemData, navigationPresenter, 0);
                // The checked item moves only when the item exists, is checkable and the action
                // was performed; a non-checkable item, for example, leaves the checked item alone
                // and skips updateMenuView.
                if (itemData == null || !itemData.isCheckable() || !performed) {
                    updated = 0;
                }
                else {
                    navigationPresenter.adapter.setCheckedItem(itemData);
                }
                final NavigationAdapter adapter2 = navigationPresenter.adapter;
                if (adapter2 != null) {
                    adapter2.updateSuspended = false;
                }
                if (updated != 0) {
                    navigationPresenter.updateMenuView();
                }
                return;
            }
            case 2: {
                final CalendarPicker picker = (CalendarPicker)target;
                // Modes 1 and 2 swap, any other mode stays, and the current page is shown again in
                // every case.
                final int selectorMode = picker.selectorMode;
                if (selectorMode == 2) {
                    picker.setSelectorMode(1);
                }
                else if (selectorMode == 1) {
                    picker.setSelectorMode(2);
                }
                picker.showPage(picker.currentPage);
                return;
            }
            case 1: {
                final AlertDialogController controller = (AlertDialogController)target;
                // The dialog goes to the controller's handler as message code 1, so it is handled
                // when that handler's looper processes the message, not inside this click call.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            }
            case 0: {
                ((ActionTarget)target).perform();
                return;
            }
        }
    }
}
