/*
 * Draws one calendar day cell from an IDateModel: it sets the day text, the text colour, a
 * start/end drawable behind the text, and three strip views that together form a band across the
 * selected span. bindItem first wipes every background back to white, then picks one visual case
 * from the model's flags, so a recycled cell never keeps marks from its earlier binding. Child
 * views are looked up on the first bindItem, so the cell's layout children must exist before that
 * call.
 */
package com.wellero.trueir.presentation2.view.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellero.trueir.R;
import com.wellero.trueir.presentation2.model.datepicker.IDateModel;

public class DateElement extends LinearLayout {

    private TextView mDateTextView;
    private View mBodyView;

    private IDateModel mDateModel;

    private View mFocusView1;
    private View mFocusView2;
    private View mFocusView3;


    public DateElement(Context context) {
        super(context);
    }

    public DateElement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lookups run once, guarded by mDateTextView being null, and are done on first bind rather
     * than in the constructors because children inflated from XML are not yet attached when a
     * constructor runs.
     */
    private void init() {
        if (mDateTextView == null) {
            mBodyView = findViewById(R.id.date_picker_date_element_framelayout_body);
            mDateTextView = (TextView) findViewById(R.id.date_picker_date_element_textview_date);
            mFocusView1 = findViewById(R.id.date_picker_date_element_view_focusBg1);
            mFocusView2 = findViewById(R.id.date_picker_date_element_view_focusBg2);
            mFocusView3 = findViewById(R.id.date_picker_date_element_view_focusBg3);
        }
    }

    /**
     * Y of the body view relative to this cell, truncated to int; DatePickerView adds the row's Y
     * to this to place the popup.
     */
    public int getTextY() {
        return (int) mBodyView.getY();
    }

    public void bindItem(IDateModel model) {
        init();
        mDateModel = model;

        // Reset first, because the branches below only add backgrounds and never clear any.
        clearBg();
        if (mDateModel.isInRange()) {
            mDateTextView.setTextColor((mDateModel.isStartFocusDate() || mDateModel.isEndFocusDate()) ? Color.WHITE : Color.BLACK);

            if (mDateModel.isStartFocusDate()) {
                mDateTextView.setBackgroundResource(R.drawable.date_picker_start_date_bg);
                // The start date gets the left half of the band only when an end exists on another
                // day; when start and end are the same day, only the date drawable shows.
                if (mDateModel.isHasEndFocusDate() && !mDateModel.isEndFocusDate()) {
                    mFocusView2.setBackgroundResource(R.drawable.date_picker_focus_left_bg);
                    mFocusView3.setBackgroundResource(R.drawable.date_picker_focus_middle_bg);
                }
            } else if (mDateModel.isEndFocusDate()) {
                // The end date reuses the start drawable; strip 2 caps the band on the right and
                // strip 1 joins it to the day before.
                mDateTextView.setBackgroundResource(R.drawable.date_picker_start_date_bg);
                mFocusView2.setBackgroundResource(R.drawable.date_picker_focus_right_bg);
                mFocusView1.setBackgroundResource(R.drawable.date_picker_focus_middle_bg);
            } else if (mDateModel.isInFocusRange()) {
                mFocusView1.setBackgroundResource(R.drawable.date_picker_focus_middle_bg);
                mFocusView2.setBackgroundResource(R.drawable.date_picker_focus_middle_bg);
                mFocusView3.setBackgroundResource(R.drawable.date_picker_focus_middle_bg);
            }
        }

        if (mDateModel.isInMonth()) {
            mDateTextView.setText(model.date());
            // In-month days outside the selectable range get a grey cell background.
            if (!mDateModel.isInRange()) {
                setBackgroundColor(0xFFD7D8DD);
            }
        } else {
            // Padding days from a neighbouring month show no text and are wiped again, which
            // removes anything the range branch set above.
            mDateTextView.setText(null);
            clearBg();
        }
    }

    public IDateModel getDateModel() {
        return mDateModel;
    }

    private void clearBg() {
        setViewBg(mFocusView1, null);
        setViewBg(mFocusView2, null);
        setViewBg(mFocusView3, null);
        setViewBg(mDateTextView, null);
        setBackgroundColor(Color.WHITE);
    }

    private void setViewBg(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

}
