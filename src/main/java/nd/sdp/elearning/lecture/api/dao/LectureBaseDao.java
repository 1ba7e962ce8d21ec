/*
 * Base for the lecture DAOs that runs HTTP GET requests and turns the replies into objects. Both
 * get overloads build a ClientResource from the request URI and the inherited CA, protocol and
 * trace getters, then bind the argument map to it. The TypeReference form reads the body as a
 * string and parses it with Jackson, while the Class form lets ClientResource decode. Each
 * ResourceException and parse failure reaches the caller as a DaoException.
 */
package nd.sdp.elearning.lecture.api.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.Map;

public abstract class LectureBaseDao<T> extends RestDao<T> {

    @Override
    protected <R> R get(String uri, Map<String, Object> arguments, TypeReference<R> typeReference) throws DaoException {
        ClientResource resource = new ClientResource(uri, getCAString(), getProtocol(), getTraceInfo());
        resource.bindArgument(arguments);
        try {
            // Reading the body as text and parsing with a TypeReference keeps generic element
            // types such as List<LecturerBean>, which a plain Class object loses to erasure.
            return jsonToObject(typeReference, resource.get());
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    private <R> R jsonToObject(TypeReference<R> typeReference, String jsonStr) throws DaoException {
        R object = null;
        try {
            Logger.d(getClass(), "toObject start");
            object = Json2Std.getObectMapper().<R> readValue(jsonStr, typeReference);
            Logger.d(getClass(), "toObject end");
        } catch (IOException e) {
            Logger.w("RestDao", e.getMessage());
            // Parse failures carry error code 0 and the Jackson message, so callers catch them as
            // the same exception type as request failures.
            throw new DaoException(0, e.getMessage());
        }
        return object;
    }

    /**
     * Decoding is left to ClientResource.get(clazz), which fits non-generic results such as
     * LecturerBean and ScoresBean.
     */
    @Override
    protected <R> R get(String uri, Map<String, Object> arguments, Class<R> clazz) throws DaoException {

        ClientResource clientResource = new ClientResource(uri, getCAString(),  getProtocol(), getTraceInfo());
        clientResource.bindArgument(arguments);
        R result = null;
        try {
            result = clientResource.get(clazz);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
        return result;
    }

}
