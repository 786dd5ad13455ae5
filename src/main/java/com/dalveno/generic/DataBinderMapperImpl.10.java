package com.dalveno.generic;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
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

/**
 * Maps a layout id, together with the tag found on the view, to the binding class for that layout.
 * Each id accepts exactly one tag string, so a view whose tag names another layout is rejected
 * instead of being bound with the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Creates the binding for layout ids 351 to 400 after checking the view's layout tag;
   * returns null for any other id.
   */
  private final ViewDataBinding createBinding_2(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Every case either returns or throws, so no case can fall through into the next. Only an id
    // with no case reaches the final return.
    switch (layoutId) {
      // The ids in this method run without gaps from 351 to 400, one case per layout. An id must
      // keep pointing at the same layout, or views of that layout will be rejected with the
      // exception below.
      case 351: {
        // The string literal is the receiver of equals, so a null tag fails the test and reaches
        // the throw below rather than raising a NullPointerException. The same pattern holds in
        // every case.
        if ("layout/notice_list_item_0".equals(tag)) {
          return new NoticeListItemBindingImpl(component, view);
        }
        // A known id with an unexpected tag is treated as an error rather than a miss. It throws
        // instead of returning null, so callers can tell a view with the wrong tag apart from an
        // id this method does not handle. The message appends the tag as received and prints
        // "null" when the view had none.
        throw new IllegalArgumentException("The tag for notice_list_item is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/notification_list_fragment_0".equals(tag)) {
          return new NotificationListFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_fragment is invalid. Received: " + tag);
      }
      case 353: {
        if ("layout/optional_special_campaign_selction_dialog_0".equals(tag)) {
          // The tag must match the literal character for character. Renaming either the layout or
          // this class without updating the literal here makes every view of that layout throw.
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
          // Note the similar names order_list_fragment, order_list_item and
          // order_list_item_layout, used by ids 359 to 361. Because the check is exact equality
          // and not a prefix test, one layout's tag can never satisfy another's case.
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
          // This tag differs from the one for id 360 only by the "_layout" ending. Swapping the
          // two ids would make both cases throw for views that were tagged correctly.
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
        // This tag is also a prefix of other order_summary tags, such as order_summary_item for id
        // 374. Exact equality keeps those layouts apart.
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
        // The payment cases, ids 376 to 382, follow the same contract. A tag of the wrong layout
        // throws, and a null tag throws with "null" in the message.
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
      case 400: {
        // This is the highest id handled here. A layout given an id above 400 needs a case in this
        // switch, or it falls through to the null return and no binding is created for it.
        if ("layout/product_brand_dialog_fragment_0".equals(tag)) {
          return new ProductBrandDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_brand_dialog_fragment is invalid. Received: " + tag);
      }
    }
    // This point is reached only for an id with no case above. Returning null means this method
    // does not handle the id, which differs from the exceptions above; those mean the id was known
    // but the view's tag did not match it.
    return null;
  }
}
