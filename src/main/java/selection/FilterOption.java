package selection;

import java.io.Serializable;

public class FilterOption implements Serializable {




}
