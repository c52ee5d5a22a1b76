/*
 * Shows the notification page as a modal fragment that lists one card per country in a
 * RecyclerView. The presenter pushes the country list in through showNotificationList, which
 * replaces the adapter's list and refreshes it. Each card's view holder formats the date range and
 * shows or hides the non-flat-rate, bill-shock and non-participating sections depending on which
 * sub-models are present. Clicks in those sections go back to the presenter, which in turn calls
 * showActivateBillShockPage or showControlCostDialog. All holders share a single static date
 * formatter.
 */
package com.wellero.trueir.presentation2.page.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellero.trueir.LanguageManager;
import com.wellero.trueir.R;
import com.wellero.trueir.components.notification.BillShockLayout;
import com.wellero.trueir.components.notification.NoneFlatRateLayout;
import com.wellero.trueir.components.notification.NoneParticipatingLayout;
import com.wellero.trueir.dialog.ControlCostDialog;
import com.wellero.trueir.presentation.view.activity.MainTabGroupActivity;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IBillShockViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.ICountryViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneFlatRateViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.INoneParticipatingViewModel;
import com.wellero.trueir.presentation2.page.notification.injection.viewmodel.IPushMessage;
import com.wellero.trueir.presentation2.view.activity.ModalActivity;
import com.wellero.trueir.presentation2.view.fragment.ModalFragment;
import com.wellero.trueir.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class NotificationFragment extends ModalFragment<NotificationPresenter>
implements NotificationContract.INotificationView
{
    /**
     * A single static instance is shared by all holders. It is created on first holder
     * construction and re-zoned on every bind.
     */
    private static SimpleDateFormat mSimpleDateFormat;

    private RecyclerView        mRecyclerView;

    private CountryAdapter      mCountryAdapter;

    private ControlCostDialog   mControlCostDialog;

    /**
     * Given to the presenter when initPresenter runs, so it must be set before that point to have
     * any effect.
     */
    private IPushMessage        mPushMessage;

    public void setPushMessage(IPushMessage psuhMessage)
    {
        mPushMessage = psuhMessage;
    }

    @Override
    protected View doCreateBodyView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle)
    {
        View notificationView = layoutInflater.inflate(R.layout.notification_layout, viewGroup, false);

        mRecyclerView = (RecyclerView) notificationView.findViewById(R.id.notification_layout_recyclerview_body);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no list and reports zero items until showNotificationList
        // supplies one.
        mRecyclerView.setAdapter(mCountryAdapter = new CountryAdapter());

        setTitle(R.string.notification_string_title);

        return notificationView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The presenter is only told to clean up if one was actually created.
        if (getPresenter() != null) {
            getPresenter().onDestroy();
        }
    }

    @Override
    protected NotificationPresenter initPresenter()
    {
        return new NotificationPresenter(this, mPushMessage);
    }

    @Override
    public void showActivateBillShockPage(String msisdn)
    {
        startActivity(ModalActivity.openActivateBillShock(getActivity(), msisdn));
    }

    @Override
    public void hideControlCostDialog()
    {
        // The field is cleared even when no dialog was showing, so repeated hide calls are
        // harmless.
        if(mControlCostDialog != null)
            mControlCostDialog.dismiss();

        mControlCostDialog = null;
    }

    @Override
    public void showControlCostDialog(final String callingNo)
    {
        // Any dialog already held is overwritten without being dismissed. Call
        // hideControlCostDialog first if only one dialog should be open.
        mControlCostDialog = new ControlCostDialog.Builder(getActivity(), callingNo)
                .listener(new ControlCostDialog.OnHowToClickListener()
                {
                    @Override
                    public void onHowToClicked()
                    {
                        Activity activity = NotificationFragment.this.getActivity();
                        Intent intent = new Intent(activity, MainTabGroupActivity.class);

                        // These extras tell MainTabGroupActivity which tab to open and that the
                        // request came from the navigation drawer; tab index 1 is passed as-is.
                        intent.putExtra("set_current_tab", 1);
                        intent.putExtra("from_nav_drawer_menu", true);

                        activity.startActivity(intent);
                        // Sets RESULT_OK and finishes the host activity, so the modal closes after
                        // handing off to the main tabs.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                })
                .build();

        mControlCostDialog.show();
    }

    @Override
    public void showNotificationList(List<ICountryViewModel> countryViewModelList)
    {
        // The list reference is stored directly, not copied. Later changes to it show up on the
        // next bind.
        mCountryAdapter.mCountryList = countryViewModelList;

        mCountryAdapter.notifyDataSetChanged();
    }

    class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder>
    {
        private List<ICountryViewModel>     mCountryList;

        @Override
        public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.notification_country_element, parent, false);

            return new CountryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CountryViewHolder holder, int position)
        {
            // The list is not null here, because getItemCount returns 0 until a list is set.
            holder.bindItem(mCountryList.get(position));
        }

        @Override
        public int getItemCount()
        {
            // A null list counts as empty, so binding is never attempted before data arrives.
            return mCountryList != null ? mCountryList.size() : 0;
        }
    }

    class CountryViewHolder extends RecyclerView.ViewHolder
            implements BillShockLayout.OnTapHereClickListener,
            NoneFlatRateLayout.OnControlCostClickListener
    {
        private TextView                mCountryNameTextView;
        private TextView                mDateTextView;

        private NoneFlatRateLayout      mNoneFlatRateLayout;
        private BillShockLayout         mBillShockLayout;
        private NoneParticipatingLayout mNoneParticipatingLayout;

        public CountryViewHolder(View itemView)
        {
            super(itemView);

            mCountryNameTextView = (TextView) itemView.findViewById(R.id.notification_country_element_textview_country_name);
            mDateTextView = (TextView) itemView.findViewById(R.id.notification_country_element_textview_date);

            mNoneFlatRateLayout = (NoneFlatRateLayout) itemView.findViewById(R.id.notification_country_element_noneflatratelayout);
            mBillShockLayout = (BillShockLayout) itemView.findViewById(R.id.notification_country_element_billshock);
            mNoneParticipatingLayout = (NoneParticipatingLayout) itemView.findViewById(R.id.notification_country_element_noneparticipating);

            // The holder itself handles clicks from both interactive sections and forwards them to
            // the presenter.
            mNoneFlatRateLayout.setOnControlCostClickListener(this);

            mBillShockLayout.setOnTapHereClickListener(this);

            // The formatter is created once with the locale current at that moment. A later
            // language change will not update it.
            if(mSimpleDateFormat == null)
                mSimpleDateFormat = new SimpleDateFormat("MMM d,", LanguageManager.getInstance().getCurrentLocale());
        }

        public void bindItem(ICountryViewModel countryViewModel)
        {
            // Dates are read as epoch milliseconds and formatted in the country's own time zone.
            long stateDate = countryViewModel.startDate();
            long endDate = countryViewModel.endDate();
            TimeZone timeZone = countryViewModel.timezone();
            Calendar calendar;
            String displayDate = null;
            String yearAsString;

            // The range is only built when the time zone is known and both timestamps are
            // positive. Otherwise displayDate stays null and the date text is cleared. For
            // example, start and end in the same month give "MMM d," + " " + year for each end,
            // joined by " - ".
            if(timeZone != null && stateDate > 0 && endDate > 0)
            {
                calendar = Calendar.getInstance(timeZone);

                // The time zone must be set before each format call, because the shared formatter
                // still holds the previous row's zone.
                mSimpleDateFormat.setTimeZone(timeZone);

                calendar.setTimeInMillis(stateDate);
                // Each year is taken from the calendar in the row's zone, so a start and end that
                // cross a year boundary get different year strings.
                yearAsString = DataUtils.getYearAsString(calendar.get(Calendar.YEAR));

                displayDate = mSimpleDateFormat.format(calendar.getTime()) + " " + yearAsString;

                calendar.setTimeInMillis(endDate);
                yearAsString = DataUtils.getYearAsString(calendar.get(Calendar.YEAR));

                displayDate += " - " + mSimpleDateFormat.format(calendar.getTime()) + " " + yearAsString;
            }

            INoneFlatRateViewModel noneFlatRateViewModel = countryViewModel.noneFlatRate();
            IBillShockViewModel billShockViewModel = countryViewModel.billShock();
            INoneParticipatingViewModel noneParticipatingViewModel = countryViewModel.smartDataProtection();

            mCountryNameTextView.setText(countryViewModel.countryName());
            mDateTextView.setText(displayDate);

            // Each section is either shown and bound or hidden with GONE. This matters because
            // recycled holders may still show a previous row's sections.
            if(noneFlatRateViewModel != null)
            {
                mNoneFlatRateLayout.setVisibility(View.VISIBLE);

                mNoneFlatRateLayout.setNoneFlatRateViewModel(noneFlatRateViewModel);
            }
            else
            {
                mNoneFlatRateLayout.setVisibility(View.GONE);
            }

            if(billShockViewModel != null)
            {
                mBillShockLayout.setVisibility(View.VISIBLE);

                mBillShockLayout.setBillShockViewModel(billShockViewModel);
            }
            else
            {
                mBillShockLayout.setVisibility(View.GONE);
            }

            if(noneParticipatingViewModel != null)
            {
                mNoneParticipatingLayout.setVisibility(View.VISIBLE);

                mNoneParticipatingLayout.setNoneParticipatingViewModel(noneParticipatingViewModel);
            }
            else
            {
                mNoneParticipatingLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTapHereClicked(IBillShockViewModel viewModel)
        {
            // Clicks are forwarded unchanged; the presenter decides what to open.
            getPresenter().onTapHereClicked(viewModel);
        }

        @Override
        public void onControlCostClicked(INoneFlatRateViewModel viewModel)
        {
            getPresenter().onControlCostClicked(viewModel);
        }
    }
}
