package option;

/** What a screen's shared toggle holds as its selection: the filter a list screen applies. */
public class ToggleOption {
}
