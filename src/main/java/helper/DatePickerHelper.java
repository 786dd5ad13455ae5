package helper;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.function.Consumer;

/** Lets the user pick a day, starting at the one given (today when none), and hands it on. */
public class DatePickerHelper {

    public static void show(Context context, Calendar date, Consumer<Calendar> onPicked) {
        Calendar start = date == null ? Calendar.getInstance() : date;
        new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            onPicked.accept(picked);
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
    }
}
