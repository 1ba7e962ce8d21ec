/*
 * Wraps the "items" array of the tag reply; getItems returns a new empty list when the field is
 * absent, so callers can iterate without a null check.
 */
package nd.sdp.android.im.group_tag.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupTagList {

  @JsonProperty("items")
  private List<GroupTagBean> mItems;

  public List<GroupTagBean> getItems() { return null == mItems? new ArrayList<GroupTagBean>() : mItems; }
}
