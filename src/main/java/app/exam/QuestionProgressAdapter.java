/*
 * Row of question-number tiles showing progress through an exam. Each tile is coloured by state.
 * The tile at position questionCount - 1 gets the primary colour. Tiles with any selected option
 * get the answered colour. The rest are white with a dark outline. Tapping a tile reports its
 * one-based question number to the QuestionSelectionListener.
 */
package app.exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.examV2.AnsweringOptionDto;
import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ExamProgressListItemBinding;
import util.StringUtils;

public class QuestionProgressAdapter
    extends RecyclerView.Adapter<QuestionProgressAdapter.ProgressViewHolder> {

  private List<AnsweringQuestionDto> questions = new ArrayList<>();
  private List<AnsweringQuestionDto> allQuestions = new ArrayList<>();
  private Context context;
  /**
   * May be null, in which case taps are ignored.
   */
  private QuestionSelectionListener listener;
  /**
   * Compared with position + 1 to pick the highlighted tile. It is 0 until set, so no tile gets
   * the primary colour.
   */
  private int questionCount;

  public QuestionProgressAdapter(Context context, QuestionSelectionListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Ids equal positions, so an id follows the position rather than the question.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  private void setQuestions(List<AnsweringQuestionDto> questions) {
    this.questions = questions;
    if (this.questions == null) {
      this.questions = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /**
   * Null becomes an empty list. Otherwise both fields refer to the same list object, and the whole
   * list is redrawn.
   */
  public void setAllQuestions(List<AnsweringQuestionDto> allQuestions) {
    this.allQuestions = allQuestions;
    if (this.allQuestions == null) {
      this.allQuestions = new ArrayList<>();
    }
    setQuestions(allQuestions);
  }

  @Override
  public int getItemCount() {
    return questions.size();
  }

  @Override
  public ProgressViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    ExamProgressListItemBinding binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.getContext()),
            R.layout.exam_progress_list_item,
            viewGroup,
            false);
    return new ProgressViewHolder(binding);
  }

  private void notifyQuestionSelected(int index, View view) {
    if (listener != null) {
      // Converts the zero-based position to a one-based question number, so tapping the first tile
      // sends 1.
      listener.onQuestionSelected(index + 1);
    }
  }

  @Override
  public void onBindViewHolder(ProgressViewHolder holder, int i) {
    AnsweringQuestionDto questionDto = questions.get(i);
    holder.binding.setQuestion(questionDto);
    holder.binding.executePendingBindings();
    boolean answered = false;
    // A question counts as answered when at least one option is selected, and the loop stops at
    // the first one found. getAnswerOptions must not return null.
    for (AnsweringOptionDto optionDto : questionDto.getAnswerOptions()) {
      if (StringUtils.isTrue(optionDto.getSelected())) {
        answered = true;
        break;
      }
    }
    // When Question Number is last
    if (i == questionCount - 1) {
      // This branch takes precedence over the answered state. With questionCount 5, the tile at
      // position 4 is always primary-coloured, whether answered or not.
      holder.binding.cvQuestion.setCardBackgroundColor(
          androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
      holder.binding.cvQuestion.setStrokeColor(
          androidx.core.content.ContextCompat.getColor(context, R.color.colorBlackDim));
      holder.binding.tvQuestionNumber.setTextColor(
          androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
    } else {
      // Each branch sets background, stroke and text colour, so a reused holder keeps no colours
      // from another question.
      if (answered) {
        holder.binding.cvQuestion.setStrokeColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.colorExamAnswered));
        holder.binding.cvQuestion.setCardBackgroundColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.colorExamAnswered));
        holder.binding.tvQuestionNumber.setTextColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
      } else {
        holder.binding.cvQuestion.setStrokeColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.colorBlackDim));
        holder.binding.cvQuestion.setStrokeWidth(4);
        holder.binding.cvQuestion.setStrokeColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.colorBlackDim));
        holder.binding.cvQuestion.setCardBackgroundColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.colorWhite));
        holder.binding.tvQuestionNumber.setTextColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.colorTextDarkBlack));
      }
    }
    // Captures the bind-time position i. setQuestions notifies a full data change, so tiles are
    // rebound with fresh positions whenever the list is replaced.
    holder.itemView.setOnClickListener(
        (v) -> {
          notifyQuestionSelected(i, v);
        });
  }

  /**
   * Does not refresh the view by itself. Call it before setAllQuestions, whose full refresh is
   * what makes the new highlight appear.
   */
  public void setQuestionCount(int questionCount) {
    this.questionCount = questionCount;
  }

  public static class ProgressViewHolder extends RecyclerView.ViewHolder {
    ExamProgressListItemBinding binding;

    public ProgressViewHolder(ExamProgressListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
