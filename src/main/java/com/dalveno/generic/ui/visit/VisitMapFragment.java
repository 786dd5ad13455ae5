/*
 * Inflates the visit map layout and fills its single text view from the VisitDTO passed in the
 * arguments under "visit". The text has three lines: the chemist's name, the user's name and the
 * visit's creation date formatted for display, each passed through DialogUtils.getDisplayText.
 */
package com.dalveno.generic.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import databinding.VisitMapFragmentBinding;
import util.DateUtils;
import util.DialogUtils;

/** The place of a visit (given as "visit"): who was visited, by whom and when. */
public class VisitMapFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        VisitMapFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.visit_map_fragment, container, false);
        // Missing arguments or a missing "visit" entry leave visit null, so the view is returned
        // with the text the layout gives it.
        VisitDTO visit = getArguments() == null ? null : (VisitDTO) getArguments().getSerializable("visit");
        if (visit != null) {
            // A null chemist or user passes null to getDisplayText instead of failing, so all
            // three lines are still written.
            binding.tvVisit.setText(DialogUtils.getDisplayText(getContext(), visit.getChemist() == null ? null : visit.getChemist().getName())
                    + "\n" + DialogUtils.getDisplayText(getContext(), visit.getUser() == null ? null : visit.getUser().getName())
                    + "\n" + DialogUtils.getDisplayText(getContext(), DateUtils.formatDisplayDate(visit.getCreatedAt())));
        }
        return binding.getRoot();
    }
}
