/*
 * Week entry of the picker, exposing the list of its day models.
 */
package com.wellero.trueir.presentation2.model.datepicker;

import java.util.List;

public interface IWeekModel extends IDatePickerModel {
    List<IDateModel> dates();
}
