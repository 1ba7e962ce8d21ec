/*
 * Bridges asynchronous script calls under the entry name sdp.org onto the organization manager
 * returned by Org.getIOrgManager(). Each exported method first checks the fields it needs in the
 * incoming JSON object with JsParamValidChecker, and returns early if any check fails. It then
 * reads those fields with org.json opt getters, calls the matching manager query, and passes the
 * result through JsHelper.obj2json to nc.success. OrgException and DaoException are logged under
 * the shared tag and turned into nc.fail payloads; other exceptions are not caught here. Count
 * queries wrap their number in a one-entry map keyed count before serializing.
 */
package com.nd.social3.org.internal.js;

import com.nd.ent.ILog;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.di.OrgDagger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrgJsManager implements IJsModule {

    /**
     * Resolved once, when the class is initialized, because the static initializer dereferences
     * OrgDagger.instance and its component. Both must therefore be set up before any method here
     * is first reached, or class initialization itself throws.
     */
    private static final ILog Log = OrgDagger.instance.getOrgCmp().getILog();

    /**
     * Tag shared by every error line this module logs.
     */
    private static final String TAG = "OrgJsManager";
    /**
     * JSON keys the script side must send. uid and nodeId are checked as longs, limit and offset
     * as integers, uids and nodeIds as numeric arrays, and key for emptiness.
     */
    private static final String PARAM_UID = "uid";
    private static final String PARAM_NODE_ID = "nodeId";
    private static final String PARAM_NODE_IDS = "nodeIds";
    private static final String PARAM_LIMIT = "limit";
    private static final String PARAM_OFFSET = "offset";
    private static final String PARAM_KEY = "key";
    private static final String PARAM_UIDS = "uids";
    /**
     * The only key that is never validated; optBoolean yields false when it is absent.
     */
    private static final String PARAM_CHILDREN = "children";

    /**
     * Looks up one user by uid. Like every export here it is declared with sync = false, and its
     * reply goes out through nc.success or nc.fail.
     */
    @JsMethod(sync = false)
    public void getUserInfo(INativeContext nc, JSONObject oJson){
        // A false check ends the call without this method calling success or fail itself; the
        // checker is handed nc for that case.
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_UID)) {
            return;
        }

        try {
            // Read only after checkLong has returned true for the same key.
            long uid = oJson.optLong(PARAM_UID);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getUserInfo(uid)));
        } catch (OrgException e) {
            // Only the message is logged, not the stack trace; the reply is built from the
            // exception object itself.
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Same flow and error handling as getUserInfo, but it calls the manager's getUserInfoFromNet.
     */
    @JsMethod(sync = false)
    public void getUserInfoFromNet(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_UID)) {
            return;
        }
        try {
            long uid = oJson.optLong(PARAM_UID);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getUserInfoFromNet(uid)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Pages through the users of one node. Because the checks are joined with short-circuit ||,
     * the first failing check stops the rest from running.
     */
    @JsMethod(sync = false)
    public void getUserInfosByNodeId(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_LIMIT) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_OFFSET)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            int limit = oJson.optInt(PARAM_LIMIT);
            int offset = oJson.optInt(PARAM_OFFSET);
            // The manager takes offset before limit, the reverse of the order the locals are read
            // in. For offset 20 and limit 10 the call is getUserInfos(nodeId, 20, 10).
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getUserInfos(nodeId, offset, limit)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Fetches several users at once from a numeric array under uids.
     */
    @JsMethod(sync = false)
    public void getUserInfosByUids(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkArrayNumber(nc, oJson, PARAM_UIDS)) {
            return;
        }

        try {
            // Turns the validated array into a list of longs; getNodes reuses the same parser for
            // nodeIds.
            List<Long> uids = JsHelper.parseUids(oJson, PARAM_UIDS);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getUserInfos(uids)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Searches users under a node by keyword, paged by offset and limit, with children as an
     * optional flag.
     */
    @JsMethod(sync = false)
    public void searchChildUserInfo(INativeContext nc, JSONObject oJson){

        // Unlike the other checks, isEmpty is not negated, so a true result for key aborts the
        // call.
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID) ||
                JsParamValidChecker.isEmpty(nc, oJson, PARAM_KEY) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_OFFSET) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_LIMIT)){
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            String key = oJson.optString(PARAM_KEY);
            int limit = oJson.optInt(PARAM_LIMIT);
            int offset = oJson.optInt(PARAM_OFFSET);
            // Not validated above; a request without children passes false.
            boolean children = oJson.optBoolean(PARAM_CHILDREN);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().searchChildUserInfo(nodeId, key, children, offset, limit)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }


    /**
     * Replies with the manager's user count for a node, wrapped in a map, so the script side reads
     * a count field rather than a bare number.
     */
    @JsMethod(sync = false)
    public void getUserInfoCount(INativeContext nc, JSONObject oJson){

        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            // Boxed Long: a null from the manager is stored as a null count, since HashMap accepts
            // null values.
            Long count = Org.getIOrgManager().getUserInfoCount(nodeId);

            Map<String, Long> data = new HashMap<>();
            data.put("count", count);
            nc.success(JsHelper.obj2json(data));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }


    /**
     * Same reply shape as getUserInfoCount, but the number comes from getUserAmount.
     */
    @JsMethod(sync = false)
    public void getUserAmount(INativeContext nc, JSONObject oJson){

        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            Long count = Org.getIOrgManager().getUserAmount(nodeId);
            Map<String, Long> data = new HashMap<>();
            data.put("count", count);
            nc.success(JsHelper.obj2json(data));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Paged like getChildNodes. Here offset is checked before limit, which only decides which
     * failing check runs first.
     */
    @JsMethod(sync = false)
    public void getChildNodesUserAmount(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_OFFSET) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_LIMIT)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            int limit = oJson.optInt(PARAM_LIMIT);
            int offset = oJson.optInt(PARAM_OFFSET);
            // Offset is passed before limit, as in every paged call in this class.
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getChildNodesUserAmount(nodeId, offset, limit)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Fetches one node by id and serializes whatever the manager returns.
     */
    @JsMethod(sync = false)
    public void getNode(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getNode(nodeId)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Pages through the child nodes of one node.
     */
    @JsMethod(sync = false)
    public void getChildNodes(INativeContext nc, JSONObject oJson){

        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_OFFSET) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_LIMIT)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            int limit = oJson.optInt(PARAM_LIMIT);
            int offset = oJson.optInt(PARAM_OFFSET);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getChildNodes(nodeId, offset, limit)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * The exported name differs from the manager method getNodeExtraInfo; scripts must call
     * getNodeExtInfo.
     */
    @JsMethod(sync = false)
    public void getNodeExtInfo(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getNodeExtraInfo(nodeId)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Takes no parameters, so oJson is ignored and there is no validation step.
     */
    @JsMethod(sync = false)
    public void getSelectedOrgTypeNode(INativeContext nc, JSONObject oJson){
        try {
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getSelectedOrgTypeNode()));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Here count is a primitive long and is autoboxed into the map. A count of 5 becomes a map
     * holding count=5 before serializing.
     */
    @JsMethod(sync = false)
    public void getChildNodeCount(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            long count = Org.getIOrgManager().getChildNodeCount(nodeId);
            Map<String, Long> data = new HashMap<>();
            data.put("count", count);
            nc.success(JsHelper.obj2json(data));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Same reply shape as getChildNodeCount, with the number from getNodeAmount.
     */
    @JsMethod(sync = false)
    public void getNodeAmount(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            long count = Org.getIOrgManager().getNodeAmount(nodeId);
            Map<String, Long> data = new HashMap<>();
            data.put("count", count);
            nc.success(JsHelper.obj2json(data));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Validates and orders its arguments exactly like searchChildUserInfo, but queries node trees
     * instead of users.
     */
    @JsMethod(sync = false)
    public void searchChildNodeTrees(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID) ||
                JsParamValidChecker.isEmpty(nc, oJson, PARAM_KEY) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_OFFSET) ||
                !JsParamValidChecker.checkInteger(nc, oJson, PARAM_LIMIT)){
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            String key = oJson.optString(PARAM_KEY);
            int limit = oJson.optInt(PARAM_LIMIT);
            int offset = oJson.optInt(PARAM_OFFSET);
            boolean children = oJson.optBoolean(PARAM_CHILDREN);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().searchChildNodeTrees(nodeId, key, children, offset, limit)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * The export is named for ids, but it serializes whatever getParentNodes returns, unchanged.
     */
    @JsMethod(sync = false)
    public void getParentNodeIds(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_NODE_ID)) {
            return;
        }

        try {
            long nodeId = oJson.optLong(PARAM_NODE_ID);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getParentNodes(nodeId)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Takes no input. Its DaoException reply is built differently from most handlers here.
     */
    @JsMethod(sync = false)
    public void validUser(INativeContext nc, JSONObject oJson){
        try {
            nc.success(JsHelper.obj2json(Org.getIOrgManager().validUser()));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            // The payload combines the code from the exception's extra error info with the message
            // prefixed by DaoException. A message of "timeout" becomes "DaoException timeout".
            nc.fail(JsHelper.getErrorMessage(e.getExtraErrorInfo().getCode(), "DaoException " + e.getMessage()));
        }
    }

    /**
     * Fetches several nodes from a numeric array under nodeIds.
     */
    @JsMethod(sync = false)
    public void getNodes(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkArrayNumber(nc, oJson, PARAM_NODE_IDS)) {
            return;
        }

        try {
            List<Long> nodeList = JsHelper.parseUids(oJson, PARAM_NODE_IDS);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getNodes(nodeList)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            // Builds the same code-plus-prefixed-message payload as validUser, not the
            // single-argument form used elsewhere.
            nc.fail(JsHelper.getErrorMessage(e.getExtraErrorInfo().getCode(), "DaoException " + e.getMessage()));
        }
    }

    /**
     * Fetches the nodes a user belongs to, by uid.
     */
    @JsMethod(sync = false)
    public void getUserParentNodes(INativeContext nc, JSONObject oJson){
        if (!JsParamValidChecker.checkLong(nc, oJson, PARAM_UID)) {
            return;
        }

        try {
            long uid = oJson.optLong(PARAM_UID);
            nc.success(JsHelper.obj2json(Org.getIOrgManager().getUserParentNodes(uid)));
        } catch (OrgException e) {
            Log.e(TAG,"org exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        } catch (DaoException e) {
            Log.e(TAG,"dao exception, "+e.getMessage());
            nc.fail(JsHelper.getErrorMessage(e));
        }
    }

    /**
     * Name the script side uses to reach these methods; OrgJsManagerPrivate registers separately
     * under sdp.org.private.
     */
    @Override
    public String getEntryName() {
        return "sdp.org";
    }

}
