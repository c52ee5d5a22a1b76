/*
 * Builds and shows the navigation drawer menu, plus a login/logout button, and reports menu
 * choices to a host listener. populateNavDrawer fills mMenuModelList with one of two entry sets,
 * chosen by whether a stored phone number exists. MenuAdapter renders that list with main-row and
 * sub-row layouts and highlights the entry whose action equals mCurrentMenu. A row click runs from
 * the view's position tag through onMenuClicked to setMenu, where the listener may consume the
 * choice before the selection changes. The selection survives state saving, and the fragment stays
 * registered for language changes from onCreate until onDestroy.
 */
package com.wellero.trueir.presentation2.view.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneno.android.tool.utils.UiUtils;
import com.wellero.trueir.IMenuList;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.models.MenuModel;

import java.util.ArrayList;

public class MenuFragment extends IRFragment implements
        IMenuList
        , LanguageManager.LanguageManagerListener
        , View.OnClickListener {
    /**
     * Bundle key under which the selected action code is saved and restored.
     */
    private static final String CURRENT_MENU = "CURRENT_MENU";

    private RecyclerView mMenuList;
    private MenuAdapter mMenuAdapter;
    private OnMenuClickListener mOnMenuClickListener;
    private ArrayList<MenuModel> mMenuModelList;

    private TextView mAuthenBtn;
    /**
     * Selected action code, or -999 when no entry is selected; -999 differs from every explicit
     * action code passed in populateNavDrawer.
     */
    private int mCurrentMenu = -999;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageManager.getInstance().addLanguageManagerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    @Nullable
    @Override
    public View doCreateView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_layout, container, false);
        mMenuList = (RecyclerView) rootView.findViewById(R.id.menu_layout_recyclerview_menus);
        mAuthenBtn = (TextView) rootView.findViewById(R.id.menu_layout_textmedium_authen_btn);

        mMenuModelList = new ArrayList<>();
        mMenuList.addItemDecoration(new MenuItemDecoration(getActivity()));
        mMenuList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must be assigned before populateNavDrawer runs, because that method calls
        // notifyDataSetChanged on mMenuAdapter.
        mMenuList.setAdapter(mMenuAdapter = new MenuAdapter());

        mAuthenBtn.setOnClickListener(this);

        populateNavDrawer();
        // Sets the button text to match the current login state when the view is first built.
        checkLoginBtn();
        return rootView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState != null) {
            // Falls back to -999 (nothing selected) if the key is absent; the adapter is notified
            // so the restored highlight is redrawn.
            mCurrentMenu = savedInstanceState.getInt(CURRENT_MENU, -999);        
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the selection is saved; the entry list is rebuilt from preferences each time the
        // view is created.
        outState.putInt(CURRENT_MENU, mCurrentMenu);
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * Replaces the entry list with a fresh one and refreshes the adapter; rows appear in the order
     * they are added.
     */
    private void populateNavDrawer() {
        final FragmentActivity activity = getActivity();
        mMenuModelList = new ArrayList<>();

        // Signed-in state here means a non-empty stored phone number, while the auth button relies
        // on IRPreference.isLogin(); getMSISDN must return a non-null string for this call.
        boolean isLogin = IRPreference.getMSISDN().length() != 0;
        if(!isLogin) {
            // The third argument is the action code passed to the listener on click and compared
            // with mCurrentMenu for highlighting; settings uses -1 in both branches.
            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_check_rate_none_true, 2));
            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_help, 8));
            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_about, 9));
            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_setting, -1));
        } else {
            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_home, 0));

            // Unclickable header rows group the sub-menu rows that follow them.
            mMenuModelList.add(MenuModel.createUnClickableMenu(activity, R.string.navdrawer_item_get_ready));
            mMenuModelList.add(MenuModel.createSubMenu(activity, R.string.navdrawer_item_before_traveling_checklist, 13));

            mMenuModelList.add(MenuModel.createUnClickableMenu(activity, R.string.navdrawer_item_use_mobile_abroad));
            mMenuModelList.add(MenuModel.createSubMenu(activity, R.string.navdrawer_item_buy_package, 4));

            // Both labels map to action 5, so the host gets the same code; only the text depends
            // on whether the device can place calls.
            if (Common.isDeviceCallable(activity)) {
                mMenuModelList.add(MenuModel.createSubMenu(activity, R.string.navdrawer_item_phone_setup, 5));
            } else {
                mMenuModelList.add(MenuModel.createSubMenu(activity, R.string.navdrawer_item_device_setup, 5));
            }

            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_usage, 7));
            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_booking, 11));
            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_setting, -1));
            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_help, 8));
            mMenuModelList.add(MenuModel.createMenu(activity, R.string.navdrawer_item_about, 9));
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Public entry point for changing the selection, also used for row clicks. If the listener
     * returns true, the choice is consumed and the highlight stays unchanged. For example,
     * setMenu(7) with a listener returning false stores 7 and highlights the usage row.
     */
    public void setMenu(int menu) {
        if(mOnMenuClickListener != null) {
            if(mOnMenuClickListener.onMenuClicked(menu))
                return;
        }
        mCurrentMenu = menu;
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping the entry that is already selected does nothing, so the listener is not called again
     * for it.
     */
    private void onMenuClicked(int position) {
        final int menu = mMenuModelList.get(position).getAction();
        if(menu != mCurrentMenu) {
            setMenu(menu);
        }
    }

    @Override
    public void onLanguageChanged() {
        checkLoginBtn();
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Draws a black strip mOffset pixels tall under each visible row as a divider.
     */
    private class MenuItemDecoration extends RecyclerView.ItemDecoration {
        private int mOffset;
        private Paint mPaint;

        public MenuItemDecoration(Context context) {
            // Converts 1 dip to pixels, and the int cast truncates; for example, 1.5 becomes 1
            // pixel.
            mOffset = (int) UiUtils.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 1);
            mPaint = new Paint();
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Keeps the default offsets, so no extra space is reserved for the strip.
            super.getItemOffsets(outRect, view, parent, state);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // onDraw runs before the children are drawn, so each strip starts at the row's bottom
            // edge (top plus height) and lies beneath any row drawn over it.
            for(int i = 0; i < parent.getChildCount(); ++i) {
                final View view = parent.getChildAt(i);
                c.drawRect(view.getLeft(), view.getTop() + view.getHeight()
                        , view.getRight(), view.getBottom() + mOffset, mPaint);
            }
        }
    }

    /**
     * Adapter over the fragment's mMenuModelList; it is also the click listener for every row.
     */
    private class MenuAdapter extends RecyclerView.Adapter implements View.OnClickListener{
        private static final int MAIN_MENU = 1;
        private static final int SUB_MENU = 2;

        /**
         * Maps the model type to a layout: Menu uses the main-row layout and SubMenu uses the
         * sub-row layout.
         */
        @Override
        public int getItemViewType(int position) {
            final MenuModel menuModel = mMenuModelList.get(position);
            switch (menuModel.getType()) {
                case Menu : return MAIN_MENU;
                case SubMenu : return SUB_MENU;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View onClickView = null;
            View rootView;
            switch (viewType) {
                case MAIN_MENU:
                    rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.navdrawer_item_2, parent, false);
                    viewHolder = new MainMenuViewHolder(rootView);
                    // Main rows take clicks on their inner body layout, not on the root view.
                    onClickView = rootView.findViewById(R.id.nav_drawer_items_layout);
                    break;
                case SUB_MENU :
                    rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.navdrawer_sub_item, parent, false);
                    viewHolder = new SubMenuViewHolder(rootView);
                    onClickView = rootView;
                    break;
            }
            if(onClickView != null) {
                // The listener is attached once per holder; the position it reads comes from the
                // tag refreshed on each bind.
                onClickView.setOnClickListener(this);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final int viewType = getItemViewType(position);
            final MenuModel model = mMenuModelList.get(position);
            // Highlighting compares action codes, so every row sharing the selected action is
            // drawn as active.
            boolean isSelected = mCurrentMenu == model.getAction();
            View onClickView = null;
            switch (viewType) {
                case MAIN_MENU:
                    MainMenuViewHolder casted = (MainMenuViewHolder) holder;
                    onClickView = casted.itemView.findViewById(R.id.nav_drawer_items_layout);
                    // The last-row flag hides the underline under the final entry.
                    casted.bindItem(model, isSelected, position == getItemCount() - 1);
                    break;
                case SUB_MENU :
                    SubMenuViewHolder subMenuViewHolder = (SubMenuViewHolder) holder;
                    onClickView = subMenuViewHolder.itemView;
                    subMenuViewHolder.bindItem(model, isSelected);
                    break;
            }
            if(onClickView != null) {
                // The tag must be reset on every bind because recycled holders move to other
                // positions, and onClick reads the position from it.
                onClickView.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows while the list is null.
            return mMenuModelList != null ? mMenuModelList.size() : 0;
        }

        @Override
        public void onClick(View v) {
            // Unboxes the Integer tag set in onBindViewHolder.
            int position = (int) v.getTag();
            onMenuClicked(position);
        }
    }

    private class MainMenuViewHolder extends RecyclerView.ViewHolder {
        private View mBodyView;
        private TextView mTitleTextView;
        private ImageView mIconLeftView;
        private View mUnderLineView;

        public MainMenuViewHolder(View itemView) {
            super(itemView);
            mBodyView = itemView.findViewById(R.id.nav_drawer_items_layout);
            mTitleTextView = (TextView) itemView.findViewById(R.id.title);
            mIconLeftView = (ImageView) itemView.findViewById(R.id.icon_left);
            mUnderLineView = itemView.findViewById(R.id.navdrawer_item_2_view_underline);
            // The arrow icon is set once here; bindItem only toggles its visibility.
            mIconLeftView.setImageResource(R.drawable.icon_next_04);
        }

        public void bindItem(MenuModel model, boolean isActive, boolean isLastInList) {
            mTitleTextView.setText(model.getLabel());
            // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned on rows
            // without an arrow.
            mIconLeftView.setVisibility(model.isClickable() ? View.VISIBLE : View.INVISIBLE);
            mBodyView.setClickable(model.isClickable());
            mBodyView.setBackgroundResource(isActive ? R.drawable.main_menu_act : R.drawable.nav_drawer_main_item_background);
            mUnderLineView.setVisibility(isLastInList ? View.GONE : View.VISIBLE);
        }
    }

    private class SubMenuViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTextView;
        private View mIconLeftView;

        public SubMenuViewHolder(View itemView) {
            super(itemView);
            mTitleTextView = (TextView) itemView.findViewById(R.id.nav_drawer_sub_item_textbold_title);
            mIconLeftView = itemView.findViewById(R.id.nav_drawer_sub_item_imageview_icon_left);
        }

        public void bindItem(MenuModel model, boolean isActive) {
            mTitleTextView.setText(model.getLabel());
            mIconLeftView.setVisibility(model.isClickable() ? View.VISIBLE : View.INVISIBLE);
            itemView.setClickable(model.isClickable());
            // Sub rows use their own active and normal backgrounds, applied to the whole row.
            itemView.setBackgroundResource(isActive ? R.drawable.sub_menu_act : R.drawable.nav_drawer_sub_item_background);
        }
    }

    /**
     * Host callbacks. A true result from onMenuClicked consumes the choice, and the fragment then
     * leaves its selection unchanged.
     */
    public interface OnMenuClickListener {
        boolean onMenuClicked(int menu);
        void onLogoutClicked();
        void onLoginClicked();
    }

    /**
     * Only the auth button is handled; the login state is read again on each tap to choose between
     * logout and login.
     */
    @Override
    public void onClick(View v) {
        if(v.equals(mAuthenBtn)) {
            if(mOnMenuClickListener != null) {
                if(IRPreference.isLogin()) {
                    mOnMenuClickListener.onLogoutClicked();
                } else {
                    mOnMenuClickListener.onLoginClicked();
                }
            }
        }
    }

    /**
     * Called at view creation and on language change, so the text follows both the login state and
     * the current language.
     */
    private void checkLoginBtn() {
        if(IRPreference.isLogin()) {
            mAuthenBtn.setText(R.string.navdrawer_item_logout);
        } else {
            mAuthenBtn.setText(R.string.navdrawer_item_login);
        }

    }
}
