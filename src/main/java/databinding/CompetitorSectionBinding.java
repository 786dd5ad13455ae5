package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalveno.seliconPlus.robiSfaPlus.R;

/** The competitor part of the competitor product form: the competitor picked, and the brand picker. */
public class CompetitorSectionBinding {

    public final LinearLayout selectedCompetitorContainer;
    public final Button competitorPickerButton;

    CompetitorSectionBinding(View section) {
        selectedCompetitorContainer = section.findViewById(R.id.selectedCompetitorContainer);
        competitorPickerButton = section.findViewById(R.id.competitorPickerButton);
    }

    public void setHidden(boolean hidden) {
        selectedCompetitorContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
