/*
 * Turns a layout resource ID and the root view inflated from that layout into a new data-binding
 * object for the layout. A static SparseIntArray is filled once when the class loads and maps each
 * layout resource ID to a dense index from 1 to 590. getDataBinder reads that index and hands the
 * call to one of twelve helpers, chosen by (index - 1) / 50. The helper compares the root view's
 * tag with the one string its case expects, then constructs the binding class. An unmapped layout
 * yields null; a mapped layout whose root has any other tag makes the helper throw
 * IllegalArgumentException.
 */
package com.dalveno.generic;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.AccompanyWithAddListItemBinding;
import bindings.AccompanyWithListItemBinding;
import bindings.AccompanyWithManageDialogFragmentBinding;
import bindings.AddRxProductItemBinding;
import bindings.AlertDialogWithRadioButtonBinding;
import bindings.AlertDialogueWithProgressBarBinding;
import bindings.AlphaInvoiceDetailsFragmentBinding;
import bindings.AlphaInvoiceListFilterDialogFragmentBinding;
import bindings.AlphaInvoiceListFragmentBinding;
import bindings.AlphaInvoiceListItemBinding;
import bindings.AlphaInvoiceProductListItemLayoutBinding;
import bindings.AlphaOrderAddFragmentBinding;
import bindings.AlphaOrderAddProductLayoutBinding;
import bindings.AlphaOrderDetailsFragmentBinding;
import bindings.AlphaOrderDetailsProductItemBinding;
import bindings.AlphaOrderEditFragmentBinding;
import bindings.AlphaOrderGeneralDiscountListItemBinding;
import bindings.AlphaOrderListFilterDialogFragmentBinding;
import bindings.AlphaOrderListFragmentBinding;
import bindings.AlphaOrderListItemBinding;
import bindings.AlphaOrderListItemLayoutBinding;
import bindings.AlphaOrderPreviewDialogFragmentBinding;
import bindings.AlphaOrderProductDialogFragmentBinding;
import bindings.AlphaOrderProductDialogListItemBinding;
import bindings.AlphaSavedOrderListFragmentBinding;
import bindings.AlphaSavedOrderListItemBinding;
import bindings.AnsweringQuestionLayoutBinding;
import bindings.ApproveLayoutBinding;
import bindings.ApproveRejectButtonLayoutBinding;
import bindings.AttendanceAddFragmentBinding;
import bindings.AttendanceDetailsFragmentBinding;
import bindings.AttendanceListFragmentBinding;
import bindings.AttendanceListItemBinding;
import bindings.AttendanceMonthlyReportFilterDialogFragmentBinding;
import bindings.AttendanceMonthlyReportFragmentBinding;
import bindings.AttendanceSummaryByMarketFragmentBinding;
import bindings.AttendanceSummaryByMarketListItemBinding;
import bindings.AttendanceSummaryFilterDialogFragmentBinding;
import bindings.AttendanceSummaryFragmentBinding;
import bindings.BalanceDetailsLayoutBinding;
import bindings.BarChartItemLayoutBinding;
import bindings.BreadCrumbListItemBinding;
import bindings.CallPlanBrandWiseBrandTitleBinding;
import bindings.CallPlanBrandWiseCalendarTitleBinding;
import bindings.CallPlanBrandWiseDoctorListItemBinding;
import bindings.CallPlanBrandWiseFragmentBinding;
import bindings.CallPlanBrandWiseListItemBinding;
import bindings.CallPlanDateWiseFragmentBinding;
import bindings.CallPlanDateWiseListChildItemBinding;
import bindings.CallPlanDateWiseListItemBinding;
import databinding.CallPlanDoctorWiseFragmentBinding;
import databinding.CallPlanDoctorWiseListChildItemBinding;
import databinding.CallPlanDoctorWiseListItemBinding;
import databinding.CallPlanFragmentBinding;
import databinding.CallPlanHorizontalCalendarListItemBinding;
import databinding.CampaignListFragmentBinding;
import databinding.CampaignListItemBinding;
import databinding.CampaignSelectionDialogBinding;
import databinding.ChamberDetailsFragmentBinding;
import databinding.ChamberListFragmentBinding;
import databinding.ChamberListItemBinding;
import databinding.ChamberListItemAtDoctorDetailsBinding;
import databinding.ChamberManageFragmentBinding;
import databinding.ChamberWithAddressListItemBinding;
import databinding.ChangePasswordFragmentBinding;
import databinding.ChemistBalanceDialogFragmentBinding;
import databinding.ChemistDetailsFragmentBinding;
import databinding.ChemistDetailsLayoutBinding;
import databinding.ChemistGrossPaymentAllocatedInvoiceItemBinding;
import databinding.ChemistGrossPaymentChemistSelectionDialogFragmentBinding;
import databinding.ChemistGrossPaymentDetailsFragmentBinding;
import databinding.ChemistGrossPaymentDetailsInvoiceItemBinding;
import databinding.ChemistGrossPaymentListFilterDialogFragmentBinding;
import databinding.ChemistGrossPaymentListFragmentBinding;
import databinding.ChemistGrossPaymentListItemBinding;
import databinding.ChemistGrossPaymentManageFragmentBinding;
import databinding.ChemistLayoutBinding;
import databinding.ChemistListDialogFragmentBinding;
import databinding.ChemistListFilterDialogFragmentBinding;
import databinding.ChemistListFragmentBinding;
import databinding.ChemistListItemBinding;
import databinding.ChemistLocationUpdateDialogFragmentBinding;
import databinding.ChemistManageFragmentBinding;
import databinding.ChemistSubSegmentListItemBinding;
import databinding.ChemistSubSegmentManageFragmentBinding;
import databinding.ChemistWiseDmsOrderSummaryFragmentBinding;
import databinding.ChemistWiseInvoiceSummaryFragmentBinding;
import databinding.ChemistWiseInvoiceSummaryListItemBinding;
import databinding.CommonDateRangeFilterBottomSheetDialogFragmentBinding;
import databinding.CommonDialogFragmentBinding;
import databinding.CommonDialogListItemBinding;
import databinding.CommonDialogWithQuantityListItemBinding;
import databinding.CommonSingleSelectDialogFragmentBinding;
import databinding.CommonSingleSelectDialogListItemBinding;
import databinding.CommonYearMonthFilterBottomSheetDialogFragmentBinding;
import databinding.CompetetitorProductListFragmentBinding;
import databinding.CompetitorBrandDialogFragmentBinding;
import databinding.CompetitorProductListItemBinding;
import databinding.CompetitorProductManageFragmentBinding;
import databinding.CustomCheckBoxBinding;
import databinding.SpinnerLayoutBinding;
import databinding.SpinnerLayoutForDialogBinding;
import databinding.StartOrEndPointManageDialogFragmentBinding;
import databinding.StartingOrEndPointDoctorOrChemistListItemBinding;
import databinding.StockListFilterDialogFragmentBinding;
import databinding.StockListFragmentBinding;
import databinding.StockListItemBinding;
import databinding.SubOrdinateDaClaimListFilterDialogFragmentBinding;
import databinding.SubordinateDaClaimListFragmentBinding;
import databinding.SubordinateDaClaimListItemBinding;
import databinding.SubordinateMonthlyAllowanceFragmentBinding;
import databinding.SummaryCountLayoutBinding;
import databinding.SurveyAnswerListFilterDialogFragmentBinding;
import databinding.SurveyAnswerListFragmentBinding;
import databinding.SurveyAnswerListItemBinding;
import databinding.SurveyDetailsFragmentBinding;
import databinding.SurveyFileLayoutBinding;
import databinding.SurveyImageLayoutBinding;
import databinding.SurveyListFragmentBinding;
import databinding.SurveyListItemBinding;
import databinding.SurveyQuestionFragmentBinding;
import databinding.SurveyQuestionLayoutBinding;
import databinding.SyncListItemBinding;
import databinding.TaDaClaimDetailsFragmentBinding;
import databinding.TaDaClaimFragmentBinding;
import databinding.TaDaClaimListFilterDialogFragmentBinding;
import databinding.TaDaClaimListFragmentBinding;
import databinding.TaDaClaimListItemBinding;
import databinding.TaDaLocationUpdateFragmentBinding;
import databinding.TargetFilterDialogFragmentBinding;
import databinding.TargetFragmentBinding;
import databinding.TestBinding;
import databinding.TestDashboardBinding;
import databinding.TextInputDoubleLayoutBinding;
import databinding.TextInputIntLayoutBinding;
import databinding.TextInputLayoutBinding;
import databinding.TextLayoutBinding;
import databinding.TitleEditLayoutBinding;
import databinding.TitleListLayoutBinding;
import databinding.ToDoListItemBinding;
import databinding.TodaysTaskDoctorVisitPlanItemBinding;
import databinding.TodaysTaskFragmentBinding;
import databinding.TodaysTaskTourPlanFragmentBinding;
import databinding.TodaysTaskTourPlanItemBinding;
import databinding.TourPlanCalendarFragmentBinding;
import databinding.TourPlanDetailsFragmentBinding;
import databinding.TourPlanDetailsItemBinding;
import databinding.TourPlanDoctorOrChemistListItemBinding;
import databinding.TourPlanFilterDialogFragmentBinding;
import databinding.TourPlanFragmentBinding;
import databinding.TourPlanItemBinding;
import databinding.TourPlanManageFragmentBinding;
import databinding.TourPlanRoutListItemBinding;
import databinding.TrainingActivityListItemBinding;
import databinding.TrainingDetailsFragmentBinding;
import databinding.TrainingListFragmentBinding;
import databinding.TrainingListItemBinding;
import databinding.UnderstandingWithDoctorAddFragmentBinding;
import databinding.UpdateAttendanceLocationFragmentBinding;
import databinding.UpdateChemistLocationFragmentBinding;
import databinding.UpdateLocationAndImageFragmentBinding;
import databinding.UserAndRoleListItemBinding;
import databinding.UserAttendanceReportFragmentBinding;
import databinding.UserLastLocationFilterDialogFragmentBinding;
import databinding.UserLastLocationUserInfoBottomSheetDialogFragmentBinding;
import databinding.UserLeaveReportFragmentBinding;
import databinding.UserLocationTimeLinePointInfoBottomSheetDialogFragmentBinding;
import databinding.UserLocationTimelineFilterDialogFragmentBinding;
import databinding.UserWithRoleListDialogFragmentBinding;
import databinding.UserWithRoleListItemBinding;
import databinding.ViewDateRangeLayoutBinding;
import databinding.ViewLocationFragmentBinding;
import databinding.VisitDetailsFragmentBinding;
import databinding.VisitListFilterDialogFragmentBinding;
import databinding.VisitListFragmentBinding;
import databinding.VisitListItemBinding;
import databinding.VisitManageFragmentBinding;
import databinding.VisitMapFragmentBinding;
import databinding.WeekdaysListItemBinding;
import databinding.WeekendCalendarDayLayoutBinding;
import databinding.WeekendCalendarFragmentBinding;
import databinding.WeekendDetailsFragmentBinding;
import databinding.WeekendManageFragmentBinding;
import databinding.WeekendRequestAddCalendarDayLayoutBinding;
import databinding.WeekendRequestAddFilterDialogFragmentBinding;
import databinding.WeekendRequestAddFragmentBinding;
import databinding.WeekendRequestListFilterDialogFragmentBinding;
import databinding.WeekendRequestListFragmentBinding;
import databinding.WeekendRequestListItemBinding;
import databinding.WeekendRequestV2ListItemBinding;
import databinding.CustomMarkerLayoutBindingImpl;
import databinding.CustomRadioButtonBindingImpl;
import databinding.CustomTextForExamResultBindingImpl;
import databinding.DaClaimDetailsFragmentBindingImpl;
import databinding.DaClaimWaitingForApprovalFragmentBindingImpl;
import databinding.DailyClaimFragmentBindingImpl;
import databinding.DailySalesTargetAchievementFragmentBindingImpl;
import databinding.DailySalesTargetListItemBindingImpl;
import databinding.DashboardDialogTopLayoutBindingImpl;
import databinding.DashboardFeaturesListItemBindingImpl;
import databinding.DashboardFragmentDialogFragmentBindingImpl;
import databinding.DashboardListItemBindingImpl;
import databinding.DashboardMenuFragmentBindingImpl;
import databinding.DashboardOrderCountItemBindingImpl;
import databinding.DashboardPrescriberCountItemBindingImpl;
import databinding.DashboardShiftItemBindingImpl;
import databinding.DashboardTodaysTaskItemBindingImpl;
import databinding.DateAndStartEndTimeForDetailsLayoutBindingImpl;
import databinding.DateAndStartEndTimeSelectionLayoutBindingImpl;
import databinding.DateLayoutBindingImpl;
import databinding.DcrProductDialogFragmentBindingImpl;
import databinding.DcrProductDialogListItemBindingImpl;
import databinding.DeliveryDateLayoutBindingImpl;
import databinding.DetailsDoctorPerformanceListItemBindingImpl;
import databinding.DetailsSpecialSupportItemLayoutBindingImpl;
import databinding.DialogTopLayoutBindingImpl;
import databinding.DmsEntryPaymentFragmentBindingImpl;
import databinding.DmsInvoiceItemsListBindingImpl;
import databinding.DmsOrderAdditionalDiscountListItemBindingImpl;
import databinding.DmsOrderDetailsFragmentBindingImpl;
import databinding.DmsOrderDetailsListItemBindingImpl;
import databinding.DmsOrderItemDetailsListBindingImpl;
import databinding.DmsOrderListFilterDialogBindingImpl;
import databinding.DmsOrderListFragmentBindingImpl;
import databinding.DmsOrderListItemBindingImpl;
import databinding.DmsOrderListItemLayoutBindingImpl;
import databinding.DmsOrderManageFragmentBindingImpl;
import databinding.DmsOrderManageProductLayoutBindingImpl;
import databinding.DmsOrderPreviewDialogFragmentBindingImpl;
import databinding.DmsOrderProductDialogFragmentBindingImpl;
import databinding.DmsOrderProductDialogListItemBindingImpl;
import databinding.DmsOrderSummaryFilterBottomSheetDialogFragmentBindingImpl;
import databinding.DmsPaymentDetailsFragmentBindingImpl;
import databinding.DmsPaymentListFilterDialogFragmentBindingImpl;
import databinding.DmsPaymentListFragmentBindingImpl;
import databinding.DmsPaymentListItemBindingImpl;
import databinding.DmsSalesReturnListFilterDialogFragmentBindingImpl;
import databinding.DmsSavedOrderListFragmentBindingImpl;
import databinding.DmsSavedOrderListItemBindingImpl;
import databinding.DoctorAddBrandItemBindingImpl;
import databinding.DoctorBrandWiseRxListFilterDialogFragmentBinding;
import databinding.DoctorBrandWiseRxListFragmentBinding;
import databinding.DoctorBrandWiseRxListItemBinding;
import databinding.DoctorDetailsFragmentBinding;
import databinding.DoctorLastThreeMonthsPerformanceAddFragmentBinding;
import databinding.DoctorListAddChamberLayoutBinding;
import databinding.DoctorListChamberItemBinding;
import databinding.DoctorListDialogFragmentBinding;
import databinding.DoctorListFilterDialogFragmentBinding;
import databinding.DoctorListFragmentBinding;
import databinding.DoctorListItemBinding;
import databinding.DoctorManageFragmentBinding;
import databinding.DoctorOrderDetailsFragmentBinding;
import databinding.DoctorOrderDetailsListItemBinding;
import databinding.DoctorOrderListFilterDialogFragmentBinding;
import databinding.DoctorOrderListFragmentBinding;
import databinding.DoctorOrderListItemBinding;
import databinding.DoctorOrderSummaryByDoctorFragmentBinding;
import databinding.DoctorOrderSummaryByDoctorListItemBinding;
import databinding.DoctorOrderSummaryByProductFragmentBinding;
import databinding.DoctorOrderSummaryByProductListItemBinding;
import databinding.DoctorOrderSummaryFilterDialogFragmentBinding;
import databinding.DoctorOrderSummaryFragmentBinding;
import databinding.DoctorPerformanceListItemBinding;
import databinding.DoctorProfileAddForServiceProposalFragmentBinding;
import databinding.DoctorProposalTypeItemLayoutBinding;
import databinding.DoctorServiceProposalAddBottomSheetDialogFragmentBinding;
import databinding.DoctorServiceProposalAddFragmentBinding;
import databinding.DoctorServiceProposalDetailsAddFragmentBinding;
import databinding.DoctorServiceProposalDetailsFragmentBinding;
import databinding.DoctorServiceProposalListFilterFragmentBinding;
import databinding.DoctorServiceProposalListItemBinding;
import databinding.DoctorSpecialDayItemBinding;
import databinding.DoctorVisitCreateFragmentBinding;
import databinding.DoctorVisitDetailsFragmentBinding;
import databinding.DoctorVisitDetailsListItemBinding;
import databinding.DoctorVisitListFilterDialogFragmentBinding;
import databinding.DoctorVisitListFragmentBinding;
import databinding.DoctorVisitListGroupByUserItemBinding;
import databinding.DoctorVisitListItemBinding;
import databinding.DoctorVisitPlanCalendarChildItemBinding;
import databinding.DoctorVisitPlanCalendarFragmentBinding;
import databinding.DoctorVisitPlanCalendarParentItemBinding;
import databinding.DoctorVisitPlanDetailsFragmentBinding;
import databinding.DoctorVisitPlanDetailsItemBinding;
import databinding.DoctorVisitPlanFilterDialogFragmentBinding;
import databinding.DoctorVisitPlanFragmentBinding;
import databinding.DoctorVisitPlanItemBinding;
import databinding.DoctorVisitPlanManageFragmentBinding;
import databinding.DoctorVisitSummaryByBrandFragmentBinding;
import databinding.DoctorVisitSummaryFilterDialogFragmentBinding;
import databinding.ExamQuestionFragmentBinding;
import databinding.ExpenseClaimSummaryFilterDialogFragmentBinding;
import databinding.FilterSpinnerLayoutBinding;
import databinding.DoctorVisitSummaryFragmentBinding;
import databinding.ExamQuestionLayoutBinding;
import databinding.ExpenseClaimSummaryFragmentBinding;
import databinding.FilterStatusLayoutBinding;
import databinding.ExamAnswerListFragmentBinding;
import databinding.ExamResultFragmentBinding;
import databinding.ExpenseClaimSummaryMonthlyItemBinding;
import databinding.FilterTopLayoutBinding;
import databinding.ExamAnswerListItemBinding;
import databinding.ExamResultSummaryFragmentBinding;
import databinding.FieldForceDetailsFragmentBinding;
import databinding.FragmentAddVehicleBinding;
import databinding.ExamDetailsFragmentBinding;
import databinding.ExamV2AddFragmentBinding;
import databinding.FieldForceListFilterDialogFragmentBinding;
import databinding.FragmentDashboardBinding;
import databinding.ExamListFragmentBinding;
import databinding.ExamV2AddSwipeItemBinding;
import databinding.FieldForceListFragmentBinding;
import databinding.FragmentLogViewerBinding;
import databinding.ExamListItemBinding;
import databinding.ExpenseClaimDetailsFragmentBinding;
import databinding.FieldForceListItemBinding;
import databinding.ExamListV2ActiveItemBinding;
import databinding.ExpenseClaimListFilterDialogFragmentBinding;
import databinding.FileDisplayLayoutBinding;
import databinding.DoctorVisitSummaryByBrandListItemBinding;
import databinding.ExamListV2FilterDialogFragmentBinding;
import databinding.ExpenseClaimListFragmentBinding;
import databinding.FileLayoutBinding;
import databinding.DoctorVisitSummaryByDoctorFragmentBinding;
import databinding.ExamListV2FragmentBinding;
import databinding.ExpenseClaimListItemBinding;
import databinding.FilterApprovalLayoutBinding;
import databinding.DoctorVisitSummaryByDoctorListItemBinding;
import databinding.ExamListV2ItemBinding;
import databinding.ExpenseClaimManageFragmentBinding;
import databinding.FilterCheckboxLayoutBinding;
import databinding.DoctorVisitSummaryByProductFragmentBinding;
import databinding.ExamProgressListFragmentBinding;
import databinding.ExpenseClaimSummaryDailyItemBinding;
import databinding.FilterDateRangeLayoutBinding;
import databinding.DoctorVisitSummaryByProductListItemBinding;
import databinding.ExamProgressListItemBinding;
import databinding.ExpenseClaimSummaryDailyTotalBinding;
import databinding.FilterMonthYearLayoutBinding;
import databinding.FragmentVehicleListBinding;
import databinding.FragmentVehicleManagementBinding;
import databinding.HorizontalCalendarListItemBinding;
import databinding.ImageAddLayoutBinding;
import databinding.ImageLayoutBinding;
import databinding.InstituteDetailsFragmentBinding;
import databinding.InstituteListFragmentBinding;
import databinding.InstituteListItemBinding;
import databinding.InvoiceAndDueReportByUserFilterDialogFragmentBinding;
import databinding.InvoiceAndDueReportByUserFragmentBinding;
import databinding.InvoiceAndDueReportByUserListItemBinding;
import databinding.InvoiceAndDueSummaryLayoutBinding;
import databinding.InvoiceDetailsFragmentBinding;
import databinding.InvoiceDpListItemForPaymentBinding;
import databinding.InvoiceForDpDetailsFragmentBinding;
import databinding.InvoiceForDpListFilterDialogFragmentBinding;
import databinding.InvoiceForDpListFragmentBinding;
import databinding.InvoiceForDpListItemBinding;
import databinding.InvoiceListFilterDialogFragmentBinding;
import databinding.InvoiceListForPaymentFilterDialogFragmentBinding;
import databinding.InvoiceListForPaymentFragmentBinding;
import databinding.InvoiceListFragmentBinding;
import databinding.InvoiceListItemBinding;
import databinding.InvoiceSummaryDetailsFragmentBinding;
import databinding.InvoiceSummaryTabHolderFragmentBinding;
import databinding.ItemLayoutWithDeleteBinding;
import databinding.KeyValueTableItemBinding;
import databinding.LeafMarketListItemBinding;
import databinding.LeaveDetailsFragmentBinding;
import databinding.LeaveListFilterDialogFragmentBinding;
import databinding.LeaveListFragmentBinding;
import databinding.LeaveListItemBinding;
import databinding.LeaveRequestFragmentBinding;
import databinding.ListSummaryCountLayoutBinding;
import databinding.ListItemMarketProductTargetAchievementBinding;
import databinding.ListItemSalesReportBinding;
import databinding.ListItemSalesReportUserBinding;
import databinding.ListItemVehicleRequestBinding;
import databinding.LockUnlockLayoutBinding;
import databinding.LogViewerListItemBinding;
import databinding.MapFragmentBinding;
import databinding.MarketBreadCrumbListItemBinding;
import databinding.MarketDialogFragmentBinding;
import databinding.MarketFragmentBinding;
import databinding.MarketListFilterDialogFragmentBinding;
import databinding.MarketListFragmentBinding;
import databinding.MarketListItemBinding;
import databinding.MarketManageFragmentBinding;
import databinding.MarketProductSalesOfQuarterTargetListItemBinding;
import databinding.MarketProductSalesTargetAchievementFragmentBinding;
import databinding.MarketProductSalesTargetAchievementOfQuarterFragmentBinding;
import databinding.MarketProductSalesTargetAchievementWithRemainingFragmentBinding;
import databinding.MarketProductSalesTargetListItemBinding;
import databinding.MarketProductSalesTargetWithRemainingListItemBinding;
import databinding.MarketProductTargetAchievementFilterDialogFragmentBinding;
import databinding.MarketProductTargetAchievementFragmentBinding;
import databinding.MarketProductTargetAchievementSummaryLayoutBinding;
import databinding.MarketSalesTargetAchievementFragmentBinding;
import databinding.MarketSalesTargetListItemBinding;
import databinding.MarketWiseInvoiceSummaryFragmentBinding;
import databinding.MarketWiseInvoiceSummaryListItemBinding;
import databinding.MarketWithArrowListItemBinding;
import databinding.MarketWithCategoryDialogFragmentBinding;
import databinding.MarketWithCategoryListItemBinding;
import databinding.MileageClaimAddFragmentBinding;
import databinding.MileageClaimDetailsFragmentBinding;
import databinding.MileageClaimListFilterDialogFragmentBinding;
import databinding.MileageClaimListFragmentBinding;
import databinding.MileageClaimListItemBinding;
import databinding.MonthYearViewLayoutBinding;
import databinding.MonthlyAllowanceDetailsExpenseItemLayoutBinding;
import databinding.MonthlyAllowanceDetailsFilterDialogFragmentBinding;
import databinding.MonthlyAllowanceDetailsFragmentBinding;
import databinding.MonthlyAllowanceDetailsItemLayoutBinding;
import databinding.MonthlyAllowanceDetailsMarketItemLayoutBinding;
import databinding.MonthlyAllowanceDetailsShiftAndPlaceItemLayoutBinding;
import databinding.MonthlyAllowanceDetailsSummatyItemLayoutBinding;
import databinding.MonthlyAllowanceSubordinateListFilterDialogFragmentBinding;
import databinding.MonthlyAllowanceSubordinateListItemBinding;
import databinding.MonthlyWeekendRequestListFilterDialogFragmentBinding;
import databinding.MonthlyWeekendRequestListFragmentBinding;
import databinding.MonthlyWeekendRequestListItemBinding;
import databinding.MpoWisePaymentCollectionDetailsFragmentBinding;
import databinding.MpoWisePaymentCollectionDetailsItemLayoutBinding;
import databinding.MpoWisePaymentCollectionListFilterDialogFragmentBinding;
import databinding.MpoWisePaymentCollectionListItemBinding;
import databinding.MultipleMarketFragmentBinding;
import databinding.MultipleMarketWithCategoryFragmentBinding;
import databinding.MultipleProductSelectionListDialogFragmentBinding;
import databinding.MultipleProductSelectionListItemBinding;
import databinding.MultipleRxSurveyImageCaptureFragmentBinding;
import databinding.NameAndDeleteLayoutBinding;
import databinding.NewChemistListDialogFragmentBinding;
import databinding.NewChemistListDialogItemBinding;
import databinding.NewDoctorListDialogFragmentBinding;
import databinding.NewDoctorListDialogItemBinding;
import databinding.NoDataLayoutBinding;
import databinding.NoDataWithAddLayoutBinding;
import databinding.NoticeDetailsFragmentBinding;
import databinding.NoticeListFragmentBinding;
import bindings.NoticeListItemBindingImpl;
import bindings.NotificationListFragmentBindingImpl;
import bindings.OptionalSpecialCampaignSelctionDialogBindingImpl;
import bindings.OptionalUpdateLayoutBindingImpl;
import bindings.OrderDetailsCampaignListItemBindingImpl;
import bindings.OrderDetailsFragmentBindingImpl;
import bindings.OrderDetailsListItemBindingImpl;
import bindings.OrderListFilterDialogFragmentBindingImpl;
import bindings.OrderListFragmentBindingImpl;
import bindings.OrderListItemBindingImpl;
import bindings.OrderListItemLayoutBindingImpl;
import bindings.OrderManageFragmentBindingImpl;
import bindings.OrderManageProductLayoutBindingImpl;
import bindings.OrderManageTotalCardLayoutBindingImpl;
import bindings.OrderProductDialogFragmentBindingImpl;
import bindings.OrderProductDialogListItemBindingImpl;
import bindings.OrderSummaryByChemistFragmentBindingImpl;
import bindings.OrderSummaryByChemistListItemBindingImpl;
import bindings.OrderSummaryByOrderAmountFragmentBindingImpl;
import bindings.OrderSummaryByProductFragmentBindingImpl;
import bindings.OrderSummaryByProductListItemBindingImpl;
import bindings.OrderSummaryFilterDialogFragmentBindingImpl;
import bindings.OrderSummaryFragmentBindingImpl;
import bindings.OrderSummaryItemBindingImpl;
import bindings.OtherDonationDoctorListItemBindingImpl;
import bindings.PaymentDetailsFragmentBindingImpl;
import bindings.PaymentDuringDeliverySubmitLayoutBindingImpl;
import bindings.PaymentListFilterDialogFragmentBindingImpl;
import bindings.PaymentListFragmentBindingImpl;
import bindings.PaymentListItemBindingImpl;
import bindings.PaymentManageFragmentBindingImpl;
import bindings.PaymentTypeSpinnerLayoutBindingImpl;
import bindings.PrescriptionDetailsFragmentBindingImpl;
import bindings.PrescriptionListFilterDialogFragmentBindingImpl;
import bindings.PrescriptionListFragmentBindingImpl;
import bindings.PrescriptionListItemBindingImpl;
import bindings.PrescriptionListSummaryCountLayoutBindingImpl;
import bindings.PrescriptionManageFragmentBindingImpl;
import bindings.PrescriptionOptionFragmentBindingImpl;
import bindings.PrescriptionSavedListFragmentBindingImpl;
import bindings.PrescriptionSavedListItemBindingImpl;
import bindings.PrescriptionSummaryByMarketFragmentBindingImpl;
import bindings.PrescriptionSummaryByMarketListItemBindingImpl;
import bindings.PrescriptionSummaryByProductFragmentBindingImpl;
import bindings.PrescriptionSummaryByProductListItemBindingImpl;
import bindings.PrescriptionSummaryByTypeFragmentBindingImpl;
import bindings.PrescriptionSummaryByTypeListItemBindingImpl;
import bindings.PrescriptionSummaryFilterDialogFragmentBindingImpl;
import bindings.PrescriptionSummaryFragmentBindingImpl;
import bindings.ProductBrandDialogFragmentBindingImpl;
import databinding.ProductBrandDialogListItemBindingImpl;
import databinding.ProductBrandListItemBindingImpl;
import databinding.ProductDetailsFragmentBindingImpl;
import databinding.ProductDetailsWithNameListItemBindingImpl;
import databinding.ProductListFragmentBindingImpl;
import databinding.ProductListItemBindingImpl;
import databinding.ProductQuantityDialogFragmentBindingImpl;
import databinding.ProductQuantityDialogListItemBindingImpl;
import databinding.ProductQuantityListItemBindingImpl;
import databinding.ProductTargetFragmentBindingImpl;
import databinding.ProductWiseDmsOrderSummaryFragmentBindingImpl;
import databinding.ProductWiseDmsOrderSummaryItemBindingImpl;
import databinding.ProductWiseInvoiceSummaryFragmentBindingImpl;
import databinding.ProductWiseInvoiceSummaryListItemBindingImpl;
import databinding.ProductWithCompititorNameListItemBindingImpl;
import databinding.ProductWithCountListItemBindingImpl;
import databinding.ProfileImageEditDialogBindingImpl;
import databinding.ProfileInfoFragmentBindingImpl;
import databinding.ProfileInfoParentMarketNameListItemBindingImpl;
import databinding.ProfileInfoV2MarketItemBindingImpl;
import databinding.ProfileInfoVehicleItemBindingImpl;
import databinding.PromotionalPlanDoctorWiseListFragmentBindingImpl;
import databinding.PromotionalPlanDoctorWiseListItemBindingImpl;
import databinding.PromotionalPlanFragmentBindingImpl;
import databinding.PromotionalPlanProductWiseListFragmentBindingImpl;
import databinding.PromotionalPlanProductWiseListItemBindingImpl;
import databinding.PromotionalPlanTableItemBindingImpl;
import databinding.QuarterTargetFilterDialogFragmentBindingImpl;
import databinding.QuestionOrAnswerListItemBindingImpl;
import databinding.RouteAddDialogFragmentBindingImpl;
import databinding.RouteManageDialogFragmentBindingImpl;
import databinding.RxSurveyAccompanyWithListDialogFragmentBindingImpl;
import databinding.RxSurveyDetailsFragmentBindingImpl;
import databinding.RxSurveyDoctorManageFragmentBindingImpl;
import databinding.RxSurveyEditFragmentBindingImpl;
import databinding.RxSurveyListFilterDialogFragmentBindingImpl;
import databinding.RxSurveyListFragmentBindingImpl;
import databinding.RxSurveyListItemBindingImpl;
import databinding.RxSurveyManageFragmentBindingImpl;
import databinding.RxSurveySavedListFragmentBindingImpl;
import databinding.SalesReportFilterDialogFragmentBindingImpl;
import databinding.SalesReportFragmentBindingImpl;
import databinding.SalesReportSummaryLayoutBindingImpl;
import databinding.SalesReturnDetailsFragmentBindingImpl;
import databinding.SalesReturnDetailsProductItemBindingImpl;
import databinding.SalesReturnInvoiceListItemBindingImpl;
import databinding.SalesReturnInvoiceSelectFragmentBindingImpl;
import databinding.SalesReturnListFragmentBindingImpl;
import databinding.SalesReturnListItemBindingImpl;
import databinding.SalesReturnManageFragmentBindingImpl;
import databinding.SalesReturnProductDialogFragmentBindingImpl;
import databinding.SalesReturnProductDialogItemBindingImpl;
import databinding.SalesReturnProductListItemBindingImpl;
import databinding.SalesReturnWithInvoiceManageFragmentBindingImpl;
import databinding.SalesReturnWithInvoiceProductListItemBindingImpl;
import databinding.SampleStockAllocationListFilterDialogFragmentBindingImpl;
import databinding.SampleStockAllocationListFragmentBindingImpl;
import databinding.SampleStockAllocationListItemBindingImpl;
import databinding.SampleStockListFilterDialogFragmentBindingImpl;
import databinding.SampleStockListFragmentBindingImpl;
import databinding.SampleStockListItemBindingImpl;
import databinding.SampleStockUsageListFilterDialogFragmentBindingImpl;
import databinding.SampleStockUsageListFragmentBindingImpl;
import databinding.SampleStockUsageListItemBindingImpl;
import databinding.SavedDoctorVisitListFragmentBindingImpl;
import databinding.SavedDoctorVisitListItemBindingImpl;
import databinding.SavedOrderListFragmentBindingImpl;
import databinding.SavedOrderListItemBindingImpl;
import databinding.SavedPrescriptionGridListItemBindingImpl;
import databinding.SavedRxSurveyGridListItemBindingImpl;
import databinding.SavedSurveyListFragmentBindingImpl;
import databinding.SavedSurveyListItemBindingImpl;
import databinding.SearchableMarketFragmentBindingImpl;
import databinding.SeenRxAddFragmentBindingImpl;
import databinding.SeenRxDetailsFragmentBindingImpl;
import databinding.SeenRxDetailsProductListItemBindingImpl;
import databinding.SeenRxListFilterDialogFragmentBindingImpl;
import databinding.SeenRxListFragmentBindingImpl;
import databinding.SeenRxListItemBindingImpl;
import databinding.SegmentSubSegmentFragmentBindingImpl;
import databinding.SelectedCompetitorItemBindingImpl;
import databinding.SelectedOptionalCampaignLayoutBindingImpl;
import databinding.SelfDaClaimListFragmentBindingImpl;
import databinding.SelfDaClaimListItemBindingImpl;
import databinding.SelfDcrCountLayoutBindingImpl;
import databinding.SelfDcrCountSectionLayoutBindingImpl;
import databinding.SelfOrderCountLayoutBindingImpl;
import databinding.SelfOrderCountSectionLayoutBindingImpl;
import databinding.SelfPrescriberCountLayoutBindingImpl;
import databinding.SelfPrescriberSectionLayoutBindingImpl;
import databinding.SettingsFragmentBindingImpl;
import databinding.SiteAddFragmentBindingImpl;
import databinding.SiteDetailsFragmentBindingImpl;
import databinding.SiteLayoutBindingImpl;
import databinding.SiteListFilterDialogFragmentBindingImpl;
import databinding.SiteListFragmentBindingImpl;
import databinding.SiteListItemBindingImpl;
import databinding.SiteUpdateLocationFragmentBindingImpl;
import databinding.SpecialSupportDoctorAddFragmentBindingImpl;
import databinding.SpecialSupportListItemBindingImpl;
import com.dalveno.seliconPlus.robiSfaPlus.R;

/**
 * The class has no instance fields. A call depends only on the static index table and its own
 * arguments, so calls on one instance cannot affect each other. The twelve private helpers are
 * called from getDataBinder, and each one handles the indexes of one block of fifty; the last
 * block holds forty. A layout keeps working only while three pieces agree: its put in the table, a
 * case with that number in the helper for its block, and the right tag literal and binding class
 * in that case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource IDs from R.layout, and values are the dense indexes 1 to 590 that
   * getDataBinder sorts into blocks of fifty. The capacity of 590 equals the number of puts the
   * two fill methods make (500 plus 90), so the array does not need to grow while it is filled.
   * SparseIntArray.get returns 0 for a key it does not hold. That is why no layout is given index
   * 0 and why getDataBinder treats anything at or below 0 as unknown. Keep this declaration above
   * the static block: static initializers run in textual order, and otherwise the fill methods
   * would find the field still null.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(590);

  static {
    // Runs once, when the class is initialized, before getDataBinder can read the table. The JVM's
    // class-initialization lock makes the filled table visible to later readers, and no shown
    // method writes to it afterwards. This call stores indexes 1 to 500. The two fill methods put
    // different layouts, so swapping the two calls gives the same table. Both calls must still run
    // here. If one is dropped, lookups for its layouts return 0 and getDataBinder quietly returns
    // null for them instead of throwing.
    populateLayoutIds();
    // Adds indexes 501 to 590, for the layouts that come after special_support_list_item.
    // bindLayout serves 501 to 550 and createLayoutBinding serves 551 to 590. If this call were
    // skipped, ninety layouts would be unmapped and would quietly come back as null, with no
    // exception to show that anything is missing.
    initLayoutIds();
  }

  // Creates the binding for internal layout ids 1 to 50 after checking that the view's tag matches the layout.
  private final ViewDataBinding createBindingForLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Receives only indexes that getDataBinder puts in bucket 0, meaning (index - 1) / 50 == 0.
    // That holds for 1 through 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 49 / 50 = 0, while 51
    // gives 1 and goes to createBinding2. The switch value is the table value, not the resource
    // ID, so the case labels must equal the numbers written in populateLayoutIds. Each successful
    // case returns a binding newly built from the caller's component and view; nothing is cached
    // between calls.
    switch(localizedLayoutId) {
      // Index 1 comes from the put for R.layout.accompany_with_add_list_item in populateLayoutIds.
      // If that put's number changed and this label did not, the layout would reach a different
      // case and fail its tag check, or reach no case and come back as null.
      case 1: {
        // The literal is the receiver of equals, so a null tag yields false instead of a
        // NullPointerException and takes the throw path below. The match is exact: the layout/
        // prefix, the layout name and the _0 suffix must all be present. A tag of another type,
        // such as an Integer set by other code, never equals a String.
        if ("layout/accompany_with_add_list_item_0".equals(tag)) {
          return new AccompanyWithAddListItemBinding(component, view);
        }
        // Throws instead of returning null, so a root view whose tag names another layout, or that
        // has no tag, is reported rather than bound by the wrong class. String concatenation
        // prints a missing tag as the word null. Nothing in this mapper catches the exception, so
        // it reaches whoever called getDataBinder.
        throw new IllegalArgumentException("The tag for accompany_with_add_list_item is invalid. Received: " + tag);
      }
      // Index 2 comes from the put for R.layout.accompany_with_list_item. Its tag differs from
      // case 1 only by the missing _add part. The two layouts still cannot accept each other's
      // root views, because equals compares the whole string and never a prefix.
      case 2: {
        if ("layout/accompany_with_list_item_0".equals(tag)) {
          return new AccompanyWithListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accompany_with_list_item is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/accompany_with_manage_dialog_fragment_0".equals(tag)) {
          return new AccompanyWithManageDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for accompany_with_manage_dialog_fragment is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/add_rx_product_item_0".equals(tag)) {
          return new AddRxProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for add_rx_product_item is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/alert_dialog_with_radio_button_0".equals(tag)) {
          return new AlertDialogWithRadioButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialog_with_radio_button is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/alert_dialogue_with_progress_bar_0".equals(tag)) {
          return new AlertDialogueWithProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alert_dialogue_with_progress_bar is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/alpha_invoice_details_fragment_0".equals(tag)) {
          return new AlphaInvoiceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_details_fragment is invalid. Received: " + tag);
      }
      // Index 8 gives (8 - 1) / 50 = 7 / 50 = 0, so getDataBinder sends it to this helper. A root
      // view tagged for alpha_invoice_list_fragment, which is index 9, fails here even though both
      // names begin with alpha_invoice_list. That happens if such a root is passed with this
      // layout's resource ID.
      case 8: {
        if ("layout/alpha_invoice_list_filter_dialog_fragment_0".equals(tag)) {
          return new AlphaInvoiceListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/alpha_invoice_list_fragment_0".equals(tag)) {
          return new AlphaInvoiceListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_list_fragment is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/alpha_invoice_list_item_0".equals(tag)) {
          return new AlphaInvoiceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_list_item is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/alpha_invoice_product_list_item_layout_0".equals(tag)) {
          return new AlphaInvoiceProductListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_invoice_product_list_item_layout is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/alpha_order_add_fragment_0".equals(tag)) {
          return new AlphaOrderAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_add_fragment is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/alpha_order_add_product_layout_0".equals(tag)) {
          return new AlphaOrderAddProductLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_add_product_layout is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/alpha_order_details_fragment_0".equals(tag)) {
          return new AlphaOrderDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_details_fragment is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/alpha_order_details_product_item_0".equals(tag)) {
          return new AlphaOrderDetailsProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_details_product_item is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/alpha_order_edit_fragment_0".equals(tag)) {
          return new AlphaOrderEditFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_edit_fragment is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/alpha_order_general_discount_list_item_0".equals(tag)) {
          return new AlphaOrderGeneralDiscountListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_general_discount_list_item is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/alpha_order_list_filter_dialog_fragment_0".equals(tag)) {
          return new AlphaOrderListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/alpha_order_list_fragment_0".equals(tag)) {
          return new AlphaOrderListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_list_fragment is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/alpha_order_list_item_0".equals(tag)) {
          return new AlphaOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_list_item is invalid. Received: " + tag);
      }
      // Index 21 and index 20 differ only by the _layout suffix, both in the resource name and in
      // the tag. Each case accepts only its own string. A root inflated from one of them but
      // passed with the other's resource ID therefore ends in the exception below, not in a
      // binding for the wrong views.
      case 21: {
        if ("layout/alpha_order_list_item_layout_0".equals(tag)) {
          return new AlphaOrderListItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_list_item_layout is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/alpha_order_preview_dialog_fragment_0".equals(tag)) {
          return new AlphaOrderPreviewDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_preview_dialog_fragment is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/alpha_order_product_dialog_fragment_0".equals(tag)) {
          return new AlphaOrderProductDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_product_dialog_fragment is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/alpha_order_product_dialog_list_item_0".equals(tag)) {
          return new AlphaOrderProductDialogListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_order_product_dialog_list_item is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/alpha_saved_order_list_fragment_0".equals(tag)) {
          return new AlphaSavedOrderListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_saved_order_list_fragment is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/alpha_saved_order_list_item_0".equals(tag)) {
          return new AlphaSavedOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for alpha_saved_order_list_item is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/answering_question_layout_0".equals(tag)) {
          return new AnsweringQuestionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for answering_question_layout is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/approve_layout_0".equals(tag)) {
          return new ApproveLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for approve_layout is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/approve_reject_button_layout_0".equals(tag)) {
          return new ApproveRejectButtonLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for approve_reject_button_layout is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/attendance_add_fragment_0".equals(tag)) {
          return new AttendanceAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_add_fragment is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/attendance_details_fragment_0".equals(tag)) {
          return new AttendanceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_details_fragment is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/attendance_list_fragment_0".equals(tag)) {
          return new AttendanceListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_list_fragment is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/attendance_list_item_0".equals(tag)) {
          return new AttendanceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_list_item is invalid. Received: " + tag);
      }
      // Index 34 gives (34 - 1) / 50 = 0. Long names are compared character for character, just
      // like short ones. The error message repeats the layout name without the layout/ prefix and
      // the _0 suffix, so the message text is not itself a tag that would pass.
      case 34: {
        if ("layout/attendance_monthly_report_filter_dialog_fragment_0".equals(tag)) {
          return new AttendanceMonthlyReportFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_monthly_report_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/attendance_monthly_report_fragment_0".equals(tag)) {
          return new AttendanceMonthlyReportFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_monthly_report_fragment is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/attendance_summary_by_market_fragment_0".equals(tag)) {
          return new AttendanceSummaryByMarketFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_by_market_fragment is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/attendance_summary_by_market_list_item_0".equals(tag)) {
          return new AttendanceSummaryByMarketListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_by_market_list_item is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/attendance_summary_filter_dialog_fragment_0".equals(tag)) {
          return new AttendanceSummaryFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/attendance_summary_fragment_0".equals(tag)) {
          return new AttendanceSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for attendance_summary_fragment is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/balance_details_layout_0".equals(tag)) {
          return new BalanceDetailsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for balance_details_layout is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/bar_chart_item_layout_0".equals(tag)) {
          return new BarChartItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bar_chart_item_layout is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/bread_crumb_list_item_0".equals(tag)) {
          return new BreadCrumbListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bread_crumb_list_item is invalid. Received: " + tag);
      }
      // Indexes 43 to 50 cover the call_plan_brand_wise and call_plan_date_wise layouts. The
      // remaining call_plan layouts start at index 51 and are handled in createBinding2, because
      // (51 - 1) / 50 = 1. The split follows the numbers, not the names.
      case 43: {
        if ("layout/call_plan_brand_wise_brand_title_0".equals(tag)) {
          return new CallPlanBrandWiseBrandTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_brand_title is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/call_plan_brand_wise_calendar_title_0".equals(tag)) {
          return new CallPlanBrandWiseCalendarTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_calendar_title is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/call_plan_brand_wise_doctor_list_item_0".equals(tag)) {
          return new CallPlanBrandWiseDoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_doctor_list_item is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/call_plan_brand_wise_fragment_0".equals(tag)) {
          return new CallPlanBrandWiseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_fragment is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/call_plan_brand_wise_list_item_0".equals(tag)) {
          return new CallPlanBrandWiseListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_brand_wise_list_item is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/call_plan_date_wise_fragment_0".equals(tag)) {
          return new CallPlanDateWiseFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_date_wise_fragment is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/call_plan_date_wise_list_child_item_0".equals(tag)) {
          return new CallPlanDateWiseListChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_date_wise_list_child_item is invalid. Received: " + tag);
      }
      // Index 50 is the last one this helper owns: (50 - 1) / 50 = 49 / 50 = 0 with integer
      // division. If this layout were given index 51 in populateLayoutIds, getDataBinder would
      // stop sending it here, and its case would have to move to createBinding2.
      case 50: {
        if ("layout/call_plan_date_wise_list_item_0".equals(tag)) {
          return new CallPlanDateWiseListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for call_plan_date_wise_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only when the index has no case above. Through getDataBinder that cannot happen,
    // because every index routed to bucket 0 lies in 1 to 50 and each of those has a case. The
    // null would appear only if the put numbers and the case labels fell out of step.
    return null;
  }

    /** Creates the binding for the given layout id after checking that the view's tag matches the layout. */
    private final ViewDataBinding createBinding2(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Handles bucket 1, indexes 51 to 100: (51 - 1) / 50 = 1 and (100 - 1) / 50 = 99 / 50 = 1,
        // while 101 gives 2. The parameter is named layoutId but holds the dense table index, not
        // an R.layout value. An R.layout value passed in directly would match none of these labels
        // and return null.
        switch(layoutId) {
            // Index 51 is put for R.layout.call_plan_doctor_wise_fragment and is the first entry
            // past the bucket-0 boundary. As in every case here, the text between layout/ and _0
            // is the resource name, not the name of the binding class.
            case 51: {
                if ("layout/call_plan_doctor_wise_fragment_0".equals(tag)) {
                    return new CallPlanDoctorWiseFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for call_plan_doctor_wise_fragment is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/call_plan_doctor_wise_list_child_item_0".equals(tag)) {
                    return new CallPlanDoctorWiseListChildItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for call_plan_doctor_wise_list_child_item is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/call_plan_doctor_wise_list_item_0".equals(tag)) {
                    return new CallPlanDoctorWiseListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for call_plan_doctor_wise_list_item is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/call_plan_fragment_0".equals(tag)) {
                    return new CallPlanFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for call_plan_fragment is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/call_plan_horizontal_calendar_list_item_0".equals(tag)) {
                    return new CallPlanHorizontalCalendarListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for call_plan_horizontal_calendar_list_item is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/campaign_list_fragment_0".equals(tag)) {
                    return new CampaignListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for campaign_list_fragment is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/campaign_list_item_0".equals(tag)) {
                    return new CampaignListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for campaign_list_item is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/campaign_selection_dialog_0".equals(tag)) {
                    return new CampaignSelectionDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for campaign_selection_dialog is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/chamber_details_fragment_0".equals(tag)) {
                    return new ChamberDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_details_fragment is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/chamber_list_fragment_0".equals(tag)) {
                    return new ChamberListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_list_fragment is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/chamber_list_item_0".equals(tag)) {
                    return new ChamberListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_list_item is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/chamber_list_item_at_doctor_details_0".equals(tag)) {
                    return new ChamberListItemAtDoctorDetailsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_list_item_at_doctor_details is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/chamber_manage_fragment_0".equals(tag)) {
                    return new ChamberManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_manage_fragment is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/chamber_with_address_list_item_0".equals(tag)) {
                    return new ChamberWithAddressListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chamber_with_address_list_item is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/change_password_fragment_0".equals(tag)) {
                    return new ChangePasswordFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for change_password_fragment is invalid. Received: " + tag);
            }
            // Index 66, chemist_balance_dialog_fragment, starts a run of chemist layouts that goes
            // on through index 88, all in this helper since (88 - 1) / 50 = 1. Each case keeps its
            // own full literal. A shared prefix such as chemist_ never matches by itself.
            case 66: {
                if ("layout/chemist_balance_dialog_fragment_0".equals(tag)) {
                    return new ChemistBalanceDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_balance_dialog_fragment is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/chemist_details_fragment_0".equals(tag)) {
                    return new ChemistDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_details_fragment is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/chemist_details_layout_0".equals(tag)) {
                    return new ChemistDetailsLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_details_layout is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/chemist_gross_payment_allocated_invoice_item_0".equals(tag)) {
                    return new ChemistGrossPaymentAllocatedInvoiceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_allocated_invoice_item is invalid. Received: " + tag);
            }
            // Index 70 gives (70 - 1) / 50 = 69 / 50 = 1. If a root view inflated from
            // chemist_gross_payment_details_fragment, which is index 71, arrives under this
            // resource ID, the exception message shows that other layout's tag. This makes it easy
            // to see which inflation used the wrong ID.
            case 70: {
                if ("layout/chemist_gross_payment_chemist_selection_dialog_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentChemistSelectionDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_chemist_selection_dialog_fragment is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/chemist_gross_payment_details_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_details_fragment is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/chemist_gross_payment_details_invoice_item_0".equals(tag)) {
                    return new ChemistGrossPaymentDetailsInvoiceItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_details_invoice_item is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/chemist_gross_payment_list_filter_dialog_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/chemist_gross_payment_list_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_list_fragment is invalid. Received: " + tag);
            }
            case 75: {
                if ("layout/chemist_gross_payment_list_item_0".equals(tag)) {
                    return new ChemistGrossPaymentListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_list_item is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/chemist_gross_payment_manage_fragment_0".equals(tag)) {
                    return new ChemistGrossPaymentManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_gross_payment_manage_fragment is invalid. Received: " + tag);
            }
            case 77: {
                if ("layout/chemist_layout_0".equals(tag)) {
                    return new ChemistLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_layout is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/chemist_list_dialog_fragment_0".equals(tag)) {
                    return new ChemistListDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_list_dialog_fragment is invalid. Received: " + tag);
            }
            case 79: {
                if ("layout/chemist_list_filter_dialog_fragment_0".equals(tag)) {
                    return new ChemistListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 80: {
                if ("layout/chemist_list_fragment_0".equals(tag)) {
                    return new ChemistListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_list_fragment is invalid. Received: " + tag);
            }
            case 81: {
                if ("layout/chemist_list_item_0".equals(tag)) {
                    return new ChemistListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_list_item is invalid. Received: " + tag);
            }
            case 82: {
                if ("layout/chemist_location_update_dialog_fragment_0".equals(tag)) {
                    return new ChemistLocationUpdateDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_location_update_dialog_fragment is invalid. Received: " + tag);
            }
            case 83: {
                if ("layout/chemist_manage_fragment_0".equals(tag)) {
                    return new ChemistManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_manage_fragment is invalid. Received: " + tag);
            }
            case 84: {
                if ("layout/chemist_sub_segment_list_item_0".equals(tag)) {
                    return new ChemistSubSegmentListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_sub_segment_list_item is invalid. Received: " + tag);
            }
            case 85: {
                if ("layout/chemist_sub_segment_manage_fragment_0".equals(tag)) {
                    return new ChemistSubSegmentManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_sub_segment_manage_fragment is invalid. Received: " + tag);
            }
            case 86: {
                if ("layout/chemist_wise_dms_order_summary_fragment_0".equals(tag)) {
                    return new ChemistWiseDmsOrderSummaryFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_wise_dms_order_summary_fragment is invalid. Received: " + tag);
            }
            case 87: {
                if ("layout/chemist_wise_invoice_summary_fragment_0".equals(tag)) {
                    return new ChemistWiseInvoiceSummaryFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_wise_invoice_summary_fragment is invalid. Received: " + tag);
            }
            case 88: {
                if ("layout/chemist_wise_invoice_summary_list_item_0".equals(tag)) {
                    return new ChemistWiseInvoiceSummaryListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for chemist_wise_invoice_summary_list_item is invalid. Received: " + tag);
            }
            // Index 89 gives (89 - 1) / 50 = 1. Only the tag is checked, never the class name.
            // Renaming CommonDateRangeFilterBottomSheetDialogFragmentBinding alone changes nothing
            // in this check. Renaming the layout file, however, means changing this literal, the
            // error text and the R.layout put together.
            case 89: {
                if ("layout/common_date_range_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
                    return new CommonDateRangeFilterBottomSheetDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_date_range_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
            }
            case 90: {
                if ("layout/common_dialog_fragment_0".equals(tag)) {
                    return new CommonDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_dialog_fragment is invalid. Received: " + tag);
            }
            // Index 91 expects layout/common_dialog_list_item_0, and index 92 expects the
            // with_quantity variant. Both layouts share common_dialog_ and list_item, but neither
            // literal equals the other, so each root binds only through the case for its own
            // resource ID.
            case 91: {
                if ("layout/common_dialog_list_item_0".equals(tag)) {
                    return new CommonDialogListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_dialog_list_item is invalid. Received: " + tag);
            }
            case 92: {
                if ("layout/common_dialog_with_quantity_list_item_0".equals(tag)) {
                    return new CommonDialogWithQuantityListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_dialog_with_quantity_list_item is invalid. Received: " + tag);
            }
            case 93: {
                if ("layout/common_single_select_dialog_fragment_0".equals(tag)) {
                    return new CommonSingleSelectDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_single_select_dialog_fragment is invalid. Received: " + tag);
            }
            case 94: {
                if ("layout/common_single_select_dialog_list_item_0".equals(tag)) {
                    return new CommonSingleSelectDialogListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_single_select_dialog_list_item is invalid. Received: " + tag);
            }
            case 95: {
                if ("layout/common_year_month_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
                    return new CommonYearMonthFilterBottomSheetDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for common_year_month_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
            }
            // Index 96 gives (96 - 1) / 50 = 1. The literal keeps the resource name as it is
            // spelled, competetitor_product_list_fragment, which is not the competitor_ spelling
            // used by indexes 97 to 99. The tag has to match the resource name exactly, so the
            // spelling here follows the file, not its neighbours.
            case 96: {
                if ("layout/competetitor_product_list_fragment_0".equals(tag)) {
                    return new CompetetitorProductListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for competetitor_product_list_fragment is invalid. Received: " + tag);
            }
            case 97: {
                if ("layout/competitor_brand_dialog_fragment_0".equals(tag)) {
                    return new CompetitorBrandDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for competitor_brand_dialog_fragment is invalid. Received: " + tag);
            }
            case 98: {
                if ("layout/competitor_product_list_item_0".equals(tag)) {
                    return new CompetitorProductListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for competitor_product_list_item is invalid. Received: " + tag);
            }
            case 99: {
                if ("layout/competitor_product_manage_fragment_0".equals(tag)) {
                    return new CompetitorProductManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for competitor_product_manage_fragment is invalid. Received: " + tag);
            }
            // Index 100 closes bucket 1: (100 - 1) / 50 = 1. The next index, 101, gives (101 - 1)
            // / 50 = 2 and is handled by createLayoutBinding2, whose cases construct Impl classes.
            // The tag check there works the same way.
            case 100: {
                if ("layout/custom_check_box_0".equals(tag)) {
                    return new CustomCheckBoxBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_check_box is invalid. Received: " + tag);
            }
        }
        // Unreachable through getDataBinder, which sends only 51 to 100 here, and every one of
        // those numbers has a case above. A null from this line would mean the numbers in
        // populateLayoutIds and the labels here no longer agree.
        return null;
    }

  /**
   * Maps layout ids to their binding classes. Each id in 501 to 550 matches exactly one layout, and
   * the root tag is the check that the view came from that layout.
   */
    // Creates the binding for layout ids 501 to 550 after checking the root view's tag.
    private final ViewDataBinding bindLayout(DataBindingComponent component,View view,int layoutId,Object tag) {
        // Serves bucket 10 of getDataBinder: (501 - 1) / 50 = 10 and (550 - 1) / 50 = 549 / 50 =
        // 10, while 551 gives 11. These indexes are put by initLayoutIds, not by
        // populateLayoutIds, so any change to a label here has to be matched in that method.
        switch(layoutId) {
            // Index 501 is the first value set by initLayoutIds, for R.layout.spinner_layout. It
            // follows special_support_list_item at 500, which populateLayoutIds assigns and
            // getViewDataBinding451To500 handles.
            case 501: {
                if ("layout/spinner_layout_0".equals(tag)) {
                    return new SpinnerLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spinner_layout is invalid. Received: " + tag);
            }
            // Index 502 expects layout/spinner_layout_for_dialog_0, while case 501 expects
            // layout/spinner_layout_0. The test is equality, not a prefix test, so a dialog
            // spinner's root cannot pass as the plain spinner layout, and the plain one cannot
            // pass as the dialog one.
            case 502: {
                if ("layout/spinner_layout_for_dialog_0".equals(tag)) {
                    return new SpinnerLayoutForDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for spinner_layout_for_dialog is invalid. Received: " + tag);
            }
            case 503: {
                if ("layout/start_or_end_point_manage_dialog_fragment_0".equals(tag)) {
                    return new StartOrEndPointManageDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for start_or_end_point_manage_dialog_fragment is invalid. Received: " + tag);
            }
            case 504: {
                if ("layout/starting_or_end_point_doctor_or_chemist_list_item_0".equals(tag)) {
                    return new StartingOrEndPointDoctorOrChemistListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for starting_or_end_point_doctor_or_chemist_list_item is invalid. Received: " + tag);
            }
            case 505: {
                if ("layout/stock_list_filter_dialog_fragment_0".equals(tag)) {
                    return new StockListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 506: {
                if ("layout/stock_list_fragment_0".equals(tag)) {
                    return new StockListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_list_fragment is invalid. Received: " + tag);
            }
            case 507: {
                if ("layout/stock_list_item_0".equals(tag)) {
                    return new StockListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for stock_list_item is invalid. Received: " + tag);
            }
            // Index 508 gives (508 - 1) / 50 = 10. Its resource name is written
            // sub_ordinate_da_claim_list_filter_dialog_fragment, while indexes 509 and 510 use
            // subordinate. Each literal follows its own file's spelling. Copying a neighbour's
            // prefix into this case would make every root of this layout fail the check.
            case 508: {
                if ("layout/sub_ordinate_da_claim_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SubOrdinateDaClaimListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sub_ordinate_da_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 509: {
                if ("layout/subordinate_da_claim_list_fragment_0".equals(tag)) {
                    return new SubordinateDaClaimListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for subordinate_da_claim_list_fragment is invalid. Received: " + tag);
            }
            case 510: {
                if ("layout/subordinate_da_claim_list_item_0".equals(tag)) {
                    return new SubordinateDaClaimListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for subordinate_da_claim_list_item is invalid. Received: " + tag);
            }
            case 511: {
                if ("layout/subordinate_monthly_allowance_fragment_0".equals(tag)) {
                    return new SubordinateMonthlyAllowanceFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for subordinate_monthly_allowance_fragment is invalid. Received: " + tag);
            }
            case 512: {
                if ("layout/summary_count_layout_0".equals(tag)) {
                    return new SummaryCountLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for summary_count_layout is invalid. Received: " + tag);
            }
            case 513: {
                if ("layout/survey_answer_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SurveyAnswerListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_answer_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 514: {
                if ("layout/survey_answer_list_fragment_0".equals(tag)) {
                    return new SurveyAnswerListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_answer_list_fragment is invalid. Received: " + tag);
            }
            case 515: {
                if ("layout/survey_answer_list_item_0".equals(tag)) {
                    return new SurveyAnswerListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_answer_list_item is invalid. Received: " + tag);
            }
            case 516: {
                if ("layout/survey_details_fragment_0".equals(tag)) {
                    return new SurveyDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_details_fragment is invalid. Received: " + tag);
            }
            case 517: {
                if ("layout/survey_file_layout_0".equals(tag)) {
                    return new SurveyFileLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_file_layout is invalid. Received: " + tag);
            }
            case 518: {
                if ("layout/survey_image_layout_0".equals(tag)) {
                    return new SurveyImageLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_image_layout is invalid. Received: " + tag);
            }
            case 519: {
                if ("layout/survey_list_fragment_0".equals(tag)) {
                    return new SurveyListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_list_fragment is invalid. Received: " + tag);
            }
            case 520: {
                if ("layout/survey_list_item_0".equals(tag)) {
                    return new SurveyListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_list_item is invalid. Received: " + tag);
            }
            case 521: {
                if ("layout/survey_question_fragment_0".equals(tag)) {
                    return new SurveyQuestionFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_question_fragment is invalid. Received: " + tag);
            }
            case 522: {
                if ("layout/survey_question_layout_0".equals(tag)) {
                    return new SurveyQuestionLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for survey_question_layout is invalid. Received: " + tag);
            }
            // Index 523 gives (523 - 1) / 50 = 522 / 50 = 10. It expects layout/sync_list_item_0
            // and sits between the survey layouts (513 to 522) and the ta_da layouts (524 to 529),
            // in the same name order that initLayoutIds follows.
            case 523: {
                if ("layout/sync_list_item_0".equals(tag)) {
                    return new SyncListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for sync_list_item is invalid. Received: " + tag);
            }
            case 524: {
                if ("layout/ta_da_claim_details_fragment_0".equals(tag)) {
                    return new TaDaClaimDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_details_fragment is invalid. Received: " + tag);
            }
            case 525: {
                if ("layout/ta_da_claim_fragment_0".equals(tag)) {
                    return new TaDaClaimFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_fragment is invalid. Received: " + tag);
            }
            case 526: {
                if ("layout/ta_da_claim_list_filter_dialog_fragment_0".equals(tag)) {
                    return new TaDaClaimListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 527: {
                if ("layout/ta_da_claim_list_fragment_0".equals(tag)) {
                    return new TaDaClaimListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_list_fragment is invalid. Received: " + tag);
            }
            case 528: {
                if ("layout/ta_da_claim_list_item_0".equals(tag)) {
                    return new TaDaClaimListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_claim_list_item is invalid. Received: " + tag);
            }
            case 529: {
                if ("layout/ta_da_location_update_fragment_0".equals(tag)) {
                    return new TaDaLocationUpdateFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for ta_da_location_update_fragment is invalid. Received: " + tag);
            }
            case 530: {
                if ("layout/target_filter_dialog_fragment_0".equals(tag)) {
                    return new TargetFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for target_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 531: {
                if ("layout/target_fragment_0".equals(tag)) {
                    return new TargetFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for target_fragment is invalid. Received: " + tag);
            }
            // Index 532 is the layout named test. Its tag is the short layout/test_0, and the next
            // case expects layout/test_dashboard_0. Because the comparison is equals, the longer
            // tag never satisfies the shorter literal.
            case 532: {
                if ("layout/test_0".equals(tag)) {
                    return new TestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
            }
            case 533: {
                if ("layout/test_dashboard_0".equals(tag)) {
                    return new TestDashboardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for test_dashboard is invalid. Received: " + tag);
            }
            // Indexes 534 to 536 are three text-input layouts whose tags differ only in the
            // middle: double, int, or nothing. A root passed with the wrong one of these resource
            // IDs throws here instead of being bound through another layout's class.
            case 534: {
                if ("layout/text_input_double_layout_0".equals(tag)) {
                    return new TextInputDoubleLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_input_double_layout is invalid. Received: " + tag);
            }
            case 535: {
                if ("layout/text_input_int_layout_0".equals(tag)) {
                    return new TextInputIntLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_input_int_layout is invalid. Received: " + tag);
            }
            case 536: {
                if ("layout/text_input_layout_0".equals(tag)) {
                    return new TextInputLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_input_layout is invalid. Received: " + tag);
            }
            case 537: {
                if ("layout/text_layout_0".equals(tag)) {
                    return new TextLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for text_layout is invalid. Received: " + tag);
            }
            case 538: {
                if ("layout/title_edit_layout_0".equals(tag)) {
                    return new TitleEditLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for title_edit_layout is invalid. Received: " + tag);
            }
            case 539: {
                if ("layout/title_list_layout_0".equals(tag)) {
                    return new TitleListLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for title_list_layout is invalid. Received: " + tag);
            }
            case 540: {
                if ("layout/to_do_list_item_0".equals(tag)) {
                    return new ToDoListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for to_do_list_item is invalid. Received: " + tag);
            }
            case 541: {
                if ("layout/todays_task_doctor_visit_plan_item_0".equals(tag)) {
                    return new TodaysTaskDoctorVisitPlanItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_doctor_visit_plan_item is invalid. Received: " + tag);
            }
            case 542: {
                if ("layout/todays_task_fragment_0".equals(tag)) {
                    return new TodaysTaskFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_fragment is invalid. Received: " + tag);
            }
            case 543: {
                if ("layout/todays_task_tour_plan_fragment_0".equals(tag)) {
                    return new TodaysTaskTourPlanFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_tour_plan_fragment is invalid. Received: " + tag);
            }
            case 544: {
                if ("layout/todays_task_tour_plan_item_0".equals(tag)) {
                    return new TodaysTaskTourPlanItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for todays_task_tour_plan_item is invalid. Received: " + tag);
            }
            case 545: {
                if ("layout/tour_plan_calendar_fragment_0".equals(tag)) {
                    return new TourPlanCalendarFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_calendar_fragment is invalid. Received: " + tag);
            }
            case 546: {
                if ("layout/tour_plan_details_fragment_0".equals(tag)) {
                    return new TourPlanDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_details_fragment is invalid. Received: " + tag);
            }
            case 547: {
                if ("layout/tour_plan_details_item_0".equals(tag)) {
                    return new TourPlanDetailsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_details_item is invalid. Received: " + tag);
            }
            case 548: {
                if ("layout/tour_plan_doctor_or_chemist_list_item_0".equals(tag)) {
                    return new TourPlanDoctorOrChemistListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_doctor_or_chemist_list_item is invalid. Received: " + tag);
            }
            case 549: {
                if ("layout/tour_plan_filter_dialog_fragment_0".equals(tag)) {
                    return new TourPlanFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_filter_dialog_fragment is invalid. Received: " + tag);
            }
            // Index 550 is the last value in bucket 10: (550 - 1) / 50 = 10. The next entry,
            // tour_plan_item at 551, is handled by createLayoutBinding.
            case 550: {
                if ("layout/tour_plan_fragment_0".equals(tag)) {
                    return new TourPlanFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tour_plan_fragment is invalid. Received: " + tag);
            }
        }
        // Through getDataBinder only 501 to 550 arrive here, and each has a case, so this null
        // appears only if a put number and a label no longer match.
        return null;
    }

  /**
   * Serves bucket 11: (551 - 1) / 50 = 11 and (590 - 1) / 50 = 589 / 50 = 11. It has forty cases
   * because initLayoutIds stops at 590. Indexes 591 to 600 would also fall in bucket 11, but none
   * is put, so none can arrive. A layout given 591 would need a put and a case here; index 601 or
   * higher would need a new bucket in getDataBinder.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
          int internalId, Object tag) {
    // internalId is the dense index, so the labels must be the numbers written in initLayoutIds.
    // The braces around each case only scope its block; every case already leaves by return or
    // throw.
    switch(internalId) {
          // Index 551 is tour_plan_item. Its neighbours 552 and 553 follow in name order, as the
          // puts in initLayoutIds do. The numbers decide which case runs; the order of the cases
          // in this switch does not.
          case 551: {
            if ("layout/tour_plan_item_0".equals(tag)) {
              return new TourPlanItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for tour_plan_item is invalid. Received: " + tag);
          }
          case 552: {
            if ("layout/tour_plan_manage_fragment_0".equals(tag)) {
              return new TourPlanManageFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for tour_plan_manage_fragment is invalid. Received: " + tag);
          }
          // Index 553 gives (553 - 1) / 50 = 11. The tag uses the resource name exactly as
          // written, tour_plan_rout_list_item, and the error message repeats that name.
          case 553: {
            if ("layout/tour_plan_rout_list_item_0".equals(tag)) {
              return new TourPlanRoutListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for tour_plan_rout_list_item is invalid. Received: " + tag);
          }
          case 554: {
            if ("layout/training_activity_list_item_0".equals(tag)) {
              return new TrainingActivityListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for training_activity_list_item is invalid. Received: " + tag);
          }
          case 555: {
            if ("layout/training_details_fragment_0".equals(tag)) {
              return new TrainingDetailsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for training_details_fragment is invalid. Received: " + tag);
          }
          case 556: {
            if ("layout/training_list_fragment_0".equals(tag)) {
              return new TrainingListFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for training_list_fragment is invalid. Received: " + tag);
          }
          case 557: {
            if ("layout/training_list_item_0".equals(tag)) {
              return new TrainingListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for training_list_item is invalid. Received: " + tag);
          }
          case 558: {
            if ("layout/understanding_with_doctor_add_fragment_0".equals(tag)) {
              return new UnderstandingWithDoctorAddFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for understanding_with_doctor_add_fragment is invalid. Received: " + tag);
          }
          case 559: {
            if ("layout/update_attendance_location_fragment_0".equals(tag)) {
              return new UpdateAttendanceLocationFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for update_attendance_location_fragment is invalid. Received: " + tag);
          }
          case 560: {
            if ("layout/update_chemist_location_fragment_0".equals(tag)) {
              return new UpdateChemistLocationFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for update_chemist_location_fragment is invalid. Received: " + tag);
          }
          case 561: {
            if ("layout/update_location_and_image_fragment_0".equals(tag)) {
              return new UpdateLocationAndImageFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for update_location_and_image_fragment is invalid. Received: " + tag);
          }
          case 562: {
            if ("layout/user_and_role_list_item_0".equals(tag)) {
              return new UserAndRoleListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_and_role_list_item is invalid. Received: " + tag);
          }
          // Index 563 gives (563 - 1) / 50 = 562 / 50 = 11. It expects
          // layout/user_attendance_report_fragment_0. The similar user_leave_report_fragment at
          // 566 has its own case, and each rejects the other's root.
          case 563: {
            if ("layout/user_attendance_report_fragment_0".equals(tag)) {
              return new UserAttendanceReportFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_attendance_report_fragment is invalid. Received: " + tag);
          }
          case 564: {
            if ("layout/user_last_location_filter_dialog_fragment_0".equals(tag)) {
              return new UserLastLocationFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_last_location_filter_dialog_fragment is invalid. Received: " + tag);
          }
          // Index 565 gives (565 - 1) / 50 = 564 / 50 = 11. The tag includes the full
          // bottom_sheet_dialog_fragment ending. A root from
          // user_last_location_filter_dialog_fragment, index 564, fails here even though both
          // names start with user_last_location.
          case 565: {
            if ("layout/user_last_location_user_info_bottom_sheet_dialog_fragment_0".equals(tag)) {
              return new UserLastLocationUserInfoBottomSheetDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_last_location_user_info_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
          }
          case 566: {
            if ("layout/user_leave_report_fragment_0".equals(tag)) {
              return new UserLeaveReportFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_leave_report_fragment is invalid. Received: " + tag);
          }
          // Index 567 writes time_line with an underscore, while index 568 writes timeline as one
          // word. Each literal follows its own resource name, so the two layouts cannot stand in
          // for each other.
          case 567: {
            if ("layout/user_location_time_line_point_info_bottom_sheet_dialog_fragment_0".equals(tag)) {
              return new UserLocationTimeLinePointInfoBottomSheetDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_location_time_line_point_info_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
          }
          case 568: {
            if ("layout/user_location_timeline_filter_dialog_fragment_0".equals(tag)) {
              return new UserLocationTimelineFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_location_timeline_filter_dialog_fragment is invalid. Received: " + tag);
          }
          case 569: {
            if ("layout/user_with_role_list_dialog_fragment_0".equals(tag)) {
              return new UserWithRoleListDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_with_role_list_dialog_fragment is invalid. Received: " + tag);
          }
          case 570: {
            if ("layout/user_with_role_list_item_0".equals(tag)) {
              return new UserWithRoleListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for user_with_role_list_item is invalid. Received: " + tag);
          }
          case 571: {
            if ("layout/view_date_range_layout_0".equals(tag)) {
              return new ViewDateRangeLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_date_range_layout is invalid. Received: " + tag);
          }
          case 572: {
            if ("layout/view_location_fragment_0".equals(tag)) {
              return new ViewLocationFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_location_fragment is invalid. Received: " + tag);
          }
          case 573: {
            if ("layout/visit_details_fragment_0".equals(tag)) {
              return new VisitDetailsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_details_fragment is invalid. Received: " + tag);
          }
          case 574: {
            if ("layout/visit_list_filter_dialog_fragment_0".equals(tag)) {
              return new VisitListFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_list_filter_dialog_fragment is invalid. Received: " + tag);
          }
          case 575: {
            if ("layout/visit_list_fragment_0".equals(tag)) {
              return new VisitListFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_list_fragment is invalid. Received: " + tag);
          }
          case 576: {
            if ("layout/visit_list_item_0".equals(tag)) {
              return new VisitListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_list_item is invalid. Received: " + tag);
          }
          case 577: {
            if ("layout/visit_manage_fragment_0".equals(tag)) {
              return new VisitManageFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_manage_fragment is invalid. Received: " + tag);
          }
          // Index 578 gives (578 - 1) / 50 = 577 / 50 = 11. It expects
          // layout/visit_map_fragment_0, the last of the visit_ run that starts at 573. Each
          // member of that run has its own literal and class.
          case 578: {
            if ("layout/visit_map_fragment_0".equals(tag)) {
              return new VisitMapFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for visit_map_fragment is invalid. Received: " + tag);
          }
          case 579: {
            if ("layout/weekdays_list_item_0".equals(tag)) {
              return new WeekdaysListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekdays_list_item is invalid. Received: " + tag);
          }
          case 580: {
            if ("layout/weekend_calendar_day_layout_0".equals(tag)) {
              return new WeekendCalendarDayLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_calendar_day_layout is invalid. Received: " + tag);
          }
          case 581: {
            if ("layout/weekend_calendar_fragment_0".equals(tag)) {
              return new WeekendCalendarFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_calendar_fragment is invalid. Received: " + tag);
          }
          case 582: {
            if ("layout/weekend_details_fragment_0".equals(tag)) {
              return new WeekendDetailsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_details_fragment is invalid. Received: " + tag);
          }
          case 583: {
            if ("layout/weekend_manage_fragment_0".equals(tag)) {
              return new WeekendManageFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_manage_fragment is invalid. Received: " + tag);
          }
          case 584: {
            if ("layout/weekend_request_add_calendar_day_layout_0".equals(tag)) {
              return new WeekendRequestAddCalendarDayLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_add_calendar_day_layout is invalid. Received: " + tag);
          }
          case 585: {
            if ("layout/weekend_request_add_filter_dialog_fragment_0".equals(tag)) {
              return new WeekendRequestAddFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_add_filter_dialog_fragment is invalid. Received: " + tag);
          }
          case 586: {
            if ("layout/weekend_request_add_fragment_0".equals(tag)) {
              return new WeekendRequestAddFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_add_fragment is invalid. Received: " + tag);
          }
          case 587: {
            if ("layout/weekend_request_list_filter_dialog_fragment_0".equals(tag)) {
              return new WeekendRequestListFilterDialogFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_list_filter_dialog_fragment is invalid. Received: " + tag);
          }
          case 588: {
            if ("layout/weekend_request_list_fragment_0".equals(tag)) {
              return new WeekendRequestListFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_list_fragment is invalid. Received: " + tag);
          }
          case 589: {
            if ("layout/weekend_request_list_item_0".equals(tag)) {
              return new WeekendRequestListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_list_item is invalid. Received: " + tag);
          }
          // Index 590 is the highest value in the table, set by the last line of initLayoutIds.
          // (590 - 1) / 50 = 11 is the last bucket that getDataBinder names; any higher bucket
          // reaches its default and returns null.
          case 590: {
            if ("layout/weekend_request_v2_list_item_0".equals(tag)) {
              return new WeekendRequestV2ListItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for weekend_request_v2_list_item is invalid. Received: " + tag);
          }
    }
    // Through getDataBinder only 551 to 590 are stored for this bucket, and each has a case, so
    // null here would mean a stored number lost its label.
    return null;
  }

  /**
   * Maps a layout id to the generated binding class for that layout. This method covers only ids 101
   * through 150. Each case pairs one id, one expected root tag and one binding class, and those
   * three must be changed together, or a layout will be rejected or bound by the wrong class.
   */
    // Creates the binding for layout ids 101..150, checking the root view's tag first.
    private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Covers bucket 2, indexes 101 to 150: (101 - 1) / 50 = 2 and (150 - 1) / 50 = 149 / 50 =
        // 2. Unlike the other helpers, these cases have no braces, and the switch ends in an
        // explicit default. There is no fall-through only because every case ends in return or
        // throw. A case added without either would run straight into the next case's tag check.
        switch (layoutId) {
            // Index 101, custom_marker_layout, is the first entry after custom_check_box at 100.
            // From here to 150, the classes constructed are the Impl types, such as
            // CustomMarkerLayoutBindingImpl. The tag check is the same as in the other helpers.
            case 101:
                if ("layout/custom_marker_layout_0".equals(tag)) {
                    return new CustomMarkerLayoutBindingImpl(bindingComponent, view);
                }
                // This throw is also what ends case 101. If it were removed and the if kept, a
                // mismatched tag would fall into case 102 and throw with that case's message,
                // naming the wrong layout.
                throw new IllegalArgumentException("The tag for custom_marker_layout is invalid. Received: " + tag);
            case 102:
                if ("layout/custom_radio_button_0".equals(tag)) {
                    return new CustomRadioButtonBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for custom_radio_button is invalid. Received: " + tag);
            case 103:
                if ("layout/custom_text_for_exam_result_0".equals(tag)) {
                    return new CustomTextForExamResultBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for custom_text_for_exam_result is invalid. Received: " + tag);
            // Index 104 gives (104 - 1) / 50 = 103 / 50 = 2. da_claim_details_fragment and
            // da_claim_waiting_for_approval_fragment, index 105, share the da_claim_ prefix, but
            // each literal is compared as a whole.
            case 104:
                if ("layout/da_claim_details_fragment_0".equals(tag)) {
                    return new DaClaimDetailsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for da_claim_details_fragment is invalid. Received: " + tag);
            case 105:
                if ("layout/da_claim_waiting_for_approval_fragment_0".equals(tag)) {
                    return new DaClaimWaitingForApprovalFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for da_claim_waiting_for_approval_fragment is invalid. Received: " + tag);
            case 106:
                if ("layout/daily_claim_fragment_0".equals(tag)) {
                    return new DailyClaimFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for daily_claim_fragment is invalid. Received: " + tag);
            case 107:
                if ("layout/daily_sales_target_achievement_fragment_0".equals(tag)) {
                    return new DailySalesTargetAchievementFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for daily_sales_target_achievement_fragment is invalid. Received: " + tag);
            case 108:
                if ("layout/daily_sales_target_list_item_0".equals(tag)) {
                    return new DailySalesTargetListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for daily_sales_target_list_item is invalid. Received: " + tag);
            case 109:
                if ("layout/dashboard_dialog_top_layout_0".equals(tag)) {
                    return new DashboardDialogTopLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_dialog_top_layout is invalid. Received: " + tag);
            case 110:
                if ("layout/dashboard_features_list_item_0".equals(tag)) {
                    return new DashboardFeaturesListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_features_list_item is invalid. Received: " + tag);
            case 111:
                if ("layout/dashboard_fragment_dialog_fragment_0".equals(tag)) {
                    return new DashboardFragmentDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_fragment_dialog_fragment is invalid. Received: " + tag);
            case 112:
                if ("layout/dashboard_list_item_0".equals(tag)) {
                    return new DashboardListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_list_item is invalid. Received: " + tag);
            case 113:
                if ("layout/dashboard_menu_fragment_0".equals(tag)) {
                    return new DashboardMenuFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_menu_fragment is invalid. Received: " + tag);
            case 114:
                if ("layout/dashboard_order_count_item_0".equals(tag)) {
                    return new DashboardOrderCountItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_order_count_item is invalid. Received: " + tag);
            case 115:
                if ("layout/dashboard_prescriber_count_item_0".equals(tag)) {
                    return new DashboardPrescriberCountItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_prescriber_count_item is invalid. Received: " + tag);
            case 116:
                if ("layout/dashboard_shift_item_0".equals(tag)) {
                    return new DashboardShiftItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_shift_item is invalid. Received: " + tag);
            case 117:
                if ("layout/dashboard_todays_task_item_0".equals(tag)) {
                    return new DashboardTodaysTaskItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dashboard_todays_task_item is invalid. Received: " + tag);
            case 118:
                if ("layout/date_and_start_end_time_for_details_layout_0".equals(tag)) {
                    return new DateAndStartEndTimeForDetailsLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for date_and_start_end_time_for_details_layout is invalid. Received: " + tag);
            case 119:
                if ("layout/date_and_start_end_time_selection_layout_0".equals(tag)) {
                    return new DateAndStartEndTimeSelectionLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for date_and_start_end_time_selection_layout is invalid. Received: " + tag);
            // Index 120 expects layout/date_layout_0. Indexes 118 and 119 also contain date_ and
            // end in _layout, yet none of the three literals equals another, so each root binds
            // only through its own case.
            case 120:
                if ("layout/date_layout_0".equals(tag)) {
                    return new DateLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for date_layout is invalid. Received: " + tag);
            case 121:
                if ("layout/dcr_product_dialog_fragment_0".equals(tag)) {
                    return new DcrProductDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dcr_product_dialog_fragment is invalid. Received: " + tag);
            case 122:
                if ("layout/dcr_product_dialog_list_item_0".equals(tag)) {
                    return new DcrProductDialogListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dcr_product_dialog_list_item is invalid. Received: " + tag);
            case 123:
                if ("layout/delivery_date_layout_0".equals(tag)) {
                    return new DeliveryDateLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for delivery_date_layout is invalid. Received: " + tag);
            case 124:
                if ("layout/details_doctor_performance_list_item_0".equals(tag)) {
                    return new DetailsDoctorPerformanceListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for details_doctor_performance_list_item is invalid. Received: " + tag);
            case 125:
                if ("layout/details_special_support_item_layout_0".equals(tag)) {
                    return new DetailsSpecialSupportItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for details_special_support_item_layout is invalid. Received: " + tag);
            case 126:
                if ("layout/dialog_top_layout_0".equals(tag)) {
                    return new DialogTopLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_top_layout is invalid. Received: " + tag);
            case 127:
                if ("layout/dms_entry_payment_fragment_0".equals(tag)) {
                    return new DmsEntryPaymentFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_entry_payment_fragment is invalid. Received: " + tag);
            case 128:
                if ("layout/dms_invoice_items_list_0".equals(tag)) {
                    return new DmsInvoiceItemsListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_invoice_items_list is invalid. Received: " + tag);
            case 129:
                if ("layout/dms_order_additional_discount_list_item_0".equals(tag)) {
                    return new DmsOrderAdditionalDiscountListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_additional_discount_list_item is invalid. Received: " + tag);
            case 130:
                if ("layout/dms_order_details_fragment_0".equals(tag)) {
                    return new DmsOrderDetailsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_details_fragment is invalid. Received: " + tag);
            case 131:
                if ("layout/dms_order_details_list_item_0".equals(tag)) {
                    return new DmsOrderDetailsListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_details_list_item is invalid. Received: " + tag);
            case 132:
                if ("layout/dms_order_item_details_list_0".equals(tag)) {
                    return new DmsOrderItemDetailsListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_item_details_list is invalid. Received: " + tag);
            case 133:
                if ("layout/dms_order_list_filter_dialog_0".equals(tag)) {
                    return new DmsOrderListFilterDialogBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_list_filter_dialog is invalid. Received: " + tag);
            case 134:
                if ("layout/dms_order_list_fragment_0".equals(tag)) {
                    return new DmsOrderListFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_list_fragment is invalid. Received: " + tag);
            case 135:
                if ("layout/dms_order_list_item_0".equals(tag)) {
                    return new DmsOrderListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_list_item is invalid. Received: " + tag);
            case 136:
                if ("layout/dms_order_list_item_layout_0".equals(tag)) {
                    return new DmsOrderListItemLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_list_item_layout is invalid. Received: " + tag);
            case 137:
                if ("layout/dms_order_manage_fragment_0".equals(tag)) {
                    return new DmsOrderManageFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_manage_fragment is invalid. Received: " + tag);
            case 138:
                if ("layout/dms_order_manage_product_layout_0".equals(tag)) {
                    return new DmsOrderManageProductLayoutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_manage_product_layout is invalid. Received: " + tag);
            case 139:
                if ("layout/dms_order_preview_dialog_fragment_0".equals(tag)) {
                    return new DmsOrderPreviewDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_preview_dialog_fragment is invalid. Received: " + tag);
            case 140:
                if ("layout/dms_order_product_dialog_fragment_0".equals(tag)) {
                    return new DmsOrderProductDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_product_dialog_fragment is invalid. Received: " + tag);
            case 141:
                if ("layout/dms_order_product_dialog_list_item_0".equals(tag)) {
                    return new DmsOrderProductDialogListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_product_dialog_list_item is invalid. Received: " + tag);
            // Index 142 gives (142 - 1) / 50 = 141 / 50 = 2. Bottom-sheet and dialog layouts get
            // no special treatment. This helper only checks the tag and constructs the class,
            // whatever window the view is later shown in.
            case 142:
                if ("layout/dms_order_summary_filter_bottom_sheet_dialog_fragment_0".equals(tag)) {
                    return new DmsOrderSummaryFilterBottomSheetDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_order_summary_filter_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
            case 143:
                if ("layout/dms_payment_details_fragment_0".equals(tag)) {
                    return new DmsPaymentDetailsFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_payment_details_fragment is invalid. Received: " + tag);
            case 144:
                if ("layout/dms_payment_list_filter_dialog_fragment_0".equals(tag)) {
                    return new DmsPaymentListFilterDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_payment_list_filter_dialog_fragment is invalid. Received: " + tag);
            case 145:
                if ("layout/dms_payment_list_fragment_0".equals(tag)) {
                    return new DmsPaymentListFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_payment_list_fragment is invalid. Received: " + tag);
            case 146:
                if ("layout/dms_payment_list_item_0".equals(tag)) {
                    return new DmsPaymentListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_payment_list_item is invalid. Received: " + tag);
            case 147:
                if ("layout/dms_sales_return_list_filter_dialog_fragment_0".equals(tag)) {
                    return new DmsSalesReturnListFilterDialogFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_sales_return_list_filter_dialog_fragment is invalid. Received: " + tag);
            case 148:
                if ("layout/dms_saved_order_list_fragment_0".equals(tag)) {
                    return new DmsSavedOrderListFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_saved_order_list_fragment is invalid. Received: " + tag);
            case 149:
                if ("layout/dms_saved_order_list_item_0".equals(tag)) {
                    return new DmsSavedOrderListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dms_saved_order_list_item is invalid. Received: " + tag);
            // Index 150 is the last in bucket 2: (150 - 1) / 50 = 2. Index 151 gives 3 and goes to
            // createBinding3, whose cases construct classes without the Impl suffix.
            case 150:
                if ("layout/doctor_add_brand_item_0".equals(tag)) {
                    return new DoctorAddBrandItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for doctor_add_brand_item is invalid. Received: " + tag);
            // The only explicit default among the helpers. It returns the same null the others
            // return after their switch. getDataBinder never routes an index outside 101 to 150
            // here.
            default:
                return null;
        }
    }

  /**
   * Turns a layout id and the tag found on that layout's root view into the binding for that layout.
   * Every successful call constructs a new binding from the component and view passed in; nothing is
   * looked up or kept between calls.
   */
  // Layout ids 151 to 200: checks the root view's tag, then creates the matching binding.
  private final ViewDataBinding createBinding3(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Handles bucket 3, indexes 151 to 200: (151 - 1) / 50 = 3 and (200 - 1) / 50 = 199 / 50 = 3.
    // The layoutId parameter holds the dense index from the table, not an R.layout value.
    switch (layoutId) {
      // Index 151 is put for doctor_brand_wise_rx_list_filter_dialog_fragment, the first value
      // past the bucket-2 boundary at 150.
      case 151: {
        if ("layout/doctor_brand_wise_rx_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorBrandWiseRxListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_brand_wise_rx_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/doctor_brand_wise_rx_list_fragment_0".equals(tag)) {
          return new DoctorBrandWiseRxListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_brand_wise_rx_list_fragment is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/doctor_brand_wise_rx_list_item_0".equals(tag)) {
          return new DoctorBrandWiseRxListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_brand_wise_rx_list_item is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/doctor_details_fragment_0".equals(tag)) {
          return new DoctorDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_details_fragment is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/doctor_last_three_months_performance_add_fragment_0".equals(tag)) {
          return new DoctorLastThreeMonthsPerformanceAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_last_three_months_performance_add_fragment is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/doctor_list_add_chamber_layout_0".equals(tag)) {
          return new DoctorListAddChamberLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_add_chamber_layout is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/doctor_list_chamber_item_0".equals(tag)) {
          return new DoctorListChamberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_chamber_item is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/doctor_list_dialog_fragment_0".equals(tag)) {
          return new DoctorListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_dialog_fragment is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/doctor_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/doctor_list_fragment_0".equals(tag)) {
          return new DoctorListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_fragment is invalid. Received: " + tag);
      }
      // Index 161 gives (161 - 1) / 50 = 3. It expects layout/doctor_list_item_0. Indexes 156 to
      // 160 share doctor_list_, and index 190 is doctor_visit_list_item, yet only this exact
      // string is accepted.
      case 161: {
        if ("layout/doctor_list_item_0".equals(tag)) {
          return new DoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_list_item is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/doctor_manage_fragment_0".equals(tag)) {
          return new DoctorManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_manage_fragment is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/doctor_order_details_fragment_0".equals(tag)) {
          return new DoctorOrderDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_details_fragment is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/doctor_order_details_list_item_0".equals(tag)) {
          return new DoctorOrderDetailsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_details_list_item is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/doctor_order_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorOrderListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/doctor_order_list_fragment_0".equals(tag)) {
          return new DoctorOrderListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_list_fragment is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/doctor_order_list_item_0".equals(tag)) {
          return new DoctorOrderListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_list_item is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/doctor_order_summary_by_doctor_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryByDoctorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_doctor_fragment is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/doctor_order_summary_by_doctor_list_item_0".equals(tag)) {
          return new DoctorOrderSummaryByDoctorListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_doctor_list_item is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/doctor_order_summary_by_product_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryByProductFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/doctor_order_summary_by_product_list_item_0".equals(tag)) {
          return new DoctorOrderSummaryByProductListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_by_product_list_item is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/doctor_order_summary_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/doctor_order_summary_fragment_0".equals(tag)) {
          return new DoctorOrderSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_order_summary_fragment is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/doctor_performance_list_item_0".equals(tag)) {
          return new DoctorPerformanceListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_performance_list_item is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/doctor_profile_add_for_service_proposal_fragment_0".equals(tag)) {
          return new DoctorProfileAddForServiceProposalFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_profile_add_for_service_proposal_fragment is invalid. Received: " + tag);
      }
      // Index 176 gives (176 - 1) / 50 = 175 / 50 = 3. Its tag ends in _item_layout_0 because the
      // resource name ends in item_layout. The suffix comes from the file name, not from any rule
      // in this mapper.
      case 176: {
        if ("layout/doctor_proposal_type_item_layout_0".equals(tag)) {
          return new DoctorProposalTypeItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_proposal_type_item_layout is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/doctor_service_proposal_add_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new DoctorServiceProposalAddBottomSheetDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_add_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/doctor_service_proposal_add_fragment_0".equals(tag)) {
          return new DoctorServiceProposalAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_add_fragment is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/doctor_service_proposal_details_add_fragment_0".equals(tag)) {
          return new DoctorServiceProposalDetailsAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_details_add_fragment is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/doctor_service_proposal_details_fragment_0".equals(tag)) {
          return new DoctorServiceProposalDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_details_fragment is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/doctor_service_proposal_list_filter_fragment_0".equals(tag)) {
          return new DoctorServiceProposalListFilterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_list_filter_fragment is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/doctor_service_proposal_list_item_0".equals(tag)) {
          return new DoctorServiceProposalListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_service_proposal_list_item is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/doctor_special_day_item_0".equals(tag)) {
          return new DoctorSpecialDayItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_special_day_item is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/doctor_visit_create_fragment_0".equals(tag)) {
          return new DoctorVisitCreateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_create_fragment is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/doctor_visit_details_fragment_0".equals(tag)) {
          return new DoctorVisitDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_details_fragment is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/doctor_visit_details_list_item_0".equals(tag)) {
          return new DoctorVisitDetailsListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_details_list_item is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/doctor_visit_list_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorVisitListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/doctor_visit_list_fragment_0".equals(tag)) {
          return new DoctorVisitListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_fragment is invalid. Received: " + tag);
      }
      // Index 189 expects layout/doctor_visit_list_group_by_user_item_0. A root from
      // doctor_visit_list_item, index 190, is rejected here, and this layout's root is rejected
      // there, because each literal names only its own file.
      case 189: {
        if ("layout/doctor_visit_list_group_by_user_item_0".equals(tag)) {
          return new DoctorVisitListGroupByUserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_group_by_user_item is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/doctor_visit_list_item_0".equals(tag)) {
          return new DoctorVisitListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_list_item is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/doctor_visit_plan_calendar_child_item_0".equals(tag)) {
          return new DoctorVisitPlanCalendarChildItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_calendar_child_item is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/doctor_visit_plan_calendar_fragment_0".equals(tag)) {
          return new DoctorVisitPlanCalendarFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_calendar_fragment is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/doctor_visit_plan_calendar_parent_item_0".equals(tag)) {
          return new DoctorVisitPlanCalendarParentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_calendar_parent_item is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/doctor_visit_plan_details_fragment_0".equals(tag)) {
          return new DoctorVisitPlanDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_details_fragment is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/doctor_visit_plan_details_item_0".equals(tag)) {
          return new DoctorVisitPlanDetailsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_details_item is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/doctor_visit_plan_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorVisitPlanFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/doctor_visit_plan_fragment_0".equals(tag)) {
          return new DoctorVisitPlanFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_fragment is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/doctor_visit_plan_item_0".equals(tag)) {
          return new DoctorVisitPlanItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_item is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/doctor_visit_plan_manage_fragment_0".equals(tag)) {
          return new DoctorVisitPlanManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_plan_manage_fragment is invalid. Received: " + tag);
      }
      // Index 200 gives (200 - 1) / 50 = 3, the last value in this helper.
      // doctor_visit_summary_by_brand_list_item at 201 falls into bucket 4 and is matched in
      // createLayoutBinding3 through a named constant.
      case 200: {
        if ("layout/doctor_visit_summary_by_brand_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryByBrandFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_brand_fragment is invalid. Received: " + tag);
      }
    }
    // Only 151 to 200 reach this helper through getDataBinder, and each has a case, so this null
    // appears only if those numbers drift.
    return null;
  }

  /**
   * Named constants for indexes 201 to 250, used as the case labels in createLayoutBinding3. They
   * are static final int fields set from literals, which makes them constant expressions that a
   * switch label accepts, and their position in the class does not matter. Each value must equal
   * the number put for the same layout in populateLayoutIds. Here 201 matches
   * R.layout.doctor_visit_summary_by_brand_list_item.
   */
  private static final int LAYOUT_DOCTORVISITSUMMARYBYBRANDLISTITEM = 201;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYDOCTORFRAGMENT = 202;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYDOCTORLISTITEM = 203;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYPRODUCTFRAGMENT = 204;

  private static final int LAYOUT_DOCTORVISITSUMMARYBYPRODUCTLISTITEM = 205;

  private static final int LAYOUT_DOCTORVISITSUMMARYFILTERDIALOGFRAGMENT = 206;

  private static final int LAYOUT_DOCTORVISITSUMMARYFRAGMENT = 207;

  /**
   * 208 matches the put for exam_answer_list_fragment. Two constants with the same value cannot
   * both label cases in one switch, so a duplicate inside this block fails to compile. A clash
   * with a plain number in another helper would still compile.
   */
  private static final int LAYOUT_EXAMANSWERLISTFRAGMENT = 208;

  private static final int LAYOUT_EXAMANSWERLISTITEM = 209;

  private static final int LAYOUT_EXAMDETAILSFRAGMENT = 210;

  private static final int LAYOUT_EXAMLISTFRAGMENT = 211;

  private static final int LAYOUT_EXAMLISTITEM = 212;

  private static final int LAYOUT_EXAMLISTV2ACTIVEITEM = 213;

  private static final int LAYOUT_EXAMLISTV2FILTERDIALOGFRAGMENT = 214;

  private static final int LAYOUT_EXAMLISTV2FRAGMENT = 215;

  private static final int LAYOUT_EXAMLISTV2ITEM = 216;

  private static final int LAYOUT_EXAMPROGRESSLISTFRAGMENT = 217;

  private static final int LAYOUT_EXAMPROGRESSLISTITEM = 218;

  private static final int LAYOUT_EXAMQUESTIONFRAGMENT = 219;

  private static final int LAYOUT_EXAMQUESTIONLAYOUT = 220;

  private static final int LAYOUT_EXAMRESULTFRAGMENT = 221;

  private static final int LAYOUT_EXAMRESULTSUMMARYFRAGMENT = 222;

  private static final int LAYOUT_EXAMV2ADDFRAGMENT = 223;

  private static final int LAYOUT_EXAMV2ADDSWIPEITEM = 224;

  private static final int LAYOUT_EXPENSECLAIMDETAILSFRAGMENT = 225;

  private static final int LAYOUT_EXPENSECLAIMLISTFILTERDIALOGFRAGMENT = 226;

  private static final int LAYOUT_EXPENSECLAIMLISTFRAGMENT = 227;

  private static final int LAYOUT_EXPENSECLAIMLISTITEM = 228;

  private static final int LAYOUT_EXPENSECLAIMMANAGEFRAGMENT = 229;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYDAILYITEM = 230;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYDAILYTOTAL = 231;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYFILTERDIALOGFRAGMENT = 232;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYFRAGMENT = 233;

  private static final int LAYOUT_EXPENSECLAIMSUMMARYMONTHLYITEM = 234;

  private static final int LAYOUT_FIELDFORCEDETAILSFRAGMENT = 235;

  private static final int LAYOUT_FIELDFORCELISTFILTERDIALOGFRAGMENT = 236;

  private static final int LAYOUT_FIELDFORCELISTFRAGMENT = 237;

  private static final int LAYOUT_FIELDFORCELISTITEM = 238;

  private static final int LAYOUT_FILEDISPLAYLAYOUT = 239;

  private static final int LAYOUT_FILELAYOUT = 240;

  private static final int LAYOUT_FILTERAPPROVALLAYOUT = 241;

  private static final int LAYOUT_FILTERCHECKBOXLAYOUT = 242;

  private static final int LAYOUT_FILTERDATERANGELAYOUT = 243;

  private static final int LAYOUT_FILTERMONTHYEARLAYOUT = 244;

  /**
   * 245 is the number put for R.layout.filter_spinner_layout. Constant names drop the underscores
   * of the resource name. What actually links this constant to the layout is the shared number and
   * the tag literal in its case, not the name.
   */
  private static final int LAYOUT_FILTERSPINNERLAYOUT = 245;

  private static final int LAYOUT_FILTERSTATUSLAYOUT = 246;

  private static final int LAYOUT_FILTERTOPLAYOUT = 247;

  private static final int LAYOUT_FRAGMENTADDVEHICLE = 248;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 249;

  /**
   * 250 is the top of bucket 4: (250 - 1) / 50 = 4. The named constants stop here; createBinding4
   * uses plain numbers from 251.
   */
  private static final int LAYOUT_FRAGMENTLOGVIEWER = 250;

  // Maps the layout tags of layout ids 201 to 250 to their generated binding classes.
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Reached for bucket 4, indexes 201 to 250: (201 - 1) / 50 = 4 and (250 - 1) / 50 = 4. The
    // labels are the constants above, so changing a value there moves its case without any edit to
    // this switch; the put in populateLayoutIds must change with it.
    switch(layoutId) {
      // Resolves to 201, the first index in this bucket, for
      // doctor_visit_summary_by_brand_list_item.
      case  LAYOUT_DOCTORVISITSUMMARYBYBRANDLISTITEM: {
        if ("layout/doctor_visit_summary_by_brand_list_item_0".equals(tag)) {
          return new DoctorVisitSummaryByBrandListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_brand_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYBYDOCTORFRAGMENT: {
        if ("layout/doctor_visit_summary_by_doctor_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryByDoctorFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_doctor_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYBYDOCTORLISTITEM: {
        if ("layout/doctor_visit_summary_by_doctor_list_item_0".equals(tag)) {
          return new DoctorVisitSummaryByDoctorListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_doctor_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYBYPRODUCTFRAGMENT: {
        if ("layout/doctor_visit_summary_by_product_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryByProductFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYBYPRODUCTLISTITEM: {
        if ("layout/doctor_visit_summary_by_product_list_item_0".equals(tag)) {
          return new DoctorVisitSummaryByProductListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_by_product_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYFILTERDIALOGFRAGMENT: {
        if ("layout/doctor_visit_summary_filter_dialog_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DOCTORVISITSUMMARYFRAGMENT: {
        if ("layout/doctor_visit_summary_fragment_0".equals(tag)) {
          return new DoctorVisitSummaryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for doctor_visit_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMANSWERLISTFRAGMENT: {
        if ("layout/exam_answer_list_fragment_0".equals(tag)) {
          return new ExamAnswerListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_answer_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMANSWERLISTITEM: {
        if ("layout/exam_answer_list_item_0".equals(tag)) {
          return new ExamAnswerListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_answer_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMDETAILSFRAGMENT: {
        if ("layout/exam_details_fragment_0".equals(tag)) {
          return new ExamDetailsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTFRAGMENT: {
        if ("layout/exam_list_fragment_0".equals(tag)) {
          return new ExamListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTITEM: {
        if ("layout/exam_list_item_0".equals(tag)) {
          return new ExamListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTV2ACTIVEITEM: {
        if ("layout/exam_list_v2_active_item_0".equals(tag)) {
          return new ExamListV2ActiveItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_active_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTV2FILTERDIALOGFRAGMENT: {
        if ("layout/exam_list_v2_filter_dialog_fragment_0".equals(tag)) {
          return new ExamListV2FilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTV2FRAGMENT: {
        if ("layout/exam_list_v2_fragment_0".equals(tag)) {
          return new ExamListV2FragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMLISTV2ITEM: {
        if ("layout/exam_list_v2_item_0".equals(tag)) {
          return new ExamListV2ItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_list_v2_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMPROGRESSLISTFRAGMENT: {
        if ("layout/exam_progress_list_fragment_0".equals(tag)) {
          return new ExamProgressListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_progress_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMPROGRESSLISTITEM: {
        if ("layout/exam_progress_list_item_0".equals(tag)) {
          return new ExamProgressListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_progress_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMQUESTIONFRAGMENT: {
        if ("layout/exam_question_fragment_0".equals(tag)) {
          return new ExamQuestionFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_question_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMQUESTIONLAYOUT: {
        if ("layout/exam_question_layout_0".equals(tag)) {
          return new ExamQuestionLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_question_layout is invalid. Received: " + tag);
      }
      // LAYOUT_EXAMRESULTFRAGMENT is 221, and (221 - 1) / 50 = 4. The tag
      // layout/exam_result_fragment_0 does not match exam_result_summary_fragment at 222, whose
      // root must come through its own case.
      case  LAYOUT_EXAMRESULTFRAGMENT: {
        if ("layout/exam_result_fragment_0".equals(tag)) {
          return new ExamResultFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_result_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMRESULTSUMMARYFRAGMENT: {
        if ("layout/exam_result_summary_fragment_0".equals(tag)) {
          return new ExamResultSummaryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_result_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMV2ADDFRAGMENT: {
        if ("layout/exam_v2_add_fragment_0".equals(tag)) {
          return new ExamV2AddFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_v2_add_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXAMV2ADDSWIPEITEM: {
        if ("layout/exam_v2_add_swipe_item_0".equals(tag)) {
          return new ExamV2AddSwipeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for exam_v2_add_swipe_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMDETAILSFRAGMENT: {
        if ("layout/expense_claim_details_fragment_0".equals(tag)) {
          return new ExpenseClaimDetailsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMLISTFILTERDIALOGFRAGMENT: {
        if ("layout/expense_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new ExpenseClaimListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMLISTFRAGMENT: {
        if ("layout/expense_claim_list_fragment_0".equals(tag)) {
          return new ExpenseClaimListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMLISTITEM: {
        if ("layout/expense_claim_list_item_0".equals(tag)) {
          return new ExpenseClaimListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMMANAGEFRAGMENT: {
        if ("layout/expense_claim_manage_fragment_0".equals(tag)) {
          return new ExpenseClaimManageFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_manage_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMSUMMARYDAILYITEM: {
        if ("layout/expense_claim_summary_daily_item_0".equals(tag)) {
          return new ExpenseClaimSummaryDailyItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_daily_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMSUMMARYDAILYTOTAL: {
        if ("layout/expense_claim_summary_daily_total_0".equals(tag)) {
          return new ExpenseClaimSummaryDailyTotalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_daily_total is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMSUMMARYFILTERDIALOGFRAGMENT: {
        if ("layout/expense_claim_summary_filter_dialog_fragment_0".equals(tag)) {
          return new ExpenseClaimSummaryFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMSUMMARYFRAGMENT: {
        if ("layout/expense_claim_summary_fragment_0".equals(tag)) {
          return new ExpenseClaimSummaryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPENSECLAIMSUMMARYMONTHLYITEM: {
        if ("layout/expense_claim_summary_monthly_item_0".equals(tag)) {
          return new ExpenseClaimSummaryMonthlyItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expense_claim_summary_monthly_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDFORCEDETAILSFRAGMENT: {
        if ("layout/field_force_details_fragment_0".equals(tag)) {
          return new FieldForceDetailsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for field_force_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDFORCELISTFILTERDIALOGFRAGMENT: {
        if ("layout/field_force_list_filter_dialog_fragment_0".equals(tag)) {
          return new FieldForceListFilterDialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDFORCELISTFRAGMENT: {
        if ("layout/field_force_list_fragment_0".equals(tag)) {
          return new FieldForceListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FIELDFORCELISTITEM: {
        if ("layout/field_force_list_item_0".equals(tag)) {
          return new FieldForceListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for field_force_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FILEDISPLAYLAYOUT: {
        if ("layout/file_display_layout_0".equals(tag)) {
          return new FileDisplayLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for file_display_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILELAYOUT: {
        if ("layout/file_layout_0".equals(tag)) {
          return new FileLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for file_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERAPPROVALLAYOUT: {
        if ("layout/filter_approval_layout_0".equals(tag)) {
          return new FilterApprovalLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_approval_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERCHECKBOXLAYOUT: {
        if ("layout/filter_checkbox_layout_0".equals(tag)) {
          return new FilterCheckboxLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_checkbox_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERDATERANGELAYOUT: {
        if ("layout/filter_date_range_layout_0".equals(tag)) {
          return new FilterDateRangeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_date_range_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERMONTHYEARLAYOUT: {
        if ("layout/filter_month_year_layout_0".equals(tag)) {
          return new FilterMonthYearLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_month_year_layout is invalid. Received: " + tag);
      }
      // Resolves to 245: (245 - 1) / 50 = 244 / 50 = 4, which is why getDataBinder sends
      // filter_spinner_layout to this helper.
      case  LAYOUT_FILTERSPINNERLAYOUT: {
        if ("layout/filter_spinner_layout_0".equals(tag)) {
          return new FilterSpinnerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_spinner_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERSTATUSLAYOUT: {
        if ("layout/filter_status_layout_0".equals(tag)) {
          return new FilterStatusLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_status_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FILTERTOPLAYOUT: {
        if ("layout/filter_top_layout_0".equals(tag)) {
          return new FilterTopLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_top_layout is invalid. Received: " + tag);
      }
      // Index 248 gives (248 - 1) / 50 = 4. Here the resource name begins with fragment_, unlike
      // most layouts in the table, which end with it. The tag simply follows the resource name.
      case  LAYOUT_FRAGMENTADDVEHICLE: {
        if ("layout/fragment_add_vehicle_0".equals(tag)) {
          return new FragmentAddVehicleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      // Resolves to 250, the last case in this helper. The next layout, fragment_vehicle_list, is
      // 251 and goes to createBinding4.
      case  LAYOUT_FRAGMENTLOGVIEWER: {
        if ("layout/fragment_log_viewer_0".equals(tag)) {
          return new FragmentLogViewerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_log_viewer is invalid. Received: " + tag);
      }
    }
    // Reached only if an index from 201 to 250 lost its constant label; getDataBinder sends
    // nothing else here.
    return null;
  }

    /**
     * Serves bucket 5, indexes 251 to 300: (251 - 1) / 50 = 5 and (300 - 1) / 50 = 299 / 50 = 5.
     * The localizedLayoutId parameter is the table value that getDataBinder read for the resource
     * ID.
     */
    private final ViewDataBinding createBinding4(DataBindingComponent component, View view, int localizedLayoutId,
            Object tag) {
        // Labels are plain numbers again, after the named constants used for 201 to 250. Either
        // form works, as long as the number equals the put in populateLayoutIds.
        switch(localizedLayoutId) {
            // Index 251 is put for fragment_vehicle_list, the first value past the bucket-4
            // boundary at 250.
            case 251: {
                if ("layout/fragment_vehicle_list_0".equals(tag)) {
                    return new FragmentVehicleListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vehicle_list is invalid. Received: " + tag);
            }
            case 252: {
                if ("layout/fragment_vehicle_management_0".equals(tag)) {
                    return new FragmentVehicleManagementBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_vehicle_management is invalid. Received: " + tag);
            }
            case 253: {
                if ("layout/horizontal_calendar_list_item_0".equals(tag)) {
                    return new HorizontalCalendarListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for horizontal_calendar_list_item is invalid. Received: " + tag);
            }
            case 254: {
                if ("layout/image_add_layout_0".equals(tag)) {
                    return new ImageAddLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for image_add_layout is invalid. Received: " + tag);
            }
            case 255: {
                if ("layout/image_layout_0".equals(tag)) {
                    return new ImageLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for image_layout is invalid. Received: " + tag);
            }
            case 256: {
                if ("layout/institute_details_fragment_0".equals(tag)) {
                    return new InstituteDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for institute_details_fragment is invalid. Received: " + tag);
            }
            case 257: {
                if ("layout/institute_list_fragment_0".equals(tag)) {
                    return new InstituteListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for institute_list_fragment is invalid. Received: " + tag);
            }
            case 258: {
                if ("layout/institute_list_item_0".equals(tag)) {
                    return new InstituteListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for institute_list_item is invalid. Received: " + tag);
            }
            case 259: {
                if ("layout/invoice_and_due_report_by_user_filter_dialog_fragment_0".equals(tag)) {
                    return new InvoiceAndDueReportByUserFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 260: {
                if ("layout/invoice_and_due_report_by_user_fragment_0".equals(tag)) {
                    return new InvoiceAndDueReportByUserFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_fragment is invalid. Received: " + tag);
            }
            case 261: {
                if ("layout/invoice_and_due_report_by_user_list_item_0".equals(tag)) {
                    return new InvoiceAndDueReportByUserListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_and_due_report_by_user_list_item is invalid. Received: " + tag);
            }
            case 262: {
                if ("layout/invoice_and_due_summary_layout_0".equals(tag)) {
                    return new InvoiceAndDueSummaryLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_and_due_summary_layout is invalid. Received: " + tag);
            }
            case 263: {
                if ("layout/invoice_details_fragment_0".equals(tag)) {
                    return new InvoiceDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_details_fragment is invalid. Received: " + tag);
            }
            // Index 264 gives (264 - 1) / 50 = 5. The tag
            // layout/invoice_dp_list_item_for_payment_0 puts _for_payment at the end, after
            // list_item, exactly as the resource is named.
            case 264: {
                if ("layout/invoice_dp_list_item_for_payment_0".equals(tag)) {
                    return new InvoiceDpListItemForPaymentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_dp_list_item_for_payment is invalid. Received: " + tag);
            }
            case 265: {
                if ("layout/invoice_for_dp_details_fragment_0".equals(tag)) {
                    return new InvoiceForDpDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_for_dp_details_fragment is invalid. Received: " + tag);
            }
            case 266: {
                if ("layout/invoice_for_dp_list_filter_dialog_fragment_0".equals(tag)) {
                    return new InvoiceForDpListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_for_dp_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 267: {
                if ("layout/invoice_for_dp_list_fragment_0".equals(tag)) {
                    return new InvoiceForDpListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_for_dp_list_fragment is invalid. Received: " + tag);
            }
            case 268: {
                if ("layout/invoice_for_dp_list_item_0".equals(tag)) {
                    return new InvoiceForDpListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_for_dp_list_item is invalid. Received: " + tag);
            }
            case 269: {
                if ("layout/invoice_list_filter_dialog_fragment_0".equals(tag)) {
                    return new InvoiceListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 270: {
                if ("layout/invoice_list_for_payment_filter_dialog_fragment_0".equals(tag)) {
                    return new InvoiceListForPaymentFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_for_payment_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 271: {
                if ("layout/invoice_list_for_payment_fragment_0".equals(tag)) {
                    return new InvoiceListForPaymentFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_for_payment_fragment is invalid. Received: " + tag);
            }
            case 272: {
                if ("layout/invoice_list_fragment_0".equals(tag)) {
                    return new InvoiceListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_fragment is invalid. Received: " + tag);
            }
            case 273: {
                if ("layout/invoice_list_item_0".equals(tag)) {
                    return new InvoiceListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_list_item is invalid. Received: " + tag);
            }
            case 274: {
                if ("layout/invoice_summary_details_fragment_0".equals(tag)) {
                    return new InvoiceSummaryDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_details_fragment is invalid. Received: " + tag);
            }
            case 275: {
                if ("layout/invoice_summary_tab_holder_fragment_0".equals(tag)) {
                    return new InvoiceSummaryTabHolderFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for invoice_summary_tab_holder_fragment is invalid. Received: " + tag);
            }
            // Index 276 expects layout/item_layout_with_delete_0. The class name is
            // ItemLayoutWithDeleteBinding; only the tag is compared, so the class name plays no
            // part in the match.
            case 276: {
                if ("layout/item_layout_with_delete_0".equals(tag)) {
                    return new ItemLayoutWithDeleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_layout_with_delete is invalid. Received: " + tag);
            }
            case 277: {
                if ("layout/key_value_table_item_0".equals(tag)) {
                    return new KeyValueTableItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for key_value_table_item is invalid. Received: " + tag);
            }
            case 278: {
                if ("layout/leaf_market_list_item_0".equals(tag)) {
                    return new LeafMarketListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leaf_market_list_item is invalid. Received: " + tag);
            }
            case 279: {
                if ("layout/leave_details_fragment_0".equals(tag)) {
                    return new LeaveDetailsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_details_fragment is invalid. Received: " + tag);
            }
            case 280: {
                if ("layout/leave_list_filter_dialog_fragment_0".equals(tag)) {
                    return new LeaveListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 281: {
                if ("layout/leave_list_fragment_0".equals(tag)) {
                    return new LeaveListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_list_fragment is invalid. Received: " + tag);
            }
            case 282: {
                if ("layout/leave_list_item_0".equals(tag)) {
                    return new LeaveListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_list_item is invalid. Received: " + tag);
            }
            case 283: {
                if ("layout/leave_request_fragment_0".equals(tag)) {
                    return new LeaveRequestFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for leave_request_fragment is invalid. Received: " + tag);
            }
            case 284: {
                if ("layout/list_summary_count_layout_0".equals(tag)) {
                    return new ListSummaryCountLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_summary_count_layout is invalid. Received: " + tag);
            }
            // Index 285 gives (285 - 1) / 50 = 5. The tag uses listitem as one word, as the
            // resource name does, while the class is written
            // ListItemMarketProductTargetAchievementBinding. Matching goes by the tag, so the
            // difference in form does not matter here.
            case 285: {
                if ("layout/listitem_market_product_target_achievement_0".equals(tag)) {
                    return new ListItemMarketProductTargetAchievementBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for listitem_market_product_target_achievement is invalid. Received: " + tag);
            }
            case 286: {
                if ("layout/listitem_sales_report_0".equals(tag)) {
                    return new ListItemSalesReportBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for listitem_sales_report is invalid. Received: " + tag);
            }
            case 287: {
                if ("layout/listitem_sales_report_user_0".equals(tag)) {
                    return new ListItemSalesReportUserBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for listitem_sales_report_user is invalid. Received: " + tag);
            }
            case 288: {
                if ("layout/listitem_vehicle_request_0".equals(tag)) {
                    return new ListItemVehicleRequestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for listitem_vehicle_request is invalid. Received: " + tag);
            }
            case 289: {
                if ("layout/lock_unlock_layout_0".equals(tag)) {
                    return new LockUnlockLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lock_unlock_layout is invalid. Received: " + tag);
            }
            case 290: {
                if ("layout/log_viewer_list_item_0".equals(tag)) {
                    return new LogViewerListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for log_viewer_list_item is invalid. Received: " + tag);
            }
            // Index 291 gives (291 - 1) / 50 = 290 / 50 = 5. It expects the short
            // layout/map_fragment_0. Other map-related layouts, such as visit_map_fragment at 578,
            // have their own cases in other helpers.
            case 291: {
                if ("layout/map_fragment_0".equals(tag)) {
                    return new MapFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for map_fragment is invalid. Received: " + tag);
            }
            case 292: {
                if ("layout/market_bread_crumb_list_item_0".equals(tag)) {
                    return new MarketBreadCrumbListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_bread_crumb_list_item is invalid. Received: " + tag);
            }
            case 293: {
                if ("layout/market_dialog_fragment_0".equals(tag)) {
                    return new MarketDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_dialog_fragment is invalid. Received: " + tag);
            }
            case 294: {
                if ("layout/market_fragment_0".equals(tag)) {
                    return new MarketFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_fragment is invalid. Received: " + tag);
            }
            case 295: {
                if ("layout/market_list_filter_dialog_fragment_0".equals(tag)) {
                    return new MarketListFilterDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case 296: {
                if ("layout/market_list_fragment_0".equals(tag)) {
                    return new MarketListFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_list_fragment is invalid. Received: " + tag);
            }
            case 297: {
                if ("layout/market_list_item_0".equals(tag)) {
                    return new MarketListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_list_item is invalid. Received: " + tag);
            }
            case 298: {
                if ("layout/market_manage_fragment_0".equals(tag)) {
                    return new MarketManageFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_manage_fragment is invalid. Received: " + tag);
            }
            case 299: {
                if ("layout/market_product_sales_of_quarter_target_list_item_0".equals(tag)) {
                    return new MarketProductSalesOfQuarterTargetListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_product_sales_of_quarter_target_list_item is invalid. Received: " + tag);
            }
            // Index 300 is the last in bucket 5: (300 - 1) / 50 = 5. Index 301 gives 6 and is
            // handled in createLayoutBinding4.
            case 300: {
                if ("layout/market_product_sales_target_achievement_fragment_0".equals(tag)) {
                    return new MarketProductSalesTargetAchievementFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_fragment is invalid. Received: " + tag);
            }
        }
        // Only 251 to 300 arrive here through getDataBinder, each with a case above, so this null
        // appears only if those numbers drift.
        return null;
    }

  /**
   * Maps layout ids to their generated binding classes.
   */
  private  final ViewDataBinding createLayoutBinding4(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Bucket 6, indexes 301 to 350: (301 - 1) / 50 = 6 and (350 - 1) / 50 = 349 / 50 = 6.
    // internalId carries the dense table value, not an R.layout value.
    switch(internalId) {
      // Index 301 is put for market_product_sales_target_achievement_of_quarter_fragment, right
      // after the fragment without _of_quarter at 300. Equality keeps the two apart.
      case  301: {
        if ("layout/market_product_sales_target_achievement_of_quarter_fragment_0".equals(tag)) {
          return new MarketProductSalesTargetAchievementOfQuarterFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_of_quarter_fragment is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/market_product_sales_target_achievement_with_remaining_fragment_0".equals(tag)) {
          return new MarketProductSalesTargetAchievementWithRemainingFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_achievement_with_remaining_fragment is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/market_product_sales_target_list_item_0".equals(tag)) {
          return new MarketProductSalesTargetListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_list_item is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/market_product_sales_target_with_remaining_list_item_0".equals(tag)) {
          return new MarketProductSalesTargetWithRemainingListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_sales_target_with_remaining_list_item is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/market_product_target_achievement_filter_dialog_fragment_0".equals(tag)) {
          return new MarketProductTargetAchievementFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/market_product_target_achievement_fragment_0".equals(tag)) {
          return new MarketProductTargetAchievementFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_fragment is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/market_product_target_achievement_summary_layout_0".equals(tag)) {
          return new MarketProductTargetAchievementSummaryLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_product_target_achievement_summary_layout is invalid. Received: " + tag);
      }
      case  308: {
        if ("layout/market_sales_target_achievement_fragment_0".equals(tag)) {
          return new MarketSalesTargetAchievementFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_target_achievement_fragment is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/market_sales_target_list_item_0".equals(tag)) {
          return new MarketSalesTargetListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_sales_target_list_item is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/market_wise_invoice_summary_fragment_0".equals(tag)) {
          return new MarketWiseInvoiceSummaryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_wise_invoice_summary_fragment is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/market_wise_invoice_summary_list_item_0".equals(tag)) {
          return new MarketWiseInvoiceSummaryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_wise_invoice_summary_list_item is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/market_with_arrow_list_item_0".equals(tag)) {
          return new MarketWithArrowListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_with_arrow_list_item is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/market_with_category_dialog_fragment_0".equals(tag)) {
          return new MarketWithCategoryDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_with_category_dialog_fragment is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/market_with_category_list_item_0".equals(tag)) {
          return new MarketWithCategoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for market_with_category_list_item is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/mileage_claim_add_fragment_0".equals(tag)) {
          return new MileageClaimAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_add_fragment is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/mileage_claim_details_fragment_0".equals(tag)) {
          return new MileageClaimDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_details_fragment is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/mileage_claim_list_filter_dialog_fragment_0".equals(tag)) {
          return new MileageClaimListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/mileage_claim_list_fragment_0".equals(tag)) {
          return new MileageClaimListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_fragment is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/mileage_claim_list_item_0".equals(tag)) {
          return new MileageClaimListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mileage_claim_list_item is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/month_year_view_layout_0".equals(tag)) {
          return new MonthYearViewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for month_year_view_layout is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/monthly_allowance_details_expense_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsExpenseItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_expense_item_layout is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/monthly_allowance_details_filter_dialog_fragment_0".equals(tag)) {
          return new MonthlyAllowanceDetailsFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/monthly_allowance_details_fragment_0".equals(tag)) {
          return new MonthlyAllowanceDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_fragment is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/monthly_allowance_details_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_item_layout is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/monthly_allowance_details_market_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsMarketItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_market_item_layout is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/monthly_allowance_details_shift_and_place_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsShiftAndPlaceItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_shift_and_place_item_layout is invalid. Received: " + tag);
      }
      // Index 327 gives (327 - 1) / 50 = 6. The tag uses the resource name as written,
      // monthly_allowance_details_summaty_item_layout. The literal has to match that spelling for
      // its root views to pass.
      case  327: {
        if ("layout/monthly_allowance_details_summaty_item_layout_0".equals(tag)) {
          return new MonthlyAllowanceDetailsSummatyItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_details_summaty_item_layout is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/monthly_allowance_subordinate_list_filter_dialog_fragment_0".equals(tag)) {
          return new MonthlyAllowanceSubordinateListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_subordinate_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/monthly_allowance_subordinate_list_item_0".equals(tag)) {
          return new MonthlyAllowanceSubordinateListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_allowance_subordinate_list_item is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/monthly_weekend_request_list_filter_dialog_fragment_0".equals(tag)) {
          return new MonthlyWeekendRequestListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_weekend_request_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/monthly_weekend_request_list_fragment_0".equals(tag)) {
          return new MonthlyWeekendRequestListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_weekend_request_list_fragment is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/monthly_weekend_request_list_item_0".equals(tag)) {
          return new MonthlyWeekendRequestListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for monthly_weekend_request_list_item is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/mpo_wise_payment_collection_details_fragment_0".equals(tag)) {
          return new MpoWisePaymentCollectionDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mpo_wise_payment_collection_details_fragment is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/mpo_wise_payment_collection_details_item_layout_0".equals(tag)) {
          return new MpoWisePaymentCollectionDetailsItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mpo_wise_payment_collection_details_item_layout is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/mpo_wise_payment_collection_list_filter_dialog_fragment_0".equals(tag)) {
          return new MpoWisePaymentCollectionListFilterDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mpo_wise_payment_collection_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/mpo_wise_payment_collection_list_item_0".equals(tag)) {
          return new MpoWisePaymentCollectionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mpo_wise_payment_collection_list_item is invalid. Received: " + tag);
      }
      // Index 337 gives (337 - 1) / 50 = 336 / 50 = 6. It expects
      // layout/multiple_market_fragment_0, and multiple_market_with_category_fragment at 338 has
      // its own case.
      case  337: {
        if ("layout/multiple_market_fragment_0".equals(tag)) {
          return new MultipleMarketFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_market_fragment is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/multiple_market_with_category_fragment_0".equals(tag)) {
          return new MultipleMarketWithCategoryFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_market_with_category_fragment is invalid. Received: " + tag);
      }
      case  339: {
        if ("layout/multiple_product_selection_list_dialog_fragment_0".equals(tag)) {
          return new MultipleProductSelectionListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_product_selection_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/multiple_product_selection_list_item_0".equals(tag)) {
          return new MultipleProductSelectionListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_product_selection_list_item is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/multiple_rx_survey_image_capture_fragment_0".equals(tag)) {
          return new MultipleRxSurveyImageCaptureFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for multiple_rx_survey_image_capture_fragment is invalid. Received: " + tag);
      }
      case  342: {
        if ("layout/name_and_delete_layout_0".equals(tag)) {
          return new NameAndDeleteLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for name_and_delete_layout is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/new_chemist_list_dialog_fragment_0".equals(tag)) {
          return new NewChemistListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_chemist_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/new_chemist_list_dialog_item_0".equals(tag)) {
          return new NewChemistListDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_chemist_list_dialog_item is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/new_doctor_list_dialog_fragment_0".equals(tag)) {
          return new NewDoctorListDialogFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_doctor_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  346: {
        if ("layout/new_doctor_list_dialog_item_0".equals(tag)) {
          return new NewDoctorListDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_doctor_list_dialog_item is invalid. Received: " + tag);
      }
      // Index 347 expects layout/no_data_layout_0, and index 348 expects the with_add variant.
      // Each root is accepted only under its own resource ID.
      case  347: {
        if ("layout/no_data_layout_0".equals(tag)) {
          return new NoDataLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_data_layout is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/no_data_with_add_layout_0".equals(tag)) {
          return new NoDataWithAddLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_data_with_add_layout is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/notice_details_fragment_0".equals(tag)) {
          return new NoticeDetailsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_details_fragment is invalid. Received: " + tag);
      }
      // Index 350 is the top of bucket 6: (350 - 1) / 50 = 6. notice_list_item at 351 moves to
      // bucket 7 and createBinding_2.
      case  350: {
        if ("layout/notice_list_fragment_0".equals(tag)) {
          return new NoticeListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_list_fragment is invalid. Received: " + tag);
      }
    }
    // Only 301 to 350 reach this switch through getDataBinder, and each has a case, so this null
    // appears only if the numbers drift.
    return null;
  }

  /**
   * Creates the binding for layout ids 351 to 400 after checking the view's layout tag;
   * returns null for any other id.
   */
  private final ViewDataBinding createBinding_2(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Handles bucket 7, indexes 351 to 400: (351 - 1) / 50 = 7 and (400 - 1) / 50 = 399 / 50 = 7.
    // The cases construct Impl classes, with the same tag check as the other helpers.
    switch (layoutId) {
      // Index 351 is put for notice_list_item, which follows notice_list_fragment at 350 in the
      // other bucket.
      case 351: {
        if ("layout/notice_list_item_0".equals(tag)) {
          return new NoticeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/notification_list_fragment_0".equals(tag)) {
          return new NotificationListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_fragment is invalid. Received: " + tag);
      }
      // Index 353 gives (353 - 1) / 50 = 7. The tag keeps the resource name as spelled,
      // optional_special_campaign_selction_dialog, and the class name uses the same spelling.
      case 353: {
        if ("layout/optional_special_campaign_selction_dialog_0".equals(tag)) {
          return new OptionalSpecialCampaignSelctionDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for optional_special_campaign_selction_dialog is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/optional_update_layout_0".equals(tag)) {
          return new OptionalUpdateLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for optional_update_layout is invalid. Received: " + tag);
      }
      case 355: {
        if ("layout/order_details_campaign_list_item_0".equals(tag)) {
          return new OrderDetailsCampaignListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_campaign_list_item is invalid. Received: " + tag);
      }
      case 356: {
        if ("layout/order_details_fragment_0".equals(tag)) {
          return new OrderDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_fragment is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/order_details_list_item_0".equals(tag)) {
          return new OrderDetailsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_details_list_item is invalid. Received: " + tag);
      }
      case 358: {
        if ("layout/order_list_filter_dialog_fragment_0".equals(tag)) {
          return new OrderListFilterDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/order_list_fragment_0".equals(tag)) {
          return new OrderListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_fragment is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/order_list_item_0".equals(tag)) {
          return new OrderListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_item is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/order_list_item_layout_0".equals(tag)) {
          return new OrderListItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_list_item_layout is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/order_manage_fragment_0".equals(tag)) {
          return new OrderManageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_manage_fragment is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/order_manage_product_layout_0".equals(tag)) {
          return new OrderManageProductLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_manage_product_layout is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/order_manage_total_card_layout_0".equals(tag)) {
          return new OrderManageTotalCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_manage_total_card_layout is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/order_product_dialog_fragment_0".equals(tag)) {
          return new OrderProductDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_product_dialog_fragment is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/order_product_dialog_list_item_0".equals(tag)) {
          return new OrderProductDialogListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_product_dialog_list_item is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/order_summary_by_chemist_fragment_0".equals(tag)) {
          return new OrderSummaryByChemistFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_chemist_fragment is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/order_summary_by_chemist_list_item_0".equals(tag)) {
          return new OrderSummaryByChemistListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_chemist_list_item is invalid. Received: " + tag);
      }
      // Index 369 gives (369 - 1) / 50 = 368 / 50 = 7. It expects
      // layout/order_summary_by_order_amount_fragment_0. Its neighbours by chemist (367) and by
      // product (370) each have their own literal.
      case 369: {
        if ("layout/order_summary_by_order_amount_fragment_0".equals(tag)) {
          return new OrderSummaryByOrderAmountFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_order_amount_fragment is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/order_summary_by_product_fragment_0".equals(tag)) {
          return new OrderSummaryByProductFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/order_summary_by_product_list_item_0".equals(tag)) {
          return new OrderSummaryByProductListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_by_product_list_item is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/order_summary_filter_dialog_fragment_0".equals(tag)) {
          return new OrderSummaryFilterDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 373: {
        if ("layout/order_summary_fragment_0".equals(tag)) {
          return new OrderSummaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_fragment is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/order_summary_item_0".equals(tag)) {
          return new OrderSummaryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_item is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/other_donation_doctor_list_item_0".equals(tag)) {
          return new OtherDonationDoctorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for other_donation_doctor_list_item is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/payment_details_fragment_0".equals(tag)) {
          return new PaymentDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_details_fragment is invalid. Received: " + tag);
      }
      case 377: {
        if ("layout/payment_during_delivery_submit_layout_0".equals(tag)) {
          return new PaymentDuringDeliverySubmitLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_during_delivery_submit_layout is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/payment_list_filter_dialog_fragment_0".equals(tag)) {
          return new PaymentListFilterDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 379: {
        if ("layout/payment_list_fragment_0".equals(tag)) {
          return new PaymentListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_fragment is invalid. Received: " + tag);
      }
      case 380: {
        if ("layout/payment_list_item_0".equals(tag)) {
          return new PaymentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_list_item is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/payment_manage_fragment_0".equals(tag)) {
          return new PaymentManageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_manage_fragment is invalid. Received: " + tag);
      }
      case 382: {
        if ("layout/payment_type_spinner_layout_0".equals(tag)) {
          return new PaymentTypeSpinnerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_type_spinner_layout is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/prescription_details_fragment_0".equals(tag)) {
          return new PrescriptionDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_details_fragment is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/prescription_list_filter_dialog_fragment_0".equals(tag)) {
          return new PrescriptionListFilterDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/prescription_list_fragment_0".equals(tag)) {
          return new PrescriptionListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_list_fragment is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/prescription_list_item_0".equals(tag)) {
          return new PrescriptionListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_list_item is invalid. Received: " + tag);
      }
      case 387: {
        if ("layout/prescription_list_summary_count_layout_0".equals(tag)) {
          return new PrescriptionListSummaryCountLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_list_summary_count_layout is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/prescription_manage_fragment_0".equals(tag)) {
          return new PrescriptionManageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_manage_fragment is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/prescription_option_fragment_0".equals(tag)) {
          return new PrescriptionOptionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_option_fragment is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/prescription_saved_list_fragment_0".equals(tag)) {
          return new PrescriptionSavedListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_saved_list_fragment is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/prescription_saved_list_item_0".equals(tag)) {
          return new PrescriptionSavedListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_saved_list_item is invalid. Received: " + tag);
      }
      case 392: {
        if ("layout/prescription_summary_by_market_fragment_0".equals(tag)) {
          return new PrescriptionSummaryByMarketFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_summary_by_market_fragment is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/prescription_summary_by_market_list_item_0".equals(tag)) {
          return new PrescriptionSummaryByMarketListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_summary_by_market_list_item is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/prescription_summary_by_product_fragment_0".equals(tag)) {
          return new PrescriptionSummaryByProductFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_summary_by_product_fragment is invalid. Received: " + tag);
      }
      case 395: {
        if ("layout/prescription_summary_by_product_list_item_0".equals(tag)) {
          return new PrescriptionSummaryByProductListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_summary_by_product_list_item is invalid. Received: " + tag);
      }
      case 396: {
        if ("layout/prescription_summary_by_type_fragment_0".equals(tag)) {
          return new PrescriptionSummaryByTypeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_summary_by_type_fragment is invalid. Received: " + tag);
      }
      case 397: {
        if ("layout/prescription_summary_by_type_list_item_0".equals(tag)) {
          return new PrescriptionSummaryByTypeListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_summary_by_type_list_item is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/prescription_summary_filter_dialog_fragment_0".equals(tag)) {
          return new PrescriptionSummaryFilterDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_summary_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case 399: {
        if ("layout/prescription_summary_fragment_0".equals(tag)) {
          return new PrescriptionSummaryFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for prescription_summary_fragment is invalid. Received: " + tag);
      }
      // Index 400 is the last in bucket 7: (400 - 1) / 50 = 7. product_brand_dialog_list_item at
      // 401 goes to createLayoutBinding5.
      case 400: {
        if ("layout/product_brand_dialog_fragment_0".equals(tag)) {
          return new ProductBrandDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_brand_dialog_fragment is invalid. Received: " + tag);
      }
    }
    // Only 351 to 400 arrive here through getDataBinder, each with a case above, so this null
    // appears only if the numbers drift.
    return null;
  }

  /**
   * Maps layout ids in the 401 to 450 range to their binding classes, checking each
   * layout tag before creating the binding.
   */
  private final ViewDataBinding createLayoutBinding5(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
    // Bucket 8, indexes 401 to 450: (401 - 1) / 50 = 8 and (450 - 1) / 50 = 449 / 50 = 8.
    switch(layoutId) {
      // Index 401 is put for product_brand_dialog_list_item, right after
      // product_brand_dialog_fragment at 400.
      case  401: {
        if ("layout/product_brand_dialog_list_item_0".equals(tag)) {
          return new ProductBrandDialogListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_brand_dialog_list_item is invalid. Received: " + tag);
      }
      case  402: {
        if ("layout/product_brand_list_item_0".equals(tag)) {
          return new ProductBrandListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_brand_list_item is invalid. Received: " + tag);
      }
      case  403: {
        if ("layout/product_details_fragment_0".equals(tag)) {
          return new ProductDetailsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_details_fragment is invalid. Received: " + tag);
      }
      case  404: {
        if ("layout/product_details_with_name_list_item_0".equals(tag)) {
          return new ProductDetailsWithNameListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_details_with_name_list_item is invalid. Received: " + tag);
      }
      case  405: {
        if ("layout/product_list_fragment_0".equals(tag)) {
          return new ProductListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_list_fragment is invalid. Received: " + tag);
      }
      case  406: {
        if ("layout/product_list_item_0".equals(tag)) {
          return new ProductListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_list_item is invalid. Received: " + tag);
      }
      case  407: {
        if ("layout/product_quantity_dialog_fragment_0".equals(tag)) {
          return new ProductQuantityDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_quantity_dialog_fragment is invalid. Received: " + tag);
      }
      case  408: {
        if ("layout/product_quantity_dialog_list_item_0".equals(tag)) {
          return new ProductQuantityDialogListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_quantity_dialog_list_item is invalid. Received: " + tag);
      }
      case  409: {
        if ("layout/product_quantity_list_item_0".equals(tag)) {
          return new ProductQuantityListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_quantity_list_item is invalid. Received: " + tag);
      }
      case  410: {
        if ("layout/product_target_fragment_0".equals(tag)) {
          return new ProductTargetFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_target_fragment is invalid. Received: " + tag);
      }
      case  411: {
        if ("layout/product_wise_dms_order_summary_fragment_0".equals(tag)) {
          return new ProductWiseDmsOrderSummaryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_wise_dms_order_summary_fragment is invalid. Received: " + tag);
      }
      case  412: {
        if ("layout/product_wise_dms_order_summary_item_0".equals(tag)) {
          return new ProductWiseDmsOrderSummaryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_wise_dms_order_summary_item is invalid. Received: " + tag);
      }
      case  413: {
        if ("layout/product_wise_invoice_summary_fragment_0".equals(tag)) {
          return new ProductWiseInvoiceSummaryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_wise_invoice_summary_fragment is invalid. Received: " + tag);
      }
      case  414: {
        if ("layout/product_wise_invoice_summary_list_item_0".equals(tag)) {
          return new ProductWiseInvoiceSummaryListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_wise_invoice_summary_list_item is invalid. Received: " + tag);
      }
      // Index 415 gives (415 - 1) / 50 = 414 / 50 = 8. The tag keeps
      // product_with_compititor_name_list_item as the resource is spelled, and the class name
      // follows the same spelling.
      case  415: {
        if ("layout/product_with_compititor_name_list_item_0".equals(tag)) {
          return new ProductWithCompititorNameListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_with_compititor_name_list_item is invalid. Received: " + tag);
      }
      case  416: {
        if ("layout/product_with_count_list_item_0".equals(tag)) {
          return new ProductWithCountListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_with_count_list_item is invalid. Received: " + tag);
      }
      case  417: {
        if ("layout/profile_image_edit_dialog_0".equals(tag)) {
          return new ProfileImageEditDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_image_edit_dialog is invalid. Received: " + tag);
      }
      case  418: {
        if ("layout/profile_info_fragment_0".equals(tag)) {
          return new ProfileInfoFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_fragment is invalid. Received: " + tag);
      }
      case  419: {
        if ("layout/profile_info_parent_market_name_list_item_0".equals(tag)) {
          return new ProfileInfoParentMarketNameListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_parent_market_name_list_item is invalid. Received: " + tag);
      }
      // Index 420 expects layout/profile_info_v2_market_item_0. The v2 in the middle is part of
      // the resource name, so a root from profile_info_vehicle_item at 421 does not match.
      case  420: {
        if ("layout/profile_info_v2_market_item_0".equals(tag)) {
          return new ProfileInfoV2MarketItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_v2_market_item is invalid. Received: " + tag);
      }
      case  421: {
        if ("layout/profile_info_vehicle_item_0".equals(tag)) {
          return new ProfileInfoVehicleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for profile_info_vehicle_item is invalid. Received: " + tag);
      }
      case  422: {
        if ("layout/promotional_plan_doctor_wise_list_fragment_0".equals(tag)) {
          return new PromotionalPlanDoctorWiseListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_doctor_wise_list_fragment is invalid. Received: " + tag);
      }
      case  423: {
        if ("layout/promotional_plan_doctor_wise_list_item_0".equals(tag)) {
          return new PromotionalPlanDoctorWiseListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_doctor_wise_list_item is invalid. Received: " + tag);
      }
      case  424: {
        if ("layout/promotional_plan_fragment_0".equals(tag)) {
          return new PromotionalPlanFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_fragment is invalid. Received: " + tag);
      }
      case  425: {
        if ("layout/promotional_plan_product_wise_list_fragment_0".equals(tag)) {
          return new PromotionalPlanProductWiseListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_product_wise_list_fragment is invalid. Received: " + tag);
      }
      case  426: {
        if ("layout/promotional_plan_product_wise_list_item_0".equals(tag)) {
          return new PromotionalPlanProductWiseListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_product_wise_list_item is invalid. Received: " + tag);
      }
      case  427: {
        if ("layout/promotional_plan_table_item_0".equals(tag)) {
          return new PromotionalPlanTableItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotional_plan_table_item is invalid. Received: " + tag);
      }
      case  428: {
        if ("layout/quarter_target_filter_dialog_fragment_0".equals(tag)) {
          return new QuarterTargetFilterDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for quarter_target_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  429: {
        if ("layout/question_or_answer_list_item_0".equals(tag)) {
          return new QuestionOrAnswerListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for question_or_answer_list_item is invalid. Received: " + tag);
      }
      case  430: {
        if ("layout/route_add_dialog_fragment_0".equals(tag)) {
          return new RouteAddDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for route_add_dialog_fragment is invalid. Received: " + tag);
      }
      case  431: {
        if ("layout/route_manage_dialog_fragment_0".equals(tag)) {
          return new RouteManageDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for route_manage_dialog_fragment is invalid. Received: " + tag);
      }
      case  432: {
        if ("layout/rx_survey_accompany_with_list_dialog_fragment_0".equals(tag)) {
          return new RxSurveyAccompanyWithListDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_accompany_with_list_dialog_fragment is invalid. Received: " + tag);
      }
      case  433: {
        if ("layout/rx_survey_details_fragment_0".equals(tag)) {
          return new RxSurveyDetailsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_details_fragment is invalid. Received: " + tag);
      }
      case  434: {
        if ("layout/rx_survey_doctor_manage_fragment_0".equals(tag)) {
          return new RxSurveyDoctorManageFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_doctor_manage_fragment is invalid. Received: " + tag);
      }
      case  435: {
        if ("layout/rx_survey_edit_fragment_0".equals(tag)) {
          return new RxSurveyEditFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_edit_fragment is invalid. Received: " + tag);
      }
      case  436: {
        if ("layout/rx_survey_list_filter_dialog_fragment_0".equals(tag)) {
          return new RxSurveyListFilterDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_list_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  437: {
        if ("layout/rx_survey_list_fragment_0".equals(tag)) {
          return new RxSurveyListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_list_fragment is invalid. Received: " + tag);
      }
      // Index 438 gives (438 - 1) / 50 = 437 / 50 = 8. It expects layout/rx_survey_list_item_0,
      // one of the rx_survey run from 432 to 440, each checked against its own full name.
      case  438: {
        if ("layout/rx_survey_list_item_0".equals(tag)) {
          return new RxSurveyListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_list_item is invalid. Received: " + tag);
      }
      case  439: {
        if ("layout/rx_survey_manage_fragment_0".equals(tag)) {
          return new RxSurveyManageFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_manage_fragment is invalid. Received: " + tag);
      }
      case  440: {
        if ("layout/rx_survey_saved_list_fragment_0".equals(tag)) {
          return new RxSurveySavedListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rx_survey_saved_list_fragment is invalid. Received: " + tag);
      }
      case  441: {
        if ("layout/sales_report_filter_dialog_fragment_0".equals(tag)) {
          return new SalesReportFilterDialogFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_filter_dialog_fragment is invalid. Received: " + tag);
      }
      case  442: {
        if ("layout/sales_report_fragment_0".equals(tag)) {
          return new SalesReportFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_fragment is invalid. Received: " + tag);
      }
      case  443: {
        if ("layout/sales_report_summary_layout_0".equals(tag)) {
          return new SalesReportSummaryLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_report_summary_layout is invalid. Received: " + tag);
      }
      case  444: {
        if ("layout/sales_return_details_fragment_0".equals(tag)) {
          return new SalesReturnDetailsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_details_fragment is invalid. Received: " + tag);
      }
      case  445: {
        if ("layout/sales_return_details_product_item_0".equals(tag)) {
          return new SalesReturnDetailsProductItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_details_product_item is invalid. Received: " + tag);
      }
      case  446: {
        if ("layout/sales_return_invoice_list_item_0".equals(tag)) {
          return new SalesReturnInvoiceListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_invoice_list_item is invalid. Received: " + tag);
      }
      case  447: {
        if ("layout/sales_return_invoice_select_fragment_0".equals(tag)) {
          return new SalesReturnInvoiceSelectFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_invoice_select_fragment is invalid. Received: " + tag);
      }
      case  448: {
        if ("layout/sales_return_list_fragment_0".equals(tag)) {
          return new SalesReturnListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_list_fragment is invalid. Received: " + tag);
      }
      case  449: {
        if ("layout/sales_return_list_item_0".equals(tag)) {
          return new SalesReturnListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_list_item is invalid. Received: " + tag);
      }
      // Index 450 closes bucket 8: (450 - 1) / 50 = 8. Index 451 goes to
      // getViewDataBinding451To500 through a named constant.
      case  450: {
        if ("layout/sales_return_manage_fragment_0".equals(tag)) {
          return new SalesReturnManageFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sales_return_manage_fragment is invalid. Received: " + tag);
      }
    }
    // Only 401 to 450 reach here through getDataBinder, each with a case, so this null appears
    // only if a put number and a label stop agreeing.
    return null;
  }

    /**
     * A second group of named constant labels, for indexes 451 to 500, used by
     * getViewDataBinding451To500. As with the 201 to 250 group, each value must equal the number
     * put for the same layout in populateLayoutIds. Here 451 matches
     * R.layout.sales_return_product_dialog_fragment.
     */
    private static final int LAYOUT_SALESRETURNPRODUCTDIALOGFRAGMENT = 451;
    private static final int LAYOUT_SALESRETURNPRODUCTDIALOGITEM = 452;
    private static final int LAYOUT_SALESRETURNPRODUCTLISTITEM = 453;
    private static final int LAYOUT_SALESRETURNWITHINVOICEMANAGEFRAGMENT = 454;
    private static final int LAYOUT_SALESRETURNWITHINVOICEPRODUCTLISTITEM = 455;
    private static final int LAYOUT_SAMPLESTOCKALLOCATIONLISTFILTERDIALOGFRAGMENT = 456;
    private static final int LAYOUT_SAMPLESTOCKALLOCATIONLISTFRAGMENT = 457;
    private static final int LAYOUT_SAMPLESTOCKALLOCATIONLISTITEM = 458;
    private static final int LAYOUT_SAMPLESTOCKLISTFILTERDIALOGFRAGMENT = 459;
    private static final int LAYOUT_SAMPLESTOCKLISTFRAGMENT = 460;
    private static final int LAYOUT_SAMPLESTOCKLISTITEM = 461;
    private static final int LAYOUT_SAMPLESTOCKUSAGELISTFILTERDIALOGFRAGMENT = 462;
    private static final int LAYOUT_SAMPLESTOCKUSAGELISTFRAGMENT = 463;
    private static final int LAYOUT_SAMPLESTOCKUSAGELISTITEM = 464;
    private static final int LAYOUT_SAVEDDOCTORVISITLISTFRAGMENT = 465;
    private static final int LAYOUT_SAVEDDOCTORVISITLISTITEM = 466;
    private static final int LAYOUT_SAVEDORDERLISTFRAGMENT = 467;
    private static final int LAYOUT_SAVEDORDERLISTITEM = 468;
    private static final int LAYOUT_SAVEDPRESCRIPTIONGRIDLISTITEM = 469;
    private static final int LAYOUT_SAVEDRXSURVEYGRIDLISTITEM = 470;
    private static final int LAYOUT_SAVEDSURVEYLISTFRAGMENT = 471;
    private static final int LAYOUT_SAVEDSURVEYLISTITEM = 472;
    private static final int LAYOUT_SEARCHABLEMARKETFRAGMENT = 473;
    private static final int LAYOUT_SEENRXADDFRAGMENT = 474;
    private static final int LAYOUT_SEENRXDETAILSFRAGMENT = 475;
    private static final int LAYOUT_SEENRXDETAILSPRODUCTLISTITEM = 476;
    private static final int LAYOUT_SEENRXLISTFILTERDIALOGFRAGMENT = 477;
    private static final int LAYOUT_SEENRXLISTFRAGMENT = 478;
    private static final int LAYOUT_SEENRXLISTITEM = 479;
    /**
     * 480 is put for R.layout.segment_sub_segment_fragment, and (480 - 1) / 50 = 9 keeps it in
     * this block.
     */
    private static final int LAYOUT_SEGMENTSUBSEGMENTFRAGMENT = 480;
    private static final int LAYOUT_SELECTEDCOMPETITORITEM = 481;
    private static final int LAYOUT_SELECTEDOPTIONALCAMPAIGNLAYOUT = 482;
    private static final int LAYOUT_SELFDACLAIMLISTFRAGMENT = 483;
    private static final int LAYOUT_SELFDACLAIMLISTITEM = 484;
    private static final int LAYOUT_SELFDCRCOUNTLAYOUT = 485;
    private static final int LAYOUT_SELFDCRCOUNTSECTIONLAYOUT = 486;
    private static final int LAYOUT_SELFORDERCOUNTLAYOUT = 487;
    private static final int LAYOUT_SELFORDERCOUNTSECTIONLAYOUT = 488;
    private static final int LAYOUT_SELFPRESCRIBERCOUNTLAYOUT = 489;
    private static final int LAYOUT_SELFPRESCRIBERSECTIONLAYOUT = 490;
    private static final int LAYOUT_SETTINGSFRAGMENT = 491;
    private static final int LAYOUT_SITEADDFRAGMENT = 492;
    private static final int LAYOUT_SITEDETAILSFRAGMENT = 493;
    private static final int LAYOUT_SITELAYOUT = 494;
    private static final int LAYOUT_SITELISTFILTERDIALOGFRAGMENT = 495;
    private static final int LAYOUT_SITELISTFRAGMENT = 496;
    private static final int LAYOUT_SITELISTITEM = 497;
    private static final int LAYOUT_SITEUPDATELOCATIONFRAGMENT = 498;
    /**
     * 499 is put for R.layout.special_support_doctor_add_fragment. The constant's name is used as
     * it stands; the link to the layout is the shared number and the tag in its case.
     */
    private static final int LAYOUT_SPECIALSSUPPORTDOCTORADDFRAGMENT = 499;
    /**
     * 500 is the last index set by populateLayoutIds, and (500 - 1) / 50 = 9 keeps it in this
     * block. The next value, 501, comes from initLayoutIds.
     */
    private static final int LAYOUT_SPECIALSUPPORTLISTITEM = 500;
    /**
     * Serves bucket 9, indexes 451 to 500: (451 - 1) / 50 = 9 and (500 - 1) / 50 = 499 / 50 = 9.
     * The labels are the constants just above.
     */
    private final ViewDataBinding getViewDataBinding451To500(DataBindingComponent component, View view,
                                        int localizedLayoutId, Object tag) {
        // The parameter is the dense index from the table. Each label resolves to one of the fifty
        // values declared above, and two equal values would fail to compile here.
        switch(localizedLayoutId) {
            // Resolves to 451, for sales_return_product_dialog_fragment, the first entry past the
            // bucket-8 boundary.
            case  LAYOUT_SALESRETURNPRODUCTDIALOGFRAGMENT: {
                if ("layout/sales_return_product_dialog_fragment_0".equals(tag)) {
                    return new SalesReturnProductDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sales_return_product_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SALESRETURNPRODUCTDIALOGITEM: {
                if ("layout/sales_return_product_dialog_item_0".equals(tag)) {
                    return new SalesReturnProductDialogItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sales_return_product_dialog_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SALESRETURNPRODUCTLISTITEM: {
                if ("layout/sales_return_product_list_item_0".equals(tag)) {
                    return new SalesReturnProductListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sales_return_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SALESRETURNWITHINVOICEMANAGEFRAGMENT: {
                if ("layout/sales_return_with_invoice_manage_fragment_0".equals(tag)) {
                    return new SalesReturnWithInvoiceManageFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sales_return_with_invoice_manage_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SALESRETURNWITHINVOICEPRODUCTLISTITEM: {
                if ("layout/sales_return_with_invoice_product_list_item_0".equals(tag)) {
                    return new SalesReturnWithInvoiceProductListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sales_return_with_invoice_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKALLOCATIONLISTFILTERDIALOGFRAGMENT: {
                if ("layout/sample_stock_allocation_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SampleStockAllocationListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_allocation_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKALLOCATIONLISTFRAGMENT: {
                if ("layout/sample_stock_allocation_list_fragment_0".equals(tag)) {
                    return new SampleStockAllocationListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_allocation_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKALLOCATIONLISTITEM: {
                if ("layout/sample_stock_allocation_list_item_0".equals(tag)) {
                    return new SampleStockAllocationListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_allocation_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKLISTFILTERDIALOGFRAGMENT: {
                if ("layout/sample_stock_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SampleStockListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKLISTFRAGMENT: {
                if ("layout/sample_stock_list_fragment_0".equals(tag)) {
                    return new SampleStockListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKLISTITEM: {
                if ("layout/sample_stock_list_item_0".equals(tag)) {
                    return new SampleStockListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKUSAGELISTFILTERDIALOGFRAGMENT: {
                if ("layout/sample_stock_usage_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SampleStockUsageListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_usage_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKUSAGELISTFRAGMENT: {
                if ("layout/sample_stock_usage_list_fragment_0".equals(tag)) {
                    return new SampleStockUsageListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_usage_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAMPLESTOCKUSAGELISTITEM: {
                if ("layout/sample_stock_usage_list_item_0".equals(tag)) {
                    return new SampleStockUsageListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for sample_stock_usage_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDDOCTORVISITLISTFRAGMENT: {
                if ("layout/saved_doctor_visit_list_fragment_0".equals(tag)) {
                    return new SavedDoctorVisitListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_doctor_visit_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDDOCTORVISITLISTITEM: {
                if ("layout/saved_doctor_visit_list_item_0".equals(tag)) {
                    return new SavedDoctorVisitListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_doctor_visit_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDORDERLISTFRAGMENT: {
                if ("layout/saved_order_list_fragment_0".equals(tag)) {
                    return new SavedOrderListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_order_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDORDERLISTITEM: {
                if ("layout/saved_order_list_item_0".equals(tag)) {
                    return new SavedOrderListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_order_list_item is invalid. Received: " + tag);
            }
            // Resolves to 469, and (469 - 1) / 50 = 468 / 50 = 9. The tag is
            // layout/saved_prescription_grid_list_item_0. saved_rx_survey_grid_list_item at 470
            // has its own case.
            case  LAYOUT_SAVEDPRESCRIPTIONGRIDLISTITEM: {
                if ("layout/saved_prescription_grid_list_item_0".equals(tag)) {
                    return new SavedPrescriptionGridListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_prescription_grid_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDRXSURVEYGRIDLISTITEM: {
                if ("layout/saved_rx_survey_grid_list_item_0".equals(tag)) {
                    return new SavedRxSurveyGridListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_rx_survey_grid_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDSURVEYLISTFRAGMENT: {
                if ("layout/saved_survey_list_fragment_0".equals(tag)) {
                    return new SavedSurveyListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_survey_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SAVEDSURVEYLISTITEM: {
                if ("layout/saved_survey_list_item_0".equals(tag)) {
                    return new SavedSurveyListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for saved_survey_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEARCHABLEMARKETFRAGMENT: {
                if ("layout/searchable_market_fragment_0".equals(tag)) {
                    return new SearchableMarketFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for searchable_market_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXADDFRAGMENT: {
                if ("layout/seen_rx_add_fragment_0".equals(tag)) {
                    return new SeenRxAddFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_add_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXDETAILSFRAGMENT: {
                if ("layout/seen_rx_details_fragment_0".equals(tag)) {
                    return new SeenRxDetailsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXDETAILSPRODUCTLISTITEM: {
                if ("layout/seen_rx_details_product_list_item_0".equals(tag)) {
                    return new SeenRxDetailsProductListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_details_product_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXLISTFILTERDIALOGFRAGMENT: {
                if ("layout/seen_rx_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SeenRxListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SEENRXLISTFRAGMENT: {
                if ("layout/seen_rx_list_fragment_0".equals(tag)) {
                    return new SeenRxListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_list_fragment is invalid. Received: " + tag);
            }
            // Resolves to 479, for seen_rx_list_item, the last of the seen_rx run from 474 to 479.
            // (479 - 1) / 50 = 9.
            case  LAYOUT_SEENRXLISTITEM: {
                if ("layout/seen_rx_list_item_0".equals(tag)) {
                    return new SeenRxListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for seen_rx_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SEGMENTSUBSEGMENTFRAGMENT: {
                if ("layout/segment_sub_segment_fragment_0".equals(tag)) {
                    return new SegmentSubSegmentFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for segment_sub_segment_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SELECTEDCOMPETITORITEM: {
                if ("layout/selected_competitor_item_0".equals(tag)) {
                    return new SelectedCompetitorItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for selected_competitor_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SELECTEDOPTIONALCAMPAIGNLAYOUT: {
                if ("layout/selected_optional_campaign_layout_0".equals(tag)) {
                    return new SelectedOptionalCampaignLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for selected_optional_campaign_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFDACLAIMLISTFRAGMENT: {
                if ("layout/self_da_claim_list_fragment_0".equals(tag)) {
                    return new SelfDaClaimListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_da_claim_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFDACLAIMLISTITEM: {
                if ("layout/self_da_claim_list_item_0".equals(tag)) {
                    return new SelfDaClaimListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_da_claim_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFDCRCOUNTLAYOUT: {
                if ("layout/self_dcr_count_layout_0".equals(tag)) {
                    return new SelfDcrCountLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_dcr_count_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFDCRCOUNTSECTIONLAYOUT: {
                if ("layout/self_dcr_count_section_layout_0".equals(tag)) {
                    return new SelfDcrCountSectionLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_dcr_count_section_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFORDERCOUNTLAYOUT: {
                if ("layout/self_order_count_layout_0".equals(tag)) {
                    return new SelfOrderCountLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_order_count_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFORDERCOUNTSECTIONLAYOUT: {
                if ("layout/self_order_count_section_layout_0".equals(tag)) {
                    return new SelfOrderCountSectionLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_order_count_section_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFPRESCRIBERCOUNTLAYOUT: {
                if ("layout/self_prescriber_count_layout_0".equals(tag)) {
                    return new SelfPrescriberCountLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_prescriber_count_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SELFPRESCRIBERSECTIONLAYOUT: {
                if ("layout/self_prescriber_section_layout_0".equals(tag)) {
                    return new SelfPrescriberSectionLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for self_prescriber_section_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SETTINGSFRAGMENT: {
                if ("layout/settings_fragment_0".equals(tag)) {
                    return new SettingsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITEADDFRAGMENT: {
                if ("layout/site_add_fragment_0".equals(tag)) {
                    return new SiteAddFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_add_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITEDETAILSFRAGMENT: {
                if ("layout/site_details_fragment_0".equals(tag)) {
                    return new SiteDetailsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_details_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELAYOUT: {
                if ("layout/site_layout_0".equals(tag)) {
                    return new SiteLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_layout is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELISTFILTERDIALOGFRAGMENT: {
                if ("layout/site_list_filter_dialog_fragment_0".equals(tag)) {
                    return new SiteListFilterDialogFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_list_filter_dialog_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELISTFRAGMENT: {
                if ("layout/site_list_fragment_0".equals(tag)) {
                    return new SiteListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_list_fragment is invalid. Received: " + tag);
            }
            case  LAYOUT_SITELISTITEM: {
                if ("layout/site_list_item_0".equals(tag)) {
                    return new SiteListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_list_item is invalid. Received: " + tag);
            }
            case  LAYOUT_SITEUPDATELOCATIONFRAGMENT: {
                if ("layout/site_update_location_fragment_0".equals(tag)) {
                    return new SiteUpdateLocationFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for site_update_location_fragment is invalid. Received: " + tag);
            }
            // Resolves to 499: (499 - 1) / 50 = 498 / 50 = 9. The tag uses
            // special_support_doctor_add_fragment, so the match depends on that literal, not on
            // the constant's name.
            case  LAYOUT_SPECIALSSUPPORTDOCTORADDFRAGMENT: {
                if ("layout/special_support_doctor_add_fragment_0".equals(tag)) {
                    return new SpecialSupportDoctorAddFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for special_support_doctor_add_fragment is invalid. Received: " + tag);
            }
            // Resolves to 500, the last case in this block and the last value set by
            // populateLayoutIds.
            case  LAYOUT_SPECIALSUPPORTLISTITEM: {
                if ("layout/special_support_list_item_0".equals(tag)) {
                    return new SpecialSupportListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for special_support_list_item is invalid. Received: " + tag);
            }
        }
        // Only 451 to 500 reach this switch through getDataBinder, each with a case above, so this
        // null appears only if the numbers drift.
        return null;
    }

  /**
   * Resolves a layout resource ID from R.layout to a small dense index, 1 through 500. Keys are read
   * from R when the table is filled, because resource IDs are assigned per build. A numeric ID
   * written here by hand could stop matching the layout it was meant for.
   */
    // Maps layout resource IDs to their binding indexes.
    private static void populateLayoutIds() {
        // A local alias for the same static SparseIntArray, not a copy; every put below writes
        // into the field that getDataBinder reads.
        SparseIntArray layoutIds2 = DataBinderMapperImpl.layoutIds;
        // put replaces any value already stored for a key, so listing a resource ID twice would
        // keep only the later number. Here each line names a different layout, and resource IDs of
        // different layouts differ. SparseIntArray keeps keys sorted for binary-search lookup, so
        // the order of these lines does not affect reads.
        layoutIds2.put(R.layout.accompany_with_add_list_item, 1);
        layoutIds2.put(R.layout.accompany_with_list_item, 2);
        layoutIds2.put(R.layout.accompany_with_manage_dialog_fragment, 3);
        layoutIds2.put(R.layout.add_rx_product_item, 4);
        layoutIds2.put(R.layout.alert_dialog_with_radio_button, 5);
        layoutIds2.put(R.layout.alert_dialogue_with_progress_bar, 6);
        layoutIds2.put(R.layout.alpha_invoice_details_fragment, 7);
        layoutIds2.put(R.layout.alpha_invoice_list_filter_dialog_fragment, 8);
        layoutIds2.put(R.layout.alpha_invoice_list_fragment, 9);
        layoutIds2.put(R.layout.alpha_invoice_list_item, 10);
        layoutIds2.put(R.layout.alpha_invoice_product_list_item_layout, 11);
        layoutIds2.put(R.layout.alpha_order_add_fragment, 12);
        layoutIds2.put(R.layout.alpha_order_add_product_layout, 13);
        layoutIds2.put(R.layout.alpha_order_details_fragment, 14);
        layoutIds2.put(R.layout.alpha_order_details_product_item, 15);
        layoutIds2.put(R.layout.alpha_order_edit_fragment, 16);
        layoutIds2.put(R.layout.alpha_order_general_discount_list_item, 17);
        layoutIds2.put(R.layout.alpha_order_list_filter_dialog_fragment, 18);
        layoutIds2.put(R.layout.alpha_order_list_fragment, 19);
        layoutIds2.put(R.layout.alpha_order_list_item, 20);
        layoutIds2.put(R.layout.alpha_order_list_item_layout, 21);
        layoutIds2.put(R.layout.alpha_order_preview_dialog_fragment, 22);
        layoutIds2.put(R.layout.alpha_order_product_dialog_fragment, 23);
        layoutIds2.put(R.layout.alpha_order_product_dialog_list_item, 24);
        layoutIds2.put(R.layout.alpha_saved_order_list_fragment, 25);
        layoutIds2.put(R.layout.alpha_saved_order_list_item, 26);
        layoutIds2.put(R.layout.answering_question_layout, 27);
        layoutIds2.put(R.layout.approve_layout, 28);
        layoutIds2.put(R.layout.approve_reject_button_layout, 29);
        layoutIds2.put(R.layout.attendance_add_fragment, 30);
        layoutIds2.put(R.layout.attendance_details_fragment, 31);
        layoutIds2.put(R.layout.attendance_list_fragment, 32);
        layoutIds2.put(R.layout.attendance_list_item, 33);
        layoutIds2.put(R.layout.attendance_monthly_report_filter_dialog_fragment, 34);
        layoutIds2.put(R.layout.attendance_monthly_report_fragment, 35);
        layoutIds2.put(R.layout.attendance_summary_by_market_fragment, 36);
        layoutIds2.put(R.layout.attendance_summary_by_market_list_item, 37);
        layoutIds2.put(R.layout.attendance_summary_filter_dialog_fragment, 38);
        layoutIds2.put(R.layout.attendance_summary_fragment, 39);
        layoutIds2.put(R.layout.balance_details_layout, 40);
        layoutIds2.put(R.layout.bar_chart_item_layout, 41);
        layoutIds2.put(R.layout.bread_crumb_list_item, 42);
        layoutIds2.put(R.layout.call_plan_brand_wise_brand_title, 43);
        layoutIds2.put(R.layout.call_plan_brand_wise_calendar_title, 44);
        layoutIds2.put(R.layout.call_plan_brand_wise_doctor_list_item, 45);
        layoutIds2.put(R.layout.call_plan_brand_wise_fragment, 46);
        layoutIds2.put(R.layout.call_plan_brand_wise_list_item, 47);
        layoutIds2.put(R.layout.call_plan_date_wise_fragment, 48);
        layoutIds2.put(R.layout.call_plan_date_wise_list_child_item, 49);
        // Index 50 is the last one routed to createBindingForLayouts1To50: (50 - 1) / 50 = 0.
        layoutIds2.put(R.layout.call_plan_date_wise_list_item, 50);
        // Index 51 starts bucket 1, handled by createBinding2: (51 - 1) / 50 = 1.
        layoutIds2.put(R.layout.call_plan_doctor_wise_fragment, 51);
        layoutIds2.put(R.layout.call_plan_doctor_wise_list_child_item, 52);
        layoutIds2.put(R.layout.call_plan_doctor_wise_list_item, 53);
        layoutIds2.put(R.layout.call_plan_fragment, 54);
        layoutIds2.put(R.layout.call_plan_horizontal_calendar_list_item, 55);
        layoutIds2.put(R.layout.campaign_list_fragment, 56);
        layoutIds2.put(R.layout.campaign_list_item, 57);
        layoutIds2.put(R.layout.campaign_selection_dialog, 58);
        layoutIds2.put(R.layout.chamber_details_fragment, 59);
        layoutIds2.put(R.layout.chamber_list_fragment, 60);
        layoutIds2.put(R.layout.chamber_list_item, 61);
        layoutIds2.put(R.layout.chamber_list_item_at_doctor_details, 62);
        layoutIds2.put(R.layout.chamber_manage_fragment, 63);
        layoutIds2.put(R.layout.chamber_with_address_list_item, 64);
        layoutIds2.put(R.layout.change_password_fragment, 65);
        layoutIds2.put(R.layout.chemist_balance_dialog_fragment, 66);
        layoutIds2.put(R.layout.chemist_details_fragment, 67);
        layoutIds2.put(R.layout.chemist_details_layout, 68);
        layoutIds2.put(R.layout.chemist_gross_payment_allocated_invoice_item, 69);
        layoutIds2.put(R.layout.chemist_gross_payment_chemist_selection_dialog_fragment, 70);
        layoutIds2.put(R.layout.chemist_gross_payment_details_fragment, 71);
        layoutIds2.put(R.layout.chemist_gross_payment_details_invoice_item, 72);
        layoutIds2.put(R.layout.chemist_gross_payment_list_filter_dialog_fragment, 73);
        layoutIds2.put(R.layout.chemist_gross_payment_list_fragment, 74);
        layoutIds2.put(R.layout.chemist_gross_payment_list_item, 75);
        layoutIds2.put(R.layout.chemist_gross_payment_manage_fragment, 76);
        layoutIds2.put(R.layout.chemist_layout, 77);
        layoutIds2.put(R.layout.chemist_list_dialog_fragment, 78);
        layoutIds2.put(R.layout.chemist_list_filter_dialog_fragment, 79);
        layoutIds2.put(R.layout.chemist_list_fragment, 80);
        layoutIds2.put(R.layout.chemist_list_item, 81);
        layoutIds2.put(R.layout.chemist_location_update_dialog_fragment, 82);
        layoutIds2.put(R.layout.chemist_manage_fragment, 83);
        layoutIds2.put(R.layout.chemist_sub_segment_list_item, 84);
        layoutIds2.put(R.layout.chemist_sub_segment_manage_fragment, 85);
        layoutIds2.put(R.layout.chemist_wise_dms_order_summary_fragment, 86);
        layoutIds2.put(R.layout.chemist_wise_invoice_summary_fragment, 87);
        layoutIds2.put(R.layout.chemist_wise_invoice_summary_list_item, 88);
        layoutIds2.put(R.layout.common_date_range_filter_bottom_sheet_dialog_fragment, 89);
        layoutIds2.put(R.layout.common_dialog_fragment, 90);
        layoutIds2.put(R.layout.common_dialog_list_item, 91);
        layoutIds2.put(R.layout.common_dialog_with_quantity_list_item, 92);
        layoutIds2.put(R.layout.common_single_select_dialog_fragment, 93);
        layoutIds2.put(R.layout.common_single_select_dialog_list_item, 94);
        layoutIds2.put(R.layout.common_year_month_filter_bottom_sheet_dialog_fragment, 95);
        layoutIds2.put(R.layout.competetitor_product_list_fragment, 96);
        layoutIds2.put(R.layout.competitor_brand_dialog_fragment, 97);
        layoutIds2.put(R.layout.competitor_product_list_item, 98);
        layoutIds2.put(R.layout.competitor_product_manage_fragment, 99);
        // Index 100 ends bucket 1: (100 - 1) / 50 = 99 / 50 = 1.
        layoutIds2.put(R.layout.custom_check_box, 100);
        // Index 101 starts bucket 2, handled by createLayoutBinding2: (101 - 1) / 50 = 2.
        layoutIds2.put(R.layout.custom_marker_layout, 101);
        layoutIds2.put(R.layout.custom_radio_button, 102);
        layoutIds2.put(R.layout.custom_text_for_exam_result, 103);
        layoutIds2.put(R.layout.da_claim_details_fragment, 104);
        layoutIds2.put(R.layout.da_claim_waiting_for_approval_fragment, 105);
        layoutIds2.put(R.layout.daily_claim_fragment, 106);
        layoutIds2.put(R.layout.daily_sales_target_achievement_fragment, 107);
        layoutIds2.put(R.layout.daily_sales_target_list_item, 108);
        layoutIds2.put(R.layout.dashboard_dialog_top_layout, 109);
        layoutIds2.put(R.layout.dashboard_features_list_item, 110);
        layoutIds2.put(R.layout.dashboard_fragment_dialog_fragment, 111);
        layoutIds2.put(R.layout.dashboard_list_item, 112);
        layoutIds2.put(R.layout.dashboard_menu_fragment, 113);
        layoutIds2.put(R.layout.dashboard_order_count_item, 114);
        layoutIds2.put(R.layout.dashboard_prescriber_count_item, 115);
        layoutIds2.put(R.layout.dashboard_shift_item, 116);
        layoutIds2.put(R.layout.dashboard_todays_task_item, 117);
        layoutIds2.put(R.layout.date_and_start_end_time_for_details_layout, 118);
        layoutIds2.put(R.layout.date_and_start_end_time_selection_layout, 119);
        layoutIds2.put(R.layout.date_layout, 120);
        layoutIds2.put(R.layout.dcr_product_dialog_fragment, 121);
        layoutIds2.put(R.layout.dcr_product_dialog_list_item, 122);
        layoutIds2.put(R.layout.delivery_date_layout, 123);
        layoutIds2.put(R.layout.details_doctor_performance_list_item, 124);
        layoutIds2.put(R.layout.details_special_support_item_layout, 125);
        layoutIds2.put(R.layout.dialog_top_layout, 126);
        layoutIds2.put(R.layout.dms_entry_payment_fragment, 127);
        layoutIds2.put(R.layout.dms_invoice_items_list, 128);
        layoutIds2.put(R.layout.dms_order_additional_discount_list_item, 129);
        layoutIds2.put(R.layout.dms_order_details_fragment, 130);
        layoutIds2.put(R.layout.dms_order_details_list_item, 131);
        layoutIds2.put(R.layout.dms_order_item_details_list, 132);
        layoutIds2.put(R.layout.dms_order_list_filter_dialog, 133);
        layoutIds2.put(R.layout.dms_order_list_fragment, 134);
        layoutIds2.put(R.layout.dms_order_list_item, 135);
        layoutIds2.put(R.layout.dms_order_list_item_layout, 136);
        layoutIds2.put(R.layout.dms_order_manage_fragment, 137);
        layoutIds2.put(R.layout.dms_order_manage_product_layout, 138);
        layoutIds2.put(R.layout.dms_order_preview_dialog_fragment, 139);
        layoutIds2.put(R.layout.dms_order_product_dialog_fragment, 140);
        layoutIds2.put(R.layout.dms_order_product_dialog_list_item, 141);
        layoutIds2.put(R.layout.dms_order_summary_filter_bottom_sheet_dialog_fragment, 142);
        layoutIds2.put(R.layout.dms_payment_details_fragment, 143);
        layoutIds2.put(R.layout.dms_payment_list_filter_dialog_fragment, 144);
        layoutIds2.put(R.layout.dms_payment_list_fragment, 145);
        layoutIds2.put(R.layout.dms_payment_list_item, 146);
        layoutIds2.put(R.layout.dms_sales_return_list_filter_dialog_fragment, 147);
        layoutIds2.put(R.layout.dms_saved_order_list_fragment, 148);
        layoutIds2.put(R.layout.dms_saved_order_list_item, 149);
        // Index 150 ends bucket 2: (150 - 1) / 50 = 149 / 50 = 2.
        layoutIds2.put(R.layout.doctor_add_brand_item, 150);
        // Index 151 starts bucket 3, handled by createBinding3: (151 - 1) / 50 = 3.
        layoutIds2.put(R.layout.doctor_brand_wise_rx_list_filter_dialog_fragment, 151);
        layoutIds2.put(R.layout.doctor_brand_wise_rx_list_fragment, 152);
        layoutIds2.put(R.layout.doctor_brand_wise_rx_list_item, 153);
        layoutIds2.put(R.layout.doctor_details_fragment, 154);
        layoutIds2.put(R.layout.doctor_last_three_months_performance_add_fragment, 155);
        layoutIds2.put(R.layout.doctor_list_add_chamber_layout, 156);
        layoutIds2.put(R.layout.doctor_list_chamber_item, 157);
        layoutIds2.put(R.layout.doctor_list_dialog_fragment, 158);
        layoutIds2.put(R.layout.doctor_list_filter_dialog_fragment, 159);
        layoutIds2.put(R.layout.doctor_list_fragment, 160);
        layoutIds2.put(R.layout.doctor_list_item, 161);
        layoutIds2.put(R.layout.doctor_manage_fragment, 162);
        layoutIds2.put(R.layout.doctor_order_details_fragment, 163);
        layoutIds2.put(R.layout.doctor_order_details_list_item, 164);
        layoutIds2.put(R.layout.doctor_order_list_filter_dialog_fragment, 165);
        layoutIds2.put(R.layout.doctor_order_list_fragment, 166);
        layoutIds2.put(R.layout.doctor_order_list_item, 167);
        layoutIds2.put(R.layout.doctor_order_summary_by_doctor_fragment, 168);
        layoutIds2.put(R.layout.doctor_order_summary_by_doctor_list_item, 169);
        layoutIds2.put(R.layout.doctor_order_summary_by_product_fragment, 170);
        layoutIds2.put(R.layout.doctor_order_summary_by_product_list_item, 171);
        layoutIds2.put(R.layout.doctor_order_summary_filter_dialog_fragment, 172);
        layoutIds2.put(R.layout.doctor_order_summary_fragment, 173);
        layoutIds2.put(R.layout.doctor_performance_list_item, 174);
        layoutIds2.put(R.layout.doctor_profile_add_for_service_proposal_fragment, 175);
        layoutIds2.put(R.layout.doctor_proposal_type_item_layout, 176);
        layoutIds2.put(R.layout.doctor_service_proposal_add_bottom_sheet_dialog_fragment, 177);
        layoutIds2.put(R.layout.doctor_service_proposal_add_fragment, 178);
        layoutIds2.put(R.layout.doctor_service_proposal_details_add_fragment, 179);
        layoutIds2.put(R.layout.doctor_service_proposal_details_fragment, 180);
        layoutIds2.put(R.layout.doctor_service_proposal_list_filter_fragment, 181);
        layoutIds2.put(R.layout.doctor_service_proposal_list_item, 182);
        layoutIds2.put(R.layout.doctor_special_day_item, 183);
        layoutIds2.put(R.layout.doctor_visit_create_fragment, 184);
        layoutIds2.put(R.layout.doctor_visit_details_fragment, 185);
        layoutIds2.put(R.layout.doctor_visit_details_list_item, 186);
        layoutIds2.put(R.layout.doctor_visit_list_filter_dialog_fragment, 187);
        layoutIds2.put(R.layout.doctor_visit_list_fragment, 188);
        layoutIds2.put(R.layout.doctor_visit_list_group_by_user_item, 189);
        layoutIds2.put(R.layout.doctor_visit_list_item, 190);
        layoutIds2.put(R.layout.doctor_visit_plan_calendar_child_item, 191);
        layoutIds2.put(R.layout.doctor_visit_plan_calendar_fragment, 192);
        layoutIds2.put(R.layout.doctor_visit_plan_calendar_parent_item, 193);
        layoutIds2.put(R.layout.doctor_visit_plan_details_fragment, 194);
        layoutIds2.put(R.layout.doctor_visit_plan_details_item, 195);
        layoutIds2.put(R.layout.doctor_visit_plan_filter_dialog_fragment, 196);
        layoutIds2.put(R.layout.doctor_visit_plan_fragment, 197);
        layoutIds2.put(R.layout.doctor_visit_plan_item, 198);
        layoutIds2.put(R.layout.doctor_visit_plan_manage_fragment, 199);
        // Index 200 ends bucket 3: (200 - 1) / 50 = 199 / 50 = 3.
        layoutIds2.put(R.layout.doctor_visit_summary_by_brand_fragment, 200);
        // Index 201 starts bucket 4 and must equal LAYOUT_DOCTORVISITSUMMARYBYBRANDLISTITEM, the
        // constant used as the label in createLayoutBinding3.
        layoutIds2.put(R.layout.doctor_visit_summary_by_brand_list_item, 201);
        layoutIds2.put(R.layout.doctor_visit_summary_by_doctor_fragment, 202);
        layoutIds2.put(R.layout.doctor_visit_summary_by_doctor_list_item, 203);
        layoutIds2.put(R.layout.doctor_visit_summary_by_product_fragment, 204);
        layoutIds2.put(R.layout.doctor_visit_summary_by_product_list_item, 205);
        layoutIds2.put(R.layout.doctor_visit_summary_filter_dialog_fragment, 206);
        layoutIds2.put(R.layout.doctor_visit_summary_fragment, 207);
        layoutIds2.put(R.layout.exam_answer_list_fragment, 208);
        layoutIds2.put(R.layout.exam_answer_list_item, 209);
        layoutIds2.put(R.layout.exam_details_fragment, 210);
        layoutIds2.put(R.layout.exam_list_fragment, 211);
        layoutIds2.put(R.layout.exam_list_item, 212);
        layoutIds2.put(R.layout.exam_list_v2_active_item, 213);
        layoutIds2.put(R.layout.exam_list_v2_filter_dialog_fragment, 214);
        layoutIds2.put(R.layout.exam_list_v2_fragment, 215);
        layoutIds2.put(R.layout.exam_list_v2_item, 216);
        layoutIds2.put(R.layout.exam_progress_list_fragment, 217);
        layoutIds2.put(R.layout.exam_progress_list_item, 218);
        layoutIds2.put(R.layout.exam_question_fragment, 219);
        layoutIds2.put(R.layout.exam_question_layout, 220);
        layoutIds2.put(R.layout.exam_result_fragment, 221);
        layoutIds2.put(R.layout.exam_result_summary_fragment, 222);
        layoutIds2.put(R.layout.exam_v2_add_fragment, 223);
        layoutIds2.put(R.layout.exam_v2_add_swipe_item, 224);
        layoutIds2.put(R.layout.expense_claim_details_fragment, 225);
        layoutIds2.put(R.layout.expense_claim_list_filter_dialog_fragment, 226);
        layoutIds2.put(R.layout.expense_claim_list_fragment, 227);
        layoutIds2.put(R.layout.expense_claim_list_item, 228);
        layoutIds2.put(R.layout.expense_claim_manage_fragment, 229);
        layoutIds2.put(R.layout.expense_claim_summary_daily_item, 230);
        layoutIds2.put(R.layout.expense_claim_summary_daily_total, 231);
        layoutIds2.put(R.layout.expense_claim_summary_filter_dialog_fragment, 232);
        layoutIds2.put(R.layout.expense_claim_summary_fragment, 233);
        layoutIds2.put(R.layout.expense_claim_summary_monthly_item, 234);
        layoutIds2.put(R.layout.field_force_details_fragment, 235);
        layoutIds2.put(R.layout.field_force_list_filter_dialog_fragment, 236);
        layoutIds2.put(R.layout.field_force_list_fragment, 237);
        layoutIds2.put(R.layout.field_force_list_item, 238);
        layoutIds2.put(R.layout.file_display_layout, 239);
        layoutIds2.put(R.layout.file_layout, 240);
        layoutIds2.put(R.layout.filter_approval_layout, 241);
        layoutIds2.put(R.layout.filter_checkbox_layout, 242);
        layoutIds2.put(R.layout.filter_date_range_layout, 243);
        layoutIds2.put(R.layout.filter_month_year_layout, 244);
        layoutIds2.put(R.layout.filter_spinner_layout, 245);
        layoutIds2.put(R.layout.filter_status_layout, 246);
        layoutIds2.put(R.layout.filter_top_layout, 247);
        layoutIds2.put(R.layout.fragment_add_vehicle, 248);
        layoutIds2.put(R.layout.fragment_dashboard, 249);
        // Index 250 ends bucket 4 and must equal LAYOUT_FRAGMENTLOGVIEWER. (250 - 1) / 50 = 4.
        layoutIds2.put(R.layout.fragment_log_viewer, 250);
        // Index 251 starts bucket 5, handled by createBinding4: (251 - 1) / 50 = 5.
        layoutIds2.put(R.layout.fragment_vehicle_list, 251);
        layoutIds2.put(R.layout.fragment_vehicle_management, 252);
        layoutIds2.put(R.layout.horizontal_calendar_list_item, 253);
        layoutIds2.put(R.layout.image_add_layout, 254);
        layoutIds2.put(R.layout.image_layout, 255);
        layoutIds2.put(R.layout.institute_details_fragment, 256);
        layoutIds2.put(R.layout.institute_list_fragment, 257);
        layoutIds2.put(R.layout.institute_list_item, 258);
        layoutIds2.put(R.layout.invoice_and_due_report_by_user_filter_dialog_fragment, 259);
        layoutIds2.put(R.layout.invoice_and_due_report_by_user_fragment, 260);
        layoutIds2.put(R.layout.invoice_and_due_report_by_user_list_item, 261);
        layoutIds2.put(R.layout.invoice_and_due_summary_layout, 262);
        layoutIds2.put(R.layout.invoice_details_fragment, 263);
        layoutIds2.put(R.layout.invoice_dp_list_item_for_payment, 264);
        layoutIds2.put(R.layout.invoice_for_dp_details_fragment, 265);
        layoutIds2.put(R.layout.invoice_for_dp_list_filter_dialog_fragment, 266);
        layoutIds2.put(R.layout.invoice_for_dp_list_fragment, 267);
        layoutIds2.put(R.layout.invoice_for_dp_list_item, 268);
        layoutIds2.put(R.layout.invoice_list_filter_dialog_fragment, 269);
        layoutIds2.put(R.layout.invoice_list_for_payment_filter_dialog_fragment, 270);
        layoutIds2.put(R.layout.invoice_list_for_payment_fragment, 271);
        layoutIds2.put(R.layout.invoice_list_fragment, 272);
        layoutIds2.put(R.layout.invoice_list_item, 273);
        layoutIds2.put(R.layout.invoice_summary_details_fragment, 274);
        layoutIds2.put(R.layout.invoice_summary_tab_holder_fragment, 275);
        layoutIds2.put(R.layout.item_layout_with_delete, 276);
        layoutIds2.put(R.layout.key_value_table_item, 277);
        layoutIds2.put(R.layout.leaf_market_list_item, 278);
        layoutIds2.put(R.layout.leave_details_fragment, 279);
        layoutIds2.put(R.layout.leave_list_filter_dialog_fragment, 280);
        layoutIds2.put(R.layout.leave_list_fragment, 281);
        layoutIds2.put(R.layout.leave_list_item, 282);
        layoutIds2.put(R.layout.leave_request_fragment, 283);
        layoutIds2.put(R.layout.list_summary_count_layout, 284);
        layoutIds2.put(R.layout.listitem_market_product_target_achievement, 285);
        layoutIds2.put(R.layout.listitem_sales_report, 286);
        layoutIds2.put(R.layout.listitem_sales_report_user, 287);
        layoutIds2.put(R.layout.listitem_vehicle_request, 288);
        layoutIds2.put(R.layout.lock_unlock_layout, 289);
        layoutIds2.put(R.layout.log_viewer_list_item, 290);
        layoutIds2.put(R.layout.map_fragment, 291);
        layoutIds2.put(R.layout.market_bread_crumb_list_item, 292);
        layoutIds2.put(R.layout.market_dialog_fragment, 293);
        layoutIds2.put(R.layout.market_fragment, 294);
        layoutIds2.put(R.layout.market_list_filter_dialog_fragment, 295);
        layoutIds2.put(R.layout.market_list_fragment, 296);
        layoutIds2.put(R.layout.market_list_item, 297);
        layoutIds2.put(R.layout.market_manage_fragment, 298);
        layoutIds2.put(R.layout.market_product_sales_of_quarter_target_list_item, 299);
        // Index 300 ends bucket 5: (300 - 1) / 50 = 299 / 50 = 5.
        layoutIds2.put(R.layout.market_product_sales_target_achievement_fragment, 300);
        // Index 301 starts bucket 6, handled by createLayoutBinding4: (301 - 1) / 50 = 6.
        layoutIds2.put(R.layout.market_product_sales_target_achievement_of_quarter_fragment, 301);
        layoutIds2.put(R.layout.market_product_sales_target_achievement_with_remaining_fragment, 302);
        layoutIds2.put(R.layout.market_product_sales_target_list_item, 303);
        layoutIds2.put(R.layout.market_product_sales_target_with_remaining_list_item, 304);
        layoutIds2.put(R.layout.market_product_target_achievement_filter_dialog_fragment, 305);
        layoutIds2.put(R.layout.market_product_target_achievement_fragment, 306);
        layoutIds2.put(R.layout.market_product_target_achievement_summary_layout, 307);
        layoutIds2.put(R.layout.market_sales_target_achievement_fragment, 308);
        layoutIds2.put(R.layout.market_sales_target_list_item, 309);
        layoutIds2.put(R.layout.market_wise_invoice_summary_fragment, 310);
        layoutIds2.put(R.layout.market_wise_invoice_summary_list_item, 311);
        layoutIds2.put(R.layout.market_with_arrow_list_item, 312);
        layoutIds2.put(R.layout.market_with_category_dialog_fragment, 313);
        layoutIds2.put(R.layout.market_with_category_list_item, 314);
        layoutIds2.put(R.layout.mileage_claim_add_fragment, 315);
        layoutIds2.put(R.layout.mileage_claim_details_fragment, 316);
        layoutIds2.put(R.layout.mileage_claim_list_filter_dialog_fragment, 317);
        layoutIds2.put(R.layout.mileage_claim_list_fragment, 318);
        layoutIds2.put(R.layout.mileage_claim_list_item, 319);
        layoutIds2.put(R.layout.month_year_view_layout, 320);
        layoutIds2.put(R.layout.monthly_allowance_details_expense_item_layout, 321);
        layoutIds2.put(R.layout.monthly_allowance_details_filter_dialog_fragment, 322);
        layoutIds2.put(R.layout.monthly_allowance_details_fragment, 323);
        layoutIds2.put(R.layout.monthly_allowance_details_item_layout, 324);
        layoutIds2.put(R.layout.monthly_allowance_details_market_item_layout, 325);
        layoutIds2.put(R.layout.monthly_allowance_details_shift_and_place_item_layout, 326);
        layoutIds2.put(R.layout.monthly_allowance_details_summaty_item_layout, 327);
        layoutIds2.put(R.layout.monthly_allowance_subordinate_list_filter_dialog_fragment, 328);
        layoutIds2.put(R.layout.monthly_allowance_subordinate_list_item, 329);
        layoutIds2.put(R.layout.monthly_weekend_request_list_filter_dialog_fragment, 330);
        layoutIds2.put(R.layout.monthly_weekend_request_list_fragment, 331);
        layoutIds2.put(R.layout.monthly_weekend_request_list_item, 332);
        layoutIds2.put(R.layout.mpo_wise_payment_collection_details_fragment, 333);
        layoutIds2.put(R.layout.mpo_wise_payment_collection_details_item_layout, 334);
        layoutIds2.put(R.layout.mpo_wise_payment_collection_list_filter_dialog_fragment, 335);
        layoutIds2.put(R.layout.mpo_wise_payment_collection_list_item, 336);
        layoutIds2.put(R.layout.multiple_market_fragment, 337);
        layoutIds2.put(R.layout.multiple_market_with_category_fragment, 338);
        layoutIds2.put(R.layout.multiple_product_selection_list_dialog_fragment, 339);
        layoutIds2.put(R.layout.multiple_product_selection_list_item, 340);
        layoutIds2.put(R.layout.multiple_rx_survey_image_capture_fragment, 341);
        layoutIds2.put(R.layout.name_and_delete_layout, 342);
        layoutIds2.put(R.layout.new_chemist_list_dialog_fragment, 343);
        layoutIds2.put(R.layout.new_chemist_list_dialog_item, 344);
        layoutIds2.put(R.layout.new_doctor_list_dialog_fragment, 345);
        layoutIds2.put(R.layout.new_doctor_list_dialog_item, 346);
        layoutIds2.put(R.layout.no_data_layout, 347);
        layoutIds2.put(R.layout.no_data_with_add_layout, 348);
        layoutIds2.put(R.layout.notice_details_fragment, 349);
        // Index 350 ends bucket 6: (350 - 1) / 50 = 349 / 50 = 6.
        layoutIds2.put(R.layout.notice_list_fragment, 350);
        // Index 351 starts bucket 7, handled by createBinding_2: (351 - 1) / 50 = 7.
        layoutIds2.put(R.layout.notice_list_item, 351);
        layoutIds2.put(R.layout.notification_list_fragment, 352);
        layoutIds2.put(R.layout.optional_special_campaign_selction_dialog, 353);
        layoutIds2.put(R.layout.optional_update_layout, 354);
        layoutIds2.put(R.layout.order_details_campaign_list_item, 355);
        layoutIds2.put(R.layout.order_details_fragment, 356);
        layoutIds2.put(R.layout.order_details_list_item, 357);
        layoutIds2.put(R.layout.order_list_filter_dialog_fragment, 358);
        layoutIds2.put(R.layout.order_list_fragment, 359);
        layoutIds2.put(R.layout.order_list_item, 360);
        layoutIds2.put(R.layout.order_list_item_layout, 361);
        layoutIds2.put(R.layout.order_manage_fragment, 362);
        layoutIds2.put(R.layout.order_manage_product_layout, 363);
        layoutIds2.put(R.layout.order_manage_total_card_layout, 364);
        layoutIds2.put(R.layout.order_product_dialog_fragment, 365);
        layoutIds2.put(R.layout.order_product_dialog_list_item, 366);
        layoutIds2.put(R.layout.order_summary_by_chemist_fragment, 367);
        layoutIds2.put(R.layout.order_summary_by_chemist_list_item, 368);
        layoutIds2.put(R.layout.order_summary_by_order_amount_fragment, 369);
        layoutIds2.put(R.layout.order_summary_by_product_fragment, 370);
        layoutIds2.put(R.layout.order_summary_by_product_list_item, 371);
        layoutIds2.put(R.layout.order_summary_filter_dialog_fragment, 372);
        layoutIds2.put(R.layout.order_summary_fragment, 373);
        layoutIds2.put(R.layout.order_summary_item, 374);
        layoutIds2.put(R.layout.other_donation_doctor_list_item, 375);
        layoutIds2.put(R.layout.payment_details_fragment, 376);
        layoutIds2.put(R.layout.payment_during_delivery_submit_layout, 377);
        layoutIds2.put(R.layout.payment_list_filter_dialog_fragment, 378);
        layoutIds2.put(R.layout.payment_list_fragment, 379);
        layoutIds2.put(R.layout.payment_list_item, 380);
        layoutIds2.put(R.layout.payment_manage_fragment, 381);
        layoutIds2.put(R.layout.payment_type_spinner_layout, 382);
        layoutIds2.put(R.layout.prescription_details_fragment, 383);
        layoutIds2.put(R.layout.prescription_list_filter_dialog_fragment, 384);
        layoutIds2.put(R.layout.prescription_list_fragment, 385);
        layoutIds2.put(R.layout.prescription_list_item, 386);
        layoutIds2.put(R.layout.prescription_list_summary_count_layout, 387);
        layoutIds2.put(R.layout.prescription_manage_fragment, 388);
        layoutIds2.put(R.layout.prescription_option_fragment, 389);
        layoutIds2.put(R.layout.prescription_saved_list_fragment, 390);
        layoutIds2.put(R.layout.prescription_saved_list_item, 391);
        layoutIds2.put(R.layout.prescription_summary_by_market_fragment, 392);
        layoutIds2.put(R.layout.prescription_summary_by_market_list_item, 393);
        layoutIds2.put(R.layout.prescription_summary_by_product_fragment, 394);
        layoutIds2.put(R.layout.prescription_summary_by_product_list_item, 395);
        layoutIds2.put(R.layout.prescription_summary_by_type_fragment, 396);
        layoutIds2.put(R.layout.prescription_summary_by_type_list_item, 397);
        layoutIds2.put(R.layout.prescription_summary_filter_dialog_fragment, 398);
        layoutIds2.put(R.layout.prescription_summary_fragment, 399);
        // Index 400 ends bucket 7: (400 - 1) / 50 = 399 / 50 = 7.
        layoutIds2.put(R.layout.product_brand_dialog_fragment, 400);
        // Index 401 starts bucket 8, handled by createLayoutBinding5: (401 - 1) / 50 = 8.
        layoutIds2.put(R.layout.product_brand_dialog_list_item, 401);
        layoutIds2.put(R.layout.product_brand_list_item, 402);
        layoutIds2.put(R.layout.product_details_fragment, 403);
        layoutIds2.put(R.layout.product_details_with_name_list_item, 404);
        layoutIds2.put(R.layout.product_list_fragment, 405);
        layoutIds2.put(R.layout.product_list_item, 406);
        layoutIds2.put(R.layout.product_quantity_dialog_fragment, 407);
        layoutIds2.put(R.layout.product_quantity_dialog_list_item, 408);
        layoutIds2.put(R.layout.product_quantity_list_item, 409);
        layoutIds2.put(R.layout.product_target_fragment, 410);
        layoutIds2.put(R.layout.product_wise_dms_order_summary_fragment, 411);
        layoutIds2.put(R.layout.product_wise_dms_order_summary_item, 412);
        layoutIds2.put(R.layout.product_wise_invoice_summary_fragment, 413);
        layoutIds2.put(R.layout.product_wise_invoice_summary_list_item, 414);
        layoutIds2.put(R.layout.product_with_compititor_name_list_item, 415);
        layoutIds2.put(R.layout.product_with_count_list_item, 416);
        layoutIds2.put(R.layout.profile_image_edit_dialog, 417);
        layoutIds2.put(R.layout.profile_info_fragment, 418);
        layoutIds2.put(R.layout.profile_info_parent_market_name_list_item, 419);
        layoutIds2.put(R.layout.profile_info_v2_market_item, 420);
        layoutIds2.put(R.layout.profile_info_vehicle_item, 421);
        layoutIds2.put(R.layout.promotional_plan_doctor_wise_list_fragment, 422);
        layoutIds2.put(R.layout.promotional_plan_doctor_wise_list_item, 423);
        layoutIds2.put(R.layout.promotional_plan_fragment, 424);
        layoutIds2.put(R.layout.promotional_plan_product_wise_list_fragment, 425);
        layoutIds2.put(R.layout.promotional_plan_product_wise_list_item, 426);
        layoutIds2.put(R.layout.promotional_plan_table_item, 427);
        layoutIds2.put(R.layout.quarter_target_filter_dialog_fragment, 428);
        layoutIds2.put(R.layout.question_or_answer_list_item, 429);
        layoutIds2.put(R.layout.route_add_dialog_fragment, 430);
        layoutIds2.put(R.layout.route_manage_dialog_fragment, 431);
        layoutIds2.put(R.layout.rx_survey_accompany_with_list_dialog_fragment, 432);
        layoutIds2.put(R.layout.rx_survey_details_fragment, 433);
        layoutIds2.put(R.layout.rx_survey_doctor_manage_fragment, 434);
        layoutIds2.put(R.layout.rx_survey_edit_fragment, 435);
        layoutIds2.put(R.layout.rx_survey_list_filter_dialog_fragment, 436);
        layoutIds2.put(R.layout.rx_survey_list_fragment, 437);
        layoutIds2.put(R.layout.rx_survey_list_item, 438);
        layoutIds2.put(R.layout.rx_survey_manage_fragment, 439);
        layoutIds2.put(R.layout.rx_survey_saved_list_fragment, 440);
        layoutIds2.put(R.layout.sales_report_filter_dialog_fragment, 441);
        layoutIds2.put(R.layout.sales_report_fragment, 442);
        layoutIds2.put(R.layout.sales_report_summary_layout, 443);
        layoutIds2.put(R.layout.sales_return_details_fragment, 444);
        layoutIds2.put(R.layout.sales_return_details_product_item, 445);
        layoutIds2.put(R.layout.sales_return_invoice_list_item, 446);
        layoutIds2.put(R.layout.sales_return_invoice_select_fragment, 447);
        layoutIds2.put(R.layout.sales_return_list_fragment, 448);
        layoutIds2.put(R.layout.sales_return_list_item, 449);
        // Index 450 ends bucket 8: (450 - 1) / 50 = 449 / 50 = 8.
        layoutIds2.put(R.layout.sales_return_manage_fragment, 450);
        // Index 451 starts bucket 9 and must equal LAYOUT_SALESRETURNPRODUCTDIALOGFRAGMENT, the
        // constant used as the label in getViewDataBinding451To500.
        layoutIds2.put(R.layout.sales_return_product_dialog_fragment, 451);
        layoutIds2.put(R.layout.sales_return_product_dialog_item, 452);
        layoutIds2.put(R.layout.sales_return_product_list_item, 453);
        layoutIds2.put(R.layout.sales_return_with_invoice_manage_fragment, 454);
        layoutIds2.put(R.layout.sales_return_with_invoice_product_list_item, 455);
        layoutIds2.put(R.layout.sample_stock_allocation_list_filter_dialog_fragment, 456);
        layoutIds2.put(R.layout.sample_stock_allocation_list_fragment, 457);
        layoutIds2.put(R.layout.sample_stock_allocation_list_item, 458);
        layoutIds2.put(R.layout.sample_stock_list_filter_dialog_fragment, 459);
        layoutIds2.put(R.layout.sample_stock_list_fragment, 460);
        layoutIds2.put(R.layout.sample_stock_list_item, 461);
        layoutIds2.put(R.layout.sample_stock_usage_list_filter_dialog_fragment, 462);
        layoutIds2.put(R.layout.sample_stock_usage_list_fragment, 463);
        layoutIds2.put(R.layout.sample_stock_usage_list_item, 464);
        layoutIds2.put(R.layout.saved_doctor_visit_list_fragment, 465);
        layoutIds2.put(R.layout.saved_doctor_visit_list_item, 466);
        layoutIds2.put(R.layout.saved_order_list_fragment, 467);
        layoutIds2.put(R.layout.saved_order_list_item, 468);
        layoutIds2.put(R.layout.saved_prescription_grid_list_item, 469);
        layoutIds2.put(R.layout.saved_rx_survey_grid_list_item, 470);
        layoutIds2.put(R.layout.saved_survey_list_fragment, 471);
        layoutIds2.put(R.layout.saved_survey_list_item, 472);
        layoutIds2.put(R.layout.searchable_market_fragment, 473);
        layoutIds2.put(R.layout.seen_rx_add_fragment, 474);
        layoutIds2.put(R.layout.seen_rx_details_fragment, 475);
        layoutIds2.put(R.layout.seen_rx_details_product_list_item, 476);
        layoutIds2.put(R.layout.seen_rx_list_filter_dialog_fragment, 477);
        layoutIds2.put(R.layout.seen_rx_list_fragment, 478);
        layoutIds2.put(R.layout.seen_rx_list_item, 479);
        layoutIds2.put(R.layout.segment_sub_segment_fragment, 480);
        layoutIds2.put(R.layout.selected_competitor_item, 481);
        layoutIds2.put(R.layout.selected_optional_campaign_layout, 482);
        layoutIds2.put(R.layout.self_da_claim_list_fragment, 483);
        layoutIds2.put(R.layout.self_da_claim_list_item, 484);
        layoutIds2.put(R.layout.self_dcr_count_layout, 485);
        layoutIds2.put(R.layout.self_dcr_count_section_layout, 486);
        layoutIds2.put(R.layout.self_order_count_layout, 487);
        layoutIds2.put(R.layout.self_order_count_section_layout, 488);
        layoutIds2.put(R.layout.self_prescriber_count_layout, 489);
        layoutIds2.put(R.layout.self_prescriber_section_layout, 490);
        layoutIds2.put(R.layout.settings_fragment, 491);
        layoutIds2.put(R.layout.site_add_fragment, 492);
        layoutIds2.put(R.layout.site_details_fragment, 493);
        layoutIds2.put(R.layout.site_layout, 494);
        layoutIds2.put(R.layout.site_list_filter_dialog_fragment, 495);
        layoutIds2.put(R.layout.site_list_fragment, 496);
        layoutIds2.put(R.layout.site_list_item, 497);
        layoutIds2.put(R.layout.site_update_location_fragment, 498);
        layoutIds2.put(R.layout.special_support_doctor_add_fragment, 499);
        // The last put of this method, index 500, which must equal LAYOUT_SPECIALSUPPORTLISTITEM.
        // The numbering continues in initLayoutIds at 501.
        layoutIds2.put(R.layout.special_support_list_item, 500);
    }

  // Puts the layouts bound by ids 501 to 590, which follow special_support_list_item in name order.
  private static void initLayoutIds() {
    // Another alias for the same static table. Puts made here add to the 500 entries already
    // stored, rather than starting a new table.
    SparseIntArray layoutIds2 = DataBinderMapperImpl.layoutIds;
    // Index 501 starts bucket 10, handled by bindLayout: (501 - 1) / 50 = 10.
    layoutIds2.put(R.layout.spinner_layout, 501);
    layoutIds2.put(R.layout.spinner_layout_for_dialog, 502);
    layoutIds2.put(R.layout.start_or_end_point_manage_dialog_fragment, 503);
    layoutIds2.put(R.layout.starting_or_end_point_doctor_or_chemist_list_item, 504);
    layoutIds2.put(R.layout.stock_list_filter_dialog_fragment, 505);
    layoutIds2.put(R.layout.stock_list_fragment, 506);
    layoutIds2.put(R.layout.stock_list_item, 507);
    layoutIds2.put(R.layout.sub_ordinate_da_claim_list_filter_dialog_fragment, 508);
    layoutIds2.put(R.layout.subordinate_da_claim_list_fragment, 509);
    layoutIds2.put(R.layout.subordinate_da_claim_list_item, 510);
    layoutIds2.put(R.layout.subordinate_monthly_allowance_fragment, 511);
    layoutIds2.put(R.layout.summary_count_layout, 512);
    layoutIds2.put(R.layout.survey_answer_list_filter_dialog_fragment, 513);
    layoutIds2.put(R.layout.survey_answer_list_fragment, 514);
    layoutIds2.put(R.layout.survey_answer_list_item, 515);
    layoutIds2.put(R.layout.survey_details_fragment, 516);
    layoutIds2.put(R.layout.survey_file_layout, 517);
    layoutIds2.put(R.layout.survey_image_layout, 518);
    layoutIds2.put(R.layout.survey_list_fragment, 519);
    layoutIds2.put(R.layout.survey_list_item, 520);
    layoutIds2.put(R.layout.survey_question_fragment, 521);
    layoutIds2.put(R.layout.survey_question_layout, 522);
    layoutIds2.put(R.layout.sync_list_item, 523);
    layoutIds2.put(R.layout.ta_da_claim_details_fragment, 524);
    layoutIds2.put(R.layout.ta_da_claim_fragment, 525);
    layoutIds2.put(R.layout.ta_da_claim_list_filter_dialog_fragment, 526);
    layoutIds2.put(R.layout.ta_da_claim_list_fragment, 527);
    layoutIds2.put(R.layout.ta_da_claim_list_item, 528);
    layoutIds2.put(R.layout.ta_da_location_update_fragment, 529);
    layoutIds2.put(R.layout.target_filter_dialog_fragment, 530);
    layoutIds2.put(R.layout.target_fragment, 531);
    layoutIds2.put(R.layout.test, 532);
    layoutIds2.put(R.layout.test_dashboard, 533);
    layoutIds2.put(R.layout.text_input_double_layout, 534);
    layoutIds2.put(R.layout.text_input_int_layout, 535);
    layoutIds2.put(R.layout.text_input_layout, 536);
    layoutIds2.put(R.layout.text_layout, 537);
    layoutIds2.put(R.layout.title_edit_layout, 538);
    layoutIds2.put(R.layout.title_list_layout, 539);
    layoutIds2.put(R.layout.to_do_list_item, 540);
    layoutIds2.put(R.layout.todays_task_doctor_visit_plan_item, 541);
    layoutIds2.put(R.layout.todays_task_fragment, 542);
    layoutIds2.put(R.layout.todays_task_tour_plan_fragment, 543);
    layoutIds2.put(R.layout.todays_task_tour_plan_item, 544);
    layoutIds2.put(R.layout.tour_plan_calendar_fragment, 545);
    layoutIds2.put(R.layout.tour_plan_details_fragment, 546);
    layoutIds2.put(R.layout.tour_plan_details_item, 547);
    layoutIds2.put(R.layout.tour_plan_doctor_or_chemist_list_item, 548);
    layoutIds2.put(R.layout.tour_plan_filter_dialog_fragment, 549);
    // Index 550 ends bucket 10: (550 - 1) / 50 = 549 / 50 = 10.
    layoutIds2.put(R.layout.tour_plan_fragment, 550);
    // Index 551 starts bucket 11, handled by createLayoutBinding: (551 - 1) / 50 = 11.
    layoutIds2.put(R.layout.tour_plan_item, 551);
    layoutIds2.put(R.layout.tour_plan_manage_fragment, 552);
    layoutIds2.put(R.layout.tour_plan_rout_list_item, 553);
    layoutIds2.put(R.layout.training_activity_list_item, 554);
    layoutIds2.put(R.layout.training_details_fragment, 555);
    layoutIds2.put(R.layout.training_list_fragment, 556);
    layoutIds2.put(R.layout.training_list_item, 557);
    layoutIds2.put(R.layout.understanding_with_doctor_add_fragment, 558);
    layoutIds2.put(R.layout.update_attendance_location_fragment, 559);
    layoutIds2.put(R.layout.update_chemist_location_fragment, 560);
    layoutIds2.put(R.layout.update_location_and_image_fragment, 561);
    layoutIds2.put(R.layout.user_and_role_list_item, 562);
    layoutIds2.put(R.layout.user_attendance_report_fragment, 563);
    layoutIds2.put(R.layout.user_last_location_filter_dialog_fragment, 564);
    layoutIds2.put(R.layout.user_last_location_user_info_bottom_sheet_dialog_fragment, 565);
    layoutIds2.put(R.layout.user_leave_report_fragment, 566);
    layoutIds2.put(R.layout.user_location_time_line_point_info_bottom_sheet_dialog_fragment, 567);
    layoutIds2.put(R.layout.user_location_timeline_filter_dialog_fragment, 568);
    layoutIds2.put(R.layout.user_with_role_list_dialog_fragment, 569);
    layoutIds2.put(R.layout.user_with_role_list_item, 570);
    layoutIds2.put(R.layout.view_date_range_layout, 571);
    layoutIds2.put(R.layout.view_location_fragment, 572);
    layoutIds2.put(R.layout.visit_details_fragment, 573);
    layoutIds2.put(R.layout.visit_list_filter_dialog_fragment, 574);
    layoutIds2.put(R.layout.visit_list_fragment, 575);
    layoutIds2.put(R.layout.visit_list_item, 576);
    layoutIds2.put(R.layout.visit_manage_fragment, 577);
    layoutIds2.put(R.layout.visit_map_fragment, 578);
    layoutIds2.put(R.layout.weekdays_list_item, 579);
    layoutIds2.put(R.layout.weekend_calendar_day_layout, 580);
    layoutIds2.put(R.layout.weekend_calendar_fragment, 581);
    layoutIds2.put(R.layout.weekend_details_fragment, 582);
    layoutIds2.put(R.layout.weekend_manage_fragment, 583);
    layoutIds2.put(R.layout.weekend_request_add_calendar_day_layout, 584);
    layoutIds2.put(R.layout.weekend_request_add_filter_dialog_fragment, 585);
    layoutIds2.put(R.layout.weekend_request_add_fragment, 586);
    layoutIds2.put(R.layout.weekend_request_list_filter_dialog_fragment, 587);
    layoutIds2.put(R.layout.weekend_request_list_fragment, 588);
    layoutIds2.put(R.layout.weekend_request_list_item, 589);
    // The final put and the highest index, 590. This brings the table to 590 entries, the capacity
    // it was created with.
    layoutIds2.put(R.layout.weekend_request_v2_list_item, 590);
  }

  /**
   * Builds the binding for a root view inflated from a layout resource: the layout's internal id
   * picks the method for its range of fifty, which checks the root's tag. A layout with no binding
   * gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the R.layout resource ID into the dense index. A resource ID that was never put,
    // such as a layout with no binding in this table, gives SparseIntArray's default of 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Index 0 means the layout is unknown, so the method returns null without reading the view at
    // all. Because no put uses 0 or a negative number, this test separates mapped from unmapped
    // layouts.
    if (localizedLayoutId <= 0) {
      return null;
    }
    // Read only after the layout is known to be mapped. The helper then compares this tag with its
    // expected literal, and a null or foreign tag leads to IllegalArgumentException, not to null.
    Object tag = view.getTag();
    // Integer division groups indexes into blocks of fifty. For example, index 245 gives 244 / 50
    // = 4, which calls createLayoutBinding3, and index 51 gives 50 / 50 = 1, which calls
    // createBinding2. Subtracting 1 first keeps multiples of fifty in the block below: 50 gives 0,
    // not 1. The case numbers name the blocks, and the helper names do not follow that order.
    switch ((localizedLayoutId - 1) / 50) {
      // Block 0, indexes 1 to 50.
      case 0: return createBindingForLayouts1To50(component, view, localizedLayoutId, tag);
      // Block 1, indexes 51 to 100.
      case 1: return createBinding2(component, view, localizedLayoutId, tag);
      // Block 2, indexes 101 to 150, whose cases construct Impl classes.
      case 2: return createLayoutBinding2(component, view, localizedLayoutId, tag);
      // Block 3, indexes 151 to 200.
      case 3: return createBinding3(component, view, localizedLayoutId, tag);
      // Block 4, indexes 201 to 250, matched through the first group of named constants.
      case 4: return createLayoutBinding3(component, view, localizedLayoutId, tag);
      // Block 5, indexes 251 to 300.
      case 5: return createBinding4(component, view, localizedLayoutId, tag);
      // Block 6, indexes 301 to 350.
      case 6: return createLayoutBinding4(component, view, localizedLayoutId, tag);
      // Block 7, indexes 351 to 400.
      case 7: return createBinding_2(component, view, localizedLayoutId, tag);
      // Block 8, indexes 401 to 450.
      case 8: return createLayoutBinding5(component, view, localizedLayoutId, tag);
      // Block 9, indexes 451 to 500, matched through the second group of named constants.
      case 9: return getViewDataBinding451To500(component, view, localizedLayoutId, tag);
      // Block 10, indexes 501 to 550, the first half of the values set by initLayoutIds.
      case 10: return bindLayout(component, view, localizedLayoutId, tag);
      // Block 11, indexes 551 to 590. Indexes 591 to 600 would also land here, but none is stored.
      case 11: return createLayoutBinding(component, view, localizedLayoutId, tag);
      // Reached only for a block of 12 or more, meaning an index of 601 or above. No such index is
      // stored, so a mapped layout always reaches one of the helpers above.
      default: return null;
    }
  }
}
