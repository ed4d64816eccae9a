/*
 * Adds to org.json's object a list reader and a getInt that returns 0 instead of throwing.
 */
package com.elranex.minioa.dao.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JSON extends JSONObject {

	public JSON(String text) throws JSONException {
		super(text);
	}

	public List<JSON> getList(String name) {
		List<JSON> list = new ArrayList<>();
		try {
			// Each element must be a string holding JSON text; the first bad element ends the
			// loop, keeping the items read before it.
			for (int i = 0; i < optJSONArray(name).length(); i++) {
				list.add(new JSON(optJSONArray(name).getString(i)));
			}
		} catch (JSONException e) {
		}
		return list;
	}

	@Override
	public int getInt(String name) {
		return optInt(name);
	}
}
