/*
 * Groups the view, presenter and logic interfaces shared by the postpaid usage screens that filter
 * usage by a date range.
 */
package com.wellero.trueir.presentation2.page.usage.postpaid.base;

import com.wellero.trueir.presentation2.page.usage.postpaid.currentusage.injection.model.UsagePostpaidModel;

public interface UsagePostpaidBaseContract {

    interface IUsagePostpaidBaseView {

        void showNoUsage();

        void showContentView();

        void clearContent();

        /**
         * minDate and maxDate bound the selectable range, while from and to are the range
         * preselected when the picker opens.
         */
        void showDatePicker(long from, long to, long minDate, long maxDate);

        void displayDate(IDatePickerViewModel datePickerViewModel);

    }

    interface IUsagePostpaidBasePresenter {

        void onDatePickerClicked(long from, long to);

        void onDateSelected(long from, long to);
    }

    interface IUsagePostpaidBaseLogic {

        void getUsagePostpaid(long from, long to);

        UsagePostpaidModel model();

        /**
         * Receives the model from the fragment arguments, which is null when none was supplied.
         */
        void setFirstUsagePostpaid(UsagePostpaidModel daum);
    }
}
