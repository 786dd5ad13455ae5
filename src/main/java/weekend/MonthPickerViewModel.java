package weekend;

import androidx.lifecycle.ViewModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month picker's choices: the twelve months and the years, position p of the years being the
 * year p - 1 + getStartYear(), from five years back to the next year.
 */
public class MonthPickerViewModel extends ViewModel {

    private final int startYear = Calendar.getInstance().get(Calendar.YEAR) - 4;

    public int getStartYear() { return startYear; }

    public List<String> getMonths() {
        return Arrays.asList(DateFormatSymbols.getInstance(Locale.US).getMonths()).subList(0, 12);
    }

    public List<String> getYears() {
        List<String> years = new ArrayList<>();
        for (int p = 0; p <= 6; p++) years.add(String.valueOf(p - 1 + startYear));
        return years;
    }
}
