/*
 * RecyclerView adapter for delivery-invoice rows, with a text search. setItems stores the full
 * list in allItems and shows it. InvoiceSearchFilter matches a query against allItems and
 * publishes the result through setDisplayedItems into items, which is the only list that binding,
 * counting and margins read. Each row shows the user, the status and the due amount, and navigates
 * to the invoice details on tap.
 */
package invoice2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.AmountFormatter;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import databinding.InvoiceForDpListItemBinding;

import enums.InvoiceDeliveryStatus;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceViewHolder>
		implements Filterable {

	private Context context;
	/**
	 * The list currently shown; every position refers to this list. It is never null.
	 */
	private List<InvoiceListDto> items = new ArrayList<>();
	/**
	 * The unfiltered list from setItems, which searches always start from.
	 */
	private List<InvoiceListDto> allItems = new ArrayList<>();
	/**
	 * Created lazily by getFilter and then reused.
	 */
	private InvoiceSearchFilter filter;

	/**
	 * Only IN_DELIVERY, DELIVERED and REJECTED get a display name. Any other status, or null,
	 * fills common_order_status_tv with an empty string.
	 */
	private String formatStatus(Context context, String status) {
		String statusString = "";
		if (StringUtils.isEqual(status, InvoiceDeliveryStatus.IN_DELIVERY.name())) {
			statusString = InvoiceDeliveryStatus.IN_DELIVERY.getDisplayName();
		} else if (StringUtils.isEqual(status, InvoiceDeliveryStatus.DELIVERED.name())) {
			statusString = InvoiceDeliveryStatus.DELIVERED.getDisplayName();
		} else if (StringUtils.isEqual(status, InvoiceDeliveryStatus.REJECTED.name())) {
			statusString = InvoiceDeliveryStatus.REJECTED.getDisplayName();
		}
		return DialogUtils.getFormattedString(context, R.string.common_order_status_tv, statusString);
	}

	/**
	 * A null dto still formats, with null name and code handed to DialogUtils.getDisplayText.
	 * Locale.US keeps the formatting independent of the device locale.
	 */
	public static String formatUser(Context context, InvoiceListDto.UserDto dto) {
		String name = null;
		String code = null;
		if (dto != null) {
			name = dto.getName();
			code = dto.getCode();
		}
		return String.format(Locale.US, context.getString(R.string.name_and_code_tv),
				DialogUtils.getDisplayText(context, name),
				DialogUtils.getDisplayText(context, code));
	}

	/**
	 * Navigates only when context is an Activity, because the nav controller is found through that
	 * activity's my_nav_host_fragment view. The invoice id goes to the details destination under
	 * "ID".
	 */
	private void openDetails(InvoiceListDto dto, View v) {
		if (context instanceof Activity) {
			Bundle bundle = new Bundle();
			bundle.putLong("ID", dto.getId());
			Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
					.navigate(R.id.dest_dms_invoice_details_for_dp, bundle);
		}
	}

	/**
	 * Only the last row gets the bottom margin that clears the floating add button; with 5 items
	 * that is position 4. Every other row is reset to 0, because a recycled holder may have been
	 * the last row before.
	 */
	private void updateItemMargin(int position, InvoiceViewHolder holder) {
		boolean isLastItem = items.size() - 1 == position;
		final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.binding.layoutItem.getLayoutParams();
		if (isLastItem) {
			int valueInDp = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
			params.bottomMargin = valueInDp;
		} else {
			params.bottomMargin = 0;
		}
		holder.binding.layoutItem.setLayoutParams(params);
	}

	/**
	 * A null list becomes an empty one, so getItemCount and onBindViewHolder never see null. The
	 * whole list is redrawn after every change.
	 */
	private void setDisplayedItems(List<InvoiceListDto> items) {
		this.items = items;
		if (this.items == null) {
			this.items = new ArrayList<>();
		}
		notifyDataSetChanged();
	}

	public static class InvoiceViewHolder extends RecyclerView.ViewHolder {
		InvoiceForDpListItemBinding binding;

		public InvoiceViewHolder(InvoiceForDpListItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}
	}

	public InvoiceListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The same InvoiceSearchFilter instance is returned on every call.
	 */
	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new InvoiceSearchFilter();
		}
		return filter;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(InvoiceViewHolder holder, int position) {
		updateItemMargin(position, holder);
		final InvoiceListDto dto = items.get(position);
		holder.binding.setInvoice(dto);
		holder.binding.executePendingBindings();
		// user
		String userString = formatUser(context, dto.getUser());
		holder.binding.setUser(userString);
		// order status
		String statusString = formatStatus(context, dto.getStatus());
		holder.binding.setStatus(statusString);
		// Due
		if (dto.getDueAmount() != null) {
			if (dto.getDueAmount() > 0) {
				holder.binding.tvDue.setText(DialogUtils.formatAmount(context, R.string.invoice_due_tk_tv, dto.getDueAmount()));
				holder.binding.tvDue.setTextColor(context.getResources().getColor(R.color.colorRed));
			} else {
				holder.binding.tvDue.setText(R.string.invoice_due_paid);
				holder.binding.tvDue.setTextColor(context.getResources().getColor(R.color.colorGreen));
			}
		} else {
			holder.binding.tvDue.setText("");
		}
		// Handle click
		holder.itemView.setOnClickListener(v -> openDetails(dto, v));
	}

	@Override
	public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		InvoiceForDpListItemBinding binding = DataBindingUtil.inflate(
				LayoutInflater.from(parent.getContext()), R.layout.invoice_for_dp_list_item, parent, false);
		return new InvoiceViewHolder(binding);
	}

	/**
	 * When items is non-null, allItems and items hold the same list. When it is null, each is
	 * replaced by its own empty list.
	 */
	public void setItems(List<InvoiceListDto> items) {
		this.allItems = items;
		if (this.allItems == null) {
			this.allItems = new ArrayList<>();
		}
		setDisplayedItems(items);
	}

	public class InvoiceSearchFilter extends Filter {

		/**
		 * The first hit wins, tested in this order: chemist name, user name, user code, formatted
		 * creation date, formatted net payable. For example, the text "12" matches an invoice
		 * whose formatted net payable contains "12", even if no name does.
		 */
		private boolean matches(InvoiceListDto dto, String text) {
			if (dto == null) {
				return false;
			}
			if (dto.getChemist() != null && StringUtils.contains(dto.getChemist().getName(), text)) {
				return true;
			}
			if (dto.getUser() != null) {
				if (StringUtils.contains(dto.getUser().getName(), text)) {
					return true;
				}
				if (StringUtils.contains(dto.getUser().getCode(), text)) {
					return true;
				}
			}
			if (StringUtils.contains(DateUtils.formatDate(DateUtils.parse(dto.getCreatedAt())), text)) {
				return true;
			}
			if (StringUtils.contains(AmountFormatter.format(dto.getNetPayable()), text)) {
				return true;
			}
			return false;
		}

		@Override
		protected FilterResults performFiltering(CharSequence pattern) {
			FilterResults results = new FilterResults();
			// An empty or null query returns allItems itself, which restores the full list.
			if (pattern == null || pattern.length() == 0) {
				results.values = allItems;
				results.count = allItems.size();
			} else {
				List<InvoiceListDto> data = new ArrayList<>();
				String text = pattern.toString();
				for (InvoiceListDto dto : allItems) {
					if (matches(dto, text)) {
						data.add(dto);
					}
				}
				results.values = data;
				results.count = data.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// A null result becomes an empty list inside setDisplayedItems.
			setDisplayedItems((List<InvoiceListDto>) results.values);
		}
	}

}
