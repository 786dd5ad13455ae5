/*
 * Shows one target tab's rows, chosen by the FeatureCode passed to newInstance. The tab observes
 * its feature's LiveData in the activity-scoped TargetViewModel. Each time that value changes, it
 * rebuilds a plain list of text lines.
 */
package target;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.TargetAchievementDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import enums.FeatureCode;
import util.NumberUtils;

/** One tab of the target screen: the rows of its feature (market, product or other item, target, achieved). */
public class TargetTabFragment extends Fragment {

    public static TargetTabFragment newInstance(FeatureCode feature) {
        TargetTabFragment fragment = new TargetTabFragment();
        Bundle args = new Bundle();
        // The feature is kept in the arguments so the fragment still knows it when the system
        // recreates it.
        args.putSerializable("feature", feature);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.target_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        FeatureCode feature = (FeatureCode) requireArguments().getSerializable("feature");
        TargetViewModel viewModel = new ViewModelProvider(requireActivity()).get(TargetViewModel.class);
        // Observing with the view's lifecycle stops updates once the view is destroyed, so
        // showRows runs only while requireView has a view.
        viewModel.getTargets(feature).observe(getViewLifecycleOwner(), this::showRows);
    }

    private void showRows(List<TargetAchievementDTO> rows) {
        LinearLayout container = requireView().findViewById(R.id.targetRows);
        container.removeAllViews();
        // A null list, such as the one clearData sets, leaves the tab blank. An empty list shows
        // the no-data line.
        if (rows == null) return;
        if (rows.isEmpty()) add(container, getString(R.string.target_no_data));
        for (TargetAchievementDTO row : rows) {
            if (row == null) continue;
            if (row.getMarket() != null) add(container, row.getMarket().getName());
            // Shows the most specific item present. A row with no product but a brand shows the
            // brand's name; a row with none of the four gets no item line.
            String item = row.getProduct() != null ? row.getProduct().getName()
                    : row.getProductBrand() != null ? row.getProductBrand().getName()
                    : row.getProductGroup() != null ? row.getProductGroup().getName()
                    : row.getProductType() != null ? row.getProductType().getProductTypeName() : null;
            if (item != null) add(container, item);
            // Both amounts go through NumberUtils.format before they fill the target and achieved
            // labels.
            add(container, getString(R.string.target_target, NumberUtils.format(row.getTargetAmount())));
            add(container, getString(R.string.target_achieved, NumberUtils.format(row.getAchievedAmount())));
        }
    }

    private void add(LinearLayout container, String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        container.addView(view);
    }
}
