/*
 * Creates the two tab fragments for a ViewPager2, hosted by the given fragment's child fragment
 * manager and lifecycle.
 */
package allowance;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dalveno.generic.ui.norteTec.NorteTecContainerFragment;
import com.dalveno.generic.ui.norteTec.SelfNorteTecFragment;

/** The monthly allowance tabs: the user's own allowance of the month, and the subordinates'. */
public class MonthlyAllowancePagerAdapter extends FragmentStateAdapter {

    public MonthlyAllowancePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives the self fragment, and every other position gives the container
        // fragment.
        return position == 0 ? new SelfNorteTecFragment() : new NorteTecContainerFragment();
    }

    @Override
    public int getItemCount() {
        // Fixed at two; it must agree with the positions createFragment handles.
        return 2;
    }
}
