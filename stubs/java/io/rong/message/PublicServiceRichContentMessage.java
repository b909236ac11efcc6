// Stand-in for the RongCloud IM SDK (io.rong.message): a public-service article (title, digest, URL).
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("richcontent")
public class PublicServiceRichContentMessage extends MessageContent {
    private Item message;

    public PublicServiceRichContentMessage(Item message) {
        this.message = message;
    }

    public Item getMessage() {
        return message;
    }

    public static class Item {
        private String title;
        private String digest;
        private String url;

        public Item(String title, String digest, String url) {
            this.title = title;
            this.digest = digest;
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public String getDigest() {
            return digest;
        }

        public String getUrl() {
            return url;
        }
    }
}
