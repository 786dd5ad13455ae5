/*
 * Shows per-doctor visit counts from the activity-scoped DoctorVisitSummaryViewModel as a plain
 * list of inflated rows, ending with a bold total row. Every emission of the by-doctor LiveData
 * empties the container and rebuilds all rows. onAttach stores the context, onCreateView creates
 * the binding, and onActivityCreated, which runs after both, fetches the view models and starts
 * observing.
 */
package doctorvisit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import util.StringUtils;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.DoctorVisitSummaryByDoctorFragmentBinding;
import databinding.DoctorVisitSummaryByDoctorListItemBinding;

/** A simple {@link Fragment} subclass. */
public class DoctorSummaryFragment extends Fragment {

  /**
   * Activity-scoped, so this fragment reads the same summary data as other fragments of the
   * activity.
   */
  private DoctorVisitSummaryViewModel sharedViewModel;
  private DoctorViewModel doctorViewModel;
  private Context context;
  private DoctorVisitSummaryByDoctorFragmentBinding binding;

  /**
   * Emptying the container first keeps repeated emissions from stacking rows. A null or empty list
   * shows nothing, not even a total. Null entries are skipped and a null visit count adds nothing,
   * so counts 2, null and 4 give a total of 6.
   */
  private void showDoctorSummary(List<DcrSummaryByDoctorDTO> list) {
    binding.listContainer.removeAllViews();
    if (StringUtils.isNotEmpty(list)) {
      int totalVisitCount = 0;
      for (DcrSummaryByDoctorDTO summaryByBrand : list) {
        if (summaryByBrand == null) {
          continue;
        }
        // Each row is inflated without a parent and then attached to the container by addView.
        DoctorVisitSummaryByDoctorListItemBinding elementBinding =
            (DoctorVisitSummaryByDoctorListItemBinding)
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.doctor_visit_summary_by_doctor_list_item,
                    null,
                    false);

        elementBinding.setItem(summaryByBrand);
        binding.listContainer.addView(elementBinding.getRoot());
        if (summaryByBrand.getVisitCount() != null) {
          totalVisitCount += summaryByBrand.getVisitCount().intValue();
        }
      }

      // add total row
      DcrSummaryByDoctorDTO total = new DcrSummaryByDoctorDTO();
      // The total is a made-up summary whose doctor name is the common_total string, so the same
      // row layout can render it.
      DoctorDTO doctor = new DoctorDTO();
      doctor.setName(context.getResources().getString(R.string.common_total));
      total.setDoctor(doctor);
      total.setVisitCount(totalVisitCount);
      DoctorVisitSummaryByDoctorListItemBinding elementBinding =
          (DoctorVisitSummaryByDoctorListItemBinding)
              DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.doctor_visit_summary_by_doctor_list_item,
                  null,
                  false);

      elementBinding.setItem(total);
      // Bold is applied only to the total row's name and value views.
      elementBinding.nameText.setTypeface(elementBinding.nameText.getTypeface(), Typeface.BOLD);
      elementBinding.valueText.setTypeface(elementBinding.valueText.getTypeface(), Typeface.BOLD);
      binding.listContainer.addView(elementBinding.getRoot());
    }
  }

  private void observeSummary(LiveData<List<DcrSummaryByDoctorDTO>> lData) {
    // Observing with the view lifecycle owner stops updates once the view is destroyed, so a stale
    // binding is never touched.
    lData.observe(getViewLifecycleOwner(), list -> showDoctorSummary(list));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    doctorViewModel = new ViewModelProvider(this).get(DoctorViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitSummaryViewModel.class);
    binding.setViewModel(sharedViewModel);
    observeSummary(sharedViewModel.getSummaryByDoctor());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        (DoctorVisitSummaryByDoctorFragmentBinding)
            DataBindingUtil.inflate(
                inflater,
                R.layout.doctor_visit_summary_by_doctor_fragment,
                container,
                false);
    // Lets LiveData expressions in the layout update while this fragment's view is active.
    binding.setLifecycleOwner(getViewLifecycleOwner());
    return binding.getRoot();
  }
}
