/*
 * RecyclerView adapter with one item per exam question: the last item shows a Submit button and
 * all others show Next. setAllQuestions stores the list, replacing null with an empty list, and
 * refreshes the view. setLastIndex holds the count that decides which position is treated as last.
 */
package app.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ExamV2AddSwipeItemBinding;

public class QuestionPagerAdapter
    extends RecyclerView.Adapter<QuestionPagerAdapter.QuestionViewHolder> {

  private List<AnsweringQuestionDto> questions = new ArrayList<>();
  private List<AnsweringQuestionDto> allQuestions = new ArrayList<>();
  private Context context;
  /**
   * Count used to find the last item: position lastIndex - 1 gets Submit. Until it is set it is 0,
   * so no position matches and every item shows Next.
   */
  private int lastIndex;

  public QuestionPagerAdapter(Context context) {
    this.context = context;
  }

  private void setQuestions(List<AnsweringQuestionDto> questions) {
    this.questions = questions;
    if (this.questions == null) {
      this.questions = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  public void setAllQuestions(List<AnsweringQuestionDto> allQuestions) {
    this.allQuestions = allQuestions;
    if (this.allQuestions == null) {
      this.allQuestions = new ArrayList<>();
    }
    // Passes the argument rather than the checked field, but setQuestions repeats the null
    // replacement, so both lists end up non-null.
    setQuestions(allQuestions);
  }

  @Override
  public int getItemCount() {
    return questions.size();
  }

  @Override
  public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    ExamV2AddSwipeItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.getContext()),
            R.layout.exam_v2_add_swipe_item,
            viewGroup,
            false);
    return new QuestionViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(QuestionViewHolder holder, int i) {
    AnsweringQuestionDto questionDto = questions.get(i);
    holder.binding.setQuestion(questionDto);
    holder.binding.executePendingBindings();

    // Both buttons are hidden first because holders are reused, and exactly one is shown again
    // below. Example: with lastIndex 5, position 4 shows Submit and positions 0 to 3 show Next.
    holder.binding.btNext.setVisibility(View.GONE);
    holder.binding.btSubmit.setVisibility(View.GONE);

    int lastIndex = this.lastIndex - 1;
    if (i == lastIndex) {
      holder.binding.btSubmit.setVisibility(View.VISIBLE);
    } else {
      holder.binding.btNext.setVisibility(View.VISIBLE);
    }
  }

  public void setLastIndex(int lastIndex) {
    this.lastIndex = lastIndex;
    // Full refresh, so items that are already bound re-evaluate which button they show.
    notifyDataSetChanged();
  }

  public class QuestionViewHolder extends RecyclerView.ViewHolder {
    ExamV2AddSwipeItemBinding binding;

    public QuestionViewHolder(ExamV2AddSwipeItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
