/*
 * Wraps one SharedPreferences file for reading and writing strings, ints, booleans and
 * Java-serialized objects. Each getInstance call builds a new wrapper and parks the file name in
 * the static sSharedName. The constructor then opens that file through getSharedPreference, which
 * clears the name again. Saves use commit and removal uses apply.
 */
package com.brarotec.framework.sharedPreferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.brarotec.alipay.Base64Codec;
import com.brarotec.framework.application.AppApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreference 工具类
 * 
 */
public class SharedPreferenceUtils {
	private static SharedPreferenceUtils preferenceUtils;
	private Context sContext = null;
	private final String SETTING_NAME = "";

	private SharedPreferences sharedPreferences = null;

	private static String sSharedName = null;

	private SharedPreferenceUtils(Context context) {
		if (context instanceof Activity) {
			this.sContext = ((Activity) context).getApplication();
		} else {
			this.sContext = context;
		}
		// getSharedPreference consumes sSharedName. The name must be non-null: with null, no file
		// is opened and sharedPreferences stays null for every later read or write.
		getSharedPreference();
	}

	private SharedPreferences getSharedPreference() {
		if (sSharedName != null) {
			sharedPreferences = sContext.getSharedPreferences(sSharedName,
					android.content.Context.MODE_PRIVATE);
			sSharedName = null;
		}
		return sharedPreferences;
	}

	public static SharedPreferenceUtils getInstance() {
		// With no name given, the file with the empty name is used.
		return getInstance("");
	}

	public static SharedPreferenceUtils getInstance(String sharedName) {
		return getInstance(AppApplication.sContext, sharedName);
	}

	public static SharedPreferenceUtils getInstance(Context context,
			String sharedName) {
		// A new wrapper is made on every call. preferenceUtils only holds the latest one and is
		// never handed back from cache.
		sSharedName = sharedName;
		preferenceUtils = new SharedPreferenceUtils(context);
		return preferenceUtils;

	}

	public SharedPreferences getSharedPreferences() {
		return sharedPreferences;
	}

	/**
	 * 同时缓存多个
	 */
	public void saveToShared(Map<String, String> values) {
		Editor editor = sharedPreferences.edit();
		Set<String> set = values.keySet();
		for (String key : set) {
			editor.putString(key, values.get(key));
		}
		editor.commit();
	}

	public void saveToShared(String key, String value) {
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void saveToShared(String key, boolean value) {
		Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public void saveToShared(String key, int value) {
		Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	/**
	 * 把对象进行序列化后存入SharedPreferences中
	 * @param key
	 * @param object
	 */
	public void saveToShared(String key, Object object) {
		// The object goes through Java serialization, then Base64, so it and everything it
		// references must be Serializable. On IOException nothing is stored. Overloads are chosen
		// by static type: a String, boolean or int argument goes to those overloads, while a boxed
		// Integer or Boolean lands here.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
		    ObjectOutputStream oos = new ObjectOutputStream(baos);
		    oos.writeObject(object);
		    String objstr = new String(Base64Codec.encode(baos.toByteArray()));
			Editor editor = sharedPreferences.edit();
			editor.putString(key, objstr);
			editor.commit();
		} catch (IOException e) {
		    e.printStackTrace();
		}
	}

	/**
	 * Every requested key appears in the result, mapped to null when it is absent.
	 */
	public Map<String, String> queryForShared(List<String> datas) {
		Map<String, String> result = new HashMap<String, String>();
		for (String key : datas) {
			result.put(
					key,
					sharedPreferences.getString(
							key,
							null));
		}
		return result;
	}

	/**
	 * 查询字符串，没有则返回空
	 */
	public String queryForSharedToString(String key) {
		return sharedPreferences.getString(key, null);
	}

	/**
	 * 查询整型，没有则返回-1
	 */
	public int queryForSharedToInt(String key) {
		// A stored -1 and a missing key read the same.
		return sharedPreferences.getInt(key, -1);
	}
	/**
	 * 查询布尔值，没有则返回false
	 */
	public boolean queryForSharedToBoolean(String key) {
		return sharedPreferences.getBoolean(key, false);
	}
	/**
	 * 查询对象，没有则返回null
	 */
	public Object queryForSharedToObject(String key) {
		// Returns null when the key is missing, or when decoding or deserializing throws. The
		// exception is discarded.
		Object obj = null;
		String querystr = sharedPreferences.getString(key, null);
		if(querystr != null){
			 byte[] data = Base64Codec.decode(querystr);
			 ByteArrayInputStream bais = new ByteArrayInputStream(data);
			    ObjectInputStream ois;
			    try {
			        ois = new ObjectInputStream(bais);
			        obj = ois.readObject();
			    } catch (Exception e1) {
			    }
		}
		return obj;
	}

	public void removeMes(String key) {
		Editor editor = sharedPreferences.edit();
		editor.remove(key);
		// apply writes in the background, unlike the commit calls used by the saves.
		editor.apply();
	}
}
