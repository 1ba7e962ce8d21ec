/*
 * Holds one member of a group in three forms: a JSON-mapped server record, a row in the local
 * member table, and a Parcelable passed between Android components. The row key `id` is built from
 * `gid` and `uri` by `createId`, so it must be set before saving, `equals` or `hashCode`.
 * `reflashGroupMember` fetches a detail map from the group operator, fills a new member through
 * `getGroupMember`, builds its id and saves it locally. `modifyGroupMember` sends changes to the
 * server first and updates the local row only when that succeeds. Identity uses `id`, `gid` and
 * `uri`; `compareTo` orders by `uri` alone; `equalsDetail` also compares grade, note, role and add
 * type.
 */
package nd.sdp.android.im.sdk.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NoAutoIncrement;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;

import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.contact.group.utils.GroupTimeUtils;
import nd.sdp.android.im.group.GroupException;

/**
 * 群成员记录对象
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Table(name = GroupMember.GROUP_MEMBER_TABLE_NAME, execAfterTableCreated = "CREATE INDEX contack_group_member_idx on contack_group_member(_gid ASC);")
public class GroupMember implements Parcelable,Comparable<GroupMember> {
    /**
     * Primary key that is not read from JSON; it is assigned by `createId`, so no auto increment
     * is used.
     */
    @JsonIgnore
    @Id(column = "_id")
    @NoAutoIncrement
    String id;
    /**
     * Indexed by the statement run after the table is created, so lookups of all members of one
     * group use `_gid`.
     */
    @Column(column = COLUMN_GID)
    public long gid;
    @JsonProperty(GROUP_MEMBER_URI)
    @Column(column = COLUMN_URI)
    String uri;
    @JsonProperty(GROUP_MEMBER_GRADE)
    @Column(column = COLUMN_GRADE)
    int grade;
    @JsonProperty("role_id")
    @Column(column = GroupMember.COLUMN_ROLE_ID)
    private int mRoleId;
    @JsonProperty("note")
    @Column(column = GroupMember.COLUMN_NOTE)
    String note;
    
    public static final int GROUP_ADDTYPE_OTHER = 1;//被他人邀请进入
    public static final int GROUP_ADDTYPE_ACTIVE = 2;//主动进入
    public static final int GROUP_ADDTYPE_SYS = 3;//系统默认
    
    @JsonProperty("add_type")
    @Column(column = GroupMember.COLUMN_ADDTYPE)
    private int mAddType;
    /**
     * Not stored in the database, but still written to and read from the parcel.
     */
    @Transient
    private String nameSimpleSequencer;
    
	/**
	 * Kept as the server's time string; `getAddTime` converts it when asked.
	 */
	@JsonProperty("add_time")
    @Column(column = COLUMN_ADD_TIME)
    private String mAddTime;

    public static final String COLUMN_NOTE = "_note";
    public static final String COLUMN_GRADE = "_grade";
    public static final String COLUMN_URI = "_uri";
    public static final String COLUMN_GID = "_gid";
    public static final String COLUMN_ADDTYPE = "_addtype";
	public static final String COLUMN_ROLE_ID = "_role_id";

    public static final String GROUP_MEMBER_TABLE_NAME = "contack_group_member";
    public static final String GROUP_MEMBER_GRADE = "grade";
    public static final String GROUP_MEMBER_URI = "uri";
    public static final String COLUMN_ADD_TIME = "add_time";



    /**
     * Reads fields in exactly the order `writeToParcel` writes them; changing one order without
     * the other puts values into the wrong fields.
     */
    protected GroupMember(Parcel in) {
        this.id = in.readString();
        this.gid = in.readLong();
        this.uri = in.readString();
        this.grade = in.readInt();
        this.mRoleId = in.readInt();
        this.note = in.readString();
        this.mAddType=in.readInt();
        this.nameSimpleSequencer=in.readString();
        this.mAddTime = in.readString();
    }
    
    public GroupMember(){}
    
    
    public String getNameSimpleSequencer() {
		return nameSimpleSequencer;
	}
	public void setNameSimpleSequencer(String nameSimpleSequencer) {
		this.nameSimpleSequencer = nameSimpleSequencer;
	}
    /**
     * 生成Id
     */
    public String createId() {
        // Overwrites any earlier id, so call it again after changing `gid` or `uri`.
        id = generateId(gid, uri);
        return id;
    }

    /**
     * 生成Id
     *
     * @param gid 群id
     * @param uri 成员uri
     */
    public static String generateId(long gid, String uri) {
        // Plain concatenation with no separator, e.g. gid 1001 and uri "abc" give "1001abc".
        return String.valueOf(gid) + uri;
    }

    /**
     * 获得群id
     * 
     */
    public long getGid() {
        return gid;
    }

    /**
     * 获得该群成员的uri
     */
    public String getUri() {
        return uri;
    }

    /**
     * 用户在群中的昵称名称
     */
    public String getNote() {
        // A null note comes back as an empty string, so callers need no null check.
        return note == null ? "" : note;
    }

    /**
     * 设置用户在群中的昵称
     * 
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 获取成员级别，群主、管理员或普通成员
     */
    public int getGrade() {
        return grade;
    }



	/**
     * 设置其uri
     *
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * 获取群成员的扩展信息
     */
    public Map<String,Object> getMemberExtInfo(){
        // Uses the default operator whatever the gid, while `modifyGroupMember` and
        // `reflashGroupMember` use the operator for this gid.
        return GroupFactory.getDefaultOperator().getGroupMemberDetail(gid, uri);
    }
    /**
    * 获取群成员的自定义字段扩展信息
    * @param fields 自定义扩展字段
    */
    public Map<String,Object> getMemberExtInfo(String ... fields){
    	return getMemberExtInfo();
    }
    /**
     * 修改群扩展信息
     * @param ext_info 扩展信息
     */
    public boolean modifyGroupMember(Map<String,Object> ext_info) throws GroupException{
        // With a null or empty uri it returns false without contacting the server.
        if(getUri()==null||TextUtils.isEmpty(getUri()))
            return false;
        String uri=getUri();
        GroupOperator groupOperator = GroupFactory.getGroupOperator(gid);
        // The server is changed first; the local copy is touched only when the server reports
        // success.
        boolean result= groupOperator.modGroupMemberInfo(gid, uri, ext_info);
        if(result){
            // The nickname is replaced by the "note" entry of ext_info, and is kept when the
            // map has none.
            if(ext_info.containsKey("note")){
                this.note=(String)ext_info.get("note");
            }
            // Saves the whole member, so the local row picks up the new note.
            groupOperator.dbModGroupMember(this);
        }
        return result;
    }
    
    /**
     * Fills fields from a server detail map; grade and role_id must be present because `toString`
     * is called on them, and either an Integer 2 or a String "2" parses to 2. A missing add_type
     * leaves the current value, while note and add_time may end up null. The id is not set here,
     * so callers run `createId` afterwards.
     */
    void getGroupMember(long gid,Map<String,Object> groupmember){
        this.gid=gid;
        this.uri=(String)groupmember.get(GROUP_MEMBER_URI);
        this.grade=Integer.parseInt(groupmember.get(GROUP_MEMBER_GRADE).toString());
        this.note=(String)groupmember.get("note");
        this.mRoleId=Integer.parseInt(groupmember.get("role_id").toString());
        if(groupmember.containsKey("add_type")){
        	this.mAddType=Integer.parseInt(groupmember.get("add_type").toString());
        }
        this.mAddTime=(String)groupmember.get("add_time");
       
    }
    
    /**
	 * 获取入群方式
	 */
	public int getAddType() {
		return mAddType;
	}
	/**
	 * 设置入群方式
	 */
	public void setAddType(int addType) {
		this.mAddType = addType;
	}
	
    /**
     * Returns null when the server gives no detail; otherwise it returns the filled member even
     * when saving it locally throws `DbException`, which is only printed.
     */
    public static GroupMember reflashGroupMember(long gid,String uri){
        GroupCore.getCurrentUri();
        GroupOperator groupOperator = GroupFactory.getGroupOperator(gid);
        Map<String,Object> result = groupOperator.getGroupMemberDetail(gid, uri);
        if(result==null){
            return null;
        }
        GroupMember member=new GroupMember();
        member.getGroupMember(gid, result);
        // The id is the table's primary key, so it must exist before the save below.
        member.createId();
        try {
            groupOperator.dbSaveOrUpdateGroupMember(member);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return member;
    }

    
    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor.
        dest.writeString(this.id);
        dest.writeLong(this.gid);
        dest.writeString(this.uri);
        dest.writeInt(this.grade);
        dest.writeInt(this.mRoleId);
        dest.writeString(this.note);
        dest.writeInt(this.mAddType);
        dest.writeString(this.nameSimpleSequencer);
        dest.writeString(this.mAddTime);
    }

    /**
     * 判断详细信息是否相等
     * 
     * @param obj 要对比的对象
     * @return 相等为true，否则为false
     */
    public boolean equalsDetail(GroupMember obj) {
        // id, uri and note must be non-null on this member. Add time is not compared.
        if (gid != obj.gid) {
            return false;
        }
        if (grade != obj.grade) {
            return false;
        }
        if (!id.equals(obj.id)) {
            return false;
        }
        if (!uri.equals(obj.uri)) {
            return false;
        }
        if (!note.equals(obj.note)) {
            return false;
        }
        if (mRoleId != obj.mRoleId) {
            return false;
        }
        if(mAddType!=obj.mAddType){
        	return false;
        }
        return true;
    }

    /**
     * Only gid, id and uri decide equality, matching `hashCode`; `id` and `uri` must be non-null
     * on this object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupMember)) return false;

        GroupMember that = (GroupMember) o;

        if (gid != that.gid) return false;
        if (!id.equals(that.id)) return false;
        return uri.equals(that.uri);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        // Folds the 64-bit gid into an int by XOR of its halves, e.g. gid 4294967301 (2^32 + 5)
        // gives 1 ^ 5 = 4.
        result = 31 * result + (int) (gid ^ (gid >>> 32));
        result = 31 * result + uri.hashCode();
        return result;
    }

    @Override
    public int compareTo(GroupMember another) {
        // Plain string order by uri; both members need a non-null uri.
        return this.getUri().compareTo(another.getUri());
    }

	public int getRoleId() {
		return mRoleId;
	}
	
	public void setRoleId(int roleId) {
		this.mRoleId = roleId;
	}
	 /**
     * 获取加群时间
     * @return 加群时间
     */

    public Long getAddTime() {
    	// Turns the stored server time string into a Long through `GroupTimeUtils`.
    	return GroupTimeUtils.getTimeByServerString(mAddTime);
    }
}
