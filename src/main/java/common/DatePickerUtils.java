package common;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.function.Consumer;

/** Date picking for the forms. */
public class DatePickerUtils {

    /** Shows a date picker on {@code current} (today when null) and hands the picked day to {@code onPicked}. */
    public static void showDatePicker(Context context, Calendar current, Consumer<Calendar> onPicked) {
        Calendar start = current != null ? current : Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            onPicked.accept(picked);
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
    }
}
