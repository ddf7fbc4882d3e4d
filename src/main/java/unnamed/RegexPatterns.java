/*
 * Shared patterns matching BDUSS, STOKEN or tbs values case-insensitively in JSON or key=value
 * form, plus runs of line breaks and tabs.
 */
package unnamed;

public abstract class RegexPatterns {

    public static final PatternHolder jsonCredentialPattern = new PatternHolder("(?i)\"(BDUSS|STOKEN|tbs)\"\\s*:\\s*\"[^\"]*\"");
    public static final PatternHolder keyValueCredentialPattern = new PatternHolder("(?i)(BDUSS|STOKEN|tbs)\\s*[=:]\\s*[^&;\\s]+");
    public static final PatternHolder lineBreakPattern = new PatternHolder("[\\r\\n\\t]+");

}
