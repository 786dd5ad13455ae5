/*
 * Holds one sales return for a detail screen together with three flags read once in the
 * constructor: permission to update returns without an invoice, permission to update returns with
 * one, and whether depot stock is managed by batch number. Because they are read only at
 * construction, a later change to a permission or the feature flag is not seen by an existing
 * instance.
 */
package app.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.SalesReturnDto;

import app.menu.FeatureFlagReader;
import app.menu.PermissionChecker;

import enums.FeatureFlag;
import enums.Permission;

public class SalesReturnDetailViewModel extends AndroidViewModel {
  private MutableLiveData<SalesReturnDto> returnDto = new MutableLiveData<>();
  private boolean withoutInvoiceAllowed;
  private boolean withInvoiceAllowed;
  private boolean batchManaged;

  public SalesReturnDetailViewModel(@NonNull Application application) {
    super(application);

    // Both permissions are checked against the application context, so the result does not depend
    // on a particular screen.
    this.withoutInvoiceAllowed =
        PermissionChecker.hasPermission(
            application.getApplicationContext(), Permission.DMS_UPDATE_RETURN_WITHOUT_INVOICE);
    this.withInvoiceAllowed =
        PermissionChecker.hasPermission(
            application.getApplicationContext(), Permission.DMS_UPDATE_RETURN_WITH_INVOICE);

    this.batchManaged =
        FeatureFlagReader.isEnabled(
            application.getApplicationContext(), FeatureFlag.MANAGE_DEPOT_STOCK_WITH_BATCH_NO);
  }

  public LiveData<SalesReturnDto> getReturnDto() {
    return returnDto;
  }

  public boolean isWithInvoiceAllowed() {
    return withInvoiceAllowed;
  }

  public boolean isWithoutInvoiceAllowed() {
    return withoutInvoiceAllowed;
  }

  public boolean isBatchManaged() {
    return this.batchManaged;
  }

  /**
   * Passes the return to returnDto.l; getReturnDto exposes the same returnDto object read-only.
   */
  public void setReturnDto(SalesReturnDto returnDto) {
    this.returnDto.setValue(returnDto);
  }
}
