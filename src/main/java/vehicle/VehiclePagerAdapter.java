package vehicle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** The vehicle management pages: the active vehicles, then the requests waiting for approval. */
public class VehiclePagerAdapter extends FragmentStateAdapter {

    public VehiclePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return VehicleListFragment.newInstance(position == 0 ? "ACTIVE" : "PENDING");
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
