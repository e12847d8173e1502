/*
 * Waits for the download-complete broadcast. When the finished download is the one LinkOutState
 * enqueued and its status is successful, it opens the APK from the downloads directory with an
 * install intent. It reads owner.downloadManager and owner.downloadId only when a broadcast
 * arrives, and LinkOutState.execute assigns both of them when it enqueues the download.
 */
package com.solsalor.sdk.clientupdate.flow;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
	
	final LinkOutState owner;
	final String apkFileName;
	final Activity activity;
	
	DownloadCompleteReceiver(LinkOutState owner, String apkFileName, Activity activity) {
		super();
		
		this.owner = owner;
		this.apkFileName = apkFileName;
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
			// If the extra is missing, the id defaults to 0, which is then compared with the
			// stored id below.
			long downloadId = intent.getLongExtra(
			        DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			Query query = new Query();
			query.setFilterById(owner.downloadId);
			Cursor c = owner.downloadManager.query(query);
			// Both checks matter: the broadcast may be for some other download, and moveToFirst
			// fails when the manager holds no row for the stored id.
			if (downloadId == owner.downloadId && c.moveToFirst()) {
			    int columnIndex = c
			            .getColumnIndex(DownloadManager.COLUMN_STATUS);
			    if (DownloadManager.STATUS_SUCCESSFUL == c
			            .getInt(columnIndex)) {
			    	Log.e("FlexionDWL", "here");
			    	Log.e("FlexionDWL", "download dir ext: " + Environment.getExternalStorageDirectory());
			        Intent install = new Intent(Intent.ACTION_VIEW);
			        // This path has to match where LinkOutState told the download manager to save
			        // fileName: getDownloadDir plus the same name.
			        install.setDataAndType(Uri.fromFile(new File(owner.getDownloadDir(), apkFileName)),
			        		"application/vnd.android.package-archive");
			        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        activity.startActivity(install);
			    }
			}
			// The cursor is closed on every path, including when the ids differ or the status is
			// not successful.
			c.close();
	    }
	}
}
