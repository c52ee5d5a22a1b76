/*
 * Binds the content shared by every menu row, a 1-based position number and a title. The VM type
 * parameter lets subclasses such as ExpandViewHolder take a more specific view model and add their
 * own fields after calling this bind.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu.viewholder;

import android.view.View;
import android.widget.TextView;

import com.garvora.android.tool.component.view.injection.BindItemViewHolder;
import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel.BeforeTravelingMenuViewModel;

public class BeforeTravelingMenuViewHolder<VM extends BeforeTravelingMenuViewModel> extends BindItemViewHolder<VM> {

    private TextView mNumberTextView;
    private TextView mTitleTextView;

    public BeforeTravelingMenuViewHolder(View itemView) {
        super(itemView);

        mNumberTextView = (TextView) itemView.findViewById(R.id.number);
        mTitleTextView  = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    protected void onBindItem(VM viewModel) {
        // getLayoutPosition is 0-based, so the first row shows "1".
        mNumberTextView.setText(String.valueOf(getLayoutPosition() + 1));
        mTitleTextView.setText(viewModel.title);
    }
}
