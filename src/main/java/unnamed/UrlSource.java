package unnamed;

import java.io.IOException;

/**
 * Where SourceResolveTask reads a page from.
 */
public interface UrlSource {

    String getUrl();

    /** The page's text. */
    String read() throws IOException;
}
