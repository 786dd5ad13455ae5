/*
 * Shows per-product quantities from the activity-scoped DoctorVisitSummaryViewModel as a plain
 * list of inflated rows, ending with a bold total row. Every emission of the by-product LiveData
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

import com.dalveno.generic.dto.DcrSummaryByProductDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import databinding.DoctorVisitSummaryByProductFragmentBinding;
import databinding.DoctorVisitSummaryByProductListItemBinding;

/** A simple {@link Fragment} subclass. */
public class ProductSummaryFragment extends Fragment {

  /**
   * Activity-scoped, so this fragment reads the same summary data as other fragments of the
   * activity.
   */
  private DoctorVisitSummaryViewModel sharedViewModel;
  private ProductViewModel productViewModel;
  private Context context;
  private DoctorVisitSummaryByProductFragmentBinding binding;

  /**
   * Emptying the container first keeps repeated emissions from stacking rows. A null or empty list
   * shows nothing, not even a total, and null entries are skipped.
   */
  private void showProductSummary(List<DcrSummaryByProductDTO> list) {
    binding.listContainer.removeAllViews();
    if (StringUtils.isNotEmpty(list)) {
      // Quantities are Double and are summed into a double running total; a null quantity adds
      // nothing. The total row stores the sum back as a double, so quantities
      // 2.0 and 3.0 show a total of 5.0.
      double totalQnt = 0;
      for (DcrSummaryByProductDTO summary : list) {
        if (summary == null) {
          continue;
        }
        // Each row is inflated without a parent and then attached to the container by addView.
        DoctorVisitSummaryByProductListItemBinding elementBinding =
            (DoctorVisitSummaryByProductListItemBinding)
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.doctor_visit_summary_by_product_list_item,
                    null,
                    false);

        elementBinding.setItem(summary);
        binding.listContainer.addView(elementBinding.getRoot());
        if (summary.getQuantity() != null) {
          totalQnt = totalQnt + summary.getQuantity();
        }
      }

      // add total row
      DcrSummaryByProductDTO total = new DcrSummaryByProductDTO();
      // The total is a made-up summary whose product name is the common_total string, so the same
      // row layout can render it.
      ProductDTO product = new ProductDTO();
      product.setName(context.getResources().getString(R.string.common_total));
      total.setProduct(product);
      total.setQuantity(totalQnt);
      DoctorVisitSummaryByProductListItemBinding elementBinding =
          (DoctorVisitSummaryByProductListItemBinding)
              DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.doctor_visit_summary_by_product_list_item,
                  null,
                  false);

      elementBinding.setItem(total);
      // Bold is applied only to the total row's name and value views.
      elementBinding.nameText.setTypeface(elementBinding.nameText.getTypeface(), Typeface.BOLD);
      elementBinding.valueText.setTypeface(elementBinding.valueText.getTypeface(), Typeface.BOLD);
      binding.listContainer.addView(elementBinding.getRoot());
    }
  }

  private void observeSummary(LiveData<List<DcrSummaryByProductDTO>> lData) {
    // Observing with the view lifecycle owner stops updates once the view is destroyed, so a stale
    // binding is never touched.
    lData.observe(getViewLifecycleOwner(), list -> showProductSummary(list));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    productViewModel = new ViewModelProvider(this).get(ProductViewModel.class);
    sharedViewModel = new ViewModelProvider(requireActivity()).get(DoctorVisitSummaryViewModel.class);
    binding.setViewModel(sharedViewModel);
    observeSummary(sharedViewModel.getSummaryByProduct());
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
        (DoctorVisitSummaryByProductFragmentBinding)
            DataBindingUtil.inflate(
                inflater,
                R.layout.doctor_visit_summary_by_product_fragment,
                container,
                false);
    // Lets LiveData expressions in the layout update while this fragment is active.
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }
}
