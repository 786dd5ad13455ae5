/*
 * Holds the filter dialog's draft PaymentListFilter, the fixed approval statuses it offers and the
 * MPOs that can be picked. setMpoList keeps the FilterOption list and also publishes it as
 * UserItems, because the filter stores its MPO as a UserItem.
 */
package dalretra;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import enums.ApprovalStatus;
import model.FilterOption;
import model.UserItem;

/** The MPO-wise collection filter dialog's draft filter, its statuses and the MPOs it offers. */
public class PaymentDialogViewModel extends ViewModel {

    /**
     * ALL comes first, so position 0 of getStatusNames is the status for which buildQuery sends no
     * status.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING, ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    private final MutableLiveData<PaymentListFilter> filter = new MutableLiveData<>();
    /**
     * Starts as an empty list, so observers never see null before setMpoList runs.
     */
    private final MutableLiveData<List<UserItem>> products = new MutableLiveData<>(new ArrayList<>());
    private List<FilterOption> mpoList = new ArrayList<>();

    public LiveData<PaymentListFilter> getFilter() {
        return filter;
    }

    public void setFilter(PaymentListFilter value) {
        filter.setValue(value);
    }

    public List<ApprovalStatus> getStatusList() {
        return STATUSES;
    }

    public List<String> getStatusNames() {
        return ApprovalStatus.getNameList(STATUSES);
    }

    public void setMpoList(List<FilterOption> mpoList) {
        this.mpoList = mpoList;
        List<UserItem> list = new ArrayList<>();
        // mpoList must not be null. An empty list publishes an empty product list.
        for (FilterOption option : mpoList) list.add(toProduct(option));
        products.setValue(list);
    }

    /** The MPOs to pick from. */
    public List<FilterOption> getProductOptions() {
        return mpoList;
    }

    public LiveData<List<UserItem>> getProducts() {
        return products;
    }

    /**
     * The option's id becomes userId, and buildQuery later sends that userId as the MPO.
     */
    public UserItem toProduct(FilterOption option) {
        UserItem user = new UserItem();
        user.setUserId(option.getId());
        user.setName(option.getName());
        user.setCode(option.getCode());
        return user;
    }
}
