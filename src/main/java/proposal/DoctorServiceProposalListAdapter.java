/*
 * Binds each proposal to a row whose title is built from the doctor and type names and whose
 * details line is built from year-month, amount and approval status, both through string
 * resources. Tapping a row puts the proposal's id in a bundle and navigates to the details
 * destination. setList swaps the whole list and redraws every row.
 */
package proposal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of service proposals; a tap opens the proposal's details. */
public class DoctorServiceProposalListAdapter extends RecyclerView.Adapter<DoctorServiceProposalListAdapter.Holder> {

    private final Context context;
    private List<DoctorServiceProposalListDto> list = new ArrayList<>();

    public DoctorServiceProposalListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<DoctorServiceProposalListDto> list) {
        // Null becomes an empty list so getItemCount and binding never meet null; the given list
        // is kept, not copied, so later changes to it show at the next redraw.
        this.list = list != null ? list : new ArrayList<>();
        // Redraws every row, since nothing compares the new list with the old one.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_service_proposal_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DoctorServiceProposalListDto proposal = list.get(position);
        holder.title.setText(context.getString(R.string.service_proposal_list_title_tv, proposal.getDoctorName(), proposal.getTypeName()));
        holder.details.setText(context.getString(R.string.service_proposal_list_details_tv, proposal.getYearMonth(), proposal.getAmount(), proposal.getApprovalStatus()));
        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // Needs a non-null id, because putLong takes a primitive long and unboxes getId().
            bundle.putLong("DOCTOR_SERVICE_PROPOSAL_DETAILS_ID_HEY", proposal.getId());
            // The controller is found from the tapped view, so the list has to sit inside a
            // navigation host.
            Navigation.findNavController(view).navigate(R.id.dest_doctor_service_proposal_details, bundle);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two text views once per holder so binding doesn't search the layout each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView details;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            details = view.findViewById(R.id.tv_details);
        }
    }
}
