package enums;

/** The organization's optional menus and sections, turned on by its feature settings. */
public enum MenuType {
    CAMPAIGN;
}
