// Stand-in for the RongCloud IM SDK (io.rong.imlib.model): base of every message body. A body is encoded as JSON bytes
// of its fields (Gson) and parcelled as class name + those bytes, so subclasses need no code of their own for either.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

public abstract class MessageContent implements Parcelable {
    private static final Gson GSON = new Gson();
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public byte[] encode() {
        return GSON.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public static <T extends MessageContent> T decode(Class<T> type, byte[] data) {
        return GSON.fromJson(new String(data, StandardCharsets.UTF_8), type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeByteArray(encode());
    }

    /** Found by Parcel through every subclass (an inherited public static field). */
    public static final Creator<MessageContent> CREATOR = new Creator<MessageContent>() {
        @Override
        public MessageContent createFromParcel(Parcel in) {
            try {
                Class<? extends MessageContent> type = Class.forName(in.readString(), true,
                        MessageContent.class.getClassLoader()).asSubclass(MessageContent.class);
                return decode(type, in.createByteArray());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public MessageContent[] newArray(int size) {
            return new MessageContent[size];
        }
    };
}
