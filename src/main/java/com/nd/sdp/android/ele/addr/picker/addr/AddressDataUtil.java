/*
 * Builds an address tree from a JSON array of flat records, each with an id, an optional parent id
 * and a display text, and looks up paths in such trees by name. getStringFromAssets reads the raw
 * text. generateAddress links the records into AddressModel nodes under a synthetic root and
 * indexes every node by id in an ArrayMap. findNodes walks a tree one name per level, collecting
 * the node it picks at each level.
 */
package com.nd.sdp.android.ele.addr.picker.addr;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.nd.sdp.android.ele.addr.picker.common.tree.ITreeModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressDataUtil {

    public static final String ASSET_PATH = "com_nd_cmn_ui_picker_addr.json";
    public static final String ID = "id";
    public static final String PARENT_ID = "parent_id";
    public static final String ROOT_ID = "ROOT_ID";
    public static final String TEXT = "text";

    /**
     * 从json文件中读取内容
     *
     * @param context  上下文
     * @param fileName 文件路径
     * @return 读取的json文件内容
     */
    public static String getStringFromAssets(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        // Stays null when context is null or an IOException occurs; once the stream has been
        // opened, it is closed in finally.
        String result = null;
        InputStream in = null;
        try {
            in = context.getResources().getAssets().open(fileName);
            // 获取文件的字节数
            int length = in.available();
            // 创建byte数组
            byte[] buffer = new byte[length];
            // 将文件中的数据读到byte数组中
            in.read(buffer);

            // Decodes the bytes with the platform default charset; the buffer was sized by
            // available() and filled by a single read().
            result = new String(buffer);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 从assets文件读取地址数据
     */
    public static ArrayMap<String, AddressModel> generateAddressFromAssets(Context context, String path) {
        // Null keys select the defaults id, parent_id and text. When the asset cannot be read, the
        // content is null and generateAddress returns null.
        return generateAddress(getStringFromAssets(context, path), null, null, null);
    }

    /**
     * @param content        传入的原始json串
     * @param id_key         标记Id的Key 默认"id"
     * @param parent_id_key  parent_id 的Key 默认"parent_id"
     * @param value_key      节点名称的Key 默认"text"
     * @return 返回的是一个ArrayMap  map.get(AddressDataUtil.ROOT_ID) 获得一级列表，然后各自的child中有他的child
     * <p/>
     * 例：
     * ArrayMap<String,AddressModel> map;
     * AddressModel root = map.get(AddressDataUtil.ROOT_ID);
     * root.getChildren() 这个得到的是 省（特别行政区）的列表
     * 遍历 root.getChildren() 则 其中每个对象.getChildren() 是该省份下一级的列表...
     */
    public static ArrayMap<String, AddressModel> generateAddress(@Nullable String content,
                                                                 @Nullable String id_key,
                                                                 @Nullable String parent_id_key,
                                                                 @Nullable String value_key) {
        // Null or empty content yields null rather than a map holding only the root.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        ArrayMap<String, AddressModel> map = new ArrayMap<>();
        if (TextUtils.isEmpty(id_key)) {
            id_key = ID;
        }
        if (TextUtils.isEmpty(parent_id_key)) {
            parent_id_key = "parent_id";
        }
        if (TextUtils.isEmpty(value_key)) {
            value_key = TEXT;
        }
        AddressModel parent = new AddressModel();
        parent.setId(ROOT_ID);
        map.put(ROOT_ID, parent);
        try {
            JSONArray array = new JSONArray(content);
            // Records are linked in array order, so a parent must come before its children. For
            // records {id:1} then {id:2, parent_id:1}, the tree is root, 1, 2; in reversed order,
            // record 2 is still put in the map but never attached to a parent.
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = (JSONObject) array.get(i);
                if (null != json) {
                    AddressModel addressModel = new AddressModel();
                    addressModel.setId(json.optString(id_key));
                    addressModel.setText(json.optString(value_key));
                    String parent_id = json.optString(parent_id_key);
                    // A repeated id replaces the earlier map entry, while the earlier node stays
                    // in its parent's children.
                    map.put(addressModel.getId(), addressModel);
                    if (TextUtils.isEmpty(parent_id)) {
                        parent.addChild(addressModel);
                    } else {
                        AddressModel tmp_parent = map.get(parent_id);
                        if (tmp_parent != null) {
                            addressModel.setParent(tmp_parent);
                            tmp_parent.addChild(addressModel);
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // A parse error ends the loop early, and the map built so far is still returned.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 根据名字获得省市县等 对象列表（列表直接给出了各级名字，方便展示）
     *
     * @param container 最终要获得的省市 对象列表
     * @param curNode   当前搜索的列表
     * @param names     搜索关键字 省、市
     */
    public static <DataModel extends ITreeModel> void findNodes(List<DataModel> container, DataModel curNode, List<String> names) {
        // Returns without adding anything when an argument is missing, names is empty or the
        // current node has no children.
        if (container == null || names == null || names.size() == 0 || curNode == null || curNode.getChildren() == null || curNode.getChildren().size() == 0) {
            return;
        }
        // Removes from the caller's list, one name per level, so after the call names no longer
        // holds the names consumed.
        String name = names.remove(0);
        DataModel model = null;
        // An exact text match is added and searched further at once. Otherwise, the first child
        // whose text contains the name is kept as a fallback. With children "North Province" and
        // "North" and the name "North", "North" wins even though it comes second.
        for (int i = 0; name != null && i < curNode.getChildren().size(); i++) {
            DataModel tmp = (DataModel) curNode.getChildren().get(i);
            if (tmp != null && tmp.getText() != null) {
                if (tmp.getText().equals(name)) {
                    container.add(tmp);
                    findNodes(container, tmp, names);
                    return;
                }
                if (model == null && tmp.getText().contains(name)) {
                    model = tmp;
                }
            }
        }
        // With no exact or partial match, model is null, so null is added to the container; the
        // recursive call then returns at once, leaving the remaining names unsearched.
        container.add(model);
        //即使没有找对，也给出一个相似的
        findNodes(container, model, names);
    }
}
