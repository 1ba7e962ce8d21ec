package com.nd.pad.module.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Json Parser.
 */
public final class PresenterJsonParser extends AbsPresenterParser {

	String TAG = "PresenterJsonParser";
	private ObjectMapper mObjectMapper = new ObjectMapper();
	/**
	 * AssetManager paths are relative to the assets root, so there is no leading slash.
	 */
	private static final String PATH_ASSETS_PRESENTER = "com.nd.sdp.courseware.exercise/presenter";

	@Override
	public void init(Context context, String packageName) {
		Log.d(TAG, "Scan presenter from assets");

		try {
			InputStream presenterIn = null;
			PresenterEntity entity = null;
			String[] jsonList = context.getAssets().list(
					PATH_ASSETS_PRESENTER);
			if(jsonList != null && jsonList.length > 0){
				for (String jsonField : jsonList) {
					if (!jsonField.endsWith(".json")) {
						continue;
					}

					// An IOException here, including a Jackson parse error, skips this file only;
					// the stream is closed and scanning continues with the remaining files.
					try {
						presenterIn = context.getAssets().open(PATH_ASSETS_PRESENTER + "/" + jsonField);
						entity = mObjectMapper.readValue(presenterIn, PresenterEntity.class);
					} catch (IOException e) {
						Log.e(TAG, "Can't read JSON file (" + jsonField + ")", e);
						continue;
					} finally {
						if (presenterIn != null) {
							try {
								presenterIn.close();
							} catch (IOException ignored) {
							}
							presenterIn = null;
						}
					}

					// Files missing either field are skipped and scanning continues.
					if (entity == null || TextUtils.isEmpty(entity.presenterId)
							|| TextUtils.isEmpty(entity.persenterClass)) {

						Log.e(TAG,"Can't parse JSON file ("+jsonField+") to PresenterEntity");
						continue;
					}

					Log.d(TAG,"Find JSON file："+jsonField+", presenterId=" + entity.presenterId + ", persenterClass="
							+ entity.persenterClass);

					Class clazz = this.getClazz(entity.persenterClass);
					if (clazz == null) {
						// A class that cannot be loaded, or that is not an IPresenter, is
						// skipped. Files listed after it are still registered.
						continue;
					}
					if (!IPresenter.class.isAssignableFrom(clazz)) {
						Log.e(TAG, entity.persenterClass
								+ " is not an instance of IPresenter");
						continue;
					}

					// 将id与class建立映射关系
					mPresenterIdClassMap.put(entity.presenterId, clazz);
				}
			}else{
				Log.d(TAG, "No presenter found in assets");
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}


}
