package com.wellero.trueir.data.item;

import com.cyneno.android.tool.data.annotations.SerializedName;

/**
 * Describes a downloadable file version read through the cyneno mapper, and toString() prints each
 * field on its own line.
 */
public class CheckFileVersionItem {

	@SerializedName("version")
	public String version;

	@SerializedName("version_id")
	public String version_id;

	/**
	 * Declared as a long, so it stays 0 when absent, while the String fields stay null.
	 */
	@SerializedName("filesize")
	public long filesize;

	@SerializedName("fileurl")
	public String fileurl;

	@SerializedName("md5")
	public String md5;

	@Override
	public String toString() {
		return "version = " + version + "\n" +
				"version_id = " + version_id + "\n" +
				"filesize = " + filesize + "\n" +
				"fileurl = " + fileurl + "\n" +
				"md5 = " + md5 + "\n";
	}
}
