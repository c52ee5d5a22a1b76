package com.alrovio.mobile.android.access_blocking.util;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class Uploadfile {
	String TAG = "TrueStat";
	private Context context;
	private AQuery aQuery;

	public Uploadfile(Context context) {
		this.context = context;
		aQuery = new AQuery(context);
	}

	public void execute(String... params) {
		try {
			File location = new File(params[0]);
			// params must hold the folder path, the udid and the sso id. A null udid becomes "0"
			// and a null sso id becomes "n/a".
			String udid = params[1] == null ? "0" : params[1];
			String sso_id = params[2] == null ? "n/a" : params[2];
			File[] list = location.listFiles();
			// listFiles returns null when the path is missing or is not a directory; the resulting
			// exception is caught below.
			if (list.length != 0) {
				for (final File file : list) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("stat_file", file);
					map.put("udid", udid);
					map.put("sso_id", sso_id);
					map.put("device", "android");
					// One request is sent per file. The callback has to carry its own path,
					// because the requests finish asynchronously.
					AjaxCallbackWithProperties<String> cb = new AjaxCallbackWithProperties<String>() {
						@Override
						public void callback(String url, String json,
								AjaxStatus status) {
							super.callback(url, json, status);
							// delete the stat file once the server accepted it
							if (json != null && json.contains("<code>200</code>")) {
								File file = new File(getFilename());
								file.delete();
							}
						}
					};
					cb.setFilename(file.getAbsolutePath());
					aQuery.ajax(context, "https://stat.upload-service.example/rest/?method=uploadStat",
							map, String.class, cb);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class AjaxCallbackWithProperties<T> extends AjaxCallback<T> {
		private String filename = "";

		public String getFilename() {
			return filename;
		}

		public void setFilename(String filename) {
			this.filename = filename;
		}
	}
}
