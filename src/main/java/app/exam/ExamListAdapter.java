/*
 * Lists exams in a RecyclerView using two layouts: a plain card with the date range and duration,
 * and an active card with a live countdown and a Start button. The layout for each position is
 * chosen from the exam's live window, the server time string and the device date. The caller must
 * therefore supply setServerTime, and setTimeOffset for active cards, before items bind. Tapping a
 * card opens the result summary unless the adapter is read-only, and Start opens the exam screen.
 * ExamFilter narrows allExams by title into exams, which is the list actually shown.
 */
package app.exam;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import com.dalveno.generic.dto.examV2.ExamInfoDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import databinding.ExamListV2ActiveItemBinding;
import databinding.ExamListV2ItemBinding;

public class ExamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
  /**
   * The list on screen, either allExams or a filtered subset; every position indexes into this
   * list.
   */
  private List<ExamInfoDTO> exams = new ArrayList<>();
  /**
   * Unfiltered source that ExamFilter searches; it is non-null after setAllExams.
   */
  private List<ExamInfoDTO> allExams = new ArrayList<>();
  private Context context;
  private boolean readOnly;
  /**
   * Server clock as a date-time string. It is parsed again for every view-type decision and every
   * bind.
   */
  private String serverTime = null;
  /**
   * Passed to startCountdown, where it is subtracted from every remaining-time calculation.
   */
  private Long timeOffset;
  private ExamFilter filter;

  public ExamListAdapter(Context context) {
    this.context = context;
  }

  private void setExams(List<ExamInfoDTO> exams) {
    this.exams = exams;
    if (this.exams == null) {
      this.exams = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  /**
   * Returns 1 (active layout) only when three things hold: the exam starts today by the device
   * date, it starts at most 30 minutes after server time, and it has not ended by server time.
   * Otherwise it returns 0. Example with server time 10:00: an exam live 10:20 to 11:00 today
   * gives 1, a start of 10:45 gives 0, and 09:00 to 09:50 gives 0 because it has already ended. An
   * exam already under way, such as 09:30 to 11:00, gives 1.
   */
  @Override
  public int getItemViewType(int position) {
    int ITEM = 0;
    int CURRENT_ITEM = 1;

    ExamInfoDTO exam = this.exams.get(position);
    Date fromDate = DateUtils.parseDateTime(exam.getLiveFrom());
    Date toDate = DateUtils.parseDateTime(exam.getLiveTo());
    Date serverTime = DateUtils.parseDateTime(this.serverTime);
    // Milliseconds from server time until liveTo; zero or less means the exam has ended.
    long untilEnd = toDate.getTime() - serverTime.getTime();

    return (!isToday(fromDate) || !isWithinThirtyMinutes(fromDate, serverTime) || untilEnd <= 0)
        ? ITEM
        : CURRENT_ITEM;
  }

  /**
   * Compares calendar days as yyyy-MM-dd strings in the default time zone, using the device clock
   * rather than server time.
   */
  private boolean isToday(Date date) {
    Date today = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String todayFormatted = dateFormat.format(today);
    String dateFormatted = dateFormat.format(date);
    return dateFormatted.equals(todayFormatted);
  }

  private boolean isWithinThirtyMinutes(Date startDate, Date currentDate) {
    if (startDate == null) {
      return false;
    }

    // The difference is negative when the start has already passed, which still counts as within
    // thirty minutes. toMinutes truncates toward zero, so a start 30 minutes 59 seconds away still
    // passes.
    long diff = startDate.getTime() - currentDate.getTime(); // Difference in milliseconds
    long minutesDiff = TimeUnit.MILLISECONDS.toMinutes(diff);

    return minutesDiff <= 30;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup viewGroup, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

    // View type 0 is the plain card and any other value is the active card, matching
    // getItemViewType.
    if (viewType == 0) {
      ExamListV2ItemBinding binding =
          DataBindingUtil.inflate(
              inflater,
              R.layout.exam_list_v2_item,
              viewGroup,
              false);
      return new ExamViewHolder(
          binding);
    } else {
      ExamListV2ActiveItemBinding binding =
          DataBindingUtil.inflate(inflater, R.layout.exam_list_v2_active_item, viewGroup, false);
      return new ActiveExamViewHolder(binding);
    }
  }

  @Override
  public int getItemCount() {
    return exams.size();
  }

  public void setTimeOffset(Long timeOffset) {
    this.timeOffset = timeOffset;
  }

  public void setReadOnly(boolean readOnly) {
    this.readOnly = readOnly;
    notifyDataSetChanged();
  }

  public void setAllExams(List<ExamInfoDTO> allExams) {
    this.allExams = allExams;
    if (this.allExams == null) {
      this.allExams = new ArrayList<>();
    }
    setExams(allExams);
  }

  public void setServerTime(String serverTime) {
    this.serverTime = serverTime;
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder,
      int position) {
    // Uses the holder's own view type, which RecyclerView set from getItemViewType, so the casts
    // below match the layout that was inflated.
    int viewType = holder.getItemViewType();

    ExamInfoDTO examItem = exams.get(position);
    LinearLayout itemLayout;

    // Set for both card types, so tapping an active card anywhere except its Start button also
    // opens the result summary.
    holder.itemView.setOnClickListener(
        (v) -> {
          openResult(examItem, v);
        });

    if (viewType == 0) {
      ExamViewHolder viewHolder = (ExamViewHolder) holder;
      viewHolder.binding.setExam(examItem);

      itemLayout = viewHolder.binding.llItem;

      // Duration is in minutes. Example: 135 gives 2 hours 15 minutes and uses the hour-and-minute
      // string. 120 uses the hours-only string. 45 uses the minutes-only string, and so does 0,
      // shown as zero minutes.
      long hours = examItem.getDuration() / 60;
      long minutes = examItem.getDuration() % 60;
      String durationTime = "";
      if (hours > 0) {
        if (minutes > 0) {
          durationTime =
              DialogUtils.getFormattedString(
                  context,
                  R.string.exam_duration_hour_min,
                  StringUtils.formatNumber(hours),
                  StringUtils.formatNumber(minutes));
        } else {
          durationTime =
              DialogUtils.getFormattedString(
                  context, R.string.exam_duration_hour, StringUtils.formatNumber(hours));
        }
      } else {
        durationTime =
            DialogUtils.getFormattedString(
                context, R.string.exam_duration_minutes, StringUtils.formatNumber(minutes));
      }

      // The start shows full date and time, while the end shows only the time; both are combined
      // into one string.
      String liveFrom = DateUtils.formatDateTime(examItem.getLiveFrom());
      String liveTo = DateUtils.formatTime(examItem.getLiveTo());

      String startEndTime =
          DialogUtils.getFormattedString(context, R.string.exam_start_end_date_time, liveFrom, liveTo);
      viewHolder.binding.tvDateTime.setText(startEndTime);
      viewHolder.binding.tvDuration.setText(durationTime);
    } else {
      ActiveExamViewHolder viewHolder = (ActiveExamViewHolder) holder;
      viewHolder.binding.setExam(examItem);

      itemLayout = viewHolder.binding.llItem;
      Date server = DateUtils.parseDateTime(serverTime);
      Date liveFrom = DateUtils.parseDateTime(examItem.getLiveFrom());
      Date liveTo = DateUtils.parseDateTime(examItem.getLiveTo());
      // The countdown starts only when all three dates parse; otherwise the countdown views are
      // left as they were before this bind.
      if (server != null && liveFrom != null && liveTo != null) {
        viewHolder.startCountdown(liveFrom, liveTo, server, timeOffset);
      }
      viewHolder.binding.btStart.setOnClickListener(
          (v) ->
              openAddExam(
                  examItem, v));

    }

    // Runs for both card types once itemLayout has been taken from the chosen binding.
    applyBottomMargin(position, itemLayout);
  }

  /**
   * Does nothing in read-only mode, for a null exam, or when the context is not an Activity, since
   * the nav host view is looked up through it. Otherwise it passes the whole exam under EXAM_INFO.
   */
  private void openResult(ExamInfoDTO exam, View view) {
    if (context instanceof Activity) {
      if (readOnly) {
      } else {
        if (exam != null) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("EXAM_INFO", exam);
          NavController navController =
              Navigation.findNavController(
                  ((Activity) context).findViewById(R.id.my_nav_host_fragment));
          navController.navigate(R.id.dest_exam_result_summary, bundle);
        }
      }
    }
  }

  /**
   * Passes only the exam id, under POSITION_KEY, to the exam-taking destination.
   */
  private void openAddExam(ExamInfoDTO examDTO, View view) {
    if (context instanceof Activity) {
      Bundle bundle = new Bundle();
      bundle.putLong("POSITION_KEY", examDTO.getId());
      NavController navController =
          Navigation.findNavController(
              ((Activity) context).findViewById(R.id.my_nav_host_fragment));
      navController.navigate(R.id.dest_exam_v2_add, bundle);
    }
  }

  /**
   * Only the last row gets the extra bottom margin, read in pixels from its dimension. Every
   * other row is reset to zero, because views are reused and may still carry the margin from an
   * earlier last position.
   */
  private void applyBottomMargin(int position, LinearLayout itemLayout) {
    boolean isLastElement = exams.size() - 1 == position;
    ViewGroup.MarginLayoutParams params =
        (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
    if (isLastElement) {
      params.bottomMargin =
          (int)
              context
                  .getResources()
                  .getDimension(R.dimen.margin_bottom_above_floating_add_button);
    } else {
      params.bottomMargin = 0;
    }

    itemLayout.setLayoutParams(params);
  }

  /**
   * Created on first use and reused for every later search.
   */
  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new ExamFilter();
    }
    return filter;
  }

  /**
   * Stops a recycled active card's countdown so its ticks no longer write into a view that is
   * about to show another exam.
   */
  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    super.onViewRecycled(holder);
    if (holder instanceof ActiveExamViewHolder) {
      ((ActiveExamViewHolder) holder).cancelTimer();
    }
  }

  public static class ExamViewHolder
      extends RecyclerView.ViewHolder { // Class for View Holder of a single card view
    ExamListV2ItemBinding binding;

    public ExamViewHolder(ExamListV2ItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public static class ActiveExamViewHolder extends RecyclerView.ViewHolder {
    ExamListV2ActiveItemBinding binding;
    /**
     * The running timer. It is replaced when the start countdown finishes and the end countdown
     * begins, so cancelTimer reaches whichever one is current.
     */
    CountDownTimer timer;
    private Date countdownStart;
    private Date countdownEnd;
    private Date countdownServer;
    private Long countdownOffset;

    public ActiveExamViewHolder(ExamListV2ActiveItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      // Stops the countdown while the card is off screen and starts it again when it returns.
      itemView.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
              resumeCountdown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
              cancelTimer();
            }
          });
    }

    private void resumeCountdown() {
      if (countdownStart != null) {
        startCountdown(countdownStart, countdownEnd, countdownServer, countdownOffset);
      }
    }

    public void cancelTimer() {
      if (timer != null) {
        timer.cancel();
      }
    }

    /**
     * Remaining times come from the device clock, corrected by offset. There are three cases.
     * Before the start, it counts down to the start and then to the end. Between start and end, it
     * counts down to the end with Start shown. After the end, it shows the ended text and creates
     * no timer. Example: a start 600000 ms away and an end 4200000 ms away give a 600000 ms timer
     * followed by a 3600000 ms one.
     */
    public void startCountdown(Date start, Date end, Date server, Long offset) {
      cancelTimer();
      countdownStart = start;
      countdownEnd = end;
      countdownServer = server;
      countdownOffset = offset;

      Date now = new Date();
      long startTime = start.getTime() - now.getTime() - offset;
      long endTime = end.getTime() - now.getTime() - offset;

      if (startTime > 0) {
        // Countdown until start time
        binding.btStart.setVisibility(View.GONE);
        binding.tvCountdownLabel.setVisibility(View.VISIBLE);
        binding.tvCountdownLabel.setText(
            itemView.getContext().getResources().getString(R.string.exam_starts_in));
        timer =
            new CountDownTimer(startTime, 1000) {
              public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
              }

              public void onFinish() {

                binding.btStart.setVisibility(View.VISIBLE);
                binding.tvCountdownLabel.setText(
                    itemView.getContext().getResources().getString(R.string.exam_ends_in));

                binding.btStart.setVisibility(View.VISIBLE);
                // Countdown until end time, counted from the start time
                timer =
                    new CountDownTimer(
                        endTime - startTime, 1000) {
                      public void onTick(long millisUntilFinished) {
                        updateCountdownText(millisUntilFinished);
                      }

                      public void onFinish() {
                        binding.btStart.setVisibility(View.GONE);
                        binding.tvCountdownLabel.setVisibility(View.INVISIBLE);
                        binding.tvCountdown.setText(
                            itemView.getContext().getResources().getString(R.string.exam_ended));
                      }
                    };
                timer.start();
              }
            };
      } else if (endTime > 0) {
        // Countdown until end time
        binding.tvCountdownLabel.setVisibility(View.VISIBLE);
        binding.tvCountdownLabel.setText(
            itemView.getContext().getResources().getString(R.string.exam_ends_in));
        binding.btStart.setVisibility(View.VISIBLE);
        timer =
            new CountDownTimer(endTime, 1000) {
              public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
              }

              public void onFinish() {
                binding.btStart.setVisibility(View.GONE);
                binding.tvCountdownLabel.setVisibility(View.INVISIBLE);
                binding.tvCountdown.setText(
                    itemView.getContext().getResources().getString(R.string.exam_ended));
              }
            };
      } else {
        // Current time is after end time, show end message
        binding.btStart.setVisibility(View.GONE);
        binding.tvCountdownLabel.setVisibility(View.INVISIBLE);
        binding.tvCountdown.setText(itemView.getResources().getString(R.string.exam_ended));
        // Returns before timer.start below, because this branch creates no timer.
        return;
      }
      timer.start();
    }

    /**
     * Splits the remaining time into hours, minutes and seconds; hours are not wrapped at 24.
     * Example: 3725000 ms shows 01 Hour :02 min :05 sec.
     */
    private void updateCountdownText(long millisUntilFinished) {
      long second = (millisUntilFinished / 1000) % 60;
      long minute = (millisUntilFinished / (1000 * 60)) % 60;
      long hour = (millisUntilFinished / (1000 * 60 * 60));
      binding.tvCountdown.setText(
          String.format("%02d Hour :%02d min :%02d sec", hour, minute, second));
    }
  }

  public class ExamFilter extends Filter {
    private boolean matchesTitle(ExamInfoDTO exam, String filterPattern) {
      if (exam == null) return false;
      return StringUtils.containsText(exam.getTitle(), filterPattern);
    }

    /**
     * Null or empty text restores the full list. Any other text keeps, in their original order,
     * the exams whose title matches through StringUtils.containsText; null entries are dropped.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraints) {
      FilterResults filterResults = new FilterResults();
      if ((constraints == null) || (constraints.length() == 0)) {
        filterResults.values = allExams;
        filterResults.count = allExams.size();
      } else {
        List<ExamInfoDTO> searchedValue = new ArrayList<>();
        String filterPattern = constraints.toString();
        for (ExamInfoDTO s : allExams) {
          if (matchesTitle(s, filterPattern)) {
            searchedValue.add(s);
          }
        }
        filterResults.values = searchedValue;
        filterResults.count = searchedValue.size();
      }
      return filterResults;
    }

    /**
     * Replaces only the list on screen and leaves allExams unchanged, so clearing the search
     * restores every exam.
     */
    @Override
    protected void publishResults(CharSequence constrains, FilterResults results) {
      setExams((List<ExamInfoDTO>) results.values);
    }
  }
}
