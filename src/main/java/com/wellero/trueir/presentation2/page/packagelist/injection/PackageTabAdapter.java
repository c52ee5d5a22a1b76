/*
 * Supplies the two tabs, data and voice, for the package list tab bar, and restyles a tab's text
 * color and background when it is selected or unselected.
 */
package com.wellero.trueir.presentation2.page.packagelist.injection;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneno.android.tool.widget.TabAdapter;
import com.wellero.trueir.R;

public class PackageTabAdapter implements TabAdapter {
  /**
   * The order of these string ids fixes the tab positions: data is 0 and voice is 1, matching the
   * left and right backgrounds used below.
   */
  private static final int TABS[] = {R.string.package_list_string_tab_data, R.string.package_list_string_tab_voice};

  @Override
  public int getCount() {
    return TABS.length;
  }

  @Override
  public View getView(ViewGroup parent, int position) {
    View tabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_list_tab_element, parent, false);
    TextView textView = (TextView) tabView.findViewById(R.id.text);
    textView.setText(TABS[position]);
    // Every new tab starts in the unselected style. The tab bar has to call onViewSelected for the
    // active tab to highlight it.
    onViewUnSelected(tabView, position);
    return tabView;
  }

  @Override
  public void onViewSelected(View view, int position) {
    ((TextView) view.findViewById(R.id.text)).setTextColor(Color.WHITE);
    // Position 0 takes the left-edge background and position 1 the right-edge one. Any other
    // position would change only the text color.
    switch (position) {
      case 0:
        view.setBackgroundResource(R.drawable.left_tab_active_bg);
        break;
      case 1:
        view.setBackgroundResource(R.drawable.right_tab_active_bg);
        break;
    }
  }

  @Override
  public void onViewUnSelected(View view, int position) {
    ((TextView) view.findViewById(R.id.text)).setTextColor(Color.BLACK);
    switch (position) {
      case 0:
        view.setBackgroundResource(R.drawable.left_tab_bg);
        break;
      case 1:
        view.setBackgroundResource(R.drawable.right_tab_bg);
        break;
    }
  }
}
