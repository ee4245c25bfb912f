/*
 * Writes a NetworkConfig with Java object serialization to wnsInfo.txt in the app's files
 * directory, replacing any earlier file; saveAsync runs the same write on WnsThreadPool so the
 * caller does not block.
 */
package com.tencent.wns.util;

import android.content.Context;

import com.tencent.base.os.WnsThreadPool;
import com.tencent.wns.data.NetworkConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

public class WnsInfoSaver {

	public static void saveAsync(final Context context,
			final NetworkConfig config) {
		WnsThreadPool.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				saveSync(context, config);
			}
		});
	}

	public static void saveSync(Context context, NetworkConfig config) {
		File f = context.getFilesDir();
		BufferedOutputStream bos = null;
		ObjectOutputStream oos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(
					f.getAbsolutePath() + File.separator + "wnsInfo.txt"));
			oos = new ObjectOutputStream(bos);
			oos.writeObject(config);
			oos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed in its own try, so a failing close of one still lets the other
			// be attempted.
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (oos != null)
				try {
					oos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}
}
