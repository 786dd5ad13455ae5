/*
 * Binds one swipeable exam question card with next and submit buttons and the question text.
 * setQuestion stores the DTO and marks everything dirty. On the next executeBindings pass the
 * question text is read from the DTO, and the buttons are left for other code.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;

public class ExamV2AddSwipeItemBinding extends ViewDataBinding {

    public final Button btNext;
    public final Button btSubmit;
    public final TextView tvQuestion;
    private AnsweringQuestionDto question;

    public ExamV2AddSwipeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root at 0, then next, submit and question text at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ExamV2AddSwipeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btNext = (Button) bindings[1];
        this.btSubmit = (Button) bindings[2];
        this.tvQuestion = (TextView) bindings[3];
        // All three tags are cleared once captured, since they only served the mapping step.
        this.btNext.setTag(null);
        this.btSubmit.setTag(null);
        this.tvQuestion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setQuestion(AnsweringQuestionDto question) {
        this.question = question;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A null question gives null text, which TextView shows as empty.
        tvQuestion.setText(question != null ? question.getQuestion() : null);
    }
}
