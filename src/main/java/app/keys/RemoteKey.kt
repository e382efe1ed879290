/*
 * Maps the box's key codes, as carried in key view tags, to the names the remote adapter sends.
 */
package app.keys

/**
 * A key of the remote's key pad: [code] is the box's key code, which the key view carries as its
 * tag, and [keyName] the name the remote adapter sends.
 */
enum class RemoteKey(val code: Int, val keyName: String) {
    /**
     * Codes follow the box's own numbering and have gaps, so a code cannot serve as an index into
     * values().
     */
    POWER(0, "general_power"),
    SELECT(1, "navigation_select"),
    BACK(2, "general_back"),
    CHANNEL_UP(6, "channel_chan_up"),
    CHANNEL_DOWN(7, "channel_chan_down"),
    HELP(9, "general_help"),
    SERVICES(10, "general_services"),
    HOME(11, "general_home"),
    INFO(14, "general_info"),
    UP(16, "navigation_up"),
    DOWN(17, "navigation_down"),
    LEFT(18, "navigation_left"),
    RIGHT(19, "navigation_right"),
    RED(32, "color_red"),
    GREEN(33, "color_green"),
    YELLOW(34, "color_yellow"),
    BLUE(35, "color_blue"),
    /**
     * The digit codes run from 48 to 57, so a digit key's code minus 48 is its digit, e.g. 53
     * gives DIGIT_5.
     */
    DIGIT_0(48, "channel_0"),
    DIGIT_1(49, "channel_1"),
    DIGIT_2(50, "channel_2"),
    DIGIT_3(51, "channel_3"),
    DIGIT_4(52, "channel_4"),
    DIGIT_5(53, "channel_5"),
    DIGIT_6(54, "channel_6"),
    DIGIT_7(55, "channel_7"),
    DIGIT_8(56, "channel_8"),
    DIGIT_9(57, "channel_9"),
    PLAY(64, "media_play"),
    PAUSE(65, "media_pause"),
    STOP(66, "media_stop"),
    RECORD(67, "media_rec"),
    FAST_FORWARD(69, "media_ff"),
    REWIND(71, "media_rew"),
    SKY(241, "channel_sky"),
    SEARCH(1000, "general_search"); // a tag code of its own: the box gets SERVICES' 10, then text input

    companion object {
        /** The key with the box code [code]; an unknown code throws IllegalArgumentException. */
        @JvmStatic
        fun fromCode(code: Int): RemoteKey =
            values().firstOrNull { it.code == code } ?: throw IllegalArgumentException("Unknown key code $code")
    }
}
