/*
 * Builds immutable menu entries through static factories and resolves their labels from string
 * resources. Every factory passes through create, which sets the label resource, the type (Menu or
 * SubMenu), the clickable flag and the action code on a fresh instance.
 */
package com.wellero.trueir.presentation.models;

import android.content.Context;

public class MenuModel {

    public static final MenuModel createMenu(final Context context, final int labelResId, final int action) {
        return createMenu(context, labelResId, true, action);
    }

    public static final MenuModel createUnClickableMenu(final Context context, final int labelResId) {
        // Unclickable entries get -999 as their action; isClickable is the flag that tells them
        // apart from real actions.
        return createMenu(context, labelResId, false, -999);
    }

    public static final MenuModel createMenu(final Context context, final int labelResId, final boolean clickable, final int action) {
        return create(context, labelResId, Type.Menu, clickable, action);
    }

    public static final MenuModel createSubMenu(final Context context, final int labelResId, final int action) {
        return create(context, labelResId, Type.SubMenu, true, action);
    }

    public static final MenuModel create(final Context context, final int labelResId, final Type type, final boolean clickable, final int action) {
        final MenuModel menu = new MenuModel(context);
        menu.mLabelResId = labelResId;
        menu.mType = type;
        menu.mIsClickable = clickable;
        menu.mAction = action;
        return menu;
    }

    public enum Type {
        Menu,
        SubMenu
    }

    /**
     * Kept so the label can be looked up on request; the entry holds on to this Context for as
     * long as the entry lives.
     */
    private Context mContext;
    private int mLabelResId;
    private Type mType;
    private boolean mIsClickable;
    private int mAction;

    private MenuModel(final Context context) {
        mContext = context;
    }

    public String getLabel() {
        // Looked up on each call, so the text follows the Context's current resources.
        return mContext.getString(mLabelResId);
    }

    public Type getType() {
        return mType;
    }

    public boolean isClickable() {
        return mIsClickable;
    }

    public int getAction() {
        return mAction;
    }

}
