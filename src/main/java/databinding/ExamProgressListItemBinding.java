/*
 * Exposes one progress tile's card and question-number text, mapped from the root's tagged views,
 * and keeps the question DTO given to it. Setting the question only stores it and writes nothing
 * to the views.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class ExamProgressListItemBinding extends ViewDataBinding {

    public final MaterialCardView cvQuestion;
    public final TextView tvQuestionNumber;

    public ExamProgressListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the card at 1 and the number text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ExamProgressListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cvQuestion = (MaterialCardView) bindings[1];
        this.tvQuestionNumber = (TextView) bindings[2];
        // Both tags are cleared now that the views are held as fields, freeing them for other use.
        this.cvQuestion.setTag(null);
        this.tvQuestionNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private com.dalveno.generic.dto.examV2.AnsweringQuestionDto question;

    public void setQuestion(com.dalveno.generic.dto.examV2.AnsweringQuestionDto question) {
        this.question = question;
    }
}
