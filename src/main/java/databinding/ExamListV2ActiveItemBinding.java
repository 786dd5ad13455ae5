/*
 * Binds one active exam row: a start button, the row layout, a title, and a countdown label with
 * its value. Only the title comes from the stored exam DTO. The view fields are filled through a
 * constructor chain that first maps tagged views into slots and then hands them to one assigning
 * constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.examV2.ExamInfoDTO;

public class ExamListV2ActiveItemBinding extends ViewDataBinding {

    public final Button btStart;
    public final LinearLayout llItem;
    public final TextView tvTitle;
    public final TextView tvCountdownLabel;
    public final TextView tvCountdown;
    private ExamInfoDTO exam;

    public ExamListV2ActiveItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, indexes 0 to 4, where the root itself is at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ExamListV2ActiveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed out of slot order: the button from 1, the row layout from 0 (the
        // root), then the title, countdown label and countdown from 2 to 4.
        this(bindingComponent, root, (Button) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    }

    /**
     * All view assignment happens here, so every mapped view reaches its field through the same
     * path.
     */
    private ExamListV2ActiveItemBinding(DataBindingComponent bindingComponent, View root, Button btStart, LinearLayout llItem, TextView tvTitle, TextView tvCountdownLabel, TextView tvCountdown) {
        super(bindingComponent, root, 0);
        this.btStart = btStart;
        this.llItem = llItem;
        this.tvTitle = tvTitle;
        this.tvCountdownLabel = tvCountdownLabel;
        this.tvCountdown = tvCountdown;
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Storing the exam marks everything dirty, and the title is updated on the next
     * executeBindings pass.
     */
    public void setExam(ExamInfoDTO exam) {
        this.exam = exam;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // Only the title is bound, so the countdown texts and the button are left for other code
        // to set.
        tvTitle.setText(exam != null ? exam.getTitle() : null);
    }
}
