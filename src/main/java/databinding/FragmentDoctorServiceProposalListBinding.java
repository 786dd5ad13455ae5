/*
 * Wraps the proposal list layout and exposes its RecyclerView, found by id on the root. It is
 * built only through inflate because the constructor is private, and it uses no binding component,
 * local fields or variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public class FragmentDoctorServiceProposalListBinding extends ViewDataBinding {

    public final RecyclerView rvList;

    private FragmentDoctorServiceProposalListBinding(View root) {
        super(null, root, 0);
        rvList = root.findViewById(R.id.rvList);
    }

    public static FragmentDoctorServiceProposalListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentDoctorServiceProposalListBinding(inflater.inflate(R.layout.fragment_doctor_service_proposal_list, parent, attachToParent));
    }
}
