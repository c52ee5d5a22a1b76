/*
 * Extends the goto row holder with a detail text that is set on every bind but shown only while
 * the view model's isExpand flag is true. The number and title are bound first by the parent.
 */
package com.wellero.trueir.presentation2.page.beforetravelingmenu.viewholder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.page.beforetravelingmenu.viewmodel.ExpandMenuViewModel;

public class ExpandViewHolder extends BeforeTravelingMenuViewHolder<ExpandMenuViewModel> {

    private TextView mDetailTextView;

    public ExpandViewHolder(View itemView) {
        super(itemView);

        mDetailTextView = (TextView) itemView.findViewById(R.id.detail);
        // Without this movement method, links in the HTML detail text could not be tapped.
        mDetailTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onBindItem(ExpandMenuViewModel viewModel) {
        super.onBindItem(viewModel);

        mDetailTextView.setText(viewModel.detail);
        // GONE also removes the detail's space, so a collapsed row shrinks to just its number and
        // title.
        mDetailTextView.setVisibility(viewModel.isExpand ? View.VISIBLE : View.GONE);
    }
}
