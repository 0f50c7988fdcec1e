/*
 * Stand-in for the photo-editor SDK's session provider (the SDK is served by no registry): the
 * editing sessions and their action lists in SQLite, so the hi-res save can find the original.
 */
package com.aviary.android.feather.library.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.List;

public class FeatherContentProvider extends ContentProvider {
	private static final String SESSIONS = "sessions";
	private static final String ACTIONS = "actions";

	private SQLiteOpenHelper helper;

	static Uri contentUri(Context context, String table, String session) {
		return new Uri.Builder().scheme("content")
				.authority(context.getPackageName() + ".FeatherContentProvider")
				.appendPath(table).appendPath(session).build();
	}

	public static class SessionsDbColumns {

		public static Uri getContentUri(Context context, String session) {
			return contentUri(context, SESSIONS, session);
		}

		public static class Session {
			public long id;
			public String session;
			public long ctime;
			public String file_name;

			/** The cursor's first session, or null for an empty cursor. */
			public static Session Create(Cursor cursor) {
				if (!cursor.moveToFirst()) {
					return null;
				}
				Session result = new Session();
				result.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				result.session = cursor.getString(cursor.getColumnIndexOrThrow("session"));
				result.ctime = cursor.getLong(cursor.getColumnIndexOrThrow("ctime"));
				result.file_name = cursor.getString(cursor.getColumnIndexOrThrow("file_name"));
				return result;
			}
		}
	}

	public static class ActionsDbColumns {

		public static Uri getContentUri(Context context, String session) {
			return contentUri(context, ACTIONS, session);
		}

		public static class Action {
			public long id;
			public String session_id;
			public long ctime;
			private String actions;

			/** The action at the cursor's current row, or null when it stands on no row. */
			public static Action Create(Cursor cursor) {
				if (cursor.isBeforeFirst() || cursor.isAfterLast()) {
					return null;
				}
				Action result = new Action();
				result.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
				result.session_id = cursor.getString(cursor.getColumnIndexOrThrow("session_id"));
				result.ctime = cursor.getLong(cursor.getColumnIndexOrThrow("ctime"));
				result.actions = cursor.getString(cursor.getColumnIndexOrThrow("actions"));
				return result;
			}

			public String getActions() {
				return actions;
			}
		}
	}

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "feather_sessions.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + SESSIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " session TEXT NOT NULL, ctime INTEGER, file_name TEXT)");
				db.execSQL("CREATE TABLE " + ACTIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " session_id TEXT NOT NULL, ctime INTEGER, actions TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	/** The table and session the Uri names, or null for any other Uri. */
	private static String[] parse(Uri uri) {
		List<String> segments = uri.getPathSegments();
		if (segments.size() != 2 || !(SESSIONS.equals(segments.get(0)) || ACTIONS.equals(segments.get(0)))) {
			return null;
		}
		return new String[] { segments.get(0), segments.get(1) };
	}

	private static String sessionColumn(String table) {
		return SESSIONS.equals(table) ? "session" : "session_id";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String[] target = parse(uri);
		if (target == null) {
			return null;
		}
		return helper.getReadableDatabase().query(target[0], projection, sessionColumn(target[0]) + "=?",
				new String[] { target[1] }, null, null, "_id");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String[] target = parse(uri);
		if (target == null) {
			return null;
		}
		ContentValues row = new ContentValues(values);
		row.put(sessionColumn(target[0]), target[1]);
		if (!row.containsKey("ctime")) {
			row.put("ctime", System.currentTimeMillis());
		}
		long id = helper.getWritableDatabase().insert(target[0], null, row);
		return id < 0 ? null : uri.buildUpon().appendPath(String.valueOf(id)).build();
	}

	/** Deleting a session deletes its actions too. */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String[] target = parse(uri);
		if (target == null) {
			return 0;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		String[] args = { target[1] };
		int count = db.delete(ACTIONS, "session_id=?", args);
		if (SESSIONS.equals(target[0])) {
			count = db.delete(SESSIONS, "session=?", args);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
