package domi.huya.com.imui.chatinput.emoji.listener;

/**
 * Image locations of the emoji panel, written as scheme://path.
 */
public interface ImageBase {

    enum Scheme {
        /**
         * A drawable resource of the app, named by its path.
         */
        DRAWABLE("drawable");

        private final String scheme;

        Scheme(String scheme) {
            this.scheme = scheme;
        }

        /**
         * For example DRAWABLE.toUri("icon_emoji") is "drawable://icon_emoji".
         */
        public String toUri(String path) {
            return scheme + "://" + path;
        }
    }
}
