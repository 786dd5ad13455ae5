/*
 * Re-exposes three generated R.id values as @IdRes constants so other packages can reference these
 * ids through one class.
 */
package app.resources;

import com.dalveno.seliconPlus.robiSfaPlus.R;

public final class ResourceIds {

	@androidx.annotation.IdRes
	public static final int loutPrescriptionAdd = R.id.loutPrescriptionAdd;
	@androidx.annotation.IdRes
	public static final int rbChamberOtherVisit = R.id.rbChamberOtherVisit;
	@androidx.annotation.IdRes
	public static final int mobileNavigation = R.id.mobile_navigation;
}
