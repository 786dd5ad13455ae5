/*
 * Holds the list of sales returns for a list screen. setSalesReturns replaces the whole list, and
 * addSalesReturns appends a further batch to the current value. Screens read the list through
 * getSalesReturns.
 */
package app.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import util.StringUtils;

import com.dalveno.generic.dto.dms.SalesReturnListDto;

import java.util.List;

public class SalesReturnListViewModel extends AndroidViewModel {
  private MutableLiveData<List<SalesReturnListDto>> salesReturns = new MutableLiveData<>();

  public SalesReturnListViewModel(@NonNull Application application) {
    super(application);
  }

  public LiveData<List<SalesReturnListDto>> getSalesReturns() {
    return salesReturns;
  }

  public void setSalesReturns(List<SalesReturnListDto> returns) {
    this.salesReturns.setValue(returns);
  }

  public void addSalesReturns(List<SalesReturnListDto> returns) {
    final List<SalesReturnListDto> copiedItems = this.salesReturns.getValue();
    // The held list and the new entries are combined with StringUtils.concat, and the result
    // replaces the held value through setSalesReturns.
    this.setSalesReturns(StringUtils.concat(copiedItems, returns));
  }
}
