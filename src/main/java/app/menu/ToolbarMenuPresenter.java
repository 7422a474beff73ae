/*
 * Lets one menu item's action view take over a toolbar. Expanding makes the view a toolbar child
 * and takes out the other children, and collapsing removes it and puts them back. The presenter
 * tracks the current menu and the expanded item, and both paths set the item's expanded flag and
 * tell its menu that the items changed.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import menu.MenuBuilder;
import menu.MenuItemImpl;
import menu.MenuPresenter;
import menu.SubMenuBuilder;
import view.CollapsibleView;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuPresenter {
    public MenuBuilder menu;
    /**
     * Item whose action view is currently expanded, or null; expandItemActionView sets it and
     * collapseItemActionView clears it.
     */
    public MenuItemImpl expandedItem;
    public final Toolbar toolbar;

    /**
     * Keeps the expanded item only while it is still one of the menu's items. If it is gone, or
     * there is no menu, the item is collapsed.
     */
    @Override
    public final void updateMenuView() {
        if (expandedItem != null) {
            MenuBuilder menu = this.menu;
            if (menu != null) {
                int size = menu.items.size();
                for (int i = 0; i < size; i++) {
                    if (menu.getItem(i) == expandedItem) {
                        return;
                    }
                }
            }
            collapseItemActionView(expandedItem);
        }
    }

    @Override
    public final boolean flagsChanged() {
        return false;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        return false;
    }

    /**
     * Undoes expandItemActionView: removes the action view held in S and the view R, then re-adds
     * the saved children from the end of r0 back to the start. Children [A, B, C] were saved as
     * [C, B, A], so they come back as A, B, C. Clearing r0 lets the next expand start with an
     * empty list.
     */
    @Override
    public final boolean collapseItemActionView(MenuItemImpl menuItemImpl) {
        Toolbar toolbar = this.toolbar;
        View view = toolbar.S;
        if (view instanceof CollapsibleView) {
            ((CollapsibleView) view).onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.S);
        toolbar.removeView(toolbar.R);
        toolbar.S = null;
        ArrayList r0 = toolbar.r0;
        for (int i = r0.size() - 1; i >= 0; i--) {
            toolbar.addView((View) r0.get(i));
        }
        r0.clear();
        expandedItem = null;
        toolbar.requestLayout();
        menuItemImpl.actionViewExpanded = false;
        menuItemImpl.menu.onItemsChanged(false);
        toolbar.v();
        return true;
    }

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {

    }

    /**
     * Switching to a new menu first asks the old menu to collapse any expanded item, so no action
     * view stays expanded across menus.
     */
    @Override
    public final void initForMenu(Context context, MenuBuilder menu) {
        MenuBuilder menuBuilder = this.menu;
        if (menuBuilder != null) {
            MenuItemImpl menuItemImpl = this.expandedItem;
            if (menuItemImpl != null) {
                menuBuilder.collapseItemActionView(menuItemImpl);
            }
        }
        this.menu = menu;
    }

    /**
     * Makes R a child of the toolbar, then makes the item's action view a child with viewType 2
     * params, detaching each view from any other parent first.
     */
    @Override
    public final boolean expandItemActionView(MenuItemImpl menuItemImpl) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        ViewParent parent = toolbar.R.getParent();
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.R);
            }
            toolbar.addView(toolbar.R);
        }
        View view = toolbar.S = menuItemImpl.getActionView();
        this.expandedItem = menuItemImpl;
        ViewParent parent1 = view.getParent();
        if (parent1 != toolbar) {
            if (parent1 instanceof ViewGroup) {
                ((ViewGroup) parent1).removeView(toolbar.S);
            }
            // For example, vertical gravity bits of 0x11 in a0 give 0x10 after masking, so the
            // gravity becomes 0x800013.
            ToolbarLayoutParams params = Toolbar.h();
            // Start gravity combined with the toolbar's vertical gravity bits
            params.gravity = (toolbar.a0 & 0x70) | 0x800003;
            params.viewType = 2;
            toolbar.S.setLayoutParams(params);
            toolbar.addView(toolbar.S);
        }
        // Walks children from the last index down, so removeViewAt does not shift the children not
        // yet visited. Each child that is not viewType 2 and is not x is removed and saved in r0
        // for collapse to restore.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            View childAt = toolbar.getChildAt(i);
            if (((ToolbarLayoutParams) childAt.getLayoutParams()).viewType != 2 && childAt != toolbar.x) {
                toolbar.removeViewAt(i);
                toolbar.r0.add(childAt);
            }
        }
        toolbar.requestLayout();
        menuItemImpl.actionViewExpanded = true;
        menuItemImpl.menu.onItemsChanged(false);
        View view1 = toolbar.S;
        if (view1 instanceof CollapsibleView) {
            ((CollapsibleView) view1).onActionViewExpanded();
        }
        toolbar.v();
        return true;
    }
}
