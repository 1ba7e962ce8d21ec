/*
 * Builds an in-memory address tree from a JSON array, either read from an asset file or passed in
 * as a string. getStringFromAssets loads the raw text. generateAddress turns each array element
 * into an AddressModel linked to its parent by id. It returns a map from id to node, whose ROOT_ID
 * entry is a synthetic root above all top-level entries. findNodes then walks such a tree down
 * from a root, matching a path of names one level at a time.
 */
package com.nd.sdp.android.common.ui.picker.addr;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.sdp.android.common.ui.picker.common.tree.ITreeModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressDataUtil {
    /**
     * Map key and id of the synthetic root; callers fetch the top of the tree from the returned
     * map with it.
     */
    public static final String ROOT_ID = "ROOT_ID";
    public static final String ASSET_PATH = "com_nd_cmn_ui_picker_addr.json";
    public static final String ID = "id";
    public static final String PARENT_ID = "parent_id";
    public static final String TEXT = "text";

    /**
     * Returns null when the context is null or the asset cannot be opened or read; the whole
     * stream is read in one call, sized by available(), and decoded with the platform default
     * charset.
     */
    public static String getStringFromAssets(Context context, String path) {
        if (context == null) {
            return null;
        }
        InputStream myInput = null;
        String text = null;
        try {
            //创建输入流
            myInput = context.getResources().getAssets().open(path);
            //获取BIS缓冲输入流
            int length = myInput.available();
            byte[] buffer = new byte[length];
            myInput.read(buffer);
            text = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (myInput != null) {
                    myInput.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    public static ArrayMap<String, AddressModel> generateAddressFromAssets(Context context, String path) {
        String jsonString = getStringFromAssets(context, path);
        // Passing null keys makes generateAddress fall back to the id, parent_id and text
        // defaults.
        return generateAddress(jsonString, null, null, null);
    }

    /**
     * Returns null for an empty string; keys left empty fall back to the class defaults, and
     * missing fields read as empty strings through optString.
     */
    public static ArrayMap<String, AddressModel> generateAddress(String jsonString, String idKey, String parentIdKey, String textKey) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        ArrayMap<String, AddressModel> addressMap = new ArrayMap<>();
        idKey = TextUtils.isEmpty(idKey) ? ID : idKey;
        parentIdKey = TextUtils.isEmpty(parentIdKey) ? PARENT_ID : parentIdKey;
        textKey = TextUtils.isEmpty(textKey) ? TEXT : textKey;
        String id;
        String pId;
        String text;
        JSONObject addressJson;
        AddressModel addressModel, pAddressModel;
        //生成根节点
        AddressModel rootAddr = new AddressModel();
        rootAddr.setId(ROOT_ID);
        addressMap.put(ROOT_ID, rootAddr);
        try {
            JSONArray addrArray = new JSONArray(jsonString);
            for (int i = 0; i < addrArray.length(); i++) {
                addressJson = (JSONObject) addrArray.get(i);
                if (addressJson != null) {
                    addressModel = new AddressModel();
                    id = addressJson.optString(idKey);
                    text = addressJson.optString(textKey);
                    addressModel.setId(id);
                    addressModel.setText(text);
                    pId = addressJson.optString(parentIdKey);
                    // A later element with the same id replaces the earlier map entry, but the
                    // earlier node stays in any child list it has already joined.
                    addressMap.put(addressModel.getId(), addressModel);
                    if (TextUtils.isEmpty(pId)) {
                        // Top-level nodes join the root's children but keep a null parent, since
                        // setParent is not called here.
                        rootAddr.addChild(addressModel);
                    } else {
                        // A parent is found only if its element came earlier in the array: with
                        // [{id:1,text:A},{id:2,parent_id:1,text:B}] B becomes A's child, but with
                        // the two swapped B stays in the map with no parent and in no child list.
                        pAddressModel = addressMap.get(pId);
                        if (pAddressModel != null) {
                            addressModel.setParent(pAddressModel);
                            pAddressModel.addChild(addressModel);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressMap;
    }

    /**
     * Appends one matched node per name to list, removing names from the front of the caller's
     * list. At each level an exact text match wins at once; otherwise the first child whose text
     * contains the name is taken. With names [AB, C] and child texts XABY then AB, XABY becomes
     * the fuzzy candidate but AB wins. If nothing matches, null is appended and the walk ends,
     * because the next call returns on the null root.
     */
    public static <DataModel extends ITreeModel> void findNodes(List<DataModel> list, DataModel root, List<String> names) {
        if (list == null
                || names == null
                || names.size() == 0
                || root == null
                || root.getChildren() == null
                || root.getChildren().size() == 0) {
            return;
        }
        String name = names.remove(0);
        DataModel chd;
        DataModel fuzzyNode = null;
        for (int i = 0; i < root.getChildren().size(); i++) {
            if (name == null) {
                break;
            }
            chd = (DataModel) root.getChildren().get(i);
            if (chd == null || chd.getText() == null) {
                continue;
            }
            //全称匹配
            if (chd.getText().equals(name)) {
                list.add(chd);
                findNodes(list, chd, names);
                return;
            }
            if (fuzzyNode != null) {
                continue;
            }
            //模糊匹配
            if (chd.getText().contains(name)) {
                fuzzyNode = chd;
            }
        }

        list.add(fuzzyNode);
        findNodes(list, fuzzyNode, names);
    }
}
