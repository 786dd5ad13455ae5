package ui.weekend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.AlriViaDTO;
import com.dalveno.generic.dto.alriVia.MonthlyWeekendListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.WeekendDetailsFragmentBinding;

/** A weekend request as an AlriViaAdapter hands it over (a request, or a user's weekends of a month): who, when, which days and its state. */
public class WeekendDetailsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WeekendDetailsFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.weekend_details_fragment, container, false);
        Object item = getArguments() != null ? getArguments().getSerializable("WEEKEND_REQUEST_DETAILS") : null;
        if (item instanceof MonthlyWeekendListDto) binding.setMonthlyItem((MonthlyWeekendListDto) item);
        else binding.setItem((AlriViaDTO) item);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
