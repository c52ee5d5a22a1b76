/*
 * Shows a list of help sections, each holding help items with Thai and English titles and
 * descriptions, built from a JSON string. onCreateView parses the JSON from the arguments into
 * helpSectionList and then starts an Agent help request. onViewCreated builds the RecyclerView
 * adapter from that list. When the Agent answers with GET_HELP, onSuccess parses the stored help
 * data again and gives the new list to the adapter on the main thread. Header display flags and
 * the margins setting live in fields, are pushed to the adapter on each change and survive
 * recreation through the saved state, while item clicks go to an OnStartHelpDetailActivityListener
 * that the owner must set.
 */
package com.wellero.trueir.presentation.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tonicartos.superslim.GridSLM;
import com.tonicartos.superslim.LayoutManager;
import com.tonicartos.superslim.SectionLayoutManager;
import com.wellero.trueir.Agent;
import com.wellero.trueir.AgentListener;
import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.data.db.IRPreference;
import com.wellero.trueir.presentation.view.adapter.HelpAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpFragment extends BaseFragment implements HelpAdapter.OnHelpItemClickListener, LanguageManager.LanguageManagerListener, AgentListener {

    /**
     * Arguments key under which newInstance stores the help JSON and onCreateView reads it back.
     */
    public static final String ARG_HELP_JSON = "help_json";
    /**
     * Saved-state keys for the margins flag and the header bit mask, written in
     * onSaveInstanceState and read in onViewCreated.
     */
    private static final String KEY_MARGINS_FIXED = "key_margins_fixed";
    private static final String KEY_HEADER_POSITIONING = "key_header_mode";

    private ViewHolder mViews;
    private Random mRng = new Random();
    /**
     * One Toast is reused by both random-scroll methods, so a new message replaces the shown text
     * instead of queueing another toast.
     */
    private Toast mToast = null;
    private GridSLM mGridSLM;
    private SectionLayoutManager mLinearSectionLayoutManager;
    private HelpAdapter mAdapter;
    /**
     * Bit mask of LayoutManager.LayoutParams header flags; the sticky and overlay bits are
     * switched one at a time by the setters below.
     */
    private int mHeaderDisplay;
    private boolean mAreMarginsFixed;
    private OnStartHelpDetailActivityListener mListener;
    /**
     * Sections the adapter shows; onSuccess replaces the whole list rather than editing it.
     */
    private ArrayList<HelpSection> helpSectionList;

    private String testHelpString;

    /**
     * Only GET_HELP is handled, and the JSON comes from IRPreference, not from the vector
     * argument; it is parsed with the same shape as in onCreateView.
     */
    @Override
    public void onSuccess(int code, Vector vector) {
        // 9594: response to agent.getHelp()
        if (code == Agent.GET_HELP) {
            testHelpString = IRPreference.getHelpData();
            // A new list is built, so the adapter keeps showing its old one until the posted
            // runnable swaps this one in.
            helpSectionList = new ArrayList<>();
            try {
                // Expected shape is
                // {"help_section":[{"title_th","title_en","help_items":[{"title_th","title_en","description_th","description_en"}]}]};
                // getString and getJSONArray throw JSONException when a key is missing.
                JSONObject main = new JSONObject(testHelpString);
                JSONArray companyarray = main.getJSONArray("help_section");

                for (int i = 0; i < companyarray.length(); i++){
                    JSONObject jsonobject = companyarray.getJSONObject(i);
                    String sectionTitleTH = jsonobject.getString("title_th");
                    String sectionTitleEN = jsonobject.getString("title_en");
                    JSONArray helpItemArray = jsonobject.getJSONArray("help_items");
                    ArrayList<HelpItem> helpItemList = new ArrayList<>();
                    for(int j = 0; j< helpItemArray.length(); j++){
                        String titleTH = helpItemArray.getJSONObject(j).getString("title_th");
                        String titleEN = helpItemArray.getJSONObject(j).getString("title_en");
                        String descriptionTH = helpItemArray.getJSONObject(j).getString("description_th");
                        String descriptionEN = helpItemArray.getJSONObject(j).getString("description_en");
                        // Each item also carries its section's titles, so a HelpItem handed alone
                        // to the detail listener still knows its section.
                        HelpItem tempHelpItem = new HelpItem(sectionTitleTH, sectionTitleEN, titleTH, titleEN, descriptionTH, descriptionEN);
                        helpItemList.add(tempHelpItem);
                    }
                    HelpSection tempHelpSection = new HelpSection(sectionTitleTH, sectionTitleEN, helpItemList);
                    helpSectionList.add(tempHelpSection);
                }
                // Adapter changes must happen on the UI thread, and the thread that calls
                // onSuccess is not fixed here, so the update is posted to the main looper.
                // mAdapter is created in onViewCreated, so the runnable relies on that having run
                // first.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        mAdapter.setHelpSection(helpSectionList);
                    }
                });

            } catch (JSONException e) {
                // A bad field stops parsing: helpSectionList keeps the sections built so far, but
                // the post is skipped, so the adapter keeps its previous list.
                e.printStackTrace();
            }
        }
    }

    /**
     * One help entry with both language variants; implementing Serializable lets it be stored in a
     * Bundle.
     */
    public static class HelpItem implements Serializable {
        public String sectionTitleTH;
        public String sectionTitleEN;
        public String titleTH;
        public String titleEN;
        public String descriptionTH;
        public String descriptionEN;

        public HelpItem(String sectionTitleTH, String sectionTitleEN, String helpTitleTH, String helpTitleEN, String helpDescriptionTH, String helpDescriptionEN){
            this.sectionTitleTH = sectionTitleTH;
            this.sectionTitleEN = sectionTitleEN;
            this.titleTH = helpTitleTH;
            this.titleEN = helpTitleEN;
            this.descriptionTH = helpDescriptionTH;
            this.descriptionEN = helpDescriptionEN;
        }
    }

    /**
     * Inner (non-static) class grouping a section's titles with its items; unlike HelpItem it is
     * not Serializable.
     */
    public class HelpSection {
        public String titleTH;
        public String titleEN;
        public ArrayList<HelpItem> itemList;

        public HelpSection(String sectionTitleTH, String sectionTitleEN, ArrayList<HelpItem> helpItemList){
            this.titleTH = sectionTitleTH;
            this.titleEN = sectionTitleEN;
            this.itemList = helpItemList;
        }
    }

    /**
     * Stores the help JSON in the arguments bundle, which is kept with the fragment and read in
     * onCreateView.
     */
    public static HelpFragment newInstance(String testHelpString) {
        HelpFragment fragment = new HelpFragment();

        Bundle bundle = new Bundle();
        bundle.putString(HelpFragment.ARG_HELP_JSON, testHelpString);
        fragment.setArguments(bundle);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFailed(int code, String messageTh, String messageEn) {

    }

    @Override
    public void onReachCreditLimit(int code, String messageTH, String messageEN) {

    }

    @Override
    protected void initializePresenter() {

    }

    public interface OnStartHelpDetailActivityListener {

        /**
         * Called from onUserHelpItemClicked with the tapped item.
         */
        void onStartHelpDetailActivity(HelpItem clickedHelpItem);
    }

    public HelpFragment() {

    }

    /**
     * The argument JSON is parsed before inflating, so helpSectionList is ready when onViewCreated
     * builds the adapter. A null or empty string leaves the list empty, and the Agent request is
     * started on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the removal in onDestroy.
        LanguageManager.getInstance().addLanguageManagerListener(this);
        // getArguments() is dereferenced directly, so the fragment is expected to be created
        // through newInstance.
        testHelpString = getArguments().getString(ARG_HELP_JSON);

        helpSectionList = new ArrayList<>();

        if(testHelpString != null && testHelpString.length() != 0){
            try {
                JSONObject main = new JSONObject(testHelpString);
                JSONArray companyarray = main.getJSONArray("help_section");

                for (int i = 0; i < companyarray.length(); i++){
                    JSONObject jsonobject = companyarray.getJSONObject(i);
                    String sectionTitleTH = jsonobject.getString("title_th");
                    String sectionTitleEN = jsonobject.getString("title_en");
                    JSONArray helpItemArray = jsonobject.getJSONArray("help_items");
                    ArrayList<HelpItem> helpItemList = new ArrayList<>();
                    for(int j = 0; j< helpItemArray.length(); j++){
                        String titleTH = helpItemArray.getJSONObject(j).getString("title_th");
                        String titleEN = helpItemArray.getJSONObject(j).getString("title_en");
                        String descriptionTH = helpItemArray.getJSONObject(j).getString("description_th");
                        String descriptionEN = helpItemArray.getJSONObject(j).getString("description_en");
                        HelpItem tempHelpItem = new HelpItem(sectionTitleTH, sectionTitleEN, titleTH, titleEN, descriptionTH, descriptionEN);
                        helpItemList.add(tempHelpItem);
                    }
                    HelpSection tempHelpSection = new HelpSection(sectionTitleTH, sectionTitleEN, helpItemList);
                    helpSectionList.add(tempHelpSection);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        initHelp();

        return inflater.inflate(R.layout.fragment_help_list, container, false);
    }

    /**
     * The Agent reports back through onSuccess, onFailed or onReachCreditLimit on this fragment;
     * only onSuccess acts on the reply.
     */
    private void initHelp() {

        Agent agent = new Agent(getActivity());
        agent.setAgentListener(this);
        agent.getHelp();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults are sticky headers and fixed margins. Example: a fresh fragment gets
        // mHeaderDisplay = HEADER_STICKY, and after rotation the value saved in
        // onSaveInstanceState is used instead.
        if (savedInstanceState != null) {
            mHeaderDisplay = savedInstanceState.getInt(KEY_HEADER_POSITIONING,
                    LayoutManager.LayoutParams.HEADER_STICKY);
            mAreMarginsFixed = savedInstanceState.getBoolean(KEY_MARGINS_FIXED, true);
        } else {
            mHeaderDisplay = LayoutManager.LayoutParams.HEADER_STICKY;
            mAreMarginsFixed = true;
        }
        mViews = new ViewHolder(view);

        mViews.initViews(new LayoutManager(getActivity()));
        // The adapter starts with the list parsed in onCreateView; onSuccess later replaces it.
        mAdapter = new HelpAdapter(getActivity(), mHeaderDisplay, helpSectionList);
        mAdapter.setOnHelpItemClickListener(this);
        mAdapter.setMarginsFixed(mAreMarginsFixed);
        mAdapter.setHeaderDisplay(mHeaderDisplay);
        mViews.setAdapter(mAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_HEADER_POSITIONING, mHeaderDisplay);
        outState.putBoolean(KEY_MARGINS_FIXED, mAreMarginsFixed);
    }

    @Override
    public void onLanguageChanged() {
        // Rebinds every row so the adapter can show text in the newly selected language; assumes
        // onViewCreated has already created mAdapter.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; it is set again only through setOnStartHelpDetailActivityListener.
        mListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LanguageManager.getInstance().removeLanguageManagerListener(this);
    }

    public void scrollToRandomPosition() {
        // Random.nextInt needs a positive bound, so this throws IllegalArgumentException when the
        // adapter has no rows; otherwise the position is 0 to count-1.
        final int position = mRng.nextInt(mAdapter.getItemCount());
        final String msg = "Scroll to position " + position
                + ((mAdapter.isItemHeader(position)) ? ", header " : ", item ")
                + mAdapter.itemToString(position) + ".";
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
        mViews.scrollToPosition(position);
    }

    /**
     * Sets or clears only the overlay bit. Example: with mHeaderDisplay = HEADER_STICKY, passing
     * true gives HEADER_STICKY | HEADER_OVERLAY, and passing false afterwards returns to
     * HEADER_STICKY.
     */
    public void setHeadersOverlaid(boolean areHeadersOverlaid) {
        mHeaderDisplay = (areHeadersOverlaid)
                ? mHeaderDisplay | LayoutManager.LayoutParams.HEADER_OVERLAY
                : mHeaderDisplay & ~LayoutManager.LayoutParams.HEADER_OVERLAY;
        mAdapter.setHeaderDisplay(mHeaderDisplay);
    }

    public void setHeadersSticky(boolean areHeadersSticky) {
        mHeaderDisplay = (areHeadersSticky)
                ? mHeaderDisplay | LayoutManager.LayoutParams.HEADER_STICKY
                : mHeaderDisplay & ~LayoutManager.LayoutParams.HEADER_STICKY;
        mAdapter.setHeaderDisplay(mHeaderDisplay);
    }

    public void setMarginsFixed(boolean areMarginsFixed) {
        mAreMarginsFixed = areMarginsFixed;
        mAdapter.setMarginsFixed(areMarginsFixed);
    }

    public void smoothScrollToRandomPosition() {
        final int position = mRng.nextInt(mAdapter.getItemCount());
        final String msg = "Smooth scroll to position " + position
                + ((mAdapter.isItemHeader(position)) ? ", header " : ", item ")
                + mAdapter.itemToString(position) + ".";
        if (mToast == null) {
            mToast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
        mViews.smoothScrollToPosition(position);
    }

    @Override
    public void onUserHelpItemClicked(HelpItem helpItem) {
        // mListener is not null-checked, so setOnStartHelpDetailActivityListener must be called
        // before any item can be clicked.
        mListener.onStartHelpDetailActivity(helpItem);
    }

    public boolean areHeadersOverlaid() {
        return (mHeaderDisplay & LayoutManager.LayoutParams.HEADER_OVERLAY) != 0;
    }

    public boolean areHeadersSticky() {
        return (mHeaderDisplay & LayoutManager.LayoutParams.HEADER_STICKY) != 0;
    }

    public boolean areMarginsFixed() {
        return mAreMarginsFixed;
    }

    public int getHeaderMode() {
        return mHeaderDisplay;
    }

    public void setHeaderMode(int headerMode) {

        // & binds tighter than |, so this is headerMode | (old overlay bit) | (old sticky bit):
        // the new mode replaces any other old bits while overlay and sticky are kept. Example: old
        // = HEADER_STICKY | X with headerMode = Y gives Y | HEADER_STICKY, and X is dropped.
        mHeaderDisplay = headerMode | mHeaderDisplay & LayoutManager.LayoutParams.HEADER_OVERLAY
                | mHeaderDisplay & LayoutManager.LayoutParams.HEADER_STICKY;
        mAdapter.setHeaderDisplay(mHeaderDisplay);
    }

    public void setOnStartHelpDetailActivityListener(OnStartHelpDetailActivityListener listener) {
        mListener = listener;
    }

    /**
     * Wraps the RecyclerView found by R.id.recycler_view; the scroll and adapter calls of the
     * fragment go through it.
     */
    private class ViewHolder {
        private final RecyclerView mRecyclerView;

        public ViewHolder(View v) {
            mRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        }

        public void initViews(LayoutManager layoutManager) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        }

        public void scrollToPosition(int position) {
            mRecyclerView.scrollToPosition(position);
        }

        public void setAdapter(RecyclerView.Adapter<?> adapter) {
            mRecyclerView.setAdapter(adapter);
        }

        public void smoothScrollToPosition(int position) {

            mRecyclerView.smoothScrollToPosition(position);
        }
    }
}
