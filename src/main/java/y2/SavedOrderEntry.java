package y2;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.dto.ProductCampaignDTO;

import java.util.List;

/** A saved (draft) order as the saved orders screen reads it: the same record under the names that screen uses. */
public class SavedOrderEntry extends model.DraftOrder {

    public List<OrderDetailsBaseDTO> getDetailList() { return getOrderDetails(); }
    public List<ProductCampaignDTO> getSelectedCampaignList() { return getCampaigns(); }
    public String getRemarks() { return getComment(); }
    public Double getTotalAmount() { return getNetPayable(); }
    public String getCreatedAt() { return getDate(); }
    /** Saved orders are the signed-in user's own. */
    public String getCreatedByName() { return null; }
}
