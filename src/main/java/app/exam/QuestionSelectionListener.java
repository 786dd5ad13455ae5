package app.exam;

/** Told which question (counted from 1) the user picked in the exam's progress grid. */
public interface QuestionSelectionListener {

    void onQuestionSelected(int position);
}
