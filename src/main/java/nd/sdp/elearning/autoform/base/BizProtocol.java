package nd.sdp.elearning.autoform.base;

import java.util.List;
import java.util.Map;

import nd.sdp.elearning.autoform.model.AgentRequest;
import nd.sdp.elearning.autoform.model.Area;
import nd.sdp.elearning.autoform.model.BizForm;
import nd.sdp.elearning.autoform.model.County;
import nd.sdp.elearning.autoform.model.DictData;
import nd.sdp.elearning.autoform.model.FileSession;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

/**
 * 自定义表单服务的接口
 */
public interface BizProtocol {

    /**
     * 按名称取表单(字段和布局)
     */
    @GET(BizClient.API_VER + "forms/{name}")
    Observable<BizForm> getForm(@Path("name") String name);

    /**
     * 取表单的一条数据
     */
    @GET(BizClient.API_VER + "forms/{name}/datas/{id}")
    Observable<Map<String, Object>> getData(@Path("name") String name, @Path("id") String id);

    /**
     * 提交表单数据, 返回保存后的数据(含 id)
     */
    @POST(BizClient.API_VER + "forms/{name}/datas")
    Observable<Map<String, Object>> postData(@Path("name") String name, @Body Map<String, Object> data);

    /**
     * 修改表单的一条数据
     */
    @PUT(BizClient.API_VER + "forms/{name}/datas/{id}")
    Observable<Void> putData(@Path("name") String name, @Path("id") String id, @Body Map<String, Object> data);

    /**
     * 由服务端代为请求字典数据
     */
    @POST(BizClient.API_VER + "agents/actions/request")
    Observable<List<DictData>> agentData(@Body AgentRequest request);

    /**
     * 全部省份(含城市)
     */
    @GET(BizClient.API_VER + "areas")
    Observable<List<Area>> getAllAreas();

    @GET(BizClient.API_VER + "areas/provinces")
    Observable<List<Area>> getProvinces();

    @GET(BizClient.API_VER + "areas/provinces/{code}/cities")
    Observable<List<Area>> getCities(@Path("code") String provinceCode);

    @GET(BizClient.API_VER + "areas/cities/{code}/counties")
    Observable<List<County>> getCounties(@Path("code") String cityCode);

    /**
     * 取附件上传的内容服务会话
     */
    @GET(BizClient.API_VER + "upload_sessions")
    Observable<FileSession> getFileSession();
}
