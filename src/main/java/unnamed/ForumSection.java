/*
 * Forum section types, each carrying the lowercase string identifier kept in value.
 */
package unnamed;

public enum ForumSection {
    VOTE("vote"),
    VIDEO("video"),
    REPLY("reply"),
    HOT("hot"),
    GOODS("goods"),
    GAME_BOOKING("game_booking"),
    HELP("help"),
    SCORE("score"),
    RECOMMEND_FORUM("recommend_forum");

    public final String value;

    ForumSection(String value) {
        this.value = value;
    }
}
