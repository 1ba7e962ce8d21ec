/*
 * Defines who may invite members into a group as an int code, 0 for managers only and 1 for all
 * members. The code travels through Android Parcels via writeToParcel and CREATOR, and through
 * Jackson JSON via toValue and forValue. namesMap is filled by the static block after the
 * constants exist, and the JSON path uses it in both directions.
 */
package nd.sdp.android.im.sdk.group.enumConst;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum GroupInvitePolicy implements Parcelable {

    ONLY_MANAGER(0),//群组管理员可以邀请成员进群
    ALL_MEMBER(1);//群所有成员可以邀请成员进群

    public static final Creator<GroupInvitePolicy> CREATOR = new Creator<GroupInvitePolicy>() {
        @Override
        public GroupInvitePolicy createFromParcel(Parcel in) {
            int value = in.readInt();
            if (value == ONLY_MANAGER.getValue()) {
                return ONLY_MANAGER;
            } else if (value == ALL_MEMBER.getValue()) {
                return ALL_MEMBER;
            } else {
                // Any code other than 0 or 1 decodes to null instead of a default constant.
                return null;
            }
        }

        @Override
        public GroupInvitePolicy[] newArray(int size) {
            return new GroupInvitePolicy[size];
        }
    };
    private final int value;
    private static Map<Integer, GroupInvitePolicy> namesMap = new HashMap<Integer, GroupInvitePolicy>();
    static {
        namesMap.put(ONLY_MANAGER.getValue(), ONLY_MANAGER);
        namesMap.put(ALL_MEMBER.getValue(), ALL_MEMBER);
    }

    private GroupInvitePolicy(int value) {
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
    public static GroupInvitePolicy forValue(int value) {
        // An unmapped code, such as 2, yields null from the map.
        return namesMap.get(value);
    }

    @JsonValue
    public int toValue() {
        // Reverse lookup through namesMap; it returns the same number as getValue, and would reach
        // 0 only if this constant had no map entry.
        for (Map.Entry<Integer, GroupInvitePolicy> entry : namesMap.entrySet()) {
            if (entry.getValue() == this) {
                return entry.getKey();
            }
        }

        return 0;
    }
}
