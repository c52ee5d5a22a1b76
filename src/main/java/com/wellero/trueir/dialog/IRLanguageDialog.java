/*
 * A language picker that lists English and Thai in a RecyclerView inside the shared frame. Each
 * row carries its language code as a view tag. A click reports that code to
 * OnLanguageSelectListener and dismisses the dialog. The listener is set through
 * setOnLanguageSelectListener after construction, because this dialog has no Builder.
 */
package com.wellero.trueir.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.components.CustomLinearLayoutManager;

public class IRLanguageDialog extends IRDialog {

    private class LanguageViewHolder extends RecyclerView.ViewHolder {

        public LanguageViewHolder(View itemView) {
            super(itemView);
        }

        public void bindItem(String language) {
            ((TextView) itemView).setText(language);
        }

    }

    private class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder>
            implements View.OnClickListener {

        /**
         * LANG_LIST and RESULT_LANG are matched by index, so adding a language requires an entry
         * in both arrays.
         */
        private int[] LANG_LIST = {
                R.string.setting_language_english,
                R.string.setting_language_thai
        };

        // language codes passed to the listener, matching LANG_LIST
        private int[] RESULT_LANG = {
                0,
                1
        };

        @Override
        public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.language_dialog_element,
                    parent, false);
            // One adapter instance handles clicks for every row, and the row is identified by its
            // tag rather than its position.
            view.setOnClickListener(this);
            return new LanguageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LanguageViewHolder holder, int position) {
            holder.bindItem(context.getString(LANG_LIST[position]));
            // The code is stored as a boxed Integer and unboxed again in onClick.
            holder.itemView.setTag(RESULT_LANG[position]);
            // Every row except the last gets a bottom border. The last row is cleared explicitly
            // because a recycled view may still carry a border. For example, with two items
            // position 0 gets the border and position 1 none.
            if (position < getItemCount() - 1)
                holder.itemView.setBackgroundResource(R.drawable.bottom_border);
            else
                holder.itemView.setBackground(null);
        }

        @Override
        public int getItemCount() {
            return LANG_LIST.length;
        }

        @Override
        public void onClick(View v) {
            updateListener((Integer) v.getTag());
            dismiss();
        }
    }

    public interface OnLanguageSelectListener {
        /**
         * Receives the value from RESULT_LANG, which at present equals the row position.
         */
        void onLanguageSelected(int position);
    }

    private OnLanguageSelectListener mOnLanguageSelectListener;

    public IRLanguageDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.language_dialog_layout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.language_dialog_layout_recyclerview_body);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        recyclerView.setAdapter(new LanguageAdapter());

        // The title is set directly because no Builder runs afterwards to override it.
        setTitle(R.string.setting_language_title);
    }

    public void setOnLanguageSelectListener(OnLanguageSelectListener onLanguageSelectListener) {
        mOnLanguageSelectListener = onLanguageSelectListener;
    }

    private void updateListener(int position) {
        if(mOnLanguageSelectListener != null) {
            mOnLanguageSelectListener.onLanguageSelected(position);
        }
    }

}
