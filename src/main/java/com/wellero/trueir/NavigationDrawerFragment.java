package com.wellero.trueir;

import android.support.v4.app.Fragment;

/**
 * The first drawer fragment. The drawer menu is now presentation2.view.fragment.MenuFragment,
 * which presentation.view.activity.BaseActivity puts in R.id.navigation_drawer; screens only keep
 * a field of this type.
 */
public class NavigationDrawerFragment extends Fragment {
}
