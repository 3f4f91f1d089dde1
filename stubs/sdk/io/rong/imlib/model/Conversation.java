// Stand-in of RongCloud IMLib's Conversation: the conversation types the app opens.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        CHATROOM("chatroom");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The type as it stands in a conversation Uri's path. */
        public String getName() {
            return name;
        }
    }
}
