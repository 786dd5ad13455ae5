/*
 * Keeps a campaign list in LiveData so the list screen, observing getCampaigns, redraws whenever
 * setCampaigns posts a new list.
 */
package campaignlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.CampaignDTO;

import java.util.List;

/** Holds the chemist's campaigns for the campaign list screen. */
public class CampaignViewModel extends ViewModel {

    private final MutableLiveData<List<CampaignDTO>> campaigns = new MutableLiveData<>();

    public LiveData<List<CampaignDTO>> getCampaigns() {
        return campaigns;
    }

    public void setCampaigns(List<CampaignDTO> list) {
        campaigns.setValue(list);
    }
}
