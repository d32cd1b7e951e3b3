/*
 * Lays out an on-disk cache under the "sw_cache" folder of the app's external files directory,
 * resolved from the context of OfflineManager.getExisting(). The layout has a shared tmp folder, a
 * scope-usage folder, and one folder per scope named by the hash of the scope string. Each scope
 * folder holds an off-bundle folder with an info JSON file, an assets folder, a patched marker
 * file and a diff folder. Getters for the base, tmp, scope and off-bundle folders create them on
 * each call and throw if creation fails, while leaf-path getters only build paths. The rest are
 * file and stream helpers and a cache-key builder.
 */
package com.dianping.titans.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.android.knb.KnbFacade;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.TreeSet;

public class OffBundleStorage {

	private static final String baseDirName = "sw_cache";
	private static final String tmpDirName = "tmp";
	private static final String scopeUsageDirName = "scope-usage";

	private static final String offBundleDirName = "off-bundle";
	static final String offBundlePrefix = "off-bundle-";
	private static final String offBundleAssetsDirName = offBundlePrefix + "assets";
	private static final String patchedAssetsFileName = offBundleAssetsDirName + ".patched";
	private static final String offBundleDiffDirName = offBundlePrefix + "diff";
	private static final String offBundleInfoFileName = offBundlePrefix + "info.json";

	/**
	 * Size limit in readFileToString between a single read and batched reads; OffBundleZipParser
	 * also uses it as the starting capacity of its byte buffer.
	 */
	public static final int bufferSize = 10240;

	/**
	 * Every path getter passes through here, so each call checks the folder again and recreates it
	 * if it was removed; an IOException is thrown only when mkdirs fails.
	 */
	static File getBaseDir() throws IOException {
		Context context = OfflineManager.getExisting().getContext();
		File baseDir = new File(context.getExternalFilesDir(null), baseDirName);
		if(baseDir.exists() || baseDir.mkdirs()) {
			if(KnbFacade.isDebuggable()) {
				Log.i("knb_", "getBaseDir: " + baseDir.getPath());
			}
			return baseDir;
		} else {
			throw new IOException("make base dir failed: " + baseDir.getPath());
		}
	}

	/**
	 * Unlike the tmp folder, this folder is only resolved here and is not created.
	 */
	static File getScopeUsageDir() throws IOException {
		return new File(getBaseDir(), scopeUsageDirName);
	}

	static File getTmpDir() throws IOException {
		File dir = new File(getBaseDir(), tmpDirName);
		if(dir.exists() || dir.mkdirs()) {
			return dir;
		} else {
			throw new IOException("make tmp dir failed");
		}
	}

	static File getInfoFile(String scope) throws IOException {
		return new File(getOffBundleDir(scope), offBundleInfoFileName);
	}

	static File getPatchedAssetsFile(String scope) throws IOException {
		return new File(getOffBundleDir(scope), patchedAssetsFileName);
	}

	/**
	 * The folder name is the hash of the scope, so scope strings can hold characters that are not
	 * valid in file names; on failure a RuntimeException is thrown, which callers catching only
	 * IOException will not handle.
	 */
	static File getScopeDir(String scope) throws IOException {
		String hash = CommonUtils2.hash(scope);
		File scopeDir = new File(getBaseDir(), hash);
		if(scopeDir.exists() || scopeDir.mkdirs()) {
			return scopeDir;
		} else {
			throw new RuntimeException("make scope dir failed");
		}
	}

	static File getOffBundleDir(String scope) throws IOException {
		File offDir = new File(getScopeDir(scope), offBundleDirName);
		if(offDir.exists() || offDir.mkdirs()) {
			return offDir;
		} else {
			throw new RuntimeException("make off-pkg dir failed");
		}
	}

	/**
	 * Shares its file name with the per-scope info file but sits in the single shared tmp folder.
	 */
	static File getTmpInfoFile() throws IOException {
		return new File(getTmpDir(), offBundleInfoFileName);
	}

	static File getAssetsDir(String scope) throws IOException {
		return new File(getOffBundleDir(scope), offBundleAssetsDirName);
	}

	/**
	 * Sums file lengths recursively; a null or missing path counts as 0, and so does a folder
	 * whose listing returns null.
	 */
	static long computeSize(File file) {
		if(file == null || !file.exists()) {
			return 0;
		}
		if(file.isFile()) {
			return file.length();
		} else {
			long size = 0;
			File[] children = file.listFiles();
			if(children != null && children.length >= 1) {
				for(File child : children) {
					size += computeSize(child);
				}
			}
			return size;
		}
	}

	/**
	 * Decodes with the platform default charset, and srcLength is the file's byte length, not its
	 * character count; an empty file takes the single-read path and gives "".
	 */
	static String readFileToString(File file) throws IOException {
		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(new BufferedInputStream(new FileInputStream(file)));
			int srcLength = (int) file.length();
			StringBuilder sb;
			String result;
			// if file size exceeds bufferSize, read in batches
			if(srcLength > bufferSize) {
				int buffLength = 4096;
				char[] buff = new char[buffLength];
				// Half the byte length is only a starting capacity; for example, a 20,000-byte
				// file starts with room for 10,000 chars, is read 4096 chars at a time, and the
				// builder grows as needed.
				sb = new StringBuilder(srcLength / 2);
				int count;
				while(-1 != (count = reader.read(buff))) {
					sb.append(buff, 0, count);
				}
				result = sb.toString();
			} else {
				char[] buff = new char[srcLength];
				int count = reader.read(buff);
				result = new String(buff, 0, count);
			}
			return result;
		} finally {
			CommonUtils2.closeQuietly(reader);
		}
	}

	static File getDiffDir(String scope) throws IOException {
		return new File(getOffBundleDir(scope), offBundleDiffDirName);
	}

	static String buildCacheKey(String url, boolean ignoreQuery) {
		StringBuilder sb = new StringBuilder();
		try {
			Uri uri = Uri.parse(url);
			if(TextUtils.isEmpty(uri.getScheme())) {
				uri = Uri.parse("adapter://" + url);
			}
			sb.append(uri.getAuthority());
			sb.append(uri.getPath());
			// Opaque URIs have no query to read, so only their authority and path are used; a null
			// part is appended as the text "null".
			if(!ignoreQuery && uri.isHierarchical()) {
				for(String key : new TreeSet<>(uri.getQueryParameterNames())) {
					sb.append(key).append(uri.getQueryParameter(key));
				}
			}
		} catch(Throwable throwable) {
			sb.setLength(0);
			sb.append(url);
		}
		return CommonUtils2.hash(sb.toString());
	}

	/**
	 * @param target file or root dir
	 * @return deleted file size
	 */
	static long deleteRecursively(File target) {
		// Counts only bytes of files whose delete succeeded. A folder is removed only after its
		// children, and only if it had any, so an empty or unlistable folder stays in place and
		// adds 0.
		if(target == null || !target.exists()) {
			return 0;
		}
		if(target.isFile()) {
			long size = target.length();
			return target.delete() ? size : 0;
		} else {
			long total = 0;
			File[] children = target.listFiles();
			if(children != null && children.length >= 1) {
				for(File child : children) {
					total += deleteRecursively(child);
				}
				// The result is not checked; if any child could not be deleted, the folder is
				// still non-empty and stays.
				target.delete();
			}
			return total;
		}
	}

	/**
	 * Overwrites the file and encodes with the platform default charset.
	 */
	static void writeString(File file, String data) throws IOException {
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
			stream.write(data.getBytes());
			stream.flush();
		} finally {
			CommonUtils2.closeQuietly(stream);
		}
	}

	/**
	 * Overwrites the target and closes both streams, including the caller's input, even when
	 * reading or writing fails.
	 */
	static void copyStreamToFile(File target, InputStream in) throws IOException {
		BufferedOutputStream out = null;
		try {
			out = new BufferedOutputStream(new FileOutputStream(target));
			byte[] buff = new byte[4096];
			int size;
			while((size = in.read(buff, 0, buff.length)) != -1) {
				out.write(buff, 0, size);
			}
		} finally {
			CommonUtils2.closeQuietly(out);
			CommonUtils2.closeQuietly(in);
		}
	}

	/**
	 * Loops because a single read may return fewer bytes than asked; the result is below
	 * buff.length only when the stream ends early, and an empty buffer returns 0 without reading.
	 */
	static int readFully(InputStream in, byte[] buff) throws IOException {
		int offset = 0;
		int remain = buff.length;
		while(remain > 0) {
			int temp = in.read(buff, offset, remain);
			if(temp == -1) {
				break;
			} else {
				offset += temp;
				remain -= temp;
			}
		}
		return offset;
	}

	/**
	 * Closes both streams when done, so callers must not reuse them.
	 */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buff = new byte[4096];
			int size;
			while((size = in.read(buff, 0, buff.length)) != -1) {
				out.write(buff, 0, size);
			}
		} finally {
			CommonUtils2.closeQuietly(out);
			CommonUtils2.closeQuietly(in);
		}
	}
}
