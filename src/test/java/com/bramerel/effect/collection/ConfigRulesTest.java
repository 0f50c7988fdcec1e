/*
 * Checks the stored settings in MConfig and how MParser handles the server's app list, against the
 * test application. The storage test expects to start with no stored packages.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.bramerel.effect.collection.models.ComicBook;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;

/** The stored settings and the parsing of the server's app list that the jobs rest on. */
public class ConfigRulesTest extends AppHost {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void voteOfferComesEveryThirdCallUntilTheVoteIsDone() {
		// Six calls give false, false, true twice over, so the offer appears on every third call,
		// counting from the first.
		boolean[] offered = new boolean[6];
		for (int i = 0; i < offered.length; i++) {
			offered[i] = MConfig.checkDisplayVoteAppMode(context);
		}
		assertArrayEquals(new boolean[] { false, false, true, false, false, true }, offered);
		// Once the vote is marked done, the next three calls do not offer it.
		MConfig.setVoteAppDone(context);
		for (int i = 0; i < 3; i++) {
			assertFalse(MConfig.checkDisplayVoteAppMode(context));
		}
	}

	@Test
	public void storedPackagesAreAddedRemovedAndSplit() {
		// Empty storage yields an empty array rather than null.
		assertEquals(0, MConfig.getOlalaPackageStorage(context).length);
		// Each add keeps the earlier entries and appends the new ones in call order.
		MConfig.addOlalaPackageStorage(context, Arrays.asList("pomcoong.a", "pomcoong.b"));
		MConfig.addOlalaPackageStorage(context, Arrays.asList("pomcoong.c"));
		assertArrayEquals(new String[] { "pomcoong.a", "pomcoong.b", "pomcoong.c" }, MConfig.getOlalaPackageStorage(context));
		MConfig.removeOlalaPackageStorage(context, "pomcoong.b");
		assertArrayEquals(new String[] { "pomcoong.a", "pomcoong.c" }, MConfig.getOlalaPackageStorage(context));
		MConfig.removeOlalaPackageStorage(context, "pomcoong.a");
		assertArrayEquals(new String[] { "pomcoong.c" }, MConfig.getOlalaPackageStorage(context));
	}

	@Test
	public void admobIdIsTheStoredOneElseTheStoresDefault() {
		// In the Samsung store mode with no stored id, the id falls back to the other-store string
		// resource; a stored id then takes its place.
		MConfig.appMode = MConfig.AppMode.SAMSUNGSTORE;
		assertEquals(context.getString(R.string.admob_fullscreen_other_store), MConfig.getAdMobID(context));
		MConfig.setAdMobID(context, "stored-id");
		assertEquals("stored-id", MConfig.getAdMobID(context));
	}

	/**
	 * Builds one app entry in the server's shape, with the priority as a string.
	 */
	private static JSONObject app(String name, String pkg, String priority) throws Exception {
		return new JSONObject().put("id", 1).put("name", name).put("package", pkg).put("description", "d")
				.put("photo", "drawable://1").put("priority", priority);
	}

	@Test
	public void parserKeepsOnlyPromotableAppsAndRewritesTheData() throws Exception {
		// Records one package so the parser treats it as already installed.
		MConfig.addOlalaPackageStorage(context, Arrays.asList("pomcoong.installed"));
		// B's package is a URL, C is the recorded package and Self is this app; only A and E are
		// expected to survive.
		JSONArray data = new JSONArray().put(app("A", "pomcoong.a", "0")).put(app("B", "http://site", "1"))
				.put(app("C", "pomcoong.installed", "1")).put(app("Self", context.getPackageName(), "1"))
				.put(app("E", "pomcoong.e", "2"));
		JSONObject answer = new JSONObject().put("success", 1).put("data", data);
		Vector<ComicBook> apps = new Vector<>();
		MParser.parseListAdsModel(context, answer, apps);

		assertEquals(2, apps.size());
		// E comes before A, and A's priority of 0 reads back as 99. The order therefore fits an
		// ascending sort in which 0 is stored as 99 and goes last.
		assertEquals("pomcoong.e", apps.get(0).getComicPackageName());
		assertEquals("pomcoong.a", apps.get(1).getComicPackageName());
		assertEquals(99, apps.get(1).getPriority());
		// The answer's data array is rewritten in place to only the kept entries, in their
		// original order.
		JSONArray kept = answer.getJSONArray("data");
		assertEquals(2, kept.length());
		assertEquals("pomcoong.a", kept.getJSONObject(0).getString("package"));
		assertEquals("pomcoong.e", kept.getJSONObject(1).getString("package"));
	}

	@Test
	public void parserLeavesListAndAnswerAloneUnlessSuccessIsOne() throws Exception {
		JSONObject answer = new JSONObject().put("success", 0).put("data", new JSONArray().put(app("A", "pomcoong.a", "1")));
		ComicBook earlier = new ComicBook();
		Vector<ComicBook> apps = new Vector<>();
		apps.add(earlier);
		// With success 0, the earlier entry must stay as the only and same object, and the data
		// array keeps its one entry.
		MParser.parseListAdsModel(context, answer, apps);
		assertEquals(1, apps.size());
		assertSame(earlier, apps.get(0));
		assertEquals(1, answer.getJSONArray("data").length());
	}
}
