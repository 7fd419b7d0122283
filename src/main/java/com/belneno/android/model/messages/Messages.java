/*
 * Gson-mapped response holding a list of messages. Each Message carries an id, body, creation
 * date, author profile and group. It can be built through MessageBuilder and is marked for
 * Parceler so it can travel in an Intent or Bundle under the key TAG. Equality rests on the id
 * string alone, and ordering rests on createdAt.
 */
package com.belneno.android.model.messages;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belneno.android.model.Groups;
import com.belneno.android.model.V3UserProfile;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.Parcels;

public class Messages {

    @SerializedName("messages")
    public List<Message> messages = null;

    /**
     * Keeps the given list as is with no copy, so later changes to the caller's list show through
     * getMessages.
     */
    public Messages(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }

    @Parcel
    public static class Message implements Comparable<Message> {

        /**
         * Extra key used by both fromParcel methods; it equals the simple class name "Message".
         */
        public static final String TAG = Message.class.getSimpleName();

        @SerializedName("id")
        public String id;

        @SerializedName("body")
        public String body;

        @SerializedName("createdAt")
        public Date createdAt;

        @SerializedName("user")
        public V3UserProfile user;

        @SerializedName("group")
        public Groups.Group group;

        public static MessageBuilder builder() {
            return new MessageBuilder();
        }

        /**
         * Needed by the parcel reader, which creates an empty message before filling its fields.
         */
        public Message() {
        }

        public Message(String id, String body, Date createdAt, V3UserProfile user, Groups.Group group) {
            this.id = id;
            this.body = body;
            this.createdAt = createdAt;
            this.user = user;
            this.group = group;
        }

        public String getId() {
            return this.id;
        }

        public String getBody() {
            return this.body;
        }

        public Date getCreatedAt() {
            return this.createdAt;
        }

        public V3UserProfile getUser() {
            return this.user;
        }

        public Groups.Group getGroup() {
            return this.group;
        }

        /**
         * Sample message with a fixed id and body, the current time, the mocked current user and a
         * group named "Any Group".
         */
        public static Message mock() {
            return new Message.MessageBuilder()
                    .id("whereMessageId")
                    .body("body")
                    .createdAt(new Date())
                    .user(V3UserProfile.mockCurrent())
                    .group(Groups.Group.mock("Any Group"))
                    .build();
        }

        /**
         * False when no user is set; otherwise compares the author's id with the given one.
         */
        public boolean isOwner(long id) {
            return this.user != null && user.id == id;
        }

            /**
             * Equal only when both messages have non-empty ids that match. A message with a null
             * or empty id equals nothing, not even itself.
             */
            @Override
            public boolean equals(Object o) {
                if (o != null && o instanceof Message) {
                    Message message = (Message) o;
                    String oId = message.getId();
                    if (!TextUtils.isEmpty(oId) && !TextUtils.isEmpty(id)) {
                        return id.equals(oId);
                    }
                }

                return false;
            }

            // Newer messages come first; messages without a date come last.
            @Override
            public int compareTo(Message another) {
                // A null argument counts as dateless. If both lack a date the result is 0; if only
                // the other lacks one, this message sorts first.
                if (another == null || another.createdAt == null) {
                    return createdAt == null ? 0 : -1;
                } else if (createdAt == null) {
                    return 1;
                }

                long createdAtTime = this.createdAt.getTime();
                long anotherCreatedAtTime = another.createdAt.getTime();

                // A message from 10:00 compared with one from 09:00 gives -1, so it sorts ahead of
                // it.
                return createdAtTime > anotherCreatedAtTime ? -1 : (createdAtTime == anotherCreatedAtTime) ? 0 : 1;
            }

        /**
         * Unwraps the Parcelable extra stored under TAG; a null intent yields null.
         */
        public static Message fromParcel(@Nullable Intent intent) {
            return intent == null ? null : (Message) Parcels.unwrap(intent.getParcelableExtra(TAG));
        }

        /**
         * Bundle form of the same lookup under TAG; a null bundle yields null.
         */
        public static Message fromParcel(@Nullable Bundle bundle) {
            return bundle == null ? null : Parcels.unwrap(bundle.getParcelable(TAG));
        }

        /**
         * Unset fields stay null, and build passes all five to the full constructor, so a builder
         * with no calls yields a message with every field null.
         */
        public static class MessageBuilder {
            private String id;
            private String body;
            private Date createdAt;
            private V3UserProfile user;
            private Groups.Group group;

            MessageBuilder() {
            }

            public MessageBuilder body(String body) {
                this.body = body;
                return this;
            }

            public Message build() {
                return new Message(id, body, createdAt, user, group);
            }

            public MessageBuilder createdAt(Date createdAt) {
                this.createdAt = createdAt;
                return this;
            }

            public MessageBuilder group(Groups.Group group) {
                this.group = group;
                return this;
            }

            public MessageBuilder id(String id) {
                this.id = id;
                return this;
            }

            public String toString() {
                return "Messages.Message.MessageBuilder(id=" + this.id + ", body=" + this.body + ", createdAt=" + this.createdAt + ", user=" + this.user + ", group=" + this.group + ")";
            }

            public MessageBuilder user(V3UserProfile user) {
                this.user = user;
                return this;
            }

        }
    }
}
