/*
 * Jackson-mapped page of role templates, with a total count and an items list of RoleTemplate;
 * extra keys are skipped.
 */
package nd.sdp.android.im.sdk.group.roles.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RoleTemplatesList implements Serializable{
	/**
	 * The class has no setters, so Jackson fills total and items through the annotated private
	 * fields.
	 */
	@JsonProperty("total")
	private int mTotal ;
	
	@JsonProperty("items")
	@JsonDeserialize(contentAs = RoleTemplate.class)
	private List<RoleTemplate> mTempList ;

	public int getTotal() {
		return mTotal;
	}

	public List<RoleTemplate> getTempList() {
		return mTempList;
	}
	
	
}
