package unnamed;

/**
 * A rule of a mode 8 link: it waits for the first resource URL of the page that contains its
 * text, and then holds that URL as its value.
 */
public class HeaderRule {

    private final String text;
    private String value;

    public HeaderRule(String text) {
        this.text = text.trim();
    }

    public boolean isPending() {
        return value == null;
    }

    /** Takes the url as value when the rule is still pending and the url contains its text. */
    public boolean match(String url) {
        if (isPending() && text.length() > 0 && url.contains(text)) {
            value = url;
            return true;
        }
        return false;
    }

    public String getValue() {
        return value;
    }
}
