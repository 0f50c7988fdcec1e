/*
 * Turns an ad-list JSON response into ComicBook entries. When the response's success field is 1,
 * each item of its data array is copied into a ComicBook and filtered. Each kept item is added to
 * the caller's Vector, and the data array is then replaced in place by the kept items only. Field
 * names come from string resources. The filter reads the package list stored by MConfig, so the
 * results depend on what was saved there.
 */
package com.bramerel.effect.collection.utils;

import android.content.Context;

import com.bramerel.effect.collection.models.ComicBook;

import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MParser {
    /**
     * Mutates both arguments. A null jsonObject or a success value other than 1 changes nothing.
     * Any JSON or number error stops parsing and is only printed; items already added stay in
     * vtAppAds, and the data array is left unreplaced.
     */
    public static void parseListAdsModel(Context mContext, JSONObject jsonObject, Vector<ComicBook> vtAppAds) {
        try {
            if (null != jsonObject) {

                int success = jsonObject.getInt(mContext.getString(R.string.success));

                if (success == 1) {

                    String[] listOlalaAppStorage = MConfig.getOlalaPackageStorage(mContext);

                    JSONArray jsonArray = jsonObject.getJSONArray(mContext.getString(R.string.data));
                    JSONArray jaReplace = new JSONArray();
                    for(int i = 0; i<jsonArray.length(); i++)
                    {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        int comicId = jo.getInt(mContext.getString(R.string.api_comic_list_id));
                        String comicName = jo.getString(mContext.getString(R.string.api_comic_list_name));
                        String comicPackageName = jo.getString(mContext.getString(R.string.api_comic_list_package));
                        String comicDescription = jo.getString(mContext.getString(R.string.api_comic_list_des));
                        String comicUri = jo.getString(mContext.getString(R.string.api_comic_list_photo));

                        // Priority arrives as a string. Text that is not a number throws
                        // NumberFormatException, which reaches the outer catch.
                        int priority = Integer.valueOf(jo.getString(mContext.getString(R.string.api_comic_list_priority)));

                        ComicBook comicBook = new ComicBook();
                        comicBook.setComicId(comicId);
                        comicBook.setComicName(comicName);
                        comicBook.setComicPackageName(comicPackageName);
                        comicBook.setComicDescription(comicDescription);
                        comicBook.setComicUri(comicUri);
                        // Priority "0" becomes 99 and "5" stays 5.
                        if(priority == 0) { priority = 99; }
                        comicBook.setPriority(priority);

                        //Add into comic, if valid
                        if(!comicBook.getComicPackageName().startsWith("http://") && !comicBook.getComicPackageName().equalsIgnoreCase(mContext.getPackageName())) {
                            boolean bInStorage = false;
                            // Exact, case-sensitive linear match against the stored package list.
                            // Listed packages are left out of both outputs.
                            for (int j=0; j<listOlalaAppStorage.length; j++) {
                                if (comicBook.getComicPackageName().equals(listOlalaAppStorage[j])) {
                                    bInStorage = true;
                                    break;
                                }
                            }

                            if(!bInStorage) {
                                // Items with nonzero priority are each inserted at index 0. For
                                // kept items A, B, C, the Vector then begins C, B, A, ahead of any
                                // entries it already held.
                                if (comicBook.getPriority() != 0) {
                                    vtAppAds.add(0, comicBook);
                                } else {
                                    vtAppAds.add(comicBook);
                                }
                                // Keeps the original JSON of each kept item so that it can replace
                                // the data array.
                                jaReplace.put(jo);
                            }
                        }
                    }

                    // Overwrites data with only the kept items, so anyone holding this object
                    // afterwards sees the filtered list.
                    jsonObject.put(mContext.getString(R.string.data), jaReplace);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
