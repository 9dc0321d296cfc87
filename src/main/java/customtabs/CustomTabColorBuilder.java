package customtabs;

/**
 * Colours of a Custom Tab; a null toolbarColor leaves the browser's own.
 */
public final class CustomTabColorBuilder {
    public Integer toolbarColor;
}
