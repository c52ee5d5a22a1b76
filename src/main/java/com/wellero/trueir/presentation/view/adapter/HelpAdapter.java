/*
 * Flattens HelpSection objects into one list of LineItem rows, with a header line per section
 * followed by one line per HelpItem, for a RecyclerView laid out with SuperSLiM. Each line records
 * the adapter position of its section header, and onBindViewHolder passes that to
 * GridSLM.LayoutParams so the layout manager groups content under headers. Text is chosen at bind
 * time from the English or Thai field by the locale setting. Header display and margin mode can
 * change later, after which only header rows are rebound. Clicks on content rows hand their
 * HelpItem to an OnHelpItemClickListener.
 */
package com.wellero.trueir.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LinearSLM;
import com.wellero.trueir.R;
import com.wellero.trueir.domain.utils.Common;
import com.wellero.trueir.presentation.view.fragment.HelpFragment;
import com.wellero.trueir.presentation.view.utils.HelpDataProvider;
import com.wellero.trueir.presentation.view.utils.OnEditListener;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder>
{
    /**
     * Replaces the sections, rebuilds the flat list and refreshes every row; helpSections must not
     * be null, since its size is read.
     */
    public void setHelpSection(ArrayList<HelpFragment.HelpSection> helpSections)
    {
        this.helpSections = helpSections;
        initSection();
        notifyDataSetChanged();
    }

    /**
     * Walks the sections in order, adding a header line and then one line per HelpItem;
     * sectionFirstPosition counts every line added, so it always holds the next adapter position.
     * Sections A with 2 items and B with 1 give A at 0, A1, A2, B at 3, B1, where A's lines store
     * 0 and B's store 3.
     */
    private void initSection()
    {
        mItems = new ArrayList<LineItem>();

        final int size = helpSections.size();

        int sectionManager = -1;
        int sectionFirstPosition = 0;
        for (int i = 0; i < size; i++)
        {
            HelpFragment.HelpSection helpSection = helpSections.get(i);

            // Alternates 0 and 1 per section, starting at 0.
            sectionManager = (sectionManager + 1) % 2;

            // Saved before the increment so every content line in this section points back to this
            // header's position.
            int headerPosition = sectionFirstPosition;
            mItems.add(new LineItem(helpSection.titleEN, helpSection.titleTH, null, true, sectionManager, sectionFirstPosition));
            sectionFirstPosition++;

            for (HelpFragment.HelpItem helpItem : helpSection.itemList)
            {
                mItems.add(new LineItem(helpItem.titleEN, helpItem.titleTH, helpItem, false, sectionManager, headerPosition));
                sectionFirstPosition++;
            }
        }
    }

    private final Context mContext;

    /**
     * Header display flags copied into each header's GridSLM.LayoutParams when it is bound.
     */
    private int mHeaderDisplay;

    /**
     * When true, headers get fixed rather than automatic start and end margins, and non-overlay
     * headers fill the width.
     */
    private boolean mMarginsFixed;

    private List<String> items;

    private HelpDataProvider helpDataProvider;

    private OnHelpItemClickListener mListener;

    /**
     * One flattened row: either a section header with a null helpItem, or a content line carrying
     * its HelpItem, plus the header position of its section.
     */
    private static class LineItem
    {
        public int sectionManager;
        public int sectionFirstPosition;
        public boolean isHeader;
        public String textEN;
        public String textTH;
        public HelpFragment.HelpItem helpItem;

        public LineItem(String textEN, String textTH, HelpFragment.HelpItem helpItem, boolean isHeader, int sectionManager, int sectionFirstPosition)
        {
            this.isHeader = isHeader;
            this.textEN = textEN;
            this.textTH = textTH;
            this.helpItem = helpItem;
            this.sectionManager = sectionManager;
            this.sectionFirstPosition = sectionFirstPosition;
        }
    }

    private ArrayList<LineItem> mItems;
    private ArrayList<HelpFragment.HelpSection> helpSections;

    /**
     * Builds mItems with the same walk as initSection; the helpSections field stays unset until
     * setHelpSection is called.
     */
    public HelpAdapter(Context context, int headerDisplay,  ArrayList<HelpFragment.HelpSection> helpSections)
    {
        mContext = context;
        mHeaderDisplay = headerDisplay;

        mItems = new ArrayList<LineItem>();

        final int size = helpSections.size();

        int sectionManager = -1;
        int sectionFirstPosition = 0;
        for (int i = 0; i < size; i++)
        {
            HelpFragment.HelpSection helpSection = helpSections.get(i);

            sectionManager = (sectionManager + 1) % 2;

            int headerPosition = sectionFirstPosition;
            mItems.add(new LineItem(helpSection.titleEN, helpSection.titleTH, null, true, sectionManager, sectionFirstPosition));
            sectionFirstPosition++;

            for (HelpFragment.HelpItem helpItem : helpSection.itemList)
            {
                mItems.add(new LineItem(helpItem.titleEN, helpItem.titleTH, helpItem, false, sectionManager, headerPosition));
                sectionFirstPosition++;
            }
        }
    }

    public boolean isItemHeader(int position)
    {
        return mItems.get(position).isHeader;
    }

    /**
     * Returns the line's English text when the locale setting is "en" and the Thai text otherwise;
     * position must fall within mItems.
     */
    public String itemToString(int position)
    {
        String languageTextPref = Common.getLocaleStringLanguage(mContext, "en");
        return languageTextPref.equals("en") ? mItems.get(position).textEN : mItems.get(position).textTH;
    }

    private static final int VIEW_TYPE_HEADER = 0x01;
    private static final int VIEW_TYPE_CONTENT = 0x00;

    private static final int LINEAR = 0;

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        // Headers and content lines use different layouts, but both bind through HelpViewHolder's
        // single text view.
        if (viewType == VIEW_TYPE_HEADER)
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_item, parent, false);
            return new HelpViewHolder(v, this);
        }
        else
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_line_item, parent, false);
            return new HelpViewHolder(v, this);
        }
    }

    private OnHelpItemClickListener onHelpItemClickListener;

    public void setOnHelpItemClickListener(OnHelpItemClickListener onHelpItemClickListener)
    {
        this.onHelpItemClickListener = onHelpItemClickListener;
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position)
    {
        final LineItem lineItem = mItems.get(position);
        View view = holder.itemView;

        String languageTextPref = Common.getLocaleStringLanguage(mContext, "en");
        holder.bindItem((languageTextPref.equals("en") ? lineItem.textEN : lineItem.textTH));
        // Replaces the click listener the holder set on itemView in its constructor, since a View
        // keeps one click listener. Header clicks do nothing, and content clicks need
        // setOnHelpItemClickListener to have been called first.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                final HelpFragment.HelpItem helpItem = lineItem.helpItem;

                if (!lineItem.isHeader)
                    onHelpItemClickListener.onUserHelpItemClicked(helpItem);
            }
        });

        // Starts from the view's current params, so SuperSLiM settings are rewritten on every bind
        // of a recycled view.
        GridSLM.LayoutParams lp = GridSLM.LayoutParams.from(view.getLayoutParams());

        if (lineItem.isHeader)
        {
            lp.headerDisplay = mHeaderDisplay;
            // Inline headers, and non-overlay headers when margins are fixed, span the full width;
            // all other headers wrap their content.
            if (lp.isHeaderInline() || (mMarginsFixed && !lp.isHeaderOverlay()))
            {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            else
            {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // Automatic margins apply only while margins are not fixed.
            lp.headerEndMarginIsAuto = !mMarginsFixed;
            lp.headerStartMarginIsAuto = !mMarginsFixed;
        }
        int section = lineItem.sectionManager;
        // Every line uses the linear section layout whatever its sectionManager value, and the
        // first position ties the line to its section header.
        lp.setSlm(LinearSLM.ID);
        lp.setColumnWidth(mContext.getResources().getDimensionPixelSize(R.dimen.grid_column_width));
        lp.setFirstPosition(lineItem.sectionFirstPosition);
        view.setLayoutParams(lp);
    }

    @Override
    public int getItemViewType(int position)
    {
        return mItems.get(position).isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_CONTENT;
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    public void setHeaderDisplay(int headerDisplay)
    {
        mHeaderDisplay = headerDisplay;
        notifyHeaderChanges();
    }

    public void setMarginsFixed(boolean marginsFixed)
    {
        mMarginsFixed = marginsFixed;
        notifyHeaderChanges();
    }

    /**
     * Rebinds only header rows, because header display and margin settings change no content
     * line's params.
     */
    private void notifyHeaderChanges()
    {
        for (int i = 0; i < mItems.size(); i++)
        {
            LineItem li = mItems.get(i);
            if (li.isHeader)
            {
                notifyItemChanged(i);
            }
        }
    }

    public interface OnHelpItemClickListener
    {
        void onUserHelpItemClicked(HelpFragment.HelpItem userHelpItem);
    }

    /**
     * Holds the row's single text view and registers itself for clicks and long clicks;
     * onBindViewHolder later replaces the click listener, and the long-click handler consumes the
     * press by returning true.
     */
    public static class HelpViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener
    {
        TextView label;

        private OnEditListener editListener;
        private HelpAdapter removeListener;

        @Override
        public boolean onLongClick(View view)
        {
            return true;
        }

        @Override
        public void onClick(View view)
        {
            Log.e("", "onClick TTTTT");
        }

        public HelpViewHolder(View itemView, HelpAdapter removeListener)
        {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.text);

            this.removeListener = removeListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void bindItem(String title)
        {
            label.setText(title);
        }

    }
}
