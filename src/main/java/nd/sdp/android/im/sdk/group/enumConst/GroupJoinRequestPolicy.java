/*
 * Lists how a group handles join requests as int codes: 1 automatic grant, 2 manual grant, 3
 * automatic reject and 0 for NEW_POLICY_NEED. writeToParcel writes the code and CREATOR reads it
 * back; forValue and toValue do the same for Jackson JSON through namesMap, which the static block
 * fills once.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum GroupJoinRequestPolicy implements Parcelable {

    AUTOMATIC_GRANT(1),
    MANUAL_GRANT(2),
    AUTOMATIC_REJECT(3),
    /**
     * Declared last yet carries code 0, so ordinal order and code order differ; anything that used
     * ordinal() would not match the wire code.
     */
    NEW_POLICY_NEED(0);

    public static final Creator<GroupJoinRequestPolicy> CREATOR = new Creator<GroupJoinRequestPolicy>() {
        @Override
        public GroupJoinRequestPolicy createFromParcel(Parcel in) {
            int value = in.readInt();
            if (value == AUTOMATIC_GRANT.getValue()) {
                return AUTOMATIC_GRANT;
            } else if (value == MANUAL_GRANT.getValue()) {
                return MANUAL_GRANT;
            } else if (value == AUTOMATIC_REJECT.getValue()) {
                return AUTOMATIC_REJECT;
            }else if (value == NEW_POLICY_NEED.getValue()) {
                return NEW_POLICY_NEED;
            } else {
                // Unknown parcel codes, such as 4, decode to null.
                return null;
            }
        }

        @Override
        public GroupJoinRequestPolicy[] newArray(int size) {
            return new GroupJoinRequestPolicy[size];
        }
    };
    private final int value;
    private static Map<Integer, GroupJoinRequestPolicy> namesMap = new HashMap<Integer, GroupJoinRequestPolicy>();
    static {
        namesMap.put(AUTOMATIC_GRANT.getValue(), AUTOMATIC_GRANT);
        namesMap.put(MANUAL_GRANT.getValue(), MANUAL_GRANT);
        namesMap.put(AUTOMATIC_REJECT.getValue(), AUTOMATIC_REJECT);
        namesMap.put(NEW_POLICY_NEED.getValue(), NEW_POLICY_NEED);
    }

    private GroupJoinRequestPolicy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(value);
    }

    @JsonCreator
    public static GroupJoinRequestPolicy forValue(int value) {
        return namesMap.get(value);
    }

    @JsonValue
    public int toValue() {
        for (Map.Entry<Integer, GroupJoinRequestPolicy> entry : namesMap.entrySet()) {
            if (entry.getValue() == this) {
                return entry.getKey();
            }
        }

        // toValue walks all four map entries; a constant missing from the map would get 0 here,
        // which is also NEW_POLICY_NEED's code.
        return 0;
    }
}
