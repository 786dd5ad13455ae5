/*
 * Shows per-brand summary counts from the activity-scoped DoctorVisitSummaryViewModel as a plain
 * list of inflated rows, followed by a bold total row. Each emission of the summary LiveData
 * clears the container and rebuilds every row. The lifecycle order matters: onAttach stores the
 * context, onCreateView creates the binding, and onActivityCreated, which runs after both, fetches
 * the view models and starts observing.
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

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.DoctorVisitSummaryByBrandFragmentBinding;
import databinding.DoctorVisitSummaryByBrandListItemBinding;

/** A simple {@link Fragment} subclass. */
public class ProductBrandSummaryFragment extends Fragment {

  /**
   * Scoped to the activity, so other fragments of the same activity get the same instance and its
   * summary data.
   */
  private DoctorVisitSummaryViewModel sharedViewModel;
  private ProductBrandViewModel brandViewModel;
  private Context context;
  private DoctorVisitSummaryByBrandFragmentBinding binding;

  /**
   * Clearing first keeps repeated emissions from stacking rows. A null or empty list leaves the
   * container empty with no total row. Null entries are skipped and a null count adds nothing, so
   * counts 3, null and 5 give a total of 8.
   */
  private void showBrandSummary(List<ProductBrandOrRxDcrCalendarDTO> list) {
    binding.listContainer.removeAllViews();
    if (StringUtils.isNotEmpty(list)) {
      int totalVisitCount = 0;
      for (ProductBrandOrRxDcrCalendarDTO summaryByBrand : list) {
        if (summaryByBrand == null) {
          continue;
        }
        // Each row is inflated without a parent and then attached to the container by addView.
        DoctorVisitSummaryByBrandListItemBinding elementBinding =
            (DoctorVisitSummaryByBrandListItemBinding)
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.doctor_visit_summary_by_brand_list_item,
                    null,
                    false);

        elementBinding.setItem(summaryByBrand);
        binding.listContainer.addView(elementBinding.getRoot());
        if (summaryByBrand.getCount() != null) {
          totalVisitCount += summaryByBrand.getCount().intValue();
        }
      }

      // add total row
      ProductBrandOrRxDcrCalendarDTO total = new ProductBrandOrRxDcrCalendarDTO();
      // The total is a made-up summary item whose brand name is the common_total string, so the
      // same row layout can render it.
      ProductBrandDTO brand = new ProductBrandDTO();
      brand.setName(context.getResources().getString(R.string.common_total));
      total.setProductBrand(brand);
      total.setCount(totalVisitCount);
      DoctorVisitSummaryByBrandListItemBinding elementBinding =
          (DoctorVisitSummaryByBrandListItemBinding)
              DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.doctor_visit_summary_by_brand_list_item,
                  null,
                  false);

      elementBinding.setItem(total);
      // Bold is applied only to this last row's name and value views.
      elementBinding.nameText.setTypeface(elementBinding.nameText.getTypeface(), Typeface.BOLD);
      elementBinding.valueText.setTypeface(elementBinding.valueText.getTypeface(), Typeface.BOLD);
      binding.listContainer.addView(elementBinding.getRoot());
    }
  }

  private void observeSummary(LiveData<List<ProductBrandOrRxDcrCalendarDTO>> lData) {
    // Using the view lifecycle owner ends observation when the view is destroyed, so updates never
    // reach a stale binding.
    lData.observe(getViewLifecycleOwner(), list -> showBrandSummary(list));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    brandViewModel = new ViewModelProvider(this).get(ProductBrandViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitSummaryViewModel.class);
    binding.setViewModel(sharedViewModel);
    observeSummary(sharedViewModel.getSummaryByBrand());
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
        (DoctorVisitSummaryByBrandFragmentBinding)
            DataBindingUtil.inflate(
                inflater,
                R.layout.doctor_visit_summary_by_brand_fragment,
                container,
                false);
    // Lets LiveData expressions in the layout update while this fragment is active.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
